/*
 * Binds the views of the reciept_link_item layout, whose root is a CoordinatorLayout, to typed
 * fields. Both inflate overloads inflate without attaching, optionally add the root to a parent,
 * then call bind. bind checks each required id under the root and either builds the binding or
 * throws, naming the first one missing. The fields hold that layout's spinners, progress bars,
 * text views and buttons, and nothing in the class changes them after construction.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

/**
 * One instance maps one inflated tree, and two of its references, rootView and mCoordinatorLayout,
 * point to the same view.
 */
public final class RecieptLinkItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final LinearLayout layoutTermsConditions;

  @NonNull
  public final CardView mCard;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final AppCompatTextView mReceiptLinkTitle;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar receiptTypeProgressBar;

  @NonNull
  public final AppCompatTextView receiptTypeTV;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatSpinner spinnerReceiptType;

  @NonNull
  public final AppCompatSpinner spinnerTermsConditions;

  @NonNull
  public final ProgressBar termsConditionsProgressBar;

  @NonNull
  public final AppCompatTextView termsConditionsTV;

  /**
   * Typed as a plain View, so only generic View methods apply to it.
   */
  @NonNull
  public final View view;

  /**
   * Private so that construction goes through bind, which has already rejected every null lookup.
   */
  private RecieptLinkItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull LinearLayout layoutTermsConditions,
      @NonNull CardView mCard, @NonNull CoordinatorLayout mCoordinatorLayout,
      @NonNull AppCompatTextView mReceiptLinkTitle, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar receiptTypeProgressBar, @NonNull AppCompatTextView receiptTypeTV,
      @NonNull AppCompatButton sendButton, @NonNull AppCompatSpinner spinnerReceiptType,
      @NonNull AppCompatSpinner spinnerTermsConditions,
      @NonNull ProgressBar termsConditionsProgressBar, @NonNull AppCompatTextView termsConditionsTV,
      @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layoutTermsConditions = layoutTermsConditions;
    this.mCard = mCard;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mReceiptLinkTitle = mReceiptLinkTitle;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.progressBar = progressBar;
    this.receiptTypeProgressBar = receiptTypeProgressBar;
    this.receiptTypeTV = receiptTypeTV;
    this.sendButton = sendButton;
    this.spinnerReceiptType = spinnerReceiptType;
    this.spinnerTermsConditions = spinnerTermsConditions;
    this.termsConditionsProgressBar = termsConditionsProgressBar;
    this.termsConditionsTV = termsConditionsTV;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecieptLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   * Passing parent to the inflater with attachToRoot false still lets the root's layout params be
   * read against it, while root stays the layout's own root view.
   */
  @NonNull
  public static RecieptLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reciept_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order inside the labeled block. The first null lookup
   * breaks out with id still set to that id, so only that one is reported. Example: if
   * receiptTypeTV is absent, the ids from closeButton through receiptTypeProgressBar resolve, id
   * becomes R.id.receiptTypeTV, and the exception names it.
   */
  @NonNull
  public static RecieptLinkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layoutTermsConditions;
      LinearLayout layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsConditions == null) {
        break missingId;
      }

      id = R.id.mCard;
      CardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      // The root cast sits in the middle of the lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException only after closeButton, layoutTermsConditions and mCard were all
      // found.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mReceiptLinkTitle;
      AppCompatTextView mReceiptLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (mReceiptLinkTitle == null) {
        break missingId;
      }

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.receiptTypeProgressBar;
      ProgressBar receiptTypeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (receiptTypeProgressBar == null) {
        break missingId;
      }

      id = R.id.receiptTypeTV;
      AppCompatTextView receiptTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (receiptTypeTV == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.spinnerReceiptType;
      AppCompatSpinner spinnerReceiptType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReceiptType == null) {
        break missingId;
      }

      id = R.id.spinnerTermsConditions;
      AppCompatSpinner spinnerTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTermsConditions == null) {
        break missingId;
      }

      id = R.id.termsConditionsProgressBar;
      ProgressBar termsConditionsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsProgressBar == null) {
        break missingId;
      }

      id = R.id.termsConditionsTV;
      AppCompatTextView termsConditionsTV = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTV == null) {
        break missingId;
      }

      id = R.id.view;
      // Like the other lookups, this searches below rootView, so an id set only on the root itself
      // would not be found here.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new RecieptLinkItemBinding((CoordinatorLayout) rootView, closeButton,
          layoutTermsConditions, mCard, mCoordinatorLayout, mReceiptLinkTitle, mSheetLayout, mTitle,
          progressBar, receiptTypeProgressBar, receiptTypeTV, sendButton, spinnerReceiptType,
          spinnerTermsConditions, termsConditionsProgressBar, termsConditionsTV, view);
    }
    // Reached only through a break. getResourceName gives the readable name of the last id set, so
    // the message points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
