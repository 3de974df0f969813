/*
 * Gives typed access to the views of the new-transaction layout, rooted at a constraint layout.
 * Either inflate overload creates the tree and hands it to bind, which searches below the root for
 * twenty-seven views in a fixed order. Between those lookups, bind casts the root itself for
 * mParentLayout, and it throws with the resource name of the first view it cannot find. Only after
 * every lookup succeeds does it call the private constructor, so each field of a built instance is
 * non-null and final, and getRoot and mParentLayout return the same view.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityNewTransactionBinding implements ViewBinding {
  /**
   * Returned by getRoot, this holds the same object as mParentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout mActionButtonLayout;

  /**
   * One of three CardView fields, with mCardRecordSale and mCardSale; their ids, not their type,
   * tell them apart.
   */
  @NonNull
  public final CardView mBottomMenu;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final CardView mCardRecordSale;

  @NonNull
  public final CardView mCardSale;

  @NonNull
  public final AppCompatImageButton mCollapseMenu;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  @NonNull
  public final TextInputEditText mEditTextCashReceived;

  @NonNull
  public final AppCompatImageView mEmptyImage;

  @NonNull
  public final LinearLayout mEmptyStateLayout;

  @NonNull
  public final AppCompatTextView mItemCount;

  /**
   * Filled from the root itself in bind rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  /**
   * Typed as a text view, not a button class, matching the cast made in bind.
   */
  @NonNull
  public final AppCompatTextView mRecordSaleButton;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AppCompatButton mSelectProductButton;

  @NonNull
  public final CheckBox mSellOnCreditCheckBox;

  @NonNull
  public final LinearLayout mSellOptionLayout;

  /**
   * One of two spinners; spinnerReceivePayment is the other and is checked last in bind, while
   * this one is checked mid-sequence.
   */
  @NonNull
  public final AppCompatSpinner mSpinnerPaymentMethod;

  @NonNull
  public final AppCompatTextView mTVNoSelectedProduct;

  @NonNull
  public final AppCompatTextView mTextSales;

  @NonNull
  public final AppCompatButton mToggleBarcodeButton;

  @NonNull
  public final LinearLayout mToggleLayout;

  @NonNull
  public final AppCompatTextView mTotalPriceValue;

  @NonNull
  public final AppCompatTextView mTvPaymentMethod;

  /**
   * Its id name also appears in the login binding, but each bind searches only its own tree, so
   * the two do not collide.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView receivePaymentTV;

  @NonNull
  public final AppCompatSpinner spinnerReceivePayment;

  /**
   * Private, so instances are made only by bind. The three CardViews, four LinearLayouts, two
   * spinners, two AppCompatButtons and many text views share types, so the argument order in bind
   * must match this list exactly; a swapped pair would compile and wire the wrong views.
   */
  private ActivityNewTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout mActionButtonLayout,
      @NonNull CardView mBottomMenu, @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CardView mCardRecordSale, @NonNull CardView mCardSale,
      @NonNull AppCompatImageButton mCollapseMenu,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar,
      @NonNull TextInputEditText mEditTextCashReceived, @NonNull AppCompatImageView mEmptyImage,
      @NonNull LinearLayout mEmptyStateLayout, @NonNull AppCompatTextView mItemCount,
      @NonNull ConstraintLayout mParentLayout, @NonNull AppCompatTextView mRecordSaleButton,
      @NonNull RecyclerView mRecyclerView, @NonNull AppCompatButton mSelectProductButton,
      @NonNull CheckBox mSellOnCreditCheckBox, @NonNull LinearLayout mSellOptionLayout,
      @NonNull AppCompatSpinner mSpinnerPaymentMethod,
      @NonNull AppCompatTextView mTVNoSelectedProduct, @NonNull AppCompatTextView mTextSales,
      @NonNull AppCompatButton mToggleBarcodeButton, @NonNull LinearLayout mToggleLayout,
      @NonNull AppCompatTextView mTotalPriceValue, @NonNull AppCompatTextView mTvPaymentMethod,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView receivePaymentTV,
      @NonNull AppCompatSpinner spinnerReceivePayment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mActionButtonLayout = mActionButtonLayout;
    this.mBottomMenu = mBottomMenu;
    this.mBottomNavigation = mBottomNavigation;
    this.mCardRecordSale = mCardRecordSale;
    this.mCardSale = mCardSale;
    this.mCollapseMenu = mCollapseMenu;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mEditTextCashReceived = mEditTextCashReceived;
    this.mEmptyImage = mEmptyImage;
    this.mEmptyStateLayout = mEmptyStateLayout;
    this.mItemCount = mItemCount;
    this.mParentLayout = mParentLayout;
    this.mRecordSaleButton = mRecordSaleButton;
    this.mRecyclerView = mRecyclerView;
    this.mSelectProductButton = mSelectProductButton;
    this.mSellOnCreditCheckBox = mSellOnCreditCheckBox;
    this.mSellOptionLayout = mSellOptionLayout;
    this.mSpinnerPaymentMethod = mSpinnerPaymentMethod;
    this.mTVNoSelectedProduct = mTVNoSelectedProduct;
    this.mTextSales = mTextSales;
    this.mToggleBarcodeButton = mToggleBarcodeButton;
    this.mToggleLayout = mToggleLayout;
    this.mTotalPriceValue = mTotalPriceValue;
    this.mTvPaymentMethod = mTvPaymentMethod;
    this.progressBar = progressBar;
    this.receivePaymentTV = receivePaymentTV;
    this.spinnerReceivePayment = spinnerReceivePayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params,
   * and whoever adds the returned root sets its params.
   */
  @NonNull
  public static ActivityNewTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in all cases. When a parent is given, the inflater still uses it to create
    // layout params for the root, and the manual add below is the single attach.
    View root = inflater.inflate(R.layout.activity_new_transaction, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTransactionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The search order is fixed. If, say, appBar and spinnerReceivePayment were both absent, the
      // thrown message names only appBar, the first checked, and the rest are never looked up.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mActionButtonLayout;
      LinearLayout mActionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mActionButtonLayout == null) {
        break missingId;
      }

      id = R.id.mBottomMenu;
      CardView mBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (mBottomMenu == null) {
        break missingId;
      }

      id = R.id.mBottomNavigation;
      BottomNavigationView mBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mCardRecordSale;
      CardView mCardRecordSale = ViewBindings.findChildViewById(rootView, id);
      if (mCardRecordSale == null) {
        break missingId;
      }

      id = R.id.mCardSale;
      CardView mCardSale = ViewBindings.findChildViewById(rootView, id);
      if (mCardSale == null) {
        break missingId;
      }

      id = R.id.mCollapseMenu;
      AppCompatImageButton mCollapseMenu = ViewBindings.findChildViewById(rootView, id);
      if (mCollapseMenu == null) {
        break missingId;
      }

      id = R.id.mCollapsingToolbar;
      CollapsingToolbarLayout mCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mEditTextCashReceived;
      TextInputEditText mEditTextCashReceived = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextCashReceived == null) {
        break missingId;
      }

      id = R.id.mEmptyImage;
      AppCompatImageView mEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyImage == null) {
        break missingId;
      }

      id = R.id.mEmptyStateLayout;
      LinearLayout mEmptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyStateLayout == null) {
        break missingId;
      }

      id = R.id.mItemCount;
      AppCompatTextView mItemCount = ViewBindings.findChildViewById(rootView, id);
      if (mItemCount == null) {
        break missingId;
      }

      // The root is cast here instead of searched for, twelve lookups into the sequence. A missing
      // view among those twelve is reported first, while a root that is not a ConstraintLayout
      // fails here even when all later views exist.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.mRecordSaleButton;
      AppCompatTextView mRecordSaleButton = ViewBindings.findChildViewById(rootView, id);
      if (mRecordSaleButton == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      // Only located here; the binding sets nothing on the list, so its configuration is left to
      // the code that uses this binding.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSelectProductButton;
      AppCompatButton mSelectProductButton = ViewBindings.findChildViewById(rootView, id);
      if (mSelectProductButton == null) {
        break missingId;
      }

      id = R.id.mSellOnCreditCheckBox;
      CheckBox mSellOnCreditCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mSellOnCreditCheckBox == null) {
        break missingId;
      }

      id = R.id.mSellOptionLayout;
      LinearLayout mSellOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSellOptionLayout == null) {
        break missingId;
      }

      id = R.id.mSpinnerPaymentMethod;
      AppCompatSpinner mSpinnerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.mTVNoSelectedProduct;
      AppCompatTextView mTVNoSelectedProduct = ViewBindings.findChildViewById(rootView, id);
      if (mTVNoSelectedProduct == null) {
        break missingId;
      }

      id = R.id.mTextSales;
      AppCompatTextView mTextSales = ViewBindings.findChildViewById(rootView, id);
      if (mTextSales == null) {
        break missingId;
      }

      id = R.id.mToggleBarcodeButton;
      AppCompatButton mToggleBarcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (mToggleBarcodeButton == null) {
        break missingId;
      }

      id = R.id.mToggleLayout;
      LinearLayout mToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mToggleLayout == null) {
        break missingId;
      }

      id = R.id.mTotalPriceValue;
      AppCompatTextView mTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (mTotalPriceValue == null) {
        break missingId;
      }

      id = R.id.mTvPaymentMethod;
      AppCompatTextView mTvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mTvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.receivePaymentTV;
      AppCompatTextView receivePaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (receivePaymentTV == null) {
        break missingId;
      }

      id = R.id.spinnerReceivePayment;
      // Last of the twenty-seven lookups; passing it means every required view was found and the
      // constructor can be called.
      AppCompatSpinner spinnerReceivePayment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReceivePayment == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and mParentLayout hold one object, and
      // the arguments must follow the constructor's parameter order.
      return new ActivityNewTransactionBinding((ConstraintLayout) rootView, appBar,
          mActionButtonLayout, mBottomMenu, mBottomNavigation, mCardRecordSale, mCardSale,
          mCollapseMenu, mCollapsingToolbar, mEditTextCashReceived, mEmptyImage, mEmptyStateLayout,
          mItemCount, mParentLayout, mRecordSaleButton, mRecyclerView, mSelectProductButton,
          mSellOnCreditCheckBox, mSellOptionLayout, mSpinnerPaymentMethod, mTVNoSelectedProduct,
          mTextSales, mToggleBarcodeButton, mToggleLayout, mTotalPriceValue, mTvPaymentMethod,
          progressBar, receivePaymentTV, spinnerReceivePayment);
    }
    // Turns the int id kept from the failed step into its package:type/entry name; a missing
    // mRecyclerView, for example, gives a message ending in ":id/mRecyclerView". The failure is
    // raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
