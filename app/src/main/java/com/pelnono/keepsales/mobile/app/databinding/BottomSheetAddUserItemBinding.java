/*
 * Gives typed, non-null references to the views of the add-user bottom sheet layout, so callers
 * can read and fill the name, username, email, phone and password fields, the user-type spinner
 * and the add and close buttons without looking them up. An instance comes from either inflate
 * overload, which inflates the layout and hands its root to bind, or from calling bind on a view
 * that is already inflated. bind finds each child by ID and throws a NullPointerException naming
 * the first missing ID, so once an instance exists every public field is set. The root must be a
 * LinearLayout, and sheetLayout is that same root object, not a separate child.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class BottomSheetAddUserItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as sheetLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatTextView confirmPasswordTV;

  @NonNull
  public final TextInputEditText editTextConfirmPassword;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final TextInputEditText editTextUsername;

  @NonNull
  public final AppCompatTextView emailTV;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final AppCompatTextView passwordTV;

  @NonNull
  public final AppCompatTextView phoneTV;

  /**
   * Not looked up by ID: bind assigns the root cast to LinearLayout, so this is the same object as
   * getRoot().
   */
  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final AppCompatSpinner spinnerUserType;

  @NonNull
  public final AppCompatTextView statusTV;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView userTypeTV;

  @NonNull
  public final AppCompatTextView usernameTV;

  /**
   * Found by the plain ID "view" and kept as a generic View, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances are made only through bind, and bind calls it only after every lookup
   * has succeeded; this keeps the non-null promise on every field.
   */
  private BottomSheetAddUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton addButton, @NonNull ImageButton closeButton,
      @NonNull AppCompatTextView confirmPasswordTV,
      @NonNull TextInputEditText editTextConfirmPassword,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextName,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText editTextPhone,
      @NonNull TextInputEditText editTextUsername, @NonNull AppCompatTextView emailTV,
      @NonNull LinearLayout mainView, @NonNull AppCompatTextView passwordTV,
      @NonNull AppCompatTextView phoneTV, @NonNull LinearLayout sheetLayout,
      @NonNull AppCompatSpinner spinnerUserType, @NonNull AppCompatTextView statusTV,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView userTypeTV,
      @NonNull AppCompatTextView usernameTV, @NonNull View view) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.confirmPasswordTV = confirmPasswordTV;
    this.editTextConfirmPassword = editTextConfirmPassword;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.editTextPhone = editTextPhone;
    this.editTextUsername = editTextUsername;
    this.emailTV = emailTV;
    this.mainView = mainView;
    this.passwordTV = passwordTV;
    this.phoneTV = phoneTV;
    this.sheetLayout = sheetLayout;
    this.spinnerUserType = spinnerUserType;
    this.statusTV = statusTV;
    this.title = title;
    this.userTypeTV = userTypeTV;
    this.usernameTV = usernameTV;
    this.view = view;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing the View return type of the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to take layout params from, and the result is never
   * attached.
   */
  @NonNull
  public static BottomSheetAddUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself. A non-null parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_add_user_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a NullPointerException
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required ID, so a layout edit that removes or
    // renames a view fails here.
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddUserItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break jumps past the return to the throw below, with id still holding the
    // ID whose lookup failed.
    missingId: {
      // id is set before each lookup, so on failure it names the exact view that was missing, for
      // example addButton if it is absent.
      id = R.id.addButton;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmPasswordTV;
      AppCompatTextView confirmPasswordTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTV == null) {
        break missingId;
      }

      id = R.id.editTextConfirmPassword;
      TextInputEditText editTextConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      TextInputEditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.emailTV;
      AppCompatTextView emailTV = ViewBindings.findChildViewById(rootView, id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.passwordTV;
      AppCompatTextView passwordTV = ViewBindings.findChildViewById(rootView, id);
      if (passwordTV == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      AppCompatTextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      // No lookup and no null check here. The cast throws ClassCastException if the root is not a
      // LinearLayout, before the remaining lookups run.
      LinearLayout sheetLayout = (LinearLayout) rootView;

      id = R.id.spinnerUserType;
      AppCompatSpinner spinnerUserType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUserType == null) {
        break missingId;
      }

      id = R.id.statusTV;
      AppCompatTextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userTypeTV;
      AppCompatTextView userTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (userTypeTV == null) {
        break missingId;
      }

      id = R.id.usernameTV;
      AppCompatTextView usernameTV = ViewBindings.findChildViewById(rootView, id);
      if (usernameTV == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts the same root a second time; the earlier cast has already shown it is a
      // LinearLayout.
      return new BottomSheetAddUserItemBinding((LinearLayout) rootView, addButton, closeButton,
          confirmPasswordTV, editTextConfirmPassword, editTextEmail, editTextName,
          editTextPassword, editTextPhone, editTextUsername, emailTV, mainView, passwordTV,
          phoneTV, sheetLayout, spinnerUserType, statusTV, title, userTypeTV, usernameTV, view);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing addButton gives a message ending in ":id/addButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
