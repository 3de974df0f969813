/*
 * Holds typed references to the views of the bottom_sheet_add_new_expense layout: a LinearLayout
 * root containing expense entry inputs, a purpose spinner, labels, status and progress views, and
 * action buttons. Both inflate methods produce the root view and pass it to bind, which looks up
 * sixteen children by ID in a fixed order. If one is missing, bind throws a NullPointerException
 * naming the first absent ID. Otherwise it builds the binding through the private constructor,
 * reusing the root for one field.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Built only through bind, because the constructor is private. All fields are final and set from
 * non-null lookups, so a binding cannot be pointed at a different view tree later.
 */
public final class BottomSheetAddNewExpenseBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputEditText editTextAmount;

  @NonNull
  public final TextInputEditText editTextNotes;

  @NonNull
  public final AppCompatTextView expenseDateTV;

  @NonNull
  public final AppCompatTextView expenseTimeTV;

  @NonNull
  public final AppCompatTextView labelAmount;

  @NonNull
  public final AppCompatTextView labelDate;

  @NonNull
  public final AppCompatTextView labelNotes;

  @NonNull
  public final AppCompatTextView labelPurpose;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton recordButton;

  /**
   * Not looked up by ID in bind, unlike the other child fields.
   */
  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final AppCompatSpinner spinnerPurpose;

  @NonNull
  public final AppCompatTextView statusTV;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Typed as a plain View, so only generic View methods are available through it without a cast.
   */
  @NonNull
  public final View view;

  private BottomSheetAddNewExpenseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextInputEditText editTextAmount,
      @NonNull TextInputEditText editTextNotes, @NonNull AppCompatTextView expenseDateTV,
      @NonNull AppCompatTextView expenseTimeTV, @NonNull AppCompatTextView labelAmount,
      @NonNull AppCompatTextView labelDate, @NonNull AppCompatTextView labelNotes,
      @NonNull AppCompatTextView labelPurpose, @NonNull LinearLayout mainView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton recordButton,
      @NonNull LinearLayout sheetLayout, @NonNull AppCompatSpinner spinnerPurpose,
      @NonNull AppCompatTextView statusTV, @NonNull AppCompatTextView title, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editTextAmount = editTextAmount;
    this.editTextNotes = editTextNotes;
    this.expenseDateTV = expenseDateTV;
    this.expenseTimeTV = expenseTimeTV;
    this.labelAmount = labelAmount;
    this.labelDate = labelDate;
    this.labelNotes = labelNotes;
    this.labelPurpose = labelPurpose;
    this.mainView = mainView;
    this.progressBar = progressBar;
    this.recordButton = recordButton;
    this.sheetLayout = sheetLayout;
    this.spinnerPurpose = spinnerPurpose;
    this.statusTV = statusTV;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddNewExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the root are not turned
    // into layout params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddNewExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind receives the inflated root itself rather than the
    // parent. Adding to parent is done separately and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_add_new_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddNewExpenseBinding bind(@NonNull View rootView) {
    int id;
    // Every step first assigns id and then searches, so on a break id names the view that was
    // absent. For example, if all views up to labelDate are present but labelNotes is not, the
    // error names labelNotes and the last eight lookups never run.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editTextAmount;
      TextInputEditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.editTextNotes;
      TextInputEditText editTextNotes = ViewBindings.findChildViewById(rootView, id);
      if (editTextNotes == null) {
        break missingId;
      }

      id = R.id.expenseDateTV;
      AppCompatTextView expenseDateTV = ViewBindings.findChildViewById(rootView, id);
      if (expenseDateTV == null) {
        break missingId;
      }

      id = R.id.expenseTimeTV;
      AppCompatTextView expenseTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (expenseTimeTV == null) {
        break missingId;
      }

      id = R.id.labelAmount;
      AppCompatTextView labelAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelAmount == null) {
        break missingId;
      }

      id = R.id.labelDate;
      AppCompatTextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelNotes;
      AppCompatTextView labelNotes = ViewBindings.findChildViewById(rootView, id);
      if (labelNotes == null) {
        break missingId;
      }

      id = R.id.labelPurpose;
      AppCompatTextView labelPurpose = ViewBindings.findChildViewById(rootView, id);
      if (labelPurpose == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recordButton;
      AppCompatButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      // Assigned as AppCompatSpinner, so a view with this ID of an unrelated type fails with
      // ClassCastException at this assignment instead of breaking out.
      id = R.id.spinnerPurpose;
      AppCompatSpinner spinnerPurpose = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPurpose == null) {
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

      // The root layout itself serves as the sheet layout.
      return new BottomSheetAddNewExpenseBinding((LinearLayout) rootView, closeButton,
          editTextAmount, editTextNotes, expenseDateTV, expenseTimeTV, labelAmount, labelDate,
          labelNotes, labelPurpose, mainView, progressBar, recordButton,
          (LinearLayout) rootView, spinnerPurpose, statusTV, title, view);
    }
    // getResourceName gives the full package:type/name form of the missing ID, so the message
    // shows its name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
