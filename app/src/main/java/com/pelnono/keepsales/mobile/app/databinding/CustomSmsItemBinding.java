/*
 * Holds direct references to the widgets of the custom_sms_item layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind finds each required child by id and calls the private constructor only after all of
 * them are found, so every public field is set once and is non-null. A missing child stops bind
 * with a NullPointerException naming that id, and a root that is not a CoordinatorLayout fails the
 * cast with a ClassCastException. Callers reach the widgets through the fields and put getRoot()
 * on screen.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * All fields are final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from; binding another tree needs a new call to bind.
 */
public final class CustomSmsItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot() with its concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextInputEditText editTextMessage;

  @NonNull
  public final LinearLayout layoutScheduleDate;

  @NonNull
  public final CardView mCard;

  /**
   * Refers to the same object as rootView, because bind casts the root into this field instead of
   * searching for it.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTvDay;

  @NonNull
  public final AppCompatTextView mTvMonth;

  @NonNull
  public final AppCompatTextView noteText1;

  @NonNull
  public final AppCompatTextView noteText2;

  @NonNull
  public final AppCompatTextView noteText3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatSpinner spinnerDay;

  @NonNull
  public final AppCompatSpinner spinnerMonth;

  @NonNull
  public final AppCompatSpinner spinnerTime;

  @NonNull
  public final AppCompatSpinner spinnerWhenToSend;

  @NonNull
  public final AppCompatTextView timeTV;

  @NonNull
  public final AppCompatTextView titleTV;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView whenToSendTV;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private CustomSmsItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull TextInputEditText editTextMessage,
      @NonNull LinearLayout layoutScheduleDate, @NonNull CardView mCard,
      @NonNull CoordinatorLayout mCoordinatorLayout, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView mTvDay,
      @NonNull AppCompatTextView mTvMonth, @NonNull AppCompatTextView noteText1,
      @NonNull AppCompatTextView noteText2, @NonNull AppCompatTextView noteText3,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton sendButton,
      @NonNull AppCompatSpinner spinnerDay, @NonNull AppCompatSpinner spinnerMonth,
      @NonNull AppCompatSpinner spinnerTime, @NonNull AppCompatSpinner spinnerWhenToSend,
      @NonNull AppCompatTextView timeTV, @NonNull AppCompatTextView titleTV, @NonNull View view,
      @NonNull AppCompatTextView whenToSendTV) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editTextMessage = editTextMessage;
    this.layoutScheduleDate = layoutScheduleDate;
    this.mCard = mCard;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.mTvDay = mTvDay;
    this.mTvMonth = mTvMonth;
    this.noteText1 = noteText1;
    this.noteText2 = noteText2;
    this.noteText3 = noteText3;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
    this.spinnerDay = spinnerDay;
    this.spinnerMonth = spinnerMonth;
    this.spinnerTime = spinnerTime;
    this.spinnerWhenToSend = spinnerWhenToSend;
    this.timeTV = timeTV;
    this.titleTV = titleTV;
    this.view = view;
    this.whenToSendTV = whenToSendTV;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout on every call; nothing is inflated here.
    return rootView;
  }

  @NonNull
  public static CustomSmsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSmsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that container, while false
    // keeps the inflater from attaching; attaching is decided separately below.
    View root = inflater.inflate(R.layout.custom_sms_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the root is added as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CustomSmsItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so the code after the block
    // runs only when a view is missing, and id then holds the id of that failed lookup.
    missingId: {
      id = R.id.closeButton;
      // The result is cast to the declared type at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of giving null.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      TextInputEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.layoutScheduleDate;
      LinearLayout layoutScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleDate == null) {
        break missingId;
      }

      id = R.id.mCard;
      CardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and would not find the root's own id, so
      // the root is cast into this field; the cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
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

      id = R.id.mTvDay;
      AppCompatTextView mTvDay = ViewBindings.findChildViewById(rootView, id);
      if (mTvDay == null) {
        break missingId;
      }

      id = R.id.mTvMonth;
      AppCompatTextView mTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (mTvMonth == null) {
        break missingId;
      }

      id = R.id.noteText1;
      AppCompatTextView noteText1 = ViewBindings.findChildViewById(rootView, id);
      if (noteText1 == null) {
        break missingId;
      }

      id = R.id.noteText2;
      AppCompatTextView noteText2 = ViewBindings.findChildViewById(rootView, id);
      if (noteText2 == null) {
        break missingId;
      }

      id = R.id.noteText3;
      AppCompatTextView noteText3 = ViewBindings.findChildViewById(rootView, id);
      if (noteText3 == null) {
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

      id = R.id.spinnerDay;
      AppCompatSpinner spinnerDay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDay == null) {
        break missingId;
      }

      id = R.id.spinnerMonth;
      AppCompatSpinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.spinnerTime;
      AppCompatSpinner spinnerTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTime == null) {
        break missingId;
      }

      id = R.id.spinnerWhenToSend;
      AppCompatSpinner spinnerWhenToSend = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWhenToSend == null) {
        break missingId;
      }

      id = R.id.timeTV;
      AppCompatTextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      AppCompatTextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.whenToSendTV;
      AppCompatTextView whenToSendTV = ViewBindings.findChildViewById(rootView, id);
      if (whenToSendTV == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; the root is cast again for the rootView
      // parameter, so rootView and mCoordinatorLayout end up as the same object.
      return new CustomSmsItemBinding((CoordinatorLayout) rootView, closeButton, editTextMessage,
          layoutScheduleDate, mCard, mCoordinatorLayout, mSheetLayout, mTitle, mTvDay, mTvMonth,
          noteText1, noteText2, noteText3, progressBar, sendButton, spinnerDay, spinnerMonth,
          spinnerTime, spinnerWhenToSend, timeTV, titleTV, view, whenToSendTV);
    }
    // getResourceName gives the full name in package:type/entry form; for example, if every view
    // up to mTvDay is found but mTvMonth is absent, id is R.id.mTvMonth and the name ends in
    // id/mTvMonth.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that wants to recover from a failed bind has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
