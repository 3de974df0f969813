/*
 * Exercises the new-sale screen end to end against the server's store: building a cart from the
 * product sheet, a camera or a handheld scanner; editing quantity, discount and wholesale price;
 * recording sales with or without a receipt or on credit; retrying after a failed request; speedy
 * sale; printing on three printer types; the e-receipt; and selling offline into Room. Static
 * helpers seed products and customers directly in the store, open the screen from Home or a bottom
 * navigation, find rows by text after a layout pass, and read stock and sales back under the
 * store's lock. sell followed by successDialog records a sale and yields its ID, which then finds
 * the stored sale. NewTransactionActivity and SpeedySalesActivity keep lists in static fields, so
 * openStarted and the speedy-sale test reset them before a screen opens.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dantsu.escposprinter.EscPosPrinter;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.room.DatabaseClient;
import com.pelnono.keepsales.mobile.app.ui.GenerateReceiptActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import keepsales.stub.Store;

/** Selling from the new-sale screen: cart, payment, the server's answer, receipts and speedy sale. */
public class NewTransactionActivityTest extends AppTestCase {

    /**
     * Stock and reference quantity start equal; cost is half the price and wholesale one less,
     * e.g. price 50 gives cost 25 and wholesale 49, which the cart test relies on. The id is drawn
     * from the store's counter under the same lock as the insert.
     */
    static Store.Product addProduct(LoginResponse login, String name, String batch, double price, int quantity) {
        synchronized (server.store()) {
            Store.Product p = new Store.Product();
            p.id = server.store().nextId("product");
            p.company_id = login.getCompany_id();
            p.name = name;
            p.batch_number = batch;
            p.quantity_available = quantity;
            p.reference_quantity = quantity;
            p.selling_price = price;
            p.cost_price = price / 2;
            p.wholesale_price = price - 1;
            p.created_at = Store.now();
            p.updated_at = p.created_at;
            server.store().products.add(p);
            return p;
        }
    }

    /**
     * Adds a customer to the session's company directly in the store, so a credit or receipt test
     * can pick it from the customer list.
     */
    static Store.Customer addCustomer(LoginResponse login, String name, String phone) {
        synchronized (server.store()) {
            Store.Customer c = new Store.Customer();
            c.id = server.store().nextId("customer");
            c.company_id = login.getCompany_id();
            c.name = name;
            c.phone = phone;
            c.created_at = Store.now();
            c.updated_at = c.created_at;
            server.store().customers.add(c);
            return c;
        }
    }

    /**
     * Finds the stored sale by the ID the success dialog shows, taking the first match, or null
     * when no sale has that ID.
     */
    static Store.Sale sale(String generatedId) {
        synchronized (server.store()) {
            for (Store.Sale s : server.store().sales) {
                if (s.transaction_generated_id.equals(generatedId)) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * Counts only the session company's sales, so sales stored for other companies are left out.
     */
    static long salesOf(LoginResponse login) {
        synchronized (server.store()) {
            return server.store().sales.stream().filter(s -> s.company_id == login.getCompany_id()).count();
        }
    }

    /**
     * Read under the store's lock, so the stock lowered by a recorded sale is seen.
     */
    static int stock(Store.Product p) {
        synchronized (server.store()) {
            return p.quantity_available;
        }
    }

    /** Opens the new-sale screen the way Home's floating button or card does. */
    static ActivityController<NewTransactionActivity> openFromHome(int button) {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(button).performClick();
        return openStarted(home);
    }

    /** Opens the new-sale screen from the bottom navigation of the given screen. */
    static ActivityController<NewTransactionActivity> openFromBottomNav(Activity from) {
        ((BottomNavigationView) from.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_new_transaction);
        // Selecting the item alone must start the screen; openStarted checks the started intent's
        // class.
        return openStarted(from);
    }

    /** The new-sale screen that the given screen started, once its catalogue has loaded. */
    static ActivityController<NewTransactionActivity> openStarted(Activity from) {
        Intent intent = nextStarted(from);
        assertEquals(NewTransactionActivity.class.getName(), intent.getComponent().getClassName());
        // The static product lists are cleared first, so the wait below ends only when this new
        // screen has loaded its own catalogue, into mProductList online or mOfflineProductList
        // offline, and not on a list left by an earlier screen.
        NewTransactionActivity.mProductList = null;
        NewTransactionActivity.mOfflineProductList = null;
        // setup() takes the activity through create, start and resume; the controller is returned
        // so a test can pause and restart the screen around the scanner screen.
        ActivityController<NewTransactionActivity> controller = Robolectric.buildActivity(NewTransactionActivity.class, intent).setup();
        waitUntil(() -> NewTransactionActivity.mProductList != null || NewTransactionActivity.mOfflineProductList != null);
        return controller;
    }

    /** Taps the named rows of the product sheet, then closes it. */
    static void pickProducts(NewTransactionActivity sale, String... names) {
        // Each name must show after one layout pass of the sheet's list, because row searches only
        // the rows laid out at that moment; each tap adds that product to the cart.
        sale.findViewById(R.id.mSelectProductButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (String name : names) {
            row(sheet.findViewById(R.id.mRecyclerView), name).performClick();
        }
        sheet.findViewById(R.id.closeButton).performClick();
    }

    /** The row of a list that shows the text, after a layout pass. */
    static View row(RecyclerView list, String text) {
        // Measures at exactly 1080 wide and at most 6000 high, then lays out, so the RecyclerView
        // binds as many rows as fit; a row not yet loaded or below that height makes it throw at
        // once rather than wait.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search for a TextView whose text contains the string; an EditText is a TextView,
     * so typed text also matches.
     */
    static boolean contains(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (contains(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number in a shown amount such as "Balance: GH₵7.5". */
    static double amount(String shown) {
        // Keeps only digits and dots before parsing, so symbols and labels drop out, e.g.
        // "US$110.50" gives 110.5; a text with no digits makes parseDouble throw.
        return Double.parseDouble(shown.replaceAll("[^0-9.]", ""));
    }

    static String total(NewTransactionActivity sale) {
        return text(sale.findViewById(R.id.mParentLayout), R.id.mTotalPriceValue);
    }

    /** Types the cash, taps "Record sale" and picks a card of the sell sheet. */
    static void sell(NewTransactionActivity sale, String cash, int card) {
        ((TextView) sale.findViewById(R.id.mEditTextCashReceived)).setText(cash);
        // The cash is typed before the record button opens the sell sheet, because choosing a card
        // checks it; the card picks with receipt, without receipt or on credit.
        sale.findViewById(R.id.mRecordSaleButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(card).performClick();
    }

    /** Waits for the success dialog and returns it, closing it with its OK button. */
    static View successDialog() {
        // Waits until the latest dialog is showing and holds the transaction-ID view, which tells
        // the success dialog apart from the sell sheet that is latest right after a tap. The
        // content view is kept before OK closes the dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mTVTransactionID) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(R.id.parentLayout);
        dialog.findViewById(R.id.mButtonOk).performClick();
        return content;
    }

    static String saleId(View success) {
        // Drops the label before the ID, e.g. "Transaction ID: #123" gives "123".
        return text(success, R.id.mTVTransactionID).replace("Transaction ID: #", "");
    }

    static void setPrinters(Printer... printers) {
        // Stores the list under the app's printers key, which the sale screen reads when it prints
        // a receipt.
        PrinterSharedPrefManager.getInstance(context()).setList(context().getString(R.string.key_printers), Arrays.asList(printers));
    }

    static Printer printer(String model, String printerInterface) {
        // A printer named "Till" of the given model and interface, with 58mm paper and fixed
        // flags.
        return new Printer("Till", model, printerInterface, "", "", "58mm", true, true, false);
    }

    /** Room refuses the main thread, so the test reads and writes it as the app does, off it. */
    static <T> T inBackground(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // get() blocks until the work finishes and rethrows a failure wrapped in
            // ExecutionException; the executor is shut down either way.
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    /** Points the app at another base URL, as a fresh process started with that setting would. */
    static void useBaseUrl(String url) throws Exception {
        System.setProperty("keepsales.api.url", url);
        // Clearing RetrofitClient's cached instance makes the next request build a client from the
        // new property; without it the old base URL would stay in use.
        Field instance = RetrofitClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static Result scan(String text) {
        // A CODE_128 result carrying only the text, in the form the scanner screen's handleResult
        // takes.
        return new Result(text, null, null, BarcodeFormat.CODE_128);
    }

    @Test
    public void sellTwoProductsForCashWithReceipt() {
        LoginResponse login = newBusinessSession();
        Store.Product rice = addProduct(login, "Rice 5kg", "1000001", 50, 10);
        Store.Product oil = addProduct(login, "Palm oil", "1000002", 12.5, 8);
        NewTransactionActivity sale = openFromHome(R.id.mainFAB).get();
        assertEquals("New Sale", text(sale.getWindow().getDecorView(), R.id.mToolbarTitle));
        pickProducts(sale, "Rice 5kg");
        sale.findViewById(R.id.mSelectProductButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.mEditTextSearch)).setText("oil");
        RecyclerView found = sheet.findViewById(R.id.mRecyclerView);
        // Typing in the search field filters the sheet's list; the wait ends when only the one
        // match is left.
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        row(found, "Palm oil").performClick();
        // The sheet is dismissed directly rather than with its close button; the picked product
        // stays in the cart either way.
        sheet.dismiss();
        assertEquals(2, NewTransactionActivity.mCartList.size());
        // Rice at 50 plus palm oil at 12.5 gives 62.5.
        assertEquals(62.5, amount(total(sale)), 0.001);

        sell(sale, "70", R.id.cardWithReceipt);
        View success = successDialog();
        String id = saleId(success);
        // Paying 70 against 62.5 leaves a balance of 7.5; each product's stock falls by one and
        // the cart is emptied.
        assertEquals(7.5, amount(text(success, R.id.mTVBalance)), 0.001);
        Store.Sale stored = sale(id);
        assertNotNull(stored);
        assertEquals(2, stored.lines.size());
        assertEquals("yes", stored.receipt_option);
        assertEquals(9, stock(rice));
        assertEquals(7, stock(oil));
        assertTrue(NewTransactionActivity.mCartList.isEmpty());
    }

    @Test
    public void sellWithoutReceiptAndOnCreditToExistingAndNewCustomer() {
        LoginResponse login = newBusinessSession();
        addProduct(login, "Sugar", "2000001", 8, 20);
        Store.Customer ama = addCustomer(login, "Ama Owusu", "0244000001");
        NewTransactionActivity sale = openFromHome(R.id.cardNewTransaction).get();

        pickProducts(sale, "Sugar");
        // The sales text opens the sale-details dialog, and the note typed there is stored with
        // the next sale.
        sale.findViewById(R.id.mTextSales).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        ((TextView) details.findViewById(R.id.mEditTextNote)).setText("Paid at the gate");
        details.findViewById(R.id.mDoneButton).performClick();
        // Sugar at 8 paid with 10 and no receipt is stored with receipt option "no".
        sell(sale, "10", R.id.cardWithNoReceipt);
        Store.Sale noReceipt = sale(saleId(successDialog()));
        assertEquals("no", noReceipt.receipt_option);
        assertEquals("Paid at the gate", noReceipt.notes);

        pickProducts(sale, "Sugar");
        ((CheckBox) sale.findViewById(R.id.mSellOnCreditCheckBox)).setChecked(true);
        // Checking sell on credit opens the customer sheet; the existing customer is picked once
        // the picker's list has loaded.
        Dialog customerSheet = ShadowDialog.getLatestDialog();
        customerSheet.findViewById(R.id.mSelectButton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        waitUntil(() -> ((RecyclerView) picker.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0);
        row(picker.findViewById(R.id.mRecyclerView), "Ama Owusu").performClick();
        customerSheet.findViewById(R.id.mExistingCustomerDoneBtn).performClick();
        // Paying 3 on credit against 8 ties the sale to the chosen customer and leaves a debt of 5
        // on it.
        sell(sale, "3", R.id.cardSellOnCredit);
        Store.Sale credit = sale(saleId(successDialog()));
        assertEquals(Integer.valueOf(ama.id), credit.customer_id);
        synchronized (server.store()) {
            assertEquals(5, server.store().debtOfSale(login.getCompany_id(), credit.transaction_generated_id).left(), 0.001);
        }

        pickProducts(sale, "Sugar");
        ((CheckBox) sale.findViewById(R.id.mSellOnCreditCheckBox)).setChecked(true);
        Dialog newCustomerSheet = ShadowDialog.getLatestDialog();
        // The add-new path creates the customer along with the sale; an empty cash field pays
        // nothing, so the balance and the debt are both the full 8.
        newCustomerSheet.findViewById(R.id.mAddNewButton).performClick();
        ((TextView) newCustomerSheet.findViewById(R.id.mEditTextName)).setText("Kojo Mensah");
        ((TextView) newCustomerSheet.findViewById(R.id.mEditTextPhone)).setText("0244000002");
        newCustomerSheet.findViewById(R.id.mNewCustomerDoneBtn).performClick();
        sell(sale, "", R.id.cardSellOnCredit);
        View success = successDialog();
        assertEquals(8, amount(text(success, R.id.mTVBalance)), 0.001);
        Store.Sale newCredit = sale(saleId(success));
        synchronized (server.store()) {
            assertEquals("Kojo Mensah", server.store().customer(login.getCompany_id(), newCredit.customer_id).name);
            assertEquals(8, server.store().debtOfSale(login.getCompany_id(), newCredit.transaction_generated_id).left(), 0.001);
        }
    }

    @Test
    public void scanProductsWithCameraAndHandheldScanner() {
        LoginResponse login = newBusinessSession();
        addProduct(login, "Milk", "3000001", 6, 5);
        addProduct(login, "Bread", "3000002", 4, 5);
        ActivityController<NewTransactionActivity> controller = openFromHome(R.id.mainFAB);
        NewTransactionActivity sale = controller.get();

        sale.findViewById(R.id.mToggleBarcodeButton).performClick();
        Intent camera = nextStarted(sale);
        assertEquals(ScanBarcodeActivity.class.getName(), camera.getComponent().getClassName());
        ScanBarcodeActivity scanner = Robolectric.buildActivity(ScanBarcodeActivity.class, camera).setup().get();
        // The sale screen is paused and stopped as if the camera screen covered it, then restarted
        // after the scan, and on resuming it shows the scanned product, milk at 6.
        controller.pause().stop();
        scanner.handleResult(scan("3000001"));
        scanner.finish();
        controller.restart().resume();
        waitUntil(() -> true);
        row(sale.findViewById(R.id.mRecyclerView), "Milk");
        assertEquals(6, amount(total(sale)), 0.001);

        // With the handheld scanner saved as the barcode device, the toggle opens a sheet with a
        // batch-number field instead of the camera screen.
        SharedPrefManager.getInstance(sale).saveBarcodeScanningDevice(sale.getString(R.string.barcode_scanner));
        NewTransactionActivity handheldSale = openFromHome(R.id.mainFAB).get();
        handheldSale.findViewById(R.id.mToggleBarcodeButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView field = sheet.findViewById(R.id.editTextBatchNumber);
        field.setText("3000002");
        // The IME done action submits the batch number: the product's name shows in the sheet, the
        // field is cleared for the next scan, and bread's price 4 becomes the total.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(text(sheet.findViewById(R.id.nameLayout), R.id.mTvName).startsWith("Bread"));
        assertEquals("", field.getText().toString());
        assertEquals(1, NewTransactionActivity.mCartList.size());
        assertEquals(4, amount(total(handheldSale)), 0.001);
    }

    @Test
    public void editCartQuantityDiscountWholesaleAndRemove() {
        LoginResponse login = newBusinessSession();
        addProduct(login, "Rice 5kg", "4000001", 50, 10);
        addProduct(login, "Palm oil", "4000002", 20, 10);
        Store.Product salt = addProduct(login, "Salt", "4000003", 3, 10);
        synchronized (server.store()) {
            salt.wholesale_price = 0;
        }
        ProductListActivity products = start(ProductListActivity.class);
        NewTransactionActivity sale = openFromBottomNav(products).get();
        pickProducts(sale, "Rice 5kg", "Palm oil", "Salt");
        RecyclerView cart = sale.findViewById(R.id.mRecyclerView);

        row(cart, "Rice 5kg").findViewById(R.id.mIncreaseQtyButton).performClick();
        // Rice at 2 × 50, plus palm oil 20 and salt 3, gives 123.
        assertEquals(123, amount(total(sale)), 0.001);
        row(cart, "Palm oil").findViewById(R.id.addDiscountButton).performClick();
        Dialog discount = ShadowDialog.getLatestDialog();
        ((Spinner) discount.findViewById(R.id.mSpinnerDiscountType)).setSelection(1);
        ((TextView) discount.findViewById(R.id.mEditTextDiscountValue)).setText("50");
        // Discount type position 1 with value 50 halves palm oil from 20 to 10, so 123 becomes
        // 113; it acts as a percentage.
        discount.findViewById(R.id.mApplyButton).performClick();
        assertEquals(113, amount(total(sale)), 0.001);
        row(cart, "Rice 5kg").findViewById(R.id.mWholeSalePriceButton).performClick();
        row(cart, "Palm oil").findViewById(R.id.mWholeSalePriceButton).performClick();
        // Wholesale is one less than retail: rice 2 × 49 = 98, palm oil 19 with its 50% discount =
        // 9.5, plus salt 3 gives 110.5.
        assertEquals(110.5, amount(total(sale)), 0.001);
        // Salt has no wholesale price: at wholesale it keeps its retail price.
        row(cart, "Salt").findViewById(R.id.mWholeSalePriceButton).performClick();
        assertEquals(110.5, amount(total(sale)), 0.001);

        row(cart, "Salt").findViewById(R.id.mRemoveButton).performClick();
        assertEquals(49, amount(text(row(cart, "Rice 5kg"), R.id.mProductPrice)), 0.001);
        assertEquals(9.5, amount(text(row(cart, "Palm oil"), R.id.mProductPrice)), 0.001);
        // Without salt the total is 98 + 9.5 = 107.5, and the stored lines keep the wholesale unit
        // prices, palm oil's with its discount already applied.
        assertEquals(107.5, amount(total(sale)), 0.001);
        sell(sale, "110", R.id.cardWithNoReceipt);
        Store.Sale stored = sale(saleId(successDialog()));
        assertEquals(2, stored.lines.size());
        assertEquals(49, stored.lines.get(0).unit_price, 0.001);
        assertEquals(2, stored.lines.get(0).quantity);
        assertEquals(9.5, stored.lines.get(1).unit_price, 0.001);

        int dialogs = ShadowDialog.getShownDialogs().size();
        // The cart is empty after the sale, so record shows the no-products message instead of a
        // sheet, and no second sale is stored.
        sale.findViewById(R.id.mRecordSaleButton).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        waitUntil(() -> shows(sale.getWindow().getDecorView(), sale.getString(R.string.text_no_product_data)));
        assertEquals(1, salesOf(login));
    }

    @Test
    public void retryAfterNetworkFailureSendsTheSameSale() throws Exception {
        LoginResponse login = newBusinessSession();
        Store.Product tea = addProduct(login, "Tea", "5000001", 3, 10);
        NewTransactionActivity sale = openFromHome(R.id.mainFAB).get();
        pickProducts(sale, "Tea");
        row(sale.findViewById(R.id.mRecyclerView), "Tea").findViewById(R.id.mIncreaseQtyButton).performClick();

        String url = System.getProperty("keepsales.api.url");
        int closedPort;
        // Binding port 0 gets a free port from the OS; closing the socket at once leaves nothing
        // listening there, so the sale request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            // The base URL is restored in finally, even when the wait fails, so later requests
            // reach the server again.
            useBaseUrl("http://localhost:" + closedPort + "/");
            sell(sale, "6", R.id.cardWithNoReceipt);
            waitUntil(() -> sale.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        } finally {
            useBaseUrl(url);
        }
        assertEquals(0, salesOf(login));
        // Nothing reached the store; the snackbar's retry sends the same cart with quantity 2 once
        // the URL works, so exactly one sale is stored and tea's stock falls from 10 to 8.
        sale.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Store.Sale stored = sale(saleId(successDialog()));
        assertEquals(2, stored.lines.get(0).quantity);
        assertEquals(1, salesOf(login));
        assertEquals(8, stock(tea));
    }

    @Test
    public void speedySaleRecordsASalePerScan() {
        LoginResponse login = newBusinessSession();
        Store.Product soap = addProduct(login, "Soap", "6000001", 5, 10);
        // The speedy-sale list and total are static, so they are reset here; the screen counts as
        // loaded once its list is filled again.
        SpeedySalesActivity.mProductList.clear();
        SpeedySalesActivity.mTotalPrice = 0;
        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_speedy_sales));
        ActivityController<SpeedySalesActivity> controller = Robolectric.buildActivity(SpeedySalesActivity.class, nextStarted(home)).setup();
        SpeedySalesActivity speedy = controller.get();
        waitUntil(() -> !SpeedySalesActivity.mProductList.isEmpty());

        speedy.findViewById(R.id.mAddNewProductButton).performClick();
        Intent camera = nextStarted(speedy);
        // The camera intent carries the speedy-sales flag, and with it each scan records a whole
        // sale at once.
        assertTrue(camera.getBooleanExtra(speedy.getString(R.string.isFromSpeedySales), false));
        ScanBarcodeActivity scanner = Robolectric.buildActivity(ScanBarcodeActivity.class, camera).setup().get();
        controller.pause().stop();
        scanner.handleResult(scan("6000001"));
        // After a scan the total returns to 0 once its sale is recorded; a second scan of the same
        // soap records another sale, so stock goes from 10 to 8.
        waitUntil(() -> SpeedySalesActivity.mTotalPrice == 0 && !SpeedySalesActivity.mProductList.isEmpty());
        assertEquals(1, salesOf(login));
        scanner.handleResult(scan("6000001"));
        waitUntil(() -> salesOf(login) == 2);
        assertEquals(8, stock(soap));
        scanner.finish();
        controller.restart().resume();
        // Back on the speedy screen the total shows 10, which is 2 × soap's price of 5.
        assertEquals(10, amount(text(speedy.findViewById(R.id.mParentLayout), R.id.mTotalPriceValue)), 0.001);
    }

    @Test
    public void newSaleReceiptPrintsOnSunmiUsbAndBluetooth() throws Exception {
        LoginResponse login = newBusinessSession();
        addProduct(login, "Candles", "7000001", 2, 50);

        setPrinters(printer(context().getString(R.string.text_sunmi), ""));
        NewTransactionActivity sunmi = openFromHome(R.id.mainFAB).get();
        // Each of two sales in a row on the Sunmi printer adds exactly one printed text, holding
        // that sale's receipt number.
        for (int i = 0; i < 2; i++) {
            int printed = SunmiPrinterService.getPrintedTexts().size();
            pickProducts(sunmi, "Candles");
            sell(sunmi, "2", R.id.cardWithReceipt);
            String id = saleId(successDialog());
            List<String> texts = SunmiPrinterService.getPrintedTexts();
            assertEquals(printed + 1, texts.size());
            assertTrue(texts.get(texts.size() - 1).contains("Receipt No: " + id));
        }

        // The UsbDevice is made through Robolectric's shadow, given a device path, and registered
        // with the USB manager with permission granted.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        shadowOf((UsbManager) context().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        setPrinters(printer("Other", context().getString(R.string.text_usb)));
        NewTransactionActivity usb = openFromHome(R.id.mainFAB).get();
        pickProducts(usb, "Candles");
        sell(usb, "2", R.id.cardWithReceipt);
        String usbId = saleId(successDialog());
        // The granted-permission broadcast lets the USB print go ahead; the last ESC/POS text must
        // hold this sale's number.
        context().sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        waitUntil(() -> true);
        List<String> usbTexts = EscPosPrinter.getPrintedTexts();
        assertTrue(usbTexts.get(usbTexts.size() - 1).contains("Receipt No: " + usbId));

        // With no current Bluetooth printer, the sale starts Printooth's scanning screen to pick
        // one.
        Printooth.INSTANCE.removeCurrentPrinter();
        setPrinters(printer("Other", context().getString(R.string.text_bluetooth)));
        NewTransactionActivity bluetooth = openFromHome(R.id.mainFAB).get();
        pickProducts(bluetooth, "Candles");
        sell(bluetooth, "2", R.id.cardWithReceipt);
        String btId = saleId(successDialog());
        Intent pairing = nextStarted(bluetooth);
        assertEquals(ScanningActivity.class.getName(), pairing.getComponent().getClassName());
        ScanningActivity scanning = Robolectric.buildActivity(ScanningActivity.class, pairing).setup().get();
        ViewGroup printers = (ViewGroup) ((ViewGroup) scanning.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the scanning screen's root is tapped to choose a printer; that
        // screen's result code is passed back to the sale screen, which then prints.
        printers.getChildAt(1).performClick();
        shadowOf(bluetooth).receiveResult(pairing, shadowOf(scanning).getResultCode(), null);
        List<String> btTexts = Printing.getPrintedTexts();
        assertTrue(btTexts.get(btTexts.size() - 1).contains("Receipt No: " + btId));
        // Two Sunmi sales, one USB and one Bluetooth make four, each a candle at 2 paid with
        // exactly 2.
        assertEquals(4, salesOf(login));
    }

    @Test
    public void openTheSaleEReceiptShareItAndSendItsLink() throws Exception {
        LoginResponse login = newBusinessSession();
        synchronized (server.store()) {
            // Tagline and thank-you message are set straight in the store, while TIN display is
            // left unset.
            server.store().company(login.getCompany_id()).business_tagline = "Fresh every day";
            server.store().company(login.getCompany_id()).receipt_thankyou_message = "Come again soon";
        }
        addProduct(login, "Flour", "8000001", 9, 10);
        addCustomer(login, "Esi Appiah", "0244000003");
        NewTransactionActivity sale = openFromHome(R.id.mainFAB).get();
        pickProducts(sale, "Flour");
        // The sale card opens the customer sheet for a cash sale, so the sale carries the
        // customer's phone that the SMS later uses.
        sale.findViewById(R.id.mCardSale).performClick();
        Dialog customerSheet = ShadowDialog.getLatestDialog();
        customerSheet.findViewById(R.id.mSelectButton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        waitUntil(() -> ((RecyclerView) picker.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0);
        row(picker.findViewById(R.id.mRecyclerView), "Esi Appiah").performClick();
        customerSheet.findViewById(R.id.mExistingCustomerDoneBtn).performClick();
        sell(sale, "10", R.id.cardWithNoReceipt);
        String id = saleId(successDialog());

        ((BottomNavigationView) sale.findViewById(R.id.mBottomNavigation)).setSelectedItemId(R.id.menu_today_sales);
        TodaySalesActivity today = start(TodaySalesActivity.class, nextStarted(sale));
        RecyclerView records = today.findViewById(R.id.recyclerView);
        waitUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() > 0);
        row(records, "#" + id).findViewById(R.id.mMenuButton).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu's buttons are used only after its progress bar is gone.
        waitUntil(() -> menu.findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        menu.findViewById(R.id.mGenerateEReceiptButton).performClick();
        Intent receiptIntent = nextStarted(today);
        assertEquals(GenerateReceiptActivity.class.getName(), receiptIntent.getComponent().getClassName());

        GenerateReceiptActivity receipt = start(GenerateReceiptActivity.class, receiptIntent);
        // Idles the main looper through two seconds of virtual time, so delayed work on the
        // receipt screen runs before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(id, text(receipt.findViewById(R.id.mParentLayout), R.id.receiptNumberTV));
        // One flour at 9 gives a total of 9.
        assertEquals(9, amount(text(receipt.findViewById(R.id.mParentLayout), R.id.overallTotalTV)), 0.001);
        // The business's receipt settings: its tagline and thank-you message, and no TIN row (not asked for).
        waitUntil(() -> "Fresh every day".equals(text(receipt.findViewById(R.id.mParentLayout), R.id.tagTV))
                && "Come again soon".equals(text(receipt.findViewById(R.id.mParentLayout), R.id.thankYouMessageTV)));
        assertEquals(View.GONE, receipt.findViewById(R.id.mTinNumberLayout).getVisibility());

        // Share asks for storage; the host's user grants it, and the chooser gets the receipt's picture.
        receipt.findViewById(R.id.shareButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(receipt).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(receipt.getApplication()).grantPermissions(asked.requestedPermissions);
        // Reporting the grant back to the screen starts a chooser for the receipt's image.
        receipt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent share = nextStarted(receipt);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", shared.getType());
        Uri image = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image is decoded from its content URI; its width must equal the receipt
        // layout's width.
        try (InputStream in = receipt.getContentResolver().openInputStream(image)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            assertEquals(receipt.findViewById(R.id.linearLayout).getWidth(), picture.getWidth());
        }

        // The link goes out from a dialog; the store then holds a message to the customer's phone
        // whose text contains the receipt's path.
        receipt.findViewById(R.id.sendSMSReceiptLinkButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sendButton).performClick();
        waitUntil(() -> shows(receipt.getWindow().getDecorView(), receipt.getString(R.string.msg_thank_you_sms)));
        synchronized (server.store()) {
            assertTrue(server.store().messages.stream().anyMatch(m -> "0244000003".equals(m.to) && m.text.contains("/receipts/" + id)));
        }
    }

    @Test
    public void shortCashCreditWithoutCustomerAndServerRefusalRecordNothing() {
        LoginResponse login = newBusinessSession();
        Store.Product gas = addProduct(login, "Gas refill", "8500001", 40, 3);
        NewTransactionActivity sale = openFromHome(R.id.mainFAB).get();
        pickProducts(sale, "Gas refill");

        // Paying 30 for a 40 item with a receipt is refused: the cash field gets an error and the
        // sell sheet stays open.
        sell(sale, "30", R.id.cardWithReceipt);
        assertNotNull(((TextView) sale.findViewById(R.id.mEditTextCashReceived)).getError());
        Dialog sellSheet = ShadowDialog.getLatestDialog();
        // Choosing credit with no customer chosen opens the customer sheet at its add-new layout,
        // on top of the still-open sell sheet.
        sellSheet.findViewById(R.id.cardSellOnCredit).performClick();
        Dialog customerSheet = ShadowDialog.getLatestDialog();
        assertNotNull(customerSheet.findViewById(R.id.mAddNewCustomerLayout));
        assertTrue(sellSheet.isShowing());
        customerSheet.dismiss();
        sellSheet.dismiss();

        synchronized (server.store()) {
            // Emptying the stock on the server makes it refuse the sale; its message shows, the
            // cart is kept for another try, and no sale is stored.
            gas.quantity_available = 0;
        }
        sell(sale, "40", R.id.cardWithReceipt);
        waitUntil(() -> shows(sale.getWindow().getDecorView(), "Only 0 of Gas refill left in stock."));
        assertEquals(1, NewTransactionActivity.mCartList.size());
        assertEquals(0, salesOf(login));
    }

    @Test
    public void scannerSkipsUnknownRepeatedAndOutOfStockBarcodes() {
        LoginResponse login = newBusinessSession();
        addProduct(login, "Eggs", "8600001", 1, 30);
        addProduct(login, "Yam", "8600002", 10, 0);
        NewTransactionActivity sale = openFromHome(R.id.mainFAB).get();
        sale.findViewById(R.id.mToggleBarcodeButton).performClick();
        ScanBarcodeActivity scanner = Robolectric.buildActivity(ScanBarcodeActivity.class, nextStarted(sale)).setup().get();
        // The padded barcode counts as the same product, so it is reported as already added; a
        // product with 0 in stock and an unknown code both report not found, leaving one item in
        // the cart.
        scanner.handleResult(scan("8600001"));
        scanner.handleResult(scan(" 8600001 "));
        assertEquals(sale.getString(R.string.text_product_already_added), ShadowToast.getTextOfLatestToast());
        scanner.handleResult(scan("8600002"));
        assertEquals(sale.getString(R.string.msg_product_not_found), ShadowToast.getTextOfLatestToast());
        scanner.handleResult(scan("0000000"));
        assertEquals(sale.getString(R.string.msg_product_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(1, NewTransactionActivity.mCartList.size());
        assertEquals("Eggs", NewTransactionActivity.mCartList.get(0).getProduct_name());
    }

    @Test
    public void sellWhileOfflineKeepsTheSaleInRoom() throws Exception {
        LoginResponse login = newBusinessSession();
        addProduct(login, "Matches", "9000001", 1.5, 20);
        // The catalogue is fetched from the server and written to Room off the main thread; the
        // offline flag then makes the screen sell from Room.
        ProductListResponse catalogue = new Gson().fromJson(get("get-unpaginated-products-list",
                "company_id", String.valueOf(login.getCompany_id())), ProductListResponse.class);
        inBackground(() -> {
            for (Product product : catalogue.getProducts()) {
                DatabaseClient.getInstance(context()).getAppDatabase().productDao().insertProduct(product);
            }
            return null;
        });
        SharedPrefManager.getInstance(context()).setIsOffline(true);

        TodaySalesOfflineActivity offline = start(TodaySalesOfflineActivity.class);
        // The wait is for the offline list to hold rows, not merely to exist.
        NewTransactionActivity sale = openFromBottomNav(offline).get();
        waitUntil(() -> NewTransactionActivity.mOfflineProductList != null && !NewTransactionActivity.mOfflineProductList.isEmpty());
        pickProducts(sale, "Matches");
        row(sale.findViewById(R.id.mRecyclerView), "Matches").findViewById(R.id.mIncreaseQtyButton).performClick();
        // Two boxes of matches at 1.5 make 3, covered by 5 in cash.
        sell(sale, "5", R.id.cardWithReceipt);
        String id = saleId(successDialog());

        // The sale is a Room row with quantity stored as the text "2", offline stock falls from 20
        // to 18, and the server holds no sale.
        List<Transaction> rows = inBackground(() -> DatabaseClient.getInstance(context()).getAppDatabase().transactionDao().getAllTransactions());
        assertEquals(1, rows.size());
        assertEquals(id, rows.get(0).getTransaction_generated_id());
        assertEquals("2", rows.get(0).getQuantity_purchased());
        List<Product> stored = inBackground(() -> DatabaseClient.getInstance(context()).getAppDatabase().productDao().getAllProducts());
        assertEquals(18, Double.parseDouble(stored.get(0).getQuantity_available_offline()), 0.001);
        assertEquals(0, salesOf(login));
    }
}
