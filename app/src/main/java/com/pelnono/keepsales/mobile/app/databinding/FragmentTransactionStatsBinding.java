/*
 * Binds the views of the fragment_transaction_stats layout to typed final fields, so callers reach
 * each view without repeated findViewById calls. Both inflate overloads build the view tree from
 * that layout and hand it to bind. bind looks up every child view by id in a fixed sequence and
 * throws on the first one it cannot find. Only bind calls the private constructor, so once an
 * instance exists every public field holds a non-null view. The root ConstraintLayout is returned
 * by getRoot and is also exposed as parentLayout, and both refer to the same object.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Implements ViewBinding so generic code can get the inflated tree through getRoot; every field is
 * final and assigned once, so an instance never changes which views it points to.
 */
public final class FragmentTransactionStatsBinding implements ViewBinding {

  /**
   * Private and reached through getRoot; it holds the same object as parentLayout, because bind
   * passes the cast root view for both constructor arguments.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null after construction because bind returns an instance only
   * after finding all of them; each declared type must match the class the layout creates at that
   * id, or be a superclass of it.
   */
  public final AppCompatTextView cancelledDate;

  public final AppCompatTextView cardPaymentDate;

  public final AppCompatTextView cashPaymentDate;

  public final AppCompatTextView discountDate;

  /**
   * Declared as AppCompatImageView, while most image fields use ImageView, so the view created at
   * this id must be an AppCompatImageView or a subclass; a plain ImageView instance there makes
   * the assignment in bind throw ClassCastException.
   */
  public final AppCompatImageView imageViewBankDeposits;

  public final ImageView imageViewCancelledSales;

  public final ImageView imageViewCardPayment;

  public final ImageView imageViewCashPayment;

  public final ImageView imageViewDiscountGiven;

  public final ImageView imageViewMomoCashPayment;

  public final ImageView imageViewMomoPayment;

  public final ImageView imageViewNull;

  public final ImageView imageViewProductQty;

  public final AppCompatImageView imageViewTotalCustomers;

  public final ImageView imageViewTotalSales;

  public final AppCompatImageView imageViewTotalTransactions;

  public final AppCompatTextView momoCashPaymentDate;

  public final AppCompatTextView momoPaymentDate;

  /**
   * Not looked up as a child: bind fills it with the root view itself, so it is the
   * ConstraintLayout that getRoot returns.
   */
  public final ConstraintLayout parentLayout;

  public final ProgressBar progressBarBankDeposits;

  public final ProgressBar progressBarCancelledSales;

  public final ProgressBar progressBarCardPayment;

  public final ProgressBar progressBarCashPayment;

  public final ProgressBar progressBarDiscountGiven;

  public final ProgressBar progressBarMomoCashPayment;

  public final ProgressBar progressBarMomoPayment;

  public final ProgressBar progressBarNull;

  public final ProgressBar progressBarProductQty;

  public final ProgressBar progressBarTotalCustomers;

  public final ProgressBar progressBarTotalSales;

  public final ProgressBar progressBarTotalTransactions;

  public final AppCompatTextView quantityDate;

  public final FloatingActionButton refreshFAB;

  public final AppCompatTextView salesDate;

  public final AppCompatTextView totalBankDepositsTV;

  public final AppCompatTextView totalCancelledSalesTV;

  public final AppCompatTextView totalCardPaymentTV;

  public final AppCompatTextView totalCashPaymentTV;

  public final AppCompatTextView totalCustomersTV;

  public final AppCompatTextView totalDiscountGivenTV;

  public final AppCompatTextView totalMomoCashPaymentTV;

  public final AppCompatTextView totalMomoPaymentTV;

  public final AppCompatTextView totalNullTV;

  public final AppCompatTextView totalQuantitySoldTV;

  public final AppCompatTextView totalSalesTV;

  public final AppCompatTextView totalTransactionsTV;

  /**
   * Private so that only bind can build an instance, after it has checked every lookup; many
   * parameters share a type, so a swapped pair in the argument list at the end of bind would still
   * compile and silently bind the wrong views.
   */
  private FragmentTransactionStatsBinding(ConstraintLayout rootView,
      AppCompatTextView cancelledDate, AppCompatTextView cardPaymentDate,
      AppCompatTextView cashPaymentDate, AppCompatTextView discountDate,
      AppCompatImageView imageViewBankDeposits, ImageView imageViewCancelledSales,
      ImageView imageViewCardPayment, ImageView imageViewCashPayment,
      ImageView imageViewDiscountGiven, ImageView imageViewMomoCashPayment,
      ImageView imageViewMomoPayment, ImageView imageViewNull, ImageView imageViewProductQty,
      AppCompatImageView imageViewTotalCustomers, ImageView imageViewTotalSales,
      AppCompatImageView imageViewTotalTransactions, AppCompatTextView momoCashPaymentDate,
      AppCompatTextView momoPaymentDate, ConstraintLayout parentLayout,
      ProgressBar progressBarBankDeposits, ProgressBar progressBarCancelledSales,
      ProgressBar progressBarCardPayment, ProgressBar progressBarCashPayment,
      ProgressBar progressBarDiscountGiven, ProgressBar progressBarMomoCashPayment,
      ProgressBar progressBarMomoPayment, ProgressBar progressBarNull,
      ProgressBar progressBarProductQty, ProgressBar progressBarTotalCustomers,
      ProgressBar progressBarTotalSales, ProgressBar progressBarTotalTransactions,
      AppCompatTextView quantityDate, FloatingActionButton refreshFAB,
      AppCompatTextView salesDate, AppCompatTextView totalBankDepositsTV,
      AppCompatTextView totalCancelledSalesTV, AppCompatTextView totalCardPaymentTV,
      AppCompatTextView totalCashPaymentTV, AppCompatTextView totalCustomersTV,
      AppCompatTextView totalDiscountGivenTV, AppCompatTextView totalMomoCashPaymentTV,
      AppCompatTextView totalMomoPaymentTV, AppCompatTextView totalNullTV,
      AppCompatTextView totalQuantitySoldTV, AppCompatTextView totalSalesTV,
      AppCompatTextView totalTransactionsTV) {
    this.rootView = rootView;
    this.cancelledDate = cancelledDate;
    this.cardPaymentDate = cardPaymentDate;
    this.cashPaymentDate = cashPaymentDate;
    this.discountDate = discountDate;
    this.imageViewBankDeposits = imageViewBankDeposits;
    this.imageViewCancelledSales = imageViewCancelledSales;
    this.imageViewCardPayment = imageViewCardPayment;
    this.imageViewCashPayment = imageViewCashPayment;
    this.imageViewDiscountGiven = imageViewDiscountGiven;
    this.imageViewMomoCashPayment = imageViewMomoCashPayment;
    this.imageViewMomoPayment = imageViewMomoPayment;
    this.imageViewNull = imageViewNull;
    this.imageViewProductQty = imageViewProductQty;
    this.imageViewTotalCustomers = imageViewTotalCustomers;
    this.imageViewTotalSales = imageViewTotalSales;
    this.imageViewTotalTransactions = imageViewTotalTransactions;
    this.momoCashPaymentDate = momoCashPaymentDate;
    this.momoPaymentDate = momoPaymentDate;
    this.parentLayout = parentLayout;
    this.progressBarBankDeposits = progressBarBankDeposits;
    this.progressBarCancelledSales = progressBarCancelledSales;
    this.progressBarCardPayment = progressBarCardPayment;
    this.progressBarCashPayment = progressBarCashPayment;
    this.progressBarDiscountGiven = progressBarDiscountGiven;
    this.progressBarMomoCashPayment = progressBarMomoCashPayment;
    this.progressBarMomoPayment = progressBarMomoPayment;
    this.progressBarNull = progressBarNull;
    this.progressBarProductQty = progressBarProductQty;
    this.progressBarTotalCustomers = progressBarTotalCustomers;
    this.progressBarTotalSales = progressBarTotalSales;
    this.progressBarTotalTransactions = progressBarTotalTransactions;
    this.quantityDate = quantityDate;
    this.refreshFAB = refreshFAB;
    this.salesDate = salesDate;
    this.totalBankDepositsTV = totalBankDepositsTV;
    this.totalCancelledSalesTV = totalCancelledSalesTV;
    this.totalCardPaymentTV = totalCardPaymentTV;
    this.totalCashPaymentTV = totalCashPaymentTV;
    this.totalCustomersTV = totalCustomersTV;
    this.totalDiscountGivenTV = totalDiscountGivenTV;
    this.totalMomoCashPaymentTV = totalMomoCashPaymentTV;
    this.totalMomoPaymentTV = totalMomoPaymentTV;
    this.totalNullTV = totalNullTV;
    this.totalQuantitySoldTV = totalQuantitySoldTV;
    this.totalSalesTV = totalSalesTV;
    this.totalTransactionsTV = totalTransactionsTV;
  }

  /**
   * The covariant return type gives callers a ConstraintLayout without a cast, while code holding
   * a ViewBinding still sees a View.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the LayoutInflater cannot turn the root element's layout_ attributes into
   * LayoutParams, and the caller must attach the returned root itself.
   */
  public static FragmentTransactionStatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so each returns a complete binding or throws.
   */
  public static FragmentTransactionStatsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent, which is the view bind needs; passing parent still lets the inflater build the
    // root's LayoutParams from parent's type.
    View root = inflater.inflate(R.layout.fragment_transaction_stats, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout holding the layout's views. Lookups run in a fixed
   * order, so the reported id is the first missing one in that order: if both salesDate and
   * totalSalesTV are absent, the message names salesDate.
   */
  public static FragmentTransactionStatsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labelled block instead of a loop: a break jumps past the return straight to the throw
    // after the block, so no check needs its own exception code.
    missingId: {
      // id is set before each lookup so that, when a check fails, it still holds the id of the
      // view that was not found.
      id = R.id.cancelledDate;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // cast to the declared local type, so a view of an incompatible class throws
      // ClassCastException here instead of giving null.
      AppCompatTextView cancelledDate = ViewBindings.findChildViewById(rootView, id);
      if (cancelledDate == null) {
        break missingId;
      }

      id = R.id.cardPaymentDate;
      AppCompatTextView cardPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentDate == null) {
        break missingId;
      }

      id = R.id.cashPaymentDate;
      AppCompatTextView cashPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (cashPaymentDate == null) {
        break missingId;
      }

      id = R.id.discountDate;
      AppCompatTextView discountDate = ViewBindings.findChildViewById(rootView, id);
      if (discountDate == null) {
        break missingId;
      }

      id = R.id.imageViewBankDeposits;
      // The local type matches the field type; this lookup and the two for imageViewTotalCustomers
      // and imageViewTotalTransactions cast to the AppCompat class rather than ImageView.
      AppCompatImageView imageViewBankDeposits = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBankDeposits == null) {
        break missingId;
      }

      id = R.id.imageViewCancelledSales;
      ImageView imageViewCancelledSales = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCancelledSales == null) {
        break missingId;
      }

      id = R.id.imageViewCardPayment;
      ImageView imageViewCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardPayment == null) {
        break missingId;
      }

      id = R.id.imageViewCashPayment;
      ImageView imageViewCashPayment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCashPayment == null) {
        break missingId;
      }

      id = R.id.imageViewDiscountGiven;
      ImageView imageViewDiscountGiven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDiscountGiven == null) {
        break missingId;
      }

      id = R.id.imageViewMomoCashPayment;
      ImageView imageViewMomoCashPayment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMomoCashPayment == null) {
        break missingId;
      }

      id = R.id.imageViewMomoPayment;
      ImageView imageViewMomoPayment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMomoPayment == null) {
        break missingId;
      }

      id = R.id.imageViewNull;
      ImageView imageViewNull = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNull == null) {
        break missingId;
      }

      id = R.id.imageViewProductQty;
      ImageView imageViewProductQty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductQty == null) {
        break missingId;
      }

      id = R.id.imageViewTotalCustomers;
      AppCompatImageView imageViewTotalCustomers = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTotalCustomers == null) {
        break missingId;
      }

      id = R.id.imageViewTotalSales;
      ImageView imageViewTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTotalSales == null) {
        break missingId;
      }

      id = R.id.imageViewTotalTransactions;
      AppCompatImageView imageViewTotalTransactions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTotalTransactions == null) {
        break missingId;
      }

      id = R.id.momoCashPaymentDate;
      AppCompatTextView momoCashPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (momoCashPaymentDate == null) {
        break missingId;
      }

      id = R.id.momoPaymentDate;
      AppCompatTextView momoPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (momoPaymentDate == null) {
        break missingId;
      }

      // The root itself serves as parentLayout, so there is no lookup and no null check. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the lookups above
      // have passed.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Progress bars are looked up as the base ProgressBar type, so any ProgressBar subclass at
      // these ids is accepted.
      id = R.id.progressBarBankDeposits;
      ProgressBar progressBarBankDeposits = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBankDeposits == null) {
        break missingId;
      }

      id = R.id.progressBarCancelledSales;
      ProgressBar progressBarCancelledSales = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCancelledSales == null) {
        break missingId;
      }

      id = R.id.progressBarCardPayment;
      ProgressBar progressBarCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCardPayment == null) {
        break missingId;
      }

      id = R.id.progressBarCashPayment;
      ProgressBar progressBarCashPayment = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCashPayment == null) {
        break missingId;
      }

      id = R.id.progressBarDiscountGiven;
      ProgressBar progressBarDiscountGiven = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDiscountGiven == null) {
        break missingId;
      }

      id = R.id.progressBarMomoCashPayment;
      ProgressBar progressBarMomoCashPayment = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMomoCashPayment == null) {
        break missingId;
      }

      id = R.id.progressBarMomoPayment;
      ProgressBar progressBarMomoPayment = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMomoPayment == null) {
        break missingId;
      }

      id = R.id.progressBarNull;
      ProgressBar progressBarNull = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNull == null) {
        break missingId;
      }

      id = R.id.progressBarProductQty;
      ProgressBar progressBarProductQty = ViewBindings.findChildViewById(rootView, id);
      if (progressBarProductQty == null) {
        break missingId;
      }

      id = R.id.progressBarTotalCustomers;
      ProgressBar progressBarTotalCustomers = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTotalCustomers == null) {
        break missingId;
      }

      id = R.id.progressBarTotalSales;
      ProgressBar progressBarTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTotalSales == null) {
        break missingId;
      }

      id = R.id.progressBarTotalTransactions;
      ProgressBar progressBarTotalTransactions = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTotalTransactions == null) {
        break missingId;
      }

      id = R.id.quantityDate;
      AppCompatTextView quantityDate = ViewBindings.findChildViewById(rootView, id);
      if (quantityDate == null) {
        break missingId;
      }

      // Typed as the Material FloatingActionButton; a different button class at this id fails the
      // cast instead of giving null.
      id = R.id.refreshFAB;
      FloatingActionButton refreshFAB = ViewBindings.findChildViewById(rootView, id);
      if (refreshFAB == null) {
        break missingId;
      }

      id = R.id.salesDate;
      AppCompatTextView salesDate = ViewBindings.findChildViewById(rootView, id);
      if (salesDate == null) {
        break missingId;
      }

      id = R.id.totalBankDepositsTV;
      AppCompatTextView totalBankDepositsTV = ViewBindings.findChildViewById(rootView, id);
      if (totalBankDepositsTV == null) {
        break missingId;
      }

      id = R.id.totalCancelledSalesTV;
      AppCompatTextView totalCancelledSalesTV = ViewBindings.findChildViewById(rootView, id);
      if (totalCancelledSalesTV == null) {
        break missingId;
      }

      id = R.id.totalCardPaymentTV;
      AppCompatTextView totalCardPaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (totalCardPaymentTV == null) {
        break missingId;
      }

      id = R.id.totalCashPaymentTV;
      AppCompatTextView totalCashPaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (totalCashPaymentTV == null) {
        break missingId;
      }

      id = R.id.totalCustomersTV;
      AppCompatTextView totalCustomersTV = ViewBindings.findChildViewById(rootView, id);
      if (totalCustomersTV == null) {
        break missingId;
      }

      id = R.id.totalDiscountGivenTV;
      AppCompatTextView totalDiscountGivenTV = ViewBindings.findChildViewById(rootView, id);
      if (totalDiscountGivenTV == null) {
        break missingId;
      }

      id = R.id.totalMomoCashPaymentTV;
      AppCompatTextView totalMomoCashPaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (totalMomoCashPaymentTV == null) {
        break missingId;
      }

      id = R.id.totalMomoPaymentTV;
      AppCompatTextView totalMomoPaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (totalMomoPaymentTV == null) {
        break missingId;
      }

      id = R.id.totalNullTV;
      AppCompatTextView totalNullTV = ViewBindings.findChildViewById(rootView, id);
      if (totalNullTV == null) {
        break missingId;
      }

      id = R.id.totalQuantitySoldTV;
      AppCompatTextView totalQuantitySoldTV = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantitySoldTV == null) {
        break missingId;
      }

      id = R.id.totalSalesTV;
      AppCompatTextView totalSalesTV = ViewBindings.findChildViewById(rootView, id);
      if (totalSalesTV == null) {
        break missingId;
      }

      // This is the last check; once it passes, every local passed to the constructor below is
      // known to be non-null.
      id = R.id.totalTransactionsTV;
      AppCompatTextView totalTransactionsTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTransactionsTV == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, giving the same object as parentLayout;
      // the arguments follow the constructor's parameter order one for one.
      return new FragmentTransactionStatsBinding((ConstraintLayout) rootView, cancelledDate,
          cardPaymentDate, cashPaymentDate, discountDate, imageViewBankDeposits,
          imageViewCancelledSales, imageViewCardPayment, imageViewCashPayment,
          imageViewDiscountGiven, imageViewMomoCashPayment, imageViewMomoPayment,
          imageViewNull, imageViewProductQty, imageViewTotalCustomers, imageViewTotalSales,
          imageViewTotalTransactions, momoCashPaymentDate, momoPaymentDate, parentLayout,
          progressBarBankDeposits, progressBarCancelledSales, progressBarCardPayment,
          progressBarCashPayment, progressBarDiscountGiven, progressBarMomoCashPayment,
          progressBarMomoPayment, progressBarNull, progressBarProductQty,
          progressBarTotalCustomers, progressBarTotalSales, progressBarTotalTransactions,
          quantityDate, refreshFAB, salesDate, totalBankDepositsTV, totalCancelledSalesTV,
          totalCardPaymentTV, totalCashPaymentTV, totalCustomersTV, totalDiscountGivenTV,
          totalMomoCashPaymentTV, totalMomoPaymentTV, totalNullTV, totalQuantitySoldTV,
          totalSalesTV, totalTransactionsTV);
    }
    // This is reached only through break, with id holding the view that was missing.
    // getResourceName returns the full package:type/entry name, for example
    // "com.pelnono.keepsales.mobile.app:id/refreshFAB", and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and its callers receive it without a throws clause,
    // and nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
