/*
 * Holds typed references to the splash screen's views from the activity_splash_screen layout. The
 * inflate overloads create the layout and pass its root to bind. bind finds the app-name text,
 * logo and slogan text by ID, takes the root itself as the parent layout, and stores them through
 * the private constructor. A missing view ends in a NullPointerException that names its ID.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appNameTV;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final AppCompatTextView sloganTV;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appNameTV, @NonNull CircleImageView logo,
      @NonNull ConstraintLayout mParentLayout, @NonNull AppCompatTextView sloganTV) {
    this.rootView = rootView;
    this.appNameTV = appNameTV;
    this.logo = logo;
    this.mParentLayout = mParentLayout;
    this.sloganTV = sloganTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this layout's root for bind. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appNameTV;
      AppCompatTextView appNameTV = ViewBindings.findChildViewById(rootView, id);
      if (appNameTV == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so mParentLayout and getRoot refer to the
      // same view. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.sloganTV;
      AppCompatTextView sloganTV = ViewBindings.findChildViewById(rootView, id);
      if (sloganTV == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, appNameTV, logo,
          mParentLayout, sloganTV);
    }
    // Reached only through a break, with id still holding the lookup that returned null. For
    // example, if appNameTV was found but the logo is absent, id is R.id.logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
