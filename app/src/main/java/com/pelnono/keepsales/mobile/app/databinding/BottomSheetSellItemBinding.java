/*
 * Binds the sell-item bottom sheet, which holds three CardView and three text views under a
 * CoordinatorLayout root. inflate creates the view tree, and bind collects seven children by id
 * plus the root by cast, throwing on the first missing one. The object then simply exposes those
 * final references.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

/**
 * Sets no listeners or content; callers attach their own handlers to the cards.
 */
public final class BottomSheetSellItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardSellOnCredit;

  @NonNull
  public final CardView cardWithNoReceipt;

  @NonNull
  public final CardView cardWithReceipt;

  /**
   * Identical to rootView; both come from the same cast of the root in bind.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView noReceiptTV;

  @NonNull
  public final AppCompatTextView sellOnCreditTV;

  @NonNull
  public final AppCompatTextView withReceiptTV;

  /**
   * Argument order must match the call in bind. The three CardView parameters are interchangeable
   * by type, so swapping them compiles but sends clicks to the wrong reference.
   */
  private BottomSheetSellItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardSellOnCredit, @NonNull CardView cardWithNoReceipt,
      @NonNull CardView cardWithReceipt, @NonNull CoordinatorLayout mParentLayout,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatTextView noReceiptTV,
      @NonNull AppCompatTextView sellOnCreditTV, @NonNull AppCompatTextView withReceiptTV) {
    this.rootView = rootView;
    this.cardSellOnCredit = cardSellOnCredit;
    this.cardWithNoReceipt = cardWithNoReceipt;
    this.cardWithReceipt = cardWithReceipt;
    this.mParentLayout = mParentLayout;
    this.mSheetLayout = mSheetLayout;
    this.noReceiptTV = noReceiptTV;
    this.sellOnCreditTV = sellOnCreditTV;
    this.withReceiptTV = withReceiptTV;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root itself, so the returned binding wraps the
   * inflated root. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static BottomSheetSellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_sell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view. For example, with cardSellOnCredit and cardWithNoReceipt
   * present but cardWithReceipt missing, the message names cardWithReceipt.
   */
  @NonNull
  public static BottomSheetSellItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardSellOnCredit;
      CardView cardSellOnCredit = ViewBindings.findChildViewById(rootView, id);
      if (cardSellOnCredit == null) {
        break missingId;
      }

      id = R.id.cardWithNoReceipt;
      CardView cardWithNoReceipt = ViewBindings.findChildViewById(rootView, id);
      if (cardWithNoReceipt == null) {
        break missingId;
      }

      id = R.id.cardWithReceipt;
      CardView cardWithReceipt = ViewBindings.findChildViewById(rootView, id);
      if (cardWithReceipt == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id. A non-CoordinatorLayout root throws
      // ClassCastException after the three card lookups.
      CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.noReceiptTV;
      AppCompatTextView noReceiptTV = ViewBindings.findChildViewById(rootView, id);
      if (noReceiptTV == null) {
        break missingId;
      }

      id = R.id.sellOnCreditTV;
      AppCompatTextView sellOnCreditTV = ViewBindings.findChildViewById(rootView, id);
      if (sellOnCreditTV == null) {
        break missingId;
      }

      id = R.id.withReceiptTV;
      AppCompatTextView withReceiptTV = ViewBindings.findChildViewById(rootView, id);
      if (withReceiptTV == null) {
        break missingId;
      }

      return new BottomSheetSellItemBinding((CoordinatorLayout) rootView, cardSellOnCredit,
          cardWithNoReceipt, cardWithReceipt, mParentLayout, mSheetLayout, noReceiptTV,
          sellOnCreditTV, withReceiptTV);
    }
    // Only reached via a break, so id names the missing view; it is resolved to a full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
