/*
 * Wraps the sms_reminder_item layout, whose root is a CoordinatorLayout, in one object with a
 * public field for each view. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id and throws NullPointerException naming the first
 * one it cannot find; if all are found, it passes them to the private constructor. After that the
 * fields and getRoot are read-only references into that single tree.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class SmsReminderItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextInputEditText editTextMessage;

  @NonNull
  public final CardView mCard;

  /**
   * This is the same object as rootView, because bind takes it by casting the root rather than by
   * looking up an id.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final AppCompatTextView mReceiptLinkTitle;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final View view;

  private SmsReminderItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull TextInputEditText editTextMessage,
      @NonNull CardView mCard, @NonNull CoordinatorLayout mCoordinatorLayout,
      @NonNull AppCompatTextView mReceiptLinkTitle, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton sendButton, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editTextMessage = editTextMessage;
    this.mCard = mCard;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mReceiptLinkTitle = mReceiptLinkTitle;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false turns the root's layout attributes into params
    // that fit that parent without adding it yet. A true attachToParent requires a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.sms_reminder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsReminderItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below. Lookups run in the order written, so if closeButton and editTextMessage are found but
    // mCard is not, id still holds R.id.mCard when the block exits.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      TextInputEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.mCard;
      CardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout; no id
      // lookup is made for this field.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mReceiptLinkTitle;
      AppCompatTextView mReceiptLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (mReceiptLinkTitle == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new SmsReminderItemBinding((CoordinatorLayout) rootView, closeButton, editTextMessage,
          mCard, mCoordinatorLayout, mReceiptLinkTitle, mSheetLayout, mTitle, progressBar,
          sendButton, view);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a name
    // ending in id/mCard rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
