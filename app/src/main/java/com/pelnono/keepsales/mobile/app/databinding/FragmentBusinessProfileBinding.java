/*
 * Binds the business profile form layout to typed fields. inflate builds the tree from
 * R.layout.fragment_business_profile and hands it to bind, which finds one card, four text inputs,
 * a save button and five text views below the root. The root must be a NestedScrollView and is
 * exposed both through getRoot() and as mParentLayout. bind stops at the first view it cannot find
 * and throws a NullPointerException naming it, so every field of a returned binding is non-null.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class FragmentBusinessProfileBinding implements ViewBinding {
  /**
   * Backs getRoot(); it holds the same object as mParentLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView mCard0;

  @NonNull
  public final TextInputEditText mEditTextBusinessName;

  @NonNull
  public final TextInputEditText mEditTextEmail;

  @NonNull
  public final TextInputEditText mEditTextLocation;

  @NonNull
  public final TextInputEditText mEditTextPhone;

  /**
   * This is the root view itself, filled by a cast in bind rather than by a lookup, so it always
   * equals getRoot().
   */
  @NonNull
  public final NestedScrollView mParentLayout;

  @NonNull
  public final AppCompatButton mSaveButton;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTvEmail;

  @NonNull
  public final AppCompatTextView mTvLocation;

  @NonNull
  public final AppCompatTextView mTvName;

  @NonNull
  public final AppCompatTextView mTvPhone;

  /**
   * Private, so instances come only from bind, which has already checked each child view for null.
   */
  private FragmentBusinessProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView mCard0, @NonNull TextInputEditText mEditTextBusinessName,
      @NonNull TextInputEditText mEditTextEmail, @NonNull TextInputEditText mEditTextLocation,
      @NonNull TextInputEditText mEditTextPhone, @NonNull NestedScrollView mParentLayout,
      @NonNull AppCompatButton mSaveButton, @NonNull AppCompatTextView mTitle,
      @NonNull AppCompatTextView mTvEmail, @NonNull AppCompatTextView mTvLocation,
      @NonNull AppCompatTextView mTvName, @NonNull AppCompatTextView mTvPhone) {
    this.rootView = rootView;
    this.mCard0 = mCard0;
    this.mEditTextBusinessName = mEditTextBusinessName;
    this.mEditTextEmail = mEditTextEmail;
    this.mEditTextLocation = mEditTextLocation;
    this.mEditTextPhone = mEditTextPhone;
    this.mParentLayout = mParentLayout;
    this.mSaveButton = mSaveButton;
    this.mTitle = mTitle;
    this.mTvEmail = mTvEmail;
    this.mTvLocation = mTvLocation;
    this.mTvName = mTvName;
    this.mTvPhone = mTvPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root get layout parameters suited to that
    // parent; adding it to the parent happens only in the next step.
    View root = inflater.inflate(R.layout.fragment_business_profile, parent, false);
    // When attachToParent is true, the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id of the view that was not found.
    missingId: {
      // The first missing view in this order is the one reported. For example, if both mCard0 and
      // mTvPhone were absent, the message would name only mCard0.
      id = R.id.mCard0;
      CardView mCard0 = ViewBindings.findChildViewById(rootView, id);
      if (mCard0 == null) {
        break missingId;
      }

      id = R.id.mEditTextBusinessName;
      TextInputEditText mEditTextBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextBusinessName == null) {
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

      id = R.id.mEditTextPhone;
      TextInputEditText mEditTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextPhone == null) {
        break missingId;
      }

      // This step does no lookup, because the root is reused here. id keeps R.id.mEditTextPhone
      // until it is reassigned for mSaveButton, and no break can happen in between.
      NestedScrollView mParentLayout = (NestedScrollView) rootView;

      id = R.id.mSaveButton;
      AppCompatButton mSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (mSaveButton == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mTvEmail;
      AppCompatTextView mTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (mTvEmail == null) {
        break missingId;
      }

      id = R.id.mTvLocation;
      AppCompatTextView mTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (mTvLocation == null) {
        break missingId;
      }

      id = R.id.mTvName;
      AppCompatTextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvPhone;
      AppCompatTextView mTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (mTvPhone == null) {
        break missingId;
      }

      // This cast matches the earlier one for mParentLayout; a root that is not a NestedScrollView
      // would already have thrown ClassCastException there.
      return new FragmentBusinessProfileBinding((NestedScrollView) rootView, mCard0,
          mEditTextBusinessName, mEditTextEmail, mEditTextLocation, mEditTextPhone, mParentLayout,
          mSaveButton, mTitle, mTvEmail, mTvLocation, mTvName, mTvPhone);
    }
    // The numeric id is turned into a "package:type/entry" name. A missing save button, for
    // example, is reported as "...:id/mSaveButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
