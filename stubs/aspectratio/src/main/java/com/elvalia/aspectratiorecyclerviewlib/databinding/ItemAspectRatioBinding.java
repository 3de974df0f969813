// Stand-in for the aspect-ratio list library (not served by any registry): what the committed ItemAspectRatioBindingImpl needs.
package com.elvalia.aspectratiorecyclerviewlib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioItemViewState;

/**
 * Holds the background and ratio-label views and the current view state; the implementing binding
 * applies that state through setViewState.
 */
public abstract class ItemAspectRatioBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout layoutBackground;

    @NonNull
    public final AppCompatTextView textViewAspectRatio;

    @Nullable
    protected AspectRatioItemViewState mViewState;

    protected ItemAspectRatioBinding(Object bindingComponent, View root, int localFieldCount,
                                     RelativeLayout layoutBackground, AppCompatTextView textViewAspectRatio) {
        super(bindingComponent, root, localFieldCount);
        this.layoutBackground = layoutBackground;
        this.textViewAspectRatio = textViewAspectRatio;
    }

    public abstract void setViewState(@Nullable AspectRatioItemViewState viewState);
}
