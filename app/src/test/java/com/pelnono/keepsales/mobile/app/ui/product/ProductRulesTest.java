/*
 * Tests the business rules behind the product screens by driving real screens against the server
 * and then reading back what the server stored. While the company is unpaid, adding stock, editing
 * and adding a product all show the renewal dialog and change nothing. The server's refusals
 * (expired subscription, taken batch number) reach the screen as messages. The list fetches its
 * later page, and a fixed discount above the unit price is refused. Only the batch-number test
 * calls subscription(1). The other tests keep the status the new business session starts with,
 * which product() puts back after seeding each product.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.R;

import org.junit.Test;

/** The rules the product jobs rest on: the subscription gate, server refusals, paging. */
public class ProductRulesTest extends ProductTestCase {

    /**
     * True only when the latest dialog exists, is showing, and its mTitle view reads the
     * expired-subscription title. A missing dialog or title view yields false rather than a
     * NullPointerException.
     */
    private static boolean renewalShown() {
        TextView title = dialog() == null ? null : dialog().findViewById(R.id.mTitle);
        return title != null && dialog().isShowing()
                && title.getContext().getString(R.string.title_susbscription_expired).contentEquals(title.getText());
    }

    /**
     * Fills the add form with a valid product under the given batch number and presses add, so the
     * same form can test both the unpaid gate and the duplicate-batch refusal.
     */
    private static void fillProduct(AddNewProductActivity add, String batch) {
        AppCompatSpinner categories = add.findViewById(R.id.spinnerCategory);
        // Selecting index 1 only works once the category adapter has loaded its two entries.
        // Without this wait the selection could be set on an empty or stale spinner.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        AddNewProductActivityTest.type(add, R.id.editTextName, "Fanta");
        AddNewProductActivityTest.type(add, R.id.editTextBatchNumber, batch);
        AddNewProductActivityTest.type(add, R.id.editTextQty, "3");
        categories.setSelection(1);
        ((AppCompatSpinner) add.findViewById(R.id.spinnerPackName)).setSelection(1);
        AddNewProductActivityTest.type(add, R.id.editTextUnitCostPx, "1");
        AddNewProductActivityTest.type(add, R.id.editTextUnitSellingPx, "2");
        // Runs the main looper's queued work from typing and spinner selection before the click
        // reads the form.
        idle();
        add.findViewById(R.id.addButton).performClick();
    }

    @Test
    public void unpaidCompanyIsOfferedRenewalInsteadOfAddingStockAddingOrEditing() {
        // Seeds Cola with 10 in stock. product() pays only for the moment of adding it, so the
        // company is unpaid again when the screens open.
        int cola = product(category("Drinks"), "Cola", "111", 10, "5", 2);
        ProductListActivity list = start(ProductListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        ProductListActivityTest.rowMenu(rows, 0, R.id.addStockButton);
        assertTrue(renewalShown());

        ProductListActivityTest.rowMenu(rows, 0, R.id.editButton);
        // The edit screen still starts. The empty name field shows that it offers renewal without
        // loading the product.
        EditProductActivity edit = follow(list, EditProductActivity.class);
        assertTrue(renewalShown());
        assertEquals("", ((EditText) edit.findViewById(R.id.editTextName)).getText().toString());

        AddNewProductActivity add = open(list, list.findViewById(R.id.addButton), AddNewProductActivity.class);
        fillProduct(add, "222");
        assertTrue(renewalShown());
        // Quantity stays at 10, and nothing is stored under the id right after Cola's, so neither
        // the stock add nor the new product reached the server.
        assertEquals(10, stored(cola).quantity_available);
        assertNull(stored(cola + 1));
    }

    @Test
    public void serverRefusesAnUnpaidSaveWithTheExpiredAnswerTheEditScreenShows() {
        int cola = product(category("Drinks"), "Cola", "111", 10, "5", 2);
        // Opens the edit screen directly with the id, category and pack extras. Waiting for "Cola"
        // in the name field ensures the edit changes loaded data, so the save really goes to the
        // server.
        EditProductActivity edit = start(EditProductActivity.class, new Intent(context(), EditProductActivity.class)
                .putExtra(context().getString(R.string.key_product_id), cola)
                .putExtra(context().getString(R.string.key_category), "DRINKS")
                .putExtra(context().getString(R.string.key_packname), "Piece"));
        waitUntil(() -> "Cola".contentEquals(((EditText) edit.findViewById(R.id.editTextName)).getText()));
        ((EditText) edit.findViewById(R.id.editTextName)).setText("Cola Zero");
        edit.findViewById(R.id.saveButton).performClick();
        // The refusal text comes from the server's answer, and the stored name staying "Cola"
        // confirms that the save was rejected.
        waitUntil(() -> shows(edit.getWindow().getDecorView(), "Your subscription has expired. Renew it to continue."));
        assertEquals("Cola", stored(cola).name);
    }

    @Test
    public void aTakenBatchNumberIsRefusedWithTheServersMessage() {
        product(category("Drinks"), "Cola", "111", 10, "5", 2);
        // Pays after seeding. The wait below holds until the add screen has cached status 1 in
        // SharedPrefManager, so the submit gets past the client-side gate and reaches the server.
        subscription(1);
        ProductListActivity list = start(ProductListActivity.class);
        AddNewProductActivity add = open(list, list.findViewById(R.id.addButton), AddNewProductActivity.class);
        waitUntil(() -> com.pelnono.keepsales.mobile.app.util.SharedPrefManager.getInstance(add).getSubscriptionStatus() == 1);
        // Batch "111" is already Cola's, so the server answers with its taken-by message. The form
        // keeps "Fanta", so the user's input survives the refusal.
        fillProduct(add, "111");
        waitUntil(() -> shows(add.getWindow().getDecorView(), "The batch number has already been taken by Cola."));
        assertEquals("Fanta", ((EditText) add.findViewById(R.id.editTextName)).getText().toString());
    }

    @Test
    public void theListLoadsPagesAfterTheFirst() {
        int drinks = category("Drinks");
        // Twelve products with zero-padded names ("Item 01" to "Item 12"), so row 11 is expected
        // to read "Item 12".
        for (int i = 1; i <= 12; i++) {
            product(drinks, String.format("Item %02d", i), "B" + i, 5, "1", 1);
        }
        ProductListActivity list = start(ProductListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 10);
        // Laying out the list through position 9, the last row of a ten-item first page, is the
        // step after which the count is expected to grow to 12.
        row(rows, 9);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("Item 12", ((TextView) row(rows, 11).findViewById(R.id.productName)).getText().toString());
    }

    @Test
    public void aFixedDiscountAboveThePriceIsRefused() {
        // Cola's price is "5", so a fixed discount of 7 exceeds it. The discount error must show,
        // discount_status must stay "0", and the row must show no discount.
        int cola = product(category("Drinks"), "Cola", "111", 10, "5", 2);
        ProductListActivity list = start(ProductListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        ProductListActivityTest.rowMenu(rows, 0, R.id.discountButton);
        ((EditText) dialog().findViewById(R.id.mEditTextDiscountValue)).setText("7");
        dialog().findViewById(R.id.mApplyButton).performClick();
        waitUntil(() -> shows(list.getWindow().getDecorView(), list.getString(R.string.error_msg_discount)));
        assertEquals("0", stored(cola).discount_status);
        assertFalse(row(rows, 0).findViewById(R.id.productDiscount).isShown());
    }
}
