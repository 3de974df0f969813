/*
 * Test helpers for the sales-history screens. They seed products and customers straight into the
 * server's store, record sales by posting the same form the app sends, and then drive the screen
 * through a RecyclerView's rows, the latest dialog and background calls. Every direct read or
 * write of server.store() runs inside a synchronized block on that store, so the id draw and the
 * add happen as one step under its monitor. A sale made with sell is found again by passing the
 * generated id it returns to sale.
 */
package com.pelnono.keepsales.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import keepsales.stub.Store;

/** Shop set-up for the sales-history screens: products in the stand-in's store, sales made through its API. */
public abstract class SalesHistoryTestCase extends AppTestCase {

    /**
     * The id comes from the store's "product" sequence and the batch number is built from it, so
     * id 12 gives "B12". Batches stay distinct as long as ids do, and updated_at starts equal to
     * created_at.
     */
    protected static Store.Product addProduct(int companyId, String name, double price, double cost, int quantity) {
        synchronized (server.store()) {
            Store.Product p = new Store.Product();
            p.id = server.store().nextId("product");
            p.company_id = companyId;
            p.name = name;
            p.batch_number = "B" + p.id;
            p.selling_price = price;
            p.cost_price = cost;
            p.quantity_available = quantity;
            p.created_at = Store.now();
            p.updated_at = p.created_at;
            server.store().products.add(p);
            return p;
        }
    }

    /**
     * Follows the same pattern as addProduct, using the "customer" sequence; updated_at again
     * starts equal to created_at.
     */
    protected static Store.Customer addCustomer(int companyId, String name, String phone) {
        synchronized (server.store()) {
            Store.Customer c = new Store.Customer();
            c.id = server.store().nextId("customer");
            c.company_id = companyId;
            c.name = name;
            c.phone = phone;
            c.created_at = Store.now();
            c.updated_at = c.created_at;
            server.store().customers.add(c);
            return c;
        }
    }

    /** One sale of the given products (one of each, at their price, paid in full), as the app posts it. */
    protected static String sell(String paymentMethod, Store.Product... products) {
        // The form is a flat list of alternating keys and values, turned into post's varargs at
        // the end. Each "[]" key is repeated once per product, so entries line up by index across
        // keys.
        java.util.List<String> form = new java.util.ArrayList<>();
        double total = 0;
        for (Store.Product p : products) {
            // Each product adds quantity 1, its current stock, its price and cost, and a fixed
            // discount of 0.
            Collections.addAll(form, "product_id[]", String.valueOf(p.id), "product_batch_number[]", p.batch_number,
                    "quantity_purchased[]", "1", "quantity_available[]", String.valueOf(p.quantity_available),
                    "unit_selling_price[]", String.valueOf(p.selling_price), "unit_cost_price[]", String.valueOf(p.cost_price),
                    "discount_type[]", "fixed", "discount_value[]", "0", "discount_status[]", "0");
            // For example, prices 10.0 and 4.5 give a total of 14.5, sent as "14.5" in
            // amount_received. With no products the total is 0 and only the shared fields below
            // are sent.
            total += p.selling_price;
        }
        // The company comes from the logged-in user's shared preferences. Customer, date and notes
        // fields are sent empty, and receipt_option is "no".
        Collections.addAll(form, "company_id",
                String.valueOf(SharedPrefManager.getInstance(context()).getUserCompanyId()), "amount_received", String.valueOf(total), "payment_method", paymentMethod,
                "existing_customer_id", "", "new_customer_name", "", "new_customer_phone", "",
                "transaction_date", "", "transaction_notes_input", "", "receipt_option", "no");
        // The generated transaction id is read from the JSON answer; it is the key that sale(...)
        // and rowOf(...) search by.
        return json(post("sell-with-no-receipt", form.toArray(new String[0]))).get("transaction_generated_id").getAsString();
    }

    /**
     * A linear scan under the store lock; it returns the first sale with that generated id, or
     * null if there is none.
     */
    protected static Store.Sale sale(String generatedId) {
        synchronized (server.store()) {
            for (Store.Sale s : server.store().sales) {
                if (s.transaction_generated_id.equals(generatedId)) {
                    return s;
                }
            }
            return null;
        }
    }

    /** Saves one printer as the shop's printer, as the printer settings screen does. */
    protected static void usePrinter(String model, String printerInterface) {
        Printer printer = new Printer("Counter", model, printerInterface, "", "", "58", true, true, false);
        // Saved under the key_printers string as a one-element list.
        PrinterSharedPrefManager.getInstance(context()).setList(context().getString(R.string.key_printers),
                Collections.singletonList(printer));
    }

    /** Lays out the list and returns its row at position, after the rows have been bound. */
    protected static View row(RecyclerView list, int position) {
        // Measuring with an exact 1080 by 8000 size gives the layout manager room to lay out and
        // bind rows. findViewByPosition returns null for a position that was not laid out, such as
        // one below that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The position of the first row of a receipt. */
    protected static int rowOf(RecyclerView list, String generatedId) {
        // Each step lays the list out again through row(...), and the first row showing "#" plus
        // the id wins. If no row matches, an AssertionError names the id.
        for (int i = 0; i < rows(list); i++) {
            if (shows(row(list, i), "#" + generatedId)) {
                return i;
            }
        }
        throw new AssertionError("no row of " + generatedId);
    }

    protected static int rows(RecyclerView list) {
        // A list with no adapter yet counts as having zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The content of the dialog or sheet shown last. */
    protected static View lastDialog() {
        // Returning the decor view lets callers use findViewById on the dialog's whole content.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    protected static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the caller goes on to
        // assert.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Blocks until the callable finishes on a fresh single thread. A throw inside it comes back
     * wrapped in ExecutionException, and the executor is shut down in every case.
     */
    protected static <T> T offMainThread(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }
}
