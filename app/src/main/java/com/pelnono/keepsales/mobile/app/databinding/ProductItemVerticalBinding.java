/*
 * Holds typed references to the views of the product_item_vertical layout, a CardView root with an
 * inner image card, an image view, five text views and a progress bar. Each inflate overload
 * creates the tree and delegates to bind. bind finds all eight children by id, in field order, and
 * only then constructs the holder. It throws a NullPointerException naming the first id that could
 * not be resolved.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class ProductItemVerticalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A CardView found by id inside the root card, separate from the root that getRoot returns.
   */
  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatTextView productDiscount;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productQty;

  @NonNull
  public final AppCompatTextView productStatus;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reached only from bind, after all eight lookups have returned non-null views.
   */
  private ProductItemVerticalBinding(@NonNull CardView rootView, @NonNull CardView imageCard,
      @NonNull AppCompatTextView productDiscount, @NonNull AppCompatImageView productImage,
      @NonNull AppCompatTextView productName, @NonNull AppCompatTextView productPrice,
      @NonNull AppCompatTextView productQty, @NonNull AppCompatTextView productStatus,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.productDiscount = productDiscount;
    this.productImage = productImage;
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

  /**
   * Inflates detached with no parent; the caller is responsible for adding getRoot to a container.
   */
  @NonNull
  public static ProductItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent manually if attachToParent is true; a
   * null parent is only valid when it is false.
   */
  @NonNull
  public static ProductItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a CardView root for the final cast. Because lookups skip the root, the root's own id
   * is never checked here.
   */
  @NonNull
  public static ProductItemVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks out of this block with id set to that child's resource id.
    missingId: {
      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.productDiscount;
      AppCompatTextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      // The only image view in this layout; it must exist even if a caller never loads an image
      // into it.
      id = R.id.productImage;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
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

      return new ProductItemVerticalBinding((CardView) rootView, imageCard, productDiscount,
          productImage, productName, productPrice, productQty, productStatus, progressBar);
    }
    // If, for example, the layout has no productImage, the two earlier lookups pass. id then holds
    // R.id.productImage, and that id's resource name is placed in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
