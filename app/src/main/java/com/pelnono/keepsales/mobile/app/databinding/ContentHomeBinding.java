/*
 * Wraps an inflated content_home view tree and holds each of its 29 required child views in a
 * typed final field. The inflate overloads create the tree from R.layout.content_home, optionally
 * add it to a parent, and pass the root to bind. bind checks each id in a fixed order and builds
 * the binding only when every child is present. The first id it cannot find is reported through a
 * NullPointerException. Unlike the other bindings here, no field refers to the root. The root is
 * reached only through getRoot() and must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class ContentHomeBinding implements ViewBinding {
  /**
   * This holds the root of the inflated layout. It is cast to ConstraintLayout only once bind has
   * found every child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields come in icon and text pairs plus card containers, but the pairing is not complete.
   * For example, cardExpenseHistory has no icon or text field bound here, cliqRunIcon has no text
   * field, and the stockAlert and contactSupport views have no card field. Code that expects a
   * matching trio for each feature will not find one.
   */
  @NonNull
  public final AppCompatImageView accountHistoryIcon;

  @NonNull
  public final AppCompatTextView accountHistoryTV;

  @NonNull
  public final AppCompatImageView allCustomersIcon;

  @NonNull
  public final AppCompatTextView allCustomersTV;

  @NonNull
  public final AppCompatImageView allProductsIcon;

  @NonNull
  public final AppCompatTextView allProductsTV;

  @NonNull
  public final CardView cardAccountHistory;

  @NonNull
  public final CardView cardAllCustomers;

  @NonNull
  public final CardView cardAllProducts;

  @NonNull
  public final CardView cardCliqrun;

  @NonNull
  public final CardView cardExpenseHistory;

  @NonNull
  public final CardView cardNewTransaction;

  @NonNull
  public final CardView cardStorePerformance;

  @NonNull
  public final CardView cardTodaySales;

  @NonNull
  public final AppCompatImageView cliqRunIcon;

  @NonNull
  public final AppCompatImageView contactSupportIcon;

  @NonNull
  public final AppCompatTextView contactSupportTV;

  @NonNull
  public final AppCompatTextView labelTodaySales;

  @NonNull
  public final AppCompatImageView newTransactionIcon;

  @NonNull
  public final AppCompatTextView newTransactionTV;

  /**
   * progressBar is bound like every other view and is just as required. A layout without it makes
   * bind throw rather than leaving this field null.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView stockAlertIcon;

  @NonNull
  public final AppCompatTextView stockAlertTV;

  @NonNull
  public final AppCompatImageView storePerformanceIcon;

  @NonNull
  public final AppCompatTextView storePerformanceTV;

  /**
   * subscriptionStatusCard is a CardView like the card* fields but does not follow their naming.
   * Any code that collects cards by the "card" prefix will miss it.
   */
  @NonNull
  public final CardView subscriptionStatusCard;

  @NonNull
  public final AppCompatTextView subscriptionStatusTV;

  @NonNull
  public final AppCompatImageView todaySalesIcon;

  @NonNull
  public final AppCompatTextView todaySalesValueTV;

  /**
   * The parameter order must match the argument order in bind's constructor call exactly. Several
   * neighbouring parameters share a type, such as the eight CardView parameters from
   * cardAccountHistory to cardTodaySales and many adjacent AppCompatTextView ones. Swapping two of
   * them would still compile but would quietly store the wrong view in a field.
   */
  private ContentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView accountHistoryIcon,
      @NonNull AppCompatTextView accountHistoryTV, @NonNull AppCompatImageView allCustomersIcon,
      @NonNull AppCompatTextView allCustomersTV, @NonNull AppCompatImageView allProductsIcon,
      @NonNull AppCompatTextView allProductsTV, @NonNull CardView cardAccountHistory,
      @NonNull CardView cardAllCustomers, @NonNull CardView cardAllProducts,
      @NonNull CardView cardCliqrun, @NonNull CardView cardExpenseHistory,
      @NonNull CardView cardNewTransaction, @NonNull CardView cardStorePerformance,
      @NonNull CardView cardTodaySales, @NonNull AppCompatImageView cliqRunIcon,
      @NonNull AppCompatImageView contactSupportIcon,
      @NonNull AppCompatTextView contactSupportTV, @NonNull AppCompatTextView labelTodaySales,
      @NonNull AppCompatImageView newTransactionIcon,
      @NonNull AppCompatTextView newTransactionTV, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView stockAlertIcon, @NonNull AppCompatTextView stockAlertTV,
      @NonNull AppCompatImageView storePerformanceIcon,
      @NonNull AppCompatTextView storePerformanceTV, @NonNull CardView subscriptionStatusCard,
      @NonNull AppCompatTextView subscriptionStatusTV, @NonNull AppCompatImageView todaySalesIcon,
      @NonNull AppCompatTextView todaySalesValueTV) {
    this.rootView = rootView;
    this.accountHistoryIcon = accountHistoryIcon;
    this.accountHistoryTV = accountHistoryTV;
    this.allCustomersIcon = allCustomersIcon;
    this.allCustomersTV = allCustomersTV;
    this.allProductsIcon = allProductsIcon;
    this.allProductsTV = allProductsTV;
    this.cardAccountHistory = cardAccountHistory;
    this.cardAllCustomers = cardAllCustomers;
    this.cardAllProducts = cardAllProducts;
    this.cardCliqrun = cardCliqrun;
    this.cardExpenseHistory = cardExpenseHistory;
    this.cardNewTransaction = cardNewTransaction;
    this.cardStorePerformance = cardStorePerformance;
    this.cardTodaySales = cardTodaySales;
    this.cliqRunIcon = cliqRunIcon;
    this.contactSupportIcon = contactSupportIcon;
    this.contactSupportTV = contactSupportTV;
    this.labelTodaySales = labelTodaySales;
    this.newTransactionIcon = newTransactionIcon;
    this.newTransactionTV = newTransactionTV;
    this.progressBar = progressBar;
    this.stockAlertIcon = stockAlertIcon;
    this.stockAlertTV = stockAlertTV;
    this.storePerformanceIcon = storePerformanceIcon;
    this.storePerformanceTV = storePerformanceTV;
    this.subscriptionStatusCard = subscriptionStatusCard;
    this.subscriptionStatusTV = subscriptionStatusTV;
    this.todaySalesIcon = todaySalesIcon;
    this.todaySalesValueTV = todaySalesValueTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not applied to any
    // container. The returned root is detached, and the caller decides where and how to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater create LayoutParams suited to
    // that parent. It still returns the layout's own root, which bind needs in order to look up
    // the children and cast the root.
    View root = inflater.inflate(R.layout.content_home, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and only when asked. A true attachToParent with a
      // null parent fails at this addView call, so callers must supply a parent whenever they ask
      // to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed.
    // Because the checks run in this order, only the first absent view is reported even if several
    // are missing. For example, if both allProductsTV and progressBar are absent, the error names
    // allProductsTV, and progressBar is never checked.
    missingId: {
      id = R.id.accountHistoryIcon;
      // findChildViewById is generic, and the assignment casts its result to the field's type. A
      // view that has this id but a different class fails with ClassCastException here, not with
      // the missing-view error below.
      AppCompatImageView accountHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountHistoryIcon == null) {
        break missingId;
      }

      id = R.id.accountHistoryTV;
      AppCompatTextView accountHistoryTV = ViewBindings.findChildViewById(rootView, id);
      if (accountHistoryTV == null) {
        break missingId;
      }

      id = R.id.allCustomersIcon;
      AppCompatImageView allCustomersIcon = ViewBindings.findChildViewById(rootView, id);
      if (allCustomersIcon == null) {
        break missingId;
      }

      id = R.id.allCustomersTV;
      AppCompatTextView allCustomersTV = ViewBindings.findChildViewById(rootView, id);
      if (allCustomersTV == null) {
        break missingId;
      }

      id = R.id.allProductsIcon;
      AppCompatImageView allProductsIcon = ViewBindings.findChildViewById(rootView, id);
      if (allProductsIcon == null) {
        break missingId;
      }

      id = R.id.allProductsTV;
      AppCompatTextView allProductsTV = ViewBindings.findChildViewById(rootView, id);
      if (allProductsTV == null) {
        break missingId;
      }

      // The eight card lookups follow the same rule as the icons and texts. Each must exist and
      // must be a CardView, or bind stops at that id.
      id = R.id.cardAccountHistory;
      CardView cardAccountHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardAccountHistory == null) {
        break missingId;
      }

      id = R.id.cardAllCustomers;
      CardView cardAllCustomers = ViewBindings.findChildViewById(rootView, id);
      if (cardAllCustomers == null) {
        break missingId;
      }

      id = R.id.cardAllProducts;
      CardView cardAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (cardAllProducts == null) {
        break missingId;
      }

      id = R.id.cardCliqrun;
      CardView cardCliqrun = ViewBindings.findChildViewById(rootView, id);
      if (cardCliqrun == null) {
        break missingId;
      }

      id = R.id.cardExpenseHistory;
      CardView cardExpenseHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardExpenseHistory == null) {
        break missingId;
      }

      id = R.id.cardNewTransaction;
      CardView cardNewTransaction = ViewBindings.findChildViewById(rootView, id);
      if (cardNewTransaction == null) {
        break missingId;
      }

      id = R.id.cardStorePerformance;
      CardView cardStorePerformance = ViewBindings.findChildViewById(rootView, id);
      if (cardStorePerformance == null) {
        break missingId;
      }

      id = R.id.cardTodaySales;
      CardView cardTodaySales = ViewBindings.findChildViewById(rootView, id);
      if (cardTodaySales == null) {
        break missingId;
      }

      id = R.id.cliqRunIcon;
      AppCompatImageView cliqRunIcon = ViewBindings.findChildViewById(rootView, id);
      if (cliqRunIcon == null) {
        break missingId;
      }

      id = R.id.contactSupportIcon;
      AppCompatImageView contactSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportIcon == null) {
        break missingId;
      }

      id = R.id.contactSupportTV;
      AppCompatTextView contactSupportTV = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportTV == null) {
        break missingId;
      }

      id = R.id.labelTodaySales;
      AppCompatTextView labelTodaySales = ViewBindings.findChildViewById(rootView, id);
      if (labelTodaySales == null) {
        break missingId;
      }

      id = R.id.newTransactionIcon;
      AppCompatImageView newTransactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (newTransactionIcon == null) {
        break missingId;
      }

      id = R.id.newTransactionTV;
      AppCompatTextView newTransactionTV = ViewBindings.findChildViewById(rootView, id);
      if (newTransactionTV == null) {
        break missingId;
      }

      // ProgressBar is the only widget of its type bound here. The same id-then-null check
      // applies, so a layout that drops the progress bar breaks bind for the whole screen.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stockAlertIcon;
      AppCompatImageView stockAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (stockAlertIcon == null) {
        break missingId;
      }

      id = R.id.stockAlertTV;
      AppCompatTextView stockAlertTV = ViewBindings.findChildViewById(rootView, id);
      if (stockAlertTV == null) {
        break missingId;
      }

      id = R.id.storePerformanceIcon;
      AppCompatImageView storePerformanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (storePerformanceIcon == null) {
        break missingId;
      }

      id = R.id.storePerformanceTV;
      AppCompatTextView storePerformanceTV = ViewBindings.findChildViewById(rootView, id);
      if (storePerformanceTV == null) {
        break missingId;
      }

      // subscriptionStatusCard and subscriptionStatusTV are checked after the store performance
      // views because the checks run in field-name order. This ordering decides which of them is
      // reported first when both are missing.
      id = R.id.subscriptionStatusCard;
      CardView subscriptionStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusCard == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusTV;
      AppCompatTextView subscriptionStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusTV == null) {
        break missingId;
      }

      id = R.id.todaySalesIcon;
      AppCompatImageView todaySalesIcon = ViewBindings.findChildViewById(rootView, id);
      if (todaySalesIcon == null) {
        break missingId;
      }

      id = R.id.todaySalesValueTV;
      AppCompatTextView todaySalesValueTV = ViewBindings.findChildViewById(rootView, id);
      if (todaySalesValueTV == null) {
        break missingId;
      }

      // The cast of the root happens only after all 29 lookups have succeeded. So when a child is
      // also missing, the missing-view error is reported before a wrong root type is noticed. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
      return new ContentHomeBinding((ConstraintLayout) rootView, accountHistoryIcon,
          accountHistoryTV, allCustomersIcon, allCustomersTV, allProductsIcon, allProductsTV,
          cardAccountHistory, cardAllCustomers, cardAllProducts, cardCliqrun, cardExpenseHistory,
          cardNewTransaction, cardStorePerformance, cardTodaySales, cliqRunIcon, contactSupportIcon,
          contactSupportTV, labelTodaySales, newTransactionIcon, newTransactionTV, progressBar,
          stockAlertIcon, stockAlertTV, storePerformanceIcon, storePerformanceTV,
          subscriptionStatusCard, subscriptionStatusTV, todaySalesIcon, todaySalesValueTV);
    }
    // The numeric id is turned into its "package:type/entry" resource name for the message. The
    // exception type is NullPointerException, not a resources exception, so callers catching
    // layout mismatches must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
