/*
 * Holds typed references to every view of the add-new-product screen, so screen code can reach
 * each widget without its own id lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_add_new_product and passes the result to bind, or calls bind directly on a
 * root it already inflated. bind looks up each required child by id in a fixed order. It stops at
 * the first one that is absent and throws a NullPointerException naming that id; otherwise it
 * passes every view to the private constructor, which stores them in final fields. The toolbar
 * child is wrapped in its own nested binding, and the root view fills both rootView and
 * parentLayout.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Implements ViewBinding so getRoot exposes the layout's root view. Only bind builds an instance,
 * and only after every lookup succeeds. Because all fields are final, an instance keeps the same
 * view references for as long as it lives.
 */
public final class ActivityAddNewProductBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes this same object as
   * parentLayout, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatButton addLessButton;

  @NonNull
  public final CardView addLessCard;

  @NonNull
  public final AppCompatButton addMoreButton;

  @NonNull
  public final CardView addMoreCard;

  @NonNull
  public final AppCompatTextView addNewCategoryButton;

  @NonNull
  public final AppCompatTextView additionalBarcodesTV;

  @NonNull
  public final AppCompatImageButton barcodeScanButton;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final AppCompatTextView businessIndustryTV;

  /**
   * The fifteen CardView fields card and card0 through card13 are independent references with the
   * same type; they are declared in string order, which puts card10 to card13 before card2.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CardView card0;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card10;

  @NonNull
  public final CardView card11;

  @NonNull
  public final CardView card12;

  @NonNull
  public final CardView card13;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final CardView card4;

  @NonNull
  public final CardView card5;

  @NonNull
  public final CardView card6;

  @NonNull
  public final CardView card7;

  @NonNull
  public final CardView card8;

  @NonNull
  public final CardView card9;

  @NonNull
  public final AppCompatButton changeButton1;

  @NonNull
  public final AppCompatButton changeButton2;

  @NonNull
  public final AppCompatButton changeButton3;

  /**
   * The TextInputEditText fields give direct access to the input widgets; this class never reads
   * or parses their text, so any conversion of quantities or prices is left to whoever holds the
   * binding.
   */
  @NonNull
  public final TextInputEditText editTextAdditionalBarcodes;

  @NonNull
  public final TextInputEditText editTextBatchNumber;

  @NonNull
  public final TextInputEditText editTextLowLevelQty;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextQty;

  @NonNull
  public final TextInputEditText editTextUnitCostPx;

  @NonNull
  public final TextInputEditText editTextUnitSellingPx;

  @NonNull
  public final TextInputEditText editTextUnitWholesalePx;

  @NonNull
  public final AppCompatTextView expiryDateTV;

  @NonNull
  public final AppCompatTextView expiryOptionTV;

  @NonNull
  public final AppCompatTextView labelDate;

  @NonNull
  public final AppCompatTextView lowLevelTV;

  /**
   * A ConstraintLayout found by id below the root, separate from the root ConstraintLayout held in
   * rootView and parentLayout.
   */
  @NonNull
  public final ConstraintLayout moreFieldLayout;

  @NonNull
  public final AppCompatTextView nameTV;

  @NonNull
  public final FloatingActionButton newTransactionFAB;

  @NonNull
  public final AppCompatTextView packNameTV;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Three separate image views; the binding keeps no list or index over them, so code that treats
   * them as a group must name each one.
   */
  @NonNull
  public final AppCompatImageView productImage1;

  @NonNull
  public final AppCompatImageView productImage2;

  @NonNull
  public final AppCompatImageView productImage3;

  @NonNull
  public final AppCompatTextView productImageTV;

  @NonNull
  public final AppCompatImageButton refreshButton;

  @NonNull
  public final AppCompatButton selectButton;

  @NonNull
  public final AppCompatSpinner spinnerCategory;

  @NonNull
  public final AppCompatSpinner spinnerExpiryOption;

  @NonNull
  public final AppCompatSpinner spinnerPackName;

  /**
   * Plain framework ProgressBar, unlike most other widgets here, which use the AppCompat classes.
   */
  @NonNull
  public final ProgressBar spinnerProgressBar;

  @NonNull
  public final AppCompatSpinner spinnerTrackInventorQty;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds a nested binding rather than a View; the toolbar's own view is reached through
   * toolbarLayout.getRoot(), and its children through the nested binding's fields.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView trackInventorQuantityTV;

  /**
   * The order of arguments must match the call at the end of bind exactly. Many parameters share a
   * type, such as the fifteen CardViews, so swapping two of them still compiles but silently wires
   * each field to the wrong view.
   */
  private ActivityAddNewProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addButton, @NonNull AppCompatButton addLessButton,
      @NonNull CardView addLessCard, @NonNull AppCompatButton addMoreButton,
      @NonNull CardView addMoreCard, @NonNull AppCompatTextView addNewCategoryButton,
      @NonNull AppCompatTextView additionalBarcodesTV,
      @NonNull AppCompatImageButton barcodeScanButton,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull AppCompatTextView businessIndustryTV, @NonNull CardView card,
      @NonNull CardView card0, @NonNull CardView card1, @NonNull CardView card10,
      @NonNull CardView card11, @NonNull CardView card12, @NonNull CardView card13,
      @NonNull CardView card2, @NonNull CardView card3, @NonNull CardView card4,
      @NonNull CardView card5, @NonNull CardView card6, @NonNull CardView card7,
      @NonNull CardView card8, @NonNull CardView card9,
      @NonNull AppCompatButton changeButton1, @NonNull AppCompatButton changeButton2,
      @NonNull AppCompatButton changeButton3,
      @NonNull TextInputEditText editTextAdditionalBarcodes,
      @NonNull TextInputEditText editTextBatchNumber,
      @NonNull TextInputEditText editTextLowLevelQty, @NonNull TextInputEditText editTextName,
      @NonNull TextInputEditText editTextQty, @NonNull TextInputEditText editTextUnitCostPx,
      @NonNull TextInputEditText editTextUnitSellingPx,
      @NonNull TextInputEditText editTextUnitWholesalePx, @NonNull AppCompatTextView expiryDateTV,
      @NonNull AppCompatTextView expiryOptionTV, @NonNull AppCompatTextView labelDate,
      @NonNull AppCompatTextView lowLevelTV, @NonNull ConstraintLayout moreFieldLayout,
      @NonNull AppCompatTextView nameTV, @NonNull FloatingActionButton newTransactionFAB,
      @NonNull AppCompatTextView packNameTV, @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatImageView productImage1, @NonNull AppCompatImageView productImage2,
      @NonNull AppCompatImageView productImage3, @NonNull AppCompatTextView productImageTV,
      @NonNull AppCompatImageButton refreshButton, @NonNull AppCompatButton selectButton,
      @NonNull AppCompatSpinner spinnerCategory, @NonNull AppCompatSpinner spinnerExpiryOption,
      @NonNull AppCompatSpinner spinnerPackName, @NonNull ProgressBar spinnerProgressBar,
      @NonNull AppCompatSpinner spinnerTrackInventorQty, @NonNull AppCompatTextView title,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView trackInventorQuantityTV) {
    // Each final field is assigned exactly once here; no setter exists, so the references cannot
    // change after construction.
    this.rootView = rootView;
    this.addButton = addButton;
    this.addLessButton = addLessButton;
    this.addLessCard = addLessCard;
    this.addMoreButton = addMoreButton;
    this.addMoreCard = addMoreCard;
    this.addNewCategoryButton = addNewCategoryButton;
    this.additionalBarcodesTV = additionalBarcodesTV;
    this.barcodeScanButton = barcodeScanButton;
    this.bottomNavigation = bottomNavigation;
    this.businessIndustryTV = businessIndustryTV;
    this.card = card;
    this.card0 = card0;
    this.card1 = card1;
    this.card10 = card10;
    this.card11 = card11;
    this.card12 = card12;
    this.card13 = card13;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.card6 = card6;
    this.card7 = card7;
    this.card8 = card8;
    this.card9 = card9;
    this.changeButton1 = changeButton1;
    this.changeButton2 = changeButton2;
    this.changeButton3 = changeButton3;
    this.editTextAdditionalBarcodes = editTextAdditionalBarcodes;
    this.editTextBatchNumber = editTextBatchNumber;
    this.editTextLowLevelQty = editTextLowLevelQty;
    this.editTextName = editTextName;
    this.editTextQty = editTextQty;
    this.editTextUnitCostPx = editTextUnitCostPx;
    this.editTextUnitSellingPx = editTextUnitSellingPx;
    this.editTextUnitWholesalePx = editTextUnitWholesalePx;
    this.expiryDateTV = expiryDateTV;
    this.expiryOptionTV = expiryOptionTV;
    this.labelDate = labelDate;
    this.lowLevelTV = lowLevelTV;
    this.moreFieldLayout = moreFieldLayout;
    this.nameTV = nameTV;
    this.newTransactionFAB = newTransactionFAB;
    this.packNameTV = packNameTV;
    this.parentLayout = parentLayout;
    this.productImage1 = productImage1;
    this.productImage2 = productImage2;
    this.productImage3 = productImage3;
    this.productImageTV = productImageTV;
    this.refreshButton = refreshButton;
    this.selectButton = selectButton;
    this.spinnerCategory = spinnerCategory;
    this.spinnerExpiryOption = spinnerExpiryOption;
    this.spinnerPackName = spinnerPackName;
    this.spinnerProgressBar = spinnerProgressBar;
    this.spinnerTrackInventorQty = spinnerTrackInventorQty;
    this.title = title;
    // Stores the nested binding built in bind, not the raw included view.
    this.toolbarLayout = toolbarLayout;
    this.trackInventorQuantityTV = trackInventorQuantityTV;
  }

  /**
   * Returns the same root view given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false. With no parent, LayoutInflater cannot create
   * layout params for the root, so the root's layout_ attributes are ignored until the view is
   * added to some container.
   */
  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, LayoutInflater uses it to build the root's layout params even when the
   * view is not attached yet. When attachToParent is true, parent must not be null, because
   * parent.addView is then called on it.
   */
  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. LayoutInflater.inflate
    // with attach true would return the parent instead of the inflated root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_add_new_product, parent, false);
    // Adding the view after inflation gives the same result as attaching during inflation, but
    // keeps a reference to the inflated root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookup and validation happens in bind, so both inflate paths and direct callers fail
    // in the same way when the layout lacks a view.
    return bind(root);
  }

  /**
   * Takes a root view that is already inflated and must be a ConstraintLayout holding every id
   * below. The result is either a fully populated binding or an exception; no partial binding is
   * ever returned.
   */
  @NonNull
  public static ActivityAddNewProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Labeled block: a break jumps to the error code after the block, and id still holds the
    // lookup that failed. Example: if addButton is found but addLessButton is not, id equals
    // R.id.addLessButton at the break, and the message ends with that id's full resource name in
    // package:id/entry form.
    missingId: {
      id = R.id.addButton;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. Its generic return type lets the result be assigned without a cast, so a view of
      // the wrong class fails here with a ClassCastException rather than through the missing-view
      // path.
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addLessButton;
      AppCompatButton addLessButton = ViewBindings.findChildViewById(rootView, id);
      if (addLessButton == null) {
        break missingId;
      }

      id = R.id.addLessCard;
      CardView addLessCard = ViewBindings.findChildViewById(rootView, id);
      if (addLessCard == null) {
        break missingId;
      }

      id = R.id.addMoreButton;
      AppCompatButton addMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = R.id.addMoreCard;
      CardView addMoreCard = ViewBindings.findChildViewById(rootView, id);
      if (addMoreCard == null) {
        break missingId;
      }

      id = R.id.addNewCategoryButton;
      AppCompatTextView addNewCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewCategoryButton == null) {
        break missingId;
      }

      id = R.id.additionalBarcodesTV;
      AppCompatTextView additionalBarcodesTV = ViewBindings.findChildViewById(rootView, id);
      if (additionalBarcodesTV == null) {
        break missingId;
      }

      id = R.id.barcodeScanButton;
      AppCompatImageButton barcodeScanButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanButton == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.businessIndustryTV;
      AppCompatTextView businessIndustryTV = ViewBindings.findChildViewById(rootView, id);
      if (businessIndustryTV == null) {
        break missingId;
      }

      // The card lookups run in the same string order as the fields, so when several cards are
      // missing, the error names only the first one in that order.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card0;
      CardView card0 = ViewBindings.findChildViewById(rootView, id);
      if (card0 == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card10;
      CardView card10 = ViewBindings.findChildViewById(rootView, id);
      if (card10 == null) {
        break missingId;
      }

      id = R.id.card11;
      CardView card11 = ViewBindings.findChildViewById(rootView, id);
      if (card11 == null) {
        break missingId;
      }

      id = R.id.card12;
      CardView card12 = ViewBindings.findChildViewById(rootView, id);
      if (card12 == null) {
        break missingId;
      }

      id = R.id.card13;
      CardView card13 = ViewBindings.findChildViewById(rootView, id);
      if (card13 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      CardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card5;
      CardView card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }

      id = R.id.card6;
      CardView card6 = ViewBindings.findChildViewById(rootView, id);
      if (card6 == null) {
        break missingId;
      }

      id = R.id.card7;
      CardView card7 = ViewBindings.findChildViewById(rootView, id);
      if (card7 == null) {
        break missingId;
      }

      id = R.id.card8;
      CardView card8 = ViewBindings.findChildViewById(rootView, id);
      if (card8 == null) {
        break missingId;
      }

      id = R.id.card9;
      CardView card9 = ViewBindings.findChildViewById(rootView, id);
      if (card9 == null) {
        break missingId;
      }

      id = R.id.changeButton1;
      AppCompatButton changeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (changeButton1 == null) {
        break missingId;
      }

      id = R.id.changeButton2;
      AppCompatButton changeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (changeButton2 == null) {
        break missingId;
      }

      id = R.id.changeButton3;
      AppCompatButton changeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (changeButton3 == null) {
        break missingId;
      }

      // Edit-text lookups follow the same pattern: a missing input field stops binding at once,
      // and no later lookups run.
      id = R.id.editTextAdditionalBarcodes;
      TextInputEditText editTextAdditionalBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (editTextAdditionalBarcodes == null) {
        break missingId;
      }

      id = R.id.editTextBatchNumber;
      TextInputEditText editTextBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextBatchNumber == null) {
        break missingId;
      }

      id = R.id.editTextLowLevelQty;
      TextInputEditText editTextLowLevelQty = ViewBindings.findChildViewById(rootView, id);
      if (editTextLowLevelQty == null) {
        break missingId;
      }

      id = R.id.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextQty;
      TextInputEditText editTextQty = ViewBindings.findChildViewById(rootView, id);
      if (editTextQty == null) {
        break missingId;
      }

      id = R.id.editTextUnitCostPx;
      TextInputEditText editTextUnitCostPx = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnitCostPx == null) {
        break missingId;
      }

      id = R.id.editTextUnitSellingPx;
      TextInputEditText editTextUnitSellingPx = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnitSellingPx == null) {
        break missingId;
      }

      id = R.id.editTextUnitWholesalePx;
      TextInputEditText editTextUnitWholesalePx = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnitWholesalePx == null) {
        break missingId;
      }

      id = R.id.expiryDateTV;
      AppCompatTextView expiryDateTV = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTV == null) {
        break missingId;
      }

      id = R.id.expiryOptionTV;
      AppCompatTextView expiryOptionTV = ViewBindings.findChildViewById(rootView, id);
      if (expiryOptionTV == null) {
        break missingId;
      }

      id = R.id.labelDate;
      AppCompatTextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.lowLevelTV;
      AppCompatTextView lowLevelTV = ViewBindings.findChildViewById(rootView, id);
      if (lowLevelTV == null) {
        break missingId;
      }

      // This lookup searches below rootView, so it finds the nested ConstraintLayout and never
      // matches the root itself.
      id = R.id.moreFieldLayout;
      ConstraintLayout moreFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreFieldLayout == null) {
        break missingId;
      }

      id = R.id.nameTV;
      AppCompatTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.newTransactionFAB;
      FloatingActionButton newTransactionFAB = ViewBindings.findChildViewById(rootView, id);
      if (newTransactionFAB == null) {
        break missingId;
      }

      id = R.id.packNameTV;
      AppCompatTextView packNameTV = ViewBindings.findChildViewById(rootView, id);
      if (packNameTV == null) {
        break missingId;
      }

      // No null check here, because the root always exists. If the root is not a ConstraintLayout,
      // this cast throws a ClassCastException instead of the missing-view exception, and none of
      // the later lookups run.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.productImage1;
      AppCompatImageView productImage1 = ViewBindings.findChildViewById(rootView, id);
      if (productImage1 == null) {
        break missingId;
      }

      id = R.id.productImage2;
      AppCompatImageView productImage2 = ViewBindings.findChildViewById(rootView, id);
      if (productImage2 == null) {
        break missingId;
      }

      id = R.id.productImage3;
      AppCompatImageView productImage3 = ViewBindings.findChildViewById(rootView, id);
      if (productImage3 == null) {
        break missingId;
      }

      id = R.id.productImageTV;
      AppCompatTextView productImageTV = ViewBindings.findChildViewById(rootView, id);
      if (productImageTV == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      AppCompatImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.selectButton;
      AppCompatButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      AppCompatSpinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinnerExpiryOption;
      AppCompatSpinner spinnerExpiryOption = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpiryOption == null) {
        break missingId;
      }

      id = R.id.spinnerPackName;
      AppCompatSpinner spinnerPackName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPackName == null) {
        break missingId;
      }

      // A view is found by id alone, so this id must belong to a ProgressBar (or a subclass) in
      // the layout for the assignment to succeed.
      id = R.id.spinnerProgressBar;
      ProgressBar spinnerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProgressBar == null) {
        break missingId;
      }

      id = R.id.spinnerTrackInventorQty;
      AppCompatSpinner spinnerTrackInventorQty = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTrackInventorQty == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because the included toolbar is bound separately; only its
      // presence is checked here.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind receives only the toolbar subtree, so the nested binding's fields are
      // resolved inside the toolbar and not across the whole screen. This runs before the last
      // lookup, so its work happens even when trackInventorQuantityTV turns out to be missing.
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      // Last lookup; after it succeeds, every required view has been checked and construction
      // cannot hit a missing view.
      id = R.id.trackInventorQuantityTV;
      AppCompatTextView trackInventorQuantityTV = ViewBindings.findChildViewById(rootView, id);
      if (trackInventorQuantityTV == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it already passed the same cast for
      // parentLayout, so this cast cannot fail here.
      return new ActivityAddNewProductBinding((ConstraintLayout) rootView, addButton, addLessButton,
          addLessCard, addMoreButton, addMoreCard, addNewCategoryButton, additionalBarcodesTV,
          barcodeScanButton, bottomNavigation, businessIndustryTV, card, card0, card1, card10, card11,
          card12, card13, card2, card3, card4, card5, card6, card7, card8, card9, changeButton1,
          changeButton2, changeButton3, editTextAdditionalBarcodes, editTextBatchNumber,
          editTextLowLevelQty, editTextName, editTextQty, editTextUnitCostPx, editTextUnitSellingPx,
          editTextUnitWholesalePx, expiryDateTV, expiryOptionTV, labelDate, lowLevelTV,
          moreFieldLayout, nameTV, newTransactionFAB, packNameTV, parentLayout, productImage1,
          productImage2, productImage3, productImageTV, refreshButton, selectButton, spinnerCategory,
          spinnerExpiryOption, spinnerPackName, spinnerProgressBar, spinnerTrackInventorQty, title,
          binding_toolbarLayout, trackInventorQuantityTV);
    }
    // Reached only through a break, so id names the first view that could not be found.
    // getResourceName turns the numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat on the resource name, so it shows which id is missing from
    // the layout instead of a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
