/*
 * Wraps the stock_alert_item layout, whose root is a CardView, holding its product text views and
 * a menu ImageButton. inflate builds the tree and passes it to bind. bind looks up six children by
 * id in a fixed order and stops at the first one missing, throwing NullPointerException with its
 * resource name. Only after all six are found is the root cast and the binding constructed.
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

public final class StockAlertItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView mBatchNumber;

  @NonNull
  public final ImageButton mMenuButton;

  @NonNull
  public final AppCompatTextView mProductName;

  @NonNull
  public final AppCompatTextView mProductNotes;

  @NonNull
  public final AppCompatTextView mProductPrice;

  @NonNull
  public final AppCompatTextView mStockStatusLevel;

  private StockAlertItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView mBatchNumber,
      @NonNull ImageButton mMenuButton, @NonNull AppCompatTextView mProductName,
      @NonNull AppCompatTextView mProductNotes, @NonNull AppCompatTextView mProductPrice,
      @NonNull AppCompatTextView mStockStatusLevel) {
    this.rootView = rootView;
    this.mBatchNumber = mBatchNumber;
    this.mMenuButton = mMenuButton;
    this.mProductName = mProductName;
    this.mProductNotes = mProductNotes;
    this.mProductPrice = mProductPrice;
    this.mStockStatusLevel = mStockStatusLevel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StockAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding is done explicitly afterwards, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stock_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockAlertItemBinding bind(@NonNull View rootView) {
    // Remembers which id was being searched, for the error message.
    int id;
    missingId: {
      // The order of lookups decides which view is reported. If mBatchNumber and mMenuButton exist
      // but mProductName does not, the break leaves id at R.id.mProductName and the later views
      // are never checked.
      id = R.id.mBatchNumber;
      AppCompatTextView mBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (mBatchNumber == null) {
        break missingId;
      }

      id = R.id.mMenuButton;
      ImageButton mMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mMenuButton == null) {
        break missingId;
      }

      id = R.id.mProductName;
      AppCompatTextView mProductName = ViewBindings.findChildViewById(rootView, id);
      if (mProductName == null) {
        break missingId;
      }

      id = R.id.mProductNotes;
      AppCompatTextView mProductNotes = ViewBindings.findChildViewById(rootView, id);
      if (mProductNotes == null) {
        break missingId;
      }

      id = R.id.mProductPrice;
      AppCompatTextView mProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (mProductPrice == null) {
        break missingId;
      }

      id = R.id.mStockStatusLevel;
      AppCompatTextView mStockStatusLevel = ViewBindings.findChildViewById(rootView, id);
      if (mStockStatusLevel == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded, so a wrong root type
      // shows up as ClassCastException only when all six children are present.
      return new StockAlertItemBinding((CardView) rootView, mBatchNumber, mMenuButton, mProductName,
          mProductNotes, mProductPrice, mStockStatusLevel);
    }
    // getResourceName maps the id back to its name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
