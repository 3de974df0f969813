// Stand-in for the PrinterInstance printer SDK (not served by any registry): talks to no hardware and keeps what it was sent to print.
package com.printer.sdk.exception;

public class PrinterPortNullException extends Exception {

    public PrinterPortNullException(String message) {
        super(message);
    }
}
