/*
 * Wraps the discount menu layout, which has no required children, so the holder keeps only its
 * CoordinatorLayout root, exposed both through getRoot and as mParentLayout. inflate builds the
 * tree from R.layout.discount_menu_item and passes it to bind.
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

public final class DiscountMenuItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mParentLayout;

  private DiscountMenuItemBinding(@NonNull CoordinatorLayout rootView,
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
  public static DiscountMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discount_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountMenuItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard; it turns a
    // null root into a NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CoordinatorLayout fails here with a ClassCastException.
    CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

    return new DiscountMenuItemBinding((CoordinatorLayout) rootView, mParentLayout);
  }
}
