/*
 * Binds the bottom_sheet_expense_filter_item layout, whose root is a CoordinatorLayout, to typed
 * non-null references for its spinners, date and month text views, note field, fetch button and
 * progress bar. inflate builds the tree and passes the root to bind. bind searches each required
 * child by id and feeds them to the private constructor, or throws naming the first id that was
 * not found. Every field of a returned binding points into the one tree whose root getRoot
 * returns, and all of them stay fixed for the binding's lifetime.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class BottomSheetExpenseFilterItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout; getRoot returns this exact object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child, so no
   * lookup can fail for this field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText editTextNote;

  @NonNull
  public final AppCompatTextView endDateTV;

  @NonNull
  public final ProgressBar expenseProgressBar;

  @NonNull
  public final AppCompatButton fetchButton;

  @NonNull
  public final AppCompatTextView labelDay;

  @NonNull
  public final AppCompatTextView labelEndDate;

  @NonNull
  public final AppCompatTextView labelExpenseType;

  @NonNull
  public final AppCompatTextView labelNote;

  @NonNull
  public final AppCompatTextView labelStartDate;

  @NonNull
  public final AppCompatTextView labelYear;

  /**
   * Unlike coordinatorLayout, mainView and sheetLayout are separate children found by id, so each
   * must exist somewhere under the root.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final AppCompatTextView monthTV;

  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final AppCompatSpinner spinnerDay;

  @NonNull
  public final AppCompatSpinner spinnerExpenseType;

  @NonNull
  public final AppCompatSpinner spinnerMonth;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final AppCompatTextView startDateTV;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Typed as plain View, so the id view may be any widget in the layout.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind. Many parameters share a type, ten AppCompatTextView
   * and four AppCompatSpinner, so swapped arguments in bind would still compile; the argument
   * order there must match this list exactly.
   */
  private BottomSheetExpenseFilterItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextInputEditText editTextNote, @NonNull AppCompatTextView endDateTV,
      @NonNull ProgressBar expenseProgressBar, @NonNull AppCompatButton fetchButton,
      @NonNull AppCompatTextView labelDay, @NonNull AppCompatTextView labelEndDate,
      @NonNull AppCompatTextView labelExpenseType, @NonNull AppCompatTextView labelNote,
      @NonNull AppCompatTextView labelStartDate, @NonNull AppCompatTextView labelYear,
      @NonNull LinearLayout mainView, @NonNull AppCompatTextView monthTV,
      @NonNull LinearLayout sheetLayout, @NonNull AppCompatSpinner spinnerDay,
      @NonNull AppCompatSpinner spinnerExpenseType, @NonNull AppCompatSpinner spinnerMonth,
      @NonNull AppCompatSpinner spinnerYear, @NonNull AppCompatTextView startDateTV,
      @NonNull AppCompatTextView title, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextNote = editTextNote;
    this.endDateTV = endDateTV;
    this.expenseProgressBar = expenseProgressBar;
    this.fetchButton = fetchButton;
    this.labelDay = labelDay;
    this.labelEndDate = labelEndDate;
    this.labelExpenseType = labelExpenseType;
    this.labelNote = labelNote;
    this.labelStartDate = labelStartDate;
    this.labelYear = labelYear;
    this.mainView = mainView;
    this.monthTV = monthTV;
    this.sheetLayout = sheetLayout;
    this.spinnerDay = spinnerDay;
    this.spinnerExpenseType = spinnerExpenseType;
    this.spinnerMonth = spinnerMonth;
    this.spinnerYear = spinnerYear;
    this.startDateTV = startDateTV;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and its layout attributes are not
   * applied; the caller must add getRoot() to a view hierarchy.
   */
  @NonNull
  public static BottomSheetExpenseFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExpenseFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attachment is done only by the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_expense_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout. The cast follows only the closeButton lookup, so a root
   * of another type gives ClassCastException unless closeButton is also missing, in which case
   * that id is reported instead. After the cast, the remaining twenty lookups run in a fixed order
   * and the first absent id wins; for example, if labelDay and spinnerDay are both missing, only
   * labelDay is named.
   */
  @NonNull
  public static BottomSheetExpenseFilterItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds the id of the view
      // that was not found.
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No search and no change to id here, since the slot is filled by the root itself.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editTextNote;
      TextInputEditText editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.endDateTV;
      AppCompatTextView endDateTV = ViewBindings.findChildViewById(rootView, id);
      if (endDateTV == null) {
        break missingId;
      }

      id = R.id.expenseProgressBar;
      ProgressBar expenseProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (expenseProgressBar == null) {
        break missingId;
      }

      id = R.id.fetchButton;
      AppCompatButton fetchButton = ViewBindings.findChildViewById(rootView, id);
      if (fetchButton == null) {
        break missingId;
      }

      id = R.id.labelDay;
      AppCompatTextView labelDay = ViewBindings.findChildViewById(rootView, id);
      if (labelDay == null) {
        break missingId;
      }

      id = R.id.labelEndDate;
      AppCompatTextView labelEndDate = ViewBindings.findChildViewById(rootView, id);
      if (labelEndDate == null) {
        break missingId;
      }

      id = R.id.labelExpenseType;
      AppCompatTextView labelExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (labelExpenseType == null) {
        break missingId;
      }

      id = R.id.labelNote;
      AppCompatTextView labelNote = ViewBindings.findChildViewById(rootView, id);
      if (labelNote == null) {
        break missingId;
      }

      id = R.id.labelStartDate;
      AppCompatTextView labelStartDate = ViewBindings.findChildViewById(rootView, id);
      if (labelStartDate == null) {
        break missingId;
      }

      id = R.id.labelYear;
      AppCompatTextView labelYear = ViewBindings.findChildViewById(rootView, id);
      if (labelYear == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.monthTV;
      AppCompatTextView monthTV = ViewBindings.findChildViewById(rootView, id);
      if (monthTV == null) {
        break missingId;
      }

      id = R.id.sheetLayout;
      LinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.spinnerDay;
      AppCompatSpinner spinnerDay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDay == null) {
        break missingId;
      }

      id = R.id.spinnerExpenseType;
      AppCompatSpinner spinnerExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpenseType == null) {
        break missingId;
      }

      id = R.id.spinnerMonth;
      AppCompatSpinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.spinnerYear;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.startDateTV;
      AppCompatTextView startDateTV = ViewBindings.findChildViewById(rootView, id);
      if (startDateTV == null) {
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

      // Reached only when all twenty-one lookups succeeded; rootView is passed both as the root
      // and as coordinatorLayout.
      return new BottomSheetExpenseFilterItemBinding((CoordinatorLayout) rootView, closeButton,
          coordinatorLayout, editTextNote, endDateTV, expenseProgressBar, fetchButton, labelDay,
          labelEndDate, labelExpenseType, labelNote, labelStartDate, labelYear, mainView, monthTV,
          sheetLayout, spinnerDay, spinnerExpenseType, spinnerMonth, spinnerYear, startDateTV, title,
          view);
    }
    // The int id is converted to its resource name only on this failure path, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
