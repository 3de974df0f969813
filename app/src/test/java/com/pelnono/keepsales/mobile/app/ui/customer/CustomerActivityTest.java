/*
 * Drives the customer screens against the test server. Each test signs up a new business, seeds
 * customers through the server's form endpoints, opens the list through the home card, and then
 * checks both the views and the server's store. DebtorsActivityTest calls newShop, so both classes
 * start from a newly signed-up company. Reads of server.store() sit in blocks synchronized on that
 * store, so checks do not interleave with the server's own updates. Row counts and titles change
 * only once answers arrive, so every check of them goes through waitUntil.
 */
package com.pelnono.keepsales.mobile.app.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.delivery.TodayDeliveryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import keepsales.stub.Store;

/** The customer list: browse with the total, search, add, and the customers a delivery links to. */
public class CustomerActivityTest extends AppTestCase {

    /**
     * A new business, logged in, as newBusinessSession makes one, but with a phone taken from the
     * clock: the counter behind signUpBusiness's phones starts again in each Robolectric sandbox
     * (LaunchTest runs one with native graphics), so its first phones repeat on the shared stand-in.
     */
    public static LoginResponse newShop() {
        String username = unique("user");
        // nanoTime divided by 1000 gives microseconds; modulo 90,000,000 keeps 0 to 89,999,999,
        // and adding 10,000,000 always yields eight digits. For example, 123,456,789 µs becomes
        // 33,456,789, then 43,456,789, giving "+233543456789".
        String phone = "+2335" + (10000000 + System.nanoTime() / 1000 % 90000000);
        // The same phone fills both the company phone and the owner's phone, and the username
        // doubles as the email's local part. The password must match the one passed to logIn
        // below.
        post("signup", "company_name", unique("Shop "), "company_phone_1", phone, "company_location", "Accra",
                "business_type", "Retail", "name", "Ama Mensah", "phone", phone,
                "email", username + "@example.com", "username", username, "password", "secret123");
        // The returned login carries the company id that stored() and the assertions key on.
        return logIn(username, "secret123");
    }

    static void addCustomer(String name, String phone) {
        // Every seeded customer gets the same delivery location, and the edit test later reads it
        // back unchanged.
        post("add-new-customer", "customer_name", name, "phone", phone, "delivery_location", "Osu, Accra");
    }

    /**
     * Scans for the first customer matching both the company and the exact, case-sensitive name,
     * and returns null when none matches, which the taken-phone check relies on. The lock is held
     * for the whole loop so the list cannot change during the scan.
     */
    static Store.Customer stored(int companyId, String name) {
        synchronized (server.store()) {
            for (Store.Customer c : server.store().customers) {
                if (c.company_id == companyId && c.name.equals(name)) {
                    return c;
                }
            }
            return null;
        }
    }

    /**
     * Goes through the home card rather than starting the list directly, so the list is created
     * from the intent that home built.
     */
    static CustomerActivity openFromHome() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.cardAllCustomers).performClick();
        return start(CustomerActivity.class, nextStarted(home));
    }

    static int rows(RecyclerView list) {
        // A list with no adapter yet counts as zero rows, so waits can poll before the first page
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void browseShowsTheTotalAndSearchFindsByName() {
        newShop();
        addCustomer("Kofi Boateng", "0241000001");
        addCustomer("Ama Serwaa", "0241000002");
        CustomerActivity customers = openFromHome();
        TextView title = customers.findViewById(R.id.mToolbarTitle);
        RecyclerView list = customers.findViewById(R.id.recyclerView);
        // Waits on both the title and the bound rows, since both come from the server's answer and
        // may not update together. The title is singular or plural by count, as in "1 Customer"
        // below.
        waitUntil(() -> "2 Customers".contentEquals(title.getText()) && list.getChildCount() == 2);
        assertTrue(shows(customers.getWindow().getDecorView(), "Ama Serwaa"));

        MaterialSearchView search = customers.findViewById(R.id.searchView);
        search.showSearch();
        // A lower-case query has to match a capitalised name, so this also checks that search
        // ignores case.
        search.setQuery("kofi", false);
        // Moves the main looper's clock 250 ms forward, so work posted with a delay up to that
        // runs before the wait begins polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitUntil(() -> "1 Customer".contentEquals(title.getText()) && list.getChildCount() == 1);
        assertTrue(shows(list, "Kofi Boateng"));
        assertFalse(shows(list, "Ama Serwaa"));
    }

    @Test
    public void addCustomerChecksTheNameStoresItAndShowsTheServersErrorForATakenPhone() {
        int company = newShop().getCompany_id();
        addCustomer("Kofi Boateng", "0241000001");
        CustomerActivity customers = openFromHome();
        ((ViewPager) customers.findViewById(R.id.viewPager)).setCurrentItem(1);
        EditText name = customers.findViewById(R.id.mEditTextCustomerName);
        EditText phone = customers.findViewById(R.id.mEditTextPhone);
        ((EditText) customers.findViewById(R.id.mEditTextLocation)).setText("Tema");
        phone.setText("0241000009");
        // This first click has no name, so the form puts the name error on the field, and the
        // later steps show that nothing was added.
        customers.findViewById(R.id.mAddButton).performClick();
        assertEquals(customers.getString(R.string.error_customer_name), name.getError().toString());

        name.setText("Esi Mensah");
        customers.findViewById(R.id.mAddButton).performClick();
        // The success dialog only appears after the server's answer, hence the wait.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Esi Mensah has been added to your customers.", shadowOf(dialog).getTitle().toString());
        Store.Customer esi = stored(company, "Esi Mensah");
        // The fields are read under the store lock even though the object is already fetched,
        // because it lives in the shared store.
        synchronized (server.store()) {
            assertEquals("0241000009", esi.phone);
            assertEquals("Tema", esi.delivery_location);
        }
        // The negative button of the success dialog opens the new customer's details. Idling the
        // main looper lets the work posted by that click start the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = nextStarted(customers);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The parcel's id must equal the store row's id, which ties the added customer to what the
        // server kept.
        assertEquals(esi.id, ((Customer) detail.getParcelableExtra(customers.getString(R.string.key_customer))).getId());

        name.setText("Kojo Asante");
        // This phone was seeded at the start, so the server rejects it. Its message lands on the
        // phone field, and the name never reaches the store.
        phone.setText("0241000001");
        ((EditText) customers.findViewById(R.id.mEditTextLocation)).setText("Tema");
        customers.findViewById(R.id.mAddButton).performClick();
        waitUntil(() -> phone.getError() != null);
        assertEquals("A customer with this phone number already exists.", phone.getError().toString());
        assertNull(stored(company, "Kojo Asante"));
    }

    @Test
    public void aNextPageLostToTheNetworkLoadsOnRetry() throws Exception {
        newShop();
        // Twelve customers numbered 10 to 21 get two-digit suffixes, so every phone has ten digits
        // and is distinct.
        for (int i = 10; i < 22; i++) {
            addCustomer("Customer " + i, "02410000" + i);
        }
        // Armed before the screen opens, so the failure hits the list's own loading.
        failOnce("getPaginatedCustomersList", 2);
        CustomerActivity customers = openFromHome();
        // All twelve rows are awaited only after tapRetry, so the list must recover from the
        // failed load.
        tapRetry(customers);
        waitUntil(() -> rows(customers.findViewById(R.id.recyclerView)) == 12);
    }

    @Test
    public void aCustomerAddedJustBeforeLeavingIsStored() throws InterruptedException {
        int company = newShop().getCompany_id();
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.cardAllCustomers).performClick();
        // Built with a controller instead of start, so the test can drive the lifecycle down by
        // hand.
        ActivityController<CustomerActivity> screen =
                Robolectric.buildActivity(CustomerActivity.class, nextStarted(home)).setup();
        CustomerActivity customers = screen.get();
        ((ViewPager) customers.findViewById(R.id.viewPager)).setCurrentItem(1);
        ((EditText) customers.findViewById(R.id.mEditTextCustomerName)).setText("Esi Mensah");
        ((EditText) customers.findViewById(R.id.mEditTextPhone)).setText("0241000009");
        ((EditText) customers.findViewById(R.id.mEditTextLocation)).setText("Tema");
        customers.findViewById(R.id.mAddButton).performClick();
        // Pause, stop and destroy run right after the click, before any answer can arrive, so the
        // add has to outlive the activity.
        screen.pause().stop().destroy();
        // Only the store can show the outcome, because the activity and its views are gone.
        waitUntil(() -> stored(company, "Esi Mensah") != null);
        letAnswersLand();
    }

    @Test
    public void aCustomersDetailsOpenFromTheListAndEditSavesTheChanges() {
        int company = newShop().getCompany_id();
        addCustomer("Kofi Boateng", "0241000001");
        CustomerActivity customers = openFromHome();
        RecyclerView list = customers.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        // Tapping the only bound row opens that customer's details.
        list.getChildAt(0).performClick();
        CustomerDetailActivity detail = start(CustomerDetailActivity.class, nextStarted(customers));
        TextView phone = detail.findViewById(R.id.phoneTV);
        // Waits on the phone field because the detail fields fill after an answer. Name and
        // location are then checked without waiting.
        waitUntil(() -> "0241000001".contentEquals(phone.getText()));
        assertEquals("Kofi Boateng", ((TextView) detail.findViewById(R.id.nameTV)).getText().toString());
        assertEquals("Osu, Accra", ((TextView) detail.findViewById(R.id.deliveryLocTV)).getText().toString());

        detail.findViewById(R.id.editButton).performClick();
        EditCustomerActivity edit = start(EditCustomerActivity.class, nextStarted(detail));
        EditText name = edit.findViewById(R.id.editTextCustomerName);
        assertEquals("Kofi Boateng", name.getText().toString());
        name.setText("Kofi Boateng Jnr");
        ((EditText) edit.findViewById(R.id.editTextPhone)).setText("0241000077");
        ((android.widget.Spinner) edit.findViewById(R.id.spinnerDay)).setSelection(12);
        ((android.widget.Spinner) edit.findViewById(R.id.spinnerMonth)).setSelection(3);
        edit.findViewById(R.id.saveButton).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(edit.getString(R.string.msg_changes_applied),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        synchronized (server.store()) {
            // Looking the customer up by the new name also proves the rename. The unchanged
            // location shows that the edit kept the field the test never touched.
            Store.Customer kofi = stored(company, "Kofi Boateng Jnr");
            assertEquals("0241000077", kofi.phone);
            assertEquals("12", kofi.birthday_day);
            assertEquals("Mar", kofi.birthday_month);
            assertEquals("Osu, Accra", kofi.delivery_location);
        }
    }

    @Test
    public void customerOpenedFromADeliveryIsSearchedByName() {
        int company = newShop().getCompany_id();
        addCustomer("Kofi Boateng", "0241000001");
        addCustomer("Ama Serwaa", "0241000002");
        // Reuses DebtorsActivityTest's helper, which writes a product with price 20 straight into
        // the store.
        int product = DebtorsActivityTest.product(company, 20);
        // The order goes to the second customer only, so today's deliveries hold exactly one row.
        post("stub/place-order", "company_id", String.valueOf(company), "product_id", String.valueOf(product),
                "customer_id", String.valueOf(stored(company, "Ama Serwaa").id));
        HomeActivity home = start(HomeActivity.class);
        // Calls the drawer handler directly with a RoboMenuItem for the deliveries entry, without
        // opening the drawer.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_deliveries));
        TodayDeliveryActivity deliveries = start(TodayDeliveryActivity.class, nextStarted(home));
        RecyclerView orders = deliveries.findViewById(R.id.recyclerView);
        waitUntil(() -> orders.getChildCount() == 1);
        // The row's menu button opens a dialog. Its view-customer button starts the customer list
        // once the main looper is idled.
        orders.getChildAt(0).findViewById(R.id.mMenuButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mViewCustomerButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CustomerActivity customers = start(CustomerActivity.class, nextStarted(deliveries));
        TextView title = customers.findViewById(R.id.mToolbarTitle);
        RecyclerView list = customers.findViewById(R.id.recyclerView);
        // Opened from a delivery, the list holds only that order's customer: a singular title and
        // one row.
        waitUntil(() -> "1 Customer".contentEquals(title.getText()) && list.getChildCount() == 1);
        assertTrue(shows(list, "Ama Serwaa"));
    }
}
