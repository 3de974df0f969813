/*
 * Binds the customer_menu_item layout, a CoordinatorLayout holding a close button, a sheet layout,
 * a title, a plain View and two text views named as buttons. inflate creates the tree and passes
 * its root to bind. bind runs six id lookups and calls the private constructor only if all
 * succeed, otherwise it throws a NullPointerException naming the first missing id.
 * mCoordinatorLayout is the root itself rather than a looked-up child, so it and getRoot() return
 * the same object.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class CustomerMenuItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Typed as AppCompatTextView despite its name, so the layout's view with this id must be a text
   * view, and click handling is attached to that text view.
   */
  @NonNull
  public final AppCompatTextView editButton;

  /**
   * Same object as rootView, because bind casts the root into this field.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  /**
   * Also an AppCompatTextView, with the same type requirement on the layout as editButton.
   */
  @NonNull
  public final AppCompatTextView sendSMSReminderButton;

  @NonNull
  public final View view;

  /**
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private CustomerMenuItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView editButton,
      @NonNull CoordinatorLayout mCoordinatorLayout, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView sendSMSReminderButton,
      @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editButton = editButton;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.sendSMSReminderButton = sendSMSReminderButton;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.customer_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break from any failed lookup skips the return, leaving id at the id that was not found.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      AppCompatTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // findChildViewById does not search the root itself, so the root is cast here; a root of
      // another class throws ClassCastException.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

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

      id = R.id.sendSMSReminderButton;
      AppCompatTextView sendSMSReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSMSReminderButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast a second time for the rootView
      // parameter.
      return new CustomerMenuItemBinding((CoordinatorLayout) rootView, closeButton, editButton,
          mCoordinatorLayout, mSheetLayout, mTitle, sendSMSReminderButton, view);
    }
    // Example: if closeButton, editButton, mSheetLayout and mTitle are found but
    // sendSMSReminderButton is not, id is R.id.sendSMSReminderButton and the message ends in
    // id/sendSMSReminderButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
