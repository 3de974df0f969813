/*
 * Retrofit callback for a sale request that holds every value sent with that request. A server
 * reply of any status goes to NewTransactionActivity.onSaleResponse. A network failure hides the
 * loader and shows a snackbar whose Retry action is a TransactionClickListener10 built from this
 * object and the same values. retrySale then hands such values back to sellWithNoReceipt, so a
 * retried sale goes through the same request path as the first attempt.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of NewTransactionActivity.sellWithNoReceipt (sale with or without receipt). It keeps
 * every value of the sale, so the Retry action of the failure snackbar
 * (TransactionClickListener10) can send the same sale again.
 */
public final class SaleCallback implements Callback<MessageResponse> {
    /**
     * Activity that receives the response and the retry; all UI work in this class goes through
     * it.
     */
    final NewTransactionActivity activity;
    /**
     * The fields are assigned straight from the constructor arguments and never changed, so
     * onFailure can rebuild the identical request; the lists are kept by reference, not copied
     * here.
     */
    final HashMap<String, String> header;
    final int companyId;
    final String companyName;
    final List<Integer> productIdList;
    final List<String> productBatchNumberList;
    final List<String> quantityPurchasedList;
    final List<String> quantityAvailableList;
    final String cashReceived;
    final String paymentMethod;
    final List<String> unitSellingPriceList;
    final List<String> unitCostPriceList;
    final List<String> discountTypeList;
    final List<String> discountValueList;
    final List<String> discountStatusList;
    final String existingCustomerId;
    final String newCustomerName;
    final String newCustomerPhone;
    final String transactionDate;
    final String transactionNote;
    final String receiptOption;
    /**
     * Passed on to onSaleResponse along with cashReceived and receiptOption, the only three fields
     * the success path uses.
     */
    final boolean isSellOnCredit;

    /**
     * Takes the same values, in the same order, that sellWithNoReceipt and retrySale take, so they
     * can be passed through unchanged.
     */
    SaleCallback(NewTransactionActivity activity, HashMap<String, String> header, int companyId, String companyName,
                 List<Integer> productIdList, List<String> productBatchNumberList, List<String> quantityPurchasedList,
                 List<String> quantityAvailableList, String cashReceived, String paymentMethod,
                 List<String> unitSellingPriceList, List<String> unitCostPriceList, List<String> discountTypeList,
                 List<String> discountValueList, List<String> discountStatusList, String existingCustomerId,
                 String newCustomerName, String newCustomerPhone, String transactionDate, String transactionNote,
                 String receiptOption, boolean isSellOnCredit) {
        this.activity = activity;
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

    @Override
    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
        // Retrofit calls onResponse for any HTTP reply, error codes included, so checking the
        // status is left entirely to onSaleResponse.
        activity.onSaleResponse(response, cashReceived, receiptOption, isSellOnCredit);
    }

    @Override
    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
        // The loader is hidden first so the screen is usable while the Retry snackbar waits.
        activity.hideLoader();
        // LENGTH_INDEFINITE keeps the snackbar up until the user acts or dismisses it; the
        // listener gets this callback plus every stored field in constructor order.
        Snackbar.make(activity.getParentLayout(), R.string.error_msg_network_failed, Snackbar.LENGTH_INDEFINITE)
                .setAction(activity.getString(R.string.text_retry), new TransactionClickListener10(this, header, companyId,
                        companyName, productIdList, productBatchNumberList, quantityPurchasedList,
                        quantityAvailableList, cashReceived, paymentMethod, unitSellingPriceList,
                        unitCostPriceList, discountTypeList, discountValueList, discountStatusList,
                        existingCustomerId, newCustomerName, newCustomerPhone, transactionDate,
                        transactionNote, receiptOption, isSellOnCredit))
                .show();
    }

    /**
     * Retry: sends the same sale again.
     */
    public void retrySale(
            HashMap<String, String> header, int companyId, String companyName, List<Integer> productIdList,
            List<String> productBatchNumberList, List<String> quantityPurchasedList, List<String> quantityAvailableList,
            String cashReceived, String paymentMethod, List<String> unitSellingPriceList, List<String> unitCostPriceList,
            List<String> discountTypeList, List<String> discountValueList, List<String> discountStatusList,
            String existingCustomerId, String newCustomerName, String newCustomerPhone, String transactionDate,
            String transactionNote, String receiptOption, boolean isSellOnCredit, View view) {
        // Uses its parameters rather than the fields; when reached from the listener built in
        // onFailure, they are the values this callback was created with.
        activity.sellWithNoReceipt(header, companyId, companyName, productIdList, productBatchNumberList, quantityPurchasedList,
                quantityAvailableList, cashReceived, paymentMethod, unitSellingPriceList, unitCostPriceList, discountTypeList,
                discountValueList, discountStatusList, existingCustomerId, newCustomerName, newCustomerPhone, transactionDate,
                transactionNote, receiptOption, isSellOnCredit);
    }
}
