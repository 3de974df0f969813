// Stand-in for the Printooth library (not served by any registry): pairs a stand-in Bluetooth printer and keeps what it was sent to print.
package com.mazenrashed.printooth.data.printer;

/** The print settings; the values are the ESC/POS command arguments they stand for. */
public class DefaultPrinter {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public int getALIGNMENT_LEFT() {
            return 0;
        }

        public int getALIGNMENT_CENTER() {
            return 1;
        }

        public int getCHARCODE_PC437() {
            return 0;
        }

        public int getCHARCODE_PC1252() {
            return 16;
        }

        public int getEMPHASIZED_MODE_NORMAL() {
            return 0;
        }

        public int getEMPHASIZED_MODE_BOLD() {
            return 1;
        }

        public int getFONT_SIZE_NORMAL() {
            return 0x00;
        }

        public int getFONT_SIZE_LARGE() {
            return 0x11;
        }

        public int getUNDERLINED_MODE_OFF() {
            return 0;
        }

        public int getUNDERLINED_MODE_ON() {
            return 1;
        }
    }
}
