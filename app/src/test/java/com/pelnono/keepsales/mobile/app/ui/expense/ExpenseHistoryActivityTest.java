/*
 * Robolectric tests for the expense history screen, always reached through the Home card so that
 * the screen gets the intent Home sends. Expenses are seeded straight into the server store and
 * looked up there again by note. This lets tests prove that a record was stored, changed or
 * removed. Shared helpers wait for the expense type spinner to fill and set times through the real
 * TimePickerDialog. Tests count list rows by RecyclerView child views, so the h1000dp qualifier
 * gives a tall enough screen for those rows to be laid out. Every store access holds the store's
 * monitor.
 */
package com.pelnono.keepsales.mobile.app.ui.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerActivityTest;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalTime;

import keepsales.stub.Store;

/** Expense history: browse, record (behind the subscription), filter with the total and reset, edit and delete. */
@Config(qualifiers = "h1000dp")
public class ExpenseHistoryActivityTest extends AppTestCase {

    /**
     * Status 1 is the paid state. An unpaid company makes the screen show the renewal popup
     * instead of recording an expense.
     */
    static void setPaid(int company) {
        synchronized (server.store()) {
            server.store().company(company).subscription_status = 1;
        }
    }

    /**
     * Returns the live object held in the store, not a copy. Later assertions therefore see edits
     * and deletes made through the server. updated_at starts equal to recorded_at, and the date
     * must be ISO yyyy-MM-dd for LocalDate.parse.
     */
    static Store.Expense expense(int company, int type, double amount, String note, String date) {
        synchronized (server.store()) {
            Store.Expense e = new Store.Expense();
            e.id = server.store().nextId("expense");
            e.company_id = company;
            e.type_id = type;
            e.amount = amount;
            e.note = note;
            e.date = LocalDate.parse(date);
            e.recorded_by = "Ama Mensah";
            e.recorded_at = Store.now();
            e.updated_at = e.recorded_at;
            server.store().expenses.add(e);
            return e;
        }
    }

    /**
     * Returns the first expense of the company with that exact note, or null. The null case is how
     * tests prove that nothing was stored or that a deletion happened.
     */
    static Store.Expense stored(int company, String note) {
        synchronized (server.store()) {
            for (Store.Expense e : server.store().expenses) {
                if (e.company_id == company && note.equals(e.note)) {
                    return e;
                }
            }
            return null;
        }
    }

    /**
     * nextStarted gives the intent that the card click fired, so the activity starts with the same
     * extras Home supplied.
     */
    static ExpenseHistoryActivity openFromHome() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.cardExpenseHistory).performClick();
        return start(ExpenseHistoryActivity.class, nextStarted(home));
    }

    /** The sheet's type spinner once the types have loaded (the hint first, then the 7 types). */
    static Spinner types(Dialog sheet, int id) {
        Spinner spinner = sheet.findViewById(id);
        // A count of 8 means the hint row plus the 7 types has loaded. Positions then match type
        // ids: position 2 is stored as type 2, and type 4 is shown at position 4.
        waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 8);
        return spinner;
    }

    static void pickTime(TextView field, int hour, int minute) {
        field.performClick();
        // Assumes the newest dialog is the picker that the click just opened. Idling the main
        // looper lets the time-set callback write into the field before the caller goes on.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expensesAreListedNewestFirst() {
        int company = CustomerActivityTest.newShop().getCompany_id();
        // The taxi dated 4 March must come first, ahead of the rent dated 1 March, because the
        // newest is listed first. The rent row shows its type name, Rent, for type 1.
        expense(company, 1, 500, "March rent", "2024-03-01");
        expense(company, 4, 35.5, "Taxi to the market", "2024-03-04");
        ExpenseHistoryActivity expenses = openFromHome();
        RecyclerView list = expenses.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        assertTrue(shows(list.getChildAt(0), "Taxi to the market"));
        assertTrue(shows(list.getChildAt(0), "GH₵35.50"));
        assertTrue(shows(list.getChildAt(1), "Rent"));
        assertFalse(expenses.findViewById(R.id.emptyStateLayout).isShown());
    }

    @Test
    public void aNextPageLostToTheNetworkLoadsOnRetry() throws Exception {
        int company = CustomerActivityTest.newShop().getCompany_id();
        // Twelve expenses, dated the 10th to the 21st, fill more than one page. failOnce drops one
        // later page request on the paginated endpoint, so only tapRetry can bring the adapter to
        // all 12.
        for (int day = 10; day < 22; day++) {
            expense(company, 4, day, "Taxi " + day, "2024-03-" + day);
        }
        failOnce("getPaginatedExpensesList", 2);
        ExpenseHistoryActivity expenses = openFromHome();
        tapRetry(expenses);
        waitUntil(() -> ((RecyclerView) expenses.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 12);
    }

    @Test
    public void recordingShowsTheRenewalPopupWhileUnpaidAndOncePaidStoresTheExpenseWithItsTime() {
        int company = CustomerActivityTest.newShop().getCompany_id();
        ExpenseHistoryActivity unpaid = openFromHome();
        // A new shop is unpaid, so the saved status becomes 3 and the empty list shows.
        waitUntil(() -> unpaid.findViewById(R.id.emptyStateLayout).isShown()
                && SharedPrefManager.getInstance(unpaid).getSubscriptionStatus() == 3);
        unpaid.findViewById(R.id.mainFAB).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        types(sheet, R.id.spinnerPurpose).setSelection(2);
        ((EditText) sheet.findViewById(R.id.editTextAmount)).setText("120");
        ((EditText) sheet.findViewById(R.id.editTextNotes)).setText("Light bill");
        sheet.findViewById(R.id.recordButton).performClick();
        // While unpaid, Record opens the expired-subscription popup, and no expense reaches the
        // store.
        waitUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                unpaid.getString(R.string.title_susbscription_expired)));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Renew your subscription to keep adding products, sales and expenses."));
        assertNull(stored(company, "Light bill"));

        setPaid(company);
        ExpenseHistoryActivity expenses = openFromHome();
        RecyclerView list = expenses.findViewById(R.id.recyclerView);
        waitUntil(() -> expenses.findViewById(R.id.emptyStateLayout).isShown());
        // The toolbar menu opens the same form as the floating button.
        expenses.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_expense));
        Dialog form = ShadowDialog.getLatestDialog();
        types(form, R.id.spinnerPurpose).setSelection(2);
        EditText amount = form.findViewById(R.id.editTextAmount);
        ((EditText) form.findViewById(R.id.editTextNotes)).setText("Light bill");
        pickTime(form.findViewById(R.id.expenseTimeTV), 14, 5);
        // With the amount empty, Record only sets error_empty_field on the field and sends
        // nothing.
        form.findViewById(R.id.recordButton).performClick();
        assertEquals(expenses.getString(R.string.error_empty_field), amount.getError().toString());

        amount.setText("120");
        form.findViewById(R.id.recordButton).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "The expense of GH₵120.00 has been recorded."));
        synchronized (server.store()) {
            Store.Expense bill = stored(company, "Light bill");
            assertEquals(2, bill.type_id);
            assertEquals(120, bill.amount, 0.001);
            // The date defaults to today, and the time comes from the picker: 14:05.
            assertEquals(LocalDate.now(), bill.date);
            assertEquals(LocalTime.of(14, 5), bill.time);
        }
        // The first expense replaces the empty state.
        waitUntil(() -> list.getChildCount() == 1 && shows(list.getChildAt(0), "Light bill"));
        assertFalse(expenses.findViewById(R.id.emptyStateLayout).isShown());
    }

    @Test
    public void aFilterShowsItsTotalAndResetShowsEveryExpenseAgain() {
        int company = CustomerActivityTest.newShop().getCompany_id();
        expense(company, 1, 500, "March rent", "2024-03-01");
        expense(company, 4, 35.5, "Taxi to the market", "2024-03-04");
        expense(company, 4, 20, "Bus fare", "2024-04-02");
        ExpenseHistoryActivity expenses = openFromHome();
        RecyclerView list = expenses.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 3);

        expenses.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Type position 4 with month position 3 matches only the taxi of 4 March. The April bus
        // fare has the same type but falls outside that month, so the total shows 35.50.
        types(sheet, R.id.spinnerExpenseType).setSelection(4);
        ((Spinner) sheet.findViewById(R.id.spinnerMonth)).setSelection(3);
        // Idles the main looper so the spinner selection listeners run before Fetch reads the
        // filter.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.fetchButton).performClick();
        TextView total = expenses.findViewById(R.id.totalExpensesTV);
        waitUntil(() -> "GH₵35.50".contentEquals(total.getText()) && list.getChildCount() == 1);
        assertTrue(total.isShown());
        assertTrue(shows(list, "Taxi to the market"));

        expenses.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset));
        waitUntil(() -> list.getChildCount() == 3);
        // Reset restores all three rows and hides the filter total.
        assertFalse(total.isShown());

        expenses.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        Dialog none = ShadowDialog.getLatestDialog();
        ((EditText) none.findViewById(R.id.editTextNote)).setText("generator");
        none.findViewById(R.id.fetchButton).performClick();
        waitUntil(() -> expenses.findViewById(R.id.noSearchResultTV).isShown());
        expenses.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset));
        waitUntil(() -> list.getChildCount() == 3);
        assertFalse(expenses.findViewById(R.id.noSearchResultTV).isShown());
    }

    @Test
    public void editSavesTheChangedExpenseAndDeleteRemovesItAfterConfirming() {
        int company = CustomerActivityTest.newShop().getCompany_id();
        setPaid(company);
        Store.Expense taxi = expense(company, 4, 35.5, "Taxi to the market", "2024-03-04");
        ExpenseHistoryActivity expenses = openFromHome();
        RecyclerView list = expenses.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.mMenuButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.editButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Spinner type = types(sheet, R.id.spinnerPurpose);
        // The edit sheet preselects the stored type at position 4 and shows the amount with two
        // decimals, as 35.50.
        assertEquals(4, type.getSelectedItemPosition());
        EditText amount = sheet.findViewById(R.id.editTextAmount);
        assertEquals("35.50", amount.getText().toString());
        amount.setText("40");
        type.setSelection(5);
        pickTime(sheet.findViewById(R.id.expenseTimeTV), 9, 30);
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.recordButton).performClick();
        waitUntil(() -> shows(list, "GH₵40.00"));
        synchronized (server.store()) {
            assertEquals(40, taxi.amount, 0.001);
            assertEquals(5, taxi.type_id);
            assertEquals(LocalTime.of(9, 30), taxi.time);
            // Editing changes the amount, the type and the time, but the original date of 4 March
            // is kept.
            assertEquals(LocalDate.of(2024, 3, 4), taxi.date);
        }

        list.getChildAt(0).findViewById(R.id.mMenuButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Delete needs the positive button of the confirmation. Idling runs its handler, after
        // which the list empties and the store no longer holds the expense.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> list.getChildCount() == 0);
        assertNull(stored(company, "Taxi to the market"));
    }
}
