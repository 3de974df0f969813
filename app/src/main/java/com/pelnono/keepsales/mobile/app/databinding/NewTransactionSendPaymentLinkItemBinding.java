/*
 * Gives callers typed, final references to the children of one inflated layout, so they do not
 * have to look each view up by id. Both inflate overloads build the view tree from the layout
 * resource, attach it to a parent if asked, and pass the root to bind. bind can also be called
 * directly on a root the caller already has. bind resolves eleven children by id and takes one
 * more reference from the root itself, then builds the holder through the private constructor or
 * throws. As a result, no instance ever has an unresolved field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class NewTransactionSendPaymentLinkItemBinding implements ViewBinding {
  /**
   * The root that bind received. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final AppCompatImageView customLoadingImageView;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final AppCompatTextView labelPhone;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final AppCompatTextView noteTitle;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Typed only as View, so callers must cast to use any subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * Called only from bind, once every reference exists. The fields are final, so a holder never
   * changes which views it points to.
   */
  private NewTransactionSendPaymentLinkItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull CountryCodePicker countryCodePicker,
      @NonNull AppCompatImageView customLoadingImageView, @NonNull AppCompatButton doneButton,
      @NonNull TextInputEditText editTextPhone, @NonNull AppCompatTextView labelPhone,
      @NonNull LinearLayout mainView, @NonNull AppCompatTextView noteTitle,
      @NonNull CoordinatorLayout parentLayout, @NonNull LinearLayout sheetLayout,
      @NonNull AppCompatTextView title, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countryCodePicker = countryCodePicker;
    this.customLoadingImageView = customLoadingImageView;
    this.doneButton = doneButton;
    this.editTextPhone = editTextPhone;
    this.labelPhone = labelPhone;
    this.mainView = mainView;
    this.noteTitle = noteTitle;
    this.parentLayout = parentLayout;
    this.sheetLayout = sheetLayout;
    this.title = title;
    this.view = view;
  }

  /**
   * Returns CoordinatorLayout, which is narrower than the interface's View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root stays detached and gets no layout params from a container.
   */
  @NonNull
  public static NewTransactionSendPaymentLinkItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTransactionSendPaymentLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never attaches the view; the parent only shapes
    // layout params, and the explicit addView below does the attaching. Passing attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_transaction_send_payment_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static NewTransactionSendPaymentLinkItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the view that was
      // missing.
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.customLoadingImageView;
      AppCompatImageView customLoadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingImageView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      AppCompatTextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      AppCompatTextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      // No lookup or null check is needed here, since the root itself is used. The cast throws
      // ClassCastException when the root is not a CoordinatorLayout.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.sheetLayout;
      LinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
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

      // Reached only when all eleven lookups succeed; returning here skips the throw after the
      // block.
      return new NewTransactionSendPaymentLinkItemBinding((CoordinatorLayout) rootView, closeButton,
          countryCodePicker, customLoadingImageView, doneButton, editTextPhone, labelPhone,
          mainView, noteTitle, parentLayout, sheetLayout, title, view);
    }
    // If countryCodePicker is absent, id still holds R.id.countryCodePicker. getResourceName then
    // yields the package:type/entry form, com.pelnono.keepsales.mobile.app:id/countryCodePicker,
    // which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
