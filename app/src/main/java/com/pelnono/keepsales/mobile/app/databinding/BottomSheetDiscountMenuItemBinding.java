/*
 * Binds the bottom_sheet_discount_menu_item layout to typed, non-null view references. inflate
 * builds the tree and passes its root to bind, which finds each required child by id and hands
 * them to the private constructor, or throws naming the first id not found. The layout supplies
 * four TextView and CardView pairs, for activate, apply, delete and disable, plus mTitle and
 * closeButton. All of them are reached through one binding that shares a single root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class BottomSheetDiscountMenuItemBinding implements ViewBinding {
  /**
   * The view given to bind, held as a LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView mActivateDiscountButton;

  @NonNull
  public final CardView mActivateDiscountCard;

  @NonNull
  public final AppCompatTextView mApplyDiscountButton;

  @NonNull
  public final CardView mApplyDiscountCard;

  @NonNull
  public final AppCompatTextView mDeleteDiscountButton;

  @NonNull
  public final CardView mDeleteDiscountCard;

  @NonNull
  public final AppCompatTextView mDisableDiscountButton;

  @NonNull
  public final CardView mDisableDiscountCard;

  /**
   * Holds the root itself, not a child found by id, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, after each lookup has succeeded, so no argument can be null here.
   */
  private BottomSheetDiscountMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatTextView mActivateDiscountButton,
      @NonNull CardView mActivateDiscountCard,
      @NonNull AppCompatTextView mApplyDiscountButton, @NonNull CardView mApplyDiscountCard,
      @NonNull AppCompatTextView mDeleteDiscountButton, @NonNull CardView mDeleteDiscountCard,
      @NonNull AppCompatTextView mDisableDiscountButton, @NonNull CardView mDisableDiscountCard,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatTextView mTitle, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mActivateDiscountButton = mActivateDiscountButton;
    this.mActivateDiscountCard = mActivateDiscountCard;
    this.mApplyDiscountButton = mApplyDiscountButton;
    this.mApplyDiscountCard = mApplyDiscountCard;
    this.mDeleteDiscountButton = mDeleteDiscountButton;
    this.mDeleteDiscountCard = mDeleteDiscountCard;
    this.mDisableDiscountButton = mDisableDiscountButton;
    this.mDisableDiscountCard = mDisableDiscountCard;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent's layout params; the caller is responsible for placing
   * getRoot() in the hierarchy.
   */
  @NonNull
  public static BottomSheetDiscountMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDiscountMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The explicit addView below does the
    // attaching, and it will throw if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_discount_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each card and its matching TextView are checked as separate ids, so a layout that keeps a card
   * but drops the text view still fails. The LinearLayout cast comes after nine lookups. If any of
   * those nine is absent, a root of the wrong type is reported as a missing view; otherwise it
   * fails with ClassCastException.
   */
  @NonNull
  public static BottomSheetDiscountMenuItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Updating id before every search is what lets the failure path below know which view was
      // not found.
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mActivateDiscountButton;
      AppCompatTextView mActivateDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (mActivateDiscountButton == null) {
        break missingId;
      }

      id = R.id.mActivateDiscountCard;
      CardView mActivateDiscountCard = ViewBindings.findChildViewById(rootView, id);
      if (mActivateDiscountCard == null) {
        break missingId;
      }

      id = R.id.mApplyDiscountButton;
      AppCompatTextView mApplyDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (mApplyDiscountButton == null) {
        break missingId;
      }

      id = R.id.mApplyDiscountCard;
      CardView mApplyDiscountCard = ViewBindings.findChildViewById(rootView, id);
      if (mApplyDiscountCard == null) {
        break missingId;
      }

      id = R.id.mDeleteDiscountButton;
      AppCompatTextView mDeleteDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (mDeleteDiscountButton == null) {
        break missingId;
      }

      id = R.id.mDeleteDiscountCard;
      CardView mDeleteDiscountCard = ViewBindings.findChildViewById(rootView, id);
      if (mDeleteDiscountCard == null) {
        break missingId;
      }

      id = R.id.mDisableDiscountButton;
      AppCompatTextView mDisableDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (mDisableDiscountButton == null) {
        break missingId;
      }

      id = R.id.mDisableDiscountCard;
      CardView mDisableDiscountCard = ViewBindings.findChildViewById(rootView, id);
      if (mDisableDiscountCard == null) {
        break missingId;
      }

      LinearLayout mSheetLayout = (LinearLayout) rootView;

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

      // Reached only after all eleven searched views were found; the root appears twice, as
      // rootView and as mSheetLayout.
      return new BottomSheetDiscountMenuItemBinding((LinearLayout) rootView, closeButton,
          mActivateDiscountButton, mActivateDiscountCard, mApplyDiscountButton, mApplyDiscountCard,
          mDeleteDiscountButton, mDeleteDiscountCard, mDisableDiscountButton, mDisableDiscountCard,
          mSheetLayout, mTitle, view);
    }
    // The message carries the resource name resolved from id, for example one ending in mTitle
    // when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
