// Stand-in for the Sunmi inner printer library (not served by any registry): an always-present printer service that keeps what it was sent to print.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

public abstract class InnerResultCallbcak {

    public abstract void onRunResult(boolean isSuccess) throws RemoteException;

    public abstract void onReturnString(String result) throws RemoteException;

    public abstract void onRaiseException(int code, String msg) throws RemoteException;

    public abstract void onPrintResult(int code, String msg) throws RemoteException;
}
