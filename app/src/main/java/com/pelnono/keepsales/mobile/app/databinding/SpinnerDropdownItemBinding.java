/*
 * Wraps the spinner_dropdown_item layout, whose only view is a CheckedTextView root, so bind needs
 * no id lookups. The one field and getRoot return that same view.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnono.keepsales.mobile.app.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView myText;

  private SpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView myText) {
    this.rootView = rootView;
    this.myText = myText;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the view to a container later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // The parameter is annotated NonNull, but this explicit check still rejects a null root with a
    // NullPointerException labeled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so myText and rootView end up as the same object; a root
    // of another type throws ClassCastException.
    CheckedTextView myText = (CheckedTextView) rootView;

    return new SpinnerDropdownItemBinding((CheckedTextView) rootView, myText);
  }
}
