/*
 * Exercises the login screen. signIn fills the username and password and clicks sign in. The tests
 * check that a right password starts home and stores a token and a positive company id, and that a
 * wrong one shows the unauthorized message and stores nothing. They also check that an empty
 * username puts an error on its field, and that each link starts the expected screen or view
 * intent. clickLink is shared with other screen tests to fire a link inside a text view's spans.
 */
package com.pelnono.keepsales.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.web.WebViewActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.junit.Test;

/** Log in, and the links on the login screen. */
public class LoginActivityTest extends AppTestCase {

    /**
     * Sets the text on the views directly and clicks, so the screen's own validation runs as it
     * would on a tap. It does not wait for any reply.
     */
    private static void signIn(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.editTextUsername)).setText(username);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
    }

    @Test
    public void rightPasswordStoresSessionAndOpensHome() {
        // A fresh account is made in each test, so the username exists and its password is known.
        String username = signUpBusiness("goodpass1");
        LoginActivity login = start(LoginActivity.class);
        signIn(login, username, "goodpass1");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertNotNull(SharedPrefManager.getInstance(login).getUserToken());
        assertTrue(SharedPrefManager.getInstance(login).getUserCompanyId() > 0);
    }

    @Test
    public void wrongPasswordShowsUnauthorizedAndEmptyUsernameItsError() {
        String username = signUpBusiness("goodpass1");
        LoginActivity login = start(LoginActivity.class);
        signIn(login, username, "badpass99");
        String unauthorized = login.getString(R.string.msg_unauthorized_login);
        waitUntil(() -> shows(login.getWindow().getDecorView(), unauthorized));
        // Waiting for the message first ensures the reply has arrived before the test checks that
        // nothing was started and no token was stored.
        assertNull(nextStarted(login));
        assertNull(SharedPrefManager.getInstance(login).getUserToken());

        // An empty username is refused before any request is sent, so its field error can be read
        // at once without waiting.
        signIn(login, "", "goodpass1");
        assertEquals(login.getString(R.string.error_empty_username),
                ((EditText) login.findViewById(R.id.editTextUsername)).getError().toString());
    }

    @Test
    public void linksOpenPasswordResetLiveChatPrivacyAndSignUp() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.forgotPasswordButton).performClick();
        Intent reset = nextStarted(login);
        assertEquals(WebViewActivity.class.getName(), reset.getComponent().getClassName());
        // The reset link opens the in-app web screen, which carries a value under the password
        // key, rather than an outside browser.
        assertNotNull(reset.getStringExtra(login.getString(R.string.key_password)));

        clickLink(login.findViewById(R.id.pricingTV));
        assertNotNull(nextStarted(login).getStringExtra(login.getString(R.string.key_live_chat_url)));

        clickLink(login.findViewById(R.id.privacyPolicyTV));
        // The privacy link hands off to a plain view intent, not to a screen of the app.
        assertEquals(Intent.ACTION_VIEW, nextStarted(login).getAction());

        login.findViewById(R.id.requestAccessButton).performClick();
        assertEquals(SignUpActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    static void clickLink(TextView view) {
        // The view's text must be a Spanned with at least one ClickableSpan, or the cast or
        // spans[0] throws. Only the first span is clicked.
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        spans[0].onClick(view);
    }
}
