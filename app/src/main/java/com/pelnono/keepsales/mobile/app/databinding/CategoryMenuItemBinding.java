/*
 * Maps the category_menu_item layout, a CoordinatorLayout root containing a linear sheet, a title,
 * a close image button and two text views used as actions, onto typed fields. inflate creates the
 * tree and passes its root to bind, attaching it to a parent only on request. bind finds each
 * child by ID in declaration order. It also casts the root into mParentLayout, so that field and
 * getRoot() return the same object. A missing child stops binding with a NullPointerException
 * naming that ID.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class CategoryMenuItemBinding implements ViewBinding {
    /**
     * Root of the tree. The constructor receives it twice, here and as mParentLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    /**
     * Declared as text views rather than buttons, so the layout may use any AppCompatTextView
     * subclass for these actions.
     */
    @NonNull
    public final AppCompatTextView disableButton;

    @NonNull
    public final AppCompatTextView editButton;

    /**
     * Not looked up among the children: bind stores the root cast to CoordinatorLayout here, so
     * this equals getRoot().
     */
    @NonNull
    public final CoordinatorLayout mParentLayout;

    @NonNull
    public final LinearLayout mSheetLayout;

    @NonNull
    public final AppCompatTextView mTitle;

    /**
     * Typed as plain View, so any widget with the view ID satisfies the lookup.
     */
    @NonNull
    public final View view;

    private CategoryMenuItemBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull AppCompatImageButton closeButton,
                                    @NonNull AppCompatTextView disableButton,
                                    @NonNull AppCompatTextView editButton,
                                    @NonNull CoordinatorLayout mParentLayout,
                                    @NonNull LinearLayout mSheetLayout,
                                    @NonNull AppCompatTextView mTitle, @NonNull View view) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.disableButton = disableButton;
        this.editButton = editButton;
        this.mParentLayout = mParentLayout;
        this.mSheetLayout = mSheetLayout;
        this.mTitle = mTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout parameters. The caller must
        // add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only informs layout parameters here. Attachment, when requested, happens
        // below and needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.category_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryMenuItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path. Success returns
        // from inside it.
        missingId: {
            id = R.id.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.disableButton;
            AppCompatTextView disableButton = ViewBindings.findChildViewById(rootView, id);
            if (disableButton == null) {
                break missingId;
            }

            id = R.id.editButton;
            AppCompatTextView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            // Sits between lookups, so a root that is not a CoordinatorLayout throws
            // ClassCastException only after closeButton, disableButton and editButton were all
            // found.
            CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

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

            // The ID named view is looked up last, so it is reported only if every earlier child
            // exists.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new CategoryMenuItemBinding((CoordinatorLayout) rootView, closeButton,
                    disableButton, editButton, mParentLayout, mSheetLayout, mTitle, view);
        }
        // id still names the failed lookup. For example, a layout lacking mTitle produces a
        // message ending in id/mTitle, even if view is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
