// Stand-in for the Printooth library (not served by any registry): pairs a stand-in Bluetooth printer and keeps what it was sent to print.
package com.mazenrashed.printooth.data.printable;

public class RawPrintable implements Printable {

    private final byte[] mBytes;

    private RawPrintable(byte[] bytes) {
        mBytes = bytes == null ? new byte[0] : bytes.clone();
    }

    public byte[] getBytes() {
        return mBytes.clone();
    }

    /** ESC d n (feed n lines) shows as n blank lines; other raw bytes leave no text. */
    @Override
    public String toReceiptText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 2 < mBytes.length; i++) {
            if (mBytes[i] == 27 && mBytes[i + 1] == 100) {
                for (int n = 0; n < (mBytes[i + 2] & 0xFF); n++) {
                    sb.append('\n');
                }
                i += 2;
            }
        }
        return sb.toString();
    }

    public static class Builder {

        private final byte[] mBytes;

        public Builder(byte[] bytes) {
            mBytes = bytes;
        }

        public RawPrintable build() {
            return new RawPrintable(mBytes);
        }
    }
}
