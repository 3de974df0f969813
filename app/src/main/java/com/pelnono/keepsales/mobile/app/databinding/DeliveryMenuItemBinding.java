/*
 * Binds the views of the delivery action menu, whose root is a CoordinatorLayout holding a sheet
 * with a title, a close button and text buttons such as delivered, on route, packaged, return,
 * cancel and view customer or product. inflate builds the tree from R.layout.delivery_menu_item
 * and passes its root to bind. bind resolves each required child by id in a fixed order and throws
 * on the first one missing. The holder keeps only the references; no listeners are set here.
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

public final class DeliveryMenuItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView mCancelButton;

  @NonNull
  public final AppCompatTextView mDeliveredButton;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup; the same holds
   * for view.
   */
  @NonNull
  public final View mHorizontalLine;

  @NonNull
  public final AppCompatTextView mOnRouteButton;

  @NonNull
  public final AppCompatTextView mPackagedButton;

  /**
   * The root itself, not a child: bind assigns the cast root here, so this field and getRoot refer
   * to the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final AppCompatTextView mReturnButton;

  /**
   * Found below the root, so the sheet is a descendant of the CoordinatorLayout rather than the
   * root.
   */
  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mViewCustomerButton;

  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView viewProductButton;

  private DeliveryMenuItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView mCancelButton,
      @NonNull AppCompatTextView mDeliveredButton, @NonNull View mHorizontalLine,
      @NonNull AppCompatTextView mOnRouteButton, @NonNull AppCompatTextView mPackagedButton,
      @NonNull CoordinatorLayout mParentLayout, @NonNull AppCompatTextView mReturnButton,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatTextView mTitle,
      @NonNull AppCompatTextView mViewCustomerButton, @NonNull View view,
      @NonNull AppCompatTextView viewProductButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mCancelButton = mCancelButton;
    this.mDeliveredButton = mDeliveredButton;
    this.mHorizontalLine = mHorizontalLine;
    this.mOnRouteButton = mOnRouteButton;
    this.mPackagedButton = mPackagedButton;
    this.mParentLayout = mParentLayout;
    this.mReturnButton = mReturnButton;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.mViewCustomerButton = mViewCustomerButton;
    this.view = view;
    this.viewProductButton = viewProductButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add the root to a container.
   */
  @NonNull
  public static DeliveryMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after inflating with attachment turned off.
   */
  @NonNull
  public static DeliveryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the row bindings, the root cast here comes after six lookups, so a missing closeButton
   * is reported before a wrong root type would be.
   */
  @NonNull
  public static DeliveryMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mCancelButton;
      AppCompatTextView mCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (mCancelButton == null) {
        break missingId;
      }

      id = R.id.mDeliveredButton;
      AppCompatTextView mDeliveredButton = ViewBindings.findChildViewById(rootView, id);
      if (mDeliveredButton == null) {
        break missingId;
      }

      id = R.id.mHorizontalLine;
      View mHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (mHorizontalLine == null) {
        break missingId;
      }

      id = R.id.mOnRouteButton;
      AppCompatTextView mOnRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mOnRouteButton == null) {
        break missingId;
      }

      id = R.id.mPackagedButton;
      AppCompatTextView mPackagedButton = ViewBindings.findChildViewById(rootView, id);
      if (mPackagedButton == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a CoordinatorLayout. Because the cast sits
      // between lookups, mReturnButton and the ids after it are checked only once it succeeds.
      CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

      id = R.id.mReturnButton;
      AppCompatTextView mReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (mReturnButton == null) {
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

      id = R.id.mViewCustomerButton;
      AppCompatTextView mViewCustomerButton = ViewBindings.findChildViewById(rootView, id);
      if (mViewCustomerButton == null) {
        break missingId;
      }

      id = R.id.view;
      // This lookup uses an id literally named view; the field is not the binding's root, which is
      // available only through getRoot.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewProductButton;
      AppCompatTextView viewProductButton = ViewBindings.findChildViewById(rootView, id);
      if (viewProductButton == null) {
        break missingId;
      }

      return new DeliveryMenuItemBinding((CoordinatorLayout) rootView, closeButton, mCancelButton,
          mDeliveredButton, mHorizontalLine, mOnRouteButton, mPackagedButton, mParentLayout,
          mReturnButton, mSheetLayout, mTitle, mViewCustomerButton, view, viewProductButton);
    }
    // id holds whichever lookup failed first; for example, when only mTitle is missing, the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
