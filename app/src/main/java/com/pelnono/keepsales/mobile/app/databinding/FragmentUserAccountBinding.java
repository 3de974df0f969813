/*
 * Binds the fragment_user_account layout to typed fields: the root ConstraintLayout, a
 * RecyclerView and a ShimmerFrameLayout. inflate builds the tree and passes it to bind. bind uses
 * the root as parentLayout, looks up the two children by id, and throws on the first one that is
 * missing. Only bind builds an instance, so its fields are never null.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.R;

public final class FragmentUserAccountBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the private rootView, because bind passes the cast root for both.
   */
  public final ConstraintLayout parentLayout;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerViewContainer;

  private FragmentUserAccountBinding(ConstraintLayout rootView, ConstraintLayout parentLayout,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentUserAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUserAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout; the addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserAccountBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root has no lookup; a root of another class throws ClassCastException here, before any
      // child is checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked after recyclerView, so if both are missing the message names recyclerView.
      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new FragmentUserAccountBinding((ConstraintLayout) rootView, parentLayout,
          recyclerView, shimmerViewContainer);
    }
    // This is reached only through break. The message ends with the full resource name, for
    // example "com.pelnono.keepsales.mobile.app:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
