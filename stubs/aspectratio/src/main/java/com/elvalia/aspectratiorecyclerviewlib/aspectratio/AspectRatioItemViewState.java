// Stand-in for the aspect-ratio list library (not served by any registry): what the committed ItemAspectRatioBindingImpl needs.
package com.elvalia.aspectratiorecyclerviewlib.aspectratio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** One ratio in the list: its label, whether it is selected, and its width to height ratio. */
public class AspectRatioItemViewState {

    private final String mText;
    private final boolean mSelected;
    private final float mWidthToHeight;

    public AspectRatioItemViewState(String text, boolean selected, float widthToHeight) {
        mText = text;
        mSelected = selected;
        mWidthToHeight = widthToHeight;
    }

    public String getItemText(Context context) {
        return mText;
    }

    public int getItemTextColor() {
        return mSelected ? Color.WHITE : Color.DKGRAY;
    }

    public Drawable getSocialMediaImageDrawable(Context context) {
        return null;
    }

    public int getSocialMediaImageColorTint() {
        return getItemTextColor();
    }

    public Drawable getItemBackground(Context context) {
        return new ColorDrawable(mSelected ? Color.DKGRAY : Color.LTGRAY);
    }

    /** Width divided by height; 0 or less means free. */
    public float getWidthToHeight() {
        return mWidthToHeight;
    }
}
