/*
 * Runs the sign-in screen: it validates the typed username and password, sends them through the
 * Retrofit login API, and on success stores the returned token, user and company details before
 * opening the home screen with a fresh task. A shared binding gives every method access to the
 * views, and a single loader dialog is shown before the network call and hidden in every outcome
 * of its callback. A connectivity receiver is registered in onStart and unregistered in onStop, so
 * it only listens while the screen is visible. Tappable spans in two text views open a support
 * chat page and a privacy policy.
 */
package com.pelnono.keepsales.mobile.app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityLoginBinding;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.web.WebViewActivity;
import com.pelnono.keepsales.mobile.app.util.AppInstalledUtil;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private ActivityLoginBinding binding;
    private CustomLoader mCustomLoader;
    private boolean isHasFocus = false;
    /**
     * Created once with the activity so that onStart and onStop register and unregister the same
     * instance.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View binding must be inflated before setContentView and before initViews, because every
        // later method reads views through this field.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initViews();
    }

    private void initViews() {
        binding.signInButton.setOnClickListener(this);
        binding.requestAccessButton.setOnClickListener(this);
        binding.showPasswordBtn.setOnClickListener(this);
        binding.forgotPasswordButton.setOnClickListener(this);

        // The loader is created here, before any click can reach signInUser, which calls
        // showDialog on it.
        mCustomLoader = new CustomLoader(this);
        openSupportPage();
        openPrivacyPolicyLink();
        setEditTextFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregister call in onStop; calling unregisterReceiver on a receiver that
        // was never registered throws IllegalArgumentException, so the two lifecycle methods must
        // stay matched.
        registerReceiver(mReceiver, filter);
    }


    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, so only the four buttons given this listener in
        // initViews reach a case; any other view falls to the default and does nothing.
        switch (v.getId()) {
            case R.id.signInButton:
                inputValidation();
                break;
            case R.id.requestAccessButton:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.showPasswordBtn:
                togglePasswordButton();
                break;
            case R.id.forgotPasswordButton:
                Intent passwordIntent = new Intent(this, WebViewActivity.class);
                // The page address travels as an intent extra whose key is a string resource, so
                // WebViewActivity must read it with that same key.
                passwordIntent.putExtra(getString(R.string.key_password), "https://app.example/password-reset-page");
                startActivity(passwordIntent);
                break;
            default:
                break;
        }
    }

    private void togglePasswordButton() {
        // Decides by comparing against the shared PasswordTransformationMethod singleton: when the
        // text is masked it switches to HideReturnsTransformationMethod, which shows the
        // characters, and swaps the icon to match. Each tap flips between the two states.
        if (binding.editTextPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            binding.showPasswordBtn.setImageResource(R.drawable.ic_show_password);
            binding.editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.showPasswordBtn.setImageResource(R.drawable.ic_hide_password);
            binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void openSupportPage() {
        String getSupportText = getString(R.string.link_contact_support);
        SpannableString ss = new SpannableString(getSupportText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class)
                        .putExtra(getString(R.string.key_live_chat_url), "https://www.smartsupp.com/widget/YOUR_WIDGET_ID"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorBlue));
            }
        };
        // Offsets index into the resource string, with the end exclusive: characters 34 to 38
        // become clickable. The string must be at least 39 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        ss.setSpan(clickableSpan, 34, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.pricingTV.setText(ss);
        // Without LinkMovementMethod the TextView would draw the span but not pass taps to its
        // onClick.
        binding.pricingTV.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void openPrivacyPolicyLink() {
        String getSupportText = getString(R.string.privacy_policy_link);
        SpannableString ss = new SpannableString(getSupportText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Unlike the support link, this one leaves the app through an implicit ACTION_VIEW
                // intent and is handled by whatever app accepts web links.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy.example/"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorBlue));
            }
        };
        // Same offset rule as the support span: characters 82 to 116 are clickable, so the string
        // resource needs at least 117 characters.
        ss.setSpan(clickableSpan, 82, 117, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.privacyPolicyTV.setText(ss);
        binding.privacyPolicyTV.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void setEditTextFocus() {
        // The focus flag b selects the icon: a black leading icon while the field has focus and a
        // grey one after it loses focus. Only the left drawable is set; the zeros clear the other
        // three sides.
        binding.editTextUsername.setOnFocusChangeListener((view, b) -> {
            if(b) {
                binding.editTextUsername.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_username_black, 0, 0, 0);
            } else {
                binding.editTextUsername.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_username_grey, 0, 0, 0);
            }
        });

        binding.editTextPassword.setOnFocusChangeListener((view, b) -> {
            if(b) {
                binding.editTextPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_black, 0, 0, 0);
            } else {
                binding.editTextPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            }
        });
    }

    /**
     * Builds a bottom sheet offering two support numbers; picking one closes the sheet and hands
     * that number to AppInstalledUtil to start a conversation.
     */
    public void openWhatsappConversationDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.contact_support_item, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        final LinearLayout bottomSheet = bottomSheetView.findViewById(R.id.mSheetLayout);

        // Peek height is set to the full screen height in pixels, and together with the expanded
        // state below the sheet opens fully rather than partly.
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        // The expanded height fits the sheet's content.
        BottomSheetBehavior.from(bottomSheet).setFitToContents(true);
        // Expands the bottom sheet.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        final AppCompatImageButton closeButton = bottomSheetView.findViewById(R.id.closeButton);
        final AppCompatTextView firstSupportButton = bottomSheetView.findViewById(R.id.mFirstSupportButton);
        final AppCompatTextView secondSupportButton = bottomSheetView.findViewById(R.id.mSecondSupportButton);

        closeButton.setOnClickListener(v -> bottomSheetDialog.dismiss());
        firstSupportButton.setOnClickListener(v -> {
            // The dialog is dismissed before the external conversation is opened, so the sheet
            // does not remain on screen when the user comes back.
            bottomSheetDialog.dismiss();
            String firstNum = getString(R.string.first_support_phone_num);
            AppInstalledUtil.getInstance(this).openConversationWithWhatsapp(firstNum);
        });
        secondSupportButton.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            String secondNum = getString(R.string.second_support_phone_num);
            AppInstalledUtil.getInstance(this).openConversationWithWhatsapp(secondNum);
        });
        bottomSheetDialog.show();
    }

    private void inputValidation() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected.
        String username = binding.editTextUsername.getText().toString().trim();
        String password = binding.editTextPassword.getText().toString().trim();

        // Checks run in order and stop at the first empty field. For example, with both fields
        // empty only the username field shakes, shows its error and takes focus; the password is
        // checked on the next tap.
        if (TextUtils.isEmpty(username)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextUsername);
            binding.editTextUsername.setError(getString(R.string.error_empty_username));
            binding.editTextUsername.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextPassword);
            binding.editTextPassword.setError(getString(R.string.error_empty_password));
            binding.editTextPassword.requestFocus();
        } else {
            signInUser(username, password);
        }
    }

    private void signInUser(String email, String password) {
        // The loader is shown before the call is queued, and each branch of onResponse and
        // onFailure hides it, so any new branch must hide it too.
        mCustomLoader.showDialog(getString(R.string.title_signing_in));
        Call<LoginResponse> call = RetrofitClient.getInstance().getApi().loginUser(email, password);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {

                // isSuccessful alone accepts any 2xx code, but the added check narrows this branch
                // to exactly 200. For example, a 201 falls through to the last else and shows
                // "Error: 201".
                if (response.code() == 200 && response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    // A 200 response can still have a null body, for example when it cannot be
                    // converted into a LoginResponse; that case gets the generic error instead of
                    // a login.
                    if (loginResponse != null) {
                        mCustomLoader.hideDialog();
                        Toast.makeText(LoginActivity.this, getString(R.string.msg_login_successful), Toast.LENGTH_SHORT).show();
                        // Saving runs before navigateToHome, so the home screen can read the
                        // stored token and company data as soon as it starts.
                        saveUserInfo(loginResponse);
                        FirebaseAnalyticsEvent.getInstance(LoginActivity.this).recordLoginEvent();
                        navigateToHome();
                    } else {
                        mCustomLoader.hideDialog();
                        Snackbar.make(binding.parentLayout, "Error: " + response.code(), Snackbar.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    mCustomLoader.hideDialog();
                    Snackbar.make(binding.parentLayout, R.string.msg_unauthorized_login, Snackbar.LENGTH_LONG).show();
                } else {
                    mCustomLoader.hideDialog();
                    Snackbar.make(binding.parentLayout, "Error: " + response.code(), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                // onFailure runs when no HTTP response was received, for example when there is no
                // connection, so the message comes from the exception rather than a status code.
                mCustomLoader.hideDialog();
                Snackbar.make(binding.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void saveUserInfo(LoginResponse loginResponse) {
        // Each value goes into SharedPrefManager under its own save call, one per field of the
        // response.
        SharedPrefManager.getInstance(this).saveUserToken(loginResponse.getToken());
        SharedPrefManager.getInstance(this).saveUser(loginResponse.getUser());
        SharedPrefManager.getInstance(this).saveUserCompanyId(loginResponse.getCompany_id());
        SharedPrefManager.getInstance(this).saveUserCompanyName(loginResponse.getCompany_name());
        SharedPrefManager.getInstance(this).saveUserCompanyLocation(loginResponse.getCompany_location());
        SharedPrefManager.getInstance(this).saveUserCompanyCurrency(loginResponse.getCurrency());
    }

    private void navigateToHome() {
        // NEW_TASK together with CLEAR_TASK clears the existing task, so pressing back on the home
        // screen does not return to this login screen.
        Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left,R.anim.exit_out_left);
        // finish is called after the transition is set, so this activity is removed even if the
        // flags change.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Nothing is released here; the receiver is already unregistered in onStop.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back uses the default behavior, which finishes this activity.
        super.onBackPressed();
    }
}
