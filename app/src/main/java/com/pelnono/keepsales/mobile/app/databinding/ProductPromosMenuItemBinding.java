/*
 * Gives typed, non-null access to the views of the product_promos_menu_item layout, a
 * CoordinatorLayout root with a sheet that holds a title, a close image button and four text
 * buttons. The inflate overloads build the tree and pass it to bind, and bind can also take a root
 * inflated elsewhere. bind searches eight child ids in field order, stops at the first absent one
 * and throws with its resource name. The object is built only after all eight are found. The root
 * appears twice, as getRoot and as a field filled by cast, so both always refer to the same view.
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
 * Created only through bind, because the constructor is private; every field is fixed once set.
 */
public final class ProductPromosMenuItemBinding implements ViewBinding {
  /**
   * The root that bind received, cast to CoordinatorLayout, so a root of another class fails with
   * ClassCastException inside bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView mActivateDiscountButton;

  @NonNull
  public final AppCompatTextView mCreateDiscountButton;

  @NonNull
  public final AppCompatTextView mDeleteDiscountButton;

  @NonNull
  public final AppCompatTextView mDisableDiscountButton;

  /**
   * The root itself, not a searched child, so it matches getRoot and can never be reported
   * missing.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  /**
   * Held only as a View, so any widget class found under R.id.view binds.
   */
  @NonNull
  public final View view;

  /**
   * Stores the checked views; no lookups or validation happen here.
   */
  private ProductPromosMenuItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatTextView mActivateDiscountButton,
      @NonNull AppCompatTextView mCreateDiscountButton,
      @NonNull AppCompatTextView mDeleteDiscountButton,
      @NonNull AppCompatTextView mDisableDiscountButton, @NonNull CoordinatorLayout mParentLayout,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatTextView mTitle, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mActivateDiscountButton = mActivateDiscountButton;
    this.mCreateDiscountButton = mCreateDiscountButton;
    this.mDeleteDiscountButton = mDeleteDiscountButton;
    this.mDisableDiscountButton = mDisableDiscountButton;
    this.mParentLayout = mParentLayout;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.view = view;
  }

  /**
   * Returns the same CoordinatorLayout held in mParentLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching; the root then gets no layout params from a
   * parent.
   */
  @NonNull
  public static ProductPromosMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so a non-null parent only supplies layout
   * params; attachToParent true adds the root with addView and needs a non-null parent.
   */
  @NonNull
  public static ProductPromosMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_promos_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if an id is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Searches closeButton first and view last, breaking out at the first null. For example, if the
   * five buttons are found but mSheetLayout is not, id is R.id.mSheetLayout, and mTitle and view
   * are never searched.
   */
  @NonNull
  public static ProductPromosMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block is the only route to the throw.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById is generic, so this assignment casts the found view to
      // AppCompatImageButton and a mismatch throws ClassCastException.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mActivateDiscountButton;
      AppCompatTextView mActivateDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (mActivateDiscountButton == null) {
        break missingId;
      }

      id = R.id.mCreateDiscountButton;
      AppCompatTextView mCreateDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (mCreateDiscountButton == null) {
        break missingId;
      }

      id = R.id.mDeleteDiscountButton;
      AppCompatTextView mDeleteDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (mDeleteDiscountButton == null) {
        break missingId;
      }

      id = R.id.mDisableDiscountButton;
      AppCompatTextView mDisableDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (mDisableDiscountButton == null) {
        break missingId;
      }

      // No lookup here, so id is left at R.id.mDisableDiscountButton and this step cannot break
      // out of the block.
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

      // Reached only after all eight searches returned views.
      return new ProductPromosMenuItemBinding((CoordinatorLayout) rootView, closeButton,
          mActivateDiscountButton, mCreateDiscountButton, mDeleteDiscountButton,
          mDisableDiscountButton, mParentLayout, mSheetLayout, mTitle, view);
    }
    // Reports the resource name, not the number, e.g.
    // "com.pelnono.keepsales.mobile.app:id/mTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it, so it reaches the caller of bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
