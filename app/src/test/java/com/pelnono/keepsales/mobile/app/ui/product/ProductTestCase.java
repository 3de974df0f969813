package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.squareup.picasso.PicassoProvider;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import keepsales.stub.Store;

/** A new business with products on the stand-in, and helpers to reach and drive the product screens. */
abstract class ProductTestCase extends AppTestCase {

    protected LoginResponse session;

    @Before
    public void newSession() {
        session = newBusinessSession();
        Robolectric.setupContentProvider(Images.class, Images.AUTHORITY);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelnono.keepsales.mobile.app.com.squareup.picasso");
    }

    protected Store.Company company() {
        synchronized (server.store()) {
            return server.store().company(session.getCompany_id());
        }
    }

    /** Test code only: the company's subscription, 1 paid, 3 expired. */
    protected void subscription(int status) {
        synchronized (server.store()) {
            company().subscription_status = status;
        }
    }

    protected Store.Product stored(int productId) {
        synchronized (server.store()) {
            return server.store().product(session.getCompany_id(), productId);
        }
    }

    protected static int category(String name) {
        return json(post("add-new-category", "category_name", name)).get("category_id").getAsInt();
    }

    /** Adds a product through the API (paying for the moment if needed) and returns its id. */
    protected int product(int categoryId, String name, String batch, int quantity, String price, int lowLevel) {
        int status = company().subscription_status;
        subscription(1);
        int id = json(post("add-new-product", "category_id", String.valueOf(categoryId), "product_name", name,
                "batch_number", batch, "quantity_available", String.valueOf(quantity), "unit_price", price,
                "unit_cost_price", "1", "unit_wholesale_price", "0", "low_level_quantity", String.valueOf(lowLevel),
                "packname", "Piece", "track_inventory_quantity", "granular", "expiry_question", "no"))
                .get("new_product_id").getAsInt();
        subscription(status);
        return id;
    }

    /** Clicks a view and starts the screen it asked for, as the system would. */
    protected static <T extends Activity> T open(Activity from, View view, Class<T> type) {
        view.performClick();
        return follow(from, type);
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no call is on the wire (OkHttp names a thread after the URL it is fetching) and
     * the main thread has run the answers, so a screen that asked twice has both answers.
     */
    protected static void settle() {
        for (int i = 0; i < 2; i++) {
            waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getName().startsWith("OkHttp http")));
        }
    }

    /** A picked gallery image: content://keepsales.test.images/<name> with these bytes. */
    protected static Uri image(String name, byte[] bytes) {
        Uri uri = Uri.parse("content://" + Images.AUTHORITY + "/" + name);
        shadowOf(context().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** The gallery's content provider: the names and type of the images; their bytes come from image(). */
    public static class Images extends ContentProvider {

        static final String AUTHORITY = "keepsales.test.images";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
