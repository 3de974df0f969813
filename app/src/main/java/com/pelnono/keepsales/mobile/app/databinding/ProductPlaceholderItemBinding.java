/*
 * Wraps the product_placeholder_item layout, whose root is a CardView, and exposes nine child
 * views by id, each held only as a plain View. Both inflate overloads create the view tree and
 * pass it to bind, which checks that every id is present. If one is absent, bind throws and names
 * the first absent id. No field is narrowed past View, so any widget class under these ids binds,
 * and callers can use View methods such as setVisibility without a cast.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

/**
 * The private constructor means bind is the only way to get an instance, so every object has
 * passed its null checks.
 */
public final class ProductPlaceholderItemBinding implements ViewBinding {
  /**
   * The CardView that bind received; bind casts the root to CardView only after all nine lookups
   * succeed.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like every other child field here, typed only as View, so the cast inside findChildViewById
   * cannot fail for these ids.
   */
  @NonNull
  public final View menuButton;

  @NonNull
  public final View productBatchNumber;

  @NonNull
  public final View productCategory;

  @NonNull
  public final View productDiscount;

  @NonNull
  public final View productLastUpdated;

  @NonNull
  public final View productName;

  @NonNull
  public final View productPrice;

  @NonNull
  public final View productQty;

  @NonNull
  public final View productStatus;

  /**
   * Stores references only; the same views stay in use for as long as this object lives.
   */
  private ProductPlaceholderItemBinding(@NonNull CardView rootView, @NonNull View menuButton,
      @NonNull View productBatchNumber, @NonNull View productCategory, @NonNull View productDiscount,
      @NonNull View productLastUpdated, @NonNull View productName, @NonNull View productPrice,
      @NonNull View productQty, @NonNull View productStatus) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.productBatchNumber = productBatchNumber;
    this.productCategory = productCategory;
    this.productDiscount = productDiscount;
    this.productLastUpdated = productLastUpdated;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productQty = productQty;
    this.productStatus = productStatus;
  }

  /**
   * Returns the CardView given to bind, for adding to a parent or a list row.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params by a
   * parent.
   */
  @NonNull
  public static ProductPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call; when attachToParent is true the root is
   * added by addView instead, which needs a non-null parent.
   */
  @NonNull
  public static ProductPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the nine ids in field order and leaves the labeled block at the first null. For example,
   * if the first four are found and productLastUpdated is not, id equals R.id.productLastUpdated
   * when the message is built.
   */
  @NonNull
  public static ProductPlaceholderItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leads to the throw; returning from inside it is the only way to
    // succeed.
    missingId: {
      id = R.id.menuButton;
      View menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.productBatchNumber;
      View productBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (productBatchNumber == null) {
        break missingId;
      }

      id = R.id.productCategory;
      View productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.productDiscount;
      View productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      id = R.id.productLastUpdated;
      View productLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (productLastUpdated == null) {
        break missingId;
      }

      id = R.id.productName;
      View productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      View productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productQty;
      View productQty = ViewBindings.findChildViewById(rootView, id);
      if (productQty == null) {
        break missingId;
      }

      id = R.id.productStatus;
      View productStatus = ViewBindings.findChildViewById(rootView, id);
      if (productStatus == null) {
        break missingId;
      }

      // The cast to CardView happens here, after all lookups, so a root of another class fails
      // with ClassCastException only once every child was found.
      return new ProductPlaceholderItemBinding((CardView) rootView, menuButton, productBatchNumber,
          productCategory, productDiscount, productLastUpdated, productName, productPrice,
          productQty, productStatus);
    }
    // Turns the integer id into a readable name such as
    // "com.pelnono.keepsales.mobile.app:id/menuButton" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind uncaught, so it also ends either inflate overload that called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
