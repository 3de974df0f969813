/*
 * Binds the barcode scanning screen's layout. inflate builds the view tree and hands its root to
 * bind. bind finds the container and the progress bar by ID, treats the root ConstraintLayout
 * itself as mParentLayout, and builds the binding only if both lookups succeed.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class ActivityScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final ProgressBar mProgressBar;

  private ActivityScanBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout mParentLayout,
      @NonNull ProgressBar mProgressBar) {
    this.rootView = rootView;
    this.container = container;
    this.mParentLayout = mParentLayout;
    this.mProgressBar = mProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attaching happens below, so the returned root is the
    // layout's own root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBarcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched when a lookup fails, so the message after the block names
    // that view. The container is checked before the progress bar.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This step does no lookup. The root is cast, so a root of any other type throws
      // ClassCastException here.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      return new ActivityScanBarcodeBinding((ConstraintLayout) rootView, container, mParentLayout,
          mProgressBar);
    }
    // Turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
