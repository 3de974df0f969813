/*
 * Tests the inventory list, reached from Home's all-products card. It covers the list and grid
 * layouts with their unique-item and inventory-size figures, search, barcode scanning, retrying a
 * failed page, the filter sheet, opening details and a row's menu actions. Each test seeds
 * categories and products through ProductTestCase and waits for the adapter to fill before it
 * drives the screen. rowMenu is static so the other tests in this package can reuse it.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.ProductListAdapterVertical;
import com.pelnono.keepsales.mobile.app.adapter.ProductSearchListAdapterVertical;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The inventory: browse, search, scan, filter, details, and each row's actions. */
public class ProductListActivityTest extends ProductTestCase {

    @Test
    public void browseListAndGridWithStatsSearchByNameAndByScannedBarcode() {
        int drinks = category("Drinks");
        product(drinks, "Cola", "111", 10, "5", 2);
        // The quantities of 10 and 4 give the inventory size of 14 asserted below.
        product(drinks, "Apple Juice", "222", 4, "7.5", 1);
        HomeActivity home = start(HomeActivity.class);
        ProductListActivity list = open(home, home.findViewById(R.id.cardAllProducts), ProductListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2
                && "2".contentEquals(((TextView) list.findViewById(R.id.uniqueItemsTV)).getText()));
        // Apple Juice is in row 0 even though Cola was added first.
        assertEquals("Apple Juice", ((TextView) row(rows, 0).findViewById(R.id.productName)).getText().toString());
        assertEquals("14", ((TextView) list.findViewById(R.id.inventorySizeTV)).getText().toString());
        assertTrue(shows(list.getWindow().getDecorView(), "Cola"));

        // The grid menu swaps in ProductListAdapterVertical with a GridLayoutManager.
        shadowOf(list).clickMenuItem(R.id.menu_grid_view);
        waitUntil(() -> rows.getAdapter() instanceof ProductListAdapterVertical && rows.getAdapter().getItemCount() == 2);
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);

        ((MaterialSearchView) list.findViewById(R.id.searchView)).setQuery("juice", true);
        waitUntil(() -> rows.getAdapter() instanceof ProductSearchListAdapterVertical && rows.getAdapter().getItemCount() == 1);
        assertEquals("Apple Juice", ((TextView) row(rows, 0).findViewById(R.id.productName)).getText().toString());

        shadowOf(list).clickMenuItem(R.id.menu_scan);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        // The list starts the scanner with request code 6.
        assertEquals(6, asked.requestCode);
        ScanProductBarcodeActivity scan = start(ScanProductBarcodeActivity.class, asked.intent);
        // handleResult is fed barcode "111" directly, and the scanner must finish; its result
        // replayed to the list narrows it to Cola.
        scan.handleResult(new Result("111", null, null, BarcodeFormat.EAN_13));
        assertTrue(scan.isFinishing());
        shadowOf(list).receiveResult(asked.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitUntil(() -> rows.getAdapter().getItemCount() == 1
                && "Cola".contentEquals(((TextView) row(rows, 0).findViewById(R.id.productName)).getText()));
    }

    private ProductListActivity openList() {
        HomeActivity home = start(HomeActivity.class);
        return open(home, home.findViewById(R.id.cardAllProducts), ProductListActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aNextPageLostToTheNetworkLoadsOnRetry() throws Exception {
        int drinks = category("Drinks");
        // i runs from 10 to 21, seeding 12 products named "Soda 10" to "Soda 21".
        for (int i = 10; i < 22; i++) {
            product(drinks, "Soda " + i, "9" + i, 5, "3", 1);
        }
        failOnce("getPaginatedProductsList", 2);
        HomeActivity home = start(HomeActivity.class);
        ProductListActivity list = open(home, home.findViewById(R.id.cardAllProducts), ProductListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first 10 rows must load, and the tenth must exist as a view, before the retry is
        // tapped.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10 && row(rows, 9) != null);
        tapRetry(list);
        // After the retry, the remaining 2 rows join the first 10, making 12.
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void filterShowsMatchingProductsAndTheirStats() {
        int drinks = category("Drinks");
        int food = category("Food");
        product(drinks, "Cola", "111", 10, "5", 2);
        int water = product(drinks, "Water", "333", 1, "2", 3);
        product(drinks, "Juice", "666", 1, "3", 3);
        product(drinks, "Milk", "444", 2, "9", 5);
        product(food, "Bread", "555", 1, "3", 4);
        // Water is the only product given a discount, a fixed 0.5, and the filter below is
        // expected to return Water alone.
        post("apply-discount-on-selected-items", "discount_type", "fixed", "discount_value", "0.5",
                "product_ids[]", String.valueOf(water));
        ProductListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);

        shadowOf(list).clickMenuItem(R.id.menu_filter);
        Dialog sheet = dialog();
        AppCompatSpinner categories = sheet.findViewById(R.id.spinnerCategory);
        // Three entries are expected while two categories are seeded; position 1 is then selected.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        categories.setSelection(1);
        ((AppCompatSpinner) sheet.findViewById(R.id.spinnerStatus)).setSelection(0);
        ((AppCompatSpinner) sheet.findViewById(R.id.spinnerAvailableQty)).setSelection(3);
        ((EditText) sheet.findViewById(R.id.editTextMaxPrice)).setText("8");
        sheet.findViewById(R.id.radioButton1).performClick();
        // idle() lets the radio button's handler run before apply reads the sheet.
        idle();
        sheet.findViewById(R.id.applyButton).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1
                && "1".contentEquals(((TextView) list.findViewById(R.id.uniqueItemsTV)).getText()));
        assertEquals("Water", text(row(rows, 0), R.id.productName));
        // The inventory size after filtering is Water's quantity of 1.
        assertEquals("1", text(list.findViewById(R.id.parentLayout), R.id.inventorySizeTV));
        // With one match, the no-results label must stay hidden.
        assertEquals(View.GONE, list.findViewById(R.id.noSearchResultTV).getVisibility());
    }

    @Test
    public void tappingARowOpensItsDetails() {
        int id = product(category("Drinks"), "Cola", "111", 10, "5", 2);
        ProductListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        ProductDetailActivity detail = open(list, row(rows, 0), ProductDetailActivity.class);
        // The details screen must receive the tapped product's id under key_product_id.
        assertEquals(id, detail.getIntent().getIntExtra(detail.getString(R.string.key_product_id), -1));
        waitUntil(() -> "Cola".contentEquals(((TextView) detail.findViewById(R.id.productNameTV)).getText()));
        assertEquals("111", text(detail.getWindow().getDecorView(), R.id.batchNumberTV));
        assertEquals("DRINKS", text(detail.getWindow().getDecorView(), R.id.categoryNameTV));
        assertEquals("10", text(detail.getWindow().getDecorView(), R.id.quantityAvailableTV));
        // Only the end of the price is checked, so any prefix before "5.00" does not matter.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.unitPxTV).endsWith("5.00"));
    }

    /** Opens a row's menu sheet and taps one of its buttons. */
    static void rowMenu(RecyclerView rows, int position, int button) {
        // Product rows use menuButton, unlike the mMenuButton that the discount and category rows
        // use.
        row(rows, position).findViewById(R.id.menuButton).performClick();
        dialog().findViewById(button).performClick();
    }

    @Test
    public void disableActivateAndDeleteFromTheRowMenu() {
        int drinks = category("Drinks");
        int cola = product(drinks, "Cola", "111", 10, "5", 2);
        product(drinks, "Fanta", "222", 10, "5", 2);
        ProductListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        rowMenu(rows, 0, R.id.disableButton);
        waitUntil(() -> "disabled".equals(text(row(rows, 0), R.id.productStatus)));
        assertFalse(stored(cola).active);

        // The same disable button toggles, so the second tap makes Cola active again.
        rowMenu(rows, 0, R.id.disableButton);
        waitUntil(() -> "active".equals(text(row(rows, 0), R.id.productStatus)));
        assertTrue(stored(cola).active);

        rowMenu(rows, 0, R.id.deleteButton);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete, stored() returns null for Cola, and both the rows and the unique-item
        // count drop to 1.
        waitUntil(() -> stored(cola) == null && rows.getAdapter().getItemCount() == 1
                && "1".contentEquals(((TextView) list.findViewById(R.id.uniqueItemsTV)).getText()));
        assertEquals("Fanta", text(row(rows, 0), R.id.productName));
    }
}
