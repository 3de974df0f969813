/*
 * Binds the transaction detail screen's layout to typed references for its navigation bar,
 * floating action button, root layout and the many text views on that screen. Callers either
 * inflate the layout through one of the inflate methods or pass an already inflated view to bind,
 * and every path ends in bind. bind looks up each child view by id and only builds the binding
 * once all are found, so no field of a returned instance is ever null. The root view and
 * mParentLayout end up as the same ConstraintLayout object.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Holds final references to views, all set once by the private constructor, so the view set of an
 * instance cannot change after bind returns it.
 */
public final class ActivityTransactionDetailBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind stores the same object in
   * mParentLayout as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root in bind; like every public field, it is non-null on any instance
   * because bind stops before construction if a lookup fails.
   */
  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final AppCompatTextView mLabelBatchNumber;

  /**
   * The mLabel fields here and above follow the same pattern: each is an AppCompatTextView found
   * by its own id, and its name pairs it with an mTV field of the same suffix further down.
   */
  @NonNull
  public final AppCompatTextView mLabelCostPrice;

  @NonNull
  public final AppCompatTextView mLabelCreatedBy;

  @NonNull
  public final AppCompatTextView mLabelCustomerName;

  @NonNull
  public final AppCompatTextView mLabelCustomerPhone;

  @NonNull
  public final AppCompatTextView mLabelDiscount;

  @NonNull
  public final AppCompatTextView mLabelMarginPercentage;

  @NonNull
  public final AppCompatTextView mLabelMarginValue;

  @NonNull
  public final AppCompatTextView mLabelNotes;

  @NonNull
  public final AppCompatTextView mLabelPaymentMethod;

  @NonNull
  public final AppCompatTextView mLabelProductName;

  @NonNull
  public final AppCompatTextView mLabelQuantity;

  @NonNull
  public final AppCompatTextView mLabelSellingPrice;

  @NonNull
  public final AppCompatTextView mLabelStatus;

  @NonNull
  public final AppCompatTextView mLabelTime;

  @NonNull
  public final AppCompatTextView mLabelTotalAmount;

  @NonNull
  public final AppCompatTextView mLabelTransID;

  @NonNull
  public final FloatingActionButton mMainFAB;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the very object
   * getRoot returns, not a separate child layout.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  /**
   * The mTV fields share the suffixes of the mLabel fields, apart from mTVFullDate, which has no
   * mLabel partner.
   */
  @NonNull
  public final AppCompatTextView mTVBatchNumber;

  @NonNull
  public final AppCompatTextView mTVCostPrice;

  @NonNull
  public final AppCompatTextView mTVCreatedBy;

  @NonNull
  public final AppCompatTextView mTVCustomerName;

  @NonNull
  public final AppCompatTextView mTVCustomerPhone;

  @NonNull
  public final AppCompatTextView mTVDiscount;

  @NonNull
  public final AppCompatTextView mTVFullDate;

  @NonNull
  public final AppCompatTextView mTVMarginPercentage;

  @NonNull
  public final AppCompatTextView mTVMarginValue;

  @NonNull
  public final AppCompatTextView mTVNotes;

  @NonNull
  public final AppCompatTextView mTVPaymentMethod;

  @NonNull
  public final AppCompatTextView mTVProductName;

  @NonNull
  public final AppCompatTextView mTVQuantity;

  @NonNull
  public final AppCompatTextView mTVSellingPrice;

  @NonNull
  public final AppCompatTextView mTVStatus;

  @NonNull
  public final AppCompatTextView mTVTime;

  @NonNull
  public final AppCompatTextView mTVTotalAmount;

  @NonNull
  public final AppCompatTextView mTVTransID;

  /**
   * These four mTv fields have no mLabel or mTV partner; bind looks them up last.
   */
  @NonNull
  public final AppCompatTextView mTvDateCreated;

  @NonNull
  public final AppCompatTextView mTvOtherDetails;

  @NonNull
  public final AppCompatTextView mTvProductDetails;

  @NonNull
  public final AppCompatTextView mTvTransactionDetails;

  /**
   * Private, so bind is the only way to get an instance; it receives each view already checked for
   * null and only copies the references.
   */
  private ActivityTransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView mBottomNavigation, @NonNull AppCompatTextView mLabelBatchNumber,
      @NonNull AppCompatTextView mLabelCostPrice, @NonNull AppCompatTextView mLabelCreatedBy,
      @NonNull AppCompatTextView mLabelCustomerName, @NonNull AppCompatTextView mLabelCustomerPhone,
      @NonNull AppCompatTextView mLabelDiscount, @NonNull AppCompatTextView mLabelMarginPercentage,
      @NonNull AppCompatTextView mLabelMarginValue, @NonNull AppCompatTextView mLabelNotes,
      @NonNull AppCompatTextView mLabelPaymentMethod,
      @NonNull AppCompatTextView mLabelProductName, @NonNull AppCompatTextView mLabelQuantity,
      @NonNull AppCompatTextView mLabelSellingPrice, @NonNull AppCompatTextView mLabelStatus,
      @NonNull AppCompatTextView mLabelTime, @NonNull AppCompatTextView mLabelTotalAmount,
      @NonNull AppCompatTextView mLabelTransID, @NonNull FloatingActionButton mMainFAB,
      @NonNull ConstraintLayout mParentLayout, @NonNull AppCompatTextView mTVBatchNumber,
      @NonNull AppCompatTextView mTVCostPrice, @NonNull AppCompatTextView mTVCreatedBy,
      @NonNull AppCompatTextView mTVCustomerName, @NonNull AppCompatTextView mTVCustomerPhone,
      @NonNull AppCompatTextView mTVDiscount, @NonNull AppCompatTextView mTVFullDate,
      @NonNull AppCompatTextView mTVMarginPercentage, @NonNull AppCompatTextView mTVMarginValue,
      @NonNull AppCompatTextView mTVNotes, @NonNull AppCompatTextView mTVPaymentMethod,
      @NonNull AppCompatTextView mTVProductName, @NonNull AppCompatTextView mTVQuantity,
      @NonNull AppCompatTextView mTVSellingPrice, @NonNull AppCompatTextView mTVStatus,
      @NonNull AppCompatTextView mTVTime, @NonNull AppCompatTextView mTVTotalAmount,
      @NonNull AppCompatTextView mTVTransID, @NonNull AppCompatTextView mTvDateCreated,
      @NonNull AppCompatTextView mTvOtherDetails, @NonNull AppCompatTextView mTvProductDetails,
      @NonNull AppCompatTextView mTvTransactionDetails) {
    this.rootView = rootView;
    this.mBottomNavigation = mBottomNavigation;
    this.mLabelBatchNumber = mLabelBatchNumber;
    this.mLabelCostPrice = mLabelCostPrice;
    this.mLabelCreatedBy = mLabelCreatedBy;
    this.mLabelCustomerName = mLabelCustomerName;
    this.mLabelCustomerPhone = mLabelCustomerPhone;
    this.mLabelDiscount = mLabelDiscount;
    this.mLabelMarginPercentage = mLabelMarginPercentage;
    this.mLabelMarginValue = mLabelMarginValue;
    this.mLabelNotes = mLabelNotes;
    this.mLabelPaymentMethod = mLabelPaymentMethod;
    this.mLabelProductName = mLabelProductName;
    this.mLabelQuantity = mLabelQuantity;
    this.mLabelSellingPrice = mLabelSellingPrice;
    this.mLabelStatus = mLabelStatus;
    this.mLabelTime = mLabelTime;
    this.mLabelTotalAmount = mLabelTotalAmount;
    this.mLabelTransID = mLabelTransID;
    this.mMainFAB = mMainFAB;
    this.mParentLayout = mParentLayout;
    this.mTVBatchNumber = mTVBatchNumber;
    this.mTVCostPrice = mTVCostPrice;
    this.mTVCreatedBy = mTVCreatedBy;
    this.mTVCustomerName = mTVCustomerName;
    this.mTVCustomerPhone = mTVCustomerPhone;
    this.mTVDiscount = mTVDiscount;
    this.mTVFullDate = mTVFullDate;
    this.mTVMarginPercentage = mTVMarginPercentage;
    this.mTVMarginValue = mTVMarginValue;
    this.mTVNotes = mTVNotes;
    this.mTVPaymentMethod = mTVPaymentMethod;
    this.mTVProductName = mTVProductName;
    this.mTVQuantity = mTVQuantity;
    this.mTVSellingPrice = mTVSellingPrice;
    this.mTVStatus = mTVStatus;
    this.mTVTime = mTVTime;
    this.mTVTotalAmount = mTVTotalAmount;
    this.mTVTransID = mTVTransID;
    this.mTvDateCreated = mTvDateCreated;
    this.mTvOtherDetails = mTvOtherDetails;
    this.mTvProductDetails = mTvProductDetails;
    this.mTvTransactionDetails = mTvTransactionDetails;
  }

  /**
   * Returns the root ConstraintLayout, the view a caller would hand to the screen as its content;
   * it is the same object held in mParentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; the caller must place getRoot somewhere itself.
   */
  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly; with a null parent and true this call fails with a NullPointerException.
   */
  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach; passing
    // parent still lets the inflater build layout params for the root from that parent.
    View root = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
    // Attaching is done here by hand after inflation, so the root is added to parent before bind
    // runs; a failure in bind then leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the inflated root, not parent, whether or not attaching took
    // place.
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing ends in an
    // exception naming its id.
    int id;
    // A labeled block is used so that any failed lookup can jump past the constructor call with
    // break, leaving id set to the view that was missing; only the code after the block ever
    // throws.
    missingId: {
      // id is reassigned before each lookup, and that ordering is what makes the error name the
      // right view: for example, if mLabelNotes and mTVNotes were both absent, the lookups stop at
      // mLabelNotes, the earlier of the two, and only it is reported.
      id = R.id.mBottomNavigation;
      // findChildViewById searches the views inside rootView, not rootView itself, which is why
      // the root is never looked up this way.
      BottomNavigationView mBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mLabelBatchNumber;
      AppCompatTextView mLabelBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (mLabelBatchNumber == null) {
        break missingId;
      }

      id = R.id.mLabelCostPrice;
      AppCompatTextView mLabelCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (mLabelCostPrice == null) {
        break missingId;
      }

      id = R.id.mLabelCreatedBy;
      AppCompatTextView mLabelCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (mLabelCreatedBy == null) {
        break missingId;
      }

      id = R.id.mLabelCustomerName;
      AppCompatTextView mLabelCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (mLabelCustomerName == null) {
        break missingId;
      }

      id = R.id.mLabelCustomerPhone;
      AppCompatTextView mLabelCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (mLabelCustomerPhone == null) {
        break missingId;
      }

      id = R.id.mLabelDiscount;
      AppCompatTextView mLabelDiscount = ViewBindings.findChildViewById(rootView, id);
      if (mLabelDiscount == null) {
        break missingId;
      }

      id = R.id.mLabelMarginPercentage;
      AppCompatTextView mLabelMarginPercentage = ViewBindings.findChildViewById(rootView, id);
      if (mLabelMarginPercentage == null) {
        break missingId;
      }

      id = R.id.mLabelMarginValue;
      AppCompatTextView mLabelMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (mLabelMarginValue == null) {
        break missingId;
      }

      id = R.id.mLabelNotes;
      AppCompatTextView mLabelNotes = ViewBindings.findChildViewById(rootView, id);
      if (mLabelNotes == null) {
        break missingId;
      }

      id = R.id.mLabelPaymentMethod;
      AppCompatTextView mLabelPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mLabelPaymentMethod == null) {
        break missingId;
      }

      id = R.id.mLabelProductName;
      AppCompatTextView mLabelProductName = ViewBindings.findChildViewById(rootView, id);
      if (mLabelProductName == null) {
        break missingId;
      }

      id = R.id.mLabelQuantity;
      AppCompatTextView mLabelQuantity = ViewBindings.findChildViewById(rootView, id);
      if (mLabelQuantity == null) {
        break missingId;
      }

      id = R.id.mLabelSellingPrice;
      AppCompatTextView mLabelSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (mLabelSellingPrice == null) {
        break missingId;
      }

      id = R.id.mLabelStatus;
      AppCompatTextView mLabelStatus = ViewBindings.findChildViewById(rootView, id);
      if (mLabelStatus == null) {
        break missingId;
      }

      id = R.id.mLabelTime;
      AppCompatTextView mLabelTime = ViewBindings.findChildViewById(rootView, id);
      if (mLabelTime == null) {
        break missingId;
      }

      id = R.id.mLabelTotalAmount;
      AppCompatTextView mLabelTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (mLabelTotalAmount == null) {
        break missingId;
      }

      id = R.id.mLabelTransID;
      AppCompatTextView mLabelTransID = ViewBindings.findChildViewById(rootView, id);
      if (mLabelTransID == null) {
        break missingId;
      }

      // The button goes through the same null check as the text views, so a layout without it
      // fails here rather than at first use.
      id = R.id.mMainFAB;
      FloatingActionButton mMainFAB = ViewBindings.findChildViewById(rootView, id);
      if (mMainFAB == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout; that
      // failure happens in the middle of the lookups, after the views above have already been
      // found, and not as a missing view error.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      // From here on the lookups resume for the value text views; a missing one still breaks out
      // with its own id, so the error reports it even though the root cast above already passed.
      id = R.id.mTVBatchNumber;
      AppCompatTextView mTVBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTVBatchNumber == null) {
        break missingId;
      }

      id = R.id.mTVCostPrice;
      AppCompatTextView mTVCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTVCostPrice == null) {
        break missingId;
      }

      id = R.id.mTVCreatedBy;
      AppCompatTextView mTVCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (mTVCreatedBy == null) {
        break missingId;
      }

      id = R.id.mTVCustomerName;
      AppCompatTextView mTVCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (mTVCustomerName == null) {
        break missingId;
      }

      id = R.id.mTVCustomerPhone;
      AppCompatTextView mTVCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (mTVCustomerPhone == null) {
        break missingId;
      }

      id = R.id.mTVDiscount;
      AppCompatTextView mTVDiscount = ViewBindings.findChildViewById(rootView, id);
      if (mTVDiscount == null) {
        break missingId;
      }

      id = R.id.mTVFullDate;
      AppCompatTextView mTVFullDate = ViewBindings.findChildViewById(rootView, id);
      if (mTVFullDate == null) {
        break missingId;
      }

      id = R.id.mTVMarginPercentage;
      AppCompatTextView mTVMarginPercentage = ViewBindings.findChildViewById(rootView, id);
      if (mTVMarginPercentage == null) {
        break missingId;
      }

      id = R.id.mTVMarginValue;
      AppCompatTextView mTVMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (mTVMarginValue == null) {
        break missingId;
      }

      id = R.id.mTVNotes;
      AppCompatTextView mTVNotes = ViewBindings.findChildViewById(rootView, id);
      if (mTVNotes == null) {
        break missingId;
      }

      id = R.id.mTVPaymentMethod;
      AppCompatTextView mTVPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mTVPaymentMethod == null) {
        break missingId;
      }

      id = R.id.mTVProductName;
      AppCompatTextView mTVProductName = ViewBindings.findChildViewById(rootView, id);
      if (mTVProductName == null) {
        break missingId;
      }

      id = R.id.mTVQuantity;
      AppCompatTextView mTVQuantity = ViewBindings.findChildViewById(rootView, id);
      if (mTVQuantity == null) {
        break missingId;
      }

      id = R.id.mTVSellingPrice;
      AppCompatTextView mTVSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTVSellingPrice == null) {
        break missingId;
      }

      id = R.id.mTVStatus;
      AppCompatTextView mTVStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTVStatus == null) {
        break missingId;
      }

      id = R.id.mTVTime;
      AppCompatTextView mTVTime = ViewBindings.findChildViewById(rootView, id);
      if (mTVTime == null) {
        break missingId;
      }

      id = R.id.mTVTotalAmount;
      AppCompatTextView mTVTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (mTVTotalAmount == null) {
        break missingId;
      }

      id = R.id.mTVTransID;
      AppCompatTextView mTVTransID = ViewBindings.findChildViewById(rootView, id);
      if (mTVTransID == null) {
        break missingId;
      }

      id = R.id.mTvDateCreated;
      AppCompatTextView mTvDateCreated = ViewBindings.findChildViewById(rootView, id);
      if (mTvDateCreated == null) {
        break missingId;
      }

      id = R.id.mTvOtherDetails;
      AppCompatTextView mTvOtherDetails = ViewBindings.findChildViewById(rootView, id);
      if (mTvOtherDetails == null) {
        break missingId;
      }

      id = R.id.mTvProductDetails;
      AppCompatTextView mTvProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (mTvProductDetails == null) {
        break missingId;
      }

      // Last lookup in the chain; reaching past its check means all earlier lookups found a view,
      // so every argument passed below is non-null.
      id = R.id.mTvTransactionDetails;
      AppCompatTextView mTvTransactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (mTvTransactionDetails == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, so rootView and mParentLayout point to
      // one object; the arguments must stay in the same order as the constructor's parameters,
      // since many share the AppCompatTextView type and a swap would still compile.
      return new ActivityTransactionDetailBinding((ConstraintLayout) rootView, mBottomNavigation,
          mLabelBatchNumber, mLabelCostPrice, mLabelCreatedBy, mLabelCustomerName,
          mLabelCustomerPhone, mLabelDiscount, mLabelMarginPercentage, mLabelMarginValue,
          mLabelNotes, mLabelPaymentMethod, mLabelProductName, mLabelQuantity, mLabelSellingPrice,
          mLabelStatus, mLabelTime, mLabelTotalAmount, mLabelTransID, mMainFAB, mParentLayout,
          mTVBatchNumber, mTVCostPrice, mTVCreatedBy, mTVCustomerName, mTVCustomerPhone,
          mTVDiscount, mTVFullDate, mTVMarginPercentage, mTVMarginValue, mTVNotes, mTVPaymentMethod,
          mTVProductName, mTVQuantity, mTVSellingPrice, mTVStatus, mTVTime, mTVTotalAmount,
          mTVTransID, mTvDateCreated, mTvOtherDetails, mTvProductDetails, mTvTransactionDetails);
    }
    // Only reached through a break, so id holds the last id assigned, the one whose lookup
    // returned null. getResourceName turns it into a readable name in package:type/entry form; for
    // a missing mTVDiscount it would end in id/mTVDiscount. If that id cannot be resolved, this
    // call throws its own exception before the message below is built.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException rather than a layout error, so
    // callers catching other exceptions will not intercept it; the message holds the resource name
    // from the line above, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
