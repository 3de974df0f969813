/*
 * Holds typed references to the views of the product detail layout, so callers can reach them
 * without their own findViewById calls. Either inflate method builds the layout from
 * R.layout.activity_product_detail and hands its root to bind, or a caller passes an already
 * inflated root to bind directly. bind looks up every required child by id in a fixed order and,
 * only when all are found, passes them to the private constructor, which stores them in final
 * fields. If any lookup returns null, no binding is created and a NullPointerException naming the
 * first missing id is thrown. The class keeps no other state and wires no listeners or behaviour
 * between the views.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnono.keepsales.mobile.app.R;
import com.synnapps.carouselview.CarouselView;

/**
 * Implements ViewBinding so code that works with any binding can get the root through getRoot.
 * Every field is final and set once, so a binding always points at the views of the one tree it
 * was built from; binding another tree needs a new instance from bind.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind supplies the same object here and as mParentLayout, so the two
   * always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView additionalBarcodesTV;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView batchNumberTV;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * cardDiscountDetail through cardTimeStampDetail are five CardView fields, each bound from its
   * own id. This class sets up no link between them and the matching toggleBtn or toggleCard
   * fields.
   */
  @NonNull
  public final CardView cardDiscountDetail;

  @NonNull
  public final CardView cardGeneralDetail;

  @NonNull
  public final CardView cardPriceDetail;

  @NonNull
  public final CardView cardQtyDetail;

  @NonNull
  public final CardView cardTimeStampDetail;

  /**
   * Typed as CarouselView from an outside library, so the layout element with this id must be that
   * class or a subclass, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CarouselView carouselView;

  /**
   * catNameTV and categoryNameTV come from two different ids, so they are always two separate text
   * views, not aliases of one.
   */
  @NonNull
  public final AppCompatTextView catNameTV;

  @NonNull
  public final AppCompatTextView categoryNameTV;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatTextView createdAtTV;

  @NonNull
  public final AppCompatTextView createdByTV;

  @NonNull
  public final AppCompatTextView discountStatusTV;

  @NonNull
  public final AppCompatTextView discountTypeTV;

  @NonNull
  public final AppCompatTextView discountValueTV;

  @NonNull
  public final FloatingActionButton editButton;

  @NonNull
  public final AppCompatTextView expiryDateTV;

  @NonNull
  public final AppCompatTextView lowLevelStockTV;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the same object as
   * rootView and as the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final AppCompatTextView manufacturerTV;

  @NonNull
  public final AppCompatTextView marginPerSaleTV;

  /**
   * namTV and nameTV are bound from distinct ids and are two separate views.
   */
  @NonNull
  public final AppCompatTextView namTV;

  @NonNull
  public final AppCompatTextView nameTV;

  @NonNull
  public final AppCompatTextView packNameTV;

  @NonNull
  public final AppCompatTextView productNameTV;

  @NonNull
  public final AppCompatTextView productTypeTV;

  @NonNull
  public final AppCompatTextView quantityAvailableTV;

  @NonNull
  public final AppCompatTextView referenceQuantityTV;

  @NonNull
  public final AppCompatTextView statusTV;

  @NonNull
  public final AppCompatTextView titleTextTV;

  /**
   * Five AppCompatImageButton fields, one each for discount, general, price, quantity and time
   * stamp; the binding attaches no click handling to any of them.
   */
  @NonNull
  public final AppCompatImageButton toggleBtnDiscount;

  @NonNull
  public final AppCompatImageButton toggleBtnGeneral;

  @NonNull
  public final AppCompatImageButton toggleBtnPrice;

  @NonNull
  public final AppCompatImageButton toggleBtnQuantity;

  @NonNull
  public final AppCompatImageButton toggleBtnTimeStamp;

  /**
   * Five CardView fields matching the five toggle buttons by suffix; they are plain references
   * with no state or behaviour added here.
   */
  @NonNull
  public final CardView toggleCardDiscount;

  @NonNull
  public final CardView toggleCardGeneral;

  @NonNull
  public final CardView toggleCardPrice;

  @NonNull
  public final CardView toggleCardQuantity;

  @NonNull
  public final CardView toggleCardTimeStamp;

  /**
   * The import is the AppCompat Toolbar, not android.widget.Toolbar, so the layout element with
   * this id must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView typeTV;

  @NonNull
  public final AppCompatTextView unitCostPxTV;

  @NonNull
  public final AppCompatTextView unitPxTV;

  @NonNull
  public final AppCompatTextView updatedAtTV;

  @NonNull
  public final AppCompatTextView wholesaleUnitPxTV;

  /**
   * Private, so bind is the only way to build a binding, which is what guarantees every field is
   * non-null. The parameters are positional and most share the type AppCompatTextView, so swapping
   * two of them here or in the call from bind still compiles but binds a field to the wrong view.
   */
  private ActivityProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView additionalBarcodesTV, @NonNull AppBarLayout appBar,
      @NonNull AppCompatTextView batchNumberTV, @NonNull BottomNavigationView bottomNavigation,
      @NonNull CardView cardDiscountDetail, @NonNull CardView cardGeneralDetail,
      @NonNull CardView cardPriceDetail, @NonNull CardView cardQtyDetail,
      @NonNull CardView cardTimeStampDetail, @NonNull CarouselView carouselView,
      @NonNull AppCompatTextView catNameTV, @NonNull AppCompatTextView categoryNameTV,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatTextView createdAtTV,
      @NonNull AppCompatTextView createdByTV, @NonNull AppCompatTextView discountStatusTV,
      @NonNull AppCompatTextView discountTypeTV, @NonNull AppCompatTextView discountValueTV,
      @NonNull FloatingActionButton editButton, @NonNull AppCompatTextView expiryDateTV,
      @NonNull AppCompatTextView lowLevelStockTV, @NonNull ConstraintLayout mParentLayout,
      @NonNull AppCompatTextView manufacturerTV, @NonNull AppCompatTextView marginPerSaleTV,
      @NonNull AppCompatTextView namTV, @NonNull AppCompatTextView nameTV,
      @NonNull AppCompatTextView packNameTV, @NonNull AppCompatTextView productNameTV,
      @NonNull AppCompatTextView productTypeTV, @NonNull AppCompatTextView quantityAvailableTV,
      @NonNull AppCompatTextView referenceQuantityTV, @NonNull AppCompatTextView statusTV,
      @NonNull AppCompatTextView titleTextTV,
      @NonNull AppCompatImageButton toggleBtnDiscount,
      @NonNull AppCompatImageButton toggleBtnGeneral,
      @NonNull AppCompatImageButton toggleBtnPrice,
      @NonNull AppCompatImageButton toggleBtnQuantity,
      @NonNull AppCompatImageButton toggleBtnTimeStamp, @NonNull CardView toggleCardDiscount,
      @NonNull CardView toggleCardGeneral, @NonNull CardView toggleCardPrice,
      @NonNull CardView toggleCardQuantity, @NonNull CardView toggleCardTimeStamp,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView typeTV,
      @NonNull AppCompatTextView unitCostPxTV, @NonNull AppCompatTextView unitPxTV,
      @NonNull AppCompatTextView updatedAtTV, @NonNull AppCompatTextView wholesaleUnitPxTV) {
    // Plain one-to-one assignments with no null checks; bind has already checked each view before
    // calling.
    this.rootView = rootView;
    this.additionalBarcodesTV = additionalBarcodesTV;
    this.appBar = appBar;
    this.batchNumberTV = batchNumberTV;
    this.bottomNavigation = bottomNavigation;
    this.cardDiscountDetail = cardDiscountDetail;
    this.cardGeneralDetail = cardGeneralDetail;
    this.cardPriceDetail = cardPriceDetail;
    this.cardQtyDetail = cardQtyDetail;
    this.cardTimeStampDetail = cardTimeStampDetail;
    this.carouselView = carouselView;
    this.catNameTV = catNameTV;
    this.categoryNameTV = categoryNameTV;
    this.collapsingToolbar = collapsingToolbar;
    this.createdAtTV = createdAtTV;
    this.createdByTV = createdByTV;
    this.discountStatusTV = discountStatusTV;
    this.discountTypeTV = discountTypeTV;
    this.discountValueTV = discountValueTV;
    this.editButton = editButton;
    this.expiryDateTV = expiryDateTV;
    this.lowLevelStockTV = lowLevelStockTV;
    this.mParentLayout = mParentLayout;
    this.manufacturerTV = manufacturerTV;
    this.marginPerSaleTV = marginPerSaleTV;
    this.namTV = namTV;
    this.nameTV = nameTV;
    this.packNameTV = packNameTV;
    this.productNameTV = productNameTV;
    this.productTypeTV = productTypeTV;
    this.quantityAvailableTV = quantityAvailableTV;
    this.referenceQuantityTV = referenceQuantityTV;
    this.statusTV = statusTV;
    this.titleTextTV = titleTextTV;
    this.toggleBtnDiscount = toggleBtnDiscount;
    this.toggleBtnGeneral = toggleBtnGeneral;
    this.toggleBtnPrice = toggleBtnPrice;
    this.toggleBtnQuantity = toggleBtnQuantity;
    this.toggleBtnTimeStamp = toggleBtnTimeStamp;
    this.toggleCardDiscount = toggleCardDiscount;
    this.toggleCardGeneral = toggleCardGeneral;
    this.toggleCardPrice = toggleCardPrice;
    this.toggleCardQuantity = toggleCardQuantity;
    this.toggleCardTimeStamp = toggleCardTimeStamp;
    this.toolbar = toolbar;
    this.typeTV = typeTV;
    this.unitCostPxTV = unitCostPxTV;
    this.unitPxTV = unitPxTV;
    this.updatedAtTV = updatedAtTV;
    this.wholesaleUnitPxTV = wholesaleUnitPxTV;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, and returns the same
   * object for the life of the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build the root's layout params from, so the
   * root's own layout_ attributes in the XML are dropped; use the three-argument form when a
   * parent is known.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException after the layout has been inflated.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, LayoutInflater.inflate returns the
    // parent rather than the layout root, and bind needs the root. The parent is still passed so
    // the root gets layout params generated by that parent.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, and it runs before bind. If bind then
      // throws for a missing view, the inflated root stays attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout containing a view for every id below. On success
   * every field of the result is non-null. A missing id ends in a NullPointerException, and a
   * wrong view class or non-ConstraintLayout root ends in a ClassCastException.
   */
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. Example:
      // if both appBar and toolbar are missing, the appBar lookup fails first, the exception names
      // appBar, and toolbar is never searched.
      id = R.id.additionalBarcodesTV;
      // findChildViewById searches the root's descendants and returns null when none has this id.
      // Its return type is taken from the variable, so a view of another class under this id
      // throws ClassCastException at this assignment instead of reaching the null check.
      AppCompatTextView additionalBarcodesTV = ViewBindings.findChildViewById(rootView, id);
      if (additionalBarcodesTV == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.batchNumberTV;
      AppCompatTextView batchNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (batchNumberTV == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cardDiscountDetail;
      CardView cardDiscountDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardDiscountDetail == null) {
        break missingId;
      }

      id = R.id.cardGeneralDetail;
      CardView cardGeneralDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardGeneralDetail == null) {
        break missingId;
      }

      id = R.id.cardPriceDetail;
      CardView cardPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardPriceDetail == null) {
        break missingId;
      }

      id = R.id.cardQtyDetail;
      CardView cardQtyDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardQtyDetail == null) {
        break missingId;
      }

      id = R.id.cardTimeStampDetail;
      CardView cardTimeStampDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardTimeStampDetail == null) {
        break missingId;
      }

      id = R.id.carouselView;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.catNameTV;
      AppCompatTextView catNameTV = ViewBindings.findChildViewById(rootView, id);
      if (catNameTV == null) {
        break missingId;
      }

      id = R.id.categoryNameTV;
      AppCompatTextView categoryNameTV = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTV == null) {
        break missingId;
      }

      // CollapsingToolbarLayout and the AppBarLayout above are both required; a layout variant
      // lacking either one cannot be bound by this class.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.createdAtTV;
      AppCompatTextView createdAtTV = ViewBindings.findChildViewById(rootView, id);
      if (createdAtTV == null) {
        break missingId;
      }

      id = R.id.createdByTV;
      AppCompatTextView createdByTV = ViewBindings.findChildViewById(rootView, id);
      if (createdByTV == null) {
        break missingId;
      }

      id = R.id.discountStatusTV;
      AppCompatTextView discountStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (discountStatusTV == null) {
        break missingId;
      }

      id = R.id.discountTypeTV;
      AppCompatTextView discountTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (discountTypeTV == null) {
        break missingId;
      }

      id = R.id.discountValueTV;
      AppCompatTextView discountValueTV = ViewBindings.findChildViewById(rootView, id);
      if (discountValueTV == null) {
        break missingId;
      }

      id = R.id.editButton;
      FloatingActionButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.expiryDateTV;
      AppCompatTextView expiryDateTV = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTV == null) {
        break missingId;
      }

      id = R.id.lowLevelStockTV;
      AppCompatTextView lowLevelStockTV = ViewBindings.findChildViewById(rootView, id);
      if (lowLevelStockTV == null) {
        break missingId;
      }

      // The cast comes after 21 lookups. Example: if the root is a FrameLayout holding every view,
      // those 21 lookups succeed and this line throws ClassCastException. If any of those 21 views
      // is missing, the NullPointerException for it is thrown first. id is not updated here, so no
      // id is reported for this step.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.manufacturerTV;
      AppCompatTextView manufacturerTV = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerTV == null) {
        break missingId;
      }

      id = R.id.marginPerSaleTV;
      AppCompatTextView marginPerSaleTV = ViewBindings.findChildViewById(rootView, id);
      if (marginPerSaleTV == null) {
        break missingId;
      }

      // namTV is looked up before nameTV, so a layout missing only namTV fails here even when
      // nameTV is present.
      id = R.id.namTV;
      AppCompatTextView namTV = ViewBindings.findChildViewById(rootView, id);
      if (namTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      AppCompatTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.packNameTV;
      AppCompatTextView packNameTV = ViewBindings.findChildViewById(rootView, id);
      if (packNameTV == null) {
        break missingId;
      }

      id = R.id.productNameTV;
      AppCompatTextView productNameTV = ViewBindings.findChildViewById(rootView, id);
      if (productNameTV == null) {
        break missingId;
      }

      id = R.id.productTypeTV;
      AppCompatTextView productTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (productTypeTV == null) {
        break missingId;
      }

      id = R.id.quantityAvailableTV;
      AppCompatTextView quantityAvailableTV = ViewBindings.findChildViewById(rootView, id);
      if (quantityAvailableTV == null) {
        break missingId;
      }

      id = R.id.referenceQuantityTV;
      AppCompatTextView referenceQuantityTV = ViewBindings.findChildViewById(rootView, id);
      if (referenceQuantityTV == null) {
        break missingId;
      }

      id = R.id.statusTV;
      AppCompatTextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.titleTextTV;
      AppCompatTextView titleTextTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTextTV == null) {
        break missingId;
      }

      id = R.id.toggleBtnDiscount;
      AppCompatImageButton toggleBtnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnDiscount == null) {
        break missingId;
      }

      id = R.id.toggleBtnGeneral;
      AppCompatImageButton toggleBtnGeneral = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnGeneral == null) {
        break missingId;
      }

      id = R.id.toggleBtnPrice;
      AppCompatImageButton toggleBtnPrice = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnPrice == null) {
        break missingId;
      }

      id = R.id.toggleBtnQuantity;
      AppCompatImageButton toggleBtnQuantity = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnQuantity == null) {
        break missingId;
      }

      id = R.id.toggleBtnTimeStamp;
      AppCompatImageButton toggleBtnTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnTimeStamp == null) {
        break missingId;
      }

      id = R.id.toggleCardDiscount;
      CardView toggleCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardDiscount == null) {
        break missingId;
      }

      id = R.id.toggleCardGeneral;
      CardView toggleCardGeneral = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardGeneral == null) {
        break missingId;
      }

      id = R.id.toggleCardPrice;
      CardView toggleCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardPrice == null) {
        break missingId;
      }

      id = R.id.toggleCardQuantity;
      CardView toggleCardQuantity = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardQuantity == null) {
        break missingId;
      }

      id = R.id.toggleCardTimeStamp;
      CardView toggleCardTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardTimeStamp == null) {
        break missingId;
      }

      // Looked up after the ten toggle views, so a missing toolbar is reported only when every
      // toggle button and toggle card was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeTV;
      AppCompatTextView typeTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTV == null) {
        break missingId;
      }

      id = R.id.unitCostPxTV;
      AppCompatTextView unitCostPxTV = ViewBindings.findChildViewById(rootView, id);
      if (unitCostPxTV == null) {
        break missingId;
      }

      id = R.id.unitPxTV;
      AppCompatTextView unitPxTV = ViewBindings.findChildViewById(rootView, id);
      if (unitPxTV == null) {
        break missingId;
      }

      id = R.id.updatedAtTV;
      AppCompatTextView updatedAtTV = ViewBindings.findChildViewById(rootView, id);
      if (updatedAtTV == null) {
        break missingId;
      }

      // Last lookup; construction is reached only when it succeeds. A new required view needs a
      // lookup block here, a field, a constructor parameter and an argument in the same position
      // of the call below.
      id = R.id.wholesaleUnitPxTV;
      AppCompatTextView wholesaleUnitPxTV = ViewBindings.findChildViewById(rootView, id);
      if (wholesaleUnitPxTV == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same object already passed the
      // ConstraintLayout cast for mParentLayout.
      return new ActivityProductDetailBinding((ConstraintLayout) rootView, additionalBarcodesTV,
          appBar, batchNumberTV, bottomNavigation, cardDiscountDetail, cardGeneralDetail,
          cardPriceDetail, cardQtyDetail, cardTimeStampDetail, carouselView, catNameTV,
          categoryNameTV, collapsingToolbar, createdAtTV, createdByTV, discountStatusTV,
          discountTypeTV, discountValueTV, editButton, expiryDateTV, lowLevelStockTV,
          mParentLayout, manufacturerTV, marginPerSaleTV, namTV, nameTV, packNameTV,
          productNameTV, productTypeTV, quantityAvailableTV, referenceQuantityTV, statusTV,
          titleTextTV, toggleBtnDiscount, toggleBtnGeneral, toggleBtnPrice, toggleBtnQuantity,
          toggleBtnTimeStamp, toggleCardDiscount, toggleCardGeneral, toggleCardPrice,
          toggleCardQuantity, toggleCardTimeStamp, toolbar, typeTV, unitCostPxTV, unitPxTV,
          updatedAtTV, wholesaleUnitPxTV);
    }
    // Reached only through a break. At that point id still holds the value set just before the
    // failed lookup. getResourceName returns the full "package:type/entry" form, for example
    // "com.pelnono.keepsales.mobile.app:id/toolbar" when the toolbar is missing. An id unknown to
    // the resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message joins the fixed prefix and the resource name.
    // Only the first missing id is reported, even when several are absent, and no partial binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
