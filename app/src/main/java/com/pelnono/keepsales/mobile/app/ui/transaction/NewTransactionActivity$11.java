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
 * Callback of NewTransactionActivity.sellOnCredit (sale on credit). It keeps
 * every value of the sale, so the Retry action of the failure snackbar
 * (TransactionClickListener11) can send the same sale again.
 */
public final class NewTransactionActivity$11 implements Callback<MessageResponse> {
    final NewTransactionActivity this$0;
    final HashMap<String, String> val$header;
    final int val$companyId;
    final String val$companyName;
    final List<Integer> val$productIdList;
    final List<String> val$productBatchNumberList;
    final List<String> val$quantityPurchasedList;
    final List<String> val$quantityAvailableList;
    final String val$cashReceived;
    final String val$paymentMethod;
    final List<String> val$unitSellingPriceList;
    final List<String> val$unitCostPriceList;
    final List<String> val$discountTypeList;
    final List<String> val$discountValueList;
    final List<String> val$discountStatusList;
    final String val$existingCustomerId;
    final String val$newCustomerName;
    final String val$newCustomerPhone;
    final String val$transactionDate;
    final String val$transactionNote;
    final String val$receiptOption;
    final boolean val$isSellOnCredit;

    NewTransactionActivity$11(NewTransactionActivity activity, HashMap<String, String> header, int companyId, String companyName,
                              List<Integer> productIdList, List<String> productBatchNumberList, List<String> quantityPurchasedList,
                              List<String> quantityAvailableList, String cashReceived, String paymentMethod,
                              List<String> unitSellingPriceList, List<String> unitCostPriceList, List<String> discountTypeList,
                              List<String> discountValueList, List<String> discountStatusList, String existingCustomerId,
                              String newCustomerName, String newCustomerPhone, String transactionDate, String transactionNote,
                              String receiptOption, boolean isSellOnCredit) {
        this.this$0 = activity;
        this.val$header = header;
        this.val$companyId = companyId;
        this.val$companyName = companyName;
        this.val$productIdList = productIdList;
        this.val$productBatchNumberList = productBatchNumberList;
        this.val$quantityPurchasedList = quantityPurchasedList;
        this.val$quantityAvailableList = quantityAvailableList;
        this.val$cashReceived = cashReceived;
        this.val$paymentMethod = paymentMethod;
        this.val$unitSellingPriceList = unitSellingPriceList;
        this.val$unitCostPriceList = unitCostPriceList;
        this.val$discountTypeList = discountTypeList;
        this.val$discountValueList = discountValueList;
        this.val$discountStatusList = discountStatusList;
        this.val$existingCustomerId = existingCustomerId;
        this.val$newCustomerName = newCustomerName;
        this.val$newCustomerPhone = newCustomerPhone;
        this.val$transactionDate = transactionDate;
        this.val$transactionNote = transactionNote;
        this.val$receiptOption = receiptOption;
        this.val$isSellOnCredit = isSellOnCredit;
    }

    @Override
    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
        this$0.onSaleResponse(response, val$cashReceived, val$receiptOption, val$isSellOnCredit);
    }

    @Override
    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
        this$0.hideLoader();
        Snackbar.make(this$0.getParentLayout(), R.string.error_msg_network_failed, Snackbar.LENGTH_INDEFINITE)
                .setAction(this$0.getString(R.string.text_retry), new TransactionClickListener11(this, val$header, val$companyId,
                        val$companyName, val$productIdList, val$productBatchNumberList, val$quantityPurchasedList,
                        val$quantityAvailableList, val$cashReceived, val$paymentMethod, val$unitSellingPriceList,
                        val$unitCostPriceList, val$discountTypeList, val$discountValueList, val$discountStatusList,
                        val$existingCustomerId, val$newCustomerName, val$newCustomerPhone, val$transactionDate,
                        val$transactionNote, val$receiptOption, val$isSellOnCredit))
                .show();
    }

    /**
     * Retry: sends the same sale again.
     */
    public void _lambda$onFailure$0$com_pelnono_keepsales_mobile_app_ui_transaction_NewTransactionActivity$11(
            HashMap<String, String> header, int companyId, String companyName, List<Integer> productIdList,
            List<String> productBatchNumberList, List<String> quantityPurchasedList, List<String> quantityAvailableList,
            String cashReceived, String paymentMethod, List<String> unitSellingPriceList, List<String> unitCostPriceList,
            List<String> discountTypeList, List<String> discountValueList, List<String> discountStatusList,
            String existingCustomerId, String newCustomerName, String newCustomerPhone, String transactionDate,
            String transactionNote, String receiptOption, boolean isSellOnCredit, View view) {
        this$0.sellOnCredit(header, companyId, companyName, productIdList, productBatchNumberList, quantityPurchasedList,
                quantityAvailableList, cashReceived, paymentMethod, unitSellingPriceList, unitCostPriceList, discountTypeList,
                discountValueList, discountStatusList, existingCustomerId, newCustomerName, newCustomerPhone, transactionDate,
                transactionNote, receiptOption, isSellOnCredit);
    }
}
