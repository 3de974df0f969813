/*
 * Binds the views of the user_menu_item layout, whose root is a CoordinatorLayout. inflate builds
 * the layout and passes the root to bind. bind finds each required child by ID, reuses the root
 * itself as mParentLayout, and only then constructs the binding. Any child that cannot be found
 * makes bind throw with that child's resource name, so a returned binding has every field set.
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

public final class UserMenuItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView mAccessButton;

  @NonNull
  public final AppCompatTextView mChangePasswordButton;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  /**
   * Typed only as View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private UserMenuItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView mAccessButton,
      @NonNull AppCompatTextView mChangePasswordButton, @NonNull CoordinatorLayout mParentLayout,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatTextView mTitle, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mAccessButton = mAccessButton;
    this.mChangePasswordButton = mChangePasswordButton;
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
  public static UserMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's own root for bind; parent only supplies
    // layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeButton, mAccessButton, mChangePasswordButton, mSheetLayout, mTitle, view.
    // Whichever is absent first is the one reported, even if later ones are also absent.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mAccessButton;
      AppCompatTextView mAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (mAccessButton == null) {
        break missingId;
      }

      id = R.id.mChangePasswordButton;
      AppCompatTextView mChangePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (mChangePasswordButton == null) {
        break missingId;
      }

      // Cast, not looked up, so no id is set for it. A root that is not a CoordinatorLayout fails
      // here with ClassCastException, before mSheetLayout is searched.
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

      return new UserMenuItemBinding((CoordinatorLayout) rootView, closeButton, mAccessButton,
          mChangePasswordButton, mParentLayout, mSheetLayout, mTitle, view);
    }
    // Converts the ID recorded at the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
