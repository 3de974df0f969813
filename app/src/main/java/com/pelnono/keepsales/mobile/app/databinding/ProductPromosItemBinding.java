/*
 * Binds the product_promos_item layout, whose root is a LinearLayout containing a CardView, a
 * check box, an image button and several text views, to typed, non-null fields. Both inflate
 * overloads create the tree and pass it to bind, which looks up nine ids in field order. bind
 * builds the object only when every lookup succeeds, and otherwise throws with the name of the
 * first absent id. One more field is not looked up at all but filled by casting the root, so it
 * always refers to the same object as getRoot.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

/**
 * Made only by bind through the private constructor; the public fields never change after that.
 */
public final class ProductPromosItemBinding implements ViewBinding {
  /**
   * The view bind received, which must be a LinearLayout or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView mBatchNumber;

  @NonNull
  public final AppCompatCheckBox mCheckBox;

  /**
   * The root itself, taken by a cast rather than an id search, so it is identical to rootView and
   * always present.
   */
  @NonNull
  public final LinearLayout mChildLayout;

  @NonNull
  public final AppCompatTextView mDiscountStatus;

  @NonNull
  public final AppCompatTextView mDiscountValue;

  /**
   * An image button, not a text view; bind casts the found view to AppCompatImageButton when it
   * assigns it.
   */
  @NonNull
  public final AppCompatImageButton mMenuButton;

  /**
   * A CardView found by id somewhere below the root; it is a descendant of mChildLayout, not a
   * container of it.
   */
  @NonNull
  public final CardView mParentLayout;

  @NonNull
  public final AppCompatTextView mProductName;

  @NonNull
  public final AppCompatTextView mProductPrice;

  @NonNull
  public final AppCompatTextView mProductQty;

  /**
   * Assigns each argument once; bind has already rejected null for every child.
   */
  private ProductPromosItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView mBatchNumber, @NonNull AppCompatCheckBox mCheckBox,
      @NonNull LinearLayout mChildLayout, @NonNull AppCompatTextView mDiscountStatus,
      @NonNull AppCompatTextView mDiscountValue, @NonNull AppCompatImageButton mMenuButton,
      @NonNull CardView mParentLayout, @NonNull AppCompatTextView mProductName,
      @NonNull AppCompatTextView mProductPrice, @NonNull AppCompatTextView mProductQty) {
    this.rootView = rootView;
    this.mBatchNumber = mBatchNumber;
    this.mCheckBox = mCheckBox;
    this.mChildLayout = mChildLayout;
    this.mDiscountStatus = mDiscountStatus;
    this.mDiscountValue = mDiscountValue;
    this.mMenuButton = mMenuButton;
    this.mParentLayout = mParentLayout;
    this.mProductName = mProductName;
    this.mProductPrice = mProductPrice;
    this.mProductQty = mProductQty;
  }

  /**
   * Returns the same LinearLayout that mChildLayout holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so a parent gives the root no layout params.
   */
  @NonNull
  public static ProductPromosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating; when attachToParent is true, the root is added
   * afterwards with addView, which requires parent to be non-null.
   */
  @NonNull
  public static ProductPromosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_promos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after any addView, so a missing id throws after the root is already in parent.
    return bind(root);
  }

  /**
   * Checks mBatchNumber, then mCheckBox, and so on through mProductQty, breaking out at the first
   * null. For example, if mCheckBox is absent, id is R.id.mCheckBox and the seven later ids are
   * never searched.
   */
  @NonNull
  public static ProductPromosItemBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by returning a full binding or by a break that leads to the
    // throw.
    missingId: {
      id = R.id.mBatchNumber;
      AppCompatTextView mBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (mBatchNumber == null) {
        break missingId;
      }

      id = R.id.mCheckBox;
      // The generic result is cast to AppCompatCheckBox here, so a view of another class under
      // this id throws ClassCastException rather than the missing-id error.
      AppCompatCheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox == null) {
        break missingId;
      }

      // No search, so this step cannot fail on a missing id, and id keeps R.id.mCheckBox.
      LinearLayout mChildLayout = (LinearLayout) rootView;

      id = R.id.mDiscountStatus;
      AppCompatTextView mDiscountStatus = ViewBindings.findChildViewById(rootView, id);
      if (mDiscountStatus == null) {
        break missingId;
      }

      id = R.id.mDiscountValue;
      AppCompatTextView mDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (mDiscountValue == null) {
        break missingId;
      }

      id = R.id.mMenuButton;
      AppCompatImageButton mMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mMenuButton == null) {
        break missingId;
      }

      id = R.id.mParentLayout;
      CardView mParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mParentLayout == null) {
        break missingId;
      }

      id = R.id.mProductName;
      AppCompatTextView mProductName = ViewBindings.findChildViewById(rootView, id);
      if (mProductName == null) {
        break missingId;
      }

      id = R.id.mProductPrice;
      AppCompatTextView mProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (mProductPrice == null) {
        break missingId;
      }

      id = R.id.mProductQty;
      AppCompatTextView mProductQty = ViewBindings.findChildViewById(rootView, id);
      if (mProductQty == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ProductPromosItemBinding((LinearLayout) rootView, mBatchNumber, mCheckBox,
          mChildLayout, mDiscountStatus, mDiscountValue, mMenuButton, mParentLayout, mProductName,
          mProductPrice, mProductQty);
    }
    // Builds the message from the full resource name of the last id tried, e.g.
    // "com.pelnono.keepsales.mobile.app:id/mCheckBox".
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the exception reaches the caller of bind or of either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
