/*
 * Holds typed references to every widget of the product filter bottom sheet layout, so callers can
 * reach them without repeated id lookups. The two inflate methods turn the layout resource into a
 * view tree and pass its root to bind. bind looks up each child by id, stops at the first one not
 * found and throws, and otherwise hands all of them to the private constructor. Once built, the
 * object is only a set of final references: it keeps no other state and does nothing to the
 * widgets itself.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Instances come only from bind, reached directly or through inflate, so every public field refers
 * to a view that was present in the tree at binding time.
 */
public final class BottomSheetProductFilterItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object as sheetLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatTextView availableQtyTV;

  @NonNull
  public final AppCompatTextView businessCategoryTV;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextInputEditText editTextMaxPrice;

  @NonNull
  public final TextInputEditText editTextMinPrice;

  @NonNull
  public final AppCompatTextView filterMsgTV;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final AppCompatTextView maxPriceTV;

  @NonNull
  public final AppCompatTextView minPriceTV;

  @NonNull
  public final AppCompatTextView priceRangeTV;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always identical to rootView.
   */
  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final AppCompatSpinner spinnerAvailableQty;

  @NonNull
  public final AppCompatSpinner spinnerCategory;

  @NonNull
  public final ProgressBar spinnerProgressBar;

  @NonNull
  public final AppCompatSpinner spinnerStatus;

  @NonNull
  public final AppCompatTextView statusTV;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Typed as plain View, so a caller that needs a subclass method must cast it.
   */
  @NonNull
  public final View view;

  /**
   * Stores each reference as given. The argument order must match the call at the end of bind,
   * because neighbouring parameters share types and a swap would still compile.
   */
  private BottomSheetProductFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull AppCompatTextView availableQtyTV,
      @NonNull AppCompatTextView businessCategoryTV, @NonNull AppCompatImageButton closeButton,
      @NonNull TextInputEditText editTextMaxPrice, @NonNull TextInputEditText editTextMinPrice,
      @NonNull AppCompatTextView filterMsgTV, @NonNull LinearLayout mainView,
      @NonNull AppCompatTextView maxPriceTV, @NonNull AppCompatTextView minPriceTV,
      @NonNull AppCompatTextView priceRangeTV, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout sheetLayout,
      @NonNull AppCompatSpinner spinnerAvailableQty, @NonNull AppCompatSpinner spinnerCategory,
      @NonNull ProgressBar spinnerProgressBar, @NonNull AppCompatSpinner spinnerStatus,
      @NonNull AppCompatTextView statusTV, @NonNull AppCompatTextView title, @NonNull View view) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.availableQtyTV = availableQtyTV;
    this.businessCategoryTV = businessCategoryTV;
    this.closeButton = closeButton;
    this.editTextMaxPrice = editTextMaxPrice;
    this.editTextMinPrice = editTextMinPrice;
    this.filterMsgTV = filterMsgTV;
    this.mainView = mainView;
    this.maxPriceTV = maxPriceTV;
    this.minPriceTV = minPriceTV;
    this.priceRangeTV = priceRangeTV;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
    this.sheetLayout = sheetLayout;
    this.spinnerAvailableQty = spinnerAvailableQty;
    this.spinnerCategory = spinnerCategory;
    this.spinnerProgressBar = spinnerProgressBar;
    this.spinnerStatus = spinnerStatus;
    this.statusTV = statusTV;
    this.title = title;
    this.view = view;
  }

  /**
   * Returns the root LinearLayout, the same object exposed as sheetLayout, so either reference can
   * be used.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static BottomSheetProductFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attach set to false, so the parent still
   * supplies layout parameters for the root while the add happens separately. Passing true for
   * attachToParent with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static BottomSheetProductFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_product_filter_item, parent, false);
    if (attachToParent) {
      // The manual add keeps root as the inflated layout itself; letting LayoutInflater attach
      // would make it return the parent instead, and bind would then search the wrong tree.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only when all are found.
   * For example, if applyButton is found but availableQtyTV is not, id still holds
   * R.id.availableQtyTV when the block is left, so the exception names that view and no later
   * lookup runs.
   */
  @NonNull
  public static BottomSheetProductFilterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView rather than rootView itself, so each id looked
      // up here must belong to a descendant.
      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.availableQtyTV;
      AppCompatTextView availableQtyTV = ViewBindings.findChildViewById(rootView, id);
      if (availableQtyTV == null) {
        break missingId;
      }

      id = R.id.businessCategoryTV;
      AppCompatTextView businessCategoryTV = ViewBindings.findChildViewById(rootView, id);
      if (businessCategoryTV == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editTextMaxPrice;
      TextInputEditText editTextMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextMaxPrice == null) {
        break missingId;
      }

      id = R.id.editTextMinPrice;
      TextInputEditText editTextMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextMinPrice == null) {
        break missingId;
      }

      id = R.id.filterMsgTV;
      AppCompatTextView filterMsgTV = ViewBindings.findChildViewById(rootView, id);
      if (filterMsgTV == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.maxPriceTV;
      AppCompatTextView maxPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceTV == null) {
        break missingId;
      }

      id = R.id.minPriceTV;
      AppCompatTextView minPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (minPriceTV == null) {
        break missingId;
      }

      id = R.id.priceRangeTV;
      AppCompatTextView priceRangeTV = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeTV == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast instead of searched. A root that is not a LinearLayout throws
      // ClassCastException here, only after the fourteen earlier lookups have succeeded.
      LinearLayout sheetLayout = (LinearLayout) rootView;

      id = R.id.spinnerAvailableQty;
      AppCompatSpinner spinnerAvailableQty = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAvailableQty == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      AppCompatSpinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinnerProgressBar;
      ProgressBar spinnerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProgressBar == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      AppCompatSpinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.statusTV;
      AppCompatTextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object as sheetLayout.
      return new BottomSheetProductFilterItemBinding((LinearLayout) rootView, applyButton,
          availableQtyTV, businessCategoryTV, closeButton, editTextMaxPrice, editTextMinPrice,
          filterMsgTV, mainView, maxPriceTV, minPriceTV, priceRangeTV, radioButton1, radioButton2,
          radioButton3, radioGroup, sheetLayout, spinnerAvailableQty, spinnerCategory,
          spinnerProgressBar, spinnerStatus, statusTV, title, view);
    }
    // Reached only through a break, and every break follows an assignment, so id is set.
    // getResourceName turns it into a full resource name for the message and throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
