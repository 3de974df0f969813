/*
 * Loads today's sales totals for the user's company and shows them in the stats view. Once the
 * view exists, init reads the company id, token and currency symbol from SharedPrefManager, builds
 * the authorization header, and calls getTodayStatsData. That method swaps the stat icons for
 * progress bars, sends one asynchronous Retrofit request, and fills the text views when a 200
 * response arrives. A 403 response opens the forbidden-access dialog, and a failed call shows a
 * snackbar whose Retry action runs the whole request again. The binding and the host activity are
 * cleared in onDestroyView and onDetach, so the callbacks check both before touching any view.
 */
package com.pelnono.keepsales.mobile.app.fragment.transaction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.FragmentTransactionStatsBinding;
import com.pelnono.keepsales.mobile.app.response.TodaySalesResponse;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.MessageFormat;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows today's sales totals for the user's company, with one progress bar per stat while loading.
 */
public class TransactionStatsFragment extends Fragment {
    /**
     * "TransactionStatsFragment" has 24 characters, and substring(0, 23) keeps 23, the Android log
     * tag limit. A class name shorter than 23 characters would throw here when the class loads.
     */
    private static final String TAG = TransactionStatsFragment.class.getSimpleName().substring(0, 23);

    /**
     * View binding for the inflated layout. It is non-null only between onCreateView and
     * onDestroyView.
     */
    private FragmentTransactionStatsBinding bi;
    /**
     * Host activity, set in onAttach and cleared in onDetach. It is used as the context for
     * preferences, dialogs and string lookups.
     */
    private TodaySalesActivity mApplicationContext;
    private String mCurrencySymbol, mToken;
    /**
     * Header map sent with the stats request, holding only the authorization entry built in init.
     */
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    /**
     * Read from preferences in init.
     */
    private boolean isOffline;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a TodaySalesActivity; any other activity throws ClassCastException
        // here.
        mApplicationContext = (TodaySalesActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        bi = FragmentTransactionStatsBinding.inflate(inflater, container, false);
        return bi.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init has to run after the view is created, because getTodayStatsData shows the progress
        // bars through the binding straight away.
        init();
    }

    private void init(){
        isOffline = SharedPrefManager.getInstance(mApplicationContext).isOffline();
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mApplicationContext).getUserToken();
        mHeader = new HashMap<>();
        // The value is the token with " Bearer " in front, leading space included, e.g. token
        // "abc" gives " Bearer abc".
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyCurrency();

        // The stats are requested once per view creation; a later refresh has to call
        // getTodayStatsData again.
        getTodayStatsData();
    }

    /**
     * Swaps each of the eight stat icons for its own progress bar. The text values stay as they
     * were until a response arrives.
     */
    private void showProgressBar(){
        bi.imageViewTotalSales.setVisibility(View.GONE);
        bi.imageViewProductQty.setVisibility(View.GONE);
        bi.imageViewDiscountGiven.setVisibility(View.GONE);
        bi.imageViewCancelledSales.setVisibility(View.GONE);
        bi.imageViewMomoPayment.setVisibility(View.GONE);
        bi.imageViewCashPayment.setVisibility(View.GONE);
        bi.imageViewMomoCashPayment.setVisibility(View.GONE);
        bi.imageViewCardPayment.setVisibility(View.GONE);

        // The progress bars appear in the places of the icons hidden above, one for each of the
        // eight stats.
        bi.progressBarTotalSales.setVisibility(View.VISIBLE);
        bi.progressBarProductQty.setVisibility(View.VISIBLE);
        bi.progressBarDiscountGiven.setVisibility(View.VISIBLE);
        bi.progressBarCancelledSales.setVisibility(View.VISIBLE);
        bi.progressBarCashPayment.setVisibility(View.VISIBLE);
        bi.progressBarMomoPayment.setVisibility(View.VISIBLE);
        bi.progressBarMomoCashPayment.setVisibility(View.VISIBLE);
        bi.progressBarCardPayment.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showProgressBar exactly: all eight icons become visible again and all eight
     * progress bars are removed from the layout.
     */
    private void hideProgressBar() {
        bi.imageViewTotalSales.setVisibility(View.VISIBLE);
        bi.imageViewProductQty.setVisibility(View.VISIBLE);
        bi.imageViewDiscountGiven.setVisibility(View.VISIBLE);
        bi.imageViewCancelledSales.setVisibility(View.VISIBLE);
        bi.imageViewMomoPayment.setVisibility(View.VISIBLE);
        bi.imageViewCashPayment.setVisibility(View.VISIBLE);
        bi.imageViewMomoCashPayment.setVisibility(View.VISIBLE);
        bi.imageViewCardPayment.setVisibility(View.VISIBLE);

        bi.progressBarTotalSales.setVisibility(View.GONE);
        bi.progressBarProductQty.setVisibility(View.GONE);
        bi.progressBarDiscountGiven.setVisibility(View.GONE);
        bi.progressBarCancelledSales.setVisibility(View.GONE);
        bi.progressBarCashPayment.setVisibility(View.GONE);
        bi.progressBarMomoPayment.setVisibility(View.GONE);
        bi.progressBarMomoCashPayment.setVisibility(View.GONE);
        bi.progressBarCardPayment.setVisibility(View.GONE);
    }

    /**
     * Fetches today's totals. The amount fields get the currency symbol with no space before the
     * value, e.g. "$" and "120.50" become "$120.50". Counts are set without a symbol.
     */
    public void getTodayStatsData() {
        // The progress bars are shown before the request is sent, so they stay visible until one
        // of the callbacks hides them.
        showProgressBar();
        Call<TodaySalesResponse> call = RetrofitClient.getInstance().getApi()
                .getTodayTotalSalesStats(mHeader, mCompanyId);

        // The request runs in the background, and Retrofit on Android delivers both callbacks on
        // the main thread, so they may update views directly.
        call.enqueue(new Callback<TodaySalesResponse>() {
            @Override
            public void onResponse(Call<TodaySalesResponse> call, Response<TodaySalesResponse> response) {
                // The response can arrive after the view was destroyed or the fragment was
                // detached; returning here keeps the callback from using a null binding or
                // activity.
                if (bi == null || mApplicationContext == null) return;
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // MessageFormat formats a numeric argument with locale grouping
                            // separators but inserts a string argument as it is, so the amount
                            // shown depends on the type the response getter returns.
                            bi.totalSalesTV.setText(MessageFormat.format("{0}{1}", mCurrencySymbol, response.body().getTotal_sales_amount_for_today()));
                            // The four count fields get no currency symbol.
                            bi.totalQuantitySoldTV.setText(response.body().getTotal_number_of_items_sold_today());
                            bi.totalTransactionsTV.setText(response.body().getTotal_transactions_count_today());
                            bi.totalCustomersTV.setText(response.body().getTotal_customers_for_today());
                            bi.totalDiscountGivenTV.setText(MessageFormat.format("{0}{1}", mCurrencySymbol, response.body().getTotal_discounts_for_today()));
                            bi.totalCancelledSalesTV.setText(MessageFormat.format("{0}{1}", mCurrencySymbol, response.body().getTotal_cancelled_for_today()));
                            bi.totalCashPaymentTV.setText(MessageFormat.format("{0}{1}", mCurrencySymbol, response.body().getTotal_cash_payments_for_today()));
                            bi.totalMomoPaymentTV.setText(MessageFormat.format("{0}{1}", mCurrencySymbol, response.body().getTotal_momo_payments_for_today()));
                            bi.totalMomoCashPaymentTV.setText(MessageFormat.format("{0}{1}", mCurrencySymbol, response.body().getTotal_momo_plus_cash_payments_for_today()));
                            bi.totalCardPaymentTV.setText(MessageFormat.format("{0}{1}", mCurrencySymbol, response.body().getTotal_card_payments_for_today()));
                            bi.totalBankDepositsTV.setText(MessageFormat.format("{0}{1}", mCurrencySymbol, response.body().getTotal_bank_deposits_for_today()));
                        }
                    }
                } else if (response.code() == 403) {
                    // The dialog is skipped while the activity is finishing, since it cannot be
                    // shown on a closing window.
                    if (!mApplicationContext.isFinishing()) {
                        ForbiddenAccessDialog dialog = new ForbiddenAccessDialog(mApplicationContext);
                        dialog.showDialog();
                    }
                }
                // Progress bars are hidden for every status code, including 403 and unexpected
                // ones.
                hideProgressBar();
            }

            @Override
            public void onFailure(Call<TodaySalesResponse> call, Throwable t) {
                // Same guard as in onResponse, for failures that arrive after the view is gone.
                if (bi == null || mApplicationContext == null) return;
                // The bars are hidden before the snackbar is shown, so the icons return even if
                // the user never taps Retry.
                hideProgressBar();
                // SocketTimeoutException is a subclass of IOException, so it must be checked first
                // or timeouts would get the general network message. Every branch offers a Retry
                // action that calls this method again.
                if (t instanceof SocketTimeoutException) {
                    // When connection times out
                    Snackbar.make(bi.parentLayout, getString(R.string.error_connection_timeout), Snackbar.LENGTH_INDEFINITE).setAction(
                            getString(R.string.text_retry), view -> getTodayStatsData()
                    ).show();
                } else if (t instanceof IOException) {
                    // when network call fails
                    Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(
                            getString(R.string.text_retry), view -> getTodayStatsData()
                    ).show();
                } else {
                    // other error
                    Snackbar.make(bi.parentLayout, t.toString(), Snackbar.LENGTH_INDEFINITE).setAction(
                            getString(R.string.text_retry), view -> getTodayStatsData()
                    ).show();
                }
            }
        });
    }

    // removes the first comma from the amount
    private String extractRealValue(String amount) {
        String subString;
        // Only the first comma is removed, e.g. "1,234,567" becomes "1234,567". A null amount
        // throws here.
        if (amount.contains(",")){
            // indexOf gives the first comma, e.g. position 1 in "1,234"; the two substrings around
            // it are joined, which drops only that character.
            int pos = amount.indexOf(",");
            subString = amount.substring(0, pos) + amount.substring(pos + 1);
        } else {
            subString = amount;
        }
        return subString;
    }

    @Override
    public void onDestroyView() {
        // super runs before the binding is cleared, so the view is still reachable while the base
        // class tears it down.
        super.onDestroyView();
        // The binding belongs to the destroyed view and must not be used after this point.
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the activity reference keeps the fragment from holding on to the activity, and
        // the callbacks check it for null.
        mApplicationContext = null;
    }
}
