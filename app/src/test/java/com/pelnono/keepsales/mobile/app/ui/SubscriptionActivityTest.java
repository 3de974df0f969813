/*
 * Opens the subscription screen from the home card for a fresh business and checks its status,
 * licence and rate texts. It then pays by mobile money and through the hosted web page against the
 * stub store. Payments fail while the company is unpaid and succeed once setPaid sets its status
 * to 1. After that the stored status is 1 and adding a product goes through. payOnHostedPage plays
 * the web screen's part: it starts the page, lets 30 s pass and feeds its result back. resultTitle
 * finds, closes and reads the result dialog.
 */
package com.pelnono.keepsales.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.AddNewProductActivity;
import com.pelnono.keepsales.mobile.app.ui.support.SupportActivity;
import com.pelnono.keepsales.mobile.app.ui.web.WebViewActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import keepsales.stub.Store;

/** The subscription screen: licence and status, mobile money, the hosted page and billing support. */
public class SubscriptionActivityTest extends AppTestCase {

    /**
     * Waits until the status text is not empty, which shows the status reply has been applied.
     */
    private static SubscriptionActivity openFromHomeCard() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.subscriptionStatusCard).performClick();
        Intent intent = nextStarted(home);
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            // Home's start is also kept among those for a result; the hosted page's must come next.
        }
        SubscriptionActivity subscription = start(SubscriptionActivity.class, intent);
        TextView status = subscription.findViewById(R.id.mTVSubscriptionStatus);
        waitUntil(() -> status.getText().length() > 0);
        return subscription;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The title of the result dialog, once one shows; the dialog is then closed. */
    private static String resultTitle() {
        // A one-slot array lets the lambda record the dialog it finds, since a lambda cannot
        // assign a local variable.
        Dialog[] shown = new Dialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only a dialog that is showing and holds the balance view counts. If several
                // match, the last one in the shown list is kept.
                if (dialog.isShowing() && dialog.findViewById(R.id.mTVBalance) != null) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null;
        });
        // Dismissed first, so the next call does not match this dialog again; its views can still
        // be read afterwards.
        shown[0].dismiss();
        return ((TextView) shown[0].findViewById(R.id.mTVBalance)).getText().toString();
    }

    private static Store.Company company(LoginResponse login) {
        synchronized (server.store()) {
            // The company is looked up under the store's lock.
            return server.store().company(login.getCompany_id());
        }
    }

    private static void setPaid(LoginResponse login) {
        synchronized (server.store()) {
            server.store().company(login.getCompany_id()).subscription_status = 1;
        }
    }

    private static Store.Payment lastPayment(LoginResponse login) {
        synchronized (server.store()) {
            Store.Payment last = null;
            // Keeps the last payment for the company in list order, taken as the latest. Returns
            // null if there is none.
            for (Store.Payment p : server.store().payments) {
                if (p.company_id == login.getCompany_id()) {
                    last = p;
                }
            }
            return last;
        }
    }

    @Test
    public void aNewBusinessSeesItsFreeTrialExpired() {
        LoginResponse login = newBusinessSession();
        SubscriptionActivity subscription = openFromHomeCard();
        // A new business shows an expired free trial, and the account date shown is the store's
        // own trial start date.
        assertEquals(subscription.getString(R.string.status_expired), text(subscription, R.id.mTVSubscriptionStatus));
        assertEquals(subscription.getString(R.string.license_free_trial), text(subscription, R.id.mTVCurrentLicense));
        assertEquals(company(login).free_trial_start_date, text(subscription, R.id.mTVAccountCreatedDate));
        assertEquals("$259", text(subscription, R.id.mTVPerMonthBillingRate));

        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_subscription));
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void mobileMoneyFailsWhileUnpaidAndTurnsActiveOncePaid() {
        LoginResponse login = newBusinessSession();
        SubscriptionActivity subscription = openFromHomeCard();
        ((Spinner) subscription.findViewById(R.id.mSpinnerAccountType)).setSelection(1);
        ((EditText) subscription.findViewById(R.id.mEditTextAccountNumber)).setText("0241234567");
        // Account type index 1 is recorded with the type value checked below.
        subscription.findViewById(R.id.mPayButton).performClick();
        assertEquals(subscription.getString(R.string.title_payment_unsuccess), resultTitle());
        Store.Payment payment = lastPayment(login);
        assertEquals("mtn", payment.account_type);
        assertEquals("0241234567", payment.account);
        // The recorded duration of 60 is sent by the screen; the test does not set it.
        assertEquals("60", payment.duration);
        // The stored status stays at 3 after the failed payment.
        assertEquals(3, SharedPrefManager.getInstance(subscription).getSubscriptionStatus());

        // Once the store marks the company paid, the same form succeeds and the stored status
        // becomes 1.
        setPaid(login);
        subscription.findViewById(R.id.mPayButton).performClick();
        assertEquals(subscription.getString(R.string.title_payment_success), resultTitle());
        assertEquals(1, SharedPrefManager.getInstance(subscription).getSubscriptionStatus());

        // The new category gives the category spinner an entry to pick for a product added after
        // payment.
        post("add-new-category", "company_id", String.valueOf(login.getCompany_id()), "category_name", "Bakery");
        AddNewProductActivity add = start(AddNewProductActivity.class);
        Spinner category = add.findViewById(R.id.spinnerCategory);
        // Waits until the spinner holds more than one entry, so index 1 exists before it is
        // picked.
        waitUntil(() -> category.getAdapter() != null && category.getAdapter().getCount() > 1);
        category.setSelection(1);
        ((Spinner) add.findViewById(R.id.spinnerPackName)).setSelection(1);
        ((EditText) add.findViewById(R.id.editTextName)).setText("Sugar bread");
        ((EditText) add.findViewById(R.id.editTextBatchNumber)).setText("BR-" + login.getCompany_id());
        ((EditText) add.findViewById(R.id.editTextQty)).setText("12");
        ((EditText) add.findViewById(R.id.editTextUnitCostPx)).setText("4");
        ((EditText) add.findViewById(R.id.editTextUnitSellingPx)).setText("6");
        // Idling lets the spinner selection callbacks run before the click reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.addButton).performClick();
        // Success is read from the store. The name is matched ignoring case, so a change of case
        // when it is saved does not matter.
        waitUntil(() -> {
            synchronized (server.store()) {
                return server.store().products.stream().anyMatch(
                        p -> p.company_id == login.getCompany_id() && p.name.equalsIgnoreCase("Sugar bread"));
            }
        });
    }

    @Test
    public void theHostedPageIsPaidWithItsTokenAndReturnsTheStatus() {
        LoginResponse login = newBusinessSession();
        SubscriptionActivity subscription = openFromHomeCard();
        subscription.findViewById(R.id.mMakePaymentButton).performClick();
        // Unpaid, the page returns failed and the dialog reports failure. The same steps after
        // setPaid return success.
        assertEquals("failed", payOnHostedPage(subscription, login));
        assertEquals(subscription.getString(R.string.title_payment_unsuccess), resultTitle());

        setPaid(login);
        subscription.findViewById(R.id.mMakePaymentButton).performClick();
        assertEquals("success", payOnHostedPage(subscription, login));
        assertEquals(subscription.getString(R.string.title_payment_success), resultTitle());
        assertEquals(1, SharedPrefManager.getInstance(subscription).getSubscriptionStatus());
        // The active status text is awaited because it shows only after the reply that follows the
        // result.
        waitUntil(() -> subscription.getString(R.string.status_active).equals(text(subscription, R.id.mTVSubscriptionStatus)));
    }

    /**
     * Opens the hosted page the screen asked for, lets its polling run once the page has had 30 s,
     * hands its result back and returns the status it carried.
     */
    private static String payOnHostedPage(SubscriptionActivity subscription, LoginResponse login) {
        // The screen starts the web page for a result, and its token extra must equal the last
        // payment's transaction id.
        waitUntil(() -> shadowOf(subscription).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(subscription).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(lastPayment(login).transaction_id, intent.getStringExtra(subscription.getString(R.string.key_payment_token)));
        WebViewActivity page = start(WebViewActivity.class, intent);
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView));
        assertEquals(intent.getStringExtra(subscription.getString(R.string.key_payment_url)), web.getLastLoadedUrl());
        // Moving the main looper clock forward 30 s runs what the page scheduled within that time.
        // The page is then awaited to finish with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(page::isFinishing);
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Hands the page's result back to the subscription screen, as the system would when the
        // page closes.
        shadowOf(subscription).receiveResult(intent, Activity.RESULT_OK, result);
        // The response extra is failed or success in the two runs above.
        return result.getStringExtra(subscription.getString(R.string.key_response));
    }

    @Test
    public void billingSupportIsReachedByWhatsappAndTheSupportLinks() {
        newBusinessSession();
        SubscriptionActivity subscription = openFromHomeCard();
        subscription.findViewById(R.id.mTVContactUs).performClick();
        Intent whatsapp = nextStarted(subscription);
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        // A tap on the whole text opens a view intent to the chat address, while its span opens
        // the support screen.
        assertTrue(whatsapp.getData().toString().startsWith("https://api.whatsapp.com/send"));

        LoginActivityTest.clickLink(subscription.findViewById(R.id.mTVContactUs));
        assertEquals(SupportActivity.class.getName(), nextStarted(subscription).getComponent().getClassName());
        LoginActivityTest.clickLink(subscription.findViewById(R.id.mSubscriptionHintText));
        assertEquals(SupportActivity.class.getName(), nextStarted(subscription).getComponent().getClassName());
    }

    @Test
    public void aVodafonePaymentNeedsItsVoucherAndAShortNumberIsRefused() {
        LoginResponse login = newBusinessSession();
        SubscriptionActivity subscription = openFromHomeCard();
        ((Spinner) subscription.findViewById(R.id.mSpinnerAccountType)).setSelection(0);
        // Idling applies the spinner selection, so the voucher field becomes visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, subscription.findViewById(R.id.mVodafoneVoucherLayout).getVisibility());
        ((EditText) subscription.findViewById(R.id.mEditTextAccountNumber)).setText("0201234567");
        // With account type 0 and no voucher entered, the click puts the voucher error on its
        // field.
        subscription.findViewById(R.id.mPayButton).performClick();
        assertEquals(subscription.getString(R.string.error_voucher_code),
                ((EditText) subscription.findViewById(R.id.mEditTextVodafoneVoucherCode)).getError().toString());

        ((Spinner) subscription.findViewById(R.id.mSpinnerAccountType)).setSelection(2);
        ((EditText) subscription.findViewById(R.id.mEditTextAccountNumber)).setText("02012");
        // Index 2 with five digits breaks the ten-digit rule. No payment reaches the store for
        // either attempt, as the null last payment shows.
        subscription.findViewById(R.id.mPayButton).performClick();
        waitUntil(() -> shows(subscription.getWindow().getDecorView(), "The mobile money number must have at least 10 digits."));
        assertEquals(null, lastPayment(login));
    }
}
