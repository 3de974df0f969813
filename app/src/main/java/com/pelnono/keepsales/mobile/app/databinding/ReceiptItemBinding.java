/*
 * Holds typed references to the views of the receipt_item layout, so callers use fields instead of
 * repeated findViewById calls. Both inflate overloads end in bind. bind looks up each required id
 * under the root, then either passes every view to the private constructor or throws, naming the
 * first id it could not find. All fields are final and set once, so a binding reflects the view
 * tree as it was when bind ran.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

/**
 * One instance belongs to one inflated view tree; if that tree is replaced, build a new binding
 * with bind.
 */
public final class ReceiptItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so the ViewBinding contract is the single way to
   * reach the root ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View rather than a text view, so only generic View methods such as visibility
   * or background apply to it.
   */
  @NonNull
  public final View mAmountLine;

  @NonNull
  public final AppCompatTextView mAmountPaid;

  @NonNull
  public final AppCompatTextView mAmountPaidLabel;

  @NonNull
  public final AppCompatTextView mBalance;

  @NonNull
  public final AppCompatTextView mBalanceLabel;

  @NonNull
  public final AppCompatTextView mBusinessName;

  @NonNull
  public final AppCompatTextView mContact;

  @NonNull
  public final AppCompatTextView mDate;

  @NonNull
  public final AppCompatTextView mItem;

  @NonNull
  public final AppCompatTextView mLocation;

  @NonNull
  public final AppCompatTextView mOverallTotal;

  @NonNull
  public final AppCompatTextView mOverallTotalLabel;

  @NonNull
  public final AppCompatTextView mPrice;

  @NonNull
  public final AppCompatTextView mProductName;

  @NonNull
  public final AppCompatTextView mProductPrice;

  @NonNull
  public final AppCompatTextView mProductQty;

  @NonNull
  public final AppCompatTextView mProductSubTotal;

  @NonNull
  public final AppCompatTextView mQty;

  @NonNull
  public final AppCompatTextView mReceiptNumber;

  @NonNull
  public final AppCompatTextView mSubTotal;

  @NonNull
  public final AppCompatTextView mSubTotalLabel;

  @NonNull
  public final AppCompatTextView mSubTotalValue;

  @NonNull
  public final AppCompatTextView mTinNumber;

  /**
   * Like mAmountLine, this is a plain View with no text methods.
   */
  @NonNull
  public final View mTopLine;

  @NonNull
  public final AppCompatTextView mVat;

  @NonNull
  public final AppCompatTextView mVatLabel;

  /**
   * Private so that bind, which rejects every null lookup first, is the only way in; every
   * argument is non-null by the time it arrives here.
   */
  private ReceiptItemBinding(@NonNull ConstraintLayout rootView, @NonNull View mAmountLine,
      @NonNull AppCompatTextView mAmountPaid, @NonNull AppCompatTextView mAmountPaidLabel,
      @NonNull AppCompatTextView mBalance, @NonNull AppCompatTextView mBalanceLabel,
      @NonNull AppCompatTextView mBusinessName, @NonNull AppCompatTextView mContact,
      @NonNull AppCompatTextView mDate, @NonNull AppCompatTextView mItem,
      @NonNull AppCompatTextView mLocation, @NonNull AppCompatTextView mOverallTotal,
      @NonNull AppCompatTextView mOverallTotalLabel, @NonNull AppCompatTextView mPrice,
      @NonNull AppCompatTextView mProductName, @NonNull AppCompatTextView mProductPrice,
      @NonNull AppCompatTextView mProductQty, @NonNull AppCompatTextView mProductSubTotal,
      @NonNull AppCompatTextView mQty, @NonNull AppCompatTextView mReceiptNumber,
      @NonNull AppCompatTextView mSubTotal, @NonNull AppCompatTextView mSubTotalLabel,
      @NonNull AppCompatTextView mSubTotalValue, @NonNull AppCompatTextView mTinNumber,
      @NonNull View mTopLine, @NonNull AppCompatTextView mVat,
      @NonNull AppCompatTextView mVatLabel) {
    this.rootView = rootView;
    this.mAmountLine = mAmountLine;
    this.mAmountPaid = mAmountPaid;
    this.mAmountPaidLabel = mAmountPaidLabel;
    this.mBalance = mBalance;
    this.mBalanceLabel = mBalanceLabel;
    this.mBusinessName = mBusinessName;
    this.mContact = mContact;
    this.mDate = mDate;
    this.mItem = mItem;
    this.mLocation = mLocation;
    this.mOverallTotal = mOverallTotal;
    this.mOverallTotalLabel = mOverallTotalLabel;
    this.mPrice = mPrice;
    this.mProductName = mProductName;
    this.mProductPrice = mProductPrice;
    this.mProductQty = mProductQty;
    this.mProductSubTotal = mProductSubTotal;
    this.mQty = mQty;
    this.mReceiptNumber = mReceiptNumber;
    this.mSubTotal = mSubTotal;
    this.mSubTotalLabel = mSubTotalLabel;
    this.mSubTotalValue = mSubTotalValue;
    this.mTinNumber = mTinNumber;
    this.mTopLine = mTopLine;
    this.mVat = mVat;
    this.mVatLabel = mVatLabel;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view a caller places on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
   * until it is added somewhere.
   */
  @NonNull
  public static ReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params can be resolved against it;
   * attaching is done separately with addView. When attachToParent is true, parent must be
   * non-null, otherwise addView throws NullPointerException.
   */
  @NonNull
  public static ReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, LayoutInflater would return parent instead of
    // the layout's own root, and bind expects the layout's root.
    View root = inflater.inflate(R.layout.receipt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child id in a fixed order. The labeled block lets any failed lookup
   * jump straight to the error path while id still holds the id that failed. Example: if mDate is
   * absent, the lookups from mAmountLine through mContact succeed, id becomes R.id.mDate, the
   * lookup returns null, and the break skips the constructor so the exception names that id. Only
   * the first missing id is reported, even if several are absent.
   */
  @NonNull
  public static ReceiptItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup rather than inlined, because its last value is what the error
    // message after the block reports.
    int id;
    missingId: {
      id = R.id.mAmountLine;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when the id is absent.
      View mAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (mAmountLine == null) {
        break missingId;
      }

      id = R.id.mAmountPaid;
      AppCompatTextView mAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (mAmountPaid == null) {
        break missingId;
      }

      id = R.id.mAmountPaidLabel;
      AppCompatTextView mAmountPaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (mAmountPaidLabel == null) {
        break missingId;
      }

      id = R.id.mBalance;
      AppCompatTextView mBalance = ViewBindings.findChildViewById(rootView, id);
      if (mBalance == null) {
        break missingId;
      }

      id = R.id.mBalanceLabel;
      AppCompatTextView mBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mBalanceLabel == null) {
        break missingId;
      }

      id = R.id.mBusinessName;
      AppCompatTextView mBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (mBusinessName == null) {
        break missingId;
      }

      id = R.id.mContact;
      AppCompatTextView mContact = ViewBindings.findChildViewById(rootView, id);
      if (mContact == null) {
        break missingId;
      }

      id = R.id.mDate;
      AppCompatTextView mDate = ViewBindings.findChildViewById(rootView, id);
      if (mDate == null) {
        break missingId;
      }

      id = R.id.mItem;
      AppCompatTextView mItem = ViewBindings.findChildViewById(rootView, id);
      if (mItem == null) {
        break missingId;
      }

      id = R.id.mLocation;
      AppCompatTextView mLocation = ViewBindings.findChildViewById(rootView, id);
      if (mLocation == null) {
        break missingId;
      }

      id = R.id.mOverallTotal;
      AppCompatTextView mOverallTotal = ViewBindings.findChildViewById(rootView, id);
      if (mOverallTotal == null) {
        break missingId;
      }

      id = R.id.mOverallTotalLabel;
      AppCompatTextView mOverallTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (mOverallTotalLabel == null) {
        break missingId;
      }

      id = R.id.mPrice;
      AppCompatTextView mPrice = ViewBindings.findChildViewById(rootView, id);
      if (mPrice == null) {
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

      id = R.id.mProductSubTotal;
      AppCompatTextView mProductSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (mProductSubTotal == null) {
        break missingId;
      }

      id = R.id.mQty;
      AppCompatTextView mQty = ViewBindings.findChildViewById(rootView, id);
      if (mQty == null) {
        break missingId;
      }

      id = R.id.mReceiptNumber;
      AppCompatTextView mReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (mReceiptNumber == null) {
        break missingId;
      }

      id = R.id.mSubTotal;
      AppCompatTextView mSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (mSubTotal == null) {
        break missingId;
      }

      id = R.id.mSubTotalLabel;
      AppCompatTextView mSubTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (mSubTotalLabel == null) {
        break missingId;
      }

      id = R.id.mSubTotalValue;
      AppCompatTextView mSubTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (mSubTotalValue == null) {
        break missingId;
      }

      id = R.id.mTinNumber;
      AppCompatTextView mTinNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTinNumber == null) {
        break missingId;
      }

      id = R.id.mTopLine;
      View mTopLine = ViewBindings.findChildViewById(rootView, id);
      if (mTopLine == null) {
        break missingId;
      }

      id = R.id.mVat;
      AppCompatTextView mVat = ViewBindings.findChildViewById(rootView, id);
      if (mVat == null) {
        break missingId;
      }

      id = R.id.mVatLabel;
      AppCompatTextView mVatLabel = ViewBindings.findChildViewById(rootView, id);
      if (mVatLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout. It is
      // reached only after all 26 lookups have succeeded, so a wrong root type with a missing
      // child is reported as the missing child.
      return new ReceiptItemBinding((ConstraintLayout) rootView, mAmountLine, mAmountPaid,
          mAmountPaidLabel, mBalance, mBalanceLabel, mBusinessName, mContact, mDate, mItem,
          mLocation, mOverallTotal, mOverallTotalLabel, mPrice, mProductName, mProductPrice,
          mProductQty, mProductSubTotal, mQty, mReceiptNumber, mSubTotal, mSubTotalLabel,
          mSubTotalValue, mTinNumber, mTopLine, mVat, mVatLabel);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // so the message says which view is missing, and NullPointerException is the failure type for
    // a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
