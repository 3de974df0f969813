/*
 * Tests the low-stock screen opened from Home's stock alert link. The first test seeds three
 * products and expects only those at or below their low level: Cola (10 against 2) is left out,
 * while Water (1 against 3) is "Low Stock" and Bread (0 against 1) is "Out of Stock", in that
 * order. Tapping a row must start a screen with that product's id. The second test makes one
 * paginated request fail and expects a retry to complete the list.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;

import org.junit.Test;

/** Low-stock alerts, from Home's stock alert link. */
public class StockAlertActivityTest extends ProductTestCase {

    /**
     * Lays out the list and reads the text of one view in the row at that position.
     */
    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    @Test
    public void lowAndOutOfStockProductsAreListedWithTheirNotes() {
        int drinks = category("Drinks");
        product(drinks, "Cola", "111", 10, "5", 2);
        product(drinks, "Water", "222", 1, "2", 3);
        int bread = product(drinks, "Bread", "333", 0, "3", 1);
        HomeActivity home = start(HomeActivity.class);
        StockAlertActivity alerts = open(home, home.findViewById(R.id.stockAlertTV), StockAlertActivity.class);
        RecyclerView rows = alerts.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("Bread", text(rows, 0, R.id.mProductName));
        assertEquals("Out of Stock", text(rows, 0, R.id.mStockStatusLevel));
        assertEquals("Water", text(rows, 1, R.id.mProductName));
        assertEquals("Low Stock", text(rows, 1, R.id.mStockStatusLevel));
        assertEquals("Only 1 left; the low level is 3.", text(rows, 1, R.id.mProductNotes));

        row(rows, 0).performClick();
        // Tapping Bread's row (position 0) must start a screen whose intent carries Bread's id.
        // The -1 default makes a missing extra fail the assertion.
        assertEquals(bread, nextStarted(alerts).getIntExtra(alerts.getString(R.string.key_product_id), -1));
    }

    @Test
    public void aNextPageLostToTheNetworkLoadsOnRetry() throws Exception {
        int drinks = category("Drinks");
        // Twelve products with quantity 1 against a low level of 2, so every one is an alert and
        // the list needs more than one page.
        for (int i = 10; i < 22; i++) {
            product(drinks, "Soda " + i, "9" + i, 1, "3", 2);
        }
        // Arms a single failure on the paginated stock-alert endpoint. After tapRetry the count
        // must still reach all 12.
        failOnce("getAllStockAlertsPaginated", 2);
        HomeActivity home = start(HomeActivity.class);
        StockAlertActivity alerts = open(home, home.findViewById(R.id.stockAlertTV), StockAlertActivity.class);
        tapRetry(alerts);
        waitUntil(() -> ((RecyclerView) alerts.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 12);
    }
}
