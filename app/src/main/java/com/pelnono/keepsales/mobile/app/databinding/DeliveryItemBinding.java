/*
 * Holds typed references to the views of the delivery row layout, a smaller set than the history
 * row, with a single product price in place of cost, selling and total amounts. Callers reach it
 * through inflate or bind. inflate builds the view tree from R.layout.delivery_item and hands the
 * root to bind, which looks up each required child by id and either returns the filled holder or
 * throws, naming the first id it could not find. Once built, the object only exposes those
 * references and the root.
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

public final class DeliveryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by bind with the root view itself, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout mChildLayout;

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
  public final AppCompatTextView mLastUpdated;

  @NonNull
  public final AppCompatImageButton mMenuButton;

  @NonNull
  public final CardView mParentLayout;

  @NonNull
  public final AppCompatTextView mPhoneNumber;

  @NonNull
  public final AppCompatTextView mPickupTime;

  @NonNull
  public final AppCompatTextView mProductName;

  @NonNull
  public final AppCompatTextView mProductPrice;

  /**
   * Private, so bind is the only way to get an instance, and every reference has been checked for
   * null first.
   */
  private DeliveryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mChildLayout,
      @NonNull AppCompatTextView mCustomerName, @NonNull AppCompatTextView mDeliveryAddress,
      @NonNull AppCompatTextView mDeliveryDate, @NonNull AppCompatTextView mDeliveryID,
      @NonNull AppCompatTextView mDeliveryStatus, @NonNull AppCompatTextView mLastUpdated,
      @NonNull AppCompatImageButton mMenuButton, @NonNull CardView mParentLayout,
      @NonNull AppCompatTextView mPhoneNumber, @NonNull AppCompatTextView mPickupTime,
      @NonNull AppCompatTextView mProductName, @NonNull AppCompatTextView mProductPrice) {
    this.rootView = rootView;
    this.mChildLayout = mChildLayout;
    this.mCustomerName = mCustomerName;
    this.mDeliveryAddress = mDeliveryAddress;
    this.mDeliveryDate = mDeliveryDate;
    this.mDeliveryID = mDeliveryID;
    this.mDeliveryStatus = mDeliveryStatus;
    this.mLastUpdated = mLastUpdated;
    this.mMenuButton = mMenuButton;
    this.mParentLayout = mParentLayout;
    this.mPhoneNumber = mPhoneNumber;
    this.mPickupTime = mPickupTime;
    this.mProductName = mProductName;
    this.mProductPrice = mProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent makes addView throw. With false, the parent only
   * guides the layout params the inflater builds for the root.
   */
  @NonNull
  public static DeliveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written and stop at the first null, leaving that id in id. For
   * example, a row with every view except mPickupTime reports mPickupTime only after the nine
   * lookups before it succeed.
   */
  @NonNull
  public static DeliveryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws a ClassCastException before any lookup when the inflated root is not a
      // LinearLayout.
      LinearLayout mChildLayout1 = (LinearLayout) rootView;

      id = R.id.mCustomerName;
      // Only descendants of rootView are searched, so the root's own id never satisfies a lookup.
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

      id = R.id.mLastUpdated;
      AppCompatTextView mLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (mLastUpdated == null) {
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

      id = R.id.mProductPrice;
      AppCompatTextView mProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (mProductPrice == null) {
        break missingId;
      }

      return new DeliveryItemBinding((LinearLayout) rootView, mChildLayout1, mCustomerName,
          mDeliveryAddress, mDeliveryDate, mDeliveryID, mDeliveryStatus, mLastUpdated, mMenuButton,
          mParentLayout, mPhoneNumber, mPickupTime, mProductName, mProductPrice);
    }
    // Reached only by a break; id is the first missing view, turned into its full resource name
    // for the message. For example, when the price view is absent the message ends in
    // ":id/mProductPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
