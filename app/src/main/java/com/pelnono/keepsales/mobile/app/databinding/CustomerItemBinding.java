/*
 * Binds the customer_item layout, a CardView holding an ImageButton and six text views. inflate
 * builds the card from the layout, and bind collects each child by id. bind calls the private
 * constructor only when all seven are found, and otherwise throws a NullPointerException carrying
 * the name of the first one absent. The root has no field of its own and is reached only through
 * getRoot().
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

public final class CustomerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Plain ImageButton rather than an AppCompat type, so the layout's view with this id must be an
   * ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final AppCompatTextView mBirthDay;

  @NonNull
  public final AppCompatTextView mDeliveryLoc;

  @NonNull
  public final AppCompatTextView mLoyaltyID;

  @NonNull
  public final AppCompatTextView mName;

  @NonNull
  public final AppCompatTextView mOccupation;

  @NonNull
  public final AppCompatTextView mPhone;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private CustomerItemBinding(@NonNull CardView rootView, @NonNull ImageButton editButton,
      @NonNull AppCompatTextView mBirthDay, @NonNull AppCompatTextView mDeliveryLoc,
      @NonNull AppCompatTextView mLoyaltyID, @NonNull AppCompatTextView mName,
      @NonNull AppCompatTextView mOccupation, @NonNull AppCompatTextView mPhone) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.mBirthDay = mBirthDay;
    this.mDeliveryLoc = mDeliveryLoc;
    this.mLoyaltyID = mLoyaltyID;
    this.mName = mName;
    this.mOccupation = mOccupation;
    this.mPhone = mPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card gets no container layout params and is not attached; the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because attaching is done below with addView; parent only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.customer_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the id of the lookup that failed and skips straight past the return
    // to the throw.
    missingId: {
      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.mBirthDay;
      AppCompatTextView mBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (mBirthDay == null) {
        break missingId;
      }

      id = R.id.mDeliveryLoc;
      AppCompatTextView mDeliveryLoc = ViewBindings.findChildViewById(rootView, id);
      if (mDeliveryLoc == null) {
        break missingId;
      }

      id = R.id.mLoyaltyID;
      AppCompatTextView mLoyaltyID = ViewBindings.findChildViewById(rootView, id);
      if (mLoyaltyID == null) {
        break missingId;
      }

      id = R.id.mName;
      AppCompatTextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mOccupation;
      AppCompatTextView mOccupation = ViewBindings.findChildViewById(rootView, id);
      if (mOccupation == null) {
        break missingId;
      }

      id = R.id.mPhone;
      AppCompatTextView mPhone = ViewBindings.findChildViewById(rootView, id);
      if (mPhone == null) {
        break missingId;
      }

      // Runs only after all seven children are found; the cast throws ClassCastException when the
      // root is not a CardView.
      return new CustomerItemBinding((CardView) rootView, editButton, mBirthDay, mDeliveryLoc,
          mLoyaltyID, mName, mOccupation, mPhone);
    }
    // Example: if editButton, mBirthDay, mDeliveryLoc and mLoyaltyID are found but mName is not,
    // id is R.id.mName and the message names id/mName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
