/*
 * Shows one web page, chosen by the launching intent's extras, inside an embedded WebView. The
 * toolbar title matches whichever extra was supplied, and a swipe-to-refresh spinner follows page
 * loading. onCreate inflates the binding and calls init, which builds the auth header, wires the
 * toolbar and refresh listener, then calls checkIncomingIntentData to pick a URL for setUpWebView.
 * For a payment URL it also starts, after a delay, a once-per-second poll of the payment
 * verification endpoint that runs until the server answers success or failure or a request fails.
 * A final payment outcome is returned to the caller as an activity result, and finish stops the
 * poll.
 */
package com.pelnono.keepsales.mobile.app.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityWebviewBinding;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewActivity extends AppCompatActivity {
    private static final String TAG = "WebViewActivity";
    private ActivityWebviewBinding binding;
    /**
     * Registered in onStart and unregistered in onStop, so it only gets connectivity broadcasts
     * while the screen is visible.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    /**
     * Static, so shared by every instance of this activity; init overwrites it, and mHeader below,
     * each time a screen is created.
     */
    private static String mToken;
    private ConstraintLayout mParentLayout;
    private static HashMap<String, String> mHeader;
    /**
     * Built on the thread that constructs the activity, the main thread, so polling ticks and
     * their Snackbar updates run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Polling tick assigned in checkIfPaymentIsSuccessful; stopRunnable removes it from mHandler's
     * queue.
     */
    private Runnable mRunnable;
    /**
     * Set true by a final server answer, an error or finish; each tick checks it before scheduling
     * the next one.
     */
    private boolean isStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        init();
    }

    /**
     * Init Widgets
     */
    private void init(){
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader = new HashMap<>();
        // Header map sent with every verification request; the value is the stored user token with
        // the Bearer scheme in front.
        mHeader.put(getString(R.string.key_authorization), " Bearer " +mToken);
        mParentLayout = findViewById(R.id.parentLayout);

        binding.toolbarLayout.mToolbar.setTitle("");
        setSupportActionBar(binding.toolbarLayout.mToolbar);
        binding.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // Goes through the overridden finish below, which also stops payment polling.
        binding.toolbarLayout.mToolbar.setNavigationOnClickListener(view -> finish());

        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.niceDark,
                R.color.dark_yellow,
                R.color.colorAccent);
        // Pull-to-refresh re-reads the same extras and reloads the page; for a payment URL it also
        // schedules another delayed payment check.
        binding.refreshLayout.setOnRefreshListener(this::checkIncomingIntentData);
        checkIncomingIntentData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must stay paired with unregisterReceiver in onStop, since unregistering a receiver that
        // is not registered throws.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    /**
     * Toolbar title
     */
    private void setToolbarBarTitle(String title){
        binding.toolbarLayout.mToolbarTitle.setText(title);
    }

    /**
     * Get Intent Data
     */
    private void checkIncomingIntentData(){
        // Extras of the launching intent; passPaymentResultBack later reuses this same intent to
        // carry the result.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){

            // Each key is tested on its own rather than with else-if, so when several are present
            // each loads in turn and the last match in this order decides the page and the title.
            if (bundle.getString(getString(R.string.key_password))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_password)));
                setToolbarBarTitle(getString(R.string.title_forgot_password));
            }

            if (bundle.getString(getString(R.string.key_payment_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_payment_url)));
                setToolbarBarTitle(getString(R.string.menu_momo_payment));
                // Polling starts 30000 ms (30 s) after the payment page loads, and the token extra
                // is read when that delay ends. This uses a new Handler rather than mHandler, so
                // stopRunnable does not cancel the delayed start.
                new Handler().postDelayed(() -> checkIfPaymentIsSuccessful(bundle.getString(getString(R.string.key_payment_token))), 30000);

            }

            if (bundle.getString(getString(R.string.key_blog_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_blog_url)));
                setToolbarBarTitle(getString(R.string.menu_blog));
            }

            if (bundle.getString(getString(R.string.key_pricing_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_pricing_url)));
                setToolbarBarTitle(getString(R.string.menu_pricing_text));
            }

            if (bundle.getString(getString(R.string.key_web_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_web_url)));
                setToolbarBarTitle(getString(R.string.text_bulk_sms_marketing));
            }

            if (bundle.getString(getString(R.string.key_web_login_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_web_login_url)));
                setToolbarBarTitle(getString(R.string.text_setup_payments));
            }

            if (bundle.getString(getString(R.string.key_store_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_store_url)));
                setToolbarBarTitle(getString(R.string.text_manage_store));
            }

            if (bundle.getString(getString(R.string.key_how_to_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_how_to_url)));
                setToolbarBarTitle(getString(R.string.menu_how_tos));
            }

            if (bundle.getString(getString(R.string.key_product_manual_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_product_manual_url)));
                setToolbarBarTitle(getString(R.string.menu_product_manual));
            }

            if (bundle.getString(getString(R.string.key_live_chat_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_live_chat_url)));
                setToolbarBarTitle(getString(R.string.menu_live_chat));
            }

            if (bundle.getString(getString(R.string.key_callback_url))!=null){
                setUpWebView(bundle.getString(getString(R.string.key_callback_url)));
                setToolbarBarTitle(getString(R.string.menu_callback));
            }
        }else {
            // With no extras there is no URL to show, so the screen closes and a Snackbar reports
            // an invalid URL.
            finish();
            Snackbar.make(mParentLayout, getString(R.string.error_msg_invalid_url), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Setup Webview UI
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setUpWebView(String url) {
        binding.webView.setVisibility(View.VISIBLE);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.getSansSerifFontFamily();
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        binding.webView.loadUrl(url);
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Fires for every page start, including links followed inside the view;
                // onPageFinished clears the spinner again.
                showRefreshLayout();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView instead of another app; returning true
                // tells WebView the load was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideRefreshLayout();
                binding.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with a blank one and hides the WebView; the next page
                // that finishes loading makes it visible again.
                view.loadUrl("about:blank");
                Snackbar.make(mParentLayout, "Oops "+description, Snackbar.LENGTH_LONG).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
                binding.webView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such pages are not shown.
                handler.cancel();
            }
        });

    }

    /**
     * Check Payment Status
     * @param token
     */

    private void checkIfPaymentIsSuccessful(String token) {
        showSnackBar(getString(R.string.title_awaiting_approval));
        // Each tick sends one verification request and, unless isStop is already true, reschedules
        // itself 1000 ms later. The request is asynchronous, so the next tick is usually queued
        // before the answer arrives; a final answer ends the loop by removing that queued tick
        // through stopRunnable.
        mRunnable = () -> {
                //Show server result
                verifyInAppPaymentStatus(token);
                //stop if success/failed other wise continue polling server after 1 second
           if(!isStop) mHandler.postDelayed(mRunnable, 1000);
        };
        mHandler.postDelayed(mRunnable, 0);
    }

    /**
     * Verify In App Payment Status
     */

    private void verifyInAppPaymentStatus(String token){
        Call<MessageResponse> call = RetrofitClient
                .getInstance().getApi().verifyInAppPayment(mHeader, token);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only a 200 with a body counts as a status answer; everything else goes to the
                // error branch.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // Messages other than the three cases below match nothing, so isStop stays as
                    // it is and polling continues.
                    switch (response.body().getMessage()) {
                        case "success":
                            showSnackBar(getString(R.string.success_response));
                            // passPaymentResultBack calls finish, which also sets isStop and
                            // removes the tick, so polling stops by either route.
                            passPaymentResultBack("success");
                            isStop = true;
                            stopRunnable();
                            break;
                        case "pending":
                            //keep polling the status
                            isStop = false;
                            break;
                        case "failed":
                            passPaymentResultBack("failed");
                            isStop = true;
                            stopRunnable();
                            break;
                    }
                }else{
                    Gson gson = new Gson();
                    // The error body is read as the same MessageResponse shape so the server's
                    // message can be shown before polling stops.
                    MessageResponse err = gson.fromJson(response.errorBody().charStream(), MessageResponse.class);
                    Snackbar.make(binding.parentLayout, err.getMessage(), Snackbar.LENGTH_LONG).show();
                    isStop = true;
                    stopRunnable();
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // Network or conversion failure: the indefinite Snackbar's Retry action restarts
                // polling through checkIfPaymentIsSuccessful, without the 30 s wait.
                Snackbar.make(binding.parentLayout, "Error: "+t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.text_retry, view -> checkIfPaymentIsSuccessful(token))
                        .show();
                isStop = true;
                stopRunnable();
            }
        });
    }

    private void showSnackBar(String msg){
        // Indefinite length, so the message stays until another Snackbar replaces it or it is
        // dismissed.
        Snackbar.make(binding.parentLayout, msg, Snackbar.LENGTH_INDEFINITE).show();
    }

    /**
     * Return payment result to the previous page
     */
    private void passPaymentResultBack(String response) {
        //Return payment response back
        Intent intent = getIntent();
        // Stored under the key_response resource key as "success" or "failed", alongside the
        // intent's original extras.
        intent.putExtra(getString(R.string.key_response), response);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Stop Handler
     */
    public void stopRunnable() {
        // Removes only queued ticks; a request already sent still delivers its callback.
        mHandler.removeCallbacks(mRunnable);
    }


    /**
     * Show Loading Layout
     */
    private void showRefreshLayout(){
        // Changes the spinner only when its state differs, so repeated page starts leave it
        // running.
        if (!binding.refreshLayout.isRefreshing()){
            binding.refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Hide Loading Layout
     */

    private void hideRefreshLayout(){
        if (binding.refreshLayout.isRefreshing()){
            binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void finish() {
        // Toolbar arrow, payment result and missing extras all reach this method, so no further
        // tick is scheduled once the screen closes.
        super.finish();
        //Stop polling if user is using back behaviour
        isStop = true;
        stopRunnable();
    }

    /**
     * Navigate back web history
     */
    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's page history; only on the first page does default
        // handling close the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


}
