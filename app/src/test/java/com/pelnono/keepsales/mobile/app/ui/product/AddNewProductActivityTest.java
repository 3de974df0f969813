/*
 * Drives the add-product screen end to end under Robolectric, starting from Home, going through
 * the product list's add button and ending back on the product list. The test first checks that an
 * empty name is rejected, then fills the form and returns two gallery picks as an activity result.
 * It then saves, checks the new product and its first image's bytes in the stub server's store,
 * and dismisses the confirmation dialog. Every asynchronous step is awaited with waitUntil rather
 * than asserted at once.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;

import keepsales.stub.Store;

/** Add a product with its images, from the product list's add button. */
public class AddNewProductActivityTest extends ProductTestCase {

    /**
     * Throws ClassCastException if the id belongs to a view that is not an EditText.
     */
    static void type(AddNewProductActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    @Test
    public void addProductWithTwoPickedImages() {
        category("Drinks");
        subscription(1);
        HomeActivity home = start(HomeActivity.class);
        ProductListActivity list = open(home, home.findViewById(R.id.cardAllProducts), ProductListActivity.class);
        AddNewProductActivity add = open(list, list.findViewById(R.id.addButton), AddNewProductActivity.class);
        AppCompatSpinner categories = add.findViewById(R.id.spinnerCategory);
        // The spinner must hold two entries while only one category was seeded, and the
        // setSelection(1) call below relies on that count.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);

        // Clicking add before a name is typed must put the empty-name error on the name field.
        add.findViewById(R.id.addButton).performClick();
        assertEquals(add.getString(R.string.error_empty_pname),
                ((EditText) add.findViewById(R.id.editTextName)).getError().toString());

        type(add, R.id.editTextName, "Cola");
        type(add, R.id.editTextBatchNumber, "5449000000996");
        type(add, R.id.editTextQty, "12");
        categories.setSelection(1);
        ((AppCompatSpinner) add.findViewById(R.id.spinnerPackName)).setSelection(1);
        type(add, R.id.editTextUnitCostPx, "3");
        type(add, R.id.editTextUnitSellingPx, "4.5");

        // Storage permission is granted before the select click, because the next step expects the
        // picker to have been started for a result.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        add.findViewById(R.id.selectButton).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        // The picker must be started with request code 106, and receiveResult below replays the
        // answer against that same intent.
        assertEquals(106, gallery.requestCode);
        byte[] front = "front".getBytes(StandardCharsets.UTF_8);
        // The picks arrive as ClipData in order, front.png first and back.png second, so the first
        // one is expected to become image_1.
        ClipData picks = ClipData.newRawUri("images", image("front.png", front));
        picks.addItem(new ClipData.Item(image("back.png", "back".getBytes(StandardCharsets.UTF_8))));
        Intent picked = new Intent();
        picked.setClipData(picks);
        shadowOf(add).receiveResult(gallery.intent, AddNewProductActivity.RESULT_OK, picked);
        // The wait ends only once the activity's static second-image field is set.
        waitUntil(() -> AddNewProductActivity.mSecondImageUri != null);

        add.findViewById(R.id.addButton).performClick();
        // A successful save both shows an AlertDialog and clears the form, which the empty name
        // below confirms.
        waitUntil(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        assertEquals("", ((EditText) add.findViewById(R.id.editTextName)).getText().toString());
        Store.Product p;
        // The store is read under its own monitor, as every other store read in these tests is.
        synchronized (server.store()) {
            // The newest product is taken from the end of the store's list.
            p = server.store().products.get(server.store().products.size() - 1);
            assertEquals("Cola", p.name);
            assertEquals(12, p.quantity_available);
            assertEquals("Piece", p.packname);
            assertEquals(4.5, p.selling_price, 0.001);
            // Two picks fill image_1 and image_2 and leave image_3 null.
            assertNotNull(p.image_2);
            assertNull(p.image_3);
            // image_1 holds a path such as "/images/7". Cutting the "/images/" prefix leaves "7",
            // and the stored image with that id must hold the front pick's bytes.
            assertArrayEquals(front, server.store().image(Integer.parseInt(p.image_1.substring("/images/".length()))).bytes);
        }

        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button must finish the add screen and start the product list.
        idle();
        assertTrue(add.isFinishing());
        assertEquals(ProductListActivity.class.getName(), nextStarted(add).getComponent().getClassName());
    }
}
