/*
 * Holds typed references to the views of the pim_item layout, whose root is a CoordinatorLayout.
 * Both inflate overloads end in bind, and bind can also take a tree inflated elsewhere. bind looks
 * up each required child by id and then builds an immutable holder. If any required child is
 * absent, bind throws a NullPointerException naming that resource, so removing or renaming one of
 * these ids in the layout fails at binding time. The root is exposed twice, through getRoot and
 * the mCoordinatorLayout field.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class PimItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it stores in mCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView PIMTitle;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Not found by id: bind casts the root itself into this field, so it is always the same view
   * that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final AppCompatButton proceedButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Only stores its arguments; only bind calls it, and bind passes values it has already checked
   * for null.
   */
  private PimItemBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatTextView PIMTitle,
      @NonNull CardView card, @NonNull AppCompatImageButton closeButton,
      @NonNull CoordinatorLayout mCoordinatorLayout, @NonNull LinearLayout mSheetLayout,
      @NonNull LinearLayout mainView, @NonNull AppCompatButton proceedButton,
      @NonNull AppCompatTextView title, @NonNull View view, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.PIMTitle = PIMTitle;
    this.card = card;
    this.closeButton = closeButton;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mSheetLayout = mSheetLayout;
    this.mainView = mainView;
    this.proceedButton = proceedButton;
    this.title = title;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not resolved against any container, and the
   * returned tree is detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static PimItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the root is inflated on its own. A given parent
   * still supplies layout params. Attaching is then done by hand, which means a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static PimItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pim_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order and the first missing one ends the search, so the error
   * names only that one. The root must be a CoordinatorLayout, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static PimItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // which skips the constructor and falls through to the error report below.
    missingId: {
      id = R.id.PIMTitle;
      // findChildViewById searches the root's descendants and skips the root, so this id must sit
      // on a child, not on the root element.
      AppCompatTextView PIMTitle = ViewBindings.findChildViewById(rootView, id);
      if (PIMTitle == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No lookup or null check here, because the root view plays this role.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.proceedButton;
      AppCompatButton proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new PimItemBinding((CoordinatorLayout) rootView, PIMTitle, card, closeButton,
          mCoordinatorLayout, mSheetLayout, mainView, proceedButton, title, view, view1, view2);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, if
    // closeButton is missing, the message ends with the full resource name of R.id.closeButton
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
