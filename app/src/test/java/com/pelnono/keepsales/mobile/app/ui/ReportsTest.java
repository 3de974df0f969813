/*
 * Seeds the stub server through its API with a paid shop, two products and sales across two years.
 * It then opens the audit trail, sales performance and product performance screens and checks
 * their texts, bar values and labels against those seeds. The helpers set the shared login field,
 * so shopWithProducts or newBusinessSession must run before company() is used. filter drives the
 * date sheet: it opens the sheet from the menu, picks dates through the date picker and presses
 * fetch. Because the reply comes later, the tests then wait on the shown totals.
 */
package com.pelnono.keepsales.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.AccountHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.intelligence.AuditTrailActivity;
import com.pelnono.keepsales.mobile.app.ui.intelligence.ProductPerformanceActivity;
import com.pelnono.keepsales.mobile.app.ui.intelligence.SalesPerformanceActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Audit trail, sales performance and product performance. */
@Config(qualifiers = "w400dp-h2400dp")
public class ReportsTest extends AppTestCase {

    /**
     * Set by shopWithProducts or newBusinessSession. company() and the store filters read it, so
     * it is null until one of them runs.
     */
    private LoginResponse login;
    /**
     * Taken once per test, so the sales, the expected titles and the picked dates all use the same
     * day.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * One year back lies in the previous calendar year. Sales made on it are left out of this
     * year's chart and show only in a range that reaches back.
     */
    private final LocalDate lastYear = today.minusYears(1);

    private String company() {
        return String.valueOf(login.getCompany_id());
    }

    /** A paid shop selling juice at 10 and bread at 30, with a category each; returns their ids. */
    private int[] shopWithProducts() {
        login = newBusinessSession();
        // Status 1 marks the shop as paid. The write is made under the store's lock, like every
        // store access in these tests.
        synchronized (server.store()) {
            server.store().company(login.getCompany_id()).subscription_status = 1;
        }
        // The new category's id comes back in the reply and is sent with both products.
        String category = json(post("add-new-category", "company_id", company(), "category_name", "food"))
                .get("category_id").getAsString();
        int[] ids = new int[2];
        // Each entry holds a product's name and unit price. Both products get 50 in stock, a cost
        // of 4 and their own unique batch number.
        String[][] products = {{"Mango Juice", "10"}, {"Bread", "30"}};
        for (int i = 0; i < 2; i++) {
            // Index 0 is the juice and index 1 the bread; salesMade relies on that order.
            ids[i] = json(post("add-new-product", "company_id", company(), "category_id", category,
                    "product_name", products[i][0], "batch_number", unique("B"), "quantity_available", "50",
                    "unit_price", products[i][1], "unit_cost_price", "4")).get("new_product_id").getAsInt();
        }
        return ids;
    }

    /** Sells through the API, as the sale screen does, on the given day. */
    private void sell(LocalDate day, int product, int quantity, String price) {
        // Array-style keys carry one sale line. 1000 received is more than any total here, and the
        // fixed noon time keeps the sale on its day.
        post("sell-with-no-receipt", "company_id", company(), "product_id[]", String.valueOf(product),
                "quantity_purchased[]", String.valueOf(quantity), "unit_selling_price[]", price,
                "amount_received", "1000", "payment_method", "cash", "transaction_date", day + " 12:00:00");
    }

    /** Today: 2 juice (20) and 1 bread (30); last year: 5 juice (50). */
    private void salesMade() {
        // The totals follow from these sales. This year is 2 x 10 + 1 x 30 = 50 over 3 items.
        // Adding last year's 5 x 10 = 50 gives 100 over 8 items, which the range check expects.
        int[] ids = shopWithProducts();
        sell(today, ids[0], 2, "10");
        sell(today, ids[1], 1, "30");
        sell(lastYear, ids[0], 5, "10");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<Float> bars(View root) {
        List<Float> out = new ArrayList<>();
        // Reads the first data set only. It throws if the chart has no data yet, so callers wait
        // for data first.
        for (Entry e : ((BarChart) root.findViewById(R.id.mBarChart)).getData().getDataSets().get(0).getEntries()) {
            out.add(e.getY());
        }
        return out;
    }

    private static String label(View root, int index) {
        return ((BarChart) root.findViewById(R.id.mBarChart)).getXAxis().getLabel(index);
    }

    private static void waitForLoader() {
        // Takes the latest dialog to be the loading dialog and waits for it to close. It assumes a
        // dialog has already been shown.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void pickDate(Dialog sheet, int field, LocalDate date) {
        sheet.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0 while LocalDate months start at 1, so March (3) is passed
        // as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date callback update the sheet before the next step
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the date sheet from the menu, picks the dates given and fetches. */
    private static Dialog filter(android.app.Activity screen, LocalDate start, LocalDate end) {
        // The filter item goes straight to the activity's menu handler. The sheet it shows is then
        // picked up as the latest dialog.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A null date skips its picker; the missing-date test uses this.
        if (start != null) {
            pickDate(sheet, R.id.mStartDateButton, start);
        }
        if (end != null) {
            pickDate(sheet, R.id.mEndDateButton, end);
        }
        sheet.findViewById(R.id.mFetchButton).performClick();
        return sheet;
    }

    /**
     * Opens the sales screen through the home card, so the screen receives the intent home builds,
     * with its extras.
     */
    private SalesPerformanceActivity openSalesFromHome() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.cardStorePerformance).performClick();
        Intent intent = nextStarted(home);
        assertEquals(SalesPerformanceActivity.class.getName(), intent.getComponent().getClassName());
        return start(SalesPerformanceActivity.class, intent);
    }

    @Test
    public void auditTrailShowsChangesNewestFirstPagedWithWhoAndWhen() throws Exception {
        shopWithProducts();
        // Twelve more categories, added to the entries from the set-up, must push the trail past
        // 15 so that it spans more than one load.
        for (int i = 1; i <= 12; i++) {
            post("add-new-category", "company_id", company(), "category_name", "shelf " + i);
        }
        int entries;
        synchronized (server.store()) {
            // The expected total is read from the store itself, so the test does not depend on how
            // many entries sign-up and set-up write.
            entries = (int) server.store().trails.stream().filter(t -> t.company_id == login.getCompany_id()).count();
        }
        assertTrue(entries > 15);
        failOnce("getPaginatedTrailList", 2);

        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_audit_trail));
        AuditTrailActivity trail = start(AuditTrailActivity.class, nextStarted(home));
        RecyclerView list = trail.findViewById(R.id.mRecyclerView);
        // Both the adapter count and the laid-out children are awaited, since getChildAt reads
        // views, not data.
        waitUntil(() -> list.getAdapter().getItemCount() >= 10 && list.getChildCount() > 0);
        View newest = list.getChildAt(0);
        // Newest first: the last category added is the first row, with its name in capitals.
        assertEquals("Added product category SHELF 12", text(newest, R.id.mActivity));
        assertEquals("Ama Mensah", text(newest, R.id.mUser));
        assertTrue(text(newest, R.id.mTimeStamp).startsWith(today.toString()));
        assertTrue(shows(list.getChildAt(1), "Added product category SHELF 11"));
        list.scrollToPosition(9);
        // The second page is lost to the network once, and comes with the retry.
        tapRetry(trail);
        // Equality with the store count shows the retry loaded the rest, with no row lost or
        // doubled.
        waitUntil(() -> list.getAdapter().getItemCount() == entries);

        trail.findViewById(R.id.mainFAB).performClick();
        assertEquals(ProductListActivity.class.getName(), nextStarted(trail).getComponent().getClassName());
    }

    @Test
    public void salesPerformanceForThisYearForADateRangeAndReset() {
        salesMade();
        SalesPerformanceActivity sales = openSalesFromHome();
        View root = sales.getWindow().getDecorView();
        // Chart data being present is the sign that the yearly reply has been applied.
        waitUntil(() -> ((BarChart) sales.findViewById(R.id.mBarChart)).getData() != null);
        assertEquals("SALES TRENDS FOR THE YEAR " + today.getYear(), text(root, R.id.mSalesYearTitle));
        // 50 is this year's 20 + 30; last year's 50 is left out.
        assertEquals("GH₵50.00", text(root, R.id.mTVTotalSales));
        assertEquals("3", text(root, R.id.mTVTotalProducts));
        List<Float> months = bars(root);
        assertEquals(12, months.size());
        // Month bars start at 0, so this month is at index month minus one, e.g. index 4 in May.
        // All 50 falls there, and the sum shows no other month has any.
        assertEquals(50f, months.get(today.getMonthValue() - 1), 0.001f);
        assertEquals(50f, (float) months.stream().mapToDouble(Float::doubleValue).sum(), 0.001f);
        assertEquals("Jan", label(root, 0));
        assertEquals(12, ((LineDataSet) ((LineChart) sales.findViewById(R.id.mLineChart)).getData().getDataSets()
                .get(0)).getEntries().size());

        // A range from a year ago to today takes in both years: 100 in all, over 2 + 1 + 5 = 8
        // items.
        filter(sales, lastYear, today);
        waitUntil(() -> text(root, R.id.mTVTotalSales).equals("GH₵100.00"));
        // The total can change before the loader closes, so the item count is read only after it
        // is gone.
        waitForLoader();
        assertEquals("8", text(root, R.id.mTVTotalProducts));
        // The range covers 13 calendar months, from this month last year to this month, one bar
        // each. Last year's 50 sits in the first bar.
        assertEquals(13, bars(root).size());
        assertEquals(50f, bars(root).get(0), 0.001f);

        // Reset returns the screen to this year, with 12 months and 50 again.
        sales.findViewById(R.id.mResetChartFAB).performClick();
        waitUntil(() -> text(root, R.id.mTVTotalSales).equals("GH₵50.00"));
        assertEquals(12, bars(root).size());
        // Exactly the three seeded sales exist, so none of the screen's requests made a sale.
        synchronized (server.store()) {
            assertEquals(3, server.store().sales.stream().filter(s -> s.company_id == login.getCompany_id()).count());
        }
    }

    @Test
    public void productPerformanceForThisYearAndForADateRange() {
        salesMade();
        SalesPerformanceActivity sales = openSalesFromHome();
        sales.onOptionsItemSelected(new RoboMenuItem(R.id.menu_switch));
        ProductPerformanceActivity products = start(ProductPerformanceActivity.class, nextStarted(sales));
        View root = products.getWindow().getDecorView();
        waitUntil(() -> ((BarChart) products.findViewById(R.id.mBarChart)).getData() != null);
        assertEquals("PRODUCT TRENDS FOR THE YEAR " + today.getYear(), text(root, R.id.mProductYearTitle));
        // Two distinct products and 3 items this year, 2 juices and 1 bread. The bars follow the
        // label order, juice then bread.
        assertEquals("2", text(root, R.id.mTVUniqueItems));
        assertEquals("3", text(root, R.id.mTVTotalProducts));
        assertEquals("Mango Juice", label(root, 0));
        assertEquals("Bread", label(root, 1));
        assertEquals(List.of(2f, 1f), bars(root));

        // A one-day range a year ago holds only the 5 juices sold then.
        filter(products, lastYear, lastYear);
        waitUntil(() -> text(root, R.id.mTVUniqueItems).equals("1"));
        assertEquals("5", text(root, R.id.mTVTotalProducts));
        assertEquals(List.of(5f), bars(root));
        // For a range, the title shows the start date instead of a year, so only its start is
        // checked.
        assertTrue(text(root, R.id.mProductYearTitle).startsWith("PRODUCT TRENDS " + lastYear));
    }

    @Test
    public void performanceScreensSwitchToEachOtherAndToAccountHistory() {
        // Only a session is needed, with no sales, since this test checks navigation alone.
        login = newBusinessSession();
        SalesPerformanceActivity sales = openSalesFromHome();
        sales.onOptionsItemSelected(new RoboMenuItem(R.id.menu_switch));
        Intent switched = nextStarted(sales);
        assertEquals(ProductPerformanceActivity.class.getName(), switched.getComponent().getClassName());
        sales.onOptionsItemSelected(new RoboMenuItem(R.id.menu_account_history));
        assertEquals(AccountHistoryActivity.class.getName(), nextStarted(sales).getComponent().getClassName());
        sales.findViewById(R.id.mMainFAB).performClick();
        sales.findViewById(R.id.mAccountHistoryFAB).performClick();
        assertEquals(AccountHistoryActivity.class.getName(), nextStarted(sales).getComponent().getClassName());
        // Back from sales starts home and finishes the screen, while back from products below
        // starts sales.
        sales.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextStarted(sales).getComponent().getClassName());
        assertTrue(sales.isFinishing());

        // The switch intent kept from earlier starts products with what sales sent.
        ProductPerformanceActivity products = start(ProductPerformanceActivity.class, switched);
        products.onOptionsItemSelected(new RoboMenuItem(R.id.menu_switch));
        assertEquals(SalesPerformanceActivity.class.getName(), nextStarted(products).getComponent().getClassName());
        products.onOptionsItemSelected(new RoboMenuItem(R.id.menu_account_history));
        assertEquals(AccountHistoryActivity.class.getName(), nextStarted(products).getComponent().getClassName());
        products.findViewById(R.id.mLayoutAccountHistory).performClick();
        assertEquals(AccountHistoryActivity.class.getName(), nextStarted(products).getComponent().getClassName());
        products.onBackPressed();
        assertEquals(SalesPerformanceActivity.class.getName(), nextStarted(products).getComponent().getClassName());
    }

    @Test
    public void fetchWithoutDatesAsksForThemAndSendsNothing() {
        salesMade();
        SalesPerformanceActivity sales = openSalesFromHome();
        View root = sales.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.mTVTotalSales).equals("GH₵50.00"));
        // With neither date picked, fetch marks the start field with its error.
        Dialog sheet = filter(sales, null, null);
        TextView start = sheet.findViewById(R.id.mStartDateButton);
        assertNotNull(start.getError());
        assertEquals(sales.getString(R.string.error_start_date), start.getError().toString());

        // With only a start date, the error moves to the end field.
        sheet = filter(sales, today, null);
        assertEquals(sales.getString(R.string.error_end_date),
                ((TextView) sheet.findViewById(R.id.mEndDateButton)).getError().toString());
        // The title still names this year, so neither refused fetch replaced the figures.
        assertEquals("SALES TRENDS FOR THE YEAR " + today.getYear(), text(root, R.id.mSalesYearTitle));
    }
}
