/*
 * A single Robolectric test walks the category screen from an empty state. It adds two categories
 * through the two different add buttons, renames one, and then toggles its active flag twice,
 * checking the row text and the stub store each time. storedCategory scans the store's categories
 * under its lock for an exact name within the session's company and returns null if none matches.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import keepsales.stub.Store;

/** Product categories, from Home's drawer: list, add, rename, disable and enable. */
public class ProductCategoryActivityTest extends ProductTestCase {

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    private Store.Category storedCategory(String name) {
        synchronized (server.store()) {
            for (Store.Category c : server.store().categories) {
                // Names are compared exactly, and the app stores them in upper case, so callers
                // pass upper-case names.
                if (c.company_id == session.getCompany_id() && c.name.equals(name)) {
                    return c;
                }
            }
            return null;
        }
    }

    @Test
    public void addRenameDisableAndEnableCategories() {
        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_categories));
        ProductCategoryActivity categories = follow(home, ProductCategoryActivity.class);
        // With no categories the empty-state layout shows, so the first add uses its button and
        // later adds use the floating button.
        waitUntil(() -> categories.findViewById(R.id.emptyStateLayout).isShown());

        categories.findViewById(R.id.addNewCategoryButton).performClick();
        ((EditText) dialog().findViewById(R.id.mEditTextName)).setText("snacks");
        dialog().findViewById(R.id.mAddButton).performClick();
        RecyclerView rows = categories.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        categories.findViewById(R.id.newCategoryFAB).performClick();
        ((EditText) dialog().findViewById(R.id.mEditTextName)).setText("Drinks");
        dialog().findViewById(R.id.mAddButton).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Names are shown upper-cased, and DRINKS comes before SNACKS even though it was added
        // second.
        assertEquals("Name: DRINKS", text(rows, 0, R.id.mCategoryName));
        assertEquals("Name: SNACKS", text(rows, 1, R.id.mCategoryName));

        // Tapping a row opens a sheet whose edit button opens the name editor, filled with the
        // stored upper-case name.
        row(rows, 1).performClick();
        dialog().findViewById(R.id.editButton).performClick();
        EditText name = dialog().findViewById(R.id.mEditTextName);
        assertEquals("SNACKS", name.getText().toString());
        name.setText("Crisps");
        dialog().findViewById(R.id.mAddButton).performClick();
        // After the rename, CRISPS sorts first, ahead of DRINKS.
        waitUntil(() -> "Name: CRISPS".equals(text(rows, 0, R.id.mCategoryName)));
        // A rename replaces the old name rather than adding a category.
        assertTrue(storedCategory("CRISPS") != null && storedCategory("SNACKS") == null);

        row(rows, 0).findViewById(R.id.mMenuButton).performClick();
        dialog().findViewById(R.id.disableButton).performClick();
        waitUntil(() -> "inactive".equals(text(rows, 0, R.id.mCategoryStatus)));
        assertFalse(storedCategory("CRISPS").active);

        row(rows, 0).findViewById(R.id.mMenuButton).performClick();
        // The same disable button toggles: the second tap makes the category active again.
        dialog().findViewById(R.id.disableButton).performClick();
        waitUntil(() -> "active".equals(text(rows, 0, R.id.mCategoryStatus)));
        assertTrue(storedCategory("CRISPS").active);
    }
}
