/*
 * Gives typed, non-null access to the views of the cart_item layout, whose root is a CardView
 * holding buttons, text views, an edit text and a linear layout. The inflate overloads create the
 * view tree, optionally attach it to a parent, and pass the root to bind. bind resolves each
 * required child by ID in a fixed order and calls the private constructor only when all of them
 * are found. If any lookup fails, bind throws a NullPointerException that names the first missing
 * ID. The root is also cast to CardView and stored twice, as rootView and as cardView, so both
 * refer to the same object.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class CartItemBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind passes this same object for cardView as
     * well.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton addDiscountButton;

    /**
     * Not found by a child lookup: bind casts the root itself into this field, so cardView is the
     * very object getRoot() returns.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatButton mDecreaseQtyButton;

    @NonNull
    public final AppCompatTextView mDiscountValue;

    @NonNull
    public final TextInputEditText mEditTextQuantity;

    @NonNull
    public final AppCompatButton mIncreaseQtyButton;

    @NonNull
    public final AppCompatTextView mLabelSubTotal;

    @NonNull
    public final AppCompatTextView mOrderNumber;

    @NonNull
    public final AppCompatTextView mProductBatchNumber;

    @NonNull
    public final AppCompatTextView mProductName;

    @NonNull
    public final AppCompatTextView mProductPrice;

    @NonNull
    public final AppCompatTextView mQuantity;

    @NonNull
    public final LinearLayout mQuantityLayout;

    @NonNull
    public final AppCompatButton mRemoveButton;

    @NonNull
    public final AppCompatTextView mSubTotalValue;

    /**
     * Declared as plain View, so a widget of any class carrying the mView ID satisfies the lookup.
     */
    @NonNull
    public final View mView;

    @NonNull
    public final AppCompatButton mWholeSalePriceButton;

    @NonNull
    public final AppCompatButton removeDiscountButton;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so each stored
     * reference is non-null.
     */
    private CartItemBinding(@NonNull CardView rootView, @NonNull AppCompatButton addDiscountButton,
                            @NonNull CardView cardView, @NonNull AppCompatButton mDecreaseQtyButton,
                            @NonNull AppCompatTextView mDiscountValue,
                            @NonNull TextInputEditText mEditTextQuantity,
                            @NonNull AppCompatButton mIncreaseQtyButton,
                            @NonNull AppCompatTextView mLabelSubTotal,
                            @NonNull AppCompatTextView mOrderNumber,
                            @NonNull AppCompatTextView mProductBatchNumber,
                            @NonNull AppCompatTextView mProductName,
                            @NonNull AppCompatTextView mProductPrice,
                            @NonNull AppCompatTextView mQuantity,
                            @NonNull LinearLayout mQuantityLayout,
                            @NonNull AppCompatButton mRemoveButton,
                            @NonNull AppCompatTextView mSubTotalValue, @NonNull View mView,
                            @NonNull AppCompatButton mWholeSalePriceButton,
                            @NonNull AppCompatButton removeDiscountButton) {
        this.rootView = rootView;
        this.addDiscountButton = addDiscountButton;
        this.cardView = cardView;
        this.mDecreaseQtyButton = mDecreaseQtyButton;
        this.mDiscountValue = mDiscountValue;
        this.mEditTextQuantity = mEditTextQuantity;
        this.mIncreaseQtyButton = mIncreaseQtyButton;
        this.mLabelSubTotal = mLabelSubTotal;
        this.mOrderNumber = mOrderNumber;
        this.mProductBatchNumber = mProductBatchNumber;
        this.mProductName = mProductName;
        this.mProductPrice = mProductPrice;
        this.mQuantity = mQuantity;
        this.mQuantityLayout = mQuantityLayout;
        this.mRemoveButton = mRemoveButton;
        this.mSubTotalValue = mSubTotalValue;
        this.mView = mView;
        this.mWholeSalePriceButton = mWholeSalePriceButton;
        this.removeDiscountButton = removeDiscountButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. No container supplies layout parameters for the root, and the view
     * stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters that suit it. Passing false
        // defers attaching, so bind always receives the same root view whichever overload was
        // used.
        View root = inflater.inflate(R.layout.cart_item, parent, false);
        // If attachToParent is true and parent is null, this call throws NullPointerException.
        // Callers that ask for attachment must supply a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // The labeled block lets a failed lookup jump straight to the error path after it. The
        // success path returns from inside the block, so the code below the block runs only when a
        // view is missing.
        missingId: {
            id = R.id.addDiscountButton;
            // findChildViewById searches beneath the root. Its generic result is checked against
            // the declared type on assignment, so a view of another class with this ID throws
            // ClassCastException instead of reaching the null check.
            AppCompatButton addDiscountButton = ViewBindings.findChildViewById(rootView, id);
            if (addDiscountButton == null) {
                break missingId;
            }

            // The root must itself be a CardView, otherwise this cast throws ClassCastException.
            // It runs only after addDiscountButton has been found, so a missing first button is
            // reported before a wrong root type.
            CardView cardView = (CardView) rootView;

            id = R.id.mDecreaseQtyButton;
            AppCompatButton mDecreaseQtyButton = ViewBindings.findChildViewById(rootView, id);
            if (mDecreaseQtyButton == null) {
                break missingId;
            }

            id = R.id.mDiscountValue;
            AppCompatTextView mDiscountValue = ViewBindings.findChildViewById(rootView, id);
            if (mDiscountValue == null) {
                break missingId;
            }

            id = R.id.mEditTextQuantity;
            TextInputEditText mEditTextQuantity = ViewBindings.findChildViewById(rootView, id);
            if (mEditTextQuantity == null) {
                break missingId;
            }

            id = R.id.mIncreaseQtyButton;
            AppCompatButton mIncreaseQtyButton = ViewBindings.findChildViewById(rootView, id);
            if (mIncreaseQtyButton == null) {
                break missingId;
            }

            id = R.id.mLabelSubTotal;
            AppCompatTextView mLabelSubTotal = ViewBindings.findChildViewById(rootView, id);
            if (mLabelSubTotal == null) {
                break missingId;
            }

            id = R.id.mOrderNumber;
            AppCompatTextView mOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (mOrderNumber == null) {
                break missingId;
            }

            id = R.id.mProductBatchNumber;
            AppCompatTextView mProductBatchNumber = ViewBindings.findChildViewById(rootView, id);
            if (mProductBatchNumber == null) {
                break missingId;
            }

            id = R.id.mProductName;
            AppCompatTextView mProductName = ViewBindings.findChildViewById(rootView, id);
            if (mProductName == null) {
                break missingId;
            }

            id = R.id.mProductPrice;
            AppCompatTextView mProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (mProductPrice == null) {
                break missingId;
            }

            id = R.id.mQuantity;
            AppCompatTextView mQuantity = ViewBindings.findChildViewById(rootView, id);
            if (mQuantity == null) {
                break missingId;
            }

            id = R.id.mQuantityLayout;
            LinearLayout mQuantityLayout = ViewBindings.findChildViewById(rootView, id);
            if (mQuantityLayout == null) {
                break missingId;
            }

            id = R.id.mRemoveButton;
            AppCompatButton mRemoveButton = ViewBindings.findChildViewById(rootView, id);
            if (mRemoveButton == null) {
                break missingId;
            }

            id = R.id.mSubTotalValue;
            AppCompatTextView mSubTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (mSubTotalValue == null) {
                break missingId;
            }

            id = R.id.mView;
            View mView = ViewBindings.findChildViewById(rootView, id);
            if (mView == null) {
                break missingId;
            }

            id = R.id.mWholeSalePriceButton;
            AppCompatButton mWholeSalePriceButton = ViewBindings.findChildViewById(rootView, id);
            if (mWholeSalePriceButton == null) {
                break missingId;
            }

            id = R.id.removeDiscountButton;
            AppCompatButton removeDiscountButton = ViewBindings.findChildViewById(rootView, id);
            if (removeDiscountButton == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once (already cast) as cardView,
            // which keeps getRoot() and cardView identical.
            return new CartItemBinding((CardView) rootView, addDiscountButton, cardView,
                    mDecreaseQtyButton, mDiscountValue, mEditTextQuantity, mIncreaseQtyButton,
                    mLabelSubTotal, mOrderNumber, mProductBatchNumber, mProductName, mProductPrice,
                    mQuantity, mQuantityLayout, mRemoveButton, mSubTotalValue, mView,
                    mWholeSalePriceButton, removeDiscountButton);
        }
        // id still holds the ID of the lookup that failed, because each step assigns it before
        // searching. For example, if mQuantity and mView are both absent, the search stops at
        // mQuantity, and the message names it in the resource-name form package:id/mQuantity.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing layout view surfaces as NullPointerException even though nothing was
        // dereferenced, so callers that catch this type also catch layout mismatches.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
