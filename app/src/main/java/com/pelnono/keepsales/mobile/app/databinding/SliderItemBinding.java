/*
 * Binds the slider_item layout's title, description and image views to typed fields under a
 * ConstraintLayout root. inflate leads to bind, which returns a binding only when all three ids
 * resolve and otherwise throws, naming the missing one.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class SliderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView mSliderDesc;

  @NonNull
  public final ImageView mSliderImage;

  @NonNull
  public final TextView mSliderTitle;

  private SliderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView mSliderDesc,
      @NonNull ImageView mSliderImage, @NonNull TextView mSliderTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.mSliderDesc = mSliderDesc;
    this.mSliderImage = mSliderImage;
    this.mSliderTitle = mSliderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast comes before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException before any id is checked. The three lookups then run in order, and the
   * first one returning null ends the block.
   */
  @NonNull
  public static SliderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.mSliderDesc;
      TextView mSliderDesc = ViewBindings.findChildViewById(rootView, id);
      if (mSliderDesc == null) {
        break missingId;
      }

      id = R.id.mSliderImage;
      ImageView mSliderImage = ViewBindings.findChildViewById(rootView, id);
      if (mSliderImage == null) {
        break missingId;
      }

      id = R.id.mSliderTitle;
      TextView mSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (mSliderTitle == null) {
        break missingId;
      }

      return new SliderItemBinding((ConstraintLayout) rootView, constraintLayout, mSliderDesc,
          mSliderImage, mSliderTitle);
    }
    // id holds the last id tried, for example R.id.mSliderImage when the description was found but
    // the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
