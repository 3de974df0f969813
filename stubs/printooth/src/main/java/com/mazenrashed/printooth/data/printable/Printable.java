// Stand-in for the Printooth library (not served by any registry): pairs a stand-in Bluetooth printer and keeps what it was sent to print.
package com.mazenrashed.printooth.data.printable;

public interface Printable {

    /** What this item puts on the paper, as readable text. */
    String toReceiptText();
}
