/*
 * Holds typed references to the views of the add_stock_item layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by ID in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. Otherwise it hands every found view to the private constructor, so each public
 * field is set once and is non-null afterwards.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Instances come only from bind, since the constructor is private, and the fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class AddStockItemBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the same object as mParentLayout, because bind passes the cast root
     * for both.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final TextInputEditText mEditTextStock;

    @NonNull
    public final AppCompatTextView mHint;

    @NonNull
    public final LinearLayout mNameLayout;

    /**
     * Not searched for by ID; bind fills it with the root view itself.
     */
    @NonNull
    public final CoordinatorLayout mParentLayout;

    @NonNull
    public final ProgressBar mProgressBar;

    @NonNull
    public final AppCompatButton mSaveButton;

    @NonNull
    public final LinearLayout mSheetLayout;

    @NonNull
    public final AppCompatTextView mTitle;

    @NonNull
    public final AppCompatTextView mTvName;

    @NonNull
    public final View view;

    private AddStockItemBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatImageButton closeButton, @NonNull TextInputEditText mEditTextStock,
            @NonNull AppCompatTextView mHint, @NonNull LinearLayout mNameLayout,
            @NonNull CoordinatorLayout mParentLayout, @NonNull ProgressBar mProgressBar,
            @NonNull AppCompatButton mSaveButton, @NonNull LinearLayout mSheetLayout,
            @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView mTvName,
            @NonNull View view) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.mEditTextStock = mEditTextStock;
        this.mHint = mHint;
        this.mNameLayout = mNameLayout;
        this.mParentLayout = mParentLayout;
        this.mProgressBar = mProgressBar;
        this.mSaveButton = mSaveButton;
        this.mSheetLayout = mSheetLayout;
        this.mTitle = mTitle;
        this.mTvName = mTvName;
        this.view = view;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddStockItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddStockItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for that container, while
        // attachToRoot false keeps the view detached. It is added below only on request, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.add_stock_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddStockItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // holding the first ID not found. For example, if closeButton is found but mEditTextStock
        // is not, the error names mEditTextStock and the later IDs are never searched.
        missingId: {
            id = R.id.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.mEditTextStock;
            TextInputEditText mEditTextStock = ViewBindings.findChildViewById(rootView, id);
            if (mEditTextStock == null) {
                break missingId;
            }

            id = R.id.mHint;
            AppCompatTextView mHint = ViewBindings.findChildViewById(rootView, id);
            if (mHint == null) {
                break missingId;
            }

            id = R.id.mNameLayout;
            LinearLayout mNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (mNameLayout == null) {
                break missingId;
            }

            id = R.id.mProgressBar;
            ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mProgressBar == null) {
                break missingId;
            }

            id = R.id.mSaveButton;
            AppCompatButton mSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (mSaveButton == null) {
                break missingId;
            }

            id = R.id.mSheetLayout;
            LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (mSheetLayout == null) {
                break missingId;
            }

            id = R.id.mTitle;
            AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
            if (mTitle == null) {
                break missingId;
            }

            id = R.id.mTvName;
            AppCompatTextView mTvName = ViewBindings.findChildViewById(rootView, id);
            if (mTvName == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The casts assume the layout's root is a CoordinatorLayout; any other root type
            // raises ClassCastException here rather than the missing-view error.
            return new AddStockItemBinding((CoordinatorLayout) rootView, closeButton,
                    mEditTextStock, mHint, mNameLayout, (CoordinatorLayout) rootView, mProgressBar,
                    mSaveButton, mSheetLayout, mTitle, mTvName, view);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
