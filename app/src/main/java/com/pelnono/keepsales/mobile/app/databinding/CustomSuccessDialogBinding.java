/*
 * Gives typed access to the widgets of the custom_success_dialog layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind looks up an OK
 * button, three text views and a GifImageView by id, then calls the private constructor, so every
 * field is non-null once a binding exists. A missing view ends bind with a NullPointerException
 * naming its id.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class CustomSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton mButtonOk;

  @NonNull
  public final AppCompatTextView mTVBalance;

  @NonNull
  public final AppCompatTextView mTVSuccess;

  @NonNull
  public final AppCompatTextView mTVTransactionID;

  /**
   * Same object as rootView; bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * GifImageView comes from the pl.droidsonroids.gif package rather than the platform widget set,
   * so the layout's view with this id must be that class or a subclass.
   */
  @NonNull
  public final GifImageView successImage;

  private CustomSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton mButtonOk, @NonNull AppCompatTextView mTVBalance,
      @NonNull AppCompatTextView mTVSuccess, @NonNull AppCompatTextView mTVTransactionID,
      @NonNull ConstraintLayout parentLayout, @NonNull GifImageView successImage) {
    this.rootView = rootView;
    this.mButtonOk = mButtonOk;
    this.mTVBalance = mTVBalance;
    this.mTVSuccess = mTVSuccess;
    this.mTVTransactionID = mTVTransactionID;
    this.parentLayout = parentLayout;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; with attachToParent true, parent must be non-null
    // because the addView call below uses it directly.
    View root = inflater.inflate(R.layout.custom_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSuccessDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mButtonOk;
      AppCompatButton mButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (mButtonOk == null) {
        break missingId;
      }

      id = R.id.mTVBalance;
      AppCompatTextView mTVBalance = ViewBindings.findChildViewById(rootView, id);
      if (mTVBalance == null) {
        break missingId;
      }

      id = R.id.mTVSuccess;
      AppCompatTextView mTVSuccess = ViewBindings.findChildViewById(rootView, id);
      if (mTVSuccess == null) {
        break missingId;
      }

      id = R.id.mTVTransactionID;
      AppCompatTextView mTVTransactionID = ViewBindings.findChildViewById(rootView, id);
      if (mTVTransactionID == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast here instead; a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // The resource id is success_image while the field is named successImage, so a failure at
      // this step is reported under success_image.
      id = R.id.success_image;
      GifImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      return new CustomSuccessDialogBinding((ConstraintLayout) rootView, mButtonOk, mTVBalance,
          mTVSuccess, mTVTransactionID, parentLayout, successImage);
    }
    // Example: if mButtonOk and the three text views are found but success_image is not, id is
    // R.id.success_image and the message ends with id/success_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
