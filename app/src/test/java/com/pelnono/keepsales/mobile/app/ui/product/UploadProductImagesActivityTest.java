/*
 * Tests uploading and replacing product images from the product list's row menu. pick() plays the
 * system's part: it clicks a slot, answers the gallery request with a registered content Uri, then
 * runs PassThroughCropActivity on the crop request and feeds its result back. The test then polls
 * the store until the product's image path changes, and downloads that path from the API with
 * served() to compare the bytes. A second product's upload must set only its own internal image
 * and leave its image_1 empty.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.croppylib.main.PassThroughCropActivity;
import com.pelnono.keepsales.mobile.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Upload or replace a product's images, from the row menu of the product list. */
public class UploadProductImagesActivityTest extends ProductTestCase {

    /** Taps a slot, picks the image in the gallery and lets the cropper hand it back. */
    private static void pick(UploadProductImagesActivity upload, int slot, Uri image) {
        // Each slot click must start the gallery for result with request code 107. Its answer
        // triggers the crop request, code 101, checked next.
        upload.findViewById(slot).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(107, gallery.requestCode);
        shadowOf(upload).receiveResult(gallery.intent, UploadProductImagesActivity.RESULT_OK, new Intent().setData(image));
        ShadowActivity.IntentForResult crop = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(101, crop.requestCode);
        // Running the crop activity for real and handing its result code and intent back completes
        // the pick exactly as the cropper returns it.
        PassThroughCropActivity cropper = start(PassThroughCropActivity.class, crop.intent);
        shadowOf(upload).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private UploadProductImagesActivity openUpload(ProductListActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for both seeded products, so position 0 or 1 points at a loaded row.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        ProductListActivityTest.rowMenu(rows, position, R.id.uploadImageButton);
        return follow(list, UploadProductImagesActivity.class);
    }

    /**
     * Fetches an image path from the API base URL in the keepsales.api.url property. The path's
     * leading "/" is dropped, so "/a.png" becomes base + "a.png".
     */
    private static byte[] served(String path) throws Exception {
        String base = System.getProperty("keepsales.api.url");
        try (InputStream in = new URL(base + path.substring(1)).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void uploadAndReplaceImagesThenAnotherProductGetsOnlyItsOwn() throws Exception {
        int drinks = category("Drinks");
        int cola = product(drinks, "Cola", "111", 10, "5", 2);
        int fanta = product(drinks, "Fanta", "222", 10, "5", 2);
        // Reading the picked image needs this permission, so it is granted before any slot is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ProductListActivity list = start(ProductListActivity.class);

        UploadProductImagesActivity upload = openUpload(list, 0);
        byte[] front = "cola front".getBytes(StandardCharsets.UTF_8);
        pick(upload, R.id.selectOnlineStoreImageButton1, image("cola.png", front));
        waitUntil(() -> stored(cola).image_1 != null);
        pick(upload, R.id.internalProductImage, image("shelf.png", "cola shelf".getBytes(StandardCharsets.UTF_8)));
        waitUntil(() -> stored(cola).internal_image != null);
        assertArrayEquals(front, served(stored(cola).image_1));
        // Keeps the first path, because a replacement is detected only by image_1 changing to a
        // different path.
        String first = stored(cola).image_1;
        byte[] replaced = "cola new front".getBytes(StandardCharsets.UTF_8);
        pick(upload, R.id.changeButton1, image("cola2.png", replaced));
        waitUntil(() -> !first.equals(stored(cola).image_1));
        assertArrayEquals(replaced, served(stored(cola).image_1));
        upload.findViewById(R.id.closeButton).performClick();

        // The second upload screen opens on Fanta's row (position 1).
        UploadProductImagesActivity other = openUpload(list, 1);
        pick(other, R.id.internalProductImage, image("fanta.png", "fanta".getBytes(StandardCharsets.UTF_8)));
        waitUntil(() -> stored(fanta).internal_image != null);
        assertArrayEquals("fanta".getBytes(StandardCharsets.UTF_8), served(stored(fanta).internal_image));
        // Fanta's image_1 staying null shows that Cola's uploads were not carried over to the
        // other product.
        assertNull(stored(fanta).image_1);
    }
}
