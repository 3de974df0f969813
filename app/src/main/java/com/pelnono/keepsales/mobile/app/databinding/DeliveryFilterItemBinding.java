/*
 * Wraps the delivery_filter_item layout, whose root CoordinatorLayout is the only view it
 * references. The inflate overloads delegate to bind, which checks the root for null and casts it.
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

@SuppressWarnings("ALL")
public final class DeliveryFilterItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  private DeliveryFilterItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mCoordinatorLayout) {
    this.rootView = rootView;
    this.mCoordinatorLayout = mCoordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFilterItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path here. Because casting null succeeds in
    // Java, a null root would otherwise pass and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mCoordinatorLayout and getRoot refer to the same object; a root of another type throws
    // ClassCastException here.
    CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

    return new DeliveryFilterItemBinding((CoordinatorLayout) rootView, mCoordinatorLayout);
  }
}
