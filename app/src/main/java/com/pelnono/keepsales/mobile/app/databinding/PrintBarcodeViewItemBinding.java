/*
 * Holds typed references to the views of the print_barcode_view_item layout, whose root is a
 * LinearLayout. inflate creates the tree and hands it to bind. bind finds the barcode image and
 * the two text views by id, and reuses the root as mParentLayout. A missing child stops binding
 * with a NullPointerException that names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class PrintBarcodeViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView mBarcodeImage;

  @NonNull
  public final AppCompatTextView mBatchNumber;

  /**
   * Same object as getRoot. bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final LinearLayout mParentLayout;

  @NonNull
  public final AppCompatTextView mProductName;

  private PrintBarcodeViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView mBarcodeImage, @NonNull AppCompatTextView mBatchNumber,
      @NonNull LinearLayout mParentLayout, @NonNull AppCompatTextView mProductName) {
    this.rootView = rootView;
    this.mBarcodeImage = mBarcodeImage;
    this.mBatchNumber = mBatchNumber;
    this.mParentLayout = mParentLayout;
    this.mProductName = mProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintBarcodeViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintBarcodeViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.print_barcode_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks mBarcodeImage, then mBatchNumber, then mProductName, and stops at the first one
   * missing. The root has to be a LinearLayout for the casts to succeed.
   */
  @NonNull
  public static PrintBarcodeViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mBarcodeImage;
      AppCompatImageView mBarcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (mBarcodeImage == null) {
        break missingId;
      }

      id = R.id.mBatchNumber;
      AppCompatTextView mBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (mBatchNumber == null) {
        break missingId;
      }

      // Taken from the root without a null check; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout mParentLayout = (LinearLayout) rootView;

      id = R.id.mProductName;
      AppCompatTextView mProductName = ViewBindings.findChildViewById(rootView, id);
      if (mProductName == null) {
        break missingId;
      }

      return new PrintBarcodeViewItemBinding((LinearLayout) rootView, mBarcodeImage, mBatchNumber,
          mParentLayout, mProductName);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
