/*
 * Wraps an inflated custom_offline_success_dialog_item view tree and holds its OK button, title,
 * transaction-id text and animated GIF image in typed final fields. Both inflate overloads create
 * the tree from R.layout.custom_offline_success_dialog_item and pass the root to bind. bind finds
 * each child by id and throws NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout, and it is also exposed as mParentLayout.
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

public final class CustomOfflineSuccessDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonOK;

  /**
   * mParentLayout is the root view itself, not a child, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final AppCompatTextView mTVTitle;

  @NonNull
  public final AppCompatTextView mTVTransactionID;

  /**
   * This is a GifImageView from the pl.droidsonroids.gif library, not a platform ImageView. The
   * layout's view with this id must be that class, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final GifImageView successImage;

  private CustomOfflineSuccessDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonOK, @NonNull ConstraintLayout mParentLayout,
      @NonNull AppCompatTextView mTVTitle, @NonNull AppCompatTextView mTVTransactionID,
      @NonNull GifImageView successImage) {
    this.rootView = rootView;
    this.buttonOK = buttonOK;
    this.mParentLayout = mParentLayout;
    this.mTVTitle = mTVTitle;
    this.mTVTransactionID = mTVTransactionID;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOfflineSuccessDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOfflineSuccessDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind gets the layout's own root. The parent,
    // when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.custom_offline_success_dialog_item, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOfflineSuccessDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the last id tried, which the code after the block turns into
    // the error message.
    missingId: {
      id = R.id.buttonOK;
      AppCompatButton buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      // The cast comes after buttonOK is found but before the text views are checked. A
      // non-ConstraintLayout root fails here with ClassCastException, ahead of any later
      // missing-view error.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.mTVTitle;
      AppCompatTextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.mTVTransactionID;
      AppCompatTextView mTVTransactionID = ViewBindings.findChildViewById(rootView, id);
      if (mTVTransactionID == null) {
        break missingId;
      }

      // The resource id is success_image while the field is successImage. Renaming the id in the
      // layout requires changing this lookup as well.
      id = R.id.success_image;
      GifImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      return new CustomOfflineSuccessDialogItemBinding((ConstraintLayout) rootView, buttonOK,
          mParentLayout, mTVTitle, mTVTransactionID, successImage);
    }
    // If, for example, mTVTransactionID is missing, id still holds R.id.mTVTransactionID. The
    // message then ends with that id's "package:id/mTVTransactionID" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
