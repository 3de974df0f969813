/*
 * Binds one AspectRatioItemViewState to a layout of four views: a LinearLayout root, a
 * RelativeLayout background, an image and a text view. Two dirty bits track pending work: bit 0x1
 * is set when a new view state is assigned, and bit 0x2 is set by invalidateAll. setViewState and
 * invalidateAll each schedule a rebind. executeBindings then takes and clears the bits under the
 * object lock, reads colours, drawables and text from the state, and pushes them into the views.
 * The constructor ends with invalidateAll, so the first binding pass always runs even if no state
 * is ever set.
 */
package com.elvalia.aspectratiorecyclerviewlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalia.aspectratiorecyclerviewlib.BR;

public class ItemAspectRatioBindingImpl extends ItemAspectRatioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // variables
    private long mDirtyFlags = -1L;

    public ItemAspectRatioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views of the layout into array slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAspectRatioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches. Slots 1 and 3 go to the
        // base class, and slots 0 and 2 are kept in this class.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Tags were only used to locate the views during mapping, so they are cleared here.
        this.layoutBackground.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.textViewAspectRatio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The flags become exactly 0x2, which the 0x3 mask
                // in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.viewState. A value of the wrong type makes the cast
     * throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewState == variableId) {
            setViewState((com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioItemViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewState(@Nullable com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioItemViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the view state never triggers a
        // rebind by itself; only setViewState or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A setViewState that arrives while
        // binding is in progress therefore marks the binding dirty again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view state is null. The views then get no
        // background, image or text, and colour 0 for the text and tint, which is fully
        // transparent.
        int viewStateItemTextColor = 0;
        android.graphics.drawable.Drawable viewStateSocialMediaImageDrawable = null;
        java.lang.String viewStateItemText = null;
        int viewStateSocialMediaImageColorTint = 0;
        android.graphics.drawable.Drawable viewStateItemBackground = null;
        com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioItemViewState viewState = mViewState;

        // Either bit triggers a full read. For example, flags 0x1 after setViewState give 0x1 &
        // 0x3 = 1, which is not zero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewState != null) {
                    // read viewState.itemTextColor
                    viewStateItemTextColor = viewState.getItemTextColor();
                    // read viewState.getSocialMediaImageDrawable(getRoot().getContext())
                    viewStateSocialMediaImageDrawable = viewState.getSocialMediaImageDrawable(getRoot().getContext());
                    // read viewState.getItemText(getRoot().getContext())
                    viewStateItemText = viewState.getItemText(getRoot().getContext());
                    // read viewState.getSocialMediaImageColorTint()
                    viewStateSocialMediaImageColorTint = viewState.getSocialMediaImageColorTint();
                    // read viewState.getItemBackground(getRoot().getContext())
                    viewStateItemBackground = viewState.getItemBackground(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutBackground, viewStateItemBackground);
            // The aspect-size adapter is passed the view state itself, even when it is null.
            com.elvalia.aspectratiorecyclerviewlib.aspectratio.binding.ViewGroupBindingAdapterKt.setAspectSize(this.layoutBackground, viewState);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewStateSocialMediaImageDrawable);
            this.textViewAspectRatio.setTextColor(viewStateItemTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAspectRatio, viewStateItemText);
            // The tint is applied through setColorFilter only when the build SDK level is 8 or
            // higher.
            if(getBuildSdkInt() >= 8) {
                this.mboundView2.setColorFilter(viewStateSocialMediaImageColorTint);
            }
        }
    }
    /* flag mapping

        flag 0 (0x1L): viewState
        flag 1 (0x2L): null
    flag mapping end*/
}
