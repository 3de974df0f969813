/*
 * Binds the usb_link layout, a LinearLayout root holding listView1 and textView1. inflate builds
 * the layout and delegates to bind. bind fetches both children by ID and returns a binding only if
 * both exist; otherwise it throws, naming the absent one.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class UsbLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final AppCompatTextView textView1;

  private UsbLinkBinding(@NonNull LinearLayout rootView, @NonNull ListView listView1,
      @NonNull AppCompatTextView textView1) {
    this.rootView = rootView;
    this.listView1 = listView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsbLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsbLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false, so parent only supplies layout params. A true attachToParent
    // then adds the root here and needs a non-null parent.
    View root = inflater.inflate(R.layout.usb_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsbLinkBinding bind(@NonNull View rootView) {
    int id;
    // listView1 is checked before textView1, so when both are absent the error names listView1.
    missingId: {
      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new UsbLinkBinding((LinearLayout) rootView, listView1, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
