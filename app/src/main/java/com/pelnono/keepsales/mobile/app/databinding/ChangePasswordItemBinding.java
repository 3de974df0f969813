/*
 * Provides typed fields for the change_password_item layout, whose CoordinatorLayout root contains
 * a sheet with three Material edit texts, several labels, a save button and a close button.
 * inflate builds the tree, attaches it only when asked, and passes the root to bind. bind resolves
 * each child by ID in order and casts the root into mParentLayout. It returns a binding only when
 * every child was found; otherwise it throws NullPointerException naming the first missing ID.
 * Once constructed, all fields are final and non-null.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class ChangePasswordItemBinding implements ViewBinding {
    /**
     * Root of the bound tree, also stored as mParentLayout, so both references point to one
     * object.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    /**
     * The three edit texts must be TextInputEditText instances, because the typed lookup checks
     * the class on assignment.
     */
    @NonNull
    public final TextInputEditText mEditTextCurrentPassword;

    @NonNull
    public final TextInputEditText mEditTextName;

    @NonNull
    public final TextInputEditText mEditTextNewPassword;

    /**
     * Holds the root itself, cast by bind, rather than a descendant found by ID.
     */
    @NonNull
    public final CoordinatorLayout mParentLayout;

    @NonNull
    public final AppCompatButton mSaveButton;

    @NonNull
    public final LinearLayout mSheetLayout;

    /**
     * mTVNewPassword, mTVPassword, mTitle and mTvStatus are distinct IDs. Their mixed
     * capitalisation must match the layout exactly, or the lookup returns null.
     */
    @NonNull
    public final AppCompatTextView mTVNewPassword;

    @NonNull
    public final AppCompatTextView mTVPassword;

    @NonNull
    public final AppCompatTextView mTitle;

    @NonNull
    public final AppCompatTextView mTvStatus;

    @NonNull
    public final LinearLayout mainView;

    /**
     * Typed as plain View, so any widget with this ID passes the lookup.
     */
    @NonNull
    public final View view;

    /**
     * Called only by bind after all lookups succeed, so no argument is null. The root arrives both
     * as rootView and as mParentLayout.
     */
    private ChangePasswordItemBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull AppCompatImageButton closeButton,
                                      @NonNull TextInputEditText mEditTextCurrentPassword,
                                      @NonNull TextInputEditText mEditTextName,
                                      @NonNull TextInputEditText mEditTextNewPassword,
                                      @NonNull CoordinatorLayout mParentLayout,
                                      @NonNull AppCompatButton mSaveButton,
                                      @NonNull LinearLayout mSheetLayout,
                                      @NonNull AppCompatTextView mTVNewPassword,
                                      @NonNull AppCompatTextView mTVPassword,
                                      @NonNull AppCompatTextView mTitle,
                                      @NonNull AppCompatTextView mTvStatus,
                                      @NonNull LinearLayout mainView, @NonNull View view) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.mEditTextCurrentPassword = mEditTextCurrentPassword;
        this.mEditTextName = mEditTextName;
        this.mEditTextNewPassword = mEditTextNewPassword;
        this.mParentLayout = mParentLayout;
        this.mSaveButton = mSaveButton;
        this.mSheetLayout = mSheetLayout;
        this.mTVNewPassword = mTVNewPassword;
        this.mTVPassword = mTVPassword;
        this.mTitle = mTitle;
        this.mTvStatus = mTvStatus;
        this.mainView = mainView;
        this.view = view;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePasswordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout parameters. The caller is
        // responsible for adding it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePasswordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating against parent with attach set to false lets the inflater size the root for
        // that container while this method decides attachment itself.
        View root = inflater.inflate(R.layout.change_password_item, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads funnel through bind, so inflated and pre-existing views are validated the
        // same way.
        return bind(root);
    }

    @NonNull
    public static ChangePasswordItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block to the error path. Completing every lookup
        // returns from inside it.
        missingId: {
            id = R.id.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.mEditTextCurrentPassword;
            TextInputEditText mEditTextCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (mEditTextCurrentPassword == null) {
                break missingId;
            }

            id = R.id.mEditTextName;
            TextInputEditText mEditTextName = ViewBindings.findChildViewById(rootView, id);
            if (mEditTextName == null) {
                break missingId;
            }

            id = R.id.mEditTextNewPassword;
            TextInputEditText mEditTextNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (mEditTextNewPassword == null) {
                break missingId;
            }

            // The cast comes after four child lookups, so a root of the wrong type throws
            // ClassCastException only once those children were found.
            CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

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

            id = R.id.mTVNewPassword;
            AppCompatTextView mTVNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (mTVNewPassword == null) {
                break missingId;
            }

            id = R.id.mTVPassword;
            AppCompatTextView mTVPassword = ViewBindings.findChildViewById(rootView, id);
            if (mTVPassword == null) {
                break missingId;
            }

            id = R.id.mTitle;
            AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
            if (mTitle == null) {
                break missingId;
            }

            id = R.id.mTvStatus;
            AppCompatTextView mTvStatus = ViewBindings.findChildViewById(rootView, id);
            if (mTvStatus == null) {
                break missingId;
            }

            id = R.id.mainView;
            LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            // Last lookup in the chain, so a missing view is reported only when all earlier IDs
            // resolved.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only after every lookup produced a non-null view of its declared type.
            return new ChangePasswordItemBinding((CoordinatorLayout) rootView, closeButton,
                    mEditTextCurrentPassword, mEditTextName, mEditTextNewPassword, mParentLayout,
                    mSaveButton, mSheetLayout, mTVNewPassword, mTVPassword, mTitle, mTvStatus,
                    mainView, view);
        }
        // id holds the last ID attempted, which is the one that failed. For example, a layout
        // without mSaveButton yields a message ending in id/mSaveButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
