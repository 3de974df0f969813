/*
 * Wraps a layout whose root is a CoordinatorLayout with no required children, so bind checks
 * nothing beyond the root itself and cannot fail on a missing view.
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

public final class TransactionFilterItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  private TransactionFilterItemBinding(@NonNull CoordinatorLayout rootView,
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
  public static TransactionFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionFilterItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard; a null root fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is exposed twice: mCoordinatorLayout and getRoot() return the same object; the cast
    // throws ClassCastException for any other root type.
    CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;
    return new TransactionFilterItemBinding((CoordinatorLayout) rootView, mCoordinatorLayout);
  }
}
