/*
 * Wraps the stock_alert_menu_item layout: a ConstraintLayout root containing one required text
 * view, mViewButton. bind looks that view up by id and either builds the binding or throws
 * NullPointerException naming the missing id.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class StockAlertMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mViewButton;

  private StockAlertMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mViewButton) {
    this.rootView = rootView;
    this.mViewButton = mViewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockAlertMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockAlertMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.stock_alert_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockAlertMenuItemBinding bind(@NonNull View rootView) {
    // With one lookup, id can only hold R.id.mViewButton when the block is exited by break.
    int id;
    missingId: {
      id = R.id.mViewButton;
      AppCompatTextView mViewButton = ViewBindings.findChildViewById(rootView, id);
      if (mViewButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after the child is found, so a root of another
      // type surfaces here as ClassCastException.
      return new StockAlertMenuItemBinding((ConstraintLayout) rootView, mViewButton);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
