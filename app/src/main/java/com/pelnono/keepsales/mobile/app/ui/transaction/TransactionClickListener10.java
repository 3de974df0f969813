/*
 * Captures the inputs of one sale at construction and, when the view is clicked, hands them
 * unchanged to SaleCallback.retrySale together with the clicked view. The constructor must run
 * before any click can arrive. Nothing is validated or converted between the two steps, so
 * whatever was passed in, nulls included, reaches the callback as it stands.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Holds every value of one pending sale so that a later click can replay it. Fields keep the
 * references given to the constructor, so the lists are shared, not copied; a change made
 * elsewhere before the click is what gets passed on.
 */
public final class TransactionClickListener10 implements View.OnClickListener {
    /**
     * Never null-checked; a null callback fails only at click time, as a NullPointerException in
     * onClick, not when the listener is built.
     */
    public final SaleCallback callback;
    /**
     * A raw HashMap, so its key and value types are not checked here; the same map object is
     * handed on, so entries changed elsewhere before the click are what retrySale sees.
     */
    public final HashMap header;
    /**
     * A primitive, so its value is fixed at construction, unlike the contents of the map and the
     * lists.
     */
    public final int companyId;
    public final String companyName;
    public final List productIdList;
    public final List productBatchNumberList;
    public final List quantityPurchasedList;
    public final List quantityAvailableList;
    /**
     * No parsing happens in this class, so a cash amount such as "12.50" reaches the callback
     * still as text.
     */
    public final String cashReceived;
    public final String paymentMethod;
    public final List unitSellingPriceList;
    public final List unitCostPriceList;
    public final List discountTypeList;
    public final List discountValueList;
    public final List discountStatusList;
    public final String existingCustomerId;
    public final String newCustomerName;
    public final String newCustomerPhone;
    public final String transactionDate;
    public final String transactionNote;
    public final String receiptOption;
    /**
     * Copied at construction; this class never branches on it and only passes it on.
     */
    public final boolean isSellOnCredit;

    /**
     * Each argument goes into the field of the same name with no checks or copying; swapping two
     * parameters of the same type, such as two List arguments, still compiles and silently moves
     * those values into the wrong retrySale slots.
     */
    public TransactionClickListener10(SaleCallback callback, HashMap header, int companyId, String companyName, List productIdList, List productBatchNumberList, List quantityPurchasedList, List quantityAvailableList, String cashReceived, String paymentMethod, List unitSellingPriceList, List unitCostPriceList, List discountTypeList, List discountValueList, List discountStatusList, String existingCustomerId, String newCustomerName, String newCustomerPhone, String transactionDate, String transactionNote, String receiptOption, boolean isSellOnCredit) {
        this.callback = callback;
        this.header = header;
        this.companyId = companyId;
        this.companyName = companyName;
        this.productIdList = productIdList;
        this.productBatchNumberList = productBatchNumberList;
        this.quantityPurchasedList = quantityPurchasedList;
        this.quantityAvailableList = quantityAvailableList;
        this.cashReceived = cashReceived;
        this.paymentMethod = paymentMethod;
        this.unitSellingPriceList = unitSellingPriceList;
        this.unitCostPriceList = unitCostPriceList;
        this.discountTypeList = discountTypeList;
        this.discountValueList = discountValueList;
        this.discountStatusList = discountStatusList;
        this.existingCustomerId = existingCustomerId;
        this.newCustomerName = newCustomerName;
        this.newCustomerPhone = newCustomerPhone;
        this.transactionDate = transactionDate;
        this.transactionNote = transactionNote;
        this.receiptOption = receiptOption;
        this.isSellOnCredit = isSellOnCredit;
    }

    /**
     * Forwards all captured values plus the clicked view to callback. Argument order must match the
     * constructor order field for field.
     */
    @Override
    public final void onClick(View view) {
        // The view passed on is the one given to this click, not one held from construction, so
        // each click forwards its own view.
        this.callback.retrySale(this.header, this.companyId, this.companyName, this.productIdList, this.productBatchNumberList, this.quantityPurchasedList, this.quantityAvailableList, this.cashReceived, this.paymentMethod, this.unitSellingPriceList, this.unitCostPriceList, this.discountTypeList, this.discountValueList, this.discountStatusList, this.existingCustomerId, this.newCustomerName, this.newCustomerPhone, this.transactionDate, this.transactionNote, this.receiptOption, this.isSellOnCredit, view);
    }
}
