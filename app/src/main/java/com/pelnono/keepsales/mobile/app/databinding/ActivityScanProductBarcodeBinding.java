/*
 * Binds a layout whose only named view is its root ConstraintLayout. bind therefore does no child
 * lookups, and the binding just wraps the root that inflate builds and passes to it.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnono.keepsales.mobile.app.R;

public final class ActivityScanProductBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mParentLayout;

  private ActivityScanProductBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mParentLayout) {
    this.rootView = rootView;
    this.mParentLayout = mParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanProductBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanProductBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind always gets the layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_product_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanProductBarcodeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check, a null root would produce a binding whose
    // fields are null, because no lookup here would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

    // rootView and mParentLayout are the same object, so a root of another type fails at the cast
    // above.
    return new ActivityScanProductBarcodeBinding((ConstraintLayout) rootView, mParentLayout);
  }
}
