/*
 * Wraps the activity_youtube layout, exposing its app bar, collapsing toolbar, toolbar,
 * YouTubePlayerView, three text views, floating action button, list, pull-to-refresh container and
 * bottom navigation as typed fields. inflate builds the tree from the layout and hands it to bind,
 * or callers pass an existing tree to bind directly. bind checks the eleven children in a fixed
 * order and stops at the first one absent with a NullPointerException carrying its resource name.
 * Only when all are present does it build an instance through the private constructor.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Every field is final and set once in the constructor, which only bind calls, so all twelve
 * public fields stay non-null for the life of the instance.
 */
public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  @NonNull
  public final FloatingActionButton mFAB;

  /**
   * This holds the same object as rootView, because bind takes it from the root cast rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final AppCompatTextView mTVDesc;

  @NonNull
  public final AppCompatTextView mTVMore;

  @NonNull
  public final AppCompatTextView mTVTitle;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final YouTubePlayerView mYoutubePlayerView;

  private ActivityYoutubeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar, @NonNull FloatingActionButton mFAB,
      @NonNull ConstraintLayout mParentLayout, @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeRefreshLayout mRefreshLayout, @NonNull AppCompatTextView mTVDesc,
      @NonNull AppCompatTextView mTVMore, @NonNull AppCompatTextView mTVTitle,
      @NonNull Toolbar mToolbar, @NonNull YouTubePlayerView mYoutubePlayerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mBottomNavigation = mBottomNavigation;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mFAB = mFAB;
    this.mParentLayout = mParentLayout;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mTVDesc = mTVDesc;
    this.mTVMore = mTVMore;
    this.mTVTitle = mTVTitle;
    this.mToolbar = mToolbar;
    this.mYoutubePlayerView = mYoutubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent supply only layout parameters. addView attaches the view only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block with id already set to the ID just
    // searched, which skips all later lookups and the constructor.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mBottomNavigation;
      BottomNavigationView mBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mCollapsingToolbar;
      CollapsingToolbarLayout mCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mFAB;
      // The result type comes from the assignment, so a view with this ID that is not a
      // FloatingActionButton throws ClassCastException here instead of breaking out.
      FloatingActionButton mFAB = ViewBindings.findChildViewById(rootView, id);
      if (mFAB == null) {
        break missingId;
      }

      // The cast comes after four successful lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once appBar, mBottomNavigation, mCollapsingToolbar and mFAB
      // have been found.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SwipeRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mTVDesc;
      AppCompatTextView mTVDesc = ViewBindings.findChildViewById(rootView, id);
      if (mTVDesc == null) {
        break missingId;
      }

      id = R.id.mTVMore;
      AppCompatTextView mTVMore = ViewBindings.findChildViewById(rootView, id);
      if (mTVMore == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      AppCompatTextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.mYoutubePlayerView;
      // The player view is looked up last, so when several views are absent the message names
      // whichever comes first in this order, for example appBar before the player.
      YouTubePlayerView mYoutubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mYoutubePlayerView == null) {
        break missingId;
      }

      return new ActivityYoutubeBinding((ConstraintLayout) rootView, appBar, mBottomNavigation,
          mCollapsingToolbar, mFAB, mParentLayout, mRecyclerView, mRefreshLayout, mTVDesc, mTVMore,
          mTVTitle, mToolbar, mYoutubePlayerView);
    }
    // getResourceName resolves the failing ID to its package:type/name form, for example
    // package:id/mTVMore when that text view is missing. The NullPointerException carries that
    // name appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
