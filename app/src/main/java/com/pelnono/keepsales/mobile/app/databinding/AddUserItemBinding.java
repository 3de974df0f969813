/*
 * Wraps the add_user_item layout, whose only bound view is its CoordinatorLayout root. inflate
 * inflates the layout and hands the root to bind, which casts it and stores it as both the root
 * and mParentLayout.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnono.keepsales.mobile.app.R;

public final class AddUserItemBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout mParentLayout;

    private AddUserItemBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout mParentLayout) {
        this.rootView = rootView;
        this.mParentLayout = mParentLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.add_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddUserItemBinding bind(@NonNull View rootView) {
        // A null root would pass the cast below without error, so this check is what keeps both
        // fields non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

        return new AddUserItemBinding(mParentLayout, mParentLayout);
    }
}
