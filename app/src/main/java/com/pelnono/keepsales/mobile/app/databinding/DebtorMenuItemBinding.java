/*
 * Holds typed references to the views of the debtor_menu_item layout, rooted in a
 * CoordinatorLayout. Both inflate overloads end in bind, which looks up each required child by id
 * in turn and throws on the first one not found. A returned binding therefore never holds a null
 * field. mParentLayout is not looked up: it is the root itself, so it and getRoot return the same
 * object.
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

@SuppressWarnings("ALL")
public final class DebtorMenuItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView mAddDeposit;

  @NonNull
  public final AppCompatTextView mDeleteDebt;

  @NonNull
  public final AppCompatTextView mMarkPaid;

  /**
   * Same instance as rootView; bind assigns it by casting the root, not by searching for an id.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mViewProduct;

  @NonNull
  public final AppCompatTextView sendSMSReminderButton;

  /**
   * Typed as a plain View, so a widget of any type carrying this id satisfies bind.
   */
  @NonNull
  public final View view;

  private DebtorMenuItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView mAddDeposit,
      @NonNull AppCompatTextView mDeleteDebt, @NonNull AppCompatTextView mMarkPaid,
      @NonNull CoordinatorLayout mParentLayout, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView mViewProduct,
      @NonNull AppCompatTextView sendSMSReminderButton, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mAddDeposit = mAddDeposit;
    this.mDeleteDebt = mDeleteDebt;
    this.mMarkPaid = mMarkPaid;
    this.mParentLayout = mParentLayout;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.mViewProduct = mViewProduct;
    this.sendSMSReminderButton = sendSMSReminderButton;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebtorMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebtorMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the CoordinatorLayout itself; attaching is
    // done by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.debtor_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebtorMenuItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in the order below, and the first absent one is the one reported. A layout
    // missing both mAddDeposit and view names only mAddDeposit.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mAddDeposit;
      AppCompatTextView mAddDeposit = ViewBindings.findChildViewById(rootView, id);
      if (mAddDeposit == null) {
        break missingId;
      }

      id = R.id.mDeleteDebt;
      AppCompatTextView mDeleteDebt = ViewBindings.findChildViewById(rootView, id);
      if (mDeleteDebt == null) {
        break missingId;
      }

      id = R.id.mMarkPaid;
      AppCompatTextView mMarkPaid = ViewBindings.findChildViewById(rootView, id);
      if (mMarkPaid == null) {
        break missingId;
      }

      // Taken from the root without a search, so it can never trigger the missing-id path. Because
      // the cast runs before the later lookups, a root that is not a CoordinatorLayout throws
      // ClassCastException even when later ids are also missing.
      CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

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

      id = R.id.mViewProduct;
      AppCompatTextView mViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (mViewProduct == null) {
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

      return new DebtorMenuItemBinding((CoordinatorLayout) rootView, closeButton, mAddDeposit,
          mDeleteDebt, mMarkPaid, mParentLayout, mSheetLayout, mTitle, mViewProduct,
          sendSMSReminderButton, view);
    }
    // id still holds the value assigned just before the break, so the message names exactly the
    // view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
