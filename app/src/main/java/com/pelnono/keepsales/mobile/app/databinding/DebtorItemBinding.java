/*
 * Holds typed references to the views of the debtor_item layout, whose root is a CardView. Callers
 * either inflate the layout through one of the inflate overloads or pass an already inflated view
 * to bind. Both paths end in bind, which finds every required child by id and hands them all to
 * the private constructor. If any of the fifteen child ids is absent, bind throws instead of
 * returning a partly filled binding, so every public field of a returned instance is non-null. The
 * instance then exposes only final fields and the root.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

@SuppressWarnings("ALL")
public final class DebtorItemBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; it is the very view passed to bind, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView mAmountRemaining;

  @NonNull
  public final AppCompatTextView mAmountRemainingLabel;

  @NonNull
  public final LinearLayout mAmountRemainingLayout;

  @NonNull
  public final AppCompatTextView mDateCreated;

  @NonNull
  public final AppCompatTextView mDueAmount;

  @NonNull
  public final AppCompatTextView mDueAmountLabel;

  @NonNull
  public final LinearLayout mDueAmountLayout;

  @NonNull
  public final AppCompatTextView mLastUpdated;

  @NonNull
  public final ImageButton mMenuButton;

  @NonNull
  public final AppCompatTextView mName;

  @NonNull
  public final AppCompatTextView mPhone;

  @NonNull
  public final AppCompatTextView mTotalPaid;

  @NonNull
  public final AppCompatTextView mTotalPaidLabel;

  @NonNull
  public final LinearLayout mTotalPaidLayout;

  @NonNull
  public final AppCompatTextView mTransactionID;

  /**
   * Private, so an instance can only come from bind, which has already checked each argument for
   * null before calling it.
   */
  private DebtorItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView mAmountRemaining,
      @NonNull AppCompatTextView mAmountRemainingLabel,
      @NonNull LinearLayout mAmountRemainingLayout, @NonNull AppCompatTextView mDateCreated,
      @NonNull AppCompatTextView mDueAmount, @NonNull AppCompatTextView mDueAmountLabel,
      @NonNull LinearLayout mDueAmountLayout, @NonNull AppCompatTextView mLastUpdated,
      @NonNull ImageButton mMenuButton, @NonNull AppCompatTextView mName,
      @NonNull AppCompatTextView mPhone, @NonNull AppCompatTextView mTotalPaid,
      @NonNull AppCompatTextView mTotalPaidLabel, @NonNull LinearLayout mTotalPaidLayout,
      @NonNull AppCompatTextView mTransactionID) {
    this.rootView = rootView;
    this.mAmountRemaining = mAmountRemaining;
    this.mAmountRemainingLabel = mAmountRemainingLabel;
    this.mAmountRemainingLayout = mAmountRemainingLayout;
    this.mDateCreated = mDateCreated;
    this.mDueAmount = mDueAmount;
    this.mDueAmountLabel = mDueAmountLabel;
    this.mDueAmountLayout = mDueAmountLayout;
    this.mLastUpdated = mLastUpdated;
    this.mMenuButton = mMenuButton;
    this.mName = mName;
    this.mPhone = mPhone;
    this.mTotalPaid = mTotalPaid;
    this.mTotalPaidLabel = mTotalPaidLabel;
    this.mTotalPaidLayout = mTotalPaidLayout;
    this.mTransactionID = mTransactionID;
  }

  /**
   * Returns the CardView passed to bind, the ancestor of every bound field; this is the view a
   * caller adds to its own hierarchy.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into layout params; use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static DebtorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebtorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because a true value would make inflate return the
    // parent rather than the CardView, and bind needs the CardView. The parent is still used here
    // to build the root's layout params. If attachToParent is true, parent must not be null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.debtor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebtorItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several ids are missing
    // only the earliest in this sequence is named. For example, a layout lacking both mDueAmount
    // and mPhone reports mDueAmount.
    missingId: {
      id = R.id.mAmountRemaining;
      AppCompatTextView mAmountRemaining = ViewBindings.findChildViewById(rootView, id);
      if (mAmountRemaining == null) {
        break missingId;
      }

      id = R.id.mAmountRemainingLabel;
      AppCompatTextView mAmountRemainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (mAmountRemainingLabel == null) {
        break missingId;
      }

      id = R.id.mAmountRemainingLayout;
      LinearLayout mAmountRemainingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAmountRemainingLayout == null) {
        break missingId;
      }

      id = R.id.mDateCreated;
      AppCompatTextView mDateCreated = ViewBindings.findChildViewById(rootView, id);
      if (mDateCreated == null) {
        break missingId;
      }

      id = R.id.mDueAmount;
      AppCompatTextView mDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (mDueAmount == null) {
        break missingId;
      }

      id = R.id.mDueAmountLabel;
      AppCompatTextView mDueAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (mDueAmountLabel == null) {
        break missingId;
      }

      id = R.id.mDueAmountLayout;
      LinearLayout mDueAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (mDueAmountLayout == null) {
        break missingId;
      }

      id = R.id.mLastUpdated;
      AppCompatTextView mLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (mLastUpdated == null) {
        break missingId;
      }

      id = R.id.mMenuButton;
      ImageButton mMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mMenuButton == null) {
        break missingId;
      }

      id = R.id.mName;
      AppCompatTextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mPhone;
      AppCompatTextView mPhone = ViewBindings.findChildViewById(rootView, id);
      if (mPhone == null) {
        break missingId;
      }

      id = R.id.mTotalPaid;
      AppCompatTextView mTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (mTotalPaid == null) {
        break missingId;
      }

      id = R.id.mTotalPaidLabel;
      AppCompatTextView mTotalPaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTotalPaidLabel == null) {
        break missingId;
      }

      id = R.id.mTotalPaidLayout;
      LinearLayout mTotalPaidLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTotalPaidLayout == null) {
        break missingId;
      }

      id = R.id.mTransactionID;
      AppCompatTextView mTransactionID = ViewBindings.findChildViewById(rootView, id);
      if (mTransactionID == null) {
        break missingId;
      }

      // The CardView cast happens only after every child has been found, so a root of some other
      // type fails here with a ClassCastException rather than with the missing-id error.
      return new DebtorItemBinding((CardView) rootView, mAmountRemaining, mAmountRemainingLabel,
          mAmountRemainingLayout, mDateCreated, mDueAmount, mDueAmountLabel, mDueAmountLayout,
          mLastUpdated, mMenuButton, mName, mPhone, mTotalPaid, mTotalPaidLabel, mTotalPaidLayout,
          mTransactionID);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // exception names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
