/*
 * Holds typed references to sixteen views inside a card: thirteen text views and three
 * LinearLayout views. inflate creates the card from its layout and forwards it to bind, which
 * resolves every child in a fixed order and either returns a fully filled holder or throws, naming
 * the first view it could not find. All view fields are final and set once in the private
 * constructor.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class TrailItemBinding implements ViewBinding {
  /**
   * The card that inflate created or the caller passed to bind; getRoot returns this same object
   * every time.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView mActivity;

  @NonNull
  public final AppCompatTextView mBatchNumber;

  @NonNull
  public final AppCompatTextView mCostPrice;

  @NonNull
  public final AppCompatTextView mCostPriceLabel;

  @NonNull
  public final LinearLayout mCostPriceLayout;

  @NonNull
  public final AppCompatTextView mProductName;

  @NonNull
  public final AppCompatTextView mQuantityAfter;

  @NonNull
  public final AppCompatTextView mQuantityBefore;

  @NonNull
  public final AppCompatTextView mSellingPrice;

  @NonNull
  public final AppCompatTextView mSellingPriceLabel;

  @NonNull
  public final LinearLayout mSellingPriceLayout;

  @NonNull
  public final AppCompatTextView mTimeStamp;

  @NonNull
  public final AppCompatTextView mUser;

  @NonNull
  public final AppCompatTextView mWholesalePrice;

  @NonNull
  public final AppCompatTextView mWholesalePriceLabel;

  @NonNull
  public final LinearLayout mWholesalePriceLayout;

  /**
   * Private and called only from bind after all sixteen lookups succeed, which is why every field
   * can be marked non-null.
   */
  private TrailItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView mActivity,
      @NonNull AppCompatTextView mBatchNumber, @NonNull AppCompatTextView mCostPrice,
      @NonNull AppCompatTextView mCostPriceLabel, @NonNull LinearLayout mCostPriceLayout,
      @NonNull AppCompatTextView mProductName, @NonNull AppCompatTextView mQuantityAfter,
      @NonNull AppCompatTextView mQuantityBefore, @NonNull AppCompatTextView mSellingPrice,
      @NonNull AppCompatTextView mSellingPriceLabel, @NonNull LinearLayout mSellingPriceLayout,
      @NonNull AppCompatTextView mTimeStamp, @NonNull AppCompatTextView mUser,
      @NonNull AppCompatTextView mWholesalePrice, @NonNull AppCompatTextView mWholesalePriceLabel,
      @NonNull LinearLayout mWholesalePriceLayout) {
    this.rootView = rootView;
    this.mActivity = mActivity;
    this.mBatchNumber = mBatchNumber;
    this.mCostPrice = mCostPrice;
    this.mCostPriceLabel = mCostPriceLabel;
    this.mCostPriceLayout = mCostPriceLayout;
    this.mProductName = mProductName;
    this.mQuantityAfter = mQuantityAfter;
    this.mQuantityBefore = mQuantityBefore;
    this.mSellingPrice = mSellingPrice;
    this.mSellingPriceLabel = mSellingPriceLabel;
    this.mSellingPriceLayout = mSellingPriceLayout;
    this.mTimeStamp = mTimeStamp;
    this.mUser = mUser;
    this.mWholesalePrice = mWholesalePrice;
    this.mWholesalePriceLabel = mWholesalePriceLabel;
    this.mWholesalePriceLayout = mWholesalePriceLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, and nothing is
    // attached; the caller has to add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off keeps the layout parameters the parent would
    // supply, and the manual addView below then does the attaching; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.trail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrailItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the lookup that
    // failed, skipping the constructor call.
    missingId: {
      id = R.id.mActivity;
      // findChildViewById hands back the view as the variable's declared type, so a child with
      // this id but a different class fails with ClassCastException instead of reaching the
      // missing-id message.
      AppCompatTextView mActivity = ViewBindings.findChildViewById(rootView, id);
      if (mActivity == null) {
        break missingId;
      }

      id = R.id.mBatchNumber;
      AppCompatTextView mBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (mBatchNumber == null) {
        break missingId;
      }

      id = R.id.mCostPrice;
      AppCompatTextView mCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (mCostPrice == null) {
        break missingId;
      }

      id = R.id.mCostPriceLabel;
      AppCompatTextView mCostPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mCostPriceLabel == null) {
        break missingId;
      }

      // The first of three LinearLayout lookups; it follows the same break rule as the text views,
      // so a missing container is reported just like a missing label.
      id = R.id.mCostPriceLayout;
      LinearLayout mCostPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCostPriceLayout == null) {
        break missingId;
      }

      id = R.id.mProductName;
      AppCompatTextView mProductName = ViewBindings.findChildViewById(rootView, id);
      if (mProductName == null) {
        break missingId;
      }

      id = R.id.mQuantityAfter;
      AppCompatTextView mQuantityAfter = ViewBindings.findChildViewById(rootView, id);
      if (mQuantityAfter == null) {
        break missingId;
      }

      id = R.id.mQuantityBefore;
      AppCompatTextView mQuantityBefore = ViewBindings.findChildViewById(rootView, id);
      if (mQuantityBefore == null) {
        break missingId;
      }

      id = R.id.mSellingPrice;
      AppCompatTextView mSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (mSellingPrice == null) {
        break missingId;
      }

      id = R.id.mSellingPriceLabel;
      AppCompatTextView mSellingPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mSellingPriceLabel == null) {
        break missingId;
      }

      id = R.id.mSellingPriceLayout;
      LinearLayout mSellingPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSellingPriceLayout == null) {
        break missingId;
      }

      id = R.id.mTimeStamp;
      AppCompatTextView mTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (mTimeStamp == null) {
        break missingId;
      }

      id = R.id.mUser;
      AppCompatTextView mUser = ViewBindings.findChildViewById(rootView, id);
      if (mUser == null) {
        break missingId;
      }

      id = R.id.mWholesalePrice;
      AppCompatTextView mWholesalePrice = ViewBindings.findChildViewById(rootView, id);
      if (mWholesalePrice == null) {
        break missingId;
      }

      id = R.id.mWholesalePriceLabel;
      AppCompatTextView mWholesalePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mWholesalePriceLabel == null) {
        break missingId;
      }

      // Sixteenth and last lookup; if only this view is missing, fifteen lookups succeed first and
      // the message names mWholesalePriceLayout.
      id = R.id.mWholesalePriceLayout;
      LinearLayout mWholesalePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mWholesalePriceLayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if the root is
      // not a CardView.
      return new TrailItemBinding((CardView) rootView, mActivity, mBatchNumber, mCostPrice,
          mCostPriceLabel, mCostPriceLayout, mProductName, mQuantityAfter, mQuantityBefore,
          mSellingPrice, mSellingPriceLabel, mSellingPriceLayout, mTimeStamp, mUser, mWholesalePrice,
          mWholesalePriceLabel, mWholesalePriceLayout);
    }
    // getResourceName gives the package:type/entry form, so when the first lookup fails the
    // message is "Missing required view with ID: " followed by a name ending in id/mActivity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
