/*
 * Binds the views of the user_item layout: a CardView root with an image, a menu ImageButton and
 * four text views. Callers either inflate the layout through inflate, which then calls bind, or
 * call bind on a root they already hold. bind looks up each child by ID and hands all six to the
 * private constructor. An absent child makes bind throw a NullPointerException naming that ID,
 * rather than return a binding with null fields.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The view with this ID must be an AppCompatImageView or a subclass; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView circleImageView;

  @NonNull
  public final ImageButton mMenuButton;

  @NonNull
  public final AppCompatTextView mTVAccess;

  @NonNull
  public final AppCompatTextView mTVEmail;

  @NonNull
  public final AppCompatTextView mTVName;

  @NonNull
  public final AppCompatTextView mTVPhone;

  private UserItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView circleImageView,
      @NonNull ImageButton mMenuButton, @NonNull AppCompatTextView mTVAccess,
      @NonNull AppCompatTextView mTVEmail, @NonNull AppCompatTextView mTVName,
      @NonNull AppCompatTextView mTVPhone) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.mMenuButton = mMenuButton;
    this.mTVAccess = mTVAccess;
    this.mTVEmail = mTVEmail;
    this.mTVName = mTVName;
    this.mTVPhone = mTVPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself, which is what bind needs;
    // parent still supplies layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, in the order circleImageView, mMenuButton, mTVAccess,
    // mTVEmail, mTVName, mTVPhone. The first null breaks out with id naming that view.
    missingId: {
      id = R.id.circleImageView;
      AppCompatImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.mMenuButton;
      ImageButton mMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mMenuButton == null) {
        break missingId;
      }

      id = R.id.mTVAccess;
      AppCompatTextView mTVAccess = ViewBindings.findChildViewById(rootView, id);
      if (mTVAccess == null) {
        break missingId;
      }

      id = R.id.mTVEmail;
      AppCompatTextView mTVEmail = ViewBindings.findChildViewById(rootView, id);
      if (mTVEmail == null) {
        break missingId;
      }

      id = R.id.mTVName;
      AppCompatTextView mTVName = ViewBindings.findChildViewById(rootView, id);
      if (mTVName == null) {
        break missingId;
      }

      id = R.id.mTVPhone;
      AppCompatTextView mTVPhone = ViewBindings.findChildViewById(rootView, id);
      if (mTVPhone == null) {
        break missingId;
      }

      // Root is cast to CardView; another root type throws ClassCastException.
      return new UserItemBinding((CardView) rootView, circleImageView, mMenuButton, mTVAccess,
          mTVEmail, mTVName, mTVPhone);
    }
    // Turns the recorded ID into its resource name, so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
