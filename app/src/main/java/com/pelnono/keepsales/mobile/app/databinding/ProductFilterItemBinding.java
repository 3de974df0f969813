/*
 * Wraps the product_filter_item layout, whose only bound view is its CoordinatorLayout root.
 * inflate creates that root and passes it to bind. bind looks up no children: it only rejects a
 * null view and casts the root into both stored references.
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

public final class ProductFilterItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Always the same object as getRoot, because bind fills both from the one root view.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  private ProductFilterItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout parentLayout) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, and adds the root to parent only if attachToParent is true; that path needs
   * a non-null parent.
   */
  @NonNull
  public static ProductFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Since no child ids are looked up, this cannot fail for a missing view. It fails only for a
   * null root, or for a root that is not a CoordinatorLayout (ClassCastException).
   */
  @NonNull
  public static ProductFilterItemBinding bind(@NonNull View rootView) {
    // An explicit check here: without it, a null root would pass through the cast silently,
    // because casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

    return new ProductFilterItemBinding((CoordinatorLayout) rootView, parentLayout);
  }
}
