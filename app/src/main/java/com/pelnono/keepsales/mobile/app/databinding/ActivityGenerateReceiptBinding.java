/*
 * Holds typed references to the views of the receipt screen's layout, built either by inflating
 * the layout or by binding a view tree that already exists. The inflate overloads run
 * LayoutInflater without attaching, add the root to the parent when asked, and then hand the root
 * to bind. bind looks up each required child by id in a fixed order, stops at the first one it
 * cannot find and throws NullPointerException naming that resource. When every lookup succeeds, it
 * passes all views to the private constructor. The toolbar child becomes a nested
 * DefaultCustomToolbarLayoutBinding rather than a plain view. Every field is final and set once,
 * so one instance describes exactly one inflated tree; a new tree needs a new inflate or bind
 * call.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so that code working with any binding can get the root through getRoot.
 * The public fields give direct, already-cast access to each named view, so callers need no
 * findViewById calls or casts of their own.
 */
public final class ActivityGenerateReceiptBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as mParentLayout, because
   * bind derives both from its rootView argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amountPaidTV;

  @NonNull
  public final AppCompatTextView balanceTV;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView columnCurrencySymbolTV;

  @NonNull
  public final AppCompatTextView columnItemTV;

  @NonNull
  public final AppCompatTextView columnItemTV1;

  @NonNull
  public final AppCompatTextView columnSubtotalTV;

  @NonNull
  public final AppCompatTextView columnUnitPriceTV;

  @NonNull
  public final AppCompatTextView columnUnitPriceTV1;

  @NonNull
  public final AppCompatTextView companyNameTV;

  @NonNull
  public final AppCompatTextView contactUsTV;

  @NonNull
  public final LinearLayout customerDetailLayout;

  @NonNull
  public final AppCompatTextView customerLocationTV;

  @NonNull
  public final AppCompatTextView customerNameTV;

  @NonNull
  public final AppCompatTextView customerPhoneTV;

  @NonNull
  public final CircleImageView imageViewCompanyLogo;

  @NonNull
  public final AppCompatTextView labelAmountPaid;

  @NonNull
  public final AppCompatTextView labelBalance;

  @NonNull
  public final AppCompatTextView labelCustomerDetails;

  @NonNull
  public final AppCompatTextView labelCustomerLocation;

  @NonNull
  public final AppCompatTextView labelCustomerName;

  @NonNull
  public final AppCompatTextView labelCustomerPhone;

  @NonNull
  public final AppCompatTextView labelOverallTotal;

  @NonNull
  public final AppCompatTextView labelSubTotal;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final AppCompatTextView locationTV;

  @NonNull
  public final AppCompatTextView mLabelContactUs;

  @NonNull
  public final AppCompatTextView mLabelLocation;

  @NonNull
  public final AppCompatTextView mLabelReceiptNumber;

  @NonNull
  public final AppCompatTextView mLabelTINNumber;

  @NonNull
  public final AppCompatTextView mLabelTransactionDate;

  /**
   * Unlike the other view fields, this one is not found by id. bind casts rootView itself into it,
   * so it is the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final AppCompatTextView mShareTV;

  /**
   * A TableRow inside the layout. Callers can change its children or visibility directly, without
   * searching the TableLayout for it.
   */
  @NonNull
  public final TableRow mTableColumnCurrency;

  @NonNull
  public final LinearLayout mTinNumberLayout;

  @NonNull
  public final AppCompatTextView overallTotalTV;

  @NonNull
  public final NestedScrollView receiptLayout;

  @NonNull
  public final AppCompatTextView receiptNumberTV;

  @NonNull
  public final CardView sendSMSReceiptLinkButton;

  @NonNull
  public final AppCompatTextView sendSMSTV;

  @NonNull
  public final CardView shareButton;

  @NonNull
  public final AppCompatTextView subTotalTV;

  @NonNull
  public final AppCompatTextView pelnonoTV;

  @NonNull
  public final TableRow tableColumn;

  /**
   * The table that holds the header rows bound here. Any rows that callers add at run time are not
   * tracked by this binding.
   */
  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final AppCompatTextView tagTV;

  @NonNull
  public final AppCompatTextView thankYouMessageTV;

  @NonNull
  public final AppCompatTextView tinNumberTV;

  @NonNull
  public final AppCompatTextView titleOfficialReceipt;

  /**
   * A nested binding rather than a View. Its own fields give access to the toolbar's children, and
   * its root is the view found under R.id.toolbarLayout in this layout.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView transactionDateTV;

  private ActivityGenerateReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amountPaidTV, @NonNull AppCompatTextView balanceTV,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatTextView columnCurrencySymbolTV,
      @NonNull AppCompatTextView columnItemTV, @NonNull AppCompatTextView columnItemTV1,
      @NonNull AppCompatTextView columnSubtotalTV, @NonNull AppCompatTextView columnUnitPriceTV,
      @NonNull AppCompatTextView columnUnitPriceTV1, @NonNull AppCompatTextView companyNameTV,
      @NonNull AppCompatTextView contactUsTV, @NonNull LinearLayout customerDetailLayout,
      @NonNull AppCompatTextView customerLocationTV, @NonNull AppCompatTextView customerNameTV,
      @NonNull AppCompatTextView customerPhoneTV, @NonNull CircleImageView imageViewCompanyLogo,
      @NonNull AppCompatTextView labelAmountPaid, @NonNull AppCompatTextView labelBalance,
      @NonNull AppCompatTextView labelCustomerDetails,
      @NonNull AppCompatTextView labelCustomerLocation,
      @NonNull AppCompatTextView labelCustomerName, @NonNull AppCompatTextView labelCustomerPhone,
      @NonNull AppCompatTextView labelOverallTotal, @NonNull AppCompatTextView labelSubTotal,
      @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatTextView locationTV,
      @NonNull AppCompatTextView mLabelContactUs, @NonNull AppCompatTextView mLabelLocation,
      @NonNull AppCompatTextView mLabelReceiptNumber, @NonNull AppCompatTextView mLabelTINNumber,
      @NonNull AppCompatTextView mLabelTransactionDate, @NonNull ConstraintLayout mParentLayout,
      @NonNull AppCompatTextView mShareTV, @NonNull TableRow mTableColumnCurrency,
      @NonNull LinearLayout mTinNumberLayout, @NonNull AppCompatTextView overallTotalTV,
      @NonNull NestedScrollView receiptLayout, @NonNull AppCompatTextView receiptNumberTV,
      @NonNull CardView sendSMSReceiptLinkButton, @NonNull AppCompatTextView sendSMSTV,
      @NonNull CardView shareButton, @NonNull AppCompatTextView subTotalTV,
      @NonNull AppCompatTextView pelnonoTV, @NonNull TableRow tableColumn,
      @NonNull TableLayout tableLayout, @NonNull AppCompatTextView tagTV,
      @NonNull AppCompatTextView thankYouMessageTV, @NonNull AppCompatTextView tinNumberTV,
      @NonNull AppCompatTextView titleOfficialReceipt,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView transactionDateTV) {
    // Plain assignments with no checks: each field refers to the live view in the tree, not a
    // copy, so changes made through a field show up on screen.
    this.rootView = rootView;
    this.amountPaidTV = amountPaidTV;
    this.balanceTV = balanceTV;
    this.bottomLayout = bottomLayout;
    this.columnCurrencySymbolTV = columnCurrencySymbolTV;
    this.columnItemTV = columnItemTV;
    this.columnItemTV1 = columnItemTV1;
    this.columnSubtotalTV = columnSubtotalTV;
    this.columnUnitPriceTV = columnUnitPriceTV;
    this.columnUnitPriceTV1 = columnUnitPriceTV1;
    this.companyNameTV = companyNameTV;
    this.contactUsTV = contactUsTV;
    this.customerDetailLayout = customerDetailLayout;
    this.customerLocationTV = customerLocationTV;
    this.customerNameTV = customerNameTV;
    this.customerPhoneTV = customerPhoneTV;
    this.imageViewCompanyLogo = imageViewCompanyLogo;
    this.labelAmountPaid = labelAmountPaid;
    this.labelBalance = labelBalance;
    this.labelCustomerDetails = labelCustomerDetails;
    this.labelCustomerLocation = labelCustomerLocation;
    this.labelCustomerName = labelCustomerName;
    this.labelCustomerPhone = labelCustomerPhone;
    this.labelOverallTotal = labelOverallTotal;
    this.labelSubTotal = labelSubTotal;
    this.linearLayout = linearLayout;
    this.locationTV = locationTV;
    this.mLabelContactUs = mLabelContactUs;
    this.mLabelLocation = mLabelLocation;
    this.mLabelReceiptNumber = mLabelReceiptNumber;
    this.mLabelTINNumber = mLabelTINNumber;
    this.mLabelTransactionDate = mLabelTransactionDate;
    this.mParentLayout = mParentLayout;
    this.mShareTV = mShareTV;
    this.mTableColumnCurrency = mTableColumnCurrency;
    this.mTinNumberLayout = mTinNumberLayout;
    this.overallTotalTV = overallTotalTV;
    this.receiptLayout = receiptLayout;
    this.receiptNumberTV = receiptNumberTV;
    this.sendSMSReceiptLinkButton = sendSMSReceiptLinkButton;
    this.sendSMSTV = sendSMSTV;
    this.shareButton = shareButton;
    this.subTotalTV = subTotalTV;
    this.pelnonoTV = pelnonoTV;
    this.tableColumn = tableColumn;
    this.tableLayout = tableLayout;
    this.tagTV = tagTV;
    this.thankYouMessageTV = thankYouMessageTV;
    this.tinNumberTV = tinNumberTV;
    this.titleOfficialReceipt = titleOfficialReceipt;
    this.toolbarLayout = toolbarLayout;
    this.transactionDateTV = transactionDateTV;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root's
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. LayoutInflater then ignores the layout_* attributes of the XML
   * root, because no parent exists to supply LayoutParams for them. The result is a detached root
   * that the caller can place anywhere.
   */
  @NonNull
  public static ActivityGenerateReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or addView on null throws
   * NullPointerException. If attachToParent is false, parent may be null. When parent is given, it
   * supplies LayoutParams for the root even if the root is not attached.
   */
  @NonNull
  public static ActivityGenerateReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. LayoutInflater returns
    // the parent, not the inflated root, when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_generate_receipt, parent, false);
    // The root is added to the parent before bind runs. If bind then throws over a missing view,
    // the root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, and a ConstraintLayout. Any other type
   * fails with ClassCastException where mParentLayout is cast, rather than with the missing-id
   * error. Worked example: in a tree that has amountPaidTV but no balanceTV, the first check
   * passes and the second breaks out. id then still holds R.id.balanceTV, and the exception
   * message ends with that id's resource name.
   */
  @NonNull
  public static ActivityGenerateReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this block, which skips the constructor call and falls
    // through to the throw below. The block can only be left by the return or by a break.
    missingId: {
      id = R.id.amountPaidTV;
      // ViewBindings.findChildViewById searches rootView's children and their descendants for the
      // id, and yields null when nothing matches. The type is not checked here; a view of another
      // class with this id would fail with ClassCastException on assignment.
      AppCompatTextView amountPaidTV = ViewBindings.findChildViewById(rootView, id);
      if (amountPaidTV == null) {
        break missingId;
      }

      // Each lookup follows the same pattern: set id first, then search, then break on null.
      // Skipping the assignment to id would make the error message name the previous view instead
      // of the missing one.
      id = R.id.balanceTV;
      AppCompatTextView balanceTV = ViewBindings.findChildViewById(rootView, id);
      if (balanceTV == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.columnCurrencySymbolTV;
      AppCompatTextView columnCurrencySymbolTV = ViewBindings.findChildViewById(rootView, id);
      if (columnCurrencySymbolTV == null) {
        break missingId;
      }

      id = R.id.columnItemTV;
      AppCompatTextView columnItemTV = ViewBindings.findChildViewById(rootView, id);
      if (columnItemTV == null) {
        break missingId;
      }

      id = R.id.columnItemTV1;
      AppCompatTextView columnItemTV1 = ViewBindings.findChildViewById(rootView, id);
      if (columnItemTV1 == null) {
        break missingId;
      }

      id = R.id.columnSubtotalTV;
      AppCompatTextView columnSubtotalTV = ViewBindings.findChildViewById(rootView, id);
      if (columnSubtotalTV == null) {
        break missingId;
      }

      id = R.id.columnUnitPriceTV;
      AppCompatTextView columnUnitPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (columnUnitPriceTV == null) {
        break missingId;
      }

      id = R.id.columnUnitPriceTV1;
      AppCompatTextView columnUnitPriceTV1 = ViewBindings.findChildViewById(rootView, id);
      if (columnUnitPriceTV1 == null) {
        break missingId;
      }

      id = R.id.companyNameTV;
      AppCompatTextView companyNameTV = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTV == null) {
        break missingId;
      }

      id = R.id.contactUsTV;
      AppCompatTextView contactUsTV = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTV == null) {
        break missingId;
      }

      id = R.id.customerDetailLayout;
      LinearLayout customerDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailLayout == null) {
        break missingId;
      }

      id = R.id.customerLocationTV;
      AppCompatTextView customerLocationTV = ViewBindings.findChildViewById(rootView, id);
      if (customerLocationTV == null) {
        break missingId;
      }

      id = R.id.customerNameTV;
      AppCompatTextView customerNameTV = ViewBindings.findChildViewById(rootView, id);
      if (customerNameTV == null) {
        break missingId;
      }

      id = R.id.customerPhoneTV;
      AppCompatTextView customerPhoneTV = ViewBindings.findChildViewById(rootView, id);
      if (customerPhoneTV == null) {
        break missingId;
      }

      id = R.id.imageViewCompanyLogo;
      CircleImageView imageViewCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompanyLogo == null) {
        break missingId;
      }

      id = R.id.labelAmountPaid;
      AppCompatTextView labelAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (labelAmountPaid == null) {
        break missingId;
      }

      id = R.id.labelBalance;
      AppCompatTextView labelBalance = ViewBindings.findChildViewById(rootView, id);
      if (labelBalance == null) {
        break missingId;
      }

      id = R.id.labelCustomerDetails;
      AppCompatTextView labelCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomerDetails == null) {
        break missingId;
      }

      id = R.id.labelCustomerLocation;
      AppCompatTextView labelCustomerLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomerLocation == null) {
        break missingId;
      }

      id = R.id.labelCustomerName;
      AppCompatTextView labelCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomerName == null) {
        break missingId;
      }

      id = R.id.labelCustomerPhone;
      AppCompatTextView labelCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomerPhone == null) {
        break missingId;
      }

      id = R.id.labelOverallTotal;
      AppCompatTextView labelOverallTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelOverallTotal == null) {
        break missingId;
      }

      id = R.id.labelSubTotal;
      AppCompatTextView labelSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTotal == null) {
        break missingId;
      }

      // The only LinearLayoutCompat in the layout. Its declared type must match the XML element's
      // class, or the assignment fails at run time.
      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.locationTV;
      AppCompatTextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.mLabelContactUs;
      AppCompatTextView mLabelContactUs = ViewBindings.findChildViewById(rootView, id);
      if (mLabelContactUs == null) {
        break missingId;
      }

      id = R.id.mLabelLocation;
      AppCompatTextView mLabelLocation = ViewBindings.findChildViewById(rootView, id);
      if (mLabelLocation == null) {
        break missingId;
      }

      id = R.id.mLabelReceiptNumber;
      AppCompatTextView mLabelReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (mLabelReceiptNumber == null) {
        break missingId;
      }

      id = R.id.mLabelTINNumber;
      AppCompatTextView mLabelTINNumber = ViewBindings.findChildViewById(rootView, id);
      if (mLabelTINNumber == null) {
        break missingId;
      }

      id = R.id.mLabelTransactionDate;
      AppCompatTextView mLabelTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (mLabelTransactionDate == null) {
        break missingId;
      }

      // Not looked up by id, since the lookup helper searches rootView's descendants and would not
      // match rootView itself. The cast happens at this point in the sequence, so if an earlier id
      // is missing, the reported error is the missing id and not a bad root type.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      // The lookups resume after the root cast. The order of checks only decides which missing id
      // is reported first when several are absent.
      id = R.id.mShareTV;
      AppCompatTextView mShareTV = ViewBindings.findChildViewById(rootView, id);
      if (mShareTV == null) {
        break missingId;
      }

      id = R.id.mTableColumnCurrency;
      TableRow mTableColumnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (mTableColumnCurrency == null) {
        break missingId;
      }

      id = R.id.mTinNumberLayout;
      LinearLayout mTinNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTinNumberLayout == null) {
        break missingId;
      }

      id = R.id.overallTotalTV;
      AppCompatTextView overallTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (overallTotalTV == null) {
        break missingId;
      }

      // The receipt's NestedScrollView is bound as its own field, apart from the root. Callers can
      // then scroll or measure the receipt content on its own.
      id = R.id.receiptLayout;
      NestedScrollView receiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptLayout == null) {
        break missingId;
      }

      id = R.id.receiptNumberTV;
      AppCompatTextView receiptNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (receiptNumberTV == null) {
        break missingId;
      }

      // The two CardView fields, this one and shareButton, are the clickable containers. The
      // AppCompatTextView fields sendSMSTV and mShareTV are text views found separately under
      // their own ids.
      id = R.id.sendSMSReceiptLinkButton;
      CardView sendSMSReceiptLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSMSReceiptLinkButton == null) {
        break missingId;
      }

      id = R.id.sendSMSTV;
      AppCompatTextView sendSMSTV = ViewBindings.findChildViewById(rootView, id);
      if (sendSMSTV == null) {
        break missingId;
      }

      id = R.id.shareButton;
      CardView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.subTotalTV;
      AppCompatTextView subTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (subTotalTV == null) {
        break missingId;
      }

      id = R.id.pelnonoTV;
      AppCompatTextView pelnonoTV = ViewBindings.findChildViewById(rootView, id);
      if (pelnonoTV == null) {
        break missingId;
      }

      id = R.id.tableColumn;
      TableRow tableColumn = ViewBindings.findChildViewById(rootView, id);
      if (tableColumn == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tagTV;
      AppCompatTextView tagTV = ViewBindings.findChildViewById(rootView, id);
      if (tagTV == null) {
        break missingId;
      }

      id = R.id.thankYouMessageTV;
      AppCompatTextView thankYouMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (thankYouMessageTV == null) {
        break missingId;
      }

      id = R.id.tinNumberTV;
      AppCompatTextView tinNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (tinNumberTV == null) {
        break missingId;
      }

      id = R.id.titleOfficialReceipt;
      AppCompatTextView titleOfficialReceipt = ViewBindings.findChildViewById(rootView, id);
      if (titleOfficialReceipt == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View, not a typed one, because the nested binding does its own typed
      // lookups inside it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // If the toolbar subtree lacks one of its own required views, this call throws its own
      // missing-id error. That happens before transactionDateTV is ever checked, so the message
      // names a toolbar child rather than a view of this layout.
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      // Checked last of all, after the nested toolbar binding has been built. A missing
      // transactionDateTV is therefore reported only if the toolbar bound without error.
      id = R.id.transactionDateTV;
      AppCompatTextView transactionDateTV = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateTV == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast again here, so the
      // first argument and mParentLayout end up as the same object.
      return new ActivityGenerateReceiptBinding((ConstraintLayout) rootView, amountPaidTV,
          balanceTV, bottomLayout, columnCurrencySymbolTV, columnItemTV, columnItemTV1,
          columnSubtotalTV, columnUnitPriceTV, columnUnitPriceTV1, companyNameTV, contactUsTV,
          customerDetailLayout, customerLocationTV, customerNameTV, customerPhoneTV,
          imageViewCompanyLogo, labelAmountPaid, labelBalance, labelCustomerDetails,
          labelCustomerLocation, labelCustomerName, labelCustomerPhone, labelOverallTotal,
          labelSubTotal, linearLayout, locationTV, mLabelContactUs, mLabelLocation,
          mLabelReceiptNumber, mLabelTINNumber, mLabelTransactionDate, mParentLayout, mShareTV,
          mTableColumnCurrency, mTinNumberLayout, overallTotalTV, receiptLayout, receiptNumberTV,
          sendSMSReceiptLinkButton, sendSMSTV, shareButton, subTotalTV, pelnonoTV, tableColumn,
          tableLayout, tagTV, thankYouMessageTV, tinNumberTV, titleOfficialReceipt,
          binding_toolbarLayout, transactionDateTV);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so the message shows a readable view name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout and binding that do not match fail at bind
    // time, naming the view, rather than later with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
