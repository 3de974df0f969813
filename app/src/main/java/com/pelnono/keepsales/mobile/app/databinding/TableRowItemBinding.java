/*
 * Holds typed references to the three text cells of an inflated table row. Callers either inflate
 * the row layout, whose root then goes to bind, or call bind on a view they already have; bind
 * checks all three cells before building the holder, so a binding never has a missing cell.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class TableRowItemBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final AppCompatTextView rowAmount;

  @NonNull
  public final AppCompatTextView rowItem;

  @NonNull
  public final AppCompatTextView rowUnitPrice;

  private TableRowItemBinding(@NonNull TableRow rootView, @NonNull AppCompatTextView rowAmount,
      @NonNull AppCompatTextView rowItem, @NonNull AppCompatTextView rowUnitPrice) {
    this.rootView = rootView;
    this.rowAmount = rowAmount;
    this.rowItem = rowItem;
    this.rowUnitPrice = rowUnitPrice;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout parameters from it; attaching
    // is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.table_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Because id keeps the last id tried, a break leaves the missing one for the message; e.g.
    // with row_amount present and both other cells absent, the break happens at row_item, so
    // row_item is named and row_unit_price is never checked.
    missingId: {
      id = R.id.row_amount;
      AppCompatTextView rowAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowAmount == null) {
        break missingId;
      }

      id = R.id.row_item;
      AppCompatTextView rowItem = ViewBindings.findChildViewById(rootView, id);
      if (rowItem == null) {
        break missingId;
      }

      id = R.id.row_unit_price;
      AppCompatTextView rowUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (rowUnitPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a TableRow.
      return new TableRowItemBinding((TableRow) rootView, rowAmount, rowItem, rowUnitPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
