/*
 * Wraps the subscription_popup_dialog layout, a LinearLayout root with a close button, a renew
 * button, an error-message text and a title. Each inflate overload hands the inflated root to
 * bind. bind checks the four children in order and throws NullPointerException naming the first
 * one missing; if none are missing, it casts the root and builds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class SubscriptionPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton mRenewButton;

  @NonNull
  public final AppCompatTextView mTVErrorMessage;

  @NonNull
  public final AppCompatTextView mTitle;

  private SubscriptionPopupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatButton mRenewButton,
      @NonNull AppCompatTextView mTVErrorMessage, @NonNull AppCompatTextView mTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mRenewButton = mRenewButton;
    this.mTVErrorMessage = mTVErrorMessage;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true it must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.subscription_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPopupDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception can name it.
    int id;
    missingId: {
      // For example, if closeButton and mRenewButton are found but mTVErrorMessage is not, the
      // break leaves id at R.id.mTVErrorMessage and mTitle is never looked up.
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mRenewButton;
      AppCompatButton mRenewButton = ViewBindings.findChildViewById(rootView, id);
      if (mRenewButton == null) {
        break missingId;
      }

      id = R.id.mTVErrorMessage;
      AppCompatTextView mTVErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (mTVErrorMessage == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found; another root type
      // would throw ClassCastException here.
      return new SubscriptionPopupDialogBinding((LinearLayout) rootView, closeButton, mRenewButton,
          mTVErrorMessage, mTitle);
    }
    // Builds the message from the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
