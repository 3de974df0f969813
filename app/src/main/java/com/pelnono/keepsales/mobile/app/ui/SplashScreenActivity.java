/*
 * Decides where a launch goes. With a network connection it asks the server whether the stored
 * token is still logged in, then routes to HomeActivity, LoginActivity or the onboarding slider.
 * The check runs from onStart each time the screen becomes visible, with the logo animating while
 * it waits, and every failure path offers a retry snackbar. First-time devices wait five seconds
 * on a background thread before the slider opens. mTimeout holds the current timer thread, and
 * onStop clears it to cancel a pending jump.
 */
package com.pelnono.keepsales.mobile.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivitySplashScreenBinding;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.util.NetworkStatus;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;
import java.util.Objects;

import maes.tech.intentanim.CustomIntent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {

    private static final String TAG = "SplashScreenActivity";
    private ActivitySplashScreenBinding binding;
    private YoYo.YoYoString mYoYo;
    /**
     * volatile so that the timer thread sees the null written by onStop on the main thread. A
     * thread that finds any other value here exits without navigating.
     */
    private volatile Thread mTimeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Running the check in onStart rather than onCreate means returning to this screen repeats
        // it and can start a fresh timer after onStop cancelled the last one.
        checkInternetConnection();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any pending splash timer, because the sleeping thread compares itself with
        // mTimeout when it wakes and returns.
        mTimeout = null;
    }


    private void checkInternetConnection() {
        startLogoAnimation();

        NetworkStatus networkStatus = new NetworkStatus(this);

        // When offline, the animation is stopped and an indefinite snackbar waits. Retry reruns
        // this whole method, which restarts the animation.
        if (networkStatus.isInternetConnected()) {
            checkIfUserLogin();
        } else {
            stopLogoAnimation();
            Snackbar.make(binding.mParentLayout, R.string.msg_launch_offline, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.text_retry, view -> checkInternetConnection()
                    ).show();
        }
    }


    private void subscribeToTopic() {
        // Unauthenticated devices are put on the ghost topic; SignUpActivity removes them from it
        // after a successful sign-up.
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic_ghost));
    }


    @SuppressLint("LongLogTag")
    private void checkIfUserLogin() {
        // The animation is restarted here too, so each retry from the snackbars below animates the
        // logo again.
        startLogoAnimation();

        String userToken = SharedPrefManager.getInstance(this).getUserToken();

        HashMap<String, String> map = new HashMap<>();
        // The header value is the stored token prefixed with " Bearer ", leading space included,
        // under the key_authorization name.
        map.put(getString(R.string.key_authorization), " Bearer " + userToken);


        Call<MessageResponse> checkLoginCall = RetrofitClient.getInstance().getApi().checkIfUserLogin(map);
        checkLoginCall.enqueue(new Callback<MessageResponse>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only 200 and 401 are routed. Any other status offers a retry.
                if (response.code() == 200 && response.isSuccessful()) {
                    navigateToHome();
                }

                else if(response.code() == 401){
                    // A 401 means the token was not accepted. The device joins the ghost topic,
                    // and the onboarding flag then picks the next screen.
                    subscribeToTopic();

                    //check if is the first time device is loaded so that show slider.
                    if(SharedPrefManager.getInstance(SplashScreenActivity.this).isOnboardingScreenViewed()) {
                        startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
                        CustomIntent.customType(SplashScreenActivity.this, getString(R.string.fadein_to_fadeout));
                        finish();
                    } else {
                        //pause for good 5 seconds
                        splashScreen();
                    }
                }

                else {
                    // The logo animation keeps running under this retry snackbar.
                    Snackbar.make(binding.mParentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, view -> checkIfUserLogin()).show();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                Snackbar.make(binding.mParentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.text_retry, view -> checkIfUserLogin()).show();
            }
        });
    }


    private void navigateToHome() {
        Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the home screen does not
        // return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        finish();
    }


    public void splashScreen() {
        // The worker sleeps 5000 ms and navigates only if it is still mTimeout. A later
        // splashScreen call or onStop makes any older thread exit silently.
        Thread timeout = new Thread() {
            public void run() {
                try {
                    sleep(5000);
                    if (mTimeout != this) {
                        return;
                    }
                    startActivity(new Intent(SplashScreenActivity.this, SliderActivity.class));
                    CustomIntent.customType(SplashScreenActivity.this, getString(R.string.fadein_to_fadeout));
                    finish();
                } catch (InterruptedException e) {
                    Snackbar.make(binding.mParentLayout, Objects.requireNonNull(e.getMessage()), Snackbar.LENGTH_LONG).show();
                }
            }
        };

        // mTimeout must be assigned before start so that the thread's identity check can succeed
        // when it wakes.
        mTimeout = timeout;
        timeout.start();
    }


    private void startLogoAnimation() {
        // A new animation is loaded on each call and startAnimation replaces any running one on
        // the logo, so repeated calls just restart it.
        Animation mProgressAnimation = AnimationUtils.loadAnimation(this, R.anim.continuous_zoom_out_zoom_in);
        binding.logo.startAnimation(mProgressAnimation);
    }

    private void stopLogoAnimation() {
        binding.logo.clearAnimation();
    }
}
