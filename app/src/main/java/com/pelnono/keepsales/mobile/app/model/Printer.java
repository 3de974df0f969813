/*
 * Describes one configured printer: name, model, interface kind, USB interface, IP address, paper
 * width and three flags for default status, printing receipts and printing them automatically. It
 * travels between Android components as a Parcelable, writing six strings and then three flag
 * bytes, and reading them back in that order. Only the default flag can be changed after
 * construction.
 */
package com.pelnono.keepsales.mobile.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Printer implements Parcelable {
    private String printerName;
    private String printerModel;
    private String printerInterface;
    private String printerUSBInterface;
    private String printerIPAddress;
    private String printerPaperWidth;
    private boolean defaultPrinter;
    private boolean printReceipts;
    private boolean automaticallyPrintReceipts;

    public Printer(String printerName, String printerModel, String printerInterface, String printerUSBInterface, String printerIPAddress, String printerPaperWidth, boolean defaultPrinter, boolean printReceipts, boolean automaticallyPrintReceipts) {
        this.printerName = printerName;
        this.printerModel = printerModel;
        this.printerInterface = printerInterface;
        this.printerUSBInterface = printerUSBInterface;
        this.printerIPAddress = printerIPAddress;
        this.printerPaperWidth = printerPaperWidth;
        this.defaultPrinter = defaultPrinter;
        this.printReceipts = printReceipts;
        this.automaticallyPrintReceipts = automaticallyPrintReceipts;
    }

    /**
     * Reads in the same order that writeToParcel writes; each flag comes back true for any nonzero
     * byte, though writeToParcel only ever writes 1 or 0.
     */
    protected Printer(Parcel in) {
        printerName = in.readString();
        printerModel = in.readString();
        printerInterface = in.readString();
        printerUSBInterface = in.readString();
        printerIPAddress = in.readString();
        printerPaperWidth = in.readString();
        defaultPrinter = in.readByte() != 0;
        printReceipts = in.readByte() != 0;
        automaticallyPrintReceipts = in.readByte() != 0;
    }

    /**
     * Required public static field that Android uses to recreate Printer instances and arrays from
     * a parcel.
     */
    public static final Creator<Printer> CREATOR = new Creator<Printer>() {
        @Override
        public Printer createFromParcel(Parcel in) {
            return new Printer(in);
        }

        @Override
        public Printer[] newArray(int size) {
            return new Printer[size];
        }
    };

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as single bytes, 1 for true and 0 for false, to pair with readByte on
     * the reading side; the strings may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(printerName);
        dest.writeString(printerModel);
        dest.writeString(printerInterface);
        dest.writeString(printerUSBInterface);
        dest.writeString(printerIPAddress);
        dest.writeString(printerPaperWidth);
        dest.writeByte((byte) (defaultPrinter ? 1 : 0));
        dest.writeByte((byte) (printReceipts ? 1 : 0));
        dest.writeByte((byte) (automaticallyPrintReceipts ? 1 : 0));
    }

    public String getPrinterName() {
        return printerName;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    public String getPrinterInterface() {
        return printerInterface;
    }

    public String getPrinterUSBInterface() {
        return printerUSBInterface;
    }

    public String getPrinterIPAddress() {
        return printerIPAddress;
    }

    public String getPrinterPaperWidth() {
        return printerPaperWidth;
    }

    public boolean isDefaultPrinter() {
        return defaultPrinter;
    }

    /**
     * The only mutator, letting the default flag be switched on or off on an existing instance
     * without rebuilding it.
     */
    public void setDefaultPrinter(boolean defaultPrinter) {
        this.defaultPrinter = defaultPrinter;
    }

    public boolean isPrintReceipts() {
        return printReceipts;
    }

    public boolean isAutomaticallyPrintReceipts() {
        return automaticallyPrintReceipts;
    }
}
