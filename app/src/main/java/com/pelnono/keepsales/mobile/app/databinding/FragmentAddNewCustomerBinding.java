/*
 * Binds the add-new-customer form layout to typed fields. inflate builds the tree from
 * R.layout.fragment_add_new_customer and passes it to bind. bind finds two buttons, nine cards,
 * six text inputs, two spinners and eleven text views below the root, then stores them with the
 * root in a new instance. The root must be a NestedScrollView and is exposed twice, through
 * getRoot() and through mParentLayout. Lookups run in a fixed order and stop at the first view
 * that is absent; its resource name goes into a thrown NullPointerException, so a binding with
 * only some views set is never returned.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class FragmentAddNewCustomerBinding implements ViewBinding {
  /**
   * Backs getRoot(); it holds the same object as mParentLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton mAddButton;

  /**
   * mCard0 through mCard8 are nine separate fields, each found by its own id; no card is derived
   * from another or looked up by index.
   */
  @NonNull
  public final CardView mCard0;

  @NonNull
  public final CardView mCard1;

  @NonNull
  public final CardView mCard2;

  @NonNull
  public final CardView mCard3;

  @NonNull
  public final CardView mCard4;

  @NonNull
  public final CardView mCard5;

  @NonNull
  public final CardView mCard6;

  @NonNull
  public final CardView mCard7;

  @NonNull
  public final CardView mCard8;

  @NonNull
  public final AppCompatButton mClearButton;

  /**
   * The six text input fields are each found separately; bind only checks that they exist and
   * reads no text from them.
   */
  @NonNull
  public final TextInputEditText mEditTextCustomerName;

  @NonNull
  public final TextInputEditText mEditTextEmail;

  @NonNull
  public final TextInputEditText mEditTextLocation;

  @NonNull
  public final TextInputEditText mEditTextOccupation;

  @NonNull
  public final TextInputEditText mEditTextPhone;

  @NonNull
  public final TextInputEditText mEditTextWhatsappPhone;

  /**
   * This is the root view itself, not a child: bind fills it by casting the root rather than by a
   * lookup, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final NestedScrollView mParentLayout;

  /**
   * The day and month spinners are only located here; no adapter or selection is set on them.
   */
  @NonNull
  public final AppCompatSpinner mSpinnerDay;

  @NonNull
  public final AppCompatSpinner mSpinnerMonth;

  @NonNull
  public final AppCompatTextView mSubTitle;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTvBirthday;

  @NonNull
  public final AppCompatTextView mTvDay;

  @NonNull
  public final AppCompatTextView mTvDeliveryLocation;

  @NonNull
  public final AppCompatTextView mTvEmail;

  @NonNull
  public final AppCompatTextView mTvMonth;

  @NonNull
  public final AppCompatTextView mTvName;

  @NonNull
  public final AppCompatTextView mTvOccupation;

  @NonNull
  public final AppCompatTextView mTvPhone;

  @NonNull
  public final AppCompatTextView mTvWhatsappPhone;

  /**
   * Private, so instances come only from bind; all thirty-two arguments have already been checked
   * for null or taken from the cast root.
   */
  private FragmentAddNewCustomerBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton mAddButton, @NonNull CardView mCard0, @NonNull CardView mCard1,
      @NonNull CardView mCard2, @NonNull CardView mCard3, @NonNull CardView mCard4,
      @NonNull CardView mCard5, @NonNull CardView mCard6, @NonNull CardView mCard7,
      @NonNull CardView mCard8, @NonNull AppCompatButton mClearButton,
      @NonNull TextInputEditText mEditTextCustomerName, @NonNull TextInputEditText mEditTextEmail,
      @NonNull TextInputEditText mEditTextLocation, @NonNull TextInputEditText mEditTextOccupation,
      @NonNull TextInputEditText mEditTextPhone, @NonNull TextInputEditText mEditTextWhatsappPhone,
      @NonNull NestedScrollView mParentLayout, @NonNull AppCompatSpinner mSpinnerDay,
      @NonNull AppCompatSpinner mSpinnerMonth, @NonNull AppCompatTextView mSubTitle,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView mTvBirthday,
      @NonNull AppCompatTextView mTvDay, @NonNull AppCompatTextView mTvDeliveryLocation,
      @NonNull AppCompatTextView mTvEmail, @NonNull AppCompatTextView mTvMonth,
      @NonNull AppCompatTextView mTvName, @NonNull AppCompatTextView mTvOccupation,
      @NonNull AppCompatTextView mTvPhone, @NonNull AppCompatTextView mTvWhatsappPhone) {
    this.rootView = rootView;
    this.mAddButton = mAddButton;
    this.mCard0 = mCard0;
    this.mCard1 = mCard1;
    this.mCard2 = mCard2;
    this.mCard3 = mCard3;
    this.mCard4 = mCard4;
    this.mCard5 = mCard5;
    this.mCard6 = mCard6;
    this.mCard7 = mCard7;
    this.mCard8 = mCard8;
    this.mClearButton = mClearButton;
    this.mEditTextCustomerName = mEditTextCustomerName;
    this.mEditTextEmail = mEditTextEmail;
    this.mEditTextLocation = mEditTextLocation;
    this.mEditTextOccupation = mEditTextOccupation;
    this.mEditTextPhone = mEditTextPhone;
    this.mEditTextWhatsappPhone = mEditTextWhatsappPhone;
    this.mParentLayout = mParentLayout;
    this.mSpinnerDay = mSpinnerDay;
    this.mSpinnerMonth = mSpinnerMonth;
    this.mSubTitle = mSubTitle;
    this.mTitle = mTitle;
    this.mTvBirthday = mTvBirthday;
    this.mTvDay = mTvDay;
    this.mTvDeliveryLocation = mTvDeliveryLocation;
    this.mTvEmail = mTvEmail;
    this.mTvMonth = mTvMonth;
    this.mTvName = mTvName;
    this.mTvOccupation = mTvOccupation;
    this.mTvPhone = mTvPhone;
    this.mTvWhatsappPhone = mTvWhatsappPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater, but attaching is done separately below. This way the root
    // can get layout parameters suited to that parent without being added to it yet.
    View root = inflater.inflate(R.layout.fragment_add_new_customer, parent, false);
    // When attachToParent is true, the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id of the view that was not found.
    missingId: {
      // Lookups run in the order the fields are declared, and the first miss wins. For example, if
      // both mCard3 and mTvName were absent, bind would stop at mCard3 and report only that name.
      id = R.id.mAddButton;
      AppCompatButton mAddButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddButton == null) {
        break missingId;
      }

      id = R.id.mCard0;
      CardView mCard0 = ViewBindings.findChildViewById(rootView, id);
      if (mCard0 == null) {
        break missingId;
      }

      id = R.id.mCard1;
      CardView mCard1 = ViewBindings.findChildViewById(rootView, id);
      if (mCard1 == null) {
        break missingId;
      }

      id = R.id.mCard2;
      CardView mCard2 = ViewBindings.findChildViewById(rootView, id);
      if (mCard2 == null) {
        break missingId;
      }

      id = R.id.mCard3;
      CardView mCard3 = ViewBindings.findChildViewById(rootView, id);
      if (mCard3 == null) {
        break missingId;
      }

      id = R.id.mCard4;
      CardView mCard4 = ViewBindings.findChildViewById(rootView, id);
      if (mCard4 == null) {
        break missingId;
      }

      id = R.id.mCard5;
      CardView mCard5 = ViewBindings.findChildViewById(rootView, id);
      if (mCard5 == null) {
        break missingId;
      }

      id = R.id.mCard6;
      CardView mCard6 = ViewBindings.findChildViewById(rootView, id);
      if (mCard6 == null) {
        break missingId;
      }

      id = R.id.mCard7;
      CardView mCard7 = ViewBindings.findChildViewById(rootView, id);
      if (mCard7 == null) {
        break missingId;
      }

      id = R.id.mCard8;
      CardView mCard8 = ViewBindings.findChildViewById(rootView, id);
      if (mCard8 == null) {
        break missingId;
      }

      id = R.id.mClearButton;
      AppCompatButton mClearButton = ViewBindings.findChildViewById(rootView, id);
      if (mClearButton == null) {
        break missingId;
      }

      id = R.id.mEditTextCustomerName;
      TextInputEditText mEditTextCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextCustomerName == null) {
        break missingId;
      }

      id = R.id.mEditTextEmail;
      TextInputEditText mEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextEmail == null) {
        break missingId;
      }

      id = R.id.mEditTextLocation;
      TextInputEditText mEditTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextLocation == null) {
        break missingId;
      }

      id = R.id.mEditTextOccupation;
      TextInputEditText mEditTextOccupation = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextOccupation == null) {
        break missingId;
      }

      id = R.id.mEditTextPhone;
      TextInputEditText mEditTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextPhone == null) {
        break missingId;
      }

      id = R.id.mEditTextWhatsappPhone;
      TextInputEditText mEditTextWhatsappPhone = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextWhatsappPhone == null) {
        break missingId;
      }

      // This step does no lookup, because the root is reused as mParentLayout. id keeps
      // R.id.mEditTextWhatsappPhone until the next assignment. That does no harm, because no break
      // can happen before id is set again.
      NestedScrollView mParentLayout = (NestedScrollView) rootView;

      id = R.id.mSpinnerDay;
      AppCompatSpinner mSpinnerDay = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerDay == null) {
        break missingId;
      }

      id = R.id.mSpinnerMonth;
      AppCompatSpinner mSpinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerMonth == null) {
        break missingId;
      }

      id = R.id.mSubTitle;
      AppCompatTextView mSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mSubTitle == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mTvBirthday;
      AppCompatTextView mTvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (mTvBirthday == null) {
        break missingId;
      }

      id = R.id.mTvDay;
      AppCompatTextView mTvDay = ViewBindings.findChildViewById(rootView, id);
      if (mTvDay == null) {
        break missingId;
      }

      id = R.id.mTvDeliveryLocation;
      AppCompatTextView mTvDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (mTvDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.mTvEmail;
      AppCompatTextView mTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (mTvEmail == null) {
        break missingId;
      }

      id = R.id.mTvMonth;
      AppCompatTextView mTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (mTvMonth == null) {
        break missingId;
      }

      id = R.id.mTvName;
      AppCompatTextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvOccupation;
      AppCompatTextView mTvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (mTvOccupation == null) {
        break missingId;
      }

      id = R.id.mTvPhone;
      AppCompatTextView mTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (mTvPhone == null) {
        break missingId;
      }

      id = R.id.mTvWhatsappPhone;
      AppCompatTextView mTvWhatsappPhone = ViewBindings.findChildViewById(rootView, id);
      if (mTvWhatsappPhone == null) {
        break missingId;
      }

      // This cast repeats the one used for mParentLayout, so both fields hold the same
      // NestedScrollView; a root of any other type would already have thrown ClassCastException at
      // the earlier cast.
      return new FragmentAddNewCustomerBinding((NestedScrollView) rootView, mAddButton, mCard0,
          mCard1, mCard2, mCard3, mCard4, mCard5, mCard6, mCard7, mCard8, mClearButton,
          mEditTextCustomerName, mEditTextEmail, mEditTextLocation, mEditTextOccupation,
          mEditTextPhone, mEditTextWhatsappPhone, mParentLayout, mSpinnerDay, mSpinnerMonth,
          mSubTitle, mTitle, mTvBirthday, mTvDay, mTvDeliveryLocation, mTvEmail, mTvMonth, mTvName,
          mTvOccupation, mTvPhone, mTvWhatsappPhone);
    }
    // The numeric id is turned into a "package:type/entry" name. A missing day spinner, for
    // example, is reported as "...:id/mSpinnerDay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
