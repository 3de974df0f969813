/*
 * Inflates the slider screen layout, or binds to an existing tree from it, and exposes its next
 * button, tab indicator and view pager as final fields. Both inflate methods end in bind, which
 * looks up each widget by id and throws, naming the first missing one, before the private
 * constructor can run.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivitySliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton mNextButton;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton mNextButton, @NonNull TabLayout tabIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mNextButton = mNextButton;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root while keeping it
    // detached; it is added below only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the button, then the tab indicator, then the view pager; if, say, the tab indicator
   * is absent, id still holds R.id.tabIndicator and the exception message ends with
   * ":id/tabIndicator". rootView must be a ConstraintLayout.
   */
  @NonNull
  public static ActivitySliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mNextButton;
      AppCompatButton mNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mNextButton == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySliderBinding((ConstraintLayout) rootView, mNextButton, tabIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
