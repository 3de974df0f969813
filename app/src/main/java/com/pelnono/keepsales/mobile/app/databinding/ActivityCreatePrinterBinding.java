/*
 * Gives typed access to the views of the activity_create_printer layout, including a nested
 * binding for an included toolbar layout. Instances come only from bind, called either on an
 * existing view tree or through the inflate methods, which inflate the layout and pass its root to
 * bind. bind looks up every child id in a fixed order, builds the toolbar's nested binding from
 * the view found under toolbarLayout, and throws on the first id it cannot find. A returned
 * instance therefore has every field set, and the fields never change after construction.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityCreatePrinterBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(); the same object is also stored in parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five CardView fields follow; each is resolved by its own id in bind, and none of them is
   * derived from another.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardPrintTest;

  @NonNull
  public final CardView cardPrinterDetails;

  @NonNull
  public final CardView cardRemovePrinter;

  @NonNull
  public final CardView cardSavePrinter;

  @NonNull
  public final CheckBox checkBoxDefaultPrinter;

  @NonNull
  public final AppCompatButton connectUSBPrinterButton;

  /**
   * Typed as AppCompatEditText, unlike editTextName, which is a TextInputEditText; code that
   * handles both fields must not assume they share the more specific type.
   */
  @NonNull
  public final AppCompatEditText editTextIPAddress;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final LinearLayout layoutBluetoothPrinter;

  @NonNull
  public final LinearLayout layoutInterface;

  @NonNull
  public final LinearLayout layoutModel;

  @NonNull
  public final LinearLayout layoutOtherModel;

  @NonNull
  public final LinearLayout layoutPaperWidth;

  @NonNull
  public final LinearLayout layoutPrinterReceipt;

  @NonNull
  public final LinearLayout layoutPrinterReceiptAutomatic;

  @NonNull
  public final LinearLayout layoutUSBDevice;

  /**
   * Not looked up by id: bind casts the root view itself, so this is always the same reference as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView printerNameTV;

  @NonNull
  public final AppCompatButton setupPrinterButton;

  @NonNull
  public final AppCompatSpinner spinnerConnectedUSBDevice;

  @NonNull
  public final AppCompatSpinner spinnerInterface;

  @NonNull
  public final AppCompatSpinner spinnerModel;

  @NonNull
  public final AppCompatSpinner spinnerPaperWidth;

  @NonNull
  public final SwitchCompat switchPrintReceipt;

  @NonNull
  public final SwitchCompat switchPrintReceiptAutomatic;

  @NonNull
  public final TextInputLayout textInputLayoutIPAddress;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds a binding object rather than a view: bind first finds the included layout's root under
   * the toolbarLayout id and then passes it to DefaultCustomToolbarLayoutBinding.bind, so the
   * toolbar's children are reached through this object.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  /**
   * Typed only as View, so any view class under these ids satisfies bind; callers need a cast to
   * use widget-specific methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the call
   * in bind exactly: many parameters share a type (five CardViews, eight LinearLayouts, four
   * spinners), so swapping two of them would still compile but would wire fields to the wrong
   * views.
   */
  private ActivityCreatePrinterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull CardView cardPrintTest, @NonNull CardView cardPrinterDetails,
      @NonNull CardView cardRemovePrinter, @NonNull CardView cardSavePrinter,
      @NonNull CheckBox checkBoxDefaultPrinter, @NonNull AppCompatButton connectUSBPrinterButton,
      @NonNull AppCompatEditText editTextIPAddress, @NonNull TextInputEditText editTextName,
      @NonNull LinearLayout layoutBluetoothPrinter, @NonNull LinearLayout layoutInterface,
      @NonNull LinearLayout layoutModel, @NonNull LinearLayout layoutOtherModel,
      @NonNull LinearLayout layoutPaperWidth, @NonNull LinearLayout layoutPrinterReceipt,
      @NonNull LinearLayout layoutPrinterReceiptAutomatic, @NonNull LinearLayout layoutUSBDevice,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatTextView printerNameTV,
      @NonNull AppCompatButton setupPrinterButton,
      @NonNull AppCompatSpinner spinnerConnectedUSBDevice,
      @NonNull AppCompatSpinner spinnerInterface, @NonNull AppCompatSpinner spinnerModel,
      @NonNull AppCompatSpinner spinnerPaperWidth, @NonNull SwitchCompat switchPrintReceipt,
      @NonNull SwitchCompat switchPrintReceiptAutomatic,
      @NonNull TextInputLayout textInputLayoutIPAddress,
      @NonNull TextInputLayout textInputLayoutName, @NonNull AppCompatTextView title,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.card = card;
    this.cardPrintTest = cardPrintTest;
    this.cardPrinterDetails = cardPrinterDetails;
    this.cardRemovePrinter = cardRemovePrinter;
    this.cardSavePrinter = cardSavePrinter;
    this.checkBoxDefaultPrinter = checkBoxDefaultPrinter;
    this.connectUSBPrinterButton = connectUSBPrinterButton;
    this.editTextIPAddress = editTextIPAddress;
    this.editTextName = editTextName;
    this.layoutBluetoothPrinter = layoutBluetoothPrinter;
    this.layoutInterface = layoutInterface;
    this.layoutModel = layoutModel;
    this.layoutOtherModel = layoutOtherModel;
    this.layoutPaperWidth = layoutPaperWidth;
    this.layoutPrinterReceipt = layoutPrinterReceipt;
    this.layoutPrinterReceiptAutomatic = layoutPrinterReceiptAutomatic;
    this.layoutUSBDevice = layoutUSBDevice;
    this.parentLayout = parentLayout;
    this.printerNameTV = printerNameTV;
    this.setupPrinterButton = setupPrinterButton;
    this.spinnerConnectedUSBDevice = spinnerConnectedUSBDevice;
    this.spinnerInterface = spinnerInterface;
    this.spinnerModel = spinnerModel;
    this.spinnerPaperWidth = spinnerPaperWidth;
    this.switchPrintReceipt = switchPrintReceipt;
    this.switchPrintReceiptAutomatic = switchPrintReceiptAutomatic;
    this.textInputLayoutIPAddress = textInputLayoutIPAddress;
    this.textInputLayoutName = textInputLayoutName;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the layout's root element are not turned
    // into layout params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off; the parent only lets the inflater build layout params
    // for the root. When attachToParent is true, the addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_create_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same checks as a direct bind call, so a layout missing
    // any required id fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePrinterBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; after a break it still holds the missing id, which the message
    // after the labelled block reports.
    int id;
    missingId: {
      // Lookups run in a fixed order and leave the block at the first null, so only the first
      // absent view in this order is named, even if several are missing.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardPrintTest;
      CardView cardPrintTest = ViewBindings.findChildViewById(rootView, id);
      if (cardPrintTest == null) {
        break missingId;
      }

      id = R.id.cardPrinterDetails;
      CardView cardPrinterDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardPrinterDetails == null) {
        break missingId;
      }

      id = R.id.cardRemovePrinter;
      CardView cardRemovePrinter = ViewBindings.findChildViewById(rootView, id);
      if (cardRemovePrinter == null) {
        break missingId;
      }

      id = R.id.cardSavePrinter;
      CardView cardSavePrinter = ViewBindings.findChildViewById(rootView, id);
      if (cardSavePrinter == null) {
        break missingId;
      }

      id = R.id.checkBoxDefaultPrinter;
      CheckBox checkBoxDefaultPrinter = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDefaultPrinter == null) {
        break missingId;
      }

      id = R.id.connectUSBPrinterButton;
      AppCompatButton connectUSBPrinterButton = ViewBindings.findChildViewById(rootView, id);
      if (connectUSBPrinterButton == null) {
        break missingId;
      }

      id = R.id.editTextIPAddress;
      AppCompatEditText editTextIPAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextIPAddress == null) {
        break missingId;
      }

      id = R.id.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.layoutBluetoothPrinter;
      LinearLayout layoutBluetoothPrinter = ViewBindings.findChildViewById(rootView, id);
      if (layoutBluetoothPrinter == null) {
        break missingId;
      }

      id = R.id.layoutInterface;
      LinearLayout layoutInterface = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterface == null) {
        break missingId;
      }

      id = R.id.layoutModel;
      LinearLayout layoutModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutModel == null) {
        break missingId;
      }

      id = R.id.layoutOtherModel;
      LinearLayout layoutOtherModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherModel == null) {
        break missingId;
      }

      id = R.id.layoutPaperWidth;
      LinearLayout layoutPaperWidth = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaperWidth == null) {
        break missingId;
      }

      id = R.id.layoutPrinterReceipt;
      LinearLayout layoutPrinterReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrinterReceipt == null) {
        break missingId;
      }

      id = R.id.layoutPrinterReceiptAutomatic;
      LinearLayout layoutPrinterReceiptAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrinterReceiptAutomatic == null) {
        break missingId;
      }

      id = R.id.layoutUSBDevice;
      LinearLayout layoutUSBDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutUSBDevice == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout; the
      // constructor call repeats the same cast for rootView.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.printerNameTV;
      AppCompatTextView printerNameTV = ViewBindings.findChildViewById(rootView, id);
      if (printerNameTV == null) {
        break missingId;
      }

      id = R.id.setupPrinterButton;
      AppCompatButton setupPrinterButton = ViewBindings.findChildViewById(rootView, id);
      if (setupPrinterButton == null) {
        break missingId;
      }

      id = R.id.spinnerConnectedUSBDevice;
      AppCompatSpinner spinnerConnectedUSBDevice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConnectedUSBDevice == null) {
        break missingId;
      }

      id = R.id.spinnerInterface;
      AppCompatSpinner spinnerInterface = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInterface == null) {
        break missingId;
      }

      id = R.id.spinnerModel;
      AppCompatSpinner spinnerModel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModel == null) {
        break missingId;
      }

      id = R.id.spinnerPaperWidth;
      AppCompatSpinner spinnerPaperWidth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaperWidth == null) {
        break missingId;
      }

      id = R.id.switchPrintReceipt;
      SwitchCompat switchPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (switchPrintReceipt == null) {
        break missingId;
      }

      id = R.id.switchPrintReceiptAutomatic;
      SwitchCompat switchPrintReceiptAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (switchPrintReceiptAutomatic == null) {
        break missingId;
      }

      id = R.id.textInputLayoutIPAddress;
      TextInputLayout textInputLayoutIPAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutIPAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayoutName;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested binding below.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view;
      // anything it throws leaves this method unchanged, because nothing here catches it.
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.view1;
      // The last two lookups run after the nested binding is built, so a failure inside the
      // toolbar's binding is raised before view1 or view2 is checked.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is passed twice in effect, once cast as rootView and once as the already-cast
      // parentLayout, so getRoot() and parentLayout return the same object.
      return new ActivityCreatePrinterBinding((ConstraintLayout) rootView, card, cardPrintTest,
          cardPrinterDetails, cardRemovePrinter, cardSavePrinter, checkBoxDefaultPrinter,
          connectUSBPrinterButton, editTextIPAddress, editTextName, layoutBluetoothPrinter,
          layoutInterface, layoutModel, layoutOtherModel, layoutPaperWidth, layoutPrinterReceipt,
          layoutPrinterReceiptAutomatic, layoutUSBDevice, parentLayout, printerNameTV,
          setupPrinterButton, spinnerConnectedUSBDevice, spinnerInterface, spinnerModel,
          spinnerPaperWidth, switchPrintReceipt, switchPrintReceiptAutomatic,
          textInputLayoutIPAddress, textInputLayoutName, title, binding_toolbarLayout, view1,
          view2);
    }
    // Reached only through a break. Example: if switchPrintReceipt is absent, id holds
    // R.id.switchPrintReceipt, and getResourceName gives a name of the form
    // package:id/switchPrintReceipt that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
