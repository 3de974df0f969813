/*
 * Drives the business and receipt settings screen, opened from Home's drawer: fields and spinners
 * are set and saved, then checked in the store, in shared preferences, on a receipt fetched from
 * the server and on a newly opened screen. openSettings waits for the currency list, so spinner
 * positions exist before a test selects one. saleOf puts a one-line sale straight into the store,
 * so a receipt can be fetched without the sale screen. The second test shows that an empty
 * required field stops the save and that a sales user gets the screen with its controls disabled.
 */
package com.pelnono.keepsales.mobile.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Currencies;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import keepsales.stub.Store;

/** The business and receipt settings, reached from Home's drawer. */
public class UserSettingActivityTest extends AppTestCase {

    /** Opens the settings from Home's drawer and waits until they are loaded. */
    static UserSettingActivity openSettings() {
        // The drawer item must start UserSettingActivity; the same intent is then passed on to
        // start it.
        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_user_settings));
        Intent intent = nextStarted(home);
        assertEquals(UserSettingActivity.class.getName(), intent.getComponent().getClassName());
        UserSettingActivity settings = start(UserSettingActivity.class, intent);
        Spinner currency = settings.findViewById(R.id.mSpinnerCurrency);
        // The currency spinner counts as loaded once its adapter holds more than one entry;
        // selecting position 2 before that would find nothing to select.
        waitUntil(() -> currency.getAdapter() != null && currency.getAdapter().getCount() > 1);
        return settings;
    }

    private static void type(UserSettingActivity settings, int id, String text) {
        ((EditText) settings.findViewById(id)).setText(text);
    }

    private static String text(UserSettingActivity settings, int id) {
        return ((EditText) settings.findViewById(id)).getText().toString();
    }

    /**
     * Returns the live store object, so fields read later show whatever was saved; callers read
     * those fields under the store's lock.
     */
    private static Store.Company company(LoginResponse login) {
        synchronized (server.store()) {
            return server.store().company(login.getCompany_id());
        }
    }

    /** A sale of one item, kept straight in the store; returns its receipt number. */
    private static String saleOf(Store.Company company) {
        // Built under the store's lock, so taking the id from nextId and appending the sale happen
        // together. The receipt number pads the id to six digits, e.g. id 42 gives "TRX000042";
        // the sale's one line is a single item at 10, paid with 10 in cash.
        synchronized (server.store()) {
            Store.Sale sale = new Store.Sale();
            sale.id = server.store().nextId("sale");
            sale.company_id = company.id;
            sale.transaction_generated_id = String.format("TRX%06d", sale.id);
            sale.payment_method = "cash";
            sale.amount_received = 10;
            sale.created_at = Store.now();
            Store.SaleLine line = new Store.SaleLine();
            line.product_name = "Bread";
            line.quantity = 1;
            line.unit_price = 10;
            sale.lines.add(line);
            server.store().sales.add(sale);
            return sale.transaction_generated_id;
        }
    }

    @Test
    public void editedSettingsAreSavedComeBackAndGoOnReceipts() {
        LoginResponse login = newBusinessSession();
        UserSettingActivity settings = openSettings();
        type(settings, R.id.mEditTextTagLine, "Fresh every day");
        type(settings, R.id.mEditTextThankYouMsg, "Thank you, come again");
        type(settings, R.id.mEditTextBusinessWebsite, "https://shop.example");
        type(settings, R.id.mEditTextOption1, "No refunds");
        type(settings, R.id.mEditTextOption2, "Exchange within 7 days");
        type(settings, R.id.mEditTextOption3, "Keep your receipt");
        type(settings, R.id.mEditTextTinNumber, "C0012345678");
        // VAT is typed as text and comes back from the store as the same string "12.5".
        type(settings, R.id.editTextVATValue, "12.5");
        ((Spinner) settings.findViewById(R.id.mSpinnerVAT)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.mSpinnerTinNumberDisplay)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.mSpinnerPrinterSize)).setSelection(4);
        ((Spinner) settings.findViewById(R.id.mSpinnerCurrency)).setSelection(2);
        ((Spinner) settings.findViewById(R.id.mSpinnerBarcodeDevice)).setSelection(1);
        // The barcode device is saved by its own button, apart from the main save. Spinner
        // positions map to stored values as the asserts show: VAT 1 to "yes", TIN display 1 to 1,
        // printer size 4 to "80mm", currency 2 to id 2.
        settings.findViewById(R.id.saveBarcodeDevice).performClick();
        settings.findViewById(R.id.mSaveButton).performClick();

        // The save counts as done once its success message shows; only then are the store's fields
        // read.
        waitUntil(() -> shows(settings.getWindow().getDecorView(), "The business settings have been saved."));
        Store.Company company = company(login);
        synchronized (server.store()) {
            assertEquals("Fresh every day", company.business_tagline);
            assertEquals("Thank you, come again", company.receipt_thankyou_message);
            assertEquals("C0012345678", company.tin_number);
            assertEquals(1, company.display_tin_number);
            assertEquals("12.5", company.vat_percentage_value);
            assertEquals("yes", company.show_vat);
            assertEquals("80mm", company.printer_size);
            assertEquals(2, company.currency_id);
        }
        SharedPrefManager prefs = SharedPrefManager.getInstance(settings);
        // Currency id 2 appears as "US$" in preferences and as "US Dollar" on the reopened
        // spinner.
        assertEquals("US$", prefs.getUserCompanyCurrency());
        assertEquals("C0012345678", prefs.getUserTin());
        assertEquals(settings.getString(R.string.barcode_scanner), prefs.getBarcodeScanningDevice());
        // The receipt belongs to a sale made after the save, so it carries the new tagline, a TIN
        // line because TIN display is on, and ends with the thank-you message.
        String receipt = get("receipts/" + saleOf(company));
        assertTrue(receipt, receipt.contains("Fresh every day\nTIN: C0012345678\n"));
        assertTrue(receipt, receipt.endsWith("Thank you, come again\n"));

        // A second screen opened the same way must load the saved values back into its fields and
        // spinners.
        UserSettingActivity reopened = openSettings();
        assertEquals("Fresh every day", text(reopened, R.id.mEditTextTagLine));
        assertEquals("Thank you, come again", text(reopened, R.id.mEditTextThankYouMsg));
        assertEquals("12.5", text(reopened, R.id.editTextVATValue));
        assertEquals("US Dollar", ((Currencies) ((Spinner) reopened.findViewById(R.id.mSpinnerCurrency)).getSelectedItem())
                .getCurrency_name());
        assertEquals("Yes", ((Spinner) reopened.findViewById(R.id.mSpinnerVAT)).getSelectedItem());
        assertEquals("80mm", ((Spinner) reopened.findViewById(R.id.mSpinnerPrinterSize)).getSelectedItem());
        assertEquals(settings.getString(R.string.barcode_scanner),
                ((Spinner) reopened.findViewById(R.id.mSpinnerBarcodeDevice)).getSelectedItem());
    }

    @Test
    public void anEmptyFieldStopsTheSaveAndASalesUserIsLockedOut() {
        LoginResponse login = newBusinessSession();
        UserSettingActivity settings = openSettings();
        type(settings, R.id.mEditTextTagLine, "Fresh every day");
        // The floating save button checks required fields first: the empty thank-you message gets
        // the empty-field error, and the tagline typed beside it never reaches the store.
        settings.findViewById(R.id.mSaveChangesFAB).performClick();
        EditText thankYou = settings.findViewById(R.id.mEditTextThankYouMsg);
        assertEquals(settings.getString(R.string.error_empty_field), thankYou.getError().toString());
        synchronized (server.store()) {
            assertEquals(null, server.store().company(login.getCompany_id()).business_tagline);
        }

        String seller = unique("seller");
        // A user of type 1 is added through the API; the phone takes six digits from the
        // username's hash, e.g. 654321 gives "0209654321".
        post("add-new-user", "company_id", String.valueOf(login.getCompany_id()), "name", "Yaw Sarpong",
                "phone", "0209" + String.format("%06d", Math.abs(seller.hashCode()) % 1000000), "email", seller + "@example.com",
                "username", seller, "password", "sellpass1", "password_confirmation", "sellpass1", "user_type", "1");
        // After logging in as that user, the settings screen disables its save button and currency
        // card, hides the settings menu item and shows the user's name.
        logIn(seller, "sellpass1");
        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_user_settings));
        UserSettingActivity locked = start(UserSettingActivity.class, nextStarted(home));
        waitUntil(() -> !locked.findViewById(R.id.mSaveChangesFAB).isEnabled());
        assertFalse(locked.findViewById(R.id.mCurrencyToggleCard).isEnabled());
        RoboMenu menu = new RoboMenu(locked);
        // onCreateOptionsMenu fills a RoboMenu, so the item's visibility can be read straight from
        // it.
        locked.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.nav_setting).isVisible());
        assertEquals("Yaw Sarpong", ((TextView) locked.findViewById(R.id.mTVUsername)).getText().toString());
    }
}
