// Stand-in for the ESC/POS thermal printer library (not served by any registry): talks to no hardware and keeps what it was sent to print.
package com.dantsu.escposprinter.connection;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

public abstract class DeviceConnection {

    public abstract boolean isConnected();

    public abstract DeviceConnection connect() throws EscPosConnectionException;

    public abstract DeviceConnection disconnect();
}
