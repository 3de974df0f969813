/*
 * Wraps the views of the add-product bottom sheet layout in typed final fields, so callers avoid
 * repeated id lookups. Callers get an instance only through inflate, which builds the tree from
 * the layout resource, or through bind, which takes a tree built elsewhere. Both inflate forms end
 * in bind. bind resolves each required child by id and throws at the first one it cannot find, so
 * a returned object has every field set. The root CoordinatorLayout is reachable through getRoot
 * and also as mParentLayout.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this layout. Every
 * public field is final and is assigned once, in the constructor.
 */
public final class BottomSheetAddProductBinding implements ViewBinding {
  /**
   * bind passes the same root object here and to mParentLayout, so getRoot() == mParentLayout
   * holds for every instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton mAddNewProductButton;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  @NonNull
  public final TextInputEditText mEditTextSearch;

  @NonNull
  public final ImageView mEmptyImage;

  @NonNull
  public final LinearLayout mEmptyStateLayout;

  @NonNull
  public final CardView mMessageCard;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it is the layout's
   * outermost CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTVMessage;

  @NonNull
  public final AppCompatTextView mTVNoProducts;

  @NonNull
  public final AppCompatTextView mTVNoSearchResult;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private so that bind is the only creator, which means each argument has already passed bind's
   * null check.
   */
  private BottomSheetAddProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatButton mAddNewProductButton,
      @NonNull AppBarLayout mAppBarLayout, @NonNull CollapsingToolbarLayout mCollapsingToolbar,
      @NonNull TextInputEditText mEditTextSearch, @NonNull ImageView mEmptyImage,
      @NonNull LinearLayout mEmptyStateLayout, @NonNull CardView mMessageCard,
      @NonNull CoordinatorLayout mParentLayout, @NonNull RecyclerView mRecyclerView,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatTextView mTVMessage,
      @NonNull AppCompatTextView mTVNoProducts, @NonNull AppCompatTextView mTVNoSearchResult,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mAddNewProductButton = mAddNewProductButton;
    this.mAppBarLayout = mAppBarLayout;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mEditTextSearch = mEditTextSearch;
    this.mEmptyImage = mEmptyImage;
    this.mEmptyStateLayout = mEmptyStateLayout;
    this.mMessageCard = mMessageCard;
    this.mParentLayout = mParentLayout;
    this.mRecyclerView = mRecyclerView;
    this.mSheetLayout = mSheetLayout;
    this.mTVMessage = mTVMessage;
    this.mTVNoProducts = mTVNoProducts;
    this.mTVNoSearchResult = mTVNoSearchResult;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root is therefore detached, and its XML layout attributes are not
   * turned into LayoutParams; use the three-argument form when those matter.
   */
  @NonNull
  public static BottomSheetAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the parent is then used directly in
   * addView.
   */
  @NonNull
  public static BottomSheetAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return the parent instead of
    // the inflated root, and bind needs the root. The parent is still passed so the root gets
    // LayoutParams that fit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views one at a time in a fixed order and stops at the first missing one,
   * so only that id is reported even when several are absent.
   */
  @NonNull
  public static BottomSheetAddProductBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found.
    int id;
    // break missingId jumps to the error path after this block. The label and the later local
    // variable missingId live in separate namespaces and do not clash.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById searches the descendants of rootView, so a matching view anywhere in the
      // tree counts, not only a direct child.
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mAddNewProductButton;
      AppCompatButton mAddNewProductButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddNewProductButton == null) {
        break missingId;
      }

      id = R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mCollapsingToolbar;
      CollapsingToolbarLayout mCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mEditTextSearch;
      TextInputEditText mEditTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextSearch == null) {
        break missingId;
      }

      id = R.id.mEmptyImage;
      ImageView mEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyImage == null) {
        break missingId;
      }

      id = R.id.mEmptyStateLayout;
      LinearLayout mEmptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyStateLayout == null) {
        break missingId;
      }

      id = R.id.mMessageCard;
      CardView mMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (mMessageCard == null) {
        break missingId;
      }

      // This field is the root itself, so it needs no lookup or null check. A root that is not a
      // CoordinatorLayout throws ClassCastException here, before the remaining lookups, rather
      // than the NullPointerException below.
      CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.mTVMessage;
      AppCompatTextView mTVMessage = ViewBindings.findChildViewById(rootView, id);
      if (mTVMessage == null) {
        break missingId;
      }

      id = R.id.mTVNoProducts;
      AppCompatTextView mTVNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (mTVNoProducts == null) {
        break missingId;
      }

      id = R.id.mTVNoSearchResult;
      AppCompatTextView mTVNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (mTVNoSearchResult == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups above returned a view.
      return new BottomSheetAddProductBinding((CoordinatorLayout) rootView, closeButton,
          mAddNewProductButton, mAppBarLayout, mCollapsingToolbar, mEditTextSearch, mEmptyImage,
          mEmptyStateLayout, mMessageCard, mParentLayout, mRecyclerView, mSheetLayout, mTVMessage,
          mTVNoProducts, mTVNoSearchResult, shimmerViewContainer);
    }
    // The name has the package:type/entry form, for example
    // com.pelnono.keepsales.mobile.app:id/mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null contract of bind and both inflate
    // methods. For example, a layout without mTVMessage fails with that id's full resource name in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
