/*
 * Gives typed, non-null access to the views of the product_menu_item layout, whose root is a
 * CoordinatorLayout holding a sheet with a title, a close image button and ten text buttons. Both
 * inflate overloads build the view tree and hand it to bind, and bind can also be called directly
 * on a root inflated elsewhere. bind finds every required child in a fixed order and builds the
 * object only when all fourteen are found. Otherwise it throws, naming the first absent id. The
 * instance keeps final references taken at bind time and never searches the tree again.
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

/**
 * Instances come only from bind, because the constructor is private; callers use getRoot and the
 * public fields.
 */
public final class ProductMenuItemBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout, so passing a root of any other class fails
   * in bind with ClassCastException before any object exists.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView addStockButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final AppCompatTextView disableButton;

  @NonNull
  public final AppCompatTextView discountButton;

  @NonNull
  public final AppCompatTextView editButton;

  /**
   * The same object as rootView: bind fills it by casting the root instead of searching for an id,
   * so it is the one field that can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView printBarcodeButton;

  @NonNull
  public final AppCompatTextView printTagButton;

  @NonNull
  public final AppCompatTextView salesHistoryButton;

  @NonNull
  public final AppCompatTextView uploadImageButton;

  /**
   * Held as a plain View, so any widget class found under R.id.view is accepted and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView viewProductButton;

  /**
   * Only stores its arguments; bind has already checked each one against null, so every field of a
   * built object is non-null.
   */
  private ProductMenuItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView addStockButton, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatTextView deleteButton, @NonNull AppCompatTextView disableButton,
      @NonNull AppCompatTextView discountButton, @NonNull AppCompatTextView editButton,
      @NonNull CoordinatorLayout mCoordinatorLayout, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView printBarcodeButton,
      @NonNull AppCompatTextView printTagButton, @NonNull AppCompatTextView salesHistoryButton,
      @NonNull AppCompatTextView uploadImageButton, @NonNull View view,
      @NonNull AppCompatTextView viewProductButton) {
    this.rootView = rootView;
    this.addStockButton = addStockButton;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.disableButton = disableButton;
    this.discountButton = discountButton;
    this.editButton = editButton;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.printBarcodeButton = printBarcodeButton;
    this.printTagButton = printTagButton;
    this.salesHistoryButton = salesHistoryButton;
    this.uploadImageButton = uploadImageButton;
    this.view = view;
    this.viewProductButton = viewProductButton;
  }

  /**
   * Returns the exact view bind received, which is also the object held in mCoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attaching; with no parent, LayoutInflater
   * creates no layout params for the root.
   */
  @NonNull
  public static ProductMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params and the view is then added by addView; parent must be non-null whenever attachToParent
   * is true.
   */
  @NonNull
  public static ProductMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Checks each child in the order the fields are declared and stops at the first failure. For
   * example, if addStockButton is found but closeButton is not, id still holds R.id.closeButton
   * when control leaves the block, and no later id is tried.
   */
  @NonNull
  public static ProductMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // The throw below can be reached only by a break out of this block; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.addStockButton;
      // findChildViewById is generic, so the found view is cast to AppCompatTextView at this
      // assignment; a view of another class throws ClassCastException, not the missing-id error.
      AppCompatTextView addStockButton = ViewBindings.findChildViewById(rootView, id);
      if (addStockButton == null) {
        break missingId;
      }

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

      id = R.id.disableButton;
      AppCompatTextView disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.discountButton;
      AppCompatTextView discountButton = ViewBindings.findChildViewById(rootView, id);
      if (discountButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      AppCompatTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // No search here, so id is left unchanged and this step cannot send control to the throw.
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

      id = R.id.printBarcodeButton;
      AppCompatTextView printBarcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (printBarcodeButton == null) {
        break missingId;
      }

      id = R.id.printTagButton;
      AppCompatTextView printTagButton = ViewBindings.findChildViewById(rootView, id);
      if (printTagButton == null) {
        break missingId;
      }

      id = R.id.salesHistoryButton;
      AppCompatTextView salesHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (salesHistoryButton == null) {
        break missingId;
      }

      id = R.id.uploadImageButton;
      AppCompatTextView uploadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewProductButton;
      AppCompatTextView viewProductButton = ViewBindings.findChildViewById(rootView, id);
      if (viewProductButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new ProductMenuItemBinding((CoordinatorLayout) rootView, addStockButton, closeButton,
          deleteButton, disableButton, discountButton, editButton, mCoordinatorLayout, mSheetLayout,
          mTitle, printBarcodeButton, printTagButton, salesHistoryButton, uploadImageButton, view,
          viewProductButton);
    }
    // Gives the full resource name, for example "com.pelnono.keepsales.mobile.app:id/closeButton",
    // so the message names the absent id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches it, so the exception reaches whoever called bind or either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
