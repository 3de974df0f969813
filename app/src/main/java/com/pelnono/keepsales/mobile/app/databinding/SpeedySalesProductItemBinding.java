/*
 * Wraps the speedy_sales_product_item layout, whose root is a CardView, in one object holding its
 * text views and an ElegantNumberButton. inflate builds the tree and delegates to bind. bind casts
 * the root once and then looks up ten children by id in a fixed order; the first one missing stops
 * the search and raises a NullPointerException that names it. Only when every lookup succeeds does
 * the private constructor receive the references. Callers then use the fields and getRoot.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.pelnono.keepsales.mobile.app.R;

public final class SpeedySalesProductItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root card itself, the same object returned by getRoot, not a nested child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView mDiscountValue;

  @NonNull
  public final AppCompatTextView mLabelSubTotal;

  @NonNull
  public final AppCompatTextView mOrderNumber;

  @NonNull
  public final AppCompatTextView mProductCategory;

  @NonNull
  public final AppCompatTextView mProductName;

  @NonNull
  public final AppCompatTextView mProductPrice;

  @NonNull
  public final AppCompatTextView mQuantity;

  @NonNull
  public final ElegantNumberButton mQuantityButton;

  @NonNull
  public final AppCompatTextView mQuantityLeft;

  @NonNull
  public final AppCompatTextView mSubTotalValue;

  private SpeedySalesProductItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView mDiscountValue, @NonNull AppCompatTextView mLabelSubTotal,
      @NonNull AppCompatTextView mOrderNumber, @NonNull AppCompatTextView mProductCategory,
      @NonNull AppCompatTextView mProductName, @NonNull AppCompatTextView mProductPrice,
      @NonNull AppCompatTextView mQuantity, @NonNull ElegantNumberButton mQuantityButton,
      @NonNull AppCompatTextView mQuantityLeft, @NonNull AppCompatTextView mSubTotalValue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mDiscountValue = mDiscountValue;
    this.mLabelSubTotal = mLabelSubTotal;
    this.mOrderNumber = mOrderNumber;
    this.mProductCategory = mProductCategory;
    this.mProductName = mProductName;
    this.mProductPrice = mProductPrice;
    this.mQuantity = mQuantity;
    this.mQuantityButton = mQuantityButton;
    this.mQuantityLeft = mQuantityLeft;
    this.mSubTotalValue = mSubTotalValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedySalesProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedySalesProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the card's layout attributes resolve against it; adding happens
    // separately below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.speedy_sales_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedySalesProductItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the message after the block can name whichever
    // view was absent.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any child is checked.
      CardView cardView = (CardView) rootView;

      // Lookups stop at the first null. For example, if the first six views are present but
      // mQuantity is not, id equals R.id.mQuantity at the break, and mQuantityButton and the views
      // after it are never searched.
      id = R.id.mDiscountValue;
      AppCompatTextView mDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (mDiscountValue == null) {
        break missingId;
      }

      id = R.id.mLabelSubTotal;
      AppCompatTextView mLabelSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (mLabelSubTotal == null) {
        break missingId;
      }

      id = R.id.mOrderNumber;
      AppCompatTextView mOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (mOrderNumber == null) {
        break missingId;
      }

      id = R.id.mProductCategory;
      AppCompatTextView mProductCategory = ViewBindings.findChildViewById(rootView, id);
      if (mProductCategory == null) {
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

      id = R.id.mQuantity;
      AppCompatTextView mQuantity = ViewBindings.findChildViewById(rootView, id);
      if (mQuantity == null) {
        break missingId;
      }

      id = R.id.mQuantityButton;
      ElegantNumberButton mQuantityButton = ViewBindings.findChildViewById(rootView, id);
      if (mQuantityButton == null) {
        break missingId;
      }

      id = R.id.mQuantityLeft;
      AppCompatTextView mQuantityLeft = ViewBindings.findChildViewById(rootView, id);
      if (mQuantityLeft == null) {
        break missingId;
      }

      id = R.id.mSubTotalValue;
      AppCompatTextView mSubTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (mSubTotalValue == null) {
        break missingId;
      }

      // The root is cast a second time here; cardView and the first argument refer to the same
      // object.
      return new SpeedySalesProductItemBinding((CardView) rootView, cardView, mDiscountValue,
          mLabelSubTotal, mOrderNumber, mProductCategory, mProductName, mProductPrice, mQuantity,
          mQuantityButton, mQuantityLeft, mSubTotalValue);
    }
    // Converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
