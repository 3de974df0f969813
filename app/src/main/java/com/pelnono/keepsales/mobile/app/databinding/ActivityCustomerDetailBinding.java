/*
 * Wraps the view tree of R.layout.activity_customer_detail, whose root is a ConstraintLayout
 * holding an app bar, a toolbar, an image, a floating button, a bottom navigation bar and many
 * text views, so callers reach each one through a typed field. The two inflate overloads build the
 * tree and pass its root to bind; bind resolves all 27 children by id, casts the root, and only
 * then calls the private constructor with every view. The binding is filled completely or not at
 * all: the first absent child stops bind with an exception naming that id.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Fields are public and final, assigned only in the constructor; rootView stays private and is
 * exposed through getRoot.
 */
public final class ActivityCustomerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The ten label fields and the eleven fields ending in TV are all AppCompatTextView; the binding
   * only holds them and sets no text on any of them.
   */
  @NonNull
  public final AppCompatTextView birthDayTV;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatTextView createdAtTV;

  @NonNull
  public final AppCompatImageView customerDetailImg;

  @NonNull
  public final AppCompatTextView customerIDTV;

  @NonNull
  public final AppCompatTextView deliveryLocTV;

  @NonNull
  public final FloatingActionButton editButton;

  @NonNull
  public final AppCompatTextView emailTV;

  @NonNull
  public final AppCompatTextView labelBirthDay;

  @NonNull
  public final AppCompatTextView labelCreatedAt;

  @NonNull
  public final AppCompatTextView labelCustomerID;

  @NonNull
  public final AppCompatTextView labelDeliveryLoc;

  @NonNull
  public final AppCompatTextView labelEmail;

  @NonNull
  public final AppCompatTextView labelName;

  @NonNull
  public final AppCompatTextView labelOccupation;

  @NonNull
  public final AppCompatTextView labelPhone;

  @NonNull
  public final AppCompatTextView labelUpdatedAt;

  @NonNull
  public final AppCompatTextView labelWhatsappPhone;

  @NonNull
  public final AppCompatTextView nameTV;

  @NonNull
  public final AppCompatTextView occupationTV;

  /**
   * Refers to the root view itself, not a child, so it and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView phoneTV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView transactionDetailsTV;

  @NonNull
  public final AppCompatTextView updatedAtTV;

  @NonNull
  public final AppCompatTextView whatsappPhoneTV;

  /**
   * Takes 29 arguments by position, 21 of them AppCompatTextView, so a swapped pair of text views
   * would still compile; the argument list in bind has to follow this parameter order exactly.
   */
  private ActivityCustomerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatTextView birthDayTV,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatTextView createdAtTV, @NonNull AppCompatImageView customerDetailImg,
      @NonNull AppCompatTextView customerIDTV, @NonNull AppCompatTextView deliveryLocTV,
      @NonNull FloatingActionButton editButton, @NonNull AppCompatTextView emailTV,
      @NonNull AppCompatTextView labelBirthDay, @NonNull AppCompatTextView labelCreatedAt,
      @NonNull AppCompatTextView labelCustomerID, @NonNull AppCompatTextView labelDeliveryLoc,
      @NonNull AppCompatTextView labelEmail, @NonNull AppCompatTextView labelName,
      @NonNull AppCompatTextView labelOccupation, @NonNull AppCompatTextView labelPhone,
      @NonNull AppCompatTextView labelUpdatedAt, @NonNull AppCompatTextView labelWhatsappPhone,
      @NonNull AppCompatTextView nameTV, @NonNull AppCompatTextView occupationTV,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatTextView phoneTV,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView transactionDetailsTV,
      @NonNull AppCompatTextView updatedAtTV, @NonNull AppCompatTextView whatsappPhoneTV) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.birthDayTV = birthDayTV;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.createdAtTV = createdAtTV;
    this.customerDetailImg = customerDetailImg;
    this.customerIDTV = customerIDTV;
    this.deliveryLocTV = deliveryLocTV;
    this.editButton = editButton;
    this.emailTV = emailTV;
    this.labelBirthDay = labelBirthDay;
    this.labelCreatedAt = labelCreatedAt;
    this.labelCustomerID = labelCustomerID;
    this.labelDeliveryLoc = labelDeliveryLoc;
    this.labelEmail = labelEmail;
    this.labelName = labelName;
    this.labelOccupation = labelOccupation;
    this.labelPhone = labelPhone;
    this.labelUpdatedAt = labelUpdatedAt;
    this.labelWhatsappPhone = labelWhatsappPhone;
    this.nameTV = nameTV;
    this.occupationTV = occupationTV;
    this.parentLayout = parentLayout;
    this.phoneTV = phoneTV;
    this.toolbar = toolbar;
    this.transactionDetailsTV = transactionDetailsTV;
    this.updatedAtTV = updatedAtTV;
    this.whatsappPhoneTV = whatsappPhoneTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and nothing is
    // attached, so the caller places the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout root rather
    // than the parent; the parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_customer_detail, parent, false);
    // Attaching happens here instead; parent must be non-null when attachToParent is true, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // Children are checked in field-name order and the first null ends the block, so later ids go
    // unchecked; if both labelEmail and nameTV are absent, the message names labelEmail.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Each result is cast to the declared type at assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      id = R.id.birthDayTV;
      AppCompatTextView birthDayTV = ViewBindings.findChildViewById(rootView, id);
      if (birthDayTV == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.createdAtTV;
      AppCompatTextView createdAtTV = ViewBindings.findChildViewById(rootView, id);
      if (createdAtTV == null) {
        break missingId;
      }

      id = R.id.customerDetailImg;
      AppCompatImageView customerDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailImg == null) {
        break missingId;
      }

      id = R.id.customerIDTV;
      AppCompatTextView customerIDTV = ViewBindings.findChildViewById(rootView, id);
      if (customerIDTV == null) {
        break missingId;
      }

      id = R.id.deliveryLocTV;
      AppCompatTextView deliveryLocTV = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocTV == null) {
        break missingId;
      }

      id = R.id.editButton;
      FloatingActionButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.emailTV;
      AppCompatTextView emailTV = ViewBindings.findChildViewById(rootView, id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.labelBirthDay;
      AppCompatTextView labelBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (labelBirthDay == null) {
        break missingId;
      }

      id = R.id.labelCreatedAt;
      AppCompatTextView labelCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (labelCreatedAt == null) {
        break missingId;
      }

      id = R.id.labelCustomerID;
      AppCompatTextView labelCustomerID = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomerID == null) {
        break missingId;
      }

      id = R.id.labelDeliveryLoc;
      AppCompatTextView labelDeliveryLoc = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryLoc == null) {
        break missingId;
      }

      id = R.id.labelEmail;
      AppCompatTextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.labelName;
      AppCompatTextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelOccupation;
      AppCompatTextView labelOccupation = ViewBindings.findChildViewById(rootView, id);
      if (labelOccupation == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      AppCompatTextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.labelUpdatedAt;
      AppCompatTextView labelUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (labelUpdatedAt == null) {
        break missingId;
      }

      id = R.id.labelWhatsappPhone;
      AppCompatTextView labelWhatsappPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelWhatsappPhone == null) {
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

      // Sits between the occupationTV and phoneTV lookups following name order; the root is cast,
      // not searched, because findChildViewById looks only among descendants, and a root that is
      // not a ConstraintLayout throws ClassCastException here even if every later child exists.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.phoneTV;
      AppCompatTextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      // Expects androidx.appcompat.widget.Toolbar specifically; a platform android.widget.Toolbar
      // with this id would fail the cast at this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transactionDetailsTV;
      AppCompatTextView transactionDetailsTV = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailsTV == null) {
        break missingId;
      }

      id = R.id.updatedAtTV;
      AppCompatTextView updatedAtTV = ViewBindings.findChildViewById(rootView, id);
      if (updatedAtTV == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 27 children were found and the root cast
      // succeeded.
      id = R.id.whatsappPhoneTV;
      AppCompatTextView whatsappPhoneTV = ViewBindings.findChildViewById(rootView, id);
      if (whatsappPhoneTV == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the first argument and parentLayout
      // are the same root view, passed twice.
      return new ActivityCustomerDetailBinding((ConstraintLayout) rootView, appBar, birthDayTV,
          bottomNavigation, collapsingToolbar, createdAtTV, customerDetailImg, customerIDTV,
          deliveryLocTV, editButton, emailTV, labelBirthDay, labelCreatedAt, labelCustomerID,
          labelDeliveryLoc, labelEmail, labelName, labelOccupation, labelPhone, labelUpdatedAt,
          labelWhatsappPhone, nameTV, occupationTV, parentLayout, phoneTV, toolbar,
          transactionDetailsTV, updatedAtTV, whatsappPhoneTV);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the
    // package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
