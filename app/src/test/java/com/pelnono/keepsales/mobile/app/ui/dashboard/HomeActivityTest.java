/*
 * Robolectric tests that drive HomeActivity against the in-process server whose store the tests
 * seed and inspect. Each test opens a fresh business session and may mark its company paid. It
 * seeds data through post calls, starts HomeActivity, then clicks views or drawer items. It waits
 * with waitUntil for the asynchronous loads and only then asserts on text, dialogs, preferences,
 * the local Room database or the store. Every store read or write holds the store's monitor. Two
 * helpers find the newest showing dialog that contains a given view and give the class name of the
 * activity the screen launched next.
 */
package com.pelnono.keepsales.mobile.app.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationView;
import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.room.DatabaseClient;
import com.pelnono.keepsales.mobile.app.ui.SubscriptionActivity;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerActivity;
import com.pelnono.keepsales.mobile.app.ui.customer.DebtorsActivity;
import com.pelnono.keepsales.mobile.app.ui.delivery.TodayDeliveryActivity;
import com.pelnono.keepsales.mobile.app.ui.expense.ExpenseHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.intelligence.AuditTrailActivity;
import com.pelnono.keepsales.mobile.app.ui.intelligence.SalesPerformanceActivity;
import com.pelnono.keepsales.mobile.app.ui.product.AddNewProductActivity;
import com.pelnono.keepsales.mobile.app.ui.product.DiscountActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductCategoryActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.product.StockAlertActivity;
import com.pelnono.keepsales.mobile.app.ui.settings.PrintersActivity;
import com.pelnono.keepsales.mobile.app.ui.settings.ProfileSettingActivity;
import com.pelnono.keepsales.mobile.app.ui.settings.UserSettingActivity;
import com.pelnono.keepsales.mobile.app.ui.support.SupportActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.SpeedySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.ui.vlog.VideoListActivity;
import com.pelnono.keepsales.mobile.app.ui.web.WebViewActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Executors;

/** Home: today's total, every card and drawer item, the subscription, onboarding and the offline switch. */
public class HomeActivityTest extends AppTestCase {

    /**
     * Sets the company's subscription_status to 1, which HomeActivity later reports as active and
     * saves to SharedPrefManager as 1. Without this call a new session starts unpaid and the app
     * saves status 3.
     */
    private static void paid(LoginResponse login) {
        synchronized (server.store()) {
            server.store().company(login.getCompany_id()).subscription_status = 1;
        }
    }

    /** A product in a new category of the logged-in (paid) business; returns its id. */
    private static String addProduct(String name, String quantity, String price) {
        // unique("Food") gives each call its own category, so repeated calls never clash on the
        // category name. The returned category_id feeds add-new-product, and the cost price is
        // fixed at 8.
        String category = json(post("add-new-category", "category_name", unique("Food"))).get("category_id").getAsString();
        return json(post("add-new-product", "category_id", category, "product_name", name, "batch_number", unique("B"),
                "quantity_available", quantity, "unit_price", price, "unit_cost_price", "8")).get("new_product_id").getAsString();
    }

    /** The showing dialog whose content holds the view, or null. */
    private static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the end of the list so the most recently shown matching dialog wins. The
        // isShowing check skips shown dialogs that have since been dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * Returns null when nothing was started, so callers can compare the result against
     * Class.getName() in one assertion.
     */
    private static String started(HomeActivity home) {
        Intent next = nextStarted(home);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void todaysSalesTotalCountsASaleRecordedOnTheStandIn() {
        LoginResponse login = newBusinessSession();
        paid(login);
        String rice = addProduct("Rice", "10", "12.50");
        // Two units at 12.50 make 25.00 even though 30 was received, so the expected total counts
        // the goods sold, not the cash handed over.
        post("sell-with-no-receipt", "product_id[]", rice, "quantity_purchased[]", "2", "unit_selling_price[]", "12.50",
                "amount_received", "30", "payment_method", "Cash");

        HomeActivity home = start(HomeActivity.class);
        TextView total = home.findViewById(R.id.todaySalesValueTV);
        // The total arrives asynchronously. The expected text is the session currency prefix
        // followed by 25.00, with no space.
        waitUntil(() -> (login.getCurrency() + "25.00").contentEquals(total.getText()));
        synchronized (server.store()) {
            // Checks that exactly one sale exists for this company, so the 25.00 on screen can
            // only come from that one sale.
            assertEquals(1, server.store().sales.stream().filter(s -> s.company_id == login.getCompany_id()).count());
        }
    }

    @Test
    public void everyCardAndDrawerItemOpensItsScreen() {
        newBusinessSession();
        HomeActivity home = start(HomeActivity.class);
        // Each row pairs a clickable view id with the activity it must launch. The loop clicks
        // each view in turn and checks the launched class.
        Object[][] cards = {
                {R.id.mainFAB, NewTransactionActivity.class}, {R.id.cardNewTransaction, NewTransactionActivity.class},
                {R.id.cardTodaySales, TodaySalesActivity.class}, {R.id.cardAllProducts, ProductListActivity.class},
                {R.id.cardAllCustomers, CustomerActivity.class}, {R.id.cardAccountHistory, AccountHistoryActivity.class},
                {R.id.cardExpenseHistory, ExpenseHistoryActivity.class}, {R.id.cardStorePerformance, SalesPerformanceActivity.class},
                {R.id.cardCliqrun, WebViewActivity.class}, {R.id.stockAlertTV, StockAlertActivity.class},
                {R.id.stockAlertIcon, StockAlertActivity.class}, {R.id.contactSupportTV, SupportActivity.class},
                {R.id.contactSupportIcon, SupportActivity.class}, {R.id.subscriptionStatusCard, SubscriptionActivity.class}};
        for (Object[] card : cards) {
            home.findViewById((Integer) card[0]).performClick();
            // The view's resource name is the failure message, so a broken mapping names the view
            // that failed.
            assertEquals(home.getResources().getResourceName((Integer) card[0]), ((Class<?>) card[1]).getName(), started(home));
        }
        // These icons are only checked for having a drawable set. Their clicks are not tested
        // here.
        for (int icon : new int[]{R.id.todaySalesIcon, R.id.newTransactionIcon, R.id.allProductsIcon, R.id.allCustomersIcon,
                R.id.accountHistoryIcon, R.id.expenseHistoryIcon, R.id.storePerformanceIcon, R.id.stockAlertIcon,
                R.id.contactSupportIcon, R.id.cliqRunIcon}) {
            assertNotNull(home.getResources().getResourceName(icon), ((ImageView) home.findViewById(icon)).getDrawable());
        }
        Object[][] drawer = {
                {R.id.nav_debtors, DebtorsActivity.class}, {R.id.nav_expenses, ExpenseHistoryActivity.class},
                {R.id.nav_audit_trail, AuditTrailActivity.class}, {R.id.nav_stock_alert, StockAlertActivity.class},
                {R.id.nav_discount, DiscountActivity.class}, {R.id.nav_videos, VideoListActivity.class},
                {R.id.nav_user_settings, UserSettingActivity.class}, {R.id.nav_categories, ProductCategoryActivity.class},
                {R.id.nav_deliveries, TodayDeliveryActivity.class}, {R.id.nav_sales_performance, SalesPerformanceActivity.class},
                {R.id.nav_speedy_sales, SpeedySalesActivity.class}, {R.id.nav_printers, PrintersActivity.class},
                {R.id.nav_profile, ProfileSettingActivity.class}, {R.id.nav_subscription, SubscriptionActivity.class},
                {R.id.nav_support, SupportActivity.class}};
        NavigationView nav = home.findViewById(R.id.navView);
        for (Object[] item : drawer) {
            // performIdentifierAction returns true only when the drawer menu handled the item id.
            // A missing or unhandled item fails here, before the launched-class check.
            assertTrue(nav.getMenu().performIdentifierAction((Integer) item[0], 0));
            assertEquals(home.getResources().getResourceName((Integer) item[0]), ((Class<?>) item[1]).getName(), started(home));
        }
        TextView businessName = nav.getHeaderView(0).findViewById(R.id.mBusinessName);
        // The drawer header must show the company name stored in SharedPrefManager for this
        // session.
        assertEquals(SharedPrefManager.getInstance(home).getUserCompanyName(), businessName.getText().toString());
    }

    @Test
    public void expiredSubscriptionOffersRenewalAndPaidShowsActive() {
        LoginResponse login = newBusinessSession();
        HomeActivity home = start(HomeActivity.class);
        TextView status = home.findViewById(R.id.subscriptionStatusTV);
        // A new session is unpaid, so Home shows the renewal popup, labels the status as expired
        // and saves status 3.
        waitUntil(() -> dialogWith(R.id.mRenewButton) != null);
        assertEquals(home.getString(R.string.status_expired), status.getText().toString());
        assertEquals(3, SharedPrefManager.getInstance(home).getSubscriptionStatus());
        Dialog popup = dialogWith(R.id.mRenewButton);
        popup.findViewById(R.id.mRenewButton).performClick();
        // Tapping Renew must dismiss the popup and open SubscriptionActivity.
        assertFalse(popup.isShowing());
        assertEquals(SubscriptionActivity.class.getName(), started(home));

        // After the store marks the company paid, a new HomeActivity refetches the status. It
        // shows active, saves 1, and no renewal popup is showing.
        paid(login);
        HomeActivity again = start(HomeActivity.class);
        TextView active = again.findViewById(R.id.subscriptionStatusTV);
        waitUntil(() -> again.getString(R.string.status_active).contentEquals(active.getText()));
        assertEquals(1, SharedPrefManager.getInstance(again).getSubscriptionStatus());
        assertNull(dialogWith(R.id.mRenewButton));
    }

    @Test
    public void newUserWatchesTheWelcomeVideoAndCompletesTheChecklist() {
        LoginResponse login = newBusinessSession();
        HomeActivity home = start(HomeActivity.class);
        // A new user gets the welcome dialog. Tapping Get Started closes it, records
        // welcome_video_watched on the server user and opens the checklist dialog.
        waitUntil(() -> dialogWith(R.id.getStartedButton) != null);
        Dialog welcome = dialogWith(R.id.getStartedButton);
        welcome.findViewById(R.id.getStartedButton).performClick();
        waitUntil(() -> dialogWith(R.id.markAsCompleteButton) != null);
        assertFalse(welcome.isShowing());
        assertEquals(login.getUser().getId(), SharedPrefManager.getInstance(home).getUserId());
        synchronized (server.store()) {
            assertTrue(server.store().user(login.getUser().getId()).welcome_video_watched);
        }

        // The checklist: open a step's screen from its card.
        Dialog checklist = dialogWith(R.id.markAsCompleteButton);
        // The checklist title is the title_new_user_checklist string formatted with the arguments
        // 1 and 7.
        assertEquals(home.getString(R.string.title_new_user_checklist, 1, 7),
                ((TextView) checklist.findViewById(R.id.mTitle)).getText().toString());
        // The arrow expands the add-product step so that its action button becomes visible.
        checklist.findViewById(R.id.addNewProductArrowButton).performClick();
        assertTrue(checklist.findViewById(R.id.addProductButton).isShown());
        checklist.findViewById(R.id.addProductButton).performClick();
        assertEquals(AddNewProductActivity.class.getName(), started(home));
        assertFalse(checklist.isShowing());

        // Done steps are marked when Home comes back; mark the checklist complete.
        paid(login);
        // Adding a product completes the first step. When Home reopens, step 1's card turns
        // colorPrimary while step 2 stays status_gray_bg.
        addProduct("Rice", "5", "10");
        HomeActivity again = start(HomeActivity.class);
        waitUntil(() -> dialogWith(R.id.markAsCompleteButton) != null);
        Dialog next = dialogWith(R.id.markAsCompleteButton);
        assertEquals(ContextCompat.getColor(again, R.color.colorPrimary),
                ((CardView) next.findViewById(R.id.Step1ImageCard)).getCardBackgroundColor().getDefaultColor());
        assertEquals(ContextCompat.getColor(again, R.color.status_gray_bg),
                ((CardView) next.findViewById(R.id.Step2ImageCard)).getCardBackgroundColor().getDefaultColor());
        // Marking the checklist complete closes it and sets tutorials_completed on the company in
        // the store.
        next.findViewById(R.id.markAsCompleteButton).performClick();
        waitUntil(() -> !next.isShowing());
        synchronized (server.store()) {
            assertTrue(server.store().company(login.getCompany_id()).tutorials_completed);
        }

        // The server keeps both: a device that forgot shows neither sheet again.
        SharedPrefManager.getInstance(again).setIsTutorialCompleted(false);
        start(HomeActivity.class);
        waitUntil(() -> SharedPrefManager.getInstance(again).isTutorialCompleted());
        assertNull(dialogWith(R.id.getStartedButton));
        assertNull(dialogWith(R.id.markAsCompleteButton));
    }

    @Test
    public void offlineSwitchKeepsProductsOnTheDeviceAndScreensFollowIt() throws Exception {
        LoginResponse login = newBusinessSession();
        paid(login);
        addProduct("Sugar", "7", "15");
        HomeActivity home = start(HomeActivity.class);
        // switch1 is the offline toggle, off for a new session.
        SwitchCompat offline = home.findViewById(R.id.switch1);
        assertFalse(offline.isChecked());

        // Turning the switch on saves the offline flag and copies the company's products into
        // Room. The query runs on another thread because Room refuses main-thread queries by
        // default.
        offline.performClick();
        waitUntil(() -> SharedPrefManager.getInstance(home).isOffline());
        List<Product> kept = Executors.newSingleThreadExecutor().submit(() -> DatabaseClient.getInstance(home)
                .getAppDatabase().productDao().getAllProducts()).get();
        assertEquals(1, kept.size());
        assertEquals("Sugar", kept.get(0).getProduct_name());
        // While offline, the Today's Sales card opens the offline sales screen instead of the
        // online one.
        home.findViewById(R.id.cardTodaySales).performClick();
        assertEquals(TodaySalesOfflineActivity.class.getName(), started(home));
        // The offline state outlives the activity: a new HomeActivity shows the switch already
        // checked.
        HomeActivity reopened = start(HomeActivity.class);
        SwitchCompat stillOffline = reopened.findViewById(R.id.switch1);
        assertTrue(stillOffline.isChecked());

        // Switching back off clears the flag at once, with no wait needed. The server still holds
        // only the one product, so going offline and back created no copies.
        stillOffline.performClick();
        assertFalse(SharedPrefManager.getInstance(home).isOffline());
        reopened.findViewById(R.id.cardTodaySales).performClick();
        assertEquals(TodaySalesActivity.class.getName(), started(reopened));
        synchronized (server.store()) {
            assertEquals(1, server.store().products.stream().filter(p -> p.company_id == login.getCompany_id()).count());
        }
    }

    @Test
    public void offlineSwitchGoesBackWhenTheProductsCannotBeHad() {
        newBusinessSession();
        // Replacing the saved token makes the product download fail. The switch then unchecks
        // itself, the flag stays false, and the card still opens the online sales screen.
        SharedPrefManager.getInstance(context()).saveUserToken("expired-token");
        HomeActivity home = start(HomeActivity.class);
        SwitchCompat offline = home.findViewById(R.id.switch1);
        offline.performClick();
        waitUntil(() -> !offline.isChecked());
        assertFalse(SharedPrefManager.getInstance(home).isOffline());
        home.findViewById(R.id.cardTodaySales).performClick();
        assertEquals(TodaySalesActivity.class.getName(), started(home));
    }
}
