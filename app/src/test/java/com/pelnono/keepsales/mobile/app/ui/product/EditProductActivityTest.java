/*
 * Two Robolectric tests on changing a product. In the first, product details open with the product
 * id extra, then the editor loads the fields and category. The test saves new values, checks the
 * stub store, and after going back checks a fresh details screen. In the second, stock is added
 * from a list row's menu, and the test checks the row text, the store and the inventory total.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.R;

import org.junit.Test;

import keepsales.stub.Store;

/** Edit a product from its details, and add stock to it from the list. */
public class EditProductActivityTest extends ProductTestCase {

    private static void type(EditProductActivity edit, int id, String text) {
        ((EditText) edit.findViewById(id)).setText(text);
    }

    @Test
    public void editFromDetailsSavesAndReturnsToFreshDetails() {
        int id = product(category("Drinks"), "Cola", "111", 10, "5", 2);
        subscription(1);
        // The details screen finds its product through the id put under key_product_id.
        ProductDetailActivity detail = start(ProductDetailActivity.class, new android.content.Intent(context(),
                ProductDetailActivity.class).putExtra(context().getString(R.string.key_product_id), id));
        waitUntil(() -> "Cola".contentEquals(((TextView) detail.findViewById(R.id.productNameTV)).getText()));
        EditProductActivity edit = open(detail, detail.findViewById(R.id.editButton), EditProductActivity.class);
        // The editor fills its fields asynchronously, so typing before this would be overwritten.
        waitUntil(() -> "Cola".contentEquals(((EditText) edit.findViewById(R.id.editTextName)).getText()));
        // The category a save sends is the one the spinner picked once the categories arrived.
        Spinner category = edit.findViewById(R.id.spinnerCategory);
        // Position 0 is not taken as loaded; the wait ends only once a later category is selected.
        waitUntil(() -> category.getAdapter() != null && category.getSelectedItemPosition() > 0);
        waitUntil(() -> true);
        type(edit, R.id.editTextName, "Cola Zero");
        type(edit, R.id.editTextManufacturer, "Coca-Cola Ltd");
        type(edit, R.id.editTextUnitSellingPx, "6.5");
        edit.findViewById(R.id.saveButton).performClick();
        // Here the dialog is the platform's android.app.AlertDialog, not the appcompat class the
        // other tests cast to.
        waitUntil(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        Store.Product saved = stored(id);
        assertEquals("Cola Zero", saved.name);
        assertEquals("Coca-Cola Ltd", saved.manufacturer);
        assertEquals(6.5, saved.selling_price, 0.001);

        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, back must finish the editor and start a new details screen,
        // which is then checked for the saved values.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        ProductDetailActivity fresh = follow(edit, ProductDetailActivity.class);
        waitUntil(() -> "Cola Zero".contentEquals(((TextView) fresh.findViewById(R.id.productNameTV)).getText()));
        assertEquals("Coca-Cola Ltd", ((TextView) fresh.findViewById(R.id.manufacturerTV)).getText().toString());
    }

    @Test
    public void addStockFromTheRowMenu() {
        int id = product(category("Drinks"), "Cola", "111", 10, "5", 2);
        subscription(1);
        ProductListActivity list = start(ProductListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Reuses the list test's helper, which opens the row's menu sheet and taps the given
        // button.
        ProductListActivityTest.rowMenu(rows, 0, R.id.addStockButton);
        ((EditText) dialog().findViewById(R.id.mEditTextStock)).setText("5");
        dialog().findViewById(R.id.mSaveButton).performClick();
        // Stock was 10, so adding 5 gives 15, and both numbers on the row read 15.
        waitUntil(() -> "Quantity: 15/15".contentEquals(((TextView) row(rows, 0).findViewById(R.id.productQty)).getText()));
        assertEquals(15, stored(id).quantity_available);
        // With one product, the inventory total equals its quantity of 15.
        waitUntil(() -> "15".contentEquals(((TextView) list.findViewById(R.id.inventorySizeTV)).getText()));
    }
}
