/*
 * Binds the subscription screen's layout to typed view references. inflate builds the view tree
 * from R.layout.activity_subscription and hands it to bind, which looks up each required child by
 * id and passes the results to the private constructor. Callers either call inflate, or call bind
 * on a tree they already inflated, then use getRoot as the content view and the public fields as
 * direct view handles. An instance holds nothing but these references and never changes them. A
 * tree lacking any required id makes bind throw instead of returning a partly filled object, and
 * the included toolbar layout gets its own nested binding.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Holds one final reference per required view, set once in the private constructor, so any
 * instance that exists has every field non-null.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot; bind makes it the very same object
   * as mParentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and non-null once bind returns; callers read them directly
   * instead of calling findViewById, and none can be reassigned after construction.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton mAddButton;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final CardView mCard;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  @NonNull
  public final LinearLayout mCouponLayout;

  @NonNull
  public final TextInputEditText mEditTextAccountNumber;

  @NonNull
  public final TextInputEditText mEditTextCouponCode;

  @NonNull
  public final TextInputEditText mEditTextVodafoneVoucherCode;

  @NonNull
  public final AppCompatTextView mLabelAccountNumber;

  @NonNull
  public final AppCompatTextView mLabelCouponCode;

  @NonNull
  public final AppCompatTextView mLabelSubscriptionStatus;

  @NonNull
  public final AppCompatTextView mLabelVodafoneVoucherCode;

  @NonNull
  public final AppCompatButton mMakePaymentButton;

  /**
   * Not found by id: bind fills this by casting the root itself, so it and rootView are one object
   * and getRoot returns it too.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final AppCompatButton mPayButton;

  @NonNull
  public final ProgressBar mProgressBarDuration;

  @NonNull
  public final MaterialSearchView mSearchView;

  @NonNull
  public final AppCompatSpinner mSpinnerAccountType;

  @NonNull
  public final AppCompatSpinner mSpinnerDuration;

  @NonNull
  public final ProgressBar mSpinnerProgressBar;

  @NonNull
  public final HorizontalScrollView mStatLayout;

  @NonNull
  public final CardView mSubStatusCard;

  @NonNull
  public final AppCompatTextView mSubscriptionHintText;

  @NonNull
  public final AppCompatTextView mTVAccountCreatedDate;

  @NonNull
  public final AppCompatTextView mTVBusinessCategory;

  @NonNull
  public final AppCompatTextView mTVContactUs;

  @NonNull
  public final AppCompatTextView mTVCurrentLicense;

  @NonNull
  public final AppCompatTextView mTVDuration;

  @NonNull
  public final AppCompatTextView mTVFilterResult;

  @NonNull
  public final AppCompatTextView mTVLastRenewalDate;

  @NonNull
  public final AppCompatTextView mTVPerMonthBillingRate;

  @NonNull
  public final AppCompatTextView mTVSubscriptionStatus;

  @NonNull
  public final AppCompatTextView mTVTitle;

  @NonNull
  public final AppCompatTextView mTVTitleOtherCountry;

  /**
   * A nested binding rather than a View, so the toolbar's own children are reached through it, and
   * its root is available as mToolbarLayout.getRoot().
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding mToolbarLayout;

  @NonNull
  public final LinearLayout mVodafoneVoucherLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor itself checks nothing and only copies references.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton mAddButton, @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CardView mCard, @NonNull CollapsingToolbarLayout mCollapsingToolbar,
      @NonNull LinearLayout mCouponLayout, @NonNull TextInputEditText mEditTextAccountNumber,
      @NonNull TextInputEditText mEditTextCouponCode,
      @NonNull TextInputEditText mEditTextVodafoneVoucherCode,
      @NonNull AppCompatTextView mLabelAccountNumber, @NonNull AppCompatTextView mLabelCouponCode,
      @NonNull AppCompatTextView mLabelSubscriptionStatus,
      @NonNull AppCompatTextView mLabelVodafoneVoucherCode,
      @NonNull AppCompatButton mMakePaymentButton, @NonNull ConstraintLayout mParentLayout,
      @NonNull AppCompatButton mPayButton, @NonNull ProgressBar mProgressBarDuration,
      @NonNull MaterialSearchView mSearchView, @NonNull AppCompatSpinner mSpinnerAccountType,
      @NonNull AppCompatSpinner mSpinnerDuration, @NonNull ProgressBar mSpinnerProgressBar,
      @NonNull HorizontalScrollView mStatLayout, @NonNull CardView mSubStatusCard,
      @NonNull AppCompatTextView mSubscriptionHintText,
      @NonNull AppCompatTextView mTVAccountCreatedDate, @NonNull AppCompatTextView mTVBusinessCategory,
      @NonNull AppCompatTextView mTVContactUs, @NonNull AppCompatTextView mTVCurrentLicense,
      @NonNull AppCompatTextView mTVDuration, @NonNull AppCompatTextView mTVFilterResult,
      @NonNull AppCompatTextView mTVLastRenewalDate,
      @NonNull AppCompatTextView mTVPerMonthBillingRate,
      @NonNull AppCompatTextView mTVSubscriptionStatus, @NonNull AppCompatTextView mTVTitle,
      @NonNull AppCompatTextView mTVTitleOtherCountry,
      @NonNull DefaultCustomToolbarLayoutBinding mToolbarLayout,
      @NonNull LinearLayout mVodafoneVoucherLayout) {
    // Many parameters share a type, such as the run of AppCompatTextView ones, so adding a view
    // needs a field, a parameter here, a lookup in bind and the matching position in bind's
    // constructor call; a misplaced argument of the same type compiles and silently swaps two
    // fields.
    this.rootView = rootView;
    this.appBar = appBar;
    this.mAddButton = mAddButton;
    this.mBottomNavigation = mBottomNavigation;
    this.mCard = mCard;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mCouponLayout = mCouponLayout;
    this.mEditTextAccountNumber = mEditTextAccountNumber;
    this.mEditTextCouponCode = mEditTextCouponCode;
    this.mEditTextVodafoneVoucherCode = mEditTextVodafoneVoucherCode;
    this.mLabelAccountNumber = mLabelAccountNumber;
    this.mLabelCouponCode = mLabelCouponCode;
    this.mLabelSubscriptionStatus = mLabelSubscriptionStatus;
    this.mLabelVodafoneVoucherCode = mLabelVodafoneVoucherCode;
    this.mMakePaymentButton = mMakePaymentButton;
    this.mParentLayout = mParentLayout;
    this.mPayButton = mPayButton;
    this.mProgressBarDuration = mProgressBarDuration;
    this.mSearchView = mSearchView;
    this.mSpinnerAccountType = mSpinnerAccountType;
    this.mSpinnerDuration = mSpinnerDuration;
    this.mSpinnerProgressBar = mSpinnerProgressBar;
    this.mStatLayout = mStatLayout;
    this.mSubStatusCard = mSubStatusCard;
    this.mSubscriptionHintText = mSubscriptionHintText;
    this.mTVAccountCreatedDate = mTVAccountCreatedDate;
    this.mTVBusinessCategory = mTVBusinessCategory;
    this.mTVContactUs = mTVContactUs;
    this.mTVCurrentLicense = mTVCurrentLicense;
    this.mTVDuration = mTVDuration;
    this.mTVFilterResult = mTVFilterResult;
    this.mTVLastRenewalDate = mTVLastRenewalDate;
    this.mTVPerMonthBillingRate = mTVPerMonthBillingRate;
    this.mTVSubscriptionStatus = mTVSubscriptionStatus;
    this.mTVTitle = mTVTitle;
    this.mTVTitleOtherCountry = mTVTitleOtherCountry;
    this.mToolbarLayout = mToolbarLayout;
    this.mVodafoneVoucherLayout = mVodafoneVoucherLayout;
  }

  /**
   * Returns the ConstraintLayout held since construction; this is the view to hand to
   * setContentView when the binding drives an activity.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no LayoutParams from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so the returned
    // view is the layout's own root rather than the parent; a non-null parent is still used to
    // build fitting LayoutParams.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // Attaching is done by hand here; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view exception is raised only once the tree has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree from any source, but the root must be a ConstraintLayout, since it is cast
   * twice, and must contain every listed id; each call builds a new binding, so two calls on one
   * tree give two objects pointing at the same views.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block: every successful path returns from inside it, so the code after it runs only
    // when a break left id naming the failed lookup; lookups run in a fixed order, so if both
    // mCard and mPayButton are absent the exception names mCard.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches below rootView rather than rootView itself, and its generic
      // result is cast to the variable's type, so a view with this id but another class fails with
      // ClassCastException here instead of reaching the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mAddButton;
      FloatingActionButton mAddButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddButton == null) {
        break missingId;
      }

      id = R.id.mBottomNavigation;
      BottomNavigationView mBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mCard;
      CardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.mCollapsingToolbar;
      CollapsingToolbarLayout mCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mCouponLayout;
      LinearLayout mCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCouponLayout == null) {
        break missingId;
      }

      id = R.id.mEditTextAccountNumber;
      TextInputEditText mEditTextAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextAccountNumber == null) {
        break missingId;
      }

      id = R.id.mEditTextCouponCode;
      TextInputEditText mEditTextCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextCouponCode == null) {
        break missingId;
      }

      id = R.id.mEditTextVodafoneVoucherCode;
      TextInputEditText mEditTextVodafoneVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextVodafoneVoucherCode == null) {
        break missingId;
      }

      id = R.id.mLabelAccountNumber;
      AppCompatTextView mLabelAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (mLabelAccountNumber == null) {
        break missingId;
      }

      id = R.id.mLabelCouponCode;
      AppCompatTextView mLabelCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (mLabelCouponCode == null) {
        break missingId;
      }

      id = R.id.mLabelSubscriptionStatus;
      AppCompatTextView mLabelSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (mLabelSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.mLabelVodafoneVoucherCode;
      AppCompatTextView mLabelVodafoneVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (mLabelVodafoneVoucherCode == null) {
        break missingId;
      }

      id = R.id.mMakePaymentButton;
      AppCompatButton mMakePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (mMakePaymentButton == null) {
        break missingId;
      }

      // The root stands in for this field because the child search never matches the root; a root
      // that is not a ConstraintLayout throws ClassCastException here, and only after the lookups
      // above have all succeeded.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      // Lookups resume here; the cast above never sets id, so it plays no part in which id a later
      // failure reports.
      id = R.id.mPayButton;
      AppCompatButton mPayButton = ViewBindings.findChildViewById(rootView, id);
      if (mPayButton == null) {
        break missingId;
      }

      id = R.id.mProgressBarDuration;
      ProgressBar mProgressBarDuration = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBarDuration == null) {
        break missingId;
      }

      id = R.id.mSearchView;
      MaterialSearchView mSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mSearchView == null) {
        break missingId;
      }

      id = R.id.mSpinnerAccountType;
      AppCompatSpinner mSpinnerAccountType = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerAccountType == null) {
        break missingId;
      }

      id = R.id.mSpinnerDuration;
      AppCompatSpinner mSpinnerDuration = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerDuration == null) {
        break missingId;
      }

      id = R.id.mSpinnerProgressBar;
      ProgressBar mSpinnerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerProgressBar == null) {
        break missingId;
      }

      id = R.id.mStatLayout;
      HorizontalScrollView mStatLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStatLayout == null) {
        break missingId;
      }

      id = R.id.mSubStatusCard;
      CardView mSubStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (mSubStatusCard == null) {
        break missingId;
      }

      id = R.id.mSubscriptionHintText;
      AppCompatTextView mSubscriptionHintText = ViewBindings.findChildViewById(rootView, id);
      if (mSubscriptionHintText == null) {
        break missingId;
      }

      id = R.id.mTVAccountCreatedDate;
      AppCompatTextView mTVAccountCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (mTVAccountCreatedDate == null) {
        break missingId;
      }

      id = R.id.mTVBusinessCategory;
      AppCompatTextView mTVBusinessCategory = ViewBindings.findChildViewById(rootView, id);
      if (mTVBusinessCategory == null) {
        break missingId;
      }

      id = R.id.mTVContactUs;
      AppCompatTextView mTVContactUs = ViewBindings.findChildViewById(rootView, id);
      if (mTVContactUs == null) {
        break missingId;
      }

      id = R.id.mTVCurrentLicense;
      AppCompatTextView mTVCurrentLicense = ViewBindings.findChildViewById(rootView, id);
      if (mTVCurrentLicense == null) {
        break missingId;
      }

      id = R.id.mTVDuration;
      AppCompatTextView mTVDuration = ViewBindings.findChildViewById(rootView, id);
      if (mTVDuration == null) {
        break missingId;
      }

      id = R.id.mTVFilterResult;
      AppCompatTextView mTVFilterResult = ViewBindings.findChildViewById(rootView, id);
      if (mTVFilterResult == null) {
        break missingId;
      }

      id = R.id.mTVLastRenewalDate;
      AppCompatTextView mTVLastRenewalDate = ViewBindings.findChildViewById(rootView, id);
      if (mTVLastRenewalDate == null) {
        break missingId;
      }

      id = R.id.mTVPerMonthBillingRate;
      AppCompatTextView mTVPerMonthBillingRate = ViewBindings.findChildViewById(rootView, id);
      if (mTVPerMonthBillingRate == null) {
        break missingId;
      }

      id = R.id.mTVSubscriptionStatus;
      AppCompatTextView mTVSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTVSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      AppCompatTextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.mTVTitleOtherCountry;
      AppCompatTextView mTVTitleOtherCountry = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitleOtherCountry == null) {
        break missingId;
      }

      id = R.id.mToolbarLayout;
      // Kept as a plain View because it is the root of an included layout whose children are bound
      // separately on the next statement.
      View mToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarLayout == null) {
        break missingId;
      }
      // This nested bind can throw its own missing-view exception naming an id inside the toolbar
      // layout; that exception leaves this method unchanged, before the final lookup below is even
      // tried.
      DefaultCustomToolbarLayoutBinding binding_mToolbarLayout = DefaultCustomToolbarLayoutBinding.bind(mToolbarLayout);

      id = R.id.mVodafoneVoucherLayout;
      LinearLayout mVodafoneVoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (mVodafoneVoucherLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the first argument,
      // and mParentLayout is the same object, so two fields share one view.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, appBar, mAddButton,
          mBottomNavigation, mCard, mCollapsingToolbar, mCouponLayout, mEditTextAccountNumber,
          mEditTextCouponCode, mEditTextVodafoneVoucherCode, mLabelAccountNumber, mLabelCouponCode,
          mLabelSubscriptionStatus, mLabelVodafoneVoucherCode, mMakePaymentButton, mParentLayout,
          mPayButton, mProgressBarDuration, mSearchView, mSpinnerAccountType, mSpinnerDuration,
          mSpinnerProgressBar, mStatLayout, mSubStatusCard, mSubscriptionHintText,
          mTVAccountCreatedDate, mTVBusinessCategory, mTVContactUs, mTVCurrentLicense, mTVDuration,
          mTVFilterResult, mTVLastRenewalDate, mTVPerMonthBillingRate, mTVSubscriptionStatus,
          mTVTitle, mTVTitleOtherCountry, binding_mToolbarLayout, mVodafoneVoucherLayout);
    }
    // getResourceName yields the full package:type/entry form, so a missing mPayButton gives a
    // message ending in ":id/mPayButton", preceded by the app's resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the @NonNull contract on the fields: a layout variant lacking
    // one of these ids fails here at bind time, not later at the first use of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
