/*
 * Tests the discount screen, which opens from Home's navigation drawer. openDiscounts seeds Cola,
 * Fanta and Milk in one category and waits for their three rows. Each test then works through one
 * entry point: a row's menu sheet, a multi-select contextual action bar, the floating button's
 * sheet for the whole inventory, a scanned barcode, or the search view. Results are checked
 * against the stub server's stored fields through discount(). The cola, fanta and milk ids are set
 * only by openDiscounts, so every test calls it first.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.math.BigDecimal;
import java.time.Duration;

import keepsales.stub.Store;

/** Discounts, from Home's drawer: on one product, on selected products, on the entire inventory. */
public class DiscountActivityTest extends ProductTestCase {

    /**
     * Ids returned by product(), later passed to stored() to read each product back from the
     * server.
     */
    private int cola;
    private int fanta;
    private int milk;
    /**
     * The screen and its list are both set by openDiscounts, and the helpers below read them.
     */
    private DiscountActivity discounts;
    private RecyclerView rows;

    private void openDiscounts() {
        int drinks = category("Drinks");
        cola = product(drinks, "Cola", "111", 10, "5", 2);
        fanta = product(drinks, "Fanta", "222", 10, "4", 2);
        milk = product(drinks, "Milk", "333", 10, "8", 2);
        HomeActivity home = start(HomeActivity.class);
        // The drawer handler is called directly, and follow then picks up the activity it started.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_discount));
        discounts = follow(home, DiscountActivity.class);
        rows = discounts.findViewById(R.id.recyclerView);
        // Row positions 0, 1 and 2 are Cola, Fanta and Milk, as the assertions in the tests show.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        settle();
    }

    private String rowText(int position, int id) {
        // row() is expected to return a laid-out row; a missing one ends in a NullPointerException
        // here.
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    /** Fills the discount sheet (type 0 fixed, 1 percentage) and applies it. */
    private static void applyInSheet(int type, String value) {
        ((AppCompatSpinner) dialog().findViewById(R.id.mSpinnerDiscountType)).setSelection(type);
        ((EditText) dialog().findViewById(R.id.mEditTextDiscountValue)).setText(value);
        // The spinner and value are set before apply is clicked, so the sheet reads both when it
        // applies.
        dialog().findViewById(R.id.mApplyButton).performClick();
    }

    /** A finger on a row: a long press starts selecting, a tap adds to the selection. */
    private void touch(int position, boolean longPress) {
        View child = row(rows, position);
        // Touches the row's centre in the list's coordinates; for example, a row at left 0 with
        // width 480 gives x = 240.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        // Both events share this down time, so the framework treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Advancing the main looper past the long-press timeout lets the long press fire
            // before ACTION_UP; without this the gesture is only a tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        }
        // idle() then runs the click and selection handlers that the up event posted.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first matching
     * descendant, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks an item of the selection's contextual menu. */
    private void selectionAction(int id) {
        // The contextual bar is found by type inside the decor view and exists only while a
        // selection is active, hence the assertion.
        ActionBarContextView bar = find(discounts.getWindow().getDecorView(), ActionBarContextView.class);
        assertNotNull(bar);
        // performIdentifierAction runs the menu item as if it had been tapped.
        find(bar, ActionMenuView.class).getMenu().performIdentifierAction(id, 0);
    }

    /** "status type value" as the server holds it, e.g. "1 fixed 2". */
    private static String discount(Store.Product p) {
        // stripTrailingZeros with toPlainString keeps whole values short. For example, 10.0
        // becomes "10" rather than "10.0" or "1E+1", and 0.0 becomes "0".
        return p.discount_status + " " + p.discount_type + " "
                + BigDecimal.valueOf(p.discount_value).stripTrailingZeros().toPlainString();
    }

    @Test
    public void discountOnOneProductFromItsRowMenu() {
        openDiscounts();
        // Row 0 is Cola, so only Cola's stored discount may change.
        row(rows, 0).findViewById(R.id.mMenuButton).performClick();
        dialog().findViewById(R.id.mCreateDiscountButton).performClick();
        applyInSheet(0, "1");
        waitUntil(() -> "Active".equals(rowText(0, R.id.mDiscountStatus)));
        assertEquals("1 fixed 1", discount(stored(cola)));
        assertEquals("0 fixed 0", discount(stored(fanta)));

        row(rows, 0).findViewById(R.id.mMenuButton).performClick();
        dialog().findViewById(R.id.mDisableDiscountButton).performClick();
        waitUntil(() -> "Inactive".equals(rowText(0, R.id.mDiscountStatus)));
        // Disabling clears only the status; the fixed type and the value 1 stay.
        assertEquals("0 fixed 1", discount(stored(cola)));

        row(rows, 0).findViewById(R.id.mMenuButton).performClick();
        dialog().findViewById(R.id.mActivateDiscountButton).performClick();
        waitUntil(() -> "Active".equals(rowText(0, R.id.mDiscountStatus)));

        row(rows, 0).findViewById(R.id.mMenuButton).performClick();
        dialog().findViewById(R.id.mDeleteDiscountButton).performClick();
        waitUntil(() -> "Inactive".equals(rowText(0, R.id.mDiscountStatus)));
        // Deleting resets status, type and value to "0 fixed 0".
        assertEquals("0 fixed 0", discount(stored(cola)));
    }

    @Test
    public void discountOnSelectedProducts() {
        openDiscounts();
        // A long press on Cola starts the selection and a tap on Milk adds it, leaving Fanta out.
        touch(0, true);
        touch(2, false);
        selectionAction(R.id.menu_action_create);
        applyInSheet(1, "10");
        waitUntil(() -> "1".equals(stored(milk).discount_status));
        assertEquals("1 percentage 10", discount(stored(cola)));
        assertEquals("0 fixed 0", discount(stored(fanta)));
        // A percentage discount shows on the row as "10% off".
        waitUntil(() -> "10% off".equals(rowText(2, R.id.mDiscountValue)));

        // A new long press starts a fresh selection holding only Cola, so Milk keeps status "1"
        // after the disable.
        touch(0, true);
        selectionAction(R.id.menu_action_disable);
        waitUntil(() -> "Inactive".equals(rowText(0, R.id.mDiscountStatus)));
        assertEquals("0", stored(cola).discount_status);
        assertEquals("1", stored(milk).discount_status);

        touch(0, true);
        selectionAction(R.id.menu_action_activate);
        waitUntil(() -> "Active".equals(rowText(0, R.id.mDiscountStatus)));
        assertEquals("1", stored(cola).discount_status);

        // Both discounted rows are selected again, so the delete clears both values.
        touch(0, true);
        touch(2, false);
        selectionAction(R.id.menu_action_delete);
        waitUntil(() -> stored(cola).discount_value == 0 && stored(milk).discount_value == 0);
        waitUntil(() -> "Inactive".equals(rowText(2, R.id.mDiscountStatus)));
    }

    @Test
    public void discountOnTheEntireInventory() {
        openDiscounts();
        // The floating button's sheet applies a discount to every product, so Cola, Fanta and Milk
        // all become "1 fixed 2".
        discounts.findViewById(R.id.mainFAB).performClick();
        dialog().findViewById(R.id.mApplyDiscountCard).performClick();
        applyInSheet(0, "2");
        waitUntil(() -> "1 fixed 2".equals(discount(stored(milk))));
        assertEquals("1 fixed 2", discount(stored(cola)));
        assertEquals("1 fixed 2", discount(stored(fanta)));

        discounts.findViewById(R.id.mainFAB).performClick();
        dialog().findViewById(R.id.mDisableDiscountCard).performClick();
        // Disabling the whole inventory keeps each value at 2.
        waitUntil(() -> "0 fixed 2".equals(discount(stored(fanta))));
        waitUntil(() -> "Inactive".equals(rowText(1, R.id.mDiscountStatus)));

        discounts.findViewById(R.id.mainFAB).performClick();
        dialog().findViewById(R.id.mActivateDiscountCard).performClick();
        waitUntil(() -> "1 fixed 2".equals(discount(stored(fanta))));

        discounts.findViewById(R.id.mainFAB).performClick();
        dialog().findViewById(R.id.mDeleteDiscountCard).performClick();
        waitUntil(() -> "0 fixed 0".equals(discount(stored(cola))) && "0 fixed 0".equals(discount(stored(milk))));
    }

    @Test
    public void aProductSelectedAmongScannedResultsIsTheOneDiscounted() {
        openDiscounts();
        // The scan menu starts an activity for a result, and replaying barcode "333" under
        // key_barcode narrows the list to Milk.
        shadowOf(discounts).clickMenuItem(R.id.menu_scan);
        Intent asked = shadowOf(discounts).getNextStartedActivityForResult().intent;
        shadowOf(discounts).receiveResult(asked, DiscountActivity.RESULT_OK,
                new Intent().putExtra(discounts.getString(R.string.key_barcode), "333"));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Milk", rowText(0, R.id.mProductName));
        // After the filter, position 0 is Milk rather than Cola, so the selection and the discount
        // apply to Milk.
        touch(0, true);
        selectionAction(R.id.menu_action_create);
        applyInSheet(0, "3");
        waitUntil(() -> "1".equals(stored(milk).discount_status));
        assertEquals("1 fixed 3", discount(stored(milk)));
        assertEquals("0 fixed 0", discount(stored(cola)));
    }

    @Test
    public void searchFindsAProductByPartOfItsNameInAnyCase() {
        openDiscounts();
        ((MaterialSearchView) discounts.findViewById(R.id.searchView)).setQuery("fan", false);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Fanta", rowText(0, R.id.mProductName));
    }
}
