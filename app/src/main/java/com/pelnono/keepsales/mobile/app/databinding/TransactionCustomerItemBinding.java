/*
 * Holds typed references to five text views under a ConstraintLayout. inflate builds the root from
 * its layout and passes it to bind; bind resolves locationTV, loyaltyIDTV, nameTV, occupationTV
 * and phoneTV in that order and returns a holder only when all five exist, otherwise it throws.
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

public final class TransactionCustomerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView locationTV;

  @NonNull
  public final AppCompatTextView loyaltyIDTV;

  @NonNull
  public final AppCompatTextView nameTV;

  @NonNull
  public final AppCompatTextView occupationTV;

  @NonNull
  public final AppCompatTextView phoneTV;

  /**
   * Only bind calls this, after all five lookups succeed, so each stored view is non-null.
   */
  private TransactionCustomerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView locationTV, @NonNull AppCompatTextView loyaltyIDTV,
      @NonNull AppCompatTextView nameTV, @NonNull AppCompatTextView occupationTV,
      @NonNull AppCompatTextView phoneTV) {
    this.rootView = rootView;
    this.locationTV = locationTV;
    this.loyaltyIDTV = loyaltyIDTV;
    this.nameTV = nameTV;
    this.occupationTV = occupationTV;
    this.phoneTV = phoneTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionCustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionCustomerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attachment is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_customer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionCustomerItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of lookups decides which name is reported: with nameTV and phoneTV both absent,
    // the block breaks at nameTV, phoneTV is never searched for, and id still holds nameTV's id
    // for the message.
    missingId: {
      id = R.id.locationTV;
      AppCompatTextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.loyaltyIDTV;
      AppCompatTextView loyaltyIDTV = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyIDTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      AppCompatTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.occupationTV;
      AppCompatTextView occupationTV = ViewBindings.findChildViewById(rootView, id);
      if (occupationTV == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      AppCompatTextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TransactionCustomerItemBinding((ConstraintLayout) rootView, locationTV,
          loyaltyIDTV, nameTV, occupationTV, phoneTV);
    }
    // The resource name, not the raw integer id, goes into the message, so the report reads like
    // an id name ending in /nameTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
