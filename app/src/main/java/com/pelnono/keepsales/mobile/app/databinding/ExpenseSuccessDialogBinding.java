/*
 * Binds the expense success dialog layout to typed fields. inflate builds the view tree from
 * R.layout.expense_success_dialog and passes it to bind, which finds two buttons, two text views
 * and a GIF view below the root and stores them, with the root, in a new instance. bind can also
 * wrap a tree that was inflated elsewhere. An instance exists only when every lookup succeeds;
 * otherwise bind throws before calling the constructor.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class ExpenseSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAdd;

  @NonNull
  public final AppCompatButton buttonDone;

  @NonNull
  public final AppCompatTextView messageSubTextTV;

  @NonNull
  public final AppCompatTextView messageTV;

  @NonNull
  public final GifImageView successImage;

  /**
   * Private, so instances come only from bind, which hands over views it has already checked for
   * null.
   */
  private ExpenseSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAdd, @NonNull AppCompatButton buttonDone,
      @NonNull AppCompatTextView messageSubTextTV, @NonNull AppCompatTextView messageTV,
      @NonNull GifImageView successImage) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonDone = buttonDone;
    this.messageSubTextTV = messageSubTextTV;
    this.messageTV = messageTV;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater, but attaching is left to the next step. This way the root
    // can get layout parameters suited to that parent without being added to it yet.
    View root = inflater.inflate(R.layout.expense_success_dialog, parent, false);
    // When attachToParent is true, the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseSuccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, so the constructor is skipped and control
    // falls through to the throw. At that point id still holds the missing view's id.
    missingId: {
      id = R.id.buttonAdd;
      AppCompatButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      AppCompatButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.messageSubTextTV;
      AppCompatTextView messageSubTextTV = ViewBindings.findChildViewById(rootView, id);
      if (messageSubTextTV == null) {
        break missingId;
      }

      id = R.id.messageTV;
      AppCompatTextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.success_image;
      GifImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new ExpenseSuccessDialogBinding((ConstraintLayout) rootView, buttonAdd, buttonDone,
          messageSubTextTV, messageTV, successImage);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, so a missing GIF
    // view is reported as "...:id/success_image" rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
