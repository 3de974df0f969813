// Stand-in for the Croppy image cropper (not served by any registry): hands back the image uncropped.
package com.elvalia.croppylib.main;

public class CroppyTheme {

    private final int mAccentColor;

    public CroppyTheme(int accentColor) {
        mAccentColor = accentColor;
    }

    public int getAccentColor() {
        return mAccentColor;
    }
}
