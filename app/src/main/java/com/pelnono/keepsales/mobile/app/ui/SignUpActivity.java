/*
 * Collects a business and owner registration form, checks it one field at a time, and posts it
 * through the shared Retrofit API to create an account. initViews wires the clicks, the
 * business-type spinner, the phone picker, the intro video and a clickable support link. A sign-up
 * tap runs inputValidation, which stops at the first bad field or passes every value to
 * signUpUser. signUpUser shows the loader and enqueues the call; the callback hides the loader and
 * shows a success dialog leading to LoginActivity, a server error, or a retry prompt.
 */
package com.pelnono.keepsales.mobile.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivitySignUpBinding;
import com.pelnono.keepsales.mobile.app.response.ErrorResponse;
import com.pelnono.keepsales.mobile.app.response.HubError;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.support.SupportActivity;
import com.pelnono.keepsales.mobile.app.ui.web.WebViewActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SignUpActivity";

    private ActivitySignUpBinding binding;
    private CustomLoader mCustomLoader;
    /**
     * Receiver for connectivity broadcasts; it is registered only between onStart and onStop, so
     * this one instance is reused across visibility cycles.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    private static final int RECOVERY_DIALOG_REQUEST = 1;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must be inflated and set as content before initViews, because every view
        // access below goes through it.
        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initViews();
    }


    private void initViews() {
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar back arrow closes this screen and returns to whatever launched it.
        binding.toolbar.setNavigationOnClickListener(view -> finish());


        //let check the event listeners
        binding.chatFAB.setOnClickListener(this);
        // All three buttons share onClick, which dispatches on the view id.
        binding.signUpButton.setOnClickListener(this);
        binding.showPassBtn.setOnClickListener(this);


        //let create the custom loader
        mCustomLoader = new CustomLoader(this);


        //spinner adapter
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this,
                R.array.business_type, R.layout.spinner_item);
        // The options come from the business_type array resource, and the text of the selected
        // item is what gets sent as the business type.
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerBusinessType.setAdapter(spinnerAdapter);


        // registering phone with ccp
        binding.countryCodePicker.registerCarrierNumberEditText(binding.editTextPhone);


        //youtube intro video
        setUpYoutubePlayerView();


        openSupportPage();

    }


    private void setUpYoutubePlayerView() {
        // Registering the player view as a lifecycle observer lets it react to this activity's
        // lifecycle events on its own.
        getLifecycle().addObserver(binding.youtubePlayerView);
        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                // The video id comes from a string resource; cueVideo loads it at 0 seconds
                // without starting playback, so the user has to press play.
                String youtubeVideoId = getString(R.string.youtube_tut_link);
                youTubePlayer.cueVideo(youtubeVideoId, 0);
            }
        });
    }


    private void togglePasswordButton() {
        // The state is read from the field itself. The shared PasswordTransformationMethod
        // instance means the text is masked, so this branch switches to plain text with the show
        // icon; any other method switches back to masked text with the hide icon.
        if (binding.editTextPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            //show password
            binding.showPassBtn.setImageResource(R.drawable.ic_show_password);
            binding.editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //hide password
            binding.showPassBtn.setImageResource(R.drawable.ic_hide_password);
            binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // register the receiver for network changes while the activity is visible
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onStop so that each register is matched by exactly one
        // unregister; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregister the network change receiver
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default behaviour, which finishes this activity.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.chatFAB:
                // Opens the in-app web view and passes the live chat address under the
                // key_live_chat_url extra.
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra(getString(R.string.key_live_chat_url), "https://www.smartsupp.com/widget/YOUR_SMARTSUPP_KEY"));
                break;

            case R.id.showPassBtn:
                togglePasswordButton();
                break;

            case R.id.signUpButton:
                // Sign-up always goes through validation first, and the network call starts only
                // if every field passes.
                inputValidation();
                break;
        }
    }


    private void openSupportPage () {
        String allText = getString(R.string.request_access_dial);
        SpannableString spannableString = new SpannableString(allText);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(SignUpActivity.this, SupportActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the clickable text blue on top of the default link styling that super
                // applies.
                ds.setColor(getResources().getColor(R.color.colorBlue));
            }
        };
        // The span covers characters 33 up to but not including 38 of request_access_dial. The
        // resource text must be at least 38 characters long, or setSpan throws, and the intended
        // link text must sit at exactly those indices.
        spannableString.setSpan(clickableSpan1, 33, 38, 33);

        binding.pricingTV.setText(spannableString);
        // LinkMovementMethod is what routes taps on the span to its onClick; without it the text
        // would only look like a link.
        binding.pricingTV.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void inputValidation() {
        // getting values from the input fields
        String businessName = binding.editTextBusinessName.getText().toString().trim();
        String businessPhone = binding.editTextBusinessPhone.getText().toString().trim();
        String businessLocation = binding.editTextBusinessLocation.getText().toString().trim();
        // getSelectedItem returns null when the spinner has no items, so this line relies on
        // business_type being non-empty.
        String businessType = binding.spinnerBusinessType.getSelectedItem().toString().trim();
        String name = binding.editTextName.getText().toString().trim();
        // The phone is taken from the picker as a full international number with a leading plus,
        // not from the raw field text.
        String phone = binding.countryCodePicker.getFullNumberWithPlus();
        String email = binding.editTextEmail.getText().toString().trim();
        String username = binding.editTextUserName.getText().toString().trim();
        // The password is trimmed like the other fields, so surrounding spaces are dropped before
        // the length check and are never sent.
        String password = binding.editTextPassword.getText().toString().trim();


        //input validation
        if (TextUtils.isEmpty(businessName)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextBusinessName);
            binding.editTextBusinessName.setError(getString(R.string.error_required_business_name));
            binding.editTextBusinessName.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(businessPhone)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextBusinessPhone);
            binding.editTextBusinessPhone.setError(getString(R.string.error_required_business_phone));
            binding.editTextBusinessPhone.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(businessLocation)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextBusinessLocation);
            binding.editTextBusinessLocation.setError(getString(R.string.error_required_business_location));
            binding.editTextBusinessLocation.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(name)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextName);
            binding.editTextName.setError(getString(R.string.error_required_name));
            binding.editTextName.requestFocus();
            return;
        }

        // The picker judges the number against the selected country rather than checking only for
        // emptiness.
        if (!binding.countryCodePicker.isValidFullNumber()) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextPhone);
            binding.editTextPhone.setError(getString(R.string.error_required_invalid_phone));
            binding.editTextPhone.requestFocus();
            return;
        }

        // An empty email fails this pattern match too, so no separate empty check is needed.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextEmail);
            binding.editTextEmail.setError(getString(R.string.error_invalid_address));
            binding.editTextEmail.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(username)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextUserName);
            binding.editTextUserName.setError(getString(R.string.error_required_username));
            binding.editTextUserName.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextPassword);
            binding.editTextPassword.setError(getString(R.string.error_invalid_password));
            binding.editTextPassword.requestFocus();
            return;
        }

        // At least 8 characters are required after trimming: "secret1" (7) is rejected and
        // "secret12" (8) passes. Both password checks show the same message.
        if (password.length() < 8) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextPassword);
            binding.editTextPassword.setError(getString(R.string.error_invalid_password));
            binding.editTextPassword.requestFocus();
            return;
        }

        signUpUser(businessName, businessPhone, businessLocation, businessType, name, phone, email, username, password);
    }


    /**
     * The failure snackbar can call this again with the same captured values, and each attempt
     * shows the loader anew.
     */
    private void signUpUser(String businessName, String businessPhone, String businessLocation, String businessType,
                            String name, String phone, String email, String username, String password) {

        //show loading modal dialog
        mCustomLoader.showDialog(getString(R.string.title_signing_up));


        Call<MessageResponse> signUpCall = RetrofitClient.getInstance().getApi().signUpUser(
                businessName, businessPhone, businessLocation, businessType,
                name, phone, email, username, password
        );

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, so both callbacks can touch views
        // directly.
        signUpCall.enqueue(new Callback<MessageResponse>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only an exact 200 with a body counts as success. Any status not handled below,
                // such as 201 or 400, just hides the loader without a message.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {

                    displaySuccessDialog("Great job " + name + ", your signup has been completed successfully. Just to make sure you got things right, kindly login with the username and password you just provided.");

                    clearFields();

                    //then subscribe for notification and tracking event
                    subscribeToTopic();

                    //firebase: record signup event.
                    FirebaseAnalyticsEvent.getInstance(SignUpActivity.this).recordSignupEvent();

                } else if (response.code() == 422 && response.errorBody() != null) {
                    //take the error from the errorBody into error class
                    ErrorResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(), ErrorResponse.class);

                    // Each later list overwrites error, so only one message survives: the last
                    // phone message if there is one, otherwise the last email message, otherwise
                    // the last username message.
                    String error = "";

                    if (errorResponse.getErrors().getUsername() != null) {
                        for (String errorMsg : errorResponse.getErrors().getUsername()) {
                            error = errorMsg;
                        }
                    }

                    if (errorResponse.getErrors().getEmail() != null) {
                        for (String errorMsg : errorResponse.getErrors().getEmail()) {
                            error = errorMsg;
                        }
                    }

                    if (errorResponse.getErrors().getPhone() != null) {
                        for (String errorMsg : errorResponse.getErrors().getPhone()) {
                            error = errorMsg;
                        }
                    }

                    Snackbar.make(binding.parentLayout, error, Snackbar.LENGTH_LONG).show();


                } else if (response.code() == 500 && response.errorBody() != null) {
                    //take the error from the errorBody into error class
                    HubError error = new Gson().fromJson(response.errorBody().charStream(), HubError.class);

                    if (error != null) {
                        Snackbar.make(binding.parentLayout, error.getErrors(), Snackbar.LENGTH_LONG).show();
                    }

                    // Any IOException from reading the error body for the log is only printed.
                    try {
                        Log.d(TAG, "Error: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                //hide the modal dialog
                mCustomLoader.hideDialog();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                //hide the loader modal dialog
                mCustomLoader.hideDialog();

                // The indefinite snackbar stays until Retry is pressed. Retry repeats the request
                // with identical arguments and does not validate again.
                Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_retry),
                        view -> {
                            signUpUser(businessName, businessPhone, businessLocation, businessType, name, phone, email, username, password);
                        }).show();
            }
        });
    }


    /**
     * Pairs with SplashScreenActivity, which puts unauthenticated devices on the ghost topic.
     * After sign-up the device joins the new-user topic and leaves the ghost one.
     */
    private void subscribeToTopic() {
        //first subscribe the user for notification
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic_newuser));

        //now un-subscribe the ghost topic
        FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.topic_ghost));
    }

    private void displaySuccessDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.this);

        builder.setTitle(R.string.title_success);
        builder.setMessage(msg);
        // The positive button dismisses the dialog and opens LoginActivity with NEW_TASK and
        // CLEAR_TASK. That removes this screen and everything below it from the back stack, so
        // back from login does not return to the form.
        builder.setPositiveButton(R.string.text_sure, (dialogInterface, i) -> {
            dialogInterface.dismiss();

            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }).show();
    }

    /**
     * Clearing editTextPhone also empties the number the picker reads. The spinner selection and
     * the chosen country are left as they are.
     */
    private void clearFields() {
        binding.editTextBusinessName.setText(null);
        binding.editTextBusinessPhone.setText(null);
        binding.editTextBusinessLocation.setText(null);
        binding.editTextName.setText(null);
        binding.editTextPhone.setText(null);
        binding.editTextEmail.setText(null);
        binding.editTextUserName.setText(null);
        binding.editTextPassword.setText(null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
