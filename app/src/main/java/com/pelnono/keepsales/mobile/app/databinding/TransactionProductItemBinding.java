/*
 * Binds the three text views of the transaction_product_item layout, whose root is a
 * ConstraintLayout. The inflate methods inflate that layout and pass its root to bind. bind finds
 * each text view by ID and builds the binding through the private constructor only when all three
 * are present; otherwise it throws, naming the first absent ID.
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

public final class TransactionProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mDiscountValueText;

  @NonNull
  public final AppCompatTextView mNamePriceText;

  @NonNull
  public final AppCompatTextView mQuantityBatchText;

  /**
   * Private, so a binding exists only after bind has found all three text views.
   */
  private TransactionProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mDiscountValueText, @NonNull AppCompatTextView mNamePriceText,
      @NonNull AppCompatTextView mQuantityBatchText) {
    this.rootView = rootView;
    this.mDiscountValueText = mDiscountValueText;
    this.mNamePriceText = mNamePriceText;
    this.mQuantityBatchText = mQuantityBatchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, when asked, is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order mDiscountValueText, mNamePriceText, mQuantityBatchText. The first
    // null breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.mDiscountValueText;
      AppCompatTextView mDiscountValueText = ViewBindings.findChildViewById(rootView, id);
      if (mDiscountValueText == null) {
        break missingId;
      }

      id = R.id.mNamePriceText;
      AppCompatTextView mNamePriceText = ViewBindings.findChildViewById(rootView, id);
      if (mNamePriceText == null) {
        break missingId;
      }

      id = R.id.mQuantityBatchText;
      AppCompatTextView mQuantityBatchText = ViewBindings.findChildViewById(rootView, id);
      if (mQuantityBatchText == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TransactionProductItemBinding((ConstraintLayout) rootView, mDiscountValueText,
          mNamePriceText, mQuantityBatchText);
    }
    // Resolves the failed ID to its resource name, so the NullPointerException names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
