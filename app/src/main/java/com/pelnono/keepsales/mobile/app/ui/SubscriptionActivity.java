/*
 * Shows the company's subscription status card and lets the user pay by mobile money, either with
 * a direct payment request followed by status polling or through a hosted payment page opened in
 * WebViewActivity. onCreate builds the toolbar, bottom navigation, shared progress dialog, auth
 * header and spinners through initViews, then loads the card with getSubscriptionManagementInfo.
 * The pay button runs validateFields, which turns the form into API codes for makePayment. A
 * successful request there starts a Handler runnable that calls checkTransactionStatus every 3
 * seconds until isStop is set by a final status, an error reply, cancelling the dialog or finish.
 * The other payment button goes through initiateInAppPayment and onActivityResult, which reload
 * the card once the page returns. One ProgressDialog serves every network call, and each call sets
 * its own title before showing it.
 */
package com.pelnono.keepsales.mobile.app.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.CustomSpinnerAdapterEnable;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.CustomSpinnerAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.constant.AppConstants;
import com.pelnono.keepsales.mobile.app.databinding.ActivitySubscriptionBinding;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.PaymentResponse;
import com.pelnono.keepsales.mobile.app.response.SubscriptionInfoResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.support.SupportActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.ui.web.WebViewActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the buttons and its own bottom-navigation listener, so both
 * callbacks dispatch on view or menu item ids.
 */
public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "BillingActivity";
    /**
     * Request code given to startActivityForResult for the hosted payment page; onActivityResult
     * acts only on results carrying this code.
     */
    private static final int REQUEST_HOSTED_PAYMENT = 116;
    /**
     * Registered in onStart and unregistered in onStop, so it receives connectivity broadcasts
     * only while the screen is visible.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    private ActivitySubscriptionBinding binding;
    private boolean isOffline;
    private ArrayList<String> mAccountTypeList;
    private ArrayList<String> mBillingDurationList;
    private CustomSpinnerAdapter mAccountTypeSpinnerAdapter;
    private CustomSpinnerAdapterEnable mBillingSpinnerAdapter;
    /**
     * These are static, so the header, token and company id are shared by every instance of this
     * activity; each initViews call overwrites them with the values currently in
     * SharedPrefManager.
     */
    private static HashMap<String, String> mHeader;
    private static String mToken;
    private static int mCompanyId, mCategoryId;
    /**
     * One dialog is used for loading, payment and polling; callers change its title before showing
     * it, and cancelling it stops polling through the listener set in initViews.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Polling task built in makePayment once a payment request succeeds; each successful request
     * replaces it, and stopRunnable removes whichever instance is current.
     */
    private Runnable mRunnable;
    private int counter = 0;
    /**
     * drawable, buttonBgDrawable, title and message are temporaries that checkTransactionStatus
     * fills just before passing them to createSuccessDialog.
     */
    private int drawable = 0;
    private int buttonBgDrawable = 0;
    private int color = 0;
    private String title = "";
    private String message = "";
    /**
     * Ends polling when true, because the runnable reposts itself only while this is false; this
     * class only ever sets it to true.
     */
    private boolean isStop = false;
    /**
     * Created on the thread that constructs the activity, so posted polling runs execute on the
     * main thread, where the dialog and views may be touched.
     */
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view is reached through this binding, so it must be assigned before initViews
        // runs.
        binding = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initViews();
    }

    private void initViews() {
        // Read once here; it decides which today-sales screen the bottom navigation opens.
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        // Initialize App toolbar
        binding.mToolbarLayout.mToolbar.setTitle("");
        binding.mToolbarLayout.mToolbarTitle.setText(getString(R.string.title_billing));
        setSupportActionBar(binding.mToolbarLayout.mToolbar);
        binding.mToolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow goes through the overridden finish, which also stops any polling.
        binding.mToolbarLayout.mToolbar.setNavigationOnClickListener((v) -> finish());

        // Initialize bottom navigation
        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // Makes the first menu item uncheckable, so it is never drawn as the selected item.
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);

        binding.mPayButton.setOnClickListener(this);
        binding.mTVContactUs.setOnClickListener(this);
        binding.mMakePaymentButton.setOnClickListener(this);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(null);
        mProgressDialog.setMessage(getString(R.string.text_please_wait));
        // A tap outside cancels the dialog and fires the listener below, which sets isStop before
        // removing callbacks so a run already executing does not repost itself.
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setOnCancelListener(dialogInterface -> {
            mProgressDialog.dismiss();
            if (mHandler != null) {
                isStop = true;
                stopRunnable();
            }
        });

        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();

        // Initialize headers with bearer token
        mHeader = new HashMap<>();
        // Every API call in this class sends this map as its request headers, holding the stored
        // token after the Bearer scheme word.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        // Initialize account type spinner
        mAccountTypeList = new ArrayList<>(Arrays.asList(AppConstants.ACCOUNT_TYPE_LIST));
        mAccountTypeSpinnerAdapter = new CustomSpinnerAdapter(
                this, R.layout.spinner_item, mAccountTypeList);
        mAccountTypeSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.mSpinnerAccountType.setAdapter(mAccountTypeSpinnerAdapter);

        // Initialize billing duration spinner
        mBillingDurationList = new ArrayList<>(Arrays.asList(AppConstants.BILLING_DURATION_LIST));
        mBillingSpinnerAdapter = new CustomSpinnerAdapterEnable(
                this, R.layout.spinner_item, mBillingDurationList);
        mBillingSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.mSpinnerDuration.setAdapter(mBillingSpinnerAdapter);

        // Spinner item selected listener
        binding.mSpinnerAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The voucher field shows only when the selected label equals the
                // account_type_vodafone resource text; validateFields demands a voucher under the
                // same test, so the label in AppConstants and that resource must match exactly.
                if (mAccountTypeList.get(position).equals(getString(R.string.account_type_vodafone)))
                    binding.mVodafoneVoucherLayout.setVisibility(View.VISIBLE);
                else
                    binding.mVodafoneVoucherLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        decorateContactUsText();
        openSupportPage();

        // Loads the status card right away; the progress dialog stays up until a response arrives.
        getSubscriptionManagementInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();

        /*
            Initialize and add intent filter to listen to
            network connection status changed action
        */
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // onStop unregisters this receiver, which only works because it was registered here on
        // every start.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stop listening to network connection status changes
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // The pay button validates the form before calling the API, while the make-payment button
        // calls the API with no validation.
        switch (v.getId()) {
            case R.id.mPayButton:
                validateFields();
                break;

            case R.id.mTVContactUs:
                startWhatsappIntent();
                break;

            case R.id.mMakePaymentButton:
                initiateInAppPayment();
                break;
        }
    }

    /**
     * Opens the fixed hosted payment page with the token of a new in-app payment, which the page
     * polls with. It skips validateFields; the account number, if any, gets the payment link.
     */
    private void initiateInAppPayment() {
        mProgressDialog.setTitle(getString(R.string.title_processing_payment));
        mProgressDialog.show();

        // The amount string "259" sent here is the same literal shown as the per-month rate in
        // getSubscriptionManagementInfo.
        RetrofitClient.getInstance().getApi().initiateInAppPayment(mHeader, mCompanyId,
                getString(R.string.payment_method_momo).toLowerCase(), "259",
                binding.mEditTextAccountNumber.getText().toString().trim())
                .enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        mProgressDialog.dismiss();
                        // Only an HTTP 200 with a body counts as success; every other reply is
                        // parsed from the error body as a MessageResponse and its message shown in
                        // a Snackbar.
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                            Intent intent = new Intent(SubscriptionActivity.this, WebViewActivity.class);
                            intent.putExtra(getString(R.string.key_payment_url), "https://flutterwave.com/pay/examplestore");
                            intent.putExtra(getString(R.string.key_payment_token), response.body().getPayment_token());
                            // The request code lets onActivityResult pick this page's result out
                            // from other started activities.
                            startActivityForResult(intent, REQUEST_HOSTED_PAYMENT);
                        } else {
                            MessageResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                            Snackbar.make(binding.mParentLayout, errorResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                        mProgressDialog.dismiss();
                        Snackbar.make(binding.mParentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The hosted page returns "success" or "failed" under key_response; either is shown as the
     * mobile-money result is, and the status card is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HOSTED_PAYMENT && resultCode == RESULT_OK && data != null) {
            if ("success".equals(data.getStringExtra(getString(R.string.key_response)))) {
                // Stores status 1 locally, the same value the polling success path saves from the
                // server's transaction status.
                SharedPrefManager.getInstance(this).saveSubscriptionStatus(1);
                createSuccessDialog(R.drawable.success_gif_1, R.drawable.success_button_style,
                        getString(R.string.title_payment_success), getString(R.string.msg_subscription_renewed));
            } else {
                createSuccessDialog(R.drawable.error_gif, R.drawable.red_button_style,
                        getString(R.string.title_payment_unsuccess), getString(R.string.msg_payment_error));
            }
            // Runs after either outcome so the card reflects the server's view of the
            // subscription.
            getSubscriptionManagementInfo();
        }
    }

    private void startWhatsappIntent() {
        // ACTION_VIEW on an https link lets the system choose which installed app or browser opens
        // the chat.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+233000000000"));
        startActivity(intent);
    }

    private void decorateContactUsText() {
        String question = getString(R.string.link_contact_support);
        SpannableString spannableString = new SpannableString(question);

        ClickableSpan contact_support_clicked = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SubscriptionActivity.this, SupportActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the span blue after super has applied the default link styling.
                ds.setColor(getResources().getColor(R.color.colorBlue));
            }
        };

        // The span covers characters 23 to 27, since the end index 28 is exclusive, so the
        // link_contact_support text must be at least 28 characters long or setSpan throws.
        spannableString.setSpan(contact_support_clicked, 23, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.mTVContactUs.setText(spannableString);
        // LinkMovementMethod routes taps on the span to its onClick; without it the span is drawn
        // but does nothing.
        binding.mTVContactUs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openSupportPage() {
        String question = getString(R.string.hint_subscription_support);
        SpannableString spannableString = new SpannableString(question);

        ClickableSpan contact_support_clicked = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SubscriptionActivity.this, SupportActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorBlue));
            }
        };

        // Covers characters 120 to 123 of hint_subscription_support; that text must be at least
        // 124 characters long or setSpan throws, and the link lands on different words if the text
        // is edited or translated.
        spannableString.setSpan(contact_support_clicked, 120, 124, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.mSubscriptionHintText.setText(spannableString);
        binding.mSubscriptionHintText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void validateFields() {
        String accountNo = binding.mEditTextAccountNumber.getText().toString().trim();
        String voucherNo = binding.mEditTextVodafoneVoucherCode.getText().toString().trim();
        // Both branches yield the trimmed text, so a coupon of only spaces becomes an empty string
        // and any other entry is sent trimmed.
        String couponCode = TextUtils.isEmpty(binding.mEditTextCouponCode.getText().toString().trim()) ? "" :
                binding.mEditTextCouponCode.getText().toString().trim();
        // getSelectedItem returns the label text, and the switches below compare against these
        // exact labels.
        String accountType = binding.mSpinnerAccountType.getSelectedItem().toString();
        String billingDuration = binding.mSpinnerDuration.getSelectedItem().toString();

        // Checks stop at the first failure: the field shakes, shows the error and takes focus, and
        // no request is sent.
        if (TextUtils.isEmpty(accountNo)) {
            YoYo.with(Techniques.Shake).playOn(binding.mEditTextAccountNumber);
            binding.mEditTextAccountNumber.setError(getString(R.string.error_invalid_phone));
            binding.mEditTextAccountNumber.requestFocus();
            return;
        }

        // A voucher is required only for that one account type; for the others an empty or typed
        // voucher is passed on unchecked.
        if (accountType.equals(getString(R.string.account_type_vodafone)) && TextUtils.isEmpty(voucherNo)) {
            YoYo.with(Techniques.Shake).playOn(binding.mEditTextVodafoneVoucherCode);
            binding.mEditTextVodafoneVoucherCode.setError(getString(R.string.error_voucher_code));
            binding.mEditTextVodafoneVoucherCode.requestFocus();
            return;
        }

        // Lifetime sends a duration of "60", any other choice sends an empty duration
        String duration = "";
        switch (billingDuration) {
            case "Lifetime(Pay Once, Use Forever)":
                duration = "60";
                break;
        }

        // Set account type code
        String accountTypeCode = "";
        // Maps each of the three display labels to its lowercase API code; a label not listed
        // leaves the code as an empty string.
        switch (accountType) {
            case "Vodafone":
                accountTypeCode = "vodafone";
                break;
            case "MTN":
                accountTypeCode = "mtn";
                break;
            case "Airtel/Tigo":
                accountTypeCode = "airteltigo";
                break;
        }

        // The voucher travels as the otp argument and the duration as numberOfMonths.
        makePayment(accountTypeCode, accountNo, voucherNo, couponCode, duration);
    }

    private void makePayment(String accountType, String accountNo,
                             String otp, String couponCode, String numberOfMonths) {
        mProgressDialog.setTitle(getString(R.string.title_processing_payment));
        mProgressDialog.show();

        RetrofitClient.getInstance().getApi().initiatePayment(
                mHeader, mCompanyId, accountType, accountNo, otp, couponCode, numberOfMonths)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        // On success the dialog stays open and the polling runnable takes over;
                        // only the error and failure paths dismiss it here.
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {

                            // Get transaction id and submit for status check
                            mRunnable = new Runnable() {
                                // Each run enqueues a status request and reposts itself at once
                                // without waiting for the reply, so a reply slower than 3 seconds
                                // lets several requests overlap; all of them use the transaction
                                // id captured from this first response.
                                @Override
                                public void run() {
                                    // checkTransactionStatus() method gets called every 3 seconds as part of loop
                                    checkTransactionStatus(response.body().getTransaction_id());

                                    // Once isStop is set the runnable is no longer rescheduled
                                    if (!isStop) {
                                        mHandler.postDelayed(mRunnable, 3000);
                                    }
                                }
                            };

                            // Trigger handler with a 0 delay for first execution and thereafter
                            // it triggers itself with a delay of 3 sec
                            mHandler.postDelayed(mRunnable, 0);

                        } else {
                            mProgressDialog.dismiss();
                            // Convert error JSON message to MessageResponse object
                            MessageResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                            Snackbar.make(binding.mParentLayout, errorResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        mProgressDialog.dismiss();
                        // The retry action calls makePayment again with the same arguments, which
                        // sends a new payment request.
                        Snackbar.make(binding.mParentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                makePayment(accountType, accountNo, otp, couponCode, numberOfMonths);
                            }
                        }).show();
                    }
                });
    }

    private void checkTransactionStatus(String transactionId) {
        // Every poll sets the waiting title and shows the dialog, which also reopens it after an
        // earlier failure dismissed it.
        mProgressDialog.setTitle(getString(R.string.title_awaiting_approval));
        mProgressDialog.show();

        RetrofitClient.getInstance().getApi()
                .checkTransactionStatus(mHeader, transactionId)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {


                            // A value outside 0 to 3 matches no case, so nothing happens and
                            // polling simply continues on the next run.
                            switch (response.body().getTransaction_status()) {
                                case 0:
                                    // Keep the progress dialog showing while polling continues
                                    if (mProgressDialog.isShowing() || !mProgressDialog.isShowing()) {
                                        mProgressDialog.show();
                                    }

                                    break;
                                case 1:  // 1 means success
                                    mProgressDialog.dismiss();
                                    // Saves the transaction status itself, which is 1 in this
                                    // branch.
                                    SharedPrefManager.getInstance(SubscriptionActivity.this)
                                            .saveSubscriptionStatus(response.body().getTransaction_status());
                                    title = getString(R.string.title_payment_success);
                                    message = getString(R.string.msg_subscription_renewed);
                                    drawable = R.drawable.success_gif_1;
                                    buttonBgDrawable = R.drawable.success_button_style;
                                    createSuccessDialog(drawable, buttonBgDrawable, title, message);

                                    // isStop is set first so a run already executing will not
                                    // repost after removeCallbacks.
                                    isStop = true;
                                    stopRunnable();
                                    break;

                                case 2:
                                case 3: // 2 and 3 mean the payment was unsuccessful
                                    mProgressDialog.dismiss();
                                    title = getString(R.string.title_payment_unsuccess);
                                    message = getString(R.string.msg_payment_error);
                                    drawable = R.drawable.error_gif;
                                    buttonBgDrawable = R.drawable.red_button_style;
                                    createSuccessDialog(drawable, buttonBgDrawable, title, message);

                                    isStop = true;
                                    stopRunnable();
                                    break;
                            }

                        } else {
                            // A non-200 reply ends polling before its error is shown, unlike
                            // onFailure below.
                            isStop = true;
                            stopRunnable();
                            mProgressDialog.dismiss();
                            // Convert error JSON message to MessageResponse object
                            MessageResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                            Snackbar.make(binding.mParentLayout, errorResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        // This path leaves isStop alone, so the runnable keeps polling and its
                        // next run shows the dialog again; the retry action sends one extra status
                        // request for the same id.
                        mProgressDialog.dismiss();
                        Snackbar.make(binding.mParentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_retry, view -> checkTransactionStatus(transactionId)).show();
                    }
                });
    }

    /**
     * Posts the current runnable for immediate execution, the same start that makePayment performs
     * inline.
     */
    private void startRunnable() {
        mHandler.postDelayed(mRunnable, 0);
    }

    public void stopRunnable() {
        // Removes only pending posts of the current runnable; a run already executing can still
        // repost unless isStop was set first, which is why every caller sets it before calling
        // this.
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Builds one result dialog for both outcomes from the image, button background, title and
     * message it is given; for example, a failed payment passes error_gif with red_button_style.
     */
    private void createSuccessDialog(int drawable, int buttonBgDrawable, String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomDialogTheme);

        // Inflated with no parent because the AlertDialog attaches the view itself, which is what
        // the lint suppression covers.
        @SuppressLint("InflateParams") View custom_Success_dialog = getLayoutInflater().inflate(R.layout.custom_success_dialog, null);
        alertDialogBuilder.setView(custom_Success_dialog);

        GifImageView imageView = custom_Success_dialog.findViewById(R.id.success_image);
        imageView.setImageResource(drawable);
        // In this layout mTVBalance holds the title and mTVSuccess holds the message.
        AppCompatTextView successTitle = custom_Success_dialog.findViewById(R.id.mTVBalance);
        AppCompatTextView successMessage = custom_Success_dialog.findViewById(R.id.mTVSuccess);
        successTitle.setText(title);
        successMessage.setText(message);

        AppCompatButton button = custom_Success_dialog.findViewById(R.id.mButtonOk);
        button.setBackgroundResource(buttonBgDrawable);

        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // The OK button only dismisses the dialog and triggers nothing else.
        button.setOnClickListener(v -> {

            alertDialog.dismiss();
        });
    }

    private void getSubscriptionManagementInfo() {
        mProgressDialog.setTitle(getString(R.string.title_loading_data));
        mProgressDialog.show();

        RetrofitClient.getInstance().getApi()
                .getSubscriptionInfo(mHeader, mCompanyId)
                .enqueue(new Callback<SubscriptionInfoResponse>() {
                    @Override
                    public void onResponse(Call<SubscriptionInfoResponse> call, Response<SubscriptionInfoResponse> response) {
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                            // Values other than 0, 1 and 2 match no case and leave the previous
                            // license text in place.
                            switch (response.body().getCurrent_license()) {
                                case 0:
                                    binding.mTVCurrentLicense.setText(R.string.license_free_trial);
                                    break;
                                case 1:
                                    binding.mTVCurrentLicense.setText(R.string.license_renewal);
                                    break;
                                case 2:
                                    binding.mTVCurrentLicense.setText(R.string.license_lifetime);
                                    break;
                            }

                            // Colors are reset to white before the switch so the alert colors from
                            // an earlier status 2 do not carry over when the card is reloaded.
                            binding.mTVSubscriptionStatus.setTextColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.colorWhite));
                            binding.mLabelSubscriptionStatus.setTextColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.colorWhite));
                            // A status outside 1 to 3 keeps the previous text and card color, now
                            // with white labels.
                            switch (response.body().getSubscription_status()) {
                                case 1:
                                    binding.mTVSubscriptionStatus.setText(R.string.status_active);
                                    binding.mSubStatusCard.setCardBackgroundColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.colorPrimary));
                                    break;
                                case 2:
                                    binding.mTVSubscriptionStatus.setText(R.string.status_next_billing);
                                    binding.mTVSubscriptionStatus.setTextColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.alert_text_color));
                                    binding.mLabelSubscriptionStatus.setTextColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.alert_text_color));
                                    binding.mSubStatusCard.setCardBackgroundColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.light_yellow));
                                    break;
                                case 3:
                                    binding.mTVSubscriptionStatus.setText(R.string.status_expired);
                                    binding.mSubStatusCard.setCardBackgroundColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.colorRed));
                                    break;
                            }

                            // The dates are shown exactly as the server's strings, with no parsing
                            // or formatting.
                            binding.mTVAccountCreatedDate.setText(response.body().getFree_trial_start_date());
                            binding.mTVLastRenewalDate.setText(response.body().getLast_renewal_date());
                            // MessageFormat treats $ as a literal and puts the string argument
                            // into {0}, so this shows "$259".
                            binding.mTVPerMonthBillingRate.setText(MessageFormat.format("${0}", "259"));

                        }
                        // Runs for every response, so a non-200 reply closes the dialog without
                        // showing any message.
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<SubscriptionInfoResponse> call, Throwable t) {
                        // This path does not dismiss the dialog; the retry action loads again and
                        // shows it with the loading title.
                        Snackbar.make(binding.mParentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getSubscriptionManagementInfo();
                            }
                        }).show();
                    }
                });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each item opens its screen and finishes this one, except offline today sales, which
        // keeps this screen on the back stack; returning true marks the tapped item as selected.
        switch (item.getItemId()) {
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;

            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;

            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;

            case R.id.menu_today_sales:
                if (isOffline) {
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }
                break;
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Ending polling here covers every exit that calls finish, including the toolbar back
        // arrow and the navigation items.
        isStop = true;
        stopRunnable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null) {
            // cancel, unlike dismiss, goes through the OnCancelListener set in initViews, which
            // also stops polling.
            mProgressDialog.cancel();
        }
    }
}
