/*
 * Drives the today's sales screen end to end under Robolectric, against a server store seeded
 * through the shared test base. Each test creates a business session, adds products and sales,
 * opens the screen from the home card, and waits for asynchronous loads with waitUntil. The tests
 * cover the paged list with its totals and search, and a page retried after a network failure.
 * They also cover editing and cancelling a sale from its row menu, and reprinting or building an
 * e-receipt on a Sunmi or Bluetooth printer. Assertions on stored records hold the store's
 * monitor, the same object the tests lock while changing a user's access.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.SalesHistoryTestCase;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.ui.GenerateReceiptActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;

import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import keepsales.stub.Store;

/** Today's sales: the records and stats tabs, search, and the row menu's actions. */
public class TodaySalesActivityTest extends SalesHistoryTestCase {

    /**
     * Follows the user's path: taps the home card, checks that the captured intent names this
     * screen, then starts the screen with that very intent so any extras set by the home screen
     * arrive too.
     */
    private static TodaySalesActivity openFromHome() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.cardTodaySales).performClick();
        Intent intent = nextStarted(home);
        assertEquals(TodaySalesActivity.class.getName(), intent.getComponent().getClassName());
        return start(TodaySalesActivity.class, intent);
    }

    @Test
    public void recordsStatsAndSearchShowTodaysSales() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 20);
        // Taking 25 and 10 as the unit prices, the twelve sales give 13 lines, two on the mixed
        // receipt and one on each other. The total is 25 + 10 + 25 + 10 × 10 = 160, and only the
        // single 25 sale is paid by card.
        String first = sell("cash", milo, bread);
        sell("card", milo);
        for (int i = 0; i < 10; i++) {
            sell("cash", bread);
        }

        TodaySalesActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The stand-in pages by 10, so the last rows come with the second page as the list is shown.
        waitUntil(() -> rows(list) > 0 && row(list, rows(list) - 1) != null && rows(list) == 13);
        TextView total = activity.findViewById(R.id.totalSalesTV);
        waitUntil(() -> total.getText().toString().endsWith("160.00"));
        // Each line sells one unit, so the quantity sold equals the 13 lines, while transactions
        // counts the 12 receipts rather than the lines.
        assertEquals("13", ((TextView) activity.findViewById(R.id.totalQuantitySoldTV)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.totalTransactionsTV)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.totalCardPaymentTV)).getText().toString().endsWith("25.00"));

        // Searching by the mixed receipt's id leaves only its two lines, and each shows the
        // receipt number with a leading #.
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        ((MaterialSearchView) activity.findViewById(R.id.mSearchView)).setQuery(first, false);
        waitUntil(() -> rows(list) == 2);
        assertTrue(shows(row(list, 0), "#" + first));
        assertTrue(shows(row(list, 1), "#" + first));
    }

    @Test
    public void aNextPageLostToTheNetworkLoadsOnRetry() throws Exception {
        LoginResponse login = newBusinessSession();
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 20);
        for (int i = 0; i < 12; i++) {
            sell("cash", bread);
        }
        // A single failure of the today's records call is arranged, so the test expects the first
        // ten rows to show and the remaining two to arrive only after retry.
        failOnce("getTodaySalesRecords", 2);

        TodaySalesActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting until the last row is bound lets paging reach the end of the first page before
        // retry is tapped.
        waitUntil(() -> rows(list) > 0 && row(list, rows(list) - 1) != null);
        tapRetry(activity);
        // Right after the tap only the first page is present; the two missing rows arrive
        // asynchronously.
        assertEquals(10, rows(list));
        waitUntil(() -> rows(list) == 12);
    }

    /**
     * Taps the row's menu button and returns the view of the dialog that opens, so callers can
     * click controls inside it.
     */
    private static View openRowMenu(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.mMenuButton).performClick();
        return lastDialog();
    }

    @Test
    public void editThenCancelASaleFromItsRow() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        String edited = sell("cash", milo);
        String cancelled = sell("cash", bread);
        Store.Customer ama = addCustomer(login.getCompany_id(), "Ama Owusu", "+233201111111");

        TodaySalesActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 2);
        // A customer picked in a sheet that is then closed is not saved onto the next sale edited.
        clickIn(openRowMenu(list, rowOf(list, edited)), R.id.mEditTransactionButton);
        View closed = lastDialog();
        Spinner picked = closed.findViewById(R.id.mSpinnerCustomer);
        // The customer spinner is filled asynchronously with two entries, and the added customer
        // sits at index 1, as the later customer_id assertion confirms.
        waitUntil(() -> picked.getAdapter() != null && picked.getAdapter().getCount() == 2);
        picked.setSelection(1);
        clickIn(closed, R.id.closeButton);
        clickIn(openRowMenu(list, rowOf(list, cancelled)), R.id.mEditTransactionButton);
        View other = lastDialog();
        Spinner none = other.findViewById(R.id.mSpinnerCustomer);
        waitUntil(() -> none.getAdapter() != null && none.getAdapter().getCount() == 2);
        ((EditText) other.findViewById(R.id.mEditTextNote)).setText("no customer");
        other.findViewById(R.id.mSaveChangesButton).performClick();
        // Saving is asynchronous, so the note reaching the store marks the save as finished before
        // customer_id is checked under the lock.
        waitUntil(() -> "no customer".equals(sale(cancelled).notes));
        synchronized (server.store()) {
            assertEquals(null, sale(cancelled).customer_id);
        }
        // The list reloads after a save, so both rows must be bound again before the next row menu
        // is opened.
        waitUntil(() -> rows(list) == 2 && row(list, 0) != null && row(list, 1) != null);

        clickIn(openRowMenu(list, rowOf(list, edited)), R.id.mEditTransactionButton);
        View sheet = lastDialog();
        Spinner customers = sheet.findViewById(R.id.mSpinnerCustomer);
        waitUntil(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 2);
        // Index 1 picks the added customer, and payment index 3 is expected to store "card";
        // selling 3 of Milo's 10 in stock should leave 7.
        customers.setSelection(1);
        ((Spinner) sheet.findViewById(R.id.mSpinnerPaymentMethod)).setSelection(3);
        ((EditText) sheet.findViewById(R.id.mEditTextQuantity)).setText("3");
        ((EditText) sheet.findViewById(R.id.mEditTextNote)).setText("paid by card later");
        LocalDate yesterday = LocalDate.now().minusDays(1);
        clickIn(sheet, R.id.mTVTransactionDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based while LocalDate months start at 1, hence the
        // minus one.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the date-set callback, so the sheet holds yesterday's date
        // before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.mSaveChangesButton).performClick();
        // The payment method reaching "card" in the store signals that the save finished before
        // the other fields are read.
        waitUntil(() -> "card".equals(sale(edited).payment_method));
        synchronized (server.store()) {
            assertEquals(3, sale(edited).lines.get(0).quantity);
            assertEquals("paid by card later", sale(edited).notes);
            assertEquals(Integer.valueOf(ama.id), sale(edited).customer_id);
            assertEquals(yesterday, sale(edited).created_at.toLocalDate());
            // 10 in stock minus the new quantity of 3 gives 7.
            assertEquals(7, milo.quantity_available);
        }
        // Moved to yesterday, the sale leaves today's list.
        waitUntil(() -> rows(list) == 1 && shows(row(list, 0), "#" + cancelled));

        // With the edited sale gone, row 0 is the bread sale; confirming cancels it and returns
        // its one unit, taking bread stock from 9 back to 10.
        clickIn(openRowMenu(list, 0), R.id.mCancelTransactionButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "cancelled".equals(sale(cancelled).lines.get(0).status));
        synchronized (server.store()) {
            assertEquals(10, bread.quantity_available);
        }
        // A cancelled sale stays in today's list and shows its status.
        waitUntil(() -> rows(list) == 1 && shows(row(list, 0), "cancelled"));
    }

    /** Opens the row menu and waits until the receipt's rows are fetched and reprint is enabled. */
    private static View openReadyRowMenu(RecyclerView list, int position) {
        View menu = openRowMenu(list, position);
        waitUntil(() -> menu.findViewById(R.id.mReprintReceiptButton).isEnabled()
                && menu.findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        return menu;
    }

    @Test
    public void reprintOnSunmiAndOpenTheEReceiptOfAWholeReceipt() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        String receipt = sell("cash", milo, bread);
        // Choosing the Sunmi model routes reprint through SunmiPrinterService, whose printed texts
        // the test can read.
        usePrinter("Sunmi", "");

        TodaySalesActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 2);
        // Counting earlier prints first keeps the check exact: one reprint adds one text holding
        // the receipt number and both products.
        int printed = SunmiPrinterService.getPrintedTexts().size();
        clickIn(openReadyRowMenu(list, 0), R.id.mReprintReceiptButton);
        List<String> texts = SunmiPrinterService.getPrintedTexts();
        assertEquals(printed + 1, texts.size());
        String text = texts.get(texts.size() - 1);
        assertTrue(text.contains("Receipt No: " + receipt) && text.contains("Milo") && text.contains("Bread"));

        // Row 1 is the other line of the same receipt, and the intent still carries both lines, so
        // the e-receipt is built from the whole receipt rather than the tapped line.
        clickIn(openReadyRowMenu(list, 1), R.id.mGenerateEReceiptButton);
        Intent eReceipt = nextStarted(activity);
        assertEquals(GenerateReceiptActivity.class.getName(), eReceipt.getComponent().getClassName());
        List<Transaction> lines = eReceipt.getParcelableArrayListExtra(activity.getString(R.string.key_transaction_list));
        assertEquals(2, lines.size());
    }

    @Test
    public void pairingABluetoothPrinterLetsTheRowReprint() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        String receipt = sell("cash", milo);
        // A Bluetooth setup with no current printer makes reprint start Printooth's scanning
        // screen for a result, with request code 115.
        usePrinter("Other Model", "Bluetooth");
        Printooth.INSTANCE.removeCurrentPrinter();

        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.cardTodaySales).performClick();
        // Built through an ActivityController instead of start, so the same screen can be
        // recreated later.
        ActivityController<TodaySalesActivity> screen =
                Robolectric.buildActivity(TodaySalesActivity.class, nextStarted(home)).setup();
        RecyclerView shown = screen.get().findViewById(R.id.recyclerView);
        waitUntil(() -> rows(shown) == 1);
        clickIn(openReadyRowMenu(shown, 0), R.id.mReprintReceiptButton);
        ShadowActivity.IntentForResult scan = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(ScanningActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(115, scan.requestCode);
        // The screen is recreated, as on a rotation, while the scanning screen is open.
        TodaySalesActivity activity = screen.recreate().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 1);
        // The pairing is stored first, and the scan result then goes to the new instance; the next
        // reprint must print through Printooth's Printing.
        Printooth.INSTANCE.setPrinter(ScanningActivity.PRINTER_NAME, ScanningActivity.PRINTER_ADDRESS);
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, null);

        int printed = Printing.getPrintedTexts().size();
        clickIn(openReadyRowMenu(list, 0), R.id.mReprintReceiptButton);
        List<String> texts = Printing.getPrintedTexts();
        assertEquals(printed + 1, texts.size());
        assertTrue(texts.get(texts.size() - 1).contains("Receipt No: " + receipt));
    }

    @Test
    public void eReceiptFromSearchResultsHoldsOnlyTheTappedReceipt() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        String first = sell("cash", milo, bread);
        String second = sell("cash", milo);

        TodaySalesActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three rows: the first receipt's two lines and the second receipt's one.
        waitUntil(() -> rows(list) == 3);
        // A lookup the server refuses leaves none of the last receipt's lines for the next one.
        clickIn(openReadyRowMenu(list, rowOf(list, first)), R.id.closeButton);
        synchronized (server.store()) {
            // Revoking the user's access makes the server refuse the next receipt lookup.
            server.store().user(login.getUser().getId()).access = false;
        }
        View refused = openRowMenu(list, rowOf(list, second));
        waitUntil(() -> refused.findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        // With the lookup refused, reprint stays disabled and e-receipt starts nothing, so no
        // lines kept from the first receipt's lookup are reused.
        assertFalse(refused.findViewById(R.id.mReprintReceiptButton).isEnabled());
        clickIn(refused, R.id.mGenerateEReceiptButton);
        assertNull(nextStarted(activity));
        synchronized (server.store()) {
            // Access is restored so the search and the later lookup succeed.
            server.store().user(login.getUser().getId()).access = true;
        }

        shadowOf(activity).clickMenuItem(R.id.menu_search);
        ((MaterialSearchView) activity.findViewById(R.id.mSearchView)).setQuery("Milo", false);
        // "Milo" matches one line from each receipt, giving two rows.
        waitUntil(() -> rows(list) == 2);
        // The test does not rely on the order of results, so it picks the row that belongs to the
        // first receipt.
        int position = shows(row(list, 0), "#" + first) ? 0 : 1;
        clickIn(openReadyRowMenu(list, position), R.id.mGenerateEReceiptButton);
        List<Transaction> lines = nextStarted(activity)
                .getParcelableArrayListExtra(activity.getString(R.string.key_transaction_list));
        // Both lines, Milo and Bread, belong to the first receipt, though only its Milo line
        // appeared in the search results.
        assertEquals(2, lines.size());
        for (Transaction line : lines) {
            assertEquals(first, line.getTransaction_generated_id());
        }
    }
}
