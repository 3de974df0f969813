/*
 * Binds the views of the welcome_video_item layout. Its CoordinatorLayout root holds a
 * YouTubePlayerView from the androidyoutubeplayer library, along with text, buttons, a progress
 * bar and a completion layout. inflate inflates the layout and passes its root to bind. bind finds
 * each child by ID, takes the root itself for mCoordinatorLayout, and builds the binding only if
 * every child exists. A child that cannot be found makes bind throw a NullPointerException naming
 * its ID.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pelnono.keepsales.mobile.app.R;

public final class WelcomeVideoItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatButton getStartedButton;

  /**
   * Same object as rootView and getRoot: bind stores the cast root here rather than a found child.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final RelativeLayout markAsCompleteLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Found by ID like the other children; bind only locates this view and does not configure the
   * player.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so a binding exists only after bind has found all eight children.
   */
  private WelcomeVideoItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView description,
      @NonNull AppCompatButton getStartedButton, @NonNull CoordinatorLayout mCoordinatorLayout,
      @NonNull RelativeLayout markAsCompleteLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout sheetLayout, @NonNull AppCompatTextView title,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.getStartedButton = getStartedButton;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.markAsCompleteLayout = markAsCompleteLayout;
    this.progressBar = progressBar;
    this.sheetLayout = sheetLayout;
    this.title = title;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater hands back the layout's own root for bind, while parent
    // still shapes its layout params. A true attachToParent then adds it here and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.welcome_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeButton, description, getStartedButton, markAsCompleteLayout, progressBar,
    // sheetLayout, title, youtubePlayerView. For example, if both progressBar and title are
    // absent, the loop breaks at progressBar, and that ID is the one reported.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.getStartedButton;
      AppCompatButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      // Cast rather than searched, so no id check applies. A non-CoordinatorLayout root throws
      // ClassCastException here, before markAsCompleteLayout is looked up.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.markAsCompleteLayout;
      RelativeLayout markAsCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (markAsCompleteLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new WelcomeVideoItemBinding((CoordinatorLayout) rootView, closeButton, description,
          getStartedButton, mCoordinatorLayout, markAsCompleteLayout, progressBar, sheetLayout,
          title, youtubePlayerView);
    }
    // getResourceName gives the failed ID in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
