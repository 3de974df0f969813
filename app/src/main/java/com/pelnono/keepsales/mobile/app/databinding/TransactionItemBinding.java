/*
 * Holds typed references to eleven views inside a card: ten text views and one ImageButton.
 * inflate creates the card from its layout and forwards it to bind, which looks up each child in a
 * fixed order and returns a holder only when all eleven are present; otherwise it throws, naming
 * the first absent one. Fields are final and set only in the private constructor.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView mCustomer;

  /**
   * The one child that is not a text view; it is still required, so bind throws if it is absent.
   */
  @NonNull
  public final ImageButton mMenuButton;

  @NonNull
  public final AppCompatTextView mPaymentMethod;

  @NonNull
  public final AppCompatTextView mProductDiscount;

  @NonNull
  public final AppCompatTextView mProductMargin;

  @NonNull
  public final AppCompatTextView mProductName;

  @NonNull
  public final AppCompatTextView mProductQuantity;

  @NonNull
  public final AppCompatTextView mProductStatus;

  @NonNull
  public final AppCompatTextView mProductTimeStamp;

  @NonNull
  public final AppCompatTextView mProductTotalAmount;

  @NonNull
  public final AppCompatTextView mTransactionID;

  /**
   * Reached only from bind after every lookup succeeds, so no field is ever null.
   */
  private TransactionItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView mCustomer,
      @NonNull ImageButton mMenuButton, @NonNull AppCompatTextView mPaymentMethod,
      @NonNull AppCompatTextView mProductDiscount, @NonNull AppCompatTextView mProductMargin,
      @NonNull AppCompatTextView mProductName, @NonNull AppCompatTextView mProductQuantity,
      @NonNull AppCompatTextView mProductStatus, @NonNull AppCompatTextView mProductTimeStamp,
      @NonNull AppCompatTextView mProductTotalAmount, @NonNull AppCompatTextView mTransactionID) {
    this.rootView = rootView;
    this.mCustomer = mCustomer;
    this.mMenuButton = mMenuButton;
    this.mPaymentMethod = mPaymentMethod;
    this.mProductDiscount = mProductDiscount;
    this.mProductMargin = mProductMargin;
    this.mProductName = mProductName;
    this.mProductQuantity = mProductQuantity;
    this.mProductStatus = mProductStatus;
    this.mProductTimeStamp = mProductTimeStamp;
    this.mProductTotalAmount = mProductTotalAmount;
    this.mTransactionID = mTransactionID;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to take layout parameters from and the
    // card is not attached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by hand below; the parent still
    // supplies layout parameters, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break carries the failing id out of the block and past the
    // constructor call.
    missingId: {
      id = R.id.mCustomer;
      AppCompatTextView mCustomer = ViewBindings.findChildViewById(rootView, id);
      if (mCustomer == null) {
        break missingId;
      }

      id = R.id.mMenuButton;
      // Typed as ImageButton; a child with this id of another class fails with ClassCastException
      // here instead of reaching the missing-id message.
      ImageButton mMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mMenuButton == null) {
        break missingId;
      }

      id = R.id.mPaymentMethod;
      AppCompatTextView mPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mPaymentMethod == null) {
        break missingId;
      }

      id = R.id.mProductDiscount;
      AppCompatTextView mProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (mProductDiscount == null) {
        break missingId;
      }

      id = R.id.mProductMargin;
      AppCompatTextView mProductMargin = ViewBindings.findChildViewById(rootView, id);
      if (mProductMargin == null) {
        break missingId;
      }

      id = R.id.mProductName;
      AppCompatTextView mProductName = ViewBindings.findChildViewById(rootView, id);
      if (mProductName == null) {
        break missingId;
      }

      id = R.id.mProductQuantity;
      AppCompatTextView mProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (mProductQuantity == null) {
        break missingId;
      }

      id = R.id.mProductStatus;
      AppCompatTextView mProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (mProductStatus == null) {
        break missingId;
      }

      id = R.id.mProductTimeStamp;
      AppCompatTextView mProductTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (mProductTimeStamp == null) {
        break missingId;
      }

      id = R.id.mProductTotalAmount;
      AppCompatTextView mProductTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (mProductTotalAmount == null) {
        break missingId;
      }

      // Last of eleven lookups; with mCustomer and mTransactionID both missing, only mCustomer is
      // reported because the block breaks at the first lookup.
      id = R.id.mTransactionID;
      AppCompatTextView mTransactionID = ViewBindings.findChildViewById(rootView, id);
      if (mTransactionID == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new TransactionItemBinding((CardView) rootView, mCustomer, mMenuButton, mPaymentMethod,
          mProductDiscount, mProductMargin, mProductName, mProductQuantity, mProductStatus,
          mProductTimeStamp, mProductTotalAmount, mTransactionID);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message ends
    // in something like id/mMenuButton rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
