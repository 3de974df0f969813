/*
 * Binds the views of the product-image upload layout to typed, final fields so callers reach them
 * without repeated ID lookups. A caller either inflates the layout through inflate, which inflates
 * without attaching and then adds the root itself when asked, or passes an already inflated view
 * to bind. bind looks up each required child by ID in a fixed order, wraps the included toolbar in
 * its own binding, and builds the holder through the private constructor. The first missing view
 * stops the lookup with a NullPointerException naming its resource, so no partially filled binding
 * is returned. getRoot returns the root, which is also exposed as parentLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class ActivityUploadProductImagesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root view here and as parentLayout, so both
   * fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from views found under a single
   * root, so one binding never mixes views from two inflations.
   */
  @NonNull
  public final AppCompatButton changeButton1;

  @NonNull
  public final AppCompatButton changeButton2;

  @NonNull
  public final AppCompatButton changeButton3;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ProgressBar image1ProgressBar;

  @NonNull
  public final ProgressBar image2ProgressBar;

  @NonNull
  public final ProgressBar image3ProgressBar;

  @NonNull
  public final AppCompatButton internalImageChangeButton;

  @NonNull
  public final ProgressBar internalImageProgressBar;

  @NonNull
  public final AppCompatImageView internalProductImage;

  @NonNull
  public final RelativeLayout internalProductImageLayout;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final RelativeLayout onlineStoreImageLayout1;

  @NonNull
  public final RelativeLayout onlineStoreImageLayout2;

  @NonNull
  public final RelativeLayout onlineStoreImageLayout3;

  /**
   * Not found by ID like the others: bind fills it with the root view itself, so it aliases
   * rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView productImage1;

  @NonNull
  public final AppCompatImageView productImage2;

  @NonNull
  public final AppCompatImageView productImage3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton selectOnlineStoreImageButton1;

  @NonNull
  public final AppCompatButton selectOnlineStoreImageButton2;

  @NonNull
  public final AppCompatButton selectOnlineStoreImageButton3;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds a nested binding rather than a view; bind builds it from the included toolbar view by
   * calling DefaultCustomToolbarLayoutBinding.bind.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, which has already null-checked every view; the
   * parameter order must stay in step with the argument order of the constructor call in bind.
   */
  private ActivityUploadProductImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton changeButton1, @NonNull AppCompatButton changeButton2,
      @NonNull AppCompatButton changeButton3, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatTextView hintText, @NonNull ProgressBar image1ProgressBar,
      @NonNull ProgressBar image2ProgressBar, @NonNull ProgressBar image3ProgressBar,
      @NonNull AppCompatButton internalImageChangeButton,
      @NonNull ProgressBar internalImageProgressBar,
      @NonNull AppCompatImageView internalProductImage,
      @NonNull RelativeLayout internalProductImageLayout, @NonNull LinearLayout mainView,
      @NonNull RelativeLayout onlineStoreImageLayout1,
      @NonNull RelativeLayout onlineStoreImageLayout2,
      @NonNull RelativeLayout onlineStoreImageLayout3, @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatImageView productImage1, @NonNull AppCompatImageView productImage2,
      @NonNull AppCompatImageView productImage3, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton selectOnlineStoreImageButton1,
      @NonNull AppCompatButton selectOnlineStoreImageButton2,
      @NonNull AppCompatButton selectOnlineStoreImageButton3, @NonNull AppCompatTextView title,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.changeButton1 = changeButton1;
    this.changeButton2 = changeButton2;
    this.changeButton3 = changeButton3;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.image1ProgressBar = image1ProgressBar;
    this.image2ProgressBar = image2ProgressBar;
    this.image3ProgressBar = image3ProgressBar;
    this.internalImageChangeButton = internalImageChangeButton;
    this.internalImageProgressBar = internalImageProgressBar;
    this.internalProductImage = internalProductImage;
    this.internalProductImageLayout = internalProductImageLayout;
    this.mainView = mainView;
    this.onlineStoreImageLayout1 = onlineStoreImageLayout1;
    this.onlineStoreImageLayout2 = onlineStoreImageLayout2;
    this.onlineStoreImageLayout3 = onlineStoreImageLayout3;
    this.parentLayout = parentLayout;
    this.productImage1 = productImage1;
    this.productImage2 = productImage2;
    this.productImage3 = productImage3;
    this.progressBar = progressBar;
    this.selectOnlineStoreImageButton1 = selectOnlineStoreImageButton1;
    this.selectOnlineStoreImageButton2 = selectOnlineStoreImageButton2;
    this.selectOnlineStoreImageButton3 = selectOnlineStoreImageButton3;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadProductImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without a parent to
    // resolve its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadProductImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because LayoutInflater would then
    // return the parent rather than this layout's root; passing parent still lets the root get
    // layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.activity_upload_product_images, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; with attachToParent true and a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // The root is already in the parent by this point, so if bind then finds a view missing, the
    // exception leaves the inflated root attached.
    return bind(root);
  }

  @NonNull
  public static ActivityUploadProductImagesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID, which is reported below.
    int id;
    // A labelled block serves as a jump target: finishing it normally always returns, so the code
    // after it runs only after a break, and id then holds the ID that failed, for example
    // R.id.changeButton2 when that view is absent.
    missingId: {
      id = R.id.changeButton1;
      // findChildViewById searches the root's descendants and casts the result to the declared
      // type, so a view with this ID but another class fails with a ClassCastException instead of
      // taking the missing-view path.
      AppCompatButton changeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (changeButton1 == null) {
        break missingId;
      }

      id = R.id.changeButton2;
      AppCompatButton changeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (changeButton2 == null) {
        break missingId;
      }

      id = R.id.changeButton3;
      AppCompatButton changeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (changeButton3 == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.image1ProgressBar;
      ProgressBar image1ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (image1ProgressBar == null) {
        break missingId;
      }

      id = R.id.image2ProgressBar;
      ProgressBar image2ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (image2ProgressBar == null) {
        break missingId;
      }

      id = R.id.image3ProgressBar;
      ProgressBar image3ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (image3ProgressBar == null) {
        break missingId;
      }

      id = R.id.internalImageChangeButton;
      AppCompatButton internalImageChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (internalImageChangeButton == null) {
        break missingId;
      }

      id = R.id.internalImageProgressBar;
      ProgressBar internalImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (internalImageProgressBar == null) {
        break missingId;
      }

      id = R.id.internalProductImage;
      AppCompatImageView internalProductImage = ViewBindings.findChildViewById(rootView, id);
      if (internalProductImage == null) {
        break missingId;
      }

      id = R.id.internalProductImageLayout;
      RelativeLayout internalProductImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (internalProductImageLayout == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.onlineStoreImageLayout1;
      RelativeLayout onlineStoreImageLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineStoreImageLayout1 == null) {
        break missingId;
      }

      id = R.id.onlineStoreImageLayout2;
      RelativeLayout onlineStoreImageLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineStoreImageLayout2 == null) {
        break missingId;
      }

      id = R.id.onlineStoreImageLayout3;
      RelativeLayout onlineStoreImageLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (onlineStoreImageLayout3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check, but binding a root that
      // is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.productImage1;
      AppCompatImageView productImage1 = ViewBindings.findChildViewById(rootView, id);
      if (productImage1 == null) {
        break missingId;
      }

      id = R.id.productImage2;
      AppCompatImageView productImage2 = ViewBindings.findChildViewById(rootView, id);
      if (productImage2 == null) {
        break missingId;
      }

      id = R.id.productImage3;
      AppCompatImageView productImage3 = ViewBindings.findChildViewById(rootView, id);
      if (productImage3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selectOnlineStoreImageButton1;
      AppCompatButton selectOnlineStoreImageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (selectOnlineStoreImageButton1 == null) {
        break missingId;
      }

      id = R.id.selectOnlineStoreImageButton2;
      AppCompatButton selectOnlineStoreImageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (selectOnlineStoreImageButton2 == null) {
        break missingId;
      }

      id = R.id.selectOnlineStoreImageButton3;
      AppCompatButton selectOnlineStoreImageButton3 = ViewBindings.findChildViewById(rootView, id);
      if (selectOnlineStoreImageButton3 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a plain View because the included layout is typed by its own binding class, not
      // by this one.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and may throw its own missing-view exception, naming
      // an ID from the toolbar layout rather than one from this layout.
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      // Argument order must match the constructor's parameters exactly; the same root is passed
      // first as the root and again later as parentLayout.
      return new ActivityUploadProductImagesBinding((ConstraintLayout) rootView, changeButton1,
          changeButton2, changeButton3, closeButton, hintText, image1ProgressBar, image2ProgressBar,
          image3ProgressBar, internalImageChangeButton, internalImageProgressBar,
          internalProductImage, internalProductImageLayout, mainView, onlineStoreImageLayout1,
          onlineStoreImageLayout2, onlineStoreImageLayout3, parentLayout, productImage1,
          productImage2, productImage3, progressBar, selectOnlineStoreImageButton1,
          selectOnlineStoreImageButton2, selectOnlineStoreImageButton3, title,
          binding_toolbarLayout);
    }
    // Turns the numeric ID into its full resource name in the usual package:type/entry form so the
    // message is readable; this lookup itself throws if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown whenever any required view is absent, so a caller either gets a binding with every
    // field set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
