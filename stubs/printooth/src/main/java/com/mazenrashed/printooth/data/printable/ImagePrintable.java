// Stand-in for the Printooth library (not served by any registry): pairs a stand-in Bluetooth printer and keeps what it was sent to print.
package com.mazenrashed.printooth.data.printable;

import android.graphics.Bitmap;

import com.mazenrashed.printooth.data.printer.DefaultPrinter;

public class ImagePrintable implements Printable {

    private final Bitmap mImage;
    private final int mAlignment;
    private final int mNewLinesAfter;

    private ImagePrintable(Builder builder) {
        mImage = builder.mImage;
        mAlignment = builder.mAlignment;
        mNewLinesAfter = builder.mNewLinesAfter;
    }

    public Bitmap getImage() {
        return mImage;
    }

    public int getAlignment() {
        return mAlignment;
    }

    /** The image shows as "[image WxH]". */
    @Override
    public String toReceiptText() {
        // Only the bitmap's size and trailing new lines are kept here and alignment is ignored,
        // whereas Printooth sends the bitmap itself to the printer as image data.
        StringBuilder sb = new StringBuilder("[image");
        if (mImage != null) {
            sb.append(' ').append(mImage.getWidth()).append('x').append(mImage.getHeight());
        }
        sb.append(']');
        for (int i = 0; i < mNewLinesAfter; i++) {
            sb.append('\n');
        }
        return sb.toString();
    }

    public static class Builder {

        private final Bitmap mImage;
        private int mAlignment = DefaultPrinter.Companion.getALIGNMENT_CENTER();
        private int mNewLinesAfter;

        public Builder(Bitmap image) {
            mImage = image;
        }

        public Builder setAlignment(int alignment) {
            mAlignment = alignment;
            return this;
        }

        public Builder setNewLinesAfter(int newLinesAfter) {
            mNewLinesAfter = newLinesAfter;
            return this;
        }

        public ImagePrintable build() {
            return new ImagePrintable(this);
        }
    }
}
