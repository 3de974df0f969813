/*
 * Binds the expense_item layout, a CardView root showing an expense's amount, creator, last
 * update, note, purpose and timestamp, plus a menu button. Both inflate overloads end in bind,
 * which finds the seven children by id and only then casts the root. A missing child stops bind
 * with an exception naming its id, so a constructed binding holds no null view. This class only
 * hands out the views; it sets no text or listeners on them.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class ExpenseItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView. Unlike the sheet bindings, there is no separate public
   * field for the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView mAmount;

  @NonNull
  public final AppCompatTextView mCreatedBy;

  @NonNull
  public final AppCompatTextView mLastUpdated;

  /**
   * The only child that is not a text view. Its click handling, if any, is set up by the caller.
   */
  @NonNull
  public final AppCompatImageButton mMenuButton;

  @NonNull
  public final AppCompatTextView mNote;

  @NonNull
  public final AppCompatTextView mPurpose;

  @NonNull
  public final AppCompatTextView mTimeStamp;

  private ExpenseItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView mAmount,
      @NonNull AppCompatTextView mCreatedBy, @NonNull AppCompatTextView mLastUpdated,
      @NonNull AppCompatImageButton mMenuButton, @NonNull AppCompatTextView mNote,
      @NonNull AppCompatTextView mPurpose, @NonNull AppCompatTextView mTimeStamp) {
    this.rootView = rootView;
    this.mAmount = mAmount;
    this.mCreatedBy = mCreatedBy;
    this.mLastUpdated = mLastUpdated;
    this.mMenuButton = mMenuButton;
    this.mNote = mNote;
    this.mPurpose = mPurpose;
    this.mTimeStamp = mTimeStamp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card layout params suited to that
    // parent. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.expense_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first so a break reports the right view. The CardView cast is deferred
    // until all seven are found, so a wrong root type shows up as ClassCastException only when
    // every child exists.
    missingId: {
      id = R.id.mAmount;
      AppCompatTextView mAmount = ViewBindings.findChildViewById(rootView, id);
      if (mAmount == null) {
        break missingId;
      }

      id = R.id.mCreatedBy;
      AppCompatTextView mCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (mCreatedBy == null) {
        break missingId;
      }

      id = R.id.mLastUpdated;
      AppCompatTextView mLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (mLastUpdated == null) {
        break missingId;
      }

      id = R.id.mMenuButton;
      AppCompatImageButton mMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mMenuButton == null) {
        break missingId;
      }

      id = R.id.mNote;
      AppCompatTextView mNote = ViewBindings.findChildViewById(rootView, id);
      if (mNote == null) {
        break missingId;
      }

      id = R.id.mPurpose;
      AppCompatTextView mPurpose = ViewBindings.findChildViewById(rootView, id);
      if (mPurpose == null) {
        break missingId;
      }

      id = R.id.mTimeStamp;
      AppCompatTextView mTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (mTimeStamp == null) {
        break missingId;
      }

      // Six of the seven children are AppCompatTextView and are passed by position, so reordering
      // them would compile but mix up the fields.
      return new ExpenseItemBinding((CardView) rootView, mAmount, mCreatedBy, mLastUpdated,
          mMenuButton, mNote, mPurpose, mTimeStamp);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
