// Stand-in for the ESC/POS thermal printer library (not served by any registry): talks to no hardware and keeps what it was sent to print.
package com.dantsu.escposprinter.exceptions;

public class EscPosEncodingException extends Exception {

    public EscPosEncodingException(String message) {
        super(message);
    }
}
