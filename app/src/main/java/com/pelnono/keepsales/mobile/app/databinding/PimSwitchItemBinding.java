/*
 * Holds typed references to the views of the pim_switch_item layout, whose root is a
 * ConstraintLayout. Both inflate overloads funnel into bind. bind resolves five required children
 * by id, then builds the holder. A missing child makes bind throw a NullPointerException that
 * carries the resource name of the first id it could not find.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class PimSwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView noteTitle;

  @NonNull
  public final AppCompatImageView placeholderImage;

  /**
   * Reached only from bind, after every child has been found non-null.
   */
  private PimSwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull LinearLayout noteLayout,
      @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView noteTitle,
      @NonNull AppCompatImageView placeholderImage) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.noteLayout = noteLayout;
    this.noteText = noteText;
    this.noteTitle = noteTitle;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller decides where getRoot goes.
   */
  @NonNull
  public static PimSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. When attachToParent is true the root is added to parent afterwards,
   * so parent must then be non-null.
   */
  @NonNull
  public static PimSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pim_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root, or the final cast throws ClassCastException. The lookups run
   * in field order from continueButton to placeholderImage.
   */
  @NonNull
  public static PimSwitchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks here with id left at the failing resource, skipping construction.
    missingId: {
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.noteText;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      AppCompatTextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      AppCompatImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      return new PimSwitchItemBinding((ConstraintLayout) rootView, continueButton, noteLayout,
          noteText, noteTitle, placeholderImage);
    }
    // If, for example, noteText is absent, the first three lookups before it still run. id then
    // holds R.id.noteText, and that id's name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
