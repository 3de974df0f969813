/*
 * Holds typed references to the views of the printer_item layout: a ConstraintLayout root with a
 * LinearLayout, an image and two text views. The inflate overloads create the tree and pass it to
 * bind. bind finds all four children by id before building the holder, and throws a
 * NullPointerException naming the first id it cannot resolve.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class PrinterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mLinearLayout;

  @NonNull
  public final AppCompatImageView mPrinterImageView;

  @NonNull
  public final AppCompatTextView mPrinterModel;

  @NonNull
  public final AppCompatTextView mPrinterName;

  /**
   * Called only by bind, once all four lookups have returned views.
   */
  private PrinterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mLinearLayout, @NonNull AppCompatImageView mPrinterImageView,
      @NonNull AppCompatTextView mPrinterModel, @NonNull AppCompatTextView mPrinterName) {
    this.rootView = rootView;
    this.mLinearLayout = mLinearLayout;
    this.mPrinterImageView = mPrinterImageView;
    this.mPrinterModel = mPrinterModel;
    this.mPrinterName = mPrinterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.printer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the final cast throws ClassCastException. Lookups
   * search the root's descendants in field order.
   */
  @NonNull
  public static PrinterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out here with id pointing at the view that was not found.
    missingId: {
      id = R.id.mLinearLayout;
      LinearLayout mLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLinearLayout == null) {
        break missingId;
      }

      id = R.id.mPrinterImageView;
      AppCompatImageView mPrinterImageView = ViewBindings.findChildViewById(rootView, id);
      if (mPrinterImageView == null) {
        break missingId;
      }

      id = R.id.mPrinterModel;
      AppCompatTextView mPrinterModel = ViewBindings.findChildViewById(rootView, id);
      if (mPrinterModel == null) {
        break missingId;
      }

      id = R.id.mPrinterName;
      AppCompatTextView mPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (mPrinterName == null) {
        break missingId;
      }

      return new PrinterItemBinding((ConstraintLayout) rootView, mLinearLayout, mPrinterImageView,
          mPrinterModel, mPrinterName);
    }
    // For example, a layout lacking mPrinterModel gets past the first two lookups. It then breaks
    // with id set to R.id.mPrinterModel, whose name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
