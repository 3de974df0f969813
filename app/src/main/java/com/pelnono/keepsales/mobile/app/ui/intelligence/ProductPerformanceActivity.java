/*
 * Shows a store's product sales performance as totals plus a bar chart and a line chart, and lets
 * the user refetch it for a date range. initView builds the auth header and company id, wires the
 * buttons and bottom navigation, then calls getProductPerformanceForCurrentYear. That request, or
 * applyPerformanceFilter after the bottom-sheet date filter, fills productList and valueList from
 * the response and passes them to displayPerformanceStats, setupBarChart and setupLineChart. The
 * isFilterApplied flag is shared by these methods and picks the title wording and chart colors.
 * The Retrofit callbacks return early once onDestroy has set the binding to null.
 */
package com.pelnono.keepsales.mobile.app.ui.intelligence;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityProductPerformanceBinding;
import com.pelnono.keepsales.mobile.app.response.StorePerfResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.AccountHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.DateUtils;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.ViewAnimation;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import maes.tech.intentanim.CustomIntent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles taps on the floating action buttons through onClick and bottom navigation through
 * onNavigationItemSelected.
 */
public class ProductPerformanceActivity extends AppCompatActivity implements View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    // View Binding
    private ActivityProductPerformanceBinding bi;

    private Toolbar mToolbar;

    private CustomLoader mCustomLoader;

    /**
     * Request headers holding the authorization entry, built once in initView and passed to both
     * performance API calls.
     */
    private HashMap<String, String> mHeader;

    private String mToken;

    private int mCompanyId;

    /**
     * Listens for connectivity broadcasts only between onStart and onStop, where it is registered
     * and unregistered.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    /**
     * Whether the main button's sub-actions are shown; onClick flips it through
     * ViewAnimation.rotateFab.
     */
    private boolean isRotate = false;

    /**
     * True after a date-range fetch starts and false after a reset; displayPerformanceStats,
     * setupBarChart and setupLineChart read it to choose the title text and colors.
     */
    private boolean isFilterApplied = false;

    /**
     * Read once in initView; decides whether the today-sales tab opens the offline screen.
     */
    private boolean isOffline;

    private BottomSheetBehavior mSheetBehavior;

    /**
     * Today's date, refreshed each time openDatePicker runs, used as the picker's starting value.
     */
    private int mYear, mMonth, mDay;

    /**
     * Chart labels, kept index-for-index with valueList; both are cleared and refilled by every
     * successful response.
     */
    List<String> productList;

    List<String> valueList;

    private BarDataSet mBarDataSet;

    private PieDataSet mPieDataSet;

    private AppCompatTextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView runs, because initView reads its views.
        bi = ActivityProductPerformanceBinding.inflate(getLayoutInflater());
        View view = bi.getRoot();
        setContentView(view);

        initView();
    }

    private void initView() {
        // Copies the offline mode, token and company id from stored preferences into fields so
        // every later request uses the same values.
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mCustomLoader = new CustomLoader(this);

        mToolbar = findViewById(R.id.mToolbar);
        // The built-in title is blanked so only the custom mToolbarTitle text shows.
        mToolbar.setTitle("");

        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.title_product_performance));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar's back arrow goes through navigateBack, matching the system back button.
        mToolbar.setNavigationOnClickListener(v -> navigateBack());

        //product and value list
        productList = new ArrayList<>();
        valueList = new ArrayList<>();

        // Animate Floating Action Button
        ViewAnimation.init(bi.mLayoutAccountHistory);
        // Prepares the two sub-action layouts so ViewAnimation.showIn and showOut can toggle them
        // from the main button.
        ViewAnimation.init(bi.mLayoutResetChart);
        // Click Listener
        bi.mMainFAB.setOnClickListener(this);
        bi.mAccountHistoryFAB.setOnClickListener(this);
        bi.mResetChartFAB.setOnClickListener(this);
        bi.mLayoutAccountHistory.setOnClickListener(this);
        bi.mLayoutResetChart.setOnClickListener(this);

        // Bottom navigation; first item is not checkable
        bi.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // Making the first item non-checkable keeps it from staying highlighted after it is
        // tapped.
        bi.mBottomNavigation.getMenu().getItem(0).setCheckable(false);

        // A view keeps one click listener, so this lambda takes the place of the listener set on
        // mAccountHistoryFAB above; both open AccountHistoryActivity.
        bi.mAccountHistoryFAB.setOnClickListener(view -> {
            startActivity(new Intent(ProductPerformanceActivity.this, AccountHistoryActivity.class));

        });

        // First load on screen creation uses the current-year endpoint with no date filter.
        getProductPerformanceForCurrentYear();

    }

    /**
     * Back always goes to SalesPerformanceActivity and ends this screen, rather than returning to
     * whatever started it.
     */
    private void navigateBack() {
        startActivity(new Intent(ProductPerformanceActivity.this, SalesPerformanceActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop so the receiver is never left registered while the
        // activity is stopped.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Open account history
            case R.id.mAccountHistoryFAB:
            case R.id.mLayoutAccountHistory:
                Intent intent = new Intent(ProductPerformanceActivity.this, AccountHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.mResetChartFAB:
            case R.id.mLayoutResetChart:
                // Clearing the flag before refetching makes the reloaded title and chart colors
                // use the unfiltered style.
                isFilterApplied = false;
                getProductPerformanceForCurrentYear();
                break;

            case R.id.mMainFAB:
                // rotateFab returns the new rotated state, which then decides whether the
                // sub-actions slide in or out and which icon the main button shows.
                isRotate = ViewAnimation.rotateFab(view, !isRotate);
                if (isRotate) {
                    ViewAnimation.showIn(bi.mLayoutAccountHistory);
                    ViewAnimation.showIn(bi.mLayoutResetChart);
                    bi.mMainFAB.setImageResource(R.drawable.ic_add_100px);
                } else {
                    ViewAnimation.showOut(bi.mLayoutAccountHistory);
                    ViewAnimation.showOut(bi.mLayoutResetChart);
                    bi.mMainFAB.setImageResource(R.drawable.ic_menu_horizontal_100px);
                }
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_today_sales:
                // The offline screen is started on top of this one, while every other destination
                // finishes this activity.
                if (isOffline) {
                    startActivity(new Intent(ProductPerformanceActivity.this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(ProductPerformanceActivity.this, TodaySalesActivity.class));
                    finish();
                }
                break;

            case R.id.menu_home:
                startActivity(new Intent(ProductPerformanceActivity.this, HomeActivity.class));
                finish();
                break;

            case R.id.menu_new_transaction:
                startActivity(new Intent(ProductPerformanceActivity.this, NewTransactionActivity.class));
                finish();
                break;

            case R.id.menu_all_product:
                startActivity(new Intent(ProductPerformanceActivity.this, ProductListActivity.class));
                finish();
                break;
        }
        // Returning true lets the bottom navigation show the tapped item as selected.
        return true;
    }

    // Get the product sales performance for the current year
    private void getProductPerformanceForCurrentYear() {
        // The loader is shown before the request and hidden in every callback path except the
        // early return after destruction.
        mCustomLoader.showDialog(getString(R.string.title_loading_data));
        Call<StorePerfResponse> productPerformance = RetrofitClient.getInstance().getApi().getProductPerformanceCurrentYear(mHeader, mCompanyId);
        productPerformance.enqueue(new Callback<StorePerfResponse>() {
            @Override
            public void onResponse(Call<StorePerfResponse> call, Response<StorePerfResponse> response) {
                // onDestroy nulls the binding, so a response arriving after the screen is gone is
                // ignored instead of touching released views.
                if (bi == null) return;
                // Only a 200 response updates the screen; 403 opens the forbidden-access dialog,
                // and any other code just hides the loader.
                if (response.code() == 200) {
                    if (response.isSuccessful() && response.body() != null) {
                        displayPerformanceStats(
                                response.body().getCurrent_year(),
                                response.body().getTotal_sales(),
                                response.body().getTotal_quantity_sold(),
                                response.body().getTotal_discounts_given()
                        );

                        // Clearing first keeps repeated loads from appending to the previous
                        // labels and values.
                        productList.clear();
                        valueList.clear();
                        // Walks the keys; data_values must have at least as many entries as
                        // data_keys, or get(i) throws.
                        for (int i = 0; i < response.body().getData_keys().size(); i++) {
                            productList.add(response.body().getData_keys().get(i));
                            valueList.add(response.body().getData_values().get(i));
                        }

                        // Both charts are drawn from the same pair of lists, so their x positions
                        // match product by product.
                        setupBarChart(productList, valueList);
                        setupLineChart(productList, valueList);

                    }
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(ProductPerformanceActivity.this).showDialog();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<StorePerfResponse> call, Throwable t) {
                if (bi == null) return;
                // IOException marks a network failure with a fixed message; other failures show
                // the throwable's message. Both offer a retry that repeats the same request.
                if (t instanceof IOException) {
                    mCustomLoader.hideDialog();
                    // Show snackbar message
                    Snackbar.make(bi.mParentLayout, R.string.error_msg_network_failed, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, view -> getProductPerformanceForCurrentYear())
                            .show();
                } else {
                    mCustomLoader.hideDialog();
                    Snackbar.make(bi.mParentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, view -> getProductPerformanceForCurrentYear())
                            .show();
                }
            }
        });
    }

    // Display performance values
    private void displayPerformanceStats(String current_year, String total_sales, String total_quantity_sold, String total_discounts_given) {
        // set totals
        if (isFilterApplied) {
            // A filtered result gets shorter title wording than the yearly view, with current_year
            // appended as the response sends it.
            bi.mProductYearTitle.setText("PRODUCT TRENDS " + current_year);
        } else {
            bi.mProductYearTitle.setText("PRODUCT TRENDS FOR THE YEAR " + current_year);
        }

        // Each total from the response is written directly into its matching text view without
        // formatting.
        bi.mTVUniqueItems.setText(total_sales);
        bi.mTVTotalProducts.setText(String.valueOf(total_quantity_sold));
        bi.mTVTotalDiscount.setText(total_discounts_given);
    }

    private void setupBarChart(List<String> monthList, List<String> valueList) {

        // The typeface is loaded from assets on every chart setup and applied to values, axis
        // labels and legend.
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font_path));

        // getBarData turns each value string into a bar at x = 0, 1, 2, and so on.
        mBarDataSet = new BarDataSet(getBarData(valueList), getString(R.string.label_product_sold));
        mBarDataSet.setValueTypeface(tf);
        mBarDataSet.setValueTextSize(10);
        mBarDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.colorDark));
        mBarDataSet.setBarBorderWidth(0.9f);

        bi.mBarChart.getDescription().setEnabled(false);

        // if filter applied
        if (isFilterApplied) {
            // Filtered data is drawn with the material palette and the yearly view with the joyful
            // palette, so the two states look different.
            mBarDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
            bi.mHintCard.setVisibility(View.VISIBLE);
        } else {
            mBarDataSet.setColors(ColorTemplate.JOYFUL_COLORS);
            bi.mHintCard.setVisibility(View.VISIBLE);
        }

        BarData data = new BarData(mBarDataSet);

        XAxis xAxis = bi.mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // One label per product, so every bar can be labelled.
        xAxis.setLabelCount(monthList.size());
        xAxis.setLabelRotationAngle(-45);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(10);
        xAxis.setTypeface(tf);
        xAxis.setCenterAxisLabels(false);
        // IndexAxisValueFormatter labels x position i with monthList.get(i), which lines up
        // because bars are placed at whole-number indexes starting at 0.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(monthList));

        Legend l = bi.mBarChart.getLegend();
        l.setXOffset(2f);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(10f);
        l.setTextSize(11f);
        l.setTypeface(tf);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        // This text appears when the chart has no data set.
        bi.mBarChart.setNoDataText(getString(R.string.text_no_product_data));
        bi.mBarChart.setData(data);
        // setFitBars pads the x range so the first and last bars are not cut off at the edges.
        bi.mBarChart.setFitBars(true);
        bi.mBarChart.animateXY(1500, 1500);

        // if filter applied
        if (isFilterApplied) {
            bi.mBarChart.setVisibleXRangeMaximum(10);
            bi.mBarChart.moveViewToX(0);
        }

        // The chart shows at most 8 x units and is scrolled to the start; with 12 products, bars 0
        // to 7 are visible and the rest are reached by scrolling.
        bi.mBarChart.setVisibleXRangeMaximum(8);
        bi.mBarChart.moveViewToX(0);

        bi.mBarChart.invalidate();
    }

    /**
     * Maps values to entries by position, so ["3", "7.5"] becomes (0, 3) and (1, 7.5); a string
     * that is not a number throws NumberFormatException.
     */
    private ArrayList getBarData(List<String> valList) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.clear();
        float i = 0f;
        for (String val : valList) {
            entries.add(new BarEntry(i, Float.parseFloat(val)));
            i++;
        }
        return entries;
    }

    private void setupLineChart(List<String> monthList, List<String> valueList) {

        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font_path));

        // Same x-by-index layout as the bar chart, built by getLineData.
        LineDataSet set1 = new LineDataSet(getLineData(valueList), getString(R.string.label_product_sold));

        // if filter applied
        if (isFilterApplied) {
            set1.setColors(ColorTemplate.MATERIAL_COLORS);
        } else {
            set1.setColors(ColorTemplate.JOYFUL_COLORS);
        }

        set1.setDrawIcons(false);
        set1.setLineWidth(2f);
        set1.setCircleColor(ContextCompat.getColor(this, R.color.colorDark));
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setFormLineWidth(1f);
        set1.setDrawFilled(true);
        // The line and its highlight are dashed 10 on, 5 off, and the legend form uses the same
        // pattern.
        set1.enableDashedLine(10f, 5f, 0f);
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        // From API 18 the area under the line is filled with the fade_blue drawable; older
        // versions fall back to a solid dark gray.
        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.DKGRAY);
        }
        set1.setValueTypeface(tf);
        set1.setValueTextSize(10);
        set1.setValueTextColor(ContextCompat.getColor(this, R.color.colorDark));

        ArrayList<ILineDataSet> dataSet = new ArrayList<>();
        dataSet.add(set1);

        XAxis xAxis = bi.mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(monthList.size());
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);

        // Converts an x position into a product name and returns an empty label for any position
        // outside the list.
        ValueFormatter xAxisLabel = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int val = (int) value;
                // With 3 products, positions 0 to 2 get names, while 3 or -1, which can appear
                // while zooming, produce "".
                return (monthList.size() <= val) || (val < 0) ? "" : monthList.get(val);
            }
        };
        xAxis.setLabelRotationAngle(-45);
        xAxis.setTextSize(10);
        xAxis.setTypeface(tf);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisLabel);

        // Both y axes are drawn, and granularity 1 keeps their labels at least one unit apart.
        YAxis yAxisRight = bi.mLineChart.getAxisRight();
        yAxisRight.setEnabled(true);
        yAxisRight.setGranularity(1f);


        YAxis yAxisLeft = bi.mLineChart.getAxisLeft();
        yAxisLeft.setGranularity(1f);

        Legend l = bi.mLineChart.getLegend();
        l.setXOffset(2f);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(10f);
        l.setTextSize(11f);
        l.setTypeface(tf);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        LineData data = new LineData(dataSet);
        // An empty description stops the chart from drawing its default description text.
        Description desc = new Description();
        desc.setText("");
        bi.mLineChart.setDescription(desc);

        bi.mLineChart.setNoDataText(getString(R.string.text_no_product_data));
        // Touch and pinch zoom let the user scroll past the visible window set below.
        bi.mLineChart.setTouchEnabled(true);
        bi.mLineChart.setPinchZoom(true);
        bi.mLineChart.setData(data);

        // if filter applied
        if (isFilterApplied) {
            bi.mLineChart.setVisibleXRangeMaximum(10);
            bi.mLineChart.moveViewToX(0);
        }

        // As on the bar chart, the view shows at most 8 x units starting from the first product.
        bi.mLineChart.setVisibleXRangeMaximum(8);
        bi.mLineChart.moveViewToX(0);

        bi.mLineChart.animateX(1500);

        bi.mLineChart.invalidate();
    }

    /**
     * Builds the same index-to-value entries as getBarData; BarEntry is a subclass of Entry, so
     * the list can serve as line points.
     */
    private ArrayList getLineData(List<String> valList) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.clear();
        float i = 0f;
        for (String val : valList) {
            entries.add(new BarEntry(i, Float.parseFloat(val)));
            i++;
        }
        return entries;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_switch, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The switch item opens SalesPerformanceActivity with a right-to-left transition and does
        // not finish this screen.
        switch (menuItem.getItemId()) {
            case R.id.menu_switch:
                startActivity(new Intent(ProductPerformanceActivity.this, SalesPerformanceActivity.class));
                CustomIntent.customType(this, getString(R.string.right_to_left));
                break;

            case R.id.menu_filter:
                openFilterDialog();
                break;

            case R.id.menu_account_history:
                startActivity(new Intent(ProductPerformanceActivity.this, AccountHistoryActivity.class));
                break;
        }
        // The superclass result is returned after the item has been handled here.
        return super.onOptionsItemSelected(menuItem);
    }

    private void openFilterDialog() {
        View view = null;
        AppCompatButton mFetchButton;

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // The filter sheet is inflated fresh on each call, so date choices never carry over
        // between openings.
        view = LayoutInflater.from(ProductPerformanceActivity.this).inflate(R.layout.bottom_sheet_date_filter, null);
        bottomSheetDialog.setContentView(view);
        LinearLayout layout = view.findViewById(R.id.mSheetLayout);
        mSheetBehavior = BottomSheetBehavior.from(layout);
        // Setting the peek height to the full screen height, together with the expanded state,
        // opens the sheet at full size.
        final int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        mSheetBehavior.setPeekHeight(height);
        BottomSheetBehavior.from(layout).setFitToContents(true);
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);

        // Instantiate the views
        ImageButton mCloseButton = bottomSheetDialog.findViewById(R.id.closeButton);
        AppCompatTextView mStartDateButton = bottomSheetDialog.findViewById(R.id.mStartDateButton);
        AppCompatTextView mEndDateButton = bottomSheetDialog.findViewById(R.id.mEndDateButton);
        mFetchButton = bottomSheetDialog.findViewById(R.id.mFetchButton);
        mFetchButton.setText(getString(R.string.text_fetch_product_result));

        // Handle view click listeners
        mCloseButton.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
        mStartDateButton.setOnClickListener(view12 -> openDatePicker(mStartDateButton));
        mEndDateButton.setOnClickListener(view13 -> openDatePicker(mEndDateButton));

        // The sheet is dismissed first, then the chosen dates are checked and used for the fetch.
        mFetchButton.setOnClickListener(view14 -> {
            // Dismiss dialog
            bottomSheetDialog.dismiss();
            // Fetch results
            getPerformanceResults(mStartDateButton, mEndDateButton);
        });

        // Show bottomsheet dialog
        bottomSheetDialog.show();
    }

    /**
     * Reads the dates that openDatePicker wrote into the two text views; the start date is checked
     * first, so only one error shows at a time.
     */
    private void getPerformanceResults(AppCompatTextView mStartDateBtn, AppCompatTextView mEndDateBtn) {
        String mStartDate = mStartDateBtn.getText().toString().trim();
        String mEndDate = mEndDateBtn.getText().toString().trim();

        // Check for not empty String input
        if (TextUtils.isEmpty(mStartDate)) {
            // Shake animate start date Button
            YoYo.with(Techniques.Shake).playOn(mStartDateBtn);
            mStartDateBtn.setError(getString(R.string.error_start_date));
            mStartDateBtn.requestFocus();
        } else if (TextUtils.isEmpty(mEndDate)) {
            // Shake animate end date Button
            YoYo.with(Techniques.Shake).playOn(mEndDateBtn);
            mEndDateBtn.setError(getString(R.string.error_end_date));
            mEndDateBtn.requestFocus();
        } else {
            // Runs only when both dates hold text, already in yyyy-MM-dd form from the picker.
            applyPerformanceFilter(mStartDate, mEndDate);
        }
    }

    // Fetch performance result when filter is applied
    private void applyPerformanceFilter(String mStartDate, String mEndDate) {

        // The flag is set before the request, so the callback's title and chart setup use the
        // filtered style.
        isFilterApplied = true;

        mCustomLoader.showDialog(getString(R.string.title_fetching_results));
        // Same response handling as the yearly load, but for the given start and end dates.
        Call<StorePerfResponse> performanceByDateInterval = RetrofitClient.getInstance().getApi()
                .getProductPerformanceDateInterval(mHeader, mCompanyId, mStartDate, mEndDate);
        performanceByDateInterval.enqueue(new Callback<StorePerfResponse>() {
            @Override
            public void onResponse(@NonNull Call<StorePerfResponse> call, @NonNull Response<StorePerfResponse> response) {
                if (bi == null) return;
                if (response.code() == 200) {
                    if (response.isSuccessful() && response.body() != null) {
                        displayPerformanceStats(
                                response.body().getCurrent_year(),
                                response.body().getTotal_sales(),
                                response.body().getTotal_quantity_sold(),
                                response.body().getTotal_discounts_given()
                        );

                        productList.clear();
                        valueList.clear();
                        for (int i = 0; i < response.body().getData_keys().size(); i++) {
                            productList.add(response.body().getData_keys().get(i));
                            valueList.add(response.body().getData_values().get(i));
                        }

                        setupBarChart(productList, valueList);
                        setupLineChart(productList, valueList);

                    }
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(ProductPerformanceActivity.this).showDialog();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<StorePerfResponse> call, Throwable t) {
                if (bi == null) return;
                if (t instanceof IOException) {
                    mCustomLoader.hideDialog();
                    // Show snackbar message
                    Snackbar.make(bi.mParentLayout, R.string.error_msg_network_failed, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, view -> applyPerformanceFilter(mStartDate, mEndDate))
                            .show();
                } else {
                    mCustomLoader.hideDialog();
                    Snackbar.make(bi.mParentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, view -> applyPerformanceFilter(mStartDate, mEndDate))
                            .show();
                }
            }
        });
    }

    /**
     * Opens a date picker starting at today and writes the chosen date, reformatted, into the
     * given text view.
     */
    private void openDatePicker(final AppCompatTextView mTVDate) {
        // To show current date in the datepicker
        final Calendar mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int year, int month, int day) {
                // DatePicker months start at 0, hence the +1: day 5, month 2, year Y becomes
                // "5/3/Y", which is then rewritten as "Y-03-05".
                String mRawDate = (day + "/" + (month + 1) + "/" + year);
                String mParsedDate = null;
                try {
                    mParsedDate = DateUtils.formatDateFromDateString(
                            "dd/MM/yyyy",  // Raw format
                            "yyyy-MM-dd",  // Parse format
                            mRawDate      // Raw date
                    );
                } catch (ParseException e) {
                    // If parsing fails, mParsedDate stays null and the view is cleared, so
                    // getPerformanceResults then reports that date as missing.
                    e.printStackTrace();
                }
                mTVDate.setText(mParsedDate);
            }
        }, mYear, mMonth, mDay);
        mDatePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the binding is the signal the network callbacks check before touching any view.
        bi = null;
    }
}
