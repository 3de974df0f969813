/*
 * Inflates the sign-up screen layout, or binds to a view tree already inflated from it, and holds
 * typed references to its widgets: text inputs, labels, a country code picker, a business type
 * spinner, buttons, toolbar parts and a video player view. Both inflate methods end in bind, which
 * is the only caller of the private constructor. Bind looks each widget up by resource id in a
 * fixed order and stops at the first one that is missing, throwing an exception that names it. A
 * successfully built instance therefore has every field set, and the fields never change
 * afterwards.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Screen code reads and wires widgets through the public final fields instead of calling
 * findViewById itself; instances come only from inflate or bind, and the class cannot be
 * subclassed.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; bind sets it and parentLayout to the same
   * object, so either can be used to attach the screen to an activity.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView accessImage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton chatFAB;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText editTextBusinessLocation;

  @NonNull
  public final TextInputEditText editTextBusinessName;

  @NonNull
  public final TextInputEditText editTextBusinessPhone;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final TextInputEditText editTextUserName;

  @NonNull
  public final AppCompatTextView emailTV;

  @NonNull
  public final AppCompatTextView labelBusinessLocation;

  @NonNull
  public final AppCompatTextView labelBusinessName;

  @NonNull
  public final AppCompatTextView labelBusinessPhone;

  @NonNull
  public final AppCompatTextView labelBusinessType;

  @NonNull
  public final AppCompatTextView labelPassword;

  @NonNull
  public final AppCompatTextView labelUserName;

  @NonNull
  public final AppCompatTextView nameTV;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final AppCompatTextView personalDetailsTV;

  @NonNull
  public final AppCompatTextView phoneTV;

  @NonNull
  public final AppCompatTextView pricingTV;

  @NonNull
  public final ImageView showPassBtn;

  @NonNull
  public final AppCompatButton signUpButton;

  @NonNull
  public final AppCompatSpinner spinnerBusinessType;

  @NonNull
  public final AppCompatTextView subTitleTV;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView userDetailsTV;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so every instance is built by bind after all lookups succeeded; the arguments are
   * stored without further checks, in the same order as the field declarations.
   */
  private ActivitySignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView accessImage, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton chatFAB, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CountryCodePicker countryCodePicker,
      @NonNull TextInputEditText editTextBusinessLocation,
      @NonNull TextInputEditText editTextBusinessName,
      @NonNull TextInputEditText editTextBusinessPhone, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextName, @NonNull TextInputEditText editTextPassword,
      @NonNull TextInputEditText editTextPhone, @NonNull TextInputEditText editTextUserName,
      @NonNull AppCompatTextView emailTV, @NonNull AppCompatTextView labelBusinessLocation,
      @NonNull AppCompatTextView labelBusinessName, @NonNull AppCompatTextView labelBusinessPhone,
      @NonNull AppCompatTextView labelBusinessType, @NonNull AppCompatTextView labelPassword,
      @NonNull AppCompatTextView labelUserName, @NonNull AppCompatTextView nameTV,
      @NonNull CoordinatorLayout parentLayout, @NonNull AppCompatTextView personalDetailsTV,
      @NonNull AppCompatTextView phoneTV, @NonNull AppCompatTextView pricingTV,
      @NonNull ImageView showPassBtn, @NonNull AppCompatButton signUpButton,
      @NonNull AppCompatSpinner spinnerBusinessType, @NonNull AppCompatTextView subTitleTV,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView userDetailsTV, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.accessImage = accessImage;
    this.appBar = appBar;
    this.chatFAB = chatFAB;
    this.collapsingToolbar = collapsingToolbar;
    this.countryCodePicker = countryCodePicker;
    this.editTextBusinessLocation = editTextBusinessLocation;
    this.editTextBusinessName = editTextBusinessName;
    this.editTextBusinessPhone = editTextBusinessPhone;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.editTextPhone = editTextPhone;
    this.editTextUserName = editTextUserName;
    this.emailTV = emailTV;
    this.labelBusinessLocation = labelBusinessLocation;
    this.labelBusinessName = labelBusinessName;
    this.labelBusinessPhone = labelBusinessPhone;
    this.labelBusinessType = labelBusinessType;
    this.labelPassword = labelPassword;
    this.labelUserName = labelUserName;
    this.nameTV = nameTV;
    this.parentLayout = parentLayout;
    this.personalDetailsTV = personalDetailsTV;
    this.phoneTV = phoneTV;
    this.pricingTV = pricingTV;
    this.showPassBtn = showPassBtn;
    this.signUpButton = signUpButton;
    this.spinnerBusinessType = spinnerBusinessType;
    this.subTitleTV = subTitleTV;
    this.title = title;
    this.toolbar = toolbar;
    this.userDetailsTV = userDetailsTV;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Returns the outermost view, narrowed to CoordinatorLayout so callers can pass it straight to
   * setContentView or use coordinator-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, the usual form for an activity that then passes
   * getRoot to setContentView.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the sign-up layout and resolves all widgets in one step; any required widget missing
   * from the inflated tree makes bind throw, so the returned binding is always complete.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from the parent,
    // but attaching is left false so the inflated root, not the parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // Attaching is done by hand after inflating; when attachToParent is true the caller must
    // supply a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; rootView must
   * be a CoordinatorLayout, because it is cast to that type both for the stored root and for
   * parentLayout.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Holds the id of the widget currently being looked up, so that after a break it still names
    // the one that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // error path below with a single break, instead of nesting every lookup inside the previous
    // one.
    missingId: {
      id = R.id.accessImage;
      // findChildViewById returns a generic View type, so the assignment casts it; a view with
      // this id but a different class would raise ClassCastException here rather than the
      // missing-view error.
      AppCompatImageView accessImage = ViewBindings.findChildViewById(rootView, id);
      if (accessImage == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chatFAB;
      FloatingActionButton chatFAB = ViewBindings.findChildViewById(rootView, id);
      if (chatFAB == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextBusinessLocation;
      TextInputEditText editTextBusinessLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextBusinessLocation == null) {
        break missingId;
      }

      id = R.id.editTextBusinessName;
      TextInputEditText editTextBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (editTextBusinessName == null) {
        break missingId;
      }

      id = R.id.editTextBusinessPhone;
      TextInputEditText editTextBusinessPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextBusinessPhone == null) {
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

      id = R.id.editTextUserName;
      TextInputEditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.emailTV;
      AppCompatTextView emailTV = ViewBindings.findChildViewById(rootView, id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.labelBusinessLocation;
      AppCompatTextView labelBusinessLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelBusinessLocation == null) {
        break missingId;
      }

      id = R.id.labelBusinessName;
      AppCompatTextView labelBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (labelBusinessName == null) {
        break missingId;
      }

      id = R.id.labelBusinessPhone;
      AppCompatTextView labelBusinessPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelBusinessPhone == null) {
        break missingId;
      }

      id = R.id.labelBusinessType;
      AppCompatTextView labelBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (labelBusinessType == null) {
        break missingId;
      }

      id = R.id.labelPassword;
      AppCompatTextView labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      id = R.id.labelUserName;
      AppCompatTextView labelUserName = ViewBindings.findChildViewById(rootView, id);
      if (labelUserName == null) {
        break missingId;
      }

      id = R.id.nameTV;
      AppCompatTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // The root itself plays the role of parentLayout, so no lookup or null check is needed; it
      // is placed here to keep the constructor's argument order.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.personalDetailsTV;
      AppCompatTextView personalDetailsTV = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsTV == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      AppCompatTextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.pricingTV;
      AppCompatTextView pricingTV = ViewBindings.findChildViewById(rootView, id);
      if (pricingTV == null) {
        break missingId;
      }

      id = R.id.showPassBtn;
      ImageView showPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showPassBtn == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      AppCompatButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.spinnerBusinessType;
      AppCompatSpinner spinnerBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBusinessType == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      AppCompatTextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userDetailsTV;
      AppCompatTextView userDetailsTV = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsTV == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // rootView argument, giving the same object as parentLayout.
      return new ActivitySignUpBinding((CoordinatorLayout) rootView, accessImage, appBar, chatFAB,
          collapsingToolbar, countryCodePicker, editTextBusinessLocation, editTextBusinessName,
          editTextBusinessPhone, editTextEmail, editTextName, editTextPassword, editTextPhone,
          editTextUserName, emailTV, labelBusinessLocation, labelBusinessName, labelBusinessPhone,
          labelBusinessType, labelPassword, labelUserName, nameTV, parentLayout,
          personalDetailsTV, phoneTV, pricingTV, showPassBtn, signUpButton, spinnerBusinessType,
          subTitleTV, title, toolbar, userDetailsTV, youtubePlayerView);
    }
    // getResourceName gives the full "package:type/entry" name of the failing id; for example, if
    // every widget up to editTextBusinessPhone is found but editTextEmail is not, id holds
    // R.id.editTextEmail and the message ends with the app package followed by
    // ":id/editTextEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
