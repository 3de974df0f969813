/*
 * Holds typed references to the views of the product_item layout, a CardView root with a menu
 * button, eight text views and a progress bar. Both inflate overloads feed bind. bind resolves
 * each of these ten children by id, in the order the fields are declared, before building the
 * immutable holder. If any of them is missing, it throws a NullPointerException naming the first
 * missing resource, so all ten ids must stay present in the layout.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class ProductItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it received.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final AppCompatTextView productBatchNumber;

  @NonNull
  public final AppCompatTextView productCategory;

  @NonNull
  public final AppCompatTextView productDiscount;

  @NonNull
  public final AppCompatTextView productLastUpdated;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productQty;

  @NonNull
  public final AppCompatTextView productStatus;

  /**
   * Looked up like the other children and required to be present, even though the holder does not
   * change its visibility.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores references; bind is the sole caller and has null-checked each argument.
   */
  private ProductItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageButton menuButton,
      @NonNull AppCompatTextView productBatchNumber, @NonNull AppCompatTextView productCategory,
      @NonNull AppCompatTextView productDiscount, @NonNull AppCompatTextView productLastUpdated,
      @NonNull AppCompatTextView productName, @NonNull AppCompatTextView productPrice,
      @NonNull AppCompatTextView productQty, @NonNull AppCompatTextView productStatus,
      @NonNull ProgressBar progressBar) {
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
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned card is not attached to any container.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false. When attachToParent is true, the root is
   * added to parent afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a CardView root, or the cast at construction throws ClassCastException. Only
   * descendants are searched, so none of these ids may be placed on the root element itself.
   */
  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here, carrying the failing id to the error report and skipping
    // construction.
    missingId: {
      id = R.id.menuButton;
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.productBatchNumber;
      AppCompatTextView productBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (productBatchNumber == null) {
        break missingId;
      }

      id = R.id.productCategory;
      AppCompatTextView productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.productDiscount;
      AppCompatTextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      id = R.id.productLastUpdated;
      AppCompatTextView productLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (productLastUpdated == null) {
        break missingId;
      }

      id = R.id.productName;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productQty;
      AppCompatTextView productQty = ViewBindings.findChildViewById(rootView, id);
      if (productQty == null) {
        break missingId;
      }

      id = R.id.productStatus;
      AppCompatTextView productStatus = ViewBindings.findChildViewById(rootView, id);
      if (productStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The constructor runs only when all ten lookups have returned views.
      return new ProductItemBinding((CardView) rootView, menuButton, productBatchNumber,
          productCategory, productDiscount, productLastUpdated, productName, productPrice,
          productQty, productStatus, progressBar);
    }
    // For example, if productQty is absent, the seven lookups before it succeed. id then equals
    // R.id.productQty, and its resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
