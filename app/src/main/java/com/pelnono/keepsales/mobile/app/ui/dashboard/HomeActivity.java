/*
 * Acts as the app's home screen. onCreate inflates the layout and hands off to initViews, which
 * reads the session values from SharedPrefManager, builds the auth header, wires the toolbar,
 * drawer and cards, then starts three independent Retrofit calls for today's sales, the
 * subscription status and the onboarding state. The isOffline field is shared state: it is read
 * from preferences at start, gates the sales and onboarding calls, and picks which today-sales
 * screen opens. It changes only through setOffline, which the toolbar switch reaches either
 * directly or after goOffline has copied the server's product list into the Room database on a
 * background task. The welcome video and checklist sheets report progress to the server, and
 * marking the video watched runs the onboarding check again so the checklist can follow.
 */
package com.pelnono.keepsales.mobile.app.ui.dashboard;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityHomeBinding;
import com.pelnono.keepsales.mobile.app.databinding.ContentHomeBinding;
import com.pelnono.keepsales.mobile.app.databinding.NavHeaderHomeBinding;
import com.pelnono.keepsales.mobile.app.databinding.NewUserChecklistItemBinding;
import com.pelnono.keepsales.mobile.app.databinding.SubscriptionPopupDialogBinding;
import com.pelnono.keepsales.mobile.app.databinding.SwitchLayoutBinding;
import com.pelnono.keepsales.mobile.app.databinding.WelcomeVideoItemBinding;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.User;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.OnboardingTaskStatusResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.response.SubscriptionInfoResponse;
import com.pelnono.keepsales.mobile.app.response.TodaySalesResponse;
import com.pelnono.keepsales.mobile.app.room.DatabaseClient;
import com.pelnono.keepsales.mobile.app.room.ProductDao;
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
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard: cards and the drawer open every screen, today's sales total and the
 * subscription status come from the server, a new user is walked through the welcome video and
 * the checklist, and the toolbar's switch turns the app offline and back.
 */
public class HomeActivity extends AppCompatActivity implements
        View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Root view binding; content below is taken from it in initViews, and every card, progress bar
     * and status text is reached through that nested binding.
     */
    private ActivityHomeBinding binding;
    private ContentHomeBinding content;
    /**
     * Headers passed to every API call on this screen, holding the authorization entry built once
     * in initViews, so a token stored after that is not seen here.
     */
    private HashMap<String, String> mHeader;
    /**
     * Company id sent with each company-scoped call; only the welcome-video call sends the user id
     * instead.
     */
    private int mCompanyId;
    /**
     * Copy of the stored offline setting; setOffline writes the preference and this field together
     * so they agree.
     */
    private boolean isOffline;
    /**
     * Blocking loader for the goOffline flow, hidden on each way out of it: a failed call, a
     * non-200 or empty response, or the end of the product save.
     */
    private CustomLoader mCustomLoader;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
     * screen is started.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, which reads every view through this
        // binding.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        // Read first because getTodaySalesAmount and getOnboardingTaskStatus, called at the end of
        // this method, return early when offline.
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        mCustomLoader = new CustomLoader(this);
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mHeader = new HashMap<>();
        // Every request on this screen reuses this one map, so the token is read from preferences
        // only here.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + SharedPrefManager.getInstance(this).getUserToken());

        // The default title is blanked because the company name goes into the toolbar's own title
        // view on the next line.
        binding.appBarHome.toolbarLayout.mToolbar.setTitle("");
        binding.appBarHome.toolbarLayout.mToolbarTitle.setText(SharedPrefManager.getInstance(this).getUserCompanyName());
        setSupportActionBar(binding.appBarHome.toolbarLayout.mToolbar);
        // Ties the drawer to the toolbar's navigation icon; app_name serves as both the open and
        // the close description.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.appBarHome.toolbarLayout.mToolbar, R.string.app_name, R.string.app_name);
        binding.drawerLayout.addDrawerListener(toggle);
        // Sets the icon to match the drawer's current open or closed state.
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(this);
        setUpNavHeader();

        // Assigned before the network calls below, whose callbacks all write into this binding.
        content = binding.appBarHome.mainContent;
        // Each card sends its click to onClick, which dispatches on view id, so a new card needs
        // both a registration here and a case there.
        content.cardNewTransaction.setOnClickListener(this);
        content.cardTodaySales.setOnClickListener(this);
        content.cardAllProducts.setOnClickListener(this);
        content.cardAllCustomers.setOnClickListener(this);
        content.cardAccountHistory.setOnClickListener(this);
        content.cardExpenseHistory.setOnClickListener(this);
        content.cardStorePerformance.setOnClickListener(this);
        content.cardCliqrun.setOnClickListener(this);
        content.stockAlertIcon.setOnClickListener(this);
        content.stockAlertTV.setOnClickListener(this);
        content.contactSupportIcon.setOnClickListener(this);
        content.contactSupportTV.setOnClickListener(this);
        content.subscriptionStatusCard.setOnClickListener(this);
        binding.appBarHome.mainFAB.setOnClickListener(this);

        // The three requests run in parallel and may finish in any order; each callback touches
        // only its own views, so their order does not matter.
        getTodaySalesAmount();
        checkBillingStatus();
        getOnboardingTaskStatus();
    }

    private void setUpNavHeader() {
        // Binds the header view that NavigationView already shows, at index 0, instead of
        // inflating a second one.
        NavHeaderHomeBinding header = NavHeaderHomeBinding.bind(binding.navView.getHeaderView(0));
        // The stored user supplies the phone and name below; the business name and location come
        // from separate preference entries.
        User user = SharedPrefManager.getInstance(this).getUser();
        header.mBusinessName.setText(SharedPrefManager.getInstance(this).getUserCompanyName());
        header.mLocation.setText(SharedPrefManager.getInstance(this).getUserCompanyLocation());
        header.mPhone.setText(user.getPhone());
        header.mUserName.setText(user.getName());
        // The avatar is always the placeholder drawable; no user image is loaded.
        header.mUserImage.setImageResource(R.drawable.avatar_placeholder);
    }

    private void getTodaySalesAmount() {
        // While offline no request is made and the total keeps whatever text it showed before.
        if (isOffline) {
            return;
        }
        // Shown here and hidden in both callbacks, so it never stays up after the call ends.
        content.progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().getApi().getTodayTotalSalesAmount(mHeader, mCompanyId)
                .enqueue(new Callback<TodaySalesResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TodaySalesResponse> call, @NonNull Response<TodaySalesResponse> response) {
                        content.progressBar.setVisibility(View.GONE);
                        // Only a 200 with a body updates the total; any other code leaves the text
                        // as it was.
                        if (response.code() == 200 && response.body() != null) {
                            // The pattern puts the currency directly before the amount with no
                            // space; if the amount is a number, MessageFormat formats it with the
                            // default locale, so in an English locale 2500 after symbol N shows as
                            // N2,500.
                            content.todaySalesValueTV.setText(MessageFormat.format("{0}{1}",
                                    SharedPrefManager.getInstance(HomeActivity.this).getUserCompanyCurrency(),
                                    response.body().getTotal_sales_amount_for_today()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TodaySalesResponse> call, @NonNull Throwable t) {
                        // A failed call only hides the progress bar; no message is shown.
                        content.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Stores the subscription status for the other screens, as they read it, and offers the renewal
     * when it has expired.
     */
    private void checkBillingStatus() {
        RetrofitClient.getInstance().getApi().getSubscriptionInfo(mHeader, mCompanyId)
                .enqueue(new Callback<SubscriptionInfoResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SubscriptionInfoResponse> call, @NonNull Response<SubscriptionInfoResponse> response) {
                        if (response.code() == 200 && response.body() != null) {
                            // Any status outside 1 to 3 is saved as 0; for example 5 stores 0, and
                            // showSubscriptionStatus then leaves the status text as laid out.
                            int subscriptionStatus = 0;
                            int status = response.body().getSubscription_status();
                            if (status == 1 || status == 2 || status == 3) {
                                subscriptionStatus = status;
                            }
                            // Saved before it is shown, so the stored value is updated even when
                            // the status is not one that changes the text.
                            SharedPrefManager.getInstance(HomeActivity.this).saveSubscriptionStatus(subscriptionStatus);
                            showSubscriptionStatus(subscriptionStatus);
                        }
                    }

                    // On failure nothing is saved, so the status stored by an earlier run stays in
                    // preferences.
                    @Override
                    public void onFailure(@NonNull Call<SubscriptionInfoResponse> call, @NonNull Throwable t) {
                    }
                });
    }

    /**
     * Maps 1, 2 and 3 to their texts; 0 falls to the default branch and changes nothing.
     */
    private void showSubscriptionStatus(int status) {
        switch (status) {
            case 1:
                content.subscriptionStatusTV.setText(getString(R.string.status_active));
                break;
            case 2:
                content.subscriptionStatusTV.setText(getString(R.string.status_next_billing));
                break;
            case 3:
                content.subscriptionStatusTV.setText(getString(R.string.status_expired));
                // The renewal dialog opens each time an expired status arrives, which is every
                // time this activity is created while the subscription stays expired.
                displaySubscriptionRenewalDialog();
                break;
            default:
                break;
        }
    }

    private void displaySubscriptionRenewalDialog() {
        // The dialog uses its own inflated layout through setView, so the builder's title and
        // button methods are not used.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        SubscriptionPopupDialogBinding popup = SubscriptionPopupDialogBinding.inflate(LayoutInflater.from(this));
        builder.setView(popup.getRoot());
        final AlertDialog dialog = builder.create();
        // The buttons are wired after show, which still works because the listeners are only read
        // when a button is clicked.
        dialog.show();

        popup.mTitle.setText(getString(R.string.title_susbscription_expired));
        popup.closeButton.setOnClickListener(view -> dialog.dismiss());
        // Dismisses before starting the subscription screen, so returning from it lands on this
        // screen with no dialog over it.
        popup.mRenewButton.setOnClickListener(view -> {
            dialog.dismiss();
            startActivity(new Intent(this, SubscriptionActivity.class));
        });
    }

    /**
     * A new user first gets the welcome video, then the checklist, until the server holds both as
     * done.
     */
    private void getOnboardingTaskStatus() {
        // The stored completion flag stops any request once onboarding is done, and offline mode
        // skips it entirely.
        if (isOffline || SharedPrefManager.getInstance(this).isTutorialCompleted()) {
            return;
        }
        RetrofitClient.getInstance().getApi().getOnboardingTaskStatus(mHeader, mCompanyId)
                .enqueue(new Callback<OnboardingTaskStatusResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<OnboardingTaskStatusResponse> call, @NonNull Response<OnboardingTaskStatusResponse> response) {
                        if (response.code() == 200 && response.body() != null) {
                            OnboardingTaskStatusResponse status = response.body();
                            // The video comes first; the checklist is only considered once the
                            // video is watched, and only both done sets the local flag.
                            if (!status.isHas_watched_welcome_video()) {
                                showWelcomeVideo();
                            } else if (!status.isHas_completed_tutorials()) {
                                showNewUserChecklist(status);
                            } else {
                                // Saving the flag makes every later call to this method return at
                                // the first check.
                                SharedPrefManager.getInstance(HomeActivity.this).setIsTutorialCompleted(true);
                            }
                        }
                    }

                    // A failure is silent; the check simply runs again the next time the activity
                    // is created.
                    @Override
                    public void onFailure(@NonNull Call<OnboardingTaskStatusResponse> call, @NonNull Throwable t) {
                    }
                });
    }

    private void showWelcomeVideo() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        WelcomeVideoItemBinding welcome = WelcomeVideoItemBinding.inflate(getLayoutInflater());
        sheet.setContentView(welcome.getRoot());
        // Adding the player view as an observer lets it follow this activity's lifecycle events.
        getLifecycle().addObserver(welcome.youtubePlayerView);
        welcome.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // cueVideo loads the tutorial at 0 seconds without starting playback.
                youTubePlayer.cueVideo(getString(R.string.youtube_tut_link), 0);
            }
        });
        // Closing does not mark the video watched, so the sheet appears again on the next
        // onboarding check.
        welcome.closeButton.setOnClickListener(view -> sheet.dismiss());
        welcome.getStartedButton.setOnClickListener(view -> {
            welcome.progressBar.setVisibility(View.VISIBLE);
            // This call is keyed by the user id, unlike the checklist call, which uses the company
            // id.
            RetrofitClient.getInstance().getApi()
                    .markWelcomeVideoAsWatched(mHeader, SharedPrefManager.getInstance(this).getUserId())
                    .enqueue(new Callback<MessageResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                            welcome.progressBar.setVisibility(View.GONE);
                            // Only a 200 closes the sheet; any other code leaves it open with the
                            // progress bar hidden.
                            if (response.code() == 200) {
                                sheet.dismiss();
                                // The local flag is still false, so this asks the server again;
                                // once it reports the video watched, the checklist sheet opens
                                // next.
                                getOnboardingTaskStatus();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                            welcome.progressBar.setVisibility(View.GONE);
                            // The snackbar is anchored in the sheet's own coordinator layout so it
                            // shows inside the sheet rather than behind it.
                            Snackbar.make(welcome.mCoordinatorLayout, R.string.error_msg_network_failed, Snackbar.LENGTH_LONG).show();
                        }
                    });
        });
        sheet.show();
    }

    private void showNewUserChecklist(OnboardingTaskStatusResponse status) {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        NewUserChecklistItemBinding checklist = NewUserChecklistItemBinding.inflate(getLayoutInflater());
        sheet.setContentView(checklist.getRoot());
        // The title string takes the completed and total task counts, for example 2 and 4.
        checklist.mTitle.setText(getString(R.string.title_new_user_checklist, status.getTasks_completed(), status.getTotal_tasks()));
        // Each step card is primary-coloured when done and gray otherwise; this sheet only opens
        // while tutorials are not complete, so step 4 is always gray here.
        markStep(checklist.Step1ImageCard, status.isHas_added_product());
        markStep(checklist.Step2ImageCard, status.isHas_added_customer());
        markStep(checklist.Step3ImageCard, status.isHas_made_sale());
        markStep(checklist.Step4ImageCard, status.isHas_completed_tutorials());
        // Both the header card and its arrow button toggle the same detail card.
        expandOnClick(checklist.addNewProductDetailCard, checklist.addNewProductCard, checklist.addNewProductArrowButton);
        expandOnClick(checklist.addNewCustomerDetailCard, checklist.addNewCustomerCard, checklist.addNewCustomerArrowButton);
        expandOnClick(checklist.addNewTransactionDetailCard, checklist.addNewTransactionCard, checklist.addNewTransactionArrowButton);
        expandOnClick(checklist.whatNextDetailCard, checklist.whatNextCard, checklist.whatNextArrowButton);

        // Each step button closes the sheet before opening its screen; the sheet does not come
        // back on return, only on the next onboarding check in initViews.
        checklist.addProductButton.setOnClickListener(view -> openStep(sheet, new Intent(this, AddNewProductActivity.class)));
        checklist.addCustomerButton.setOnClickListener(view -> openStep(sheet, new Intent(this, CustomerActivity.class)));
        checklist.addTransactionButton.setOnClickListener(view -> openStep(sheet, new Intent(this, NewTransactionActivity.class)));
        checklist.videoTutorialButton.setOnClickListener(view -> openStep(sheet, new Intent(this, VideoListActivity.class)));
        // The blog address goes to WebViewActivity as an extra under the blog key.
        checklist.tutorialBlogButton.setOnClickListener(view -> openStep(sheet, new Intent(this, WebViewActivity.class)
                .putExtra(getString(R.string.key_blog_url), "https://blog.example/")));
        checklist.closeButton.setOnClickListener(view -> sheet.dismiss());
        // A 200 stores the completion flag and closes the sheet, which ends all further onboarding
        // checks on this device.
        checklist.markAsCompleteButton.setOnClickListener(view -> {
            checklist.progressBar.setVisibility(View.VISIBLE);
            RetrofitClient.getInstance().getApi().markTutorialAsComplete(mHeader, mCompanyId)
                    .enqueue(new Callback<MessageResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                            checklist.progressBar.setVisibility(View.GONE);
                            if (response.code() == 200) {
                                SharedPrefManager.getInstance(HomeActivity.this).setIsTutorialCompleted(true);
                                sheet.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                            checklist.progressBar.setVisibility(View.GONE);
                            Snackbar.make(checklist.mCoordinatorLayout, R.string.error_msg_network_failed, Snackbar.LENGTH_LONG).show();
                        }
                    });
        });
        sheet.show();
    }

    /**
     * Colours a step card by its done state, using colorPrimary when true and the gray status
     * background when false.
     */
    private void markStep(CardView stepCard, boolean done) {
        stepCard.setCardBackgroundColor(ContextCompat.getColor(this, done ? R.color.colorPrimary : R.color.status_gray_bg));
    }

    /**
     * Every view passed in toggles the one detail view; anything not VISIBLE, including INVISIBLE,
     * becomes VISIBLE, and VISIBLE becomes GONE.
     */
    private void expandOnClick(View detail, View... toggles) {
        for (View toggle : toggles) {
            toggle.setOnClickListener(view -> detail.setVisibility(detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }
    }

    /**
     * Dismisses the sheet first so it is not left open behind the new screen.
     */
    private void openStep(BottomSheetDialog sheet, Intent intent) {
        sheet.dismiss();
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The offline item's action view is bound to the switch layout, and switch1 is the switch
        // inside it.
        SwitchCompat offlineSwitch = SwitchLayoutBinding.bind(menu.findItem(R.id.menu_offline).getActionView()).switch1;
        // The state is set before the listener is attached, so restoring it does not start
        // goOffline.
        offlineSwitch.setChecked(isOffline);
        // Turning on goes through goOffline, which may turn the switch back off; turning off goes
        // online at once. A switch reset inside goOffline fires this listener too, running
        // setOffline(false) and fetching the total again.
        offlineSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                goOffline(offlineSwitch);
            } else {
                setOffline(false);
            }
        });
        // Returning true makes the menu show.
        return true;
    }

    /**
     * Keeps the products on the device first, so the offline sale and offline sales screens have
     * them; the switch goes back if they can't be had.
     */
    private void goOffline(SwitchCompat offlineSwitch) {
        // The loader blocks the screen until the whole product list is fetched and saved.
        mCustomLoader.showDialog(getString(R.string.title_loading_data));
        // The unpaginated list is requested so the whole catalogue is stored in one go.
        RetrofitClient.getInstance().getApi().getUnPaginatedProductsList(mHeader, mCompanyId)
                .enqueue(new Callback<ProductListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductListResponse> call, @NonNull Response<ProductListResponse> response) {
                        if (response.code() == 200 && response.body() != null) {
                            // The loader stays up here; the save task hides it when it finishes.
                            saveProductsOffline(response.body().getProducts());
                        } else {
                            mCustomLoader.hideDialog();
                            // A non-200 or empty response turns the switch back off, which through
                            // its listener calls setOffline(false).
                            offlineSwitch.setChecked(false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductListResponse> call, @NonNull Throwable t) {
                        mCustomLoader.hideDialog();
                        offlineSwitch.setChecked(false);
                        // The snackbar goes on the root view because no sheet is open in this
                        // flow.
                        Snackbar.make(binding.getRoot(), R.string.error_msg_network_failed, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    private void saveProductsOffline(List<Product> products) {

        // A local task class so the background work can read the products list and the activity's
        // context.
        class SaveProducts extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // Database work runs on the background thread, since Room by default refuses
                // queries on the main thread.
                ProductDao productDao = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().productDao();
                // The table is cleared first so it matches the server list exactly; an empty list
                // leaves it empty.
                productDao.deleteAllProducts();
                for (Product product : products) {
                    // The device's stock starts from the server's and goes down with each offline sale.
                    product.setQuantity_available_offline(product.getQuantity_available());
                    // Each product is inserted after its offline quantity has been set from the
                    // server quantity.
                    productDao.insertProduct(product);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mCustomLoader.hideDialog();
                setOffline(true);
            }
        }

        // Starts the task; the switch stays on while it runs.
        new SaveProducts().execute();
    }

    /**
     * Writes the preference and the field, then asks for today's total: going online refreshes it,
     * going offline returns early.
     */
    private void setOffline(boolean offline) {
        SharedPrefManager.getInstance(this).setIsOffline(offline);
        isOffline = offline;
        getTodaySalesAmount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for connectivity broadcasts only between onStart and onStop, and the two calls
        // are paired so each registration is undone.
        registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; several ids share a case, such as the FAB and the new-transaction
        // card.
        switch (v.getId()) {
            case R.id.mainFAB:
            case R.id.cardNewTransaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                break;
            case R.id.cardTodaySales:
                // The offline flag is read at click time, so the screen opened follows the
                // switch's current state.
                startActivity(new Intent(this, isOffline ? TodaySalesOfflineActivity.class : TodaySalesActivity.class));
                break;
            case R.id.cardAllProducts:
                startActivity(new Intent(this, ProductListActivity.class));
                break;
            case R.id.cardAllCustomers:
                startActivity(new Intent(this, CustomerActivity.class));
                break;
            case R.id.cardAccountHistory:
                // AccountHistoryActivity is not imported, so it comes from this activity's own
                // package.
                startActivity(new Intent(this, AccountHistoryActivity.class));
                break;
            case R.id.cardExpenseHistory:
                startActivity(new Intent(this, ExpenseHistoryActivity.class));
                break;
            case R.id.cardStorePerformance:
                startActivity(new Intent(this, SalesPerformanceActivity.class));
                break;
            case R.id.cardCliqrun:
                // The store address goes to WebViewActivity as an extra under the store key.
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra(getString(R.string.key_store_url), "https://app.example/store"));
                break;
            case R.id.stockAlertIcon:
            case R.id.stockAlertTV:
                startActivity(new Intent(this, StockAlertActivity.class));
                break;
            case R.id.contactSupportIcon:
            case R.id.contactSupportTV:
                startActivity(new Intent(this, SupportActivity.class));
                break;
            case R.id.subscriptionStatusCard:
                startActivity(new Intent(this, SubscriptionActivity.class));
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each drawer item starts its screen; several of them open the same screens as the
        // dashboard cards.
        switch (item.getItemId()) {
            case R.id.nav_debtors:
                startActivity(new Intent(this, DebtorsActivity.class));
                break;
            case R.id.nav_expenses:
                startActivity(new Intent(this, ExpenseHistoryActivity.class));
                break;
            case R.id.nav_audit_trail:
                startActivity(new Intent(this, AuditTrailActivity.class));
                break;
            case R.id.nav_stock_alert:
                startActivity(new Intent(this, StockAlertActivity.class));
                break;
            case R.id.nav_discount:
                startActivity(new Intent(this, DiscountActivity.class));
                break;
            case R.id.nav_videos:
                startActivity(new Intent(this, VideoListActivity.class));
                break;
            case R.id.nav_user_settings:
                startActivity(new Intent(this, UserSettingActivity.class));
                break;
            case R.id.nav_categories:
                startActivity(new Intent(this, ProductCategoryActivity.class));
                break;
            case R.id.nav_deliveries:
                startActivity(new Intent(this, TodayDeliveryActivity.class));
                break;
            case R.id.nav_sales_performance:
                startActivity(new Intent(this, SalesPerformanceActivity.class));
                break;
            case R.id.nav_speedy_sales:
                startActivity(new Intent(this, SpeedySalesActivity.class));
                break;
            case R.id.nav_printers:
                startActivity(new Intent(this, PrintersActivity.class));
                break;
            case R.id.nav_profile:
                startActivity(new Intent(this, ProfileSettingActivity.class));
                break;
            case R.id.nav_subscription:
                startActivity(new Intent(this, SubscriptionActivity.class));
                break;
            case R.id.nav_support:
                startActivity(new Intent(this, SupportActivity.class));
                break;
            default:
                break;
        }
        // The drawer closes after every selection, known or not, and returning true marks the item
        // as selected.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
