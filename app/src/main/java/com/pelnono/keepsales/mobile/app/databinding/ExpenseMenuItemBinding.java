/*
 * Binds the expense_menu_item layout, a CoordinatorLayout root holding a sheet with a title, a
 * close button and edit and delete entries. The inflate overloads build the tree and call bind,
 * which looks up six children by id and casts the root for mParentLayout. Any missing child ends
 * bind with an exception that names its id, so a constructed binding has every field set.
 * Listeners on the entries are left to the caller.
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

public final class ExpenseMenuItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Both action entries are typed as AppCompatTextView, so callers get the TextView API, not a
   * Button's, without a cast.
   */
  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final AppCompatTextView editButton;

  /**
   * Set from the root itself rather than by an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final View view;

  private ExpenseMenuItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView deleteButton,
      @NonNull AppCompatTextView editButton, @NonNull CoordinatorLayout mParentLayout,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatTextView mTitle, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.mParentLayout = mParentLayout;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree comes back detached and the root's layout_ attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView call below,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.expense_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records its id before the lookup, so the break names the first view in this order
    // that is absent; with editButton and mTitle both missing, editButton is reported.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      AppCompatTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // Cast after the first three lookups succeed; a root that is not a CoordinatorLayout throws
      // ClassCastException here, before mSheetLayout, mTitle and view are checked.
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. deleteButton and editButton share a type, so
      // their positions in this call are all that keeps them apart.
      return new ExpenseMenuItemBinding((CoordinatorLayout) rootView, closeButton, deleteButton,
          editButton, mParentLayout, mSheetLayout, mTitle, view);
    }
    // Reached only through a break; getResourceName converts the failing id into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
