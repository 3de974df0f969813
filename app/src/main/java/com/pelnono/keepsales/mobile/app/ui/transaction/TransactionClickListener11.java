package com.pelnono.keepsales.mobile.app.ui.transaction;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Holds every value of one pending sale so that a later click can replay it. Fields keep the
 * references given to the constructor, so the lists are shared, not copied; a change made
 * elsewhere before the click is what gets passed on.
 */
public final class TransactionClickListener11 implements View.OnClickListener {
    public final NewTransactionActivity$11 f$0;
    public final HashMap f$1;
    public final int f$2;
    public final String f$3;
    public final List f$4;
    public final List f$5;
    public final List f$6;
    public final List f$7;
    public final String f$8;
    public final String f$9;
    public final List f$10;
    public final List f$11;
    public final List f$12;
    public final List f$13;
    public final List f$14;
    public final String f$15;
    public final String f$16;
    public final String f$17;
    public final String f$18;
    public final String f$19;
    public final String f$20;
    public final boolean f$21;

    public TransactionClickListener11(NewTransactionActivity$11 callback, HashMap header, int companyId, String companyName, List productIdList, List productBatchNumberList, List quantityPurchasedList, List quantityAvailableList, String cashReceived, String paymentMethod, List unitSellingPriceList, List unitCostPriceList, List discountTypeList, List discountValueList, List discountStatusList, String existingCustomerId, String newCustomerName, String newCustomerPhone, String transactionDate, String transactionNote, String receiptOption, boolean flag) {
        this.f$0 = callback;
        this.f$1 = header;
        this.f$2 = companyId;
        this.f$3 = companyName;
        this.f$4 = productIdList;
        this.f$5 = productBatchNumberList;
        this.f$6 = quantityPurchasedList;
        this.f$7 = quantityAvailableList;
        this.f$8 = cashReceived;
        this.f$9 = paymentMethod;
        this.f$10 = unitSellingPriceList;
        this.f$11 = unitCostPriceList;
        this.f$12 = discountTypeList;
        this.f$13 = discountValueList;
        this.f$14 = discountStatusList;
        this.f$15 = existingCustomerId;
        this.f$16 = newCustomerName;
        this.f$17 = newCustomerPhone;
        this.f$18 = transactionDate;
        this.f$19 = transactionNote;
        this.f$20 = receiptOption;
        this.f$21 = flag;
    }

    /**
     * Forwards all captured values plus the clicked view to f$0. Argument order must match the
     * constructor order field for field.
     */
    @Override
    public final void onClick(View view) {
        this.f$0._lambda$onFailure$0$com_pelnono_keepsales_mobile_app_ui_transaction_NewTransactionActivity$11(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, view);
    }
}
