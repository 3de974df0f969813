/*
 * Gives typed access to the views of the login layout, rooted at a constraint layout. inflate
 * builds the tree and passes it to bind, which looks up eighteen views below the root in a fixed
 * order. bind stops at the first view that is absent and throws with its resource name. Only when
 * all are found does it call the private constructor, so a built instance has every field
 * non-null. parentLayout and getRoot refer to the same root view.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ORTV;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextUsername;

  @NonNull
  public final AppCompatTextView forgotPasswordButton;

  @NonNull
  public final TextView keepsalesText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout logoLayout;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView passwordLabel;

  @NonNull
  public final AppCompatTextView pricingTV;

  @NonNull
  public final AppCompatTextView privacyPolicyTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton requestAccessButton;

  @NonNull
  public final ImageView showPasswordBtn;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final AppCompatTextView signInTV;

  @NonNull
  public final AppCompatTextView sloganTV;

  @NonNull
  public final TextView pelnonoText;

  @NonNull
  public final AppCompatTextView usernameLabel;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. editTextPassword
   * and editTextUsername share a type, as do many of the text views, so the call in bind must keep
   * this parameter order; a swap would still compile and wire the wrong views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ORTV,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText editTextUsername,
      @NonNull AppCompatTextView forgotPasswordButton, @NonNull TextView keepsalesText,
      @NonNull ImageView logo, @NonNull ConstraintLayout logoLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatTextView passwordLabel,
      @NonNull AppCompatTextView pricingTV, @NonNull AppCompatTextView privacyPolicyTV,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton requestAccessButton,
      @NonNull ImageView showPasswordBtn, @NonNull AppCompatButton signInButton,
      @NonNull AppCompatTextView signInTV, @NonNull AppCompatTextView sloganTV,
      @NonNull TextView pelnonoText, @NonNull AppCompatTextView usernameLabel) {
    this.rootView = rootView;
    this.ORTV = ORTV;
    this.editTextPassword = editTextPassword;
    this.editTextUsername = editTextUsername;
    this.forgotPasswordButton = forgotPasswordButton;
    this.keepsalesText = keepsalesText;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.parentLayout = parentLayout;
    this.passwordLabel = passwordLabel;
    this.pricingTV = pricingTV;
    this.privacyPolicyTV = privacyPolicyTV;
    this.progressBar = progressBar;
    this.requestAccessButton = requestAccessButton;
    this.showPasswordBtn = showPasswordBtn;
    this.signInButton = signInButton;
    this.signInTV = signInTV;
    this.sloganTV = sloganTV;
    this.pelnonoText = pelnonoText;
    this.usernameLabel = usernameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout attributes into layout params,
   * and the caller adds the returned root itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and attaching, when asked for, is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the root is
    // bound either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Views are checked in the order below, and the first absent one ends the search: if both
      // progressBar and signInButton were missing, the message would name progressBar, since it is
      // checked first.
      id = R.id.ORTV;
      AppCompatTextView ORTV = ViewBindings.findChildViewById(rootView, id);
      if (ORTV == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      TextInputEditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      AppCompatTextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.keepsalesText;
      TextView keepsalesText = ViewBindings.findChildViewById(rootView, id);
      if (keepsalesText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoLayout;
      ConstraintLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      // There is no lookup for the root itself. This cast comes after seven lookups, so a missing
      // view among those is reported before a root of the wrong class is noticed.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.passwordLabel;
      AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.pricingTV;
      AppCompatTextView pricingTV = ViewBindings.findChildViewById(rootView, id);
      if (pricingTV == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTV;
      AppCompatTextView privacyPolicyTV = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.requestAccessButton;
      AppCompatButton requestAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (requestAccessButton == null) {
        break missingId;
      }

      id = R.id.showPasswordBtn;
      ImageView showPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordBtn == null) {
        break missingId;
      }

      id = R.id.signInButton;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signInTV;
      AppCompatTextView signInTV = ViewBindings.findChildViewById(rootView, id);
      if (signInTV == null) {
        break missingId;
      }

      id = R.id.sloganTV;
      AppCompatTextView sloganTV = ViewBindings.findChildViewById(rootView, id);
      if (sloganTV == null) {
        break missingId;
      }

      id = R.id.pelnonoText;
      TextView pelnonoText = ViewBindings.findChildViewById(rootView, id);
      if (pelnonoText == null) {
        break missingId;
      }

      id = R.id.usernameLabel;
      AppCompatTextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; the root is cast again for the
      // rootView argument, so rootView and parentLayout end up as one object.
      return new ActivityLoginBinding((ConstraintLayout) rootView, ORTV, editTextPassword,
          editTextUsername, forgotPasswordButton, keepsalesText, logo, logoLayout, parentLayout,
          passwordLabel, pricingTV, privacyPolicyTV, progressBar, requestAccessButton,
          showPasswordBtn, signInButton, signInTV, sloganTV, pelnonoText, usernameLabel);
    }
    // getResourceName gives the id's full name in package:type/entry form, so a missing logo
    // yields a message ending in ":id/logo"; the exception type is NullPointerException although
    // nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
