/*
 * Holds references to the views of the default_custom_toolbar_layout: a Toolbar root and the title
 * text inside it. Both inflate overloads delegate to bind, which only has to find the title by id.
 * mToolbar and getRoot are the same Toolbar instance.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

@SuppressWarnings("ALL")
public final class DefaultCustomToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final AppCompatTextView mToolbarTitle;

  private DefaultCustomToolbarLayoutBinding(@NonNull Toolbar rootView, @NonNull Toolbar mToolbar,
      @NonNull AppCompatTextView mToolbarTitle) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.mToolbarTitle = mToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the Toolbar itself, never the
    // parent; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.default_custom_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultCustomToolbarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a Toolbar fails with ClassCastException even
      // when the title is also missing.
      Toolbar mToolbar = (Toolbar) rootView;

      id = R.id.mToolbarTitle;
      AppCompatTextView mToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as mToolbar, so changes through either
      // field affect one view.
      return new DefaultCustomToolbarLayoutBinding((Toolbar) rootView, mToolbar, mToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
