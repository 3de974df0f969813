/*
 * Tests the debtors screen against the test server. Each test makes credit sales through the
 * sell-on-credit endpoint, opens the list through the home drawer handler, works a row's menu
 * through menu, and checks both the totals on screen and the debt kept in the server's store.
 * creditSale writes a fresh product for every sale through product, so each debt stands on its own
 * product id. The class runs with an 800dp screen-height qualifier.
 */
package com.pelnono.keepsales.mobile.app.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.dashboard.AccountHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import keepsales.stub.Store;

/** Debtors from credit sales: totals, part-payments, paid in full, delete, SMS reminders, the sale behind a debt. */
@Config(qualifiers = "h800dp")
public class DebtorsActivityTest extends AppTestCase {

    /** A product of the company, written into the store (adding one through the API needs a paid company). */
    static int product(int company, double price) {
        // The lock spans id allocation and insertion, so taking the id and adding the product
        // happen as one step.
        synchronized (server.store()) {
            Store.Product p = new Store.Product();
            p.id = server.store().nextId("product");
            p.company_id = company;
            p.name = "Rice 5kg";
            // The batch is derived from the id, so batches never repeat; for example, id 7 gives
            // "B7".
            p.batch_number = "B" + p.id;
            p.quantity_available = 10;
            p.selling_price = price;
            // Created and updated times share one value, as for a freshly made row.
            p.created_at = Store.now();
            p.updated_at = p.created_at;
            server.store().products.add(p);
            return p.id;
        }
    }

    /** A credit sale of one item at price to a new customer who pays paid now; returns the sale's id. */
    static String creditSale(int company, String customer, String phone, double price, double paid) {
        // Each array field ([]) carries one line: one product, quantity 1 at the given price. The
        // named customer is new on every call. For example, price 150 with 50 paid leaves 100
        // owed. The sale id is read from the JSON answer's transaction_generated_id.
        return json(post("sell-on-credit", "product_id[]", String.valueOf(product(company, price)),
                "quantity_purchased[]", "1", "unit_selling_price[]", String.valueOf(price),
                "amount_received", String.valueOf(paid), "payment_method", "cash",
                "new_customer_name", customer, "new_customer_phone", phone))
                .get("transaction_generated_id").getAsString();
    }

    static Store.Debt debt(int company, String transaction) {
        synchronized (server.store()) {
            // debtOfSale finds the debt by company and sale id. The delete test relies on it
            // returning null once the debt is removed.
            return server.store().debtOfSale(company, transaction);
        }
    }

    static DebtorsActivity openFromHome() {
        HomeActivity home = start(HomeActivity.class);
        // Drives the drawer handler with a RoboMenuItem for the debtors entry, then starts the
        // screen from the intent home produced.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_debtors));
        return start(DebtorsActivity.class, nextStarted(home));
    }

    static String text(DebtorsActivity debtors, int id) {
        return ((TextView) debtors.findViewById(id)).getText().toString();
    }

    /** Opens the row's menu and taps one of its entries; returns the latest dialog after that. */
    static Dialog menu(RecyclerView list, int row, int entry) {
        // findViewHolderForAdapterPosition needs the row to be bound, so callers wait for the list
        // first. An unbound row gives null here, and the click then throws.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.mMenuButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        // Idling lets the work posted by the entry's click open its dialog before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void debtorsShowTheTotalsAndAPartPaymentLowersTheDebt() {
        int company = CustomerActivityTest.newShop().getCompany_id();
        String sale = creditSale(company, "Kofi Boateng", "0241000001", 150, 50);
        DebtorsActivity debtors = openFromHome();
        RecyclerView list = debtors.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1 && "1".equals(text(debtors, R.id.totalDebtorsTV)));
        // Owed 150, received 50, so 150 − 50 = 100 is left, matching the three totals.
        assertEquals("GH₵150.00", text(debtors, R.id.totalPaymentOwedTV));
        assertEquals("GH₵50.00", text(debtors, R.id.totalPaymentReceivedTV));
        assertEquals("GH₵100.00", text(debtors, R.id.totalPaymentLeftTV));
        assertTrue(shows(list, "Kofi Boateng"));

        Dialog sheet = menu(list, 0, R.id.mAddDeposit);
        ((EditText) sheet.findViewById(R.id.mEditTextAmount)).setText("40");
        ((Spinner) sheet.findViewById(R.id.mSpinnerPaymentMethod)).setSelection(1);
        sheet.findViewById(R.id.mDepositDateButton).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is stored as month 03, as the store check
        // below reads it.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.mAddButton).performClick();
        // After the 40 deposit, received is 50 + 40 = 90 and left is 150 − 90 = 60.
        waitUntil(() -> "GH₵60.00".equals(text(debtors, R.id.totalPaymentLeftTV)));
        assertEquals("GH₵90.00", text(debtors, R.id.totalPaymentReceivedTV));
        synchronized (server.store()) {
            Store.Debt debt = debt(company, sale);
            assertEquals(90, debt.total_paid, 0.001);
            assertEquals("mobile money", debt.deposits.get(0).payment_method);
            assertEquals("2024-03-05", debt.deposits.get(0).paid_at.toLocalDate().toString());
        }
    }

    @Test
    public void aNextPageLostToTheNetworkLoadsOnRetry() throws Exception {
        int company = CustomerActivityTest.newShop().getCompany_id();
        for (int i = 10; i < 22; i++) {
            // Twelve sales of 50 with 10 paid each leave 40 owed apiece. The phones end in 10 to
            // 21 and stay distinct.
            creditSale(company, "Debtor " + i, "02420000" + i, 50, 10);
        }
        failOnce("getPaginatedDebtorsList", 2);
        DebtorsActivity debtors = openFromHome();
        RecyclerView list = debtors.findViewById(R.id.recyclerView);
        // The first page shows ten rows before any retry.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling to the last of the ten loaded rows makes the list ask for more. All twelve are
        // expected only after tapRetry.
        list.scrollToPosition(9);
        tapRetry(debtors);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void markingPaidInFullAndDeletingEachTakeADebtOffTheList() {
        int company = CustomerActivityTest.newShop().getCompany_id();
        String kofi = creditSale(company, "Kofi Boateng", "0241000001", 150, 50);
        String ama = creditSale(company, "Ama Serwaa", "0241000002", 80, 0);
        DebtorsActivity debtors = openFromHome();
        RecyclerView list = debtors.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2 && "2".equals(text(debtors, R.id.totalDebtorsTV)));

        // Row order is not fixed, so the first customer's row is found by its text.
        int kofiRow = shows(list.findViewHolderForAdapterPosition(0).itemView, "Kofi Boateng") ? 0 : 1;
        // Marking it paid in full raises total_paid to the whole 150 and takes the row off,
        // leaving one debtor.
        menu(list, kofiRow, R.id.mMarkPaid);
        waitUntil(() -> "1".equals(text(debtors, R.id.totalDebtorsTV)) && list.getChildCount() == 1);
        synchronized (server.store()) {
            assertEquals(150, debt(company, kofi).total_paid, 0.001);
        }
        assertTrue(shows(list, "Ama Serwaa"));

        // Deleting the remaining debt removes it from the store, and the empty state then shows.
        menu(list, 0, R.id.mDeleteDebt);
        waitUntil(() -> "0".equals(text(debtors, R.id.totalDebtorsTV)));
        assertNull(debt(company, ama));
        assertTrue(debtors.findViewById(R.id.emptyStateLayout).isShown());
    }

    @Test
    public void anSmsReminderSendsTheEditedTemplateAndARowOpensItsSale() {
        int company = CustomerActivityTest.newShop().getCompany_id();
        String sale = creditSale(company, "Kofi Boateng", "0241000001", 150, 50);
        DebtorsActivity debtors = openFromHome();
        RecyclerView list = debtors.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);

        Dialog sheet = menu(list, 0, R.id.sendSMSReminderButton);
        EditText message = sheet.findViewById(R.id.editTextMessage);
        // The template fills in after an answer. Its balance of 150 − 50 = 100 shows it was built
        // from this debt.
        waitUntil(() -> message.getText().toString().contains("GH₵100.00"));
        assertTrue(message.getText().toString().startsWith("Dear Kofi Boateng,"));
        // The appended text proves that the edited message is what gets sent, not the template.
        message.append(" Call 0200000000.");
        String sent = message.getText().toString();
        sheet.findViewById(R.id.sendButton).performClick();
        waitUntil(() -> !sheet.isShowing());
        synchronized (server.store()) {
            // The last message in the store is the one just sent.
            Store.Message sms = server.store().messages.get(server.store().messages.size() - 1);
            assertEquals("0241000001", sms.to);
            assertEquals(sent, sms.text);
        }

        // A row tap opens account history keyed by the sale id.
        list.getChildAt(0).performClick();
        Intent history = nextStarted(debtors);
        assertEquals(AccountHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(sale, history.getStringExtra(debtors.getString(R.string.key_trans_id)));
    }
}
