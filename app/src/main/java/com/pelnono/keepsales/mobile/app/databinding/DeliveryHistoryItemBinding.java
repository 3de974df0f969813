/*
 * Gives typed, non-null access to the views of the delivery history row layout, so callers can
 * fill in a row without looking views up by id themselves. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated root to bind. Both paths
 * end in bind, which resolves every required child by id and builds the holder only when all are
 * present. The object keeps nothing but those view references, and getRoot returns the
 * LinearLayout that everything else sits under.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

/**
 * The constructor is private, so instances come only from bind, and every field is known to be
 * non-null once a caller holds one.
 */
public final class DeliveryHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind fills this with the root view itself, so this field and getRoot
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mChildLayout;

  @NonNull
  public final AppCompatTextView mCostPrice;

  @NonNull
  public final AppCompatTextView mCostPriceLabel;

  @NonNull
  public final LinearLayout mCostPriceLayout;

  @NonNull
  public final AppCompatTextView mCurrentUser;

  @NonNull
  public final AppCompatTextView mCustomerName;

  @NonNull
  public final AppCompatTextView mDeliveryAddress;

  @NonNull
  public final AppCompatTextView mDeliveryDate;

  @NonNull
  public final AppCompatTextView mDeliveryID;

  @NonNull
  public final AppCompatTextView mDeliveryStatus;

  @NonNull
  public final AppCompatTextView mDiscountGiven;

  @NonNull
  public final AppCompatTextView mLastUpdated;

  @NonNull
  public final AppCompatImageButton mMenuButton;

  /**
   * Unlike mChildLayout, this card is looked up by id below the root, so it sits inside the root
   * LinearLayout rather than being the root.
   */
  @NonNull
  public final CardView mParentLayout;

  @NonNull
  public final AppCompatTextView mPaymentMethod;

  @NonNull
  public final AppCompatTextView mPhoneNumber;

  @NonNull
  public final AppCompatTextView mPickupTime;

  @NonNull
  public final AppCompatTextView mProductName;

  @NonNull
  public final AppCompatTextView mSellingPrice;

  @NonNull
  public final AppCompatTextView mSellingPriceLabel;

  @NonNull
  public final LinearLayout mSellingPriceLayout;

  @NonNull
  public final AppCompatTextView mTotalAmount;

  @NonNull
  public final AppCompatTextView mTotalAmountLabel;

  @NonNull
  public final LinearLayout mTotalAmountLayout;

  /**
   * Takes the views in the same order bind resolves them and only stores them; no lookups or
   * checks happen here.
   */
  private DeliveryHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mChildLayout, @NonNull AppCompatTextView mCostPrice,
      @NonNull AppCompatTextView mCostPriceLabel, @NonNull LinearLayout mCostPriceLayout,
      @NonNull AppCompatTextView mCurrentUser, @NonNull AppCompatTextView mCustomerName,
      @NonNull AppCompatTextView mDeliveryAddress, @NonNull AppCompatTextView mDeliveryDate,
      @NonNull AppCompatTextView mDeliveryID, @NonNull AppCompatTextView mDeliveryStatus,
      @NonNull AppCompatTextView mDiscountGiven, @NonNull AppCompatTextView mLastUpdated,
      @NonNull AppCompatImageButton mMenuButton, @NonNull CardView mParentLayout,
      @NonNull AppCompatTextView mPaymentMethod, @NonNull AppCompatTextView mPhoneNumber,
      @NonNull AppCompatTextView mPickupTime, @NonNull AppCompatTextView mProductName,
      @NonNull AppCompatTextView mSellingPrice, @NonNull AppCompatTextView mSellingPriceLabel,
      @NonNull LinearLayout mSellingPriceLayout, @NonNull AppCompatTextView mTotalAmount,
      @NonNull AppCompatTextView mTotalAmountLabel, @NonNull LinearLayout mTotalAmountLayout) {
    this.rootView = rootView;
    this.mChildLayout = mChildLayout;
    this.mCostPrice = mCostPrice;
    this.mCostPriceLabel = mCostPriceLabel;
    this.mCostPriceLayout = mCostPriceLayout;
    this.mCurrentUser = mCurrentUser;
    this.mCustomerName = mCustomerName;
    this.mDeliveryAddress = mDeliveryAddress;
    this.mDeliveryDate = mDeliveryDate;
    this.mDeliveryID = mDeliveryID;
    this.mDeliveryStatus = mDeliveryStatus;
    this.mDiscountGiven = mDiscountGiven;
    this.mLastUpdated = mLastUpdated;
    this.mMenuButton = mMenuButton;
    this.mParentLayout = mParentLayout;
    this.mPaymentMethod = mPaymentMethod;
    this.mPhoneNumber = mPhoneNumber;
    this.mPickupTime = mPickupTime;
    this.mProductName = mProductName;
    this.mSellingPrice = mSellingPrice;
    this.mSellingPriceLabel = mSellingPriceLabel;
    this.mSellingPriceLayout = mSellingPriceLayout;
    this.mTotalAmount = mTotalAmount;
    this.mTotalAmountLabel = mTotalAmountLabel;
    this.mTotalAmountLayout = mTotalAmountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the same object held in mChildLayout.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no container from which to
   * build layout params for the root.
   */
  @NonNull
  public static DeliveryHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent while
    // leaving attachment to the step below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.delivery_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so a layout missing any required id fails at inflation time
    // rather than when a field is first used.
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and stops at the first one absent; id always
   * holds the id being looked up, so the exception below can name it. For example, if mCostPrice
   * and mCostPriceLabel are found but mCostPriceLayout is missing, the block breaks at the third
   * lookup and only that id is reported, even if later ones are missing too.
   */
  @NonNull
  public static DeliveryHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the child layout; this cast throws a ClassCastException, not the
      // missing-view error, when rootView is not a LinearLayout.
      LinearLayout mChildLayout1 = (LinearLayout) rootView;

      id = R.id.mCostPrice;
      // findChildViewById searches only below rootView, so an id set on the root itself would not
      // count as found here.
      AppCompatTextView mCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (mCostPrice == null) {
        break missingId;
      }

      id = R.id.mCostPriceLabel;
      AppCompatTextView mCostPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mCostPriceLabel == null) {
        break missingId;
      }

      id = R.id.mCostPriceLayout;
      LinearLayout mCostPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCostPriceLayout == null) {
        break missingId;
      }

      id = R.id.mCurrentUser;
      AppCompatTextView mCurrentUser = ViewBindings.findChildViewById(rootView, id);
      if (mCurrentUser == null) {
        break missingId;
      }

      id = R.id.mCustomerName;
      AppCompatTextView mCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (mCustomerName == null) {
        break missingId;
      }

      id = R.id.mDeliveryAddress;
      AppCompatTextView mDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (mDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.mDeliveryDate;
      AppCompatTextView mDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (mDeliveryDate == null) {
        break missingId;
      }

      id = R.id.mDeliveryID;
      AppCompatTextView mDeliveryID = ViewBindings.findChildViewById(rootView, id);
      if (mDeliveryID == null) {
        break missingId;
      }

      id = R.id.mDeliveryStatus;
      AppCompatTextView mDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (mDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.mDiscountGiven;
      AppCompatTextView mDiscountGiven = ViewBindings.findChildViewById(rootView, id);
      if (mDiscountGiven == null) {
        break missingId;
      }

      id = R.id.mLastUpdated;
      AppCompatTextView mLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (mLastUpdated == null) {
        break missingId;
      }

      id = R.id.mMenuButton;
      // The result is cast to the variable's type, so a view with this id but of another class
      // fails with a ClassCastException rather than yielding null.
      AppCompatImageButton mMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mMenuButton == null) {
        break missingId;
      }

      id = R.id.mParentLayout;
      CardView mParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mParentLayout == null) {
        break missingId;
      }

      id = R.id.mPaymentMethod;
      AppCompatTextView mPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mPaymentMethod == null) {
        break missingId;
      }

      id = R.id.mPhoneNumber;
      AppCompatTextView mPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneNumber == null) {
        break missingId;
      }

      id = R.id.mPickupTime;
      AppCompatTextView mPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (mPickupTime == null) {
        break missingId;
      }

      id = R.id.mProductName;
      AppCompatTextView mProductName = ViewBindings.findChildViewById(rootView, id);
      if (mProductName == null) {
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

      id = R.id.mTotalAmount;
      AppCompatTextView mTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (mTotalAmount == null) {
        break missingId;
      }

      id = R.id.mTotalAmountLabel;
      AppCompatTextView mTotalAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTotalAmountLabel == null) {
        break missingId;
      }

      // The last of 23 child lookups; reaching the return below means each one succeeded.
      id = R.id.mTotalAmountLayout;
      LinearLayout mTotalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTotalAmountLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mChildLayout, so both fields end up
      // holding the same view.
      return new DeliveryHistoryItemBinding((LinearLayout) rootView, mChildLayout1, mCostPrice,
          mCostPriceLabel, mCostPriceLayout, mCurrentUser, mCustomerName, mDeliveryAddress,
          mDeliveryDate, mDeliveryID, mDeliveryStatus, mDiscountGiven, mLastUpdated, mMenuButton,
          mParentLayout, mPaymentMethod, mPhoneNumber, mPickupTime, mProductName, mSellingPrice,
          mSellingPriceLabel, mSellingPriceLayout, mTotalAmount, mTotalAmountLabel,
          mTotalAmountLayout);
    }
    // Only reached through a break, so id holds the first id not found. For example, a missing
    // cost price view yields "com.pelnono.keepsales.mobile.app:id/mCostPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
