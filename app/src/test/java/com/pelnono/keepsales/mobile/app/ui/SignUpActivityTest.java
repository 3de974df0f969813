/*
 * Fills the sign-up form and checks three paths. A valid form adds the user to the stub store and,
 * after the dialog's positive button, leads to login. An invalid form shows the server's
 * taken-username message, the required business name error and the eight-character password rule.
 * The help link opens the support screen. fill and text set each EditText directly. Each test
 * passes its own phone number, and either a unique username or one already taken.
 */
package com.pelnono.keepsales.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.hbb20.CountryCodePicker;
import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.support.SupportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sign up a business. */
public class SignUpActivityTest extends AppTestCase {

    private static void fill(SignUpActivity signUp, String username, String phone) {
        text(signUp, R.id.editTextBusinessName, "Kofi Hardware");
        text(signUp, R.id.editTextBusinessPhone, "0302000000");
        text(signUp, R.id.editTextBusinessLocation, "Kumasi");
        text(signUp, R.id.editTextName, "Kofi Boateng");
        ((CountryCodePicker) signUp.findViewById(R.id.countryCodePicker)).setCountryForNameCode("GH");
        text(signUp, R.id.editTextPhone, phone);
        // A unique address per call, like the username, so two sign-ups in one store do not share
        // an email.
        text(signUp, R.id.editTextEmail, unique("mail") + "@example.com");
        text(signUp, R.id.editTextUserName, username);
        // Twelve characters, above the eight-character minimum checked in the next test.
        text(signUp, R.id.editTextPassword, "longpassword");
    }

    private static void text(SignUpActivity signUp, int id, String value) {
        ((EditText) signUp.findViewById(id)).setText(value);
    }

    @Test
    public void validFormSignsUpAndLeadsToLogin() {
        SignUpActivity signUp = start(SignUpActivity.class);
        String username = unique("kofi");
        fill(signUp, username, "241234567");
        signUp.findViewById(R.id.signUpButton).performClick();
        // Waits for an AlertDialog whose positive button exists, since getButton returns null
        // until the dialog is shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(signUp).getComponent().getClassName());
        // The new user is looked up by username in the stub store, under its lock.
        synchronized (server.store()) {
            assertTrue(server.store().users.stream().anyMatch(u -> username.equals(u.username)));
        }
    }

    @Test
    public void takenUsernameEmptyFieldAndShortPasswordShowTheirErrors() {
        // signUpBusiness makes an account, and fill reuses its username with a different phone, so
        // the username is what clashes.
        String taken = signUpBusiness("secret123");
        SignUpActivity signUp = start(SignUpActivity.class);
        fill(signUp, taken, "241234568");
        signUp.findViewById(R.id.signUpButton).performClick();
        // The message comes from the server reply, so the test waits for it to show.
        waitUntil(() -> shows(signUp.getWindow().getDecorView(), "The username has already been taken."));

        // An empty required field is refused in the form itself, so its error is read at once.
        text(signUp, R.id.editTextBusinessName, "");
        signUp.findViewById(R.id.signUpButton).performClick();
        assertEquals(signUp.getString(R.string.error_required_business_name),
                ((EditText) signUp.findViewById(R.id.editTextBusinessName)).getError().toString());

        text(signUp, R.id.editTextBusinessName, "Kofi Hardware");
        // seven77 has 7 characters, one below the minimum, so the length error shows on the
        // password field.
        text(signUp, R.id.editTextPassword, "seven77");
        signUp.findViewById(R.id.signUpButton).performClick();
        assertEquals("The password must have at least 8 characters",
                ((EditText) signUp.findViewById(R.id.editTextPassword)).getError().toString());
    }

    @Test
    public void requestAccessHelpOpensSupport() {
        SignUpActivity signUp = start(SignUpActivity.class);
        // The help link is the first span of its text view, fired with the login test's helper.
        LoginActivityTest.clickLink(signUp.findViewById(R.id.pricingTV));
        assertEquals(SupportActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }
}
