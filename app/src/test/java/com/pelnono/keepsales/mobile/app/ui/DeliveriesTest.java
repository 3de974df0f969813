/*
 * Drives the delivery screens against the server. Each test makes a logged-in shop with one
 * product, places orders through the stub/place-order endpoint, and moves them between stages with
 * the mark-orders-as-* endpoints. It then opens the today screen from Home's drawer, or the
 * history screen from there, and checks tabs, rows, totals and statuses in the store. Every
 * request and store lookup reads login, so shopWithProduct must run first in each test. Gestures
 * are built as MotionEvents sent to the list, with the main looper advanced between them.
 */
package com.pelnono.keepsales.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.fragment.delivery.DeliveredOrderFragment;
import com.pelnono.keepsales.mobile.app.fragment.delivery.OnRouteDeliveryFragment;
import com.pelnono.keepsales.mobile.app.fragment.delivery.PackagedDeliveryFragment;
import com.pelnono.keepsales.mobile.app.fragment.delivery.PendingDeliveryFragment;
import com.pelnono.keepsales.mobile.app.fragment.delivery.ReturnedDeliveryFragment;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.delivery.DeliveryHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.delivery.TodayDeliveryActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import keepsales.stub.Store;

/** Today's deliveries by stage, stage moves, history, search and filter. */
@Config(qualifiers = "w400dp-h2400dp")
public class DeliveriesTest extends AppTestCase {

    /**
     * Set by shopWithProduct and read by every helper that posts or looks up a delivery.
     */
    private LoginResponse login;

    /** A logged-in shop whose product (price 10, stock 20) takes online orders. */
    private int shopWithProduct(String name) {
        // The subscription flag is written straight into the store, so it is taken under the store
        // lock like every other direct store access.
        login = newBusinessSession();
        synchronized (server.store()) {
            server.store().company(login.getCompany_id()).subscription_status = 1;
        }
        String company = String.valueOf(login.getCompany_id());
        // A category is created first because adding a product needs its category_id.
        String category = json(post("add-new-category", "company_id", company, "category_name", "drinks"))
                .get("category_id").getAsString();
        // A unique batch number per call keeps repeated shops from clashing. The new product's id
        // is taken from the answer.
        return json(post("add-new-product", "company_id", company, "category_id", category, "product_name", name,
                "batch_number", unique("B"), "quantity_available", "20", "unit_price", "10", "unit_cost_price", "6"))
                .get("new_product_id").getAsInt();
    }

    /** Places an order from outside the app, as the stand-in's README says; returns its delivery id. */
    private int placeOrder(int product, int quantity, String customer, String method, LocalDate scheduled) {
        // LocalDate prints as year-month-day, so scheduled_at becomes that date followed by
        // 10:00:00. Only the first id in delivery_db_ids is returned.
        return json(post("stub/place-order", "company_id", String.valueOf(login.getCompany_id()),
                "product_id[]", String.valueOf(product), "quantity[]", String.valueOf(quantity),
                "customer_name", customer, "delivery_location", "Osu, Accra", "payment_method", method,
                "scheduled_at", scheduled + " 10:00:00"))
                .getAsJsonArray("delivery_db_ids").get(0).getAsInt();
    }

    /**
     * Defaults to cash payment, scheduled for today.
     */
    private int placeOrder(int product, int quantity, String customer) {
        return placeOrder(product, quantity, customer, "cash", LocalDate.now());
    }

    private Store.Delivery delivery(int id) {
        synchronized (server.store()) {
            return server.store().delivery(login.getCompany_id(), id);
        }
    }

    /**
     * Re-entering the store's monitor inside delivery(...) is allowed, since Java locks are
     * reentrant.
     */
    private int status(int id) {
        synchronized (server.store()) {
            return delivery(id).status;
        }
    }

    /**
     * This is the text a row shows for the order, and it is what shows(...) and row(...) search
     * for.
     */
    private String code(int id) {
        return "#" + delivery(id).delivery_generated_id;
    }

    /**
     * The answer is ignored; callers check the status or the screen afterwards.
     */
    private void move(String endpoint, int id) {
        post(endpoint, "company_id", String.valueOf(login.getCompany_id()), "order_ids[]", String.valueOf(id));
    }

    /**
     * Going through the drawer item checks that Home starts this screen, and starting it with that
     * same intent keeps any extras Home put on it.
     */
    private TodayDeliveryActivity openFromHome() {
        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_deliveries));
        Intent intent = nextStarted(home);
        assertEquals(TodayDeliveryActivity.class.getName(), intent.getComponent().getClassName());
        return start(TodayDeliveryActivity.class, intent);
    }

    /**
     * The array index is the tab index, so pageAt finds a page by the class of its fragment rather
     * than by its place in the pager.
     */
    private static final Class<?>[] TABS = {PendingDeliveryFragment.class, PackagedDeliveryFragment.class,
            OnRouteDeliveryFragment.class, DeliveredOrderFragment.class, ReturnedDeliveryFragment.class};

    /** The view of the tab's fragment (0 pending .. 4 returned). */
    private static View pageAt(TodayDeliveryActivity today, int tab) {
        for (Fragment f : today.getFragmentList()) {
            if (TABS[tab].isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the list showing this text. */
    private static View row(View page, String text) {
        // Only the children currently attached are searched, unlike rows(...), which counts
        // adapter items.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Opens the row's menu and clicks one of its buttons. */
    private static void rowMenu(View row, int button) {
        // The row's menu is the latest dialog. Its button is checked to be visible before the
        // click, so an action the menu hides fails here.
        row.findViewById(R.id.mMenuButton).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(button).getVisibility());
        menu.findViewById(button).performClick();
    }

    private static void touch(View row, int action, long downTime) {
        // The row's parent must be the RecyclerView. Events land 5 px inside the row's top-left
        // corner, in the list's coordinates.
        RecyclerView list = (RecyclerView) row.getParent();
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                row.getLeft() + 5, row.getTop() + 5, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Holding for one second, longer than the platform's long-press timeout, lets the long-press
     * callback run on the looper before the up event. In these tests that starts multi-select.
     */
    private static void longPress(View row) {
        long down = SystemClock.uptimeMillis();
        touch(row, MotionEvent.ACTION_DOWN, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(row, MotionEvent.ACTION_UP, down);
    }

    /** A tap a second after anything before it, so it is never taken for a double tap. */
    private static void tap(View row) {
        // Idling first puts more than a double-tap gap between this down event and any earlier up
        // event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long down = SystemClock.uptimeMillis();
        touch(row, MotionEvent.ACTION_DOWN, down);
        touch(row, MotionEvent.ACTION_UP, down);
    }

    /** The menu of the open action mode (the multi-select bar). */
    private static Menu actionModeMenu(View root) {
        // A depth-first search for the ActionMenuView whose parent is the action-mode bar, matched
        // by class simple name. It returns null when no action mode is open.
        if (root instanceof ActionMenuView && root.getParent() != null
                && root.getParent().getClass().getSimpleName().equals("ActionBarContextView")) {
            return ((ActionMenuView) root).getMenu();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Menu menu = actionModeMenu(((ViewGroup) root).getChildAt(i));
                if (menu != null) {
                    return menu;
                }
            }
        }
        return null;
    }

    /**
     * Quantities 1 to 5 make each order's value distinct, so each tab's total shows which order it
     * counted.
     */
    @Test
    public void todaysOrdersShowInFiveTabsWithCountAndValue() {
        int juice = shopWithProduct("Mango Juice");
        int pending = placeOrder(juice, 1, "Ama Pending");
        int packaged = placeOrder(juice, 2, "Kofi Packaged");
        int onRoute = placeOrder(juice, 3, "Esi OnRoute");
        int delivered = placeOrder(juice, 4, "Yaw Delivered");
        int returned = placeOrder(juice, 5, "Abena Returned");
        move("mark-orders-as-packaged", packaged);
        move("mark-orders-as-on-route", onRoute);
        move("mark-orders-as-delivered", delivered);
        // The returned order is delivered first, because a pending order cannot be returned, as
        // the last test shows.
        move("mark-orders-as-delivered", returned);
        move("mark-orders-as-returned", returned);

        TodayDeliveryActivity today = openFromHome();
        TabLayout tabs = today.findViewById(R.id.mTabLayout);
        int[] ids = {pending, packaged, onRoute, delivered, returned};
        for (int tab = 0; tab < 5; tab++) {
            tabs.getTabAt(tab).select();
            View page = pageAt(today, tab);
            String order = code(ids[tab]);
            waitUntil(() -> shows(page, order));
            assertEquals("1", text(page, R.id.totalDeliveriesTV));
            // The value is quantity times price 10, so tab 2 (on route, quantity 3) must show
            // 30.00.
            assertEquals("GH₵" + (tab + 1) * 10 + ".00", text(page, R.id.totalAmountTV));
            for (int other : ids) {
                assertEquals(other == ids[tab], shows(page, code(other)));
            }
        }
        synchronized (server.store()) {
            // Only the delivered order's 4 units are expected to leave stock; the pending,
            // packaged, on-route and returned orders leave it as it was.
            assertEquals(20 - 4, server.store().product(login.getCompany_id(), juice).quantity_available);
        }
    }

    @Test
    public void rowMenuMovesOneOrderAndMultiSelectMovesSeveral() {
        int juice = shopWithProduct("Mango Juice");
        int first = placeOrder(juice, 1, "Kofi Boateng");
        int second = placeOrder(juice, 2, "Esi Owusu");
        int third = placeOrder(juice, 3, "Yaw Mensah");
        TodayDeliveryActivity today = openFromHome();
        View pending = pageAt(today, 0);
        // Waiting for the last order placed means its row has loaded before the other rows are
        // looked up.
        waitUntil(() -> shows(pending, code(third)));

        rowMenu(row(pending, code(first)), R.id.mPackagedButton);
        waitUntil(() -> !shows(pending, code(first)));
        // Status 3 is what packaging gives; the pending count drops from 3 to 2.
        assertEquals(3, status(first));
        assertEquals("2", text(pending, R.id.totalDeliveriesTV));

        // The long press starts the selection with the second order, and the tap then adds the
        // third.
        longPress(row(pending, code(second)));
        tap(row(pending, code(third)));
        Menu menu = actionModeMenu(today.getWindow().getDecorView());
        menu.performIdentifierAction(R.id.menu_action_on_route, 0);
        waitUntil(() -> status(second) == 4 && status(third) == 4);
        waitUntil(() -> pending.findViewById(R.id.emptyStateLayout).getVisibility() == View.VISIBLE);

        TabLayout tabs = today.findViewById(R.id.mTabLayout);
        tabs.getTabAt(2).select();
        View onRoute = pageAt(today, 2);
        waitUntil(() -> shows(onRoute, code(second)) && shows(onRoute, code(third)));
        // The on-route total covers both moved orders: (2 + 3) × 10 = 50.00.
        assertEquals("GH₵50.00", text(onRoute, R.id.totalAmountTV));
        rowMenu(row(onRoute, code(second)), R.id.mDeliveredButton);
        waitUntil(() -> status(second) == 5 && !shows(onRoute, code(second)));
        synchronized (server.store()) {
            // Only the second order, delivered with 2 units, is expected to come off stock; the
            // third is still on route.
            assertEquals(20 - 2, server.store().product(login.getCompany_id(), juice).quantity_available);
        }
    }

    @Test
    public void rowMenuOpensTheOrdersProductAndCustomer() {
        int juice = shopWithProduct("Mango Juice");
        int order = placeOrder(juice, 1, "Kofi Boateng");
        TodayDeliveryActivity today = openFromHome();
        View pending = pageAt(today, 0);
        waitUntil(() -> shows(pending, code(order)));

        rowMenu(row(pending, code(order)), R.id.viewProductButton);
        Intent product = nextStarted(today);
        assertEquals(ProductListActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("Mango Juice", product.getStringExtra(today.getString(R.string.key_product_name)));
        assertTrue(product.getBooleanExtra(today.getString(R.string.key_is_from), false));

        rowMenu(row(pending, code(order)), R.id.mViewCustomerButton);
        Intent customer = nextStarted(today);
        assertEquals(CustomerActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("Kofi Boateng", customer.getStringExtra(today.getString(R.string.key_customer_name)));
        // Opening the product and the customer leaves the order pending (status 2).
        assertEquals(2, status(order));
    }

    @Test
    public void answersThatArriveAfterTheSelectionOrTheScreenClosedAreDropped() throws InterruptedException {
        int juice = shopWithProduct("Mango Juice");
        int first = placeOrder(juice, 1, "Kofi Boateng");
        int second = placeOrder(juice, 2, "Esi Owusu");
        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_deliveries));
        // Built through an ActivityController so the test can later pause, stop and destroy the
        // screen itself.
        ActivityController<TodayDeliveryActivity> screen =
                Robolectric.buildActivity(TodayDeliveryActivity.class, nextStarted(home)).setup();
        TodayDeliveryActivity today = screen.get();
        View pending = pageAt(today, 0);
        waitUntil(() -> shows(pending, code(second)));

        // The loader is cancelled and the selection closed before the server answers.
        longPress(row(pending, code(first)));
        actionModeMenu(today.getWindow().getDecorView()).performIdentifierAction(R.id.menu_action_packaged, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_cancel_button).performClick();
        today.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick();
        // The change still reaches the server after the loader was cancelled, and the row leaves
        // the pending list.
        waitUntil(() -> status(first) == 3 && !shows(pending, code(first)));

        // The screen is left while a status change and three tabs' loads are under way.
        longPress(row(pending, code(second)));
        actionModeMenu(today.getWindow().getDecorView()).performIdentifierAction(R.id.menu_action_packaged, 0);
        TabLayout tabs = today.findViewById(R.id.mTabLayout);
        // Selecting tabs 1 and 4 starts their loads, so answers are still on the way when the
        // screen is destroyed.
        tabs.getTabAt(1).select();
        tabs.getTabAt(4).select();
        screen.pause().stop().destroy();
        waitUntil(() -> status(second) == 3);
        // After the status check, the test passes only if the late answers are handled without an
        // exception.
        letAnswersLand();
    }

    private DeliveryHistoryActivity openHistory() {
        TodayDeliveryActivity today = openFromHome();
        today.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delivery));
        Intent intent = nextStarted(today);
        assertEquals(DeliveryHistoryActivity.class.getName(), intent.getComponent().getClassName());
        return start(DeliveryHistoryActivity.class, intent);
    }

    private static void pickDate(Dialog sheet, int field, LocalDate date) {
        sheet.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, hence the minus one; confirming and idling lets the sheet
        // take the date.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(DeliveryHistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Counts adapter items rather than laid-out rows, so orders below the screen are counted
        // too.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void historyBrowsesFindsFiltersWithTotalsResetsAndSwitchesBack() throws Exception {
        int juice = shopWithProduct("Mango Juice");
        // Nine filler orders plus three named ones make the 12 rows expected in the history.
        for (int i = 0; i < 9; i++) {
            placeOrder(juice, 1, "Kofi Boateng");
        }
        LocalDate today = LocalDate.now();
        int wanted = placeOrder(juice, 2, "Esi Owusu", "mobile money", today);
        int later = placeOrder(juice, 3, "Esi Owusu", "mobile money", today.plusDays(9));
        int cash = placeOrder(juice, 4, "Yaw Mensah", "cash", today);
        move("mark-orders-as-packaged", wanted);
        move("mark-orders-as-packaged", later);
        move("mark-orders-as-packaged", cash);
        // The later waits for 12 rows pass only once the retry has brought the lost page.
        failOnce("getPaginatedDeliveryHistoryList", 2);

        DeliveryHistoryActivity history = openHistory();
        // The second page is lost to the network once, and comes with the retry.
        tapRetry(history);
        waitUntil(() -> rows(history) == 12);
        // The totals bar waits for a filter to fill it.
        assertEquals(View.GONE, history.findViewById(R.id.statLayout).getVisibility());
        View root = history.getWindow().getDecorView();
        assertTrue(shows(root, code(cash)));

        ((MaterialSearchView) history.findViewById(R.id.searchView)).setQuery(delivery(later).delivery_generated_id, true);
        // Searching by one order's generated id leaves just that order.
        waitUntil(() -> rows(history) == 1 && shows(root, code(later)));

        history.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((Spinner) sheet.findViewById(R.id.mSpinnerDeliveryStatus)).setSelection(2);
        ((Spinner) sheet.findViewById(R.id.mSpinnerPaymentMethod)).setSelection(2);
        pickDate(sheet, R.id.mTVScheduleStartDate, today);
        pickDate(sheet, R.id.mTVScheduleEndDate, today.plusDays(1));
        sheet.findViewById(R.id.mApplyButton).performClick();
        waitUntil(() -> history.findViewById(R.id.statLayout).getVisibility() == View.VISIBLE && rows(history) == 1
                && shows(root, code(wanted)) && "1".equals(text(root, R.id.totalDeliveriesTV)));
        assertEquals("1", text(root, R.id.totalDeliveriesTV));
        // The totals bar shows the one match: quantity 2 at price 10 makes 20.00.
        assertEquals("GH₵20.00", text(root, R.id.totalAmountTV));
        assertEquals("2", text(root, R.id.totalQuantityTV));

        history.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset));
        waitUntil(() -> rows(history) == 12);
        // Reset brings back all 12 rows and hides the totals bar again.
        assertEquals(View.GONE, history.findViewById(R.id.statLayout).getVisibility());

        history.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delivery));
        assertEquals(TodayDeliveryActivity.class.getName(), nextStarted(history).getComponent().getClassName());
        // Browsing, searching and filtering left the order's stage unchanged.
        assertEquals(3, status(later));
    }

    @Test
    public void timespanFilterKeepsOnlyRecentOrdersAndTodayTabsOnlyTodays() {
        int juice = shopWithProduct("Mango Juice");
        int recent = placeOrder(juice, 1, "Kofi Boateng");
        int old = placeOrder(juice, 2, "Esi Owusu");
        int tomorrow = placeOrder(juice, 3, "Yaw Mensah", "cash", LocalDate.now().plusDays(1));
        synchronized (server.store()) {
            // Only created_at is moved back five days; old is still scheduled for today.
            delivery(old).created_at = delivery(old).created_at.minusDays(5);
        }

        DeliveryHistoryActivity history = openHistory();
        waitUntil(() -> rows(history) == 3);
        history.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((Spinner) sheet.findViewById(R.id.mSpinnerTimespan)).setSelection(2);
        sheet.findViewById(R.id.mApplyButton).performClick();
        View root = history.getWindow().getDecorView();
        waitUntil(() -> history.findViewById(R.id.statLayout).getVisibility() == View.VISIBLE && rows(history) == 2
                && "2".equals(text(root, R.id.totalDeliveriesTV)));
        // The timespan choice keeps the two orders created now, including the one scheduled
        // tomorrow, and drops the one created five days ago.
        assertTrue(shows(root, code(recent)) && shows(root, code(tomorrow)) && !shows(root, code(old)));

        TodayDeliveryActivity today = openFromHome();
        View pending = pageAt(today, 0);
        // The today screen picks by scheduled date, so it shows old but not tomorrow, and counts 2
        // (recent and old).
        waitUntil(() -> shows(pending, code(old)) && "2".equals(text(pending, R.id.totalDeliveriesTV)));
        assertFalse(shows(pending, code(tomorrow)));
    }

    /** Waits until the loader a status change shows is gone, i.e. the server has answered. */
    private static void waitForAnswer() {
        // This works only while the latest dialog is the loader; if another dialog opened after
        // it, the wait follows that one instead.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deliveringMoreThanTheStockMovesNoneAndAPendingOrderCannotBeReturned() {
        int juice = shopWithProduct("Mango Juice");
        // Together the two orders need 21 units against a stock of 20, while each fits on its own.
        int small = placeOrder(juice, 5, "Kofi Boateng");
        int big = placeOrder(juice, 16, "Esi Owusu");
        TodayDeliveryActivity today = openFromHome();
        View pending = pageAt(today, 0);
        waitUntil(() -> shows(pending, code(big)));

        rowMenu(row(pending, code(small)), R.id.mReturnButton);
        waitForAnswer();
        // Asking to return a pending order leaves it pending.
        assertEquals(2, status(small));

        longPress(row(pending, code(small)));
        tap(row(pending, code(big)));
        actionModeMenu(today.getWindow().getDecorView()).performIdentifierAction(R.id.menu_action_delivered, 0);
        waitForAnswer();
        assertEquals(2, status(small));
        assertEquals(2, status(big));
        // Delivering both at once would go past the stock, so neither moves and both rows stay.
        assertTrue(shows(pending, code(small)) && shows(pending, code(big)));

        // The selection is still open after the refused move, and tapping big again drops it,
        // leaving only small.
        tap(row(pending, code(big)));
        actionModeMenu(today.getWindow().getDecorView()).performIdentifierAction(R.id.menu_action_delivered, 0);
        waitUntil(() -> !shows(pending, code(small)));
        assertEquals(5, status(small));
        synchronized (server.store()) {
            // Delivering 5 units leaves 20 − 5 = 15 in stock.
            assertEquals(15, server.store().product(login.getCompany_id(), juice).quantity_available);
        }
    }
}
