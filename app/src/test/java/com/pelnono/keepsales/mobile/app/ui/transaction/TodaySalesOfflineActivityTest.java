/*
 * Tests the screen listing sales saved on the device while offline: its totals, search, removal,
 * reprint, e-receipt and sync. Each test follows the same order: open a business session, add
 * products on the server, switch Home offline, then write sales straight into Room with
 * soldOffline before opening the screen. The sales have to be written after goOffline, because
 * soldOffline lowers the stock of products the device already holds. Sync tests then read the
 * server's sales under its store lock, since the screen's requests change that store from other
 * threads.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.SalesHistoryTestCase;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.room.AppDatabase;
import com.pelnono.keepsales.mobile.app.ui.GenerateReceiptActivity;
import com.pelnono.keepsales.mobile.app.room.DatabaseClient;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.ValueFormatter;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import keepsales.stub.Store;

/** Sales kept on the device while offline: list, stats, search, remove, reprint, e-receipt and sync. */
public class TodaySalesOfflineActivityTest extends SalesHistoryTestCase {

    /**
     * The same Room database the app uses, so rows written here are the ones the screen reads.
     */
    private static AppDatabase db() {
        return DatabaseClient.getInstance(context()).getAppDatabase();
    }

    /**
     * One line of a sale made offline, as NewTransactionActivity writes it to Room: the row, and the
     * device's stock of the product lowered by one.
     */
    private static void soldOffline(String generatedId, Store.Product p, String paymentMethod) throws Exception {
        // One instant feeds all three date strings, so they agree with each other.
        Date now = new Date();
        // Locale.ROOT keeps a dot as the decimal mark whatever the device locale is, e.g. 25
        // becomes "25.00".
        String price = String.format(Locale.ROOT, "%.2f", p.selling_price);
        Transaction t = new Transaction();
        t.setTransaction_generated_id(generatedId);
        t.setId_of_product_purchased(p.id);
        t.setName_of_product_purchased(p.name);
        t.setProduct_batch_number(p.batch_number);
        t.setQuantity_purchased("1");
        // The price is stored twice, with the cedi sign and without it.
        t.setSelling_price_at_time_of_purchase("GH₵" + price);
        t.setSelling_price_at_time_of_purchase_without_currency(price);
        t.setCost_price_at_time_of_purchase(String.valueOf(p.cost_price));
        t.setTotal_amount(price);
        t.setTotal_amount_without_currency(price);
        t.setAmount_received("GH₵100");
        t.setAmount_received_without_currency("100");
        t.setDiscount_status("0");
        t.setDiscount_type("fixed");
        t.setDiscount_value("0");
        t.setDiscount_value_without_currency("0");
        t.setPayment_method(paymentMethod);
        t.setCreated_by("Ama Mensah");
        // The three date fields use the device's default locale and differ only in their pattern.
        t.setCreated_on_timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now));
        t.setCreated_on_full_date(new SimpleDateFormat("E, dd/MMM, yyyy HH:mma", Locale.getDefault()).format(now));
        t.setCreated_on_exact_time(new SimpleDateFormat("h:mm a", Locale.getDefault()).format(now));
        t.setStatus("okay");
        // Room refuses queries on the main thread unless they are allowed, so the insert and the
        // stock change run elsewhere and this call waits for them.
        offMainThread(() -> {
            db().transactionDao().insertTransaction(t);
            // Only the stored product whose id matches the sold one is changed; its offline stock
            // drops by one.
            for (Product stored : db().productDao().getAllProducts()) {
                if (stored.getProduct_id() == p.id) {
                    // On a product's first offline sale there is no offline count yet, so the
                    // server-side quantity is the starting point.
                    String available = stored.getQuantity_available_offline() != null
                            ? stored.getQuantity_available_offline() : stored.getQuantity_available();
                    // The subtraction yields a double string such as "9.0", and roundDecimalValue
                    // turns it into the form the screen compares, such as "9".
                    stored.setQuantity_available_offline(ValueFormatter.getInstance()
                            .roundDecimalValue(String.valueOf(Double.parseDouble(available) - 1)));
                    db().productDao().updateProduct(stored);
                }
            }
            return null;
        });
    }

    /**
     * The checked exception is wrapped in an AssertionError so that this can be called inside the
     * lambdas passed to waitUntil.
     */
    private static List<Transaction> offlineSales() {
        try {
            return offMainThread(() -> db().transactionDao().getAllTransactions());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the AsyncTasks queued so far finish, their results included (they run one after another). */
    private static void drainAsyncTasks() {
        AtomicBoolean done = new AtomicBoolean();
        // The empty task is queued behind the earlier ones and flags itself done only in
        // onPostExecute. By then every earlier task's result has been handled on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                done.set(true);
            }
        }.execute();
        waitUntil(done::get);
    }

    /** Waits as waitUntil does, moving the clock on so delayed steps run. */
    private static void waitWithClock(BooleanSupplier condition) {
        // Each poll advances the main looper's clock by 250 ms and then checks the condition, so
        // postDelayed work gets its turn.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    /** Home's offline switch, which keeps the shop's products on the device. */
    private static HomeActivity goOffline() {
        HomeActivity home = start(HomeActivity.class);
        // The click alone does not set the offline flag, so the helper waits for SharedPrefManager
        // to report offline.
        home.findViewById(R.id.switch1).performClick();
        waitUntil(() -> SharedPrefManager.getInstance(home).isOffline());
        return home;
    }

    private static TodaySalesOfflineActivity openOfflineSales(HomeActivity home) {
        // When offline, the Today's Sales card must start the offline screen rather than the
        // online one, as the class-name check asserts.
        home.findViewById(R.id.cardTodaySales).performClick();
        Intent intent = nextStarted(home);
        assertEquals(TodaySalesOfflineActivity.class.getName(), intent.getComponent().getClassName());
        return start(TodaySalesOfflineActivity.class, intent);
    }

    private static String text(TodaySalesOfflineActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listStatsSearchAndRemoveOneSalePuttingItsStockBack() throws Exception {
        // Milo sells at 25 and Bread at 10, with 10 of each in stock. Receipt A1B2C3D4E5 has two
        // lines (Milo and Bread) and F6G7H8J9K0 has one Milo.
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        HomeActivity home = goOffline();
        soldOffline("A1B2C3D4E5", milo, "cash");
        soldOffline("A1B2C3D4E5", bread, "cash");
        soldOffline("F6G7H8J9K0", milo, "card");

        TodaySalesOfflineActivity activity = openOfflineSales(home);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);
        // Total 25+10+25 = 60. Cash is A1B2C3D4E5's 25+10 = 35, and card is the single Milo, 25.
        assertTrue(text(activity, R.id.totalSalesTV).endsWith("60"));
        assertTrue(text(activity, R.id.cashPaymentTV).endsWith("35"));
        assertTrue(text(activity, R.id.cardPaymentTV).endsWith("25"));
        assertEquals("3", text(activity, R.id.totalTransactionsTV));
        // Three lines come from two receipts, so transactions counts rows and customers counts
        // distinct generated ids.
        assertEquals("2", text(activity, R.id.totalCustomersTV));

        shadowOf(activity).clickMenuItem(R.id.menu_search);
        MaterialSearchView search = activity.findViewById(R.id.searchView);
        // The lowercase partial query still finds the receipt, so the search ignores case and
        // matches within the id.
        search.setQuery("f6g7", true);
        waitUntil(() -> rows(list) == 1 && shows(row(list, 0), "#F6G7H8J9K0"));
        // Clearing the query without submitting brings back all three rows.
        search.setQuery("", false);
        waitUntil(() -> rows(list) == 3);

        // The row menu offers cancel. Its confirmation is read only after drainAsyncTasks, so
        // getLatestDialog is the dialog that the queued work brings up.
        row(list, rowOf(list, "F6G7H8J9K0")).findViewById(R.id.mMenuButton).performClick();
        clickIn(lastDialog(), R.id.mCancelTransactionButton);
        drainAsyncTasks();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 2 && shows(activity.getWindow().getDecorView(),
                activity.getString(R.string.msg_trans_removed)));
        // Only the one-line card sale is removed, leaving the two lines of A1B2C3D4E5.
        assertEquals(2, offlineSales().size());
        for (Product p : offMainThread(() -> db().productDao().getAllProducts())) {
            // Milo went 10 → 9 → 8 from two sales and is back at 9 after removing one of them;
            // Bread is 9 from its single sale. So every product reads "9".
            assertEquals("9", p.getQuantity_available_offline());
        }
        // With F6G7H8J9K0 gone, only one receipt id is left.
        assertEquals("1", text(activity, R.id.totalCustomersTV));
    }

    @Test
    public void reprintOnSunmiAndOpenTheEReceiptOfAnOfflineSale() throws Exception {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        HomeActivity home = goOffline();
        soldOffline("A1B2C3D4E5", milo, "cash");
        soldOffline("A1B2C3D4E5", bread, "cash");
        soldOffline("F6G7H8J9K0", milo, "card");
        // The Sunmi model with an empty connection type sends the reprint to the Sunmi printer
        // service, whose printed texts the test counts.
        usePrinter("Sunmi", "");

        TodaySalesOfflineActivity activity = openOfflineSales(home);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);
        // The count is taken before the click, so the assertion looks only at the one text this
        // reprint adds.
        int printed = SunmiPrinterService.getPrintedTexts().size();
        row(list, rowOf(list, "A1B2C3D4E5")).findViewById(R.id.mMenuButton).performClick();
        clickIn(lastDialog(), R.id.mReprintReceiptButton);
        List<String> texts = SunmiPrinterService.getPrintedTexts();
        assertEquals(printed + 1, texts.size());
        String text = texts.get(texts.size() - 1);
        // A reprint from either line's row prints the whole receipt, both lines included.
        assertTrue(text.contains("Receipt No: A1B2C3D4E5") && text.contains("Milo") && text.contains("Bread"));

        row(list, rowOf(list, "A1B2C3D4E5")).findViewById(R.id.mMenuButton).performClick();
        clickIn(lastDialog(), R.id.mGenerateEReceiptButton);
        Intent eReceipt = nextStarted(activity);
        assertEquals(GenerateReceiptActivity.class.getName(), eReceipt.getComponent().getClassName());
        // The intent carries every line of the receipt, here 2.
        List<Transaction> lines = eReceipt.getParcelableArrayListExtra(activity.getString(R.string.key_transaction_list));
        assertEquals(2, lines.size());
        GenerateReceiptActivity receipt = start(GenerateReceiptActivity.class, eReceipt);
        // Two seconds of looper time let the receipt screen finish its delayed filling before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("A1B2C3D4E5", ((TextView) receipt.findViewById(R.id.receiptNumberTV)).getText().toString());
        // Overall total 25 + 10 = 35, without a currency sign.
        assertEquals("35", ((TextView) receipt.findViewById(R.id.overallTotalTV)).getText().toString());
    }

    @Test
    public void bluetoothReprintWithNoPairedPrinterAsksToPairThenPrints() throws Exception {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        HomeActivity home = goOffline();
        soldOffline("A1B2C3D4E5", milo, "cash");
        soldOffline("F6G7H8J9K0", bread, "card");
        usePrinter("Other Model", "Bluetooth");
        // With no Bluetooth printer saved, the first reprint has to start the pairing scan instead
        // of printing.
        Printooth.INSTANCE.removeCurrentPrinter();

        TodaySalesOfflineActivity activity = openOfflineSales(home);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 2);
        int milos = rowOf(list, "A1B2C3D4E5");
        row(list, milos).findViewById(R.id.mMenuButton).performClick();
        clickIn(lastDialog(), R.id.mReprintReceiptButton);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanningActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The result for request code 115 is the one the screen treats as a finished pairing.
        assertEquals(115, scan.requestCode);
        // The printer is saved before the OK result arrives, just as a real scan would save it.
        Printooth.INSTANCE.setPrinter(ScanningActivity.PRINTER_NAME, ScanningActivity.PRINTER_ADDRESS);
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, null);

        int printed = Printing.getPrintedTexts().size();
        // The second reprint of the same row now goes to Printing, and only once.
        row(list, milos).findViewById(R.id.mMenuButton).performClick();
        clickIn(lastDialog(), R.id.mReprintReceiptButton);
        List<String> texts = Printing.getPrintedTexts();
        assertEquals(printed + 1, texts.size());
        String receipt = texts.get(texts.size() - 1);
        // This receipt holds only Milo, because Bread was sold under another id.
        assertTrue(receipt, receipt.contains("A1B2C3D4E5") && receipt.contains("Milo") && !receipt.contains("Bread"));
    }

    private static void syncFromMenu(TodaySalesOfflineActivity activity) {
        // Sync asks for confirmation first; its positive button starts the upload.
        shadowOf(activity).clickMenuItem(R.id.menu_sync);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static List<Store.Sale> syncedSales(int companyId) {
        List<Store.Sale> synced = new java.util.ArrayList<>();
        // The server's store is read under its own lock because request handling changes it. Java
        // locks are re-entrant, so callers that already hold it can call this too.
        synchronized (server.store()) {
            for (Store.Sale s : server.store().sales) {
                if (s.company_id == companyId && s.synced) {
                    synced.add(s);
                }
            }
        }
        return synced;
    }

    @Test
    public void syncSendsEveryOfflineSaleAndEmptiesTheDevice() throws Exception {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        HomeActivity home = goOffline();
        soldOffline("A1B2C3D4E5", milo, "cash");
        soldOffline("A1B2C3D4E5", bread, "cash");
        soldOffline("F6G7H8J9K0", milo, "card");

        TodaySalesOfflineActivity activity = openOfflineSales(home);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);
        syncFromMenu(activity);
        waitUntil(() -> offlineSales().isEmpty());
        // Room empties before the list redraws, and the redraw can wait on delayed steps, hence
        // the clock.
        waitWithClock(() -> rows(list) == 0);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("the sync progress stays up", dialog instanceof ProgressDialog && dialog.isShowing());
        }
        // Three device rows become two server sales, one for each receipt id.
        assertEquals(2, syncedSales(login.getCompany_id()).size());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.msg_transactions_synced)));
        synchronized (server.store()) {
            int lines = 0;
            for (Store.Sale s : syncedSales(login.getCompany_id())) {
                lines += s.lines.size();
                // The two-line sale is the cash receipt and the one-line sale is the card one.
                assertEquals(s.lines.size() == 2 ? "cash" : "card", s.payment_method);
            }
            assertEquals(3, lines);
            // The server's stock drops by what synced: Milo 10 − 2 = 8, Bread 10 − 1 = 9.
            assertEquals(8, milo.quantity_available);
            assertEquals(9, bread.quantity_available);
        }
    }

    @Test
    public void aSaleTheServerRefusesStaysOnTheDeviceWhileTheOthersSync() throws Exception {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product gone = addProduct(login.getCompany_id(), "Old stock", 10, 6, 10);
        HomeActivity home = goOffline();
        soldOffline("A1B2C3D4E5", milo, "cash");
        soldOffline("F6G7H8J9K0", gone, "cash");
        soldOffline("L1M2N3P4Q5", milo, "card");
        synchronized (server.store()) {
            // Removing the product from the server makes the sale of it fail there, while its row
            // is still on the device.
            server.store().products.remove(gone);
        }

        TodaySalesOfflineActivity activity = openOfflineSales(home);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);
        syncFromMenu(activity);
        // Only the refused sale stays in Room; the two Milo sales sync.
        waitUntil(() -> offlineSales().size() == 1);
        waitWithClock(() -> rows(list) == 1);
        assertEquals(2, syncedSales(login.getCompany_id()).size());
        List<Transaction> left = offlineSales();
        // The row left is the refused receipt, and the list still shows it.
        assertEquals("F6G7H8J9K0", left.get(0).getTransaction_generated_id());
        assertTrue(shows(row(list, 0), "#F6G7H8J9K0"));
    }
}
