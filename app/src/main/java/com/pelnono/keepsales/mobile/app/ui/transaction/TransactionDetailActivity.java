package com.pelnono.keepsales.mobile.app.ui.transaction;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityTransactionDetailBinding;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.TransactionDetailResponse;
import com.pelnono.keepsales.mobile.app.room.DatabaseClient;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one transaction, read from the local database when opened from the offline page and from
 * the server otherwise.
 */
public class TransactionDetailActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "TransactionDetailActivi";
    private AppCompatTextView mToolbarTitle;
    private Toolbar mToolbar;
    private ActivityTransactionDetailBinding binding;
    private long mTransactionId;
    private CustomLoader mCustomLoader;
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;
    private String mCurrencySymbol;
    private boolean isFromOfflinePage;
    private boolean isOffline;
    private ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mCurrencySymbol = SharedPrefManager.getInstance(this).getUserCompanyCurrency();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        // Every request sends this header. Its value is " Bearer " plus the stored token, so token
        // abc gives " Bearer abc".
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mToolbar = findViewById(R.id.mToolbar);
        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.title_account_details));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(view -> finish());

        mCustomLoader = new CustomLoader(this);

        binding.mMainFAB.setOnClickListener(this);
        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // BottomNavigationView checks its first item by default. Making that item non-checkable
        // keeps it from appearing selected on this screen.
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);

        getDataFromIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mMainFAB) {
            // Opened on top without finishing, so back returns to this detail screen. The
            // bottom-navigation entry for the same screen finishes this one.
            startActivity(new Intent(this, NewTransactionActivity.class));
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_home) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (itemId == R.id.menu_all_product) {
            startActivity(new Intent(this, ProductListActivity.class));
            finish();
        } else if (itemId == R.id.menu_today_sales) {
            // Offline, the offline list opens on top and this screen stays. Online, the online
            // list replaces this screen.
            if (isOffline) {
                startActivity(new Intent(this, TodaySalesOfflineActivity.class));
            } else {
                startActivity(new Intent(this, TodaySalesActivity.class));
                finish();
            }
        } else if (itemId == R.id.menu_new_transaction) {
            startActivity(new Intent(this, NewTransactionActivity.class));
            finish();
        }
        return true;
    }

    /**
     * Without extras nothing is loaded and the views keep their layout defaults. The is-from flag
     * defaults to false, so a caller that omits it gets the server path.
     */
    private void getDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTransactionId = bundle.getLong(getString(R.string.key_trans_id), -1);
            isFromOfflinePage = bundle.getBoolean(getString(R.string.key_is_from), false);
            if (!isFromOfflinePage) {
                if (mTransactionId != 0) {
                    getTransactionDetailById(mTransactionId);
                }
            } else {
                getAllTransactions(mTransactionId);
            }
        }
    }

    public void getAllTransactions(long transId) {
        // The query runs in doInBackground, off the main thread. onPostExecute runs on the main
        // thread, which is where the views are filled. transId is captured from the enclosing
        // method.
        class GetOfflineTransactions extends AsyncTask<Void, Void, List<Transaction>> {

            @Override
            protected List<Transaction> doInBackground(Void... voids) {
                List<Transaction> transactions = DatabaseClient.getInstance(getApplicationContext())
                        .getAppDatabase().transactionDao().getAllTransactions();
                return transactions;
            }

            @Override
            protected void onPostExecute(List<Transaction> transactions) {
                super.onPostExecute(transactions);
                if (binding != null) {
                    getOfflineTransactionDetailById(transId, transactions);
                }
            }
        }

        GetOfflineTransactions getOfflineTransactions = new GetOfflineTransactions();
        getOfflineTransactions.execute();
    }

    /**
     * Linear scan on transaction_db_id. With no match the views stay as they were. If several rows
     * match, each one rewrites the views and the last one wins.
     */
    private void getOfflineTransactionDetailById(long transId, List<Transaction> transactions) {
        for (Transaction trans : transactions) {
            if (transId == trans.getTransaction_db_id()) {
                binding.mTVTransID.setText(trans.getTransaction_generated_id());
                if (trans.getCustomer_name() == null) {
                    binding.mTVCustomerName.setText(R.string.text_not_applicable);
                } else {
                    binding.mTVCustomerName.setText(trans.getCustomer_name());
                }
                if (trans.getCustomer_phone() == null) {
                    binding.mTVCustomerPhone.setText(R.string.text_not_applicable);
                } else {
                    binding.mTVCustomerPhone.setText(trans.getCustomer_phone());
                }
                // getPayment_method must be non-null here. toUpperCase turns "cash" into "CASH".
                binding.mTVPaymentMethod.setText(trans.getPayment_method().toUpperCase());
                binding.mTVCreatedBy.setText(trans.getCreated_by());
                binding.mTVProductName.setText(trans.getName_of_product_purchased());
                binding.mTVBatchNumber.setText(trans.getProduct_batch_number());
                // Amounts are shown as the currency symbol followed by the stored text, so "$" and
                // "12.50" give "$12.50".
                binding.mTVSellingPrice.setText(mCurrencySymbol + trans.getSelling_price_at_time_of_purchase_without_currency());
                binding.mTVCostPrice.setText(mCurrencySymbol + trans.getCost_price_at_time_of_purchase());
                binding.mTVTotalAmount.setText(mCurrencySymbol + trans.getTotal_amount());
                // Null or empty margins show the not-applicable text instead of a bare currency
                // symbol or percent sign.
                if (trans.getMargin_value() != null && !trans.getMargin_value().isEmpty()) {
                    binding.mTVMarginValue.setText(mCurrencySymbol + trans.getMargin_value());
                } else {
                    binding.mTVMarginValue.setText(R.string.text_not_applicable);
                }
                if (trans.getMargin_percentage() != null && !trans.getMargin_percentage().isEmpty()) {
                    // A stored "15" is shown as "15%".
                    binding.mTVMarginPercentage.setText(trans.getMargin_percentage() + "%");
                } else {
                    binding.mTVMarginPercentage.setText(R.string.text_not_applicable);
                }
                binding.mTVQuantity.setText(trans.getQuantity_purchased());
                binding.mTVDiscount.setText(mCurrencySymbol + trans.getDiscount_value());
                binding.mTVFullDate.setText(trans.getCreated_on_full_date());
                binding.mTVTime.setText(trans.getCreated_on_exact_time());
                binding.mTVStatus.setText(trans.getStatus());
                // Empty notes count as missing here. The server path below tests only for null and
                // shows the not-applicable text instead of the no-notes text.
                if (trans.getTransaction_notes() == null || trans.getTransaction_notes().isEmpty()) {
                    binding.mTVNotes.setText(R.string.text_no_notes);
                } else {
                    binding.mTVNotes.setText(trans.getTransaction_notes());
                }
            }
        }
    }

    private void getTransactionDetailById(long transactionId) {
        // The loader is shown before the call and hidden in both onResponse and onFailure, so
        // every outcome closes it.
        mCustomLoader.showDialog(getString(R.string.title_loading_data));
        Call<TransactionDetailResponse> call = RetrofitClient.getInstance().getApi()
                .getTransactionDetails(mHeader, mCompanyId, transactionId);
        call.enqueue(new Callback<TransactionDetailResponse>() {
            @Override
            public void onResponse(Call<TransactionDetailResponse> call, Response<TransactionDetailResponse> response) {
                // Only status 200 fills the views. Any other code just hides the loader and leaves
                // the screen unchanged, with no message. Server values are shown as returned,
                // without the currency prefix or percent sign used on the offline path.
                if (response.code() == 200 && binding != null) {
                    binding.mTVTransID.setText(response.body().getTransaction_details().getTransaction_generated_id());
                    binding.mTVCustomerName.setText(response.body().getTransaction_details().getCustomer_name());
                    binding.mTVCustomerPhone.setText(response.body().getTransaction_details().getCustomer_phone());
                    binding.mTVPaymentMethod.setText(response.body().getTransaction_details().getPayment_method());
                    binding.mTVCreatedBy.setText(response.body().getTransaction_details().getCreated_by());
                    binding.mTVProductName.setText(response.body().getTransaction_details().getName_of_product_purchased());
                    binding.mTVBatchNumber.setText(response.body().getTransaction_details().getProduct_batch_number());
                    binding.mTVSellingPrice.setText(response.body().getTransaction_details().getSelling_price_at_time_of_purchase());
                    binding.mTVCostPrice.setText(response.body().getTransaction_details().getCost_price_at_time_of_purchase());
                    binding.mTVTotalAmount.setText(response.body().getTransaction_details().getTotal_amount());
                    binding.mTVMarginValue.setText(response.body().getTransaction_details().getMargin_value());
                    binding.mTVMarginPercentage.setText(response.body().getTransaction_details().getMargin_percentage());
                    binding.mTVQuantity.setText(response.body().getTransaction_details().getQuantity_purchased());
                    binding.mTVDiscount.setText(response.body().getTransaction_details().getDiscount_value());
                    binding.mTVFullDate.setText(response.body().getTransaction_details().getCreated_on_full_date());
                    binding.mTVTime.setText(response.body().getTransaction_details().getCreated_on_exact_time());
                    binding.mTVStatus.setText(response.body().getTransaction_details().getStatus());
                    if (response.body().getTransaction_details().getTransaction_notes() == null) {
                        binding.mTVNotes.setText(R.string.text_not_applicable);
                    } else {
                        binding.mTVNotes.setText(response.body().getTransaction_details().getTransaction_notes());
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<TransactionDetailResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                if (binding == null) {
                    return;
                }
                // The snackbar stays until dismissed. Retry re-issues the same request with the
                // same id and shows the loader again.
                Snackbar.make(binding.mParentLayout, getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), v -> getTransactionDetailById(transactionId)).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is released here, so view access through it only works between onCreate and
        // onDestroy.
        binding = null;
    }
}
