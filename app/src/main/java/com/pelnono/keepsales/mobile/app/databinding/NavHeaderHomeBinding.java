/*
 * Inflates or wraps the navigation header layout and exposes its four text views and one circular
 * image as typed final fields. inflate leads to bind. bind finds each child by id and passes them
 * to the private constructor together with the root, cast to LinearLayoutCompat. If a child is
 * missing, it throws a NullPointerException naming that child. Unlike the sheet bindings, the root
 * has no public field of its own and is reached only through getRoot.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView mBusinessName;

  @NonNull
  public final AppCompatTextView mLocation;

  @NonNull
  public final AppCompatTextView mPhone;

  @NonNull
  public final CircleImageView mUserImage;

  @NonNull
  public final AppCompatTextView mUserName;

  /**
   * Private; the only caller is bind, after every view has been found.
   */
  private NavHeaderHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView mBusinessName, @NonNull AppCompatTextView mLocation,
      @NonNull AppCompatTextView mPhone, @NonNull CircleImageView mUserImage,
      @NonNull AppCompatTextView mUserName) {
    this.rootView = rootView;
    this.mBusinessName = mBusinessName;
    this.mLocation = mLocation;
    this.mPhone = mPhone;
    this.mUserImage = mUserImage;
    this.mUserName = mUserName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the header root detached, for a caller to add it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens in the next step.
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of checks decides which id the error names when several are missing: mBusinessName
    // is tested first and mUserName last.
    missingId: {
      id = R.id.mBusinessName;
      AppCompatTextView mBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (mBusinessName == null) {
        break missingId;
      }

      id = R.id.mLocation;
      AppCompatTextView mLocation = ViewBindings.findChildViewById(rootView, id);
      if (mLocation == null) {
        break missingId;
      }

      id = R.id.mPhone;
      AppCompatTextView mPhone = ViewBindings.findChildViewById(rootView, id);
      if (mPhone == null) {
        break missingId;
      }

      id = R.id.mUserImage;
      // The generic lookup casts to the declared type. A view with this id but of another class
      // throws ClassCastException here instead of returning null.
      CircleImageView mUserImage = ViewBindings.findChildViewById(rootView, id);
      if (mUserImage == null) {
        break missingId;
      }

      id = R.id.mUserName;
      AppCompatTextView mUserName = ViewBindings.findChildViewById(rootView, id);
      if (mUserName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a LinearLayoutCompat.
      return new NavHeaderHomeBinding((LinearLayoutCompat) rootView, mBusinessName, mLocation,
          mPhone, mUserImage, mUserName);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the readable
    // package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
