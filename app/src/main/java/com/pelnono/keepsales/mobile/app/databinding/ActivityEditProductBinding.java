/*
 * Binds the views of the product-editing screen's layout to typed final fields, so callers can
 * reach each widget without looking it up by id again. Both inflate overloads end in bind, which
 * searches the inflated root for each required id in a fixed order and passes the results to the
 * private constructor. If any required view is absent, bind fails at the first one it checks and
 * throws a NullPointerException naming that id. The root layout is reused as parentLayout, and the
 * included toolbar is wrapped in its own nested binding. Apart from the references stored in its
 * fields, an instance holds no state.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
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
 * Holds one reference for each widget the screen uses. The constructor is private, so the only way
 * to get an instance is through bind, directly or via inflate, and bind has already confirmed that
 * every reference is non-null.
 */
public final class ActivityEditProductBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the same object as parentLayout, because bind casts the root view
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton barcodeScanButton;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final AppCompatTextView businessIndustryTV;

  /**
   * The card fields are declared and passed to the constructor in name order (card1, card10,
   * card11, card2, and so on), not numeric order, so keep that in mind when matching them to
   * arguments.
   */
  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card10;

  @NonNull
  public final CardView card11;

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
  public final TextInputEditText editTextBatchNumber;

  @NonNull
  public final TextInputEditText editTextLowLevelQty;

  @NonNull
  public final TextInputEditText editTextManufacturer;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextQty;

  @NonNull
  public final TextInputEditText editTextReferenceQty;

  @NonNull
  public final TextInputEditText editTextUnitCostPx;

  @NonNull
  public final TextInputEditText editTextUnitSellingPx;

  @NonNull
  public final TextInputEditText editTextUnitWholesalePx;

  @NonNull
  public final AppCompatTextView expiryDateButton;

  @NonNull
  public final AppCompatTextView expiryNoteTV;

  @NonNull
  public final AppCompatTextView expiryTV;

  @NonNull
  public final AppCompatTextView hintTV;

  @NonNull
  public final AppCompatTextView initialQtyTV;

  @NonNull
  public final LinearLayout layoutNewProduct;

  @NonNull
  public final LinearLayout layoutNewTransaction;

  @NonNull
  public final AppCompatTextView lowLevelTV;

  @NonNull
  public final FloatingActionButton mainFAB;

  @NonNull
  public final CardView manageImagesCard;

  @NonNull
  public final AppCompatButton managesImagesButton;

  @NonNull
  public final AppCompatTextView nameTV;

  @NonNull
  public final FloatingActionButton newProductFAB;

  @NonNull
  public final FloatingActionButton newTransactionFAB;

  @NonNull
  public final AppCompatTextView packNameTV;

  /**
   * Not found by id. bind casts the root view itself to ConstraintLayout, so this field always
   * equals rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView productTypeTV;

  @NonNull
  public final ProgressBar progressBarType;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatSpinner spinnerCategory;

  @NonNull
  public final AppCompatSpinner spinnerPackName;

  @NonNull
  public final AppCompatSpinner spinnerProductType;

  @NonNull
  public final ProgressBar spinnerProgressBar;

  /**
   * A nested binding for the included toolbar rather than a plain View. Its own views are reached
   * through this object's fields.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  /**
   * Called only from bind, with arguments in the same order as the parameters. Many parameters
   * share a type, for example twelve CardViews and nine TextInputEditTexts, so swapping two of
   * them still compiles but leaves the fields pointing at the wrong widgets.
   */
  private ActivityEditProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton barcodeScanButton,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull AppCompatTextView businessIndustryTV, @NonNull CardView card1, @NonNull CardView card10,
      @NonNull CardView card11, @NonNull CardView card2, @NonNull CardView card3,
      @NonNull CardView card4, @NonNull CardView card5, @NonNull CardView card6,
      @NonNull CardView card7, @NonNull CardView card8, @NonNull CardView card9,
      @NonNull TextInputEditText editTextBatchNumber,
      @NonNull TextInputEditText editTextLowLevelQty,
      @NonNull TextInputEditText editTextManufacturer, @NonNull TextInputEditText editTextName,
      @NonNull TextInputEditText editTextQty, @NonNull TextInputEditText editTextReferenceQty,
      @NonNull TextInputEditText editTextUnitCostPx,
      @NonNull TextInputEditText editTextUnitSellingPx,
      @NonNull TextInputEditText editTextUnitWholesalePx,
      @NonNull AppCompatTextView expiryDateButton, @NonNull AppCompatTextView expiryNoteTV,
      @NonNull AppCompatTextView expiryTV, @NonNull AppCompatTextView hintTV,
      @NonNull AppCompatTextView initialQtyTV, @NonNull LinearLayout layoutNewProduct,
      @NonNull LinearLayout layoutNewTransaction, @NonNull AppCompatTextView lowLevelTV,
      @NonNull FloatingActionButton mainFAB, @NonNull CardView manageImagesCard,
      @NonNull AppCompatButton managesImagesButton, @NonNull AppCompatTextView nameTV,
      @NonNull FloatingActionButton newProductFAB,
      @NonNull FloatingActionButton newTransactionFAB, @NonNull AppCompatTextView packNameTV,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatTextView productTypeTV,
      @NonNull ProgressBar progressBarType, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatSpinner spinnerCategory, @NonNull AppCompatSpinner spinnerPackName,
      @NonNull AppCompatSpinner spinnerProductType, @NonNull ProgressBar spinnerProgressBar,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout) {
    // Only assigns references. No null checks are made here because bind returns before reaching
    // the constructor if any lookup failed.
    this.rootView = rootView;
    this.barcodeScanButton = barcodeScanButton;
    this.bottomNavigation = bottomNavigation;
    this.businessIndustryTV = businessIndustryTV;
    this.card1 = card1;
    this.card10 = card10;
    this.card11 = card11;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.card6 = card6;
    this.card7 = card7;
    this.card8 = card8;
    this.card9 = card9;
    this.editTextBatchNumber = editTextBatchNumber;
    this.editTextLowLevelQty = editTextLowLevelQty;
    this.editTextManufacturer = editTextManufacturer;
    this.editTextName = editTextName;
    this.editTextQty = editTextQty;
    this.editTextReferenceQty = editTextReferenceQty;
    this.editTextUnitCostPx = editTextUnitCostPx;
    this.editTextUnitSellingPx = editTextUnitSellingPx;
    this.editTextUnitWholesalePx = editTextUnitWholesalePx;
    this.expiryDateButton = expiryDateButton;
    this.expiryNoteTV = expiryNoteTV;
    this.expiryTV = expiryTV;
    this.hintTV = hintTV;
    this.initialQtyTV = initialQtyTV;
    this.layoutNewProduct = layoutNewProduct;
    this.layoutNewTransaction = layoutNewTransaction;
    this.lowLevelTV = lowLevelTV;
    this.mainFAB = mainFAB;
    this.manageImagesCard = manageImagesCard;
    this.managesImagesButton = managesImagesButton;
    this.nameTV = nameTV;
    this.newProductFAB = newProductFAB;
    this.newTransactionFAB = newTransactionFAB;
    this.packNameTV = packNameTV;
    this.parentLayout = parentLayout;
    this.productTypeTV = productTypeTV;
    this.progressBarType = progressBarType;
    this.saveButton = saveButton;
    this.spinnerCategory = spinnerCategory;
    this.spinnerPackName = spinnerPackName;
    this.spinnerProductType = spinnerProductType;
    this.spinnerProgressBar = spinnerProgressBar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Meets the ViewBinding contract by returning the inflated layout's root, the same view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater does not build
   * layout params for the layout's root element.
   */
  @NonNull
  public static ActivityEditProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When parent is given, it is used to build the root's layout params during inflation.
   */
  @NonNull
  public static ActivityEditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done with attachToRoot false, so LayoutInflater returns the layout's own
    // root and not the parent. bind needs that root to search for ids and to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_edit_product, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, after inflation, so the returned view is still the layout
      // root.
      parent.addView(root);
    }
    // Any missing required view surfaces here as the exception thrown by bind. In that case the
    // root has already been added to parent if attaching was requested.
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout whose children include every id below. A child of
   * the wrong type fails with a ClassCastException when it is assigned to its typed local, not
   * with the missing-view exception.
   */
  @NonNull
  public static ActivityEditProductBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    // id is assigned before each lookup, so after any break it still holds the id that failed.
    // That value is what the code after the block turns into a resource name for the message.
    missingId: {
      id = R.id.barcodeScanButton;
      // findChildViewById searches the children of rootView and returns null when no view with the
      // id exists. The assignment casts the result to the declared widget type.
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

      // The cards are checked in name order, so if card2 and card10 were both absent, the
      // exception would name card10, because it is checked first.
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

      // The text inputs are checked next, in the same name order they have as fields.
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

      id = R.id.editTextManufacturer;
      TextInputEditText editTextManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (editTextManufacturer == null) {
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

      id = R.id.editTextReferenceQty;
      TextInputEditText editTextReferenceQty = ViewBindings.findChildViewById(rootView, id);
      if (editTextReferenceQty == null) {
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

      id = R.id.expiryDateButton;
      AppCompatTextView expiryDateButton = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateButton == null) {
        break missingId;
      }

      id = R.id.expiryNoteTV;
      AppCompatTextView expiryNoteTV = ViewBindings.findChildViewById(rootView, id);
      if (expiryNoteTV == null) {
        break missingId;
      }

      id = R.id.expiryTV;
      AppCompatTextView expiryTV = ViewBindings.findChildViewById(rootView, id);
      if (expiryTV == null) {
        break missingId;
      }

      id = R.id.hintTV;
      AppCompatTextView hintTV = ViewBindings.findChildViewById(rootView, id);
      if (hintTV == null) {
        break missingId;
      }

      id = R.id.initialQtyTV;
      AppCompatTextView initialQtyTV = ViewBindings.findChildViewById(rootView, id);
      if (initialQtyTV == null) {
        break missingId;
      }

      // The two LinearLayouts are required like every other view. If either is absent, the
      // exception names that layout.
      id = R.id.layoutNewProduct;
      LinearLayout layoutNewProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewProduct == null) {
        break missingId;
      }

      id = R.id.layoutNewTransaction;
      LinearLayout layoutNewTransaction = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewTransaction == null) {
        break missingId;
      }

      id = R.id.lowLevelTV;
      AppCompatTextView lowLevelTV = ViewBindings.findChildViewById(rootView, id);
      if (lowLevelTV == null) {
        break missingId;
      }

      // The three floating action buttons are found one at a time. Each is required even though
      // their checks sit between unrelated text views.
      id = R.id.mainFAB;
      FloatingActionButton mainFAB = ViewBindings.findChildViewById(rootView, id);
      if (mainFAB == null) {
        break missingId;
      }

      id = R.id.manageImagesCard;
      CardView manageImagesCard = ViewBindings.findChildViewById(rootView, id);
      if (manageImagesCard == null) {
        break missingId;
      }

      id = R.id.managesImagesButton;
      AppCompatButton managesImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (managesImagesButton == null) {
        break missingId;
      }

      id = R.id.nameTV;
      AppCompatTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.newProductFAB;
      FloatingActionButton newProductFAB = ViewBindings.findChildViewById(rootView, id);
      if (newProductFAB == null) {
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

      // There is no id check here: the root is cast directly. If the root is not a
      // ConstraintLayout, this throws ClassCastException as soon as every earlier lookup has
      // succeeded, before productTypeTV is searched for.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.productTypeTV;
      AppCompatTextView productTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (productTypeTV == null) {
        break missingId;
      }

      id = R.id.progressBarType;
      ProgressBar progressBarType = ViewBindings.findChildViewById(rootView, id);
      if (progressBarType == null) {
        break missingId;
      }

      // The save button and the spinners below are checked last, apart from the toolbar. A layout
      // missing only these would pass most lookups before failing.
      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      AppCompatSpinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinnerPackName;
      AppCompatSpinner spinnerPackName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPackName == null) {
        break missingId;
      }

      id = R.id.spinnerProductType;
      AppCompatSpinner spinnerProductType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProductType == null) {
        break missingId;
      }

      id = R.id.spinnerProgressBar;
      ProgressBar spinnerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProgressBar == null) {
        break missingId;
      }

      // The toolbar is found as a plain View because it is handed to another binding's bind
      // instead of being stored directly.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs only after this layout's own lookups have all succeeded. It can throw
      // for a view missing inside the toolbar, so failures in the two layouts are reported
      // separately.
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      // rootView is cast again for the root field. That cast cannot fail here, because the same
      // cast already succeeded for parentLayout.
      return new ActivityEditProductBinding((ConstraintLayout) rootView, barcodeScanButton,
          bottomNavigation, businessIndustryTV, card1, card10, card11, card2, card3, card4, card5,
          card6, card7, card8, card9, editTextBatchNumber, editTextLowLevelQty, editTextManufacturer,
          editTextName, editTextQty, editTextReferenceQty, editTextUnitCostPx, editTextUnitSellingPx,
          editTextUnitWholesalePx, expiryDateButton, expiryNoteTV, expiryTV, hintTV, initialQtyTV,
          layoutNewProduct, layoutNewTransaction, lowLevelTV, mainFAB, manageImagesCard,
          managesImagesButton, nameTV, newProductFAB, newTransactionFAB, packNameTV, parentLayout,
          productTypeTV, progressBarType, saveButton, spinnerCategory, spinnerPackName,
          spinnerProductType, spinnerProgressBar, binding_toolbarLayout);
    }
    // Reached only through a break. id holds the failing lookup's id, and getResourceName turns it
    // into a name of the form package:id/entry, for example ending in id/card10 when card10 was
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown in place of any partial binding,
    // so callers never receive an object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
