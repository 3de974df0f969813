/*
 * Gives typed references to the edit-customer screen's views, either by inflating the layout or by
 * binding a view tree that already exists. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It either returns a binding holding all of them or throws
 * NullPointerException naming the first id it could not find. The included toolbar is bound
 * through its own binding class, and the layout root doubles as parentLayout.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * View references for the activity_edit_customer layout. Every field is non-null once an instance
 * exists, because the only way to build one is bind(), which fails on the first view it cannot
 * find.
 */
public final class ActivityEditCustomerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the object passed to setContentView or added to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextInputEditText editTextCustomerName;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextLocation;

  @NonNull
  public final TextInputEditText editTextOccupation;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final TextInputEditText editTextWhatsappPhone;

  /**
   * The same object as rootView, exposed under the root's own id.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatSpinner spinnerDay;

  @NonNull
  public final AppCompatSpinner spinnerMonth;

  /**
   * A nested binding rather than a View. The toolbar's own views are reached through it.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  /**
   * Private, and called only from bind after every lookup has succeeded. That is why no argument
   * can be null.
   */
  private ActivityEditCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull TextInputEditText editTextCustomerName, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextLocation, @NonNull TextInputEditText editTextOccupation,
      @NonNull TextInputEditText editTextPhone, @NonNull TextInputEditText editTextWhatsappPhone,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatSpinner spinnerDay, @NonNull AppCompatSpinner spinnerMonth,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.editTextCustomerName = editTextCustomerName;
    this.editTextEmail = editTextEmail;
    this.editTextLocation = editTextLocation;
    this.editTextOccupation = editTextOccupation;
    this.editTextPhone = editTextPhone;
    this.editTextWhatsappPhone = editTextWhatsappPhone;
    this.parentLayout = parentLayout;
    this.saveButton = saveButton;
    this.spinnerDay = spinnerDay;
    this.spinnerMonth = spinnerMonth;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * The same ConstraintLayout object that parentLayout holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_* attributes, and the view comes back
   * unattached for the caller to set as content.
   */
  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself. The parent is only used
    // to build the root's LayoutParams, and attaching is done below so bind() gets the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_customer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_edit_customer layout. Lookups search its
   * descendants, and each view's type is fixed by the assignment target.
   */
  @NonNull
  public static ActivityEditCustomerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // Every break jumps to the throw after this block. The block finishes normally only through
    // the return.
    missingId: {
      // The lookup order decides which id is reported. If both saveButton and spinnerDay are
      // absent, the message names saveButton, because it is checked first.
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.editTextCustomerName;
      TextInputEditText editTextCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerName == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextLocation;
      TextInputEditText editTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextLocation == null) {
        break missingId;
      }

      id = R.id.editTextOccupation;
      TextInputEditText editTextOccupation = ViewBindings.findChildViewById(rootView, id);
      if (editTextOccupation == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextWhatsappPhone;
      TextInputEditText editTextWhatsappPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextWhatsappPhone == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.spinnerDay;
      AppCompatSpinner spinnerDay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDay == null) {
        break missingId;
      }

      id = R.id.spinnerMonth;
      AppCompatSpinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The include tag's root is fetched as a plain View and then handed to the toolbar's own
      // binding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar's binding does its own checks, so a fault inside the included layout is
      // reported from there rather than from here.
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      // rootView is cast again for the private root field, so rootView and parentLayout refer to
      // one object.
      return new ActivityEditCustomerBinding((ConstraintLayout) rootView, bottomNavigation,
          editTextCustomerName, editTextEmail, editTextLocation, editTextOccupation, editTextPhone,
          editTextWhatsappPhone, parentLayout, saveButton, spinnerDay, spinnerMonth,
          binding_toolbarLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here turns a mismatch between layout and binding into one immediate error at bind
    // time, instead of a null view later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
