// Stand-in for the Printooth library (not served by any registry): pairs a stand-in Bluetooth printer and keeps what it was sent to print.
package com.mazenrashed.printooth.data.printable;

import com.mazenrashed.printooth.data.printer.DefaultPrinter;

public class TextPrintable implements Printable {

    private final String mText;
    private final int mCharacterCode;
    private final int mEmphasizedMode;
    private final int mFontSize;
    private final int mAlignment;
    private final int mNewLinesAfter;
    private final int mUnderlined;

    private TextPrintable(Builder builder) {
        mText = builder.mText;
        mCharacterCode = builder.mCharacterCode;
        mEmphasizedMode = builder.mEmphasizedMode;
        mFontSize = builder.mFontSize;
        mAlignment = builder.mAlignment;
        mNewLinesAfter = builder.mNewLinesAfter;
        mUnderlined = builder.mUnderlined;
    }

    public String getText() {
        return mText;
    }

    public int getCharacterCode() {
        return mCharacterCode;
    }

    public int getEmphasizedMode() {
        return mEmphasizedMode;
    }

    public int getFontSize() {
        return mFontSize;
    }

    public int getAlignment() {
        return mAlignment;
    }

    public int getNewLinesAfter() {
        return mNewLinesAfter;
    }

    public int getUnderlined() {
        return mUnderlined;
    }

    @Override
    public String toReceiptText() {
        // Only the text and the trailing new lines are kept here; the character code, emphasis,
        // font size, alignment and underline are stored but never rendered, whereas Printooth
        // sends each of them to the printer as ESC/POS commands.
        StringBuilder sb = new StringBuilder(mText == null ? "" : mText);
        for (int i = 0; i < mNewLinesAfter; i++) {
            sb.append('\n');
        }
        return sb.toString();
    }

    public static class Builder {

        private String mText = "";
        private int mCharacterCode = DefaultPrinter.Companion.getCHARCODE_PC437();
        private int mEmphasizedMode = DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL();
        private int mFontSize = DefaultPrinter.Companion.getFONT_SIZE_NORMAL();
        private int mAlignment = DefaultPrinter.Companion.getALIGNMENT_LEFT();
        private int mNewLinesAfter;
        private int mUnderlined = DefaultPrinter.Companion.getUNDERLINED_MODE_OFF();

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setCharacterCode(int characterCode) {
            mCharacterCode = characterCode;
            return this;
        }

        public Builder setEmphasizedMode(int emphasizedMode) {
            mEmphasizedMode = emphasizedMode;
            return this;
        }

        public Builder setFontSize(int fontSize) {
            mFontSize = fontSize;
            return this;
        }

        public Builder setAlignment(int alignment) {
            mAlignment = alignment;
            return this;
        }

        public Builder setNewLinesAfter(int newLinesAfter) {
            mNewLinesAfter = newLinesAfter;
            return this;
        }

        public Builder setUnderlined(int underlined) {
            mUnderlined = underlined;
            return this;
        }

        public TextPrintable build() {
            return new TextPrintable(this);
        }
    }
}
