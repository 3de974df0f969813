/*
 * Tests the account history screen using SalesHistoryTestCase helpers. Each test opens a new
 * business session, writes products into the store, and records sales with sell, which returns the
 * sale id. The screen is then opened from home, directly, or through a link on the product or
 * debtors screen. Rows arrive from the server asynchronously, so each check waits on row counts or
 * texts before reading rows and totals. Store reads and writes are synchronized on the server's
 * store.
 */
package com.pelnono.keepsales.mobile.app.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dantsu.escposprinter.EscPosPrinter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.SalesHistoryTestCase;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.ui.customer.DebtorsActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.viewmodel.AccountsViewModel;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import keepsales.stub.Store;

/** Account history: browse, search, filter with totals, reset, and the links that open it on one product or sale. */
public class AccountHistoryActivityTest extends SalesHistoryTestCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void browseSearchFilterWithTotalsAndReset() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        // Three rows in all: the first sale has one line per product, and the card sale has one.
        sell("cash", milo, bread);
        String byCard = sell("card", milo);

        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.cardAccountHistory).performClick();
        Intent intent = nextStarted(home);
        assertEquals(AccountHistoryActivity.class.getName(), intent.getComponent().getClassName());
        AccountHistoryActivity activity = start(AccountHistoryActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);

        shadowOf(activity).clickMenuItem(R.id.menu_search);
        MaterialSearchView search = activity.findViewById(R.id.searchView);
        // Searching by the sale id narrows the list to its one row, which shows the id after "#".
        // Clearing the query brings all three back.
        search.setQuery(byCard, false);
        waitUntil(() -> rows(list) == 1 && shows(row(list, 0), "#" + byCard));
        search.setQuery("", false);
        waitUntil(() -> rows(list) == 3);
        search.closeSearch();

        shadowOf(activity).clickMenuItem(R.id.menu_filter);
        View sheet = lastDialog();
        ((Spinner) sheet.findViewById(R.id.mSpinnerPaymentMethod)).setSelection(4);
        clickIn(sheet, R.id.mApplyButton);
        // The filter shows the stats panel. One Milo at 25 gives a total of 25, a gross profit of
        // 25 − 20 = 5 and a quantity of 1.
        waitUntil(() -> rows(list) == 1 && activity.findViewById(R.id.statLayout).getVisibility() == View.VISIBLE
                && text(activity.getWindow().getDecorView(), R.id.totalSalesTV).endsWith("25.00"));
        assertTrue(shows(row(list, 0), "#" + byCard));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.grossProfitTV).endsWith("5.00"));
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.stockQtyTV));

        // After reset the list holds two rows with the newer card sale first, so the reload picks
        // up the sale made after filtering.
        String later = sell("card", bread);
        activity.findViewById(R.id.resetFAB).performClick();
        waitUntil(() -> rows(list) == 2 && shows(row(list, 0), "#" + later));
    }

    @Test
    public void aNextPageLostToTheNetworkLoadsOnRetry() throws Exception {
        LoginResponse login = newBusinessSession();
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 20);
        for (int i = 0; i < 12; i++) {
            sell("cash", bread);
        }
        // Twelve one-line sales, with the failure armed before the screen opens.
        failOnce("getAllAccountHistory", 2);
        AccountHistoryActivity activity = start(AccountHistoryActivity.class);
        // All twelve rows are expected only after tapRetry.
        tapRetry(activity);
        waitUntil(() -> rows(activity.findViewById(R.id.recyclerView)) == 12);
    }

    /** Paging runs a list's first load on its fetch thread, which has no looper: the shimmer starts on the main thread. */
    @Test
    public void aFirstLoadOnPagingsFetchThreadShowsItsShimmerFromTheMainThread() {
        LoginResponse login = newBusinessSession();
        sell("cash", addProduct(login.getCompany_id(), "Milo", 25, 20, 10));
        AccountHistoryActivity activity = start(AccountHistoryActivity.class);
        waitUntil(() -> rows(activity.findViewById(R.id.recyclerView)) == 1);
        // The answer has stopped the shimmer; a new list's first load starts it again.
        AccountsViewModel model = new ViewModelProvider(activity).get(AccountsViewModel.class);
        model.initData(activity, activity.findViewById(R.id.shimmerViewContainer));
        // LiveData loads only while observed, so the empty observer keeps it active.
        model.accountsPagedList.observe(activity, pages -> { });
        // The check reads the paged list itself, because this new list is not bound to the view.
        waitUntil(() -> model.accountsPagedList.getValue() != null && model.accountsPagedList.getValue().size() == 1);
    }

    @Test
    public void productSalesHistoryLinkShowsOnlyThatProductsSales() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        sell("cash", milo, bread);
        sell("card", milo);

        ProductListActivity products = start(ProductListActivity.class);
        RecyclerView productList = products.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(productList) == 2);
        // Row order is not fixed, so the Milo row is found by its text.
        int position = shows(row(productList, 0), "Milo") ? 0 : 1;
        row(productList, position).findViewById(R.id.menuButton).performClick();
        clickIn(lastDialog(), R.id.salesHistoryButton);
        Intent intent = nextStarted(products);
        assertEquals(AccountHistoryActivity.class.getName(), intent.getComponent().getClassName());

        AccountHistoryActivity activity = start(AccountHistoryActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two Milo sales of 25 give a total of 50 and a quantity of 2, and the bread line is left
        // out.
        waitUntil(() -> activity.findViewById(R.id.statLayout).getVisibility() == View.VISIBLE && rows(list) == 2
                && text(activity.getWindow().getDecorView(), R.id.totalSalesTV).endsWith("50.00"));
        assertTrue(shows(row(list, 0), "Milo") && shows(row(list, 1), "Milo"));
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.stockQtyTV));
    }

    @Test
    public void debtLinkShowsTheLinesOfThatOneSale() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        Store.Customer kofi = addCustomer(login.getCompany_id(), "Kofi Boateng", "+233202222222");
        sell("cash", milo);
        // A two-line credit sale to an existing customer with nothing paid. It alone becomes a
        // debt, since the earlier cash sale does not.
        String onCredit = json(post("sell-on-credit", "company_id", String.valueOf(login.getCompany_id()),
                "product_id[]", String.valueOf(milo.id), "product_id[]", String.valueOf(bread.id),
                "quantity_purchased[]", "1", "quantity_purchased[]", "1",
                "unit_selling_price[]", "25", "unit_selling_price[]", "10",
                "amount_received", "0", "payment_method", "cash", "existing_customer_id", String.valueOf(kofi.id)))
                .get("transaction_generated_id").getAsString();

        DebtorsActivity debtors = start(DebtorsActivity.class);
        RecyclerView debts = debtors.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(debts) == 1);
        row(debts, 0).performClick();
        Intent intent = nextStarted(debtors);
        assertEquals(AccountHistoryActivity.class.getName(), intent.getComponent().getClassName());

        AccountHistoryActivity activity = start(AccountHistoryActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The title for a single sale is checked before its rows arrive.
        assertEquals(activity.getString(R.string.title_purchased_prod),
                text(activity.getWindow().getDecorView(), R.id.mToolbarTitle));
        waitUntil(() -> rows(list) == 2);
        assertTrue(shows(row(list, 0), "#" + onCredit) && shows(row(list, 1), "#" + onCredit));
        // Idling and counting again checks that pending main-thread work leaves the list at the
        // sale's two lines.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, rows(list));
    }

    @Test
    public void reprintOnAUsbPrinterAndTextTheReceiptLink() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        Store.Product bread = addProduct(login.getCompany_id(), "Bread", 10, 6, 10);
        String receipt = sell("cash", milo, bread);
        Store.Customer kofi = addCustomer(login.getCompany_id(), "Kofi Boateng", "+233202222222");
        synchronized (server.store()) {
            // Linking the customer to the sale gives the receipt-link sheet a phone to text.
            sale(receipt).customer_id = kofi.id;
        }
        usePrinter("Other Model", "USB");
        UsbManager usb = (UsbManager) context().getSystemService(Context.USB_SERVICE);
        // A shadow UsbDevice with a device path is added to the shadow UsbManager as attached, so
        // the app finds a printer.
        UsbDevice printer = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(printer, "mName", "/dev/bus/usb/001/002");
        shadowOf(usb).addOrUpdateUsbDevice(printer, true);

        AccountHistoryActivity activity = start(AccountHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 2);
        row(list, 0).findViewById(R.id.mMenuButton).performClick();
        View menu = lastDialog();
        // The reprint button is usable only once the menu has finished loading, shown by the
        // enabled button and the hidden progress bar.
        waitUntil(() -> menu.findViewById(R.id.mReprintReceiptButton).isEnabled()
                && menu.findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        // Counting the printed texts first makes the check below look only at the new one.
        int printed = EscPosPrinter.getPrintedTexts().size();
        clickIn(menu, R.id.mReprintReceiptButton);
        // The permission-granted broadcast is sent by hand. Its action string must match the one
        // the app's receiver listens for.
        context().sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_DEVICE, printer).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> texts = EscPosPrinter.getPrintedTexts();
        assertEquals(printed + 1, texts.size());
        String text = texts.get(texts.size() - 1);
        // The printed receipt carries the sale id and both product names.
        assertTrue(text.contains(receipt) && text.contains("Milo") && text.contains("Bread"));

        row(list, 0).findViewById(R.id.mMenuButton).performClick();
        clickIn(lastDialog(), R.id.shareReceiptLinkButton);
        View sheet = lastDialog();
        ((Spinner) sheet.findViewById(R.id.spinnerReceiptType)).setSelection(1);
        ((Spinner) sheet.findViewById(R.id.spinnerTermsConditions)).setSelection(1);
        clickIn(sheet, R.id.sendButton);
        // The thank-you text is awaited before the store is read, so the new message is already
        // there.
        waitUntil(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.msg_thank_you_sms)));
        synchronized (server.store()) {
            Store.Message sms = server.store().messages.get(server.store().messages.size() - 1);
            assertEquals("+233202222222", sms.to);
            assertTrue(sms.text.contains("/receipts/" + receipt + "?type=invoice&terms=2"));
        }
    }
}
