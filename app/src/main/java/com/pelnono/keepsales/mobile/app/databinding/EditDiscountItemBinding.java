/*
 * Binds the edit_discount_item layout, exposing only its root CoordinatorLayout, both through
 * getRoot and as mParentLayout. Both inflate overloads end in bind, which looks up no children.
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

public final class EditDiscountItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mParentLayout;

  private EditDiscountItemBinding(@NonNull CoordinatorLayout rootView,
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
  public static EditDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDiscountItemBinding bind(@NonNull View rootView) {
    // Because bind does no child lookups, this explicit check is what turns a null argument into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException; the two constructor arguments
    // are the same object.
    CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

    return new EditDiscountItemBinding((CoordinatorLayout) rootView, mParentLayout);
  }
}
