/*
 * Binds the receipt_image_item layout, a CoordinatorLayout root with a sheet holding a title, an
 * image view, a close button inside a ConstraintLayout, and a plain view. Both inflate overloads
 * build the tree and pass it to bind, which searches six child ids in field order. bind throws
 * with the name of the first absent id and builds the object only when all six are found. A
 * seventh field is the root itself, taken by cast, so it always equals getRoot.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ReceiptImageItemBinding implements ViewBinding {
  /**
   * The view bind received; bind casts it to CoordinatorLayout, so any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * A ConstraintLayout found below the root; closeButton is searched separately, so bind does not
   * check how the two are nested.
   */
  @NonNull
  public final ConstraintLayout mCloseLayout;

  /**
   * The same object as rootView, filled by a cast instead of a search, so it can never be reported
   * missing.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  /**
   * Typed only as View, so any widget class under R.id.mView binds.
   */
  @NonNull
  public final View mView;

  private ReceiptImageItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull ConstraintLayout mCloseLayout,
      @NonNull CoordinatorLayout mCoordinatorLayout, @NonNull AppCompatImageView mImageView,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatTextView mTitle, @NonNull View mView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mCloseLayout = mCloseLayout;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mImageView = mImageView;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.mView = mView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attaching, so the root receives no layout params from a parent.
   */
  @NonNull
  public static ReceiptImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call; attachToParent true adds the root afterwards
   * with addView and needs a non-null parent.
   */
  @NonNull
  public static ReceiptImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.receipt_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the order closeButton, mCloseLayout, mImageView, mSheetLayout, mTitle, mView. For
   * example, if mImageView is absent, id is R.id.mImageView and the last three are never searched.
   */
  @NonNull
  public static ReceiptImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mCloseLayout;
      ConstraintLayout mCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCloseLayout == null) {
        break missingId;
      }

      // No search, so id keeps R.id.mCloseLayout and this step cannot lead to the throw.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mView;
      View mView = ViewBindings.findChildViewById(rootView, id);
      if (mView == null) {
        break missingId;
      }

      // Reached only once all six lookups returned views.
      return new ReceiptImageItemBinding((CoordinatorLayout) rootView, closeButton, mCloseLayout,
          mCoordinatorLayout, mImageView, mSheetLayout, mTitle, mView);
    }
    // The message carries the full resource name, for example
    // "com.pelnono.keepsales.mobile.app:id/mImageView".
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the exception reaches the caller of bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
