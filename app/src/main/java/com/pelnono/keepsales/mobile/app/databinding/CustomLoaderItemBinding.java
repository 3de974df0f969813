/*
 * Wraps an inflated custom_loader_item view tree and holds its cancel text, loading image and
 * loading text in typed final fields. The inflate overloads build the tree from
 * R.layout.custom_loader_item and hand the root to bind. bind resolves each of the three ids in
 * turn and throws NullPointerException naming the first one that is absent. The root must be a
 * ConstraintLayout, because it is cast when the binding is built.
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

public final class CustomLoaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * customCancelButton is an AppCompatTextView, not a Button subclass. A layout that changes this
   * view to a different widget class makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final AppCompatTextView customCancelButton;

  @NonNull
  public final AppCompatImageView customLoadingImageView;

  @NonNull
  public final AppCompatTextView customLoadingTextView;

  private CustomLoaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView customCancelButton,
      @NonNull AppCompatImageView customLoadingImageView,
      @NonNull AppCompatTextView customLoadingTextView) {
    this.rootView = rootView;
    this.customCancelButton = customCancelButton;
    this.customLoadingImageView = customLoadingImageView;
    this.customLoadingTextView = customLoadingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attaching is done separately below,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.custom_loader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoaderItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the view that was not found. With both the image
    // and the text missing, only the image's id is reported because it is checked first.
    missingId: {
      id = R.id.custom_cancel_button;
      AppCompatTextView customCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (customCancelButton == null) {
        break missingId;
      }

      id = R.id.custom_loading_imageView;
      AppCompatImageView customLoadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingImageView == null) {
        break missingId;
      }

      id = R.id.custom_loading_textView;
      AppCompatTextView customLoadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingTextView == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found. A root of another type
      // therefore fails with ClassCastException only when the children are present.
      return new CustomLoaderItemBinding((ConstraintLayout) rootView, customCancelButton,
          customLoadingImageView, customLoadingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
