/*
 * Holds typed references to the views of the support screen so callers can reach them without
 * repeated lookups. Callers get an instance from inflate, which builds the view tree and passes
 * its root to bind, or they call bind on a tree they already have. bind resolves each required
 * view by id in a fixed order. It then either passes all of them to the private constructor or
 * throws, naming the first id it could not find. The toolbar section is wrapped in its own
 * DefaultCustomToolbarLayoutBinding, so its children are reached through mToolbarLayout rather
 * than through this class.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

/**
 * Every field is final and set only in the constructor, so a binding stays tied to the one view
 * tree it was bound to, and a new tree needs a new bind call.
 */
public final class ActivitySupportBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is the accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView arrowImage1;

  @NonNull
  public final AppCompatImageView arrowImage2;

  @NonNull
  public final AppCompatImageView callImage;

  @NonNull
  public final AppCompatImageView emailImage;

  @NonNull
  public final AppCompatImageView fbImage;

  @NonNull
  public final AppCompatImageView instagramImage;

  @NonNull
  public final AppCompatImageView linkedinImage;

  @NonNull
  public final ConstraintLayout mCallButton;

  @NonNull
  public final ConstraintLayout mEmailButton;

  @NonNull
  public final AppCompatTextView mTVEmail;

  @NonNull
  public final AppCompatTextView mTVLinkedInLink;

  @NonNull
  public final AppCompatTextView mTVPhone1;

  @NonNull
  public final AppCompatTextView mTVPhone2;

  @NonNull
  public final AppCompatTextView mTVWebsiteLink;

  /**
   * Stored as a nested binding rather than a raw view, so the toolbar's own child views are
   * already resolved once this object exists.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding mToolbarLayout;

  @NonNull
  public final ConstraintLayout mWhatsappButton;

  @NonNull
  public final AppCompatImageView twitterImage;

  @NonNull
  public final AppCompatImageView websiteImage;

  @NonNull
  public final AppCompatImageView whatsappImage;

  @NonNull
  public final AppCompatTextView whatsappPhone1;

  @NonNull
  public final AppCompatTextView whatsappPhone2;

  /**
   * Private so instances come only from bind, which has checked that every argument was found
   * before calling it.
   */
  private ActivitySupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull AppCompatImageView arrowImage1,
      @NonNull AppCompatImageView arrowImage2, @NonNull AppCompatImageView callImage,
      @NonNull AppCompatImageView emailImage, @NonNull AppCompatImageView fbImage,
      @NonNull AppCompatImageView instagramImage, @NonNull AppCompatImageView linkedinImage,
      @NonNull ConstraintLayout mCallButton, @NonNull ConstraintLayout mEmailButton,
      @NonNull AppCompatTextView mTVEmail, @NonNull AppCompatTextView mTVLinkedInLink,
      @NonNull AppCompatTextView mTVPhone1, @NonNull AppCompatTextView mTVPhone2,
      @NonNull AppCompatTextView mTVWebsiteLink, @NonNull DefaultCustomToolbarLayoutBinding mToolbarLayout,
      @NonNull ConstraintLayout mWhatsappButton, @NonNull AppCompatImageView twitterImage,
      @NonNull AppCompatImageView websiteImage, @NonNull AppCompatImageView whatsappImage,
      @NonNull AppCompatTextView whatsappPhone1, @NonNull AppCompatTextView whatsappPhone2) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.arrowImage1 = arrowImage1;
    this.arrowImage2 = arrowImage2;
    this.callImage = callImage;
    this.emailImage = emailImage;
    this.fbImage = fbImage;
    this.instagramImage = instagramImage;
    this.linkedinImage = linkedinImage;
    this.mCallButton = mCallButton;
    this.mEmailButton = mEmailButton;
    this.mTVEmail = mTVEmail;
    this.mTVLinkedInLink = mTVLinkedInLink;
    this.mTVPhone1 = mTVPhone1;
    this.mTVPhone2 = mTVPhone2;
    this.mTVWebsiteLink = mTVWebsiteLink;
    this.mToolbarLayout = mToolbarLayout;
    this.mWhatsappButton = mWhatsappButton;
    this.twitterImage = twitterImage;
    this.websiteImage = websiteImage;
    this.whatsappImage = whatsappImage;
    this.whatsappPhone1 = whatsappPhone1;
    this.whatsappPhone2 = whatsappPhone2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: with no parent, the root gets no parent-derived layout params and
    // the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. The parent still
    // supplies layout params for the root, and the View returned is the layout root rather than
    // the parent. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception from bind is thrown
    // with the tree already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block is the single exit for all failures: success returns from inside it, so
    // reaching the code after it means some lookup broke out with id still set.
    missingId: {
      // id is set before each lookup. If arrow_image and arrow_image_1 are found but arrow_image_2
      // is not, id holds R.id.arrow_image_2 at the break and the exception names that view.
      id = R.id.arrow_image;
      // findChildViewById searches below rootView and returns null on a miss. The target type
      // comes from the variable, so a view with this id but another class fails with a cast error
      // rather than the missing-view exception.
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.arrow_image_1;
      AppCompatImageView arrowImage1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage1 == null) {
        break missingId;
      }

      id = R.id.arrow_image_2;
      AppCompatImageView arrowImage2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage2 == null) {
        break missingId;
      }

      id = R.id.call_image;
      AppCompatImageView callImage = ViewBindings.findChildViewById(rootView, id);
      if (callImage == null) {
        break missingId;
      }

      id = R.id.email_image;
      AppCompatImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.fb_image;
      AppCompatImageView fbImage = ViewBindings.findChildViewById(rootView, id);
      if (fbImage == null) {
        break missingId;
      }

      id = R.id.instagram_image;
      AppCompatImageView instagramImage = ViewBindings.findChildViewById(rootView, id);
      if (instagramImage == null) {
        break missingId;
      }

      id = R.id.linkedin_image;
      AppCompatImageView linkedinImage = ViewBindings.findChildViewById(rootView, id);
      if (linkedinImage == null) {
        break missingId;
      }

      id = R.id.mCallButton;
      ConstraintLayout mCallButton = ViewBindings.findChildViewById(rootView, id);
      if (mCallButton == null) {
        break missingId;
      }

      id = R.id.mEmailButton;
      ConstraintLayout mEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (mEmailButton == null) {
        break missingId;
      }

      id = R.id.mTVEmail;
      AppCompatTextView mTVEmail = ViewBindings.findChildViewById(rootView, id);
      if (mTVEmail == null) {
        break missingId;
      }

      id = R.id.mTVLinkedInLink;
      AppCompatTextView mTVLinkedInLink = ViewBindings.findChildViewById(rootView, id);
      if (mTVLinkedInLink == null) {
        break missingId;
      }

      id = R.id.mTVPhone1;
      AppCompatTextView mTVPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (mTVPhone1 == null) {
        break missingId;
      }

      id = R.id.mTVPhone2;
      AppCompatTextView mTVPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (mTVPhone2 == null) {
        break missingId;
      }

      id = R.id.mTVWebsiteLink;
      AppCompatTextView mTVWebsiteLink = ViewBindings.findChildViewById(rootView, id);
      if (mTVWebsiteLink == null) {
        break missingId;
      }

      id = R.id.mToolbarLayout;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested bind on the next line.
      View mToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind is raised ahead
      // of the checks for mWhatsappButton and the views after it.
      DefaultCustomToolbarLayoutBinding binding_mToolbarLayout = DefaultCustomToolbarLayoutBinding.bind(mToolbarLayout);

      id = R.id.mWhatsappButton;
      ConstraintLayout mWhatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (mWhatsappButton == null) {
        break missingId;
      }

      id = R.id.twitter_image;
      AppCompatImageView twitterImage = ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }

      id = R.id.website_image;
      AppCompatImageView websiteImage = ViewBindings.findChildViewById(rootView, id);
      if (websiteImage == null) {
        break missingId;
      }

      id = R.id.whatsapp_image;
      AppCompatImageView whatsappImage = ViewBindings.findChildViewById(rootView, id);
      if (whatsappImage == null) {
        break missingId;
      }

      id = R.id.whatsappPhone1;
      AppCompatTextView whatsappPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (whatsappPhone1 == null) {
        break missingId;
      }

      id = R.id.whatsappPhone2;
      AppCompatTextView whatsappPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (whatsappPhone2 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after every lookup has succeeded.
      return new ActivitySupportBinding((ConstraintLayout) rootView, arrowImage, arrowImage1,
          arrowImage2, callImage, emailImage, fbImage, instagramImage, linkedinImage, mCallButton,
          mEmailButton, mTVEmail, mTVLinkedInLink, mTVPhone1, mTVPhone2, mTVWebsiteLink,
          binding_mToolbarLayout, mWhatsappButton, twitterImage, websiteImage, whatsappImage,
          whatsappPhone1, whatsappPhone2);
    }
    // Turns the numeric id into its resource name, so the message shows which view was absent
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no instance ever holds a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
