/*
 * Wraps an inflated contact_support_item view tree and holds each of its required child views in a
 * typed final field, so callers reach them without repeated id lookups. Both inflate overloads
 * build the tree from R.layout.contact_support_item, optionally add it to a parent, and then pass
 * the root to bind. bind looks up every child by id and returns a new instance only when all of
 * them are found. Otherwise it throws NullPointerException naming the first id it could not find.
 * The root must be a CoordinatorLayout, because bind casts it and also exposes it as
 * mCoordinatorLayout.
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

public final class ContactSupportItemBinding implements ViewBinding {
  /**
   * This is the same object that bind stores in mCoordinatorLayout, so getRoot() and
   * mCoordinatorLayout return one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final AppCompatTextView mFirstSupportButton;

  @NonNull
  public final AppCompatTextView mSecondSupportButton;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final View view;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after all six
   * child lookups have returned non-null.
   */
  private ContactSupportItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull CoordinatorLayout mCoordinatorLayout,
      @NonNull AppCompatTextView mFirstSupportButton,
      @NonNull AppCompatTextView mSecondSupportButton, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mFirstSupportButton = mFirstSupportButton;
    this.mSecondSupportButton = mSecondSupportButton;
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
  public static ContactSupportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not resolved against any
    // container. The caller must set layout params itself if it adds the root somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so that bind still receives the layout's own
    // root rather than the parent. The parent is passed only so the inflater can build matching
    // LayoutParams. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.contact_support_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSupportItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried. The code after the block therefore reports exactly that view. For example, if
    // mSecondSupportButton is absent, closeButton and mFirstSupportButton pass, and the message
    // names the mSecondSupportButton id.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No lookup is done here because this field is the root itself. A root of any other type
      // fails with ClassCastException at this cast, before the remaining ids are checked.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mFirstSupportButton;
      AppCompatTextView mFirstSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (mFirstSupportButton == null) {
        break missingId;
      }

      id = R.id.mSecondSupportButton;
      AppCompatTextView mSecondSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (mSecondSupportButton == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ContactSupportItemBinding((CoordinatorLayout) rootView, closeButton,
          mCoordinatorLayout, mFirstSupportButton, mSecondSupportButton, mSheetLayout, mTitle,
          view);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so the message
    // shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
