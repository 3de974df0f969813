/*
 * Shows a store's sales figures and two charts, fetched for the current year when the screen opens
 * or for a date range chosen in a bottom-sheet filter. Both fetches use Retrofit with the same
 * Authorization header map. On success they refill the shared monthList and valueList pair and
 * pass it to setupBarChart and setupLineChart, which rebuild both charts from scratch. The
 * isFilterApplied flag is shared state: the filter path sets it before its request and the reset
 * action clears it, and it picks the title wording, chart colours and scroll window. The two
 * requests are kept in fields so onDestroy can cancel them, and their failure callbacks then
 * return early.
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
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelnono.keepsales.mobile.app.databinding.ActivitySalesPerformanceBinding;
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
 * Acts as its own click handler for the floating action buttons and their label layouts, and as
 * the bottom navigation listener, so onClick and onNavigationItemSelected switch on the view or
 * item id.
 */
public class SalesPerformanceActivity extends AppCompatActivity implements
        View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "SalesPerformanceActivit";

    private ActivitySalesPerformanceBinding binding;

    /**
     * Parallel lists filled by both fetch callbacks: entry i of monthList labels x position i, and
     * entry i of valueList is the numeric string plotted there. They are cleared and refilled in
     * place, so the same list objects reach the charts on every rebuild.
     */
    List<String> monthList, valueList;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    /**
     * Read once in initView; it decides which today-sales screen the bottom navigation opens.
     */
    private boolean isOffline;
    private int mCompanyId;
    private CustomLoader mCustomLoader;
    /**
     * Headers sent with both the current-year and the date-range requests; it holds only the
     * Authorization entry built in initView.
     */
    private HashMap<String, String> mHeader;
    private String mToken;
    private BarDataSet mBarDataSet;
    private PieDataSet mPieDataSet;
    /**
     * Assigned each time the filter sheet opens, so it refers only to the most recent sheet.
     */
    private BottomSheetBehavior mSheetBehavior;
    /**
     * Most recent current-year request, kept so onDestroy can cancel it; each call or retry
     * replaces it, so only the latest one is cancelled.
     */
    private Call<StorePerfResponse> mCurrentYearCall;
    /**
     * Same role for the date-range request started by applyPerformanceFilter.
     */
    private Call<StorePerfResponse> mFilterCall;

    // Connection Receiver
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    // Date Picker
    private int mYear, mMonth, mDay;

    /**
     * Whether the main FAB menu is open; it is replaced by the value ViewAnimation.rotateFab
     * returns on each main FAB tap.
     */
    private boolean isRotate = false;
    /**
     * True while the charts show a date-range result. Set by applyPerformanceFilter before its
     * request and cleared by the reset action, it switches the title wording, chart colours and
     * the five-unit visible window.
     */
    private boolean isFilterApplied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before initView because the listeners and callbacks reach every
        // view through it; onDestroy sets it back to null.
        binding = ActivitySalesPerformanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    private void initView() {

        // Settings and credentials are read from SharedPrefManager once per creation, so changes
        // made elsewhere while this screen is open are not seen until it is created again.
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        mHeader = new HashMap<>();

        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        // The Authorization value is built once here and reused by every request and retry on this
        // screen.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mCustomLoader = new CustomLoader(this);

        // Toolbar
        mToolbar = findViewById(R.id.mToolbar);
        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.title_sales_performance));
        // The toolbar's own title is blanked so only the custom title view shows the screen name.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(view -> navigateBack());

        // Initialize array lists
        monthList = new ArrayList<>();
        valueList = new ArrayList<>();

        // Setup Floating Action Bars
        binding.mAccountHistoryFAB.setOnClickListener(view ->
                startActivity(new Intent(SalesPerformanceActivity.this,
                        AccountHistoryActivity.class)));

        // ViewAnimation.init prepares the two secondary FAB layouts before a main FAB tap first
        // shows them.
        ViewAnimation.init(binding.mLayoutAccountHistory);
        ViewAnimation.init(binding.mLayoutResetChart);

        // The lambda set above for mAccountHistoryFAB is replaced here by this activity; onClick
        // handles that id by opening the same screen.
        binding.mMainFAB.setOnClickListener(this);
        binding.mAccountHistoryFAB.setOnClickListener(this);
        binding.mResetChartFAB.setOnClickListener(this);

        binding.mLayoutAccountHistory.setOnClickListener(this);
        binding.mLayoutResetChart.setOnClickListener(this);

        // Initialize Bottom Navigation
        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // Item 0 is made non-checkable so it is not shown as the selected tab on this screen.
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);

        // Fetch Performance Analytics for the Current Year
        getSalesPerformanceForCurrentYear();

    }

    /**
     * Starts HomeActivity and finishes this one instead of popping the back stack, so the toolbar
     * arrow and the system back button both land on the home screen however this screen was
     * reached.
     */
    private void navigateBack() {
        // Navigate back to the home screen
        Intent intent = new Intent(SalesPerformanceActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register the internet check receiver
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered in onStart and unregistered in onStop so the two calls stay paired;
        // unregistering a receiver that is not registered throws IllegalArgumentException, so both
        // must be changed together.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {

        // Each button shares a case with its label layout, so tapping either one does the same
        // thing.
        switch (v.getId()) {

            case R.id.mAccountHistoryFAB:
            case R.id.mLayoutAccountHistory:
                Intent intent = new Intent(SalesPerformanceActivity.this,
                        AccountHistoryActivity.class);
                startActivity(intent);
                break;
            // Reset clears the filter flag before fetching again, so the current-year response is
            // drawn with the unfiltered title wording and colours.
            case R.id.mResetChartFAB:
            case R.id.mLayoutResetChart:
                // Reset the Performance Filter
                isFilterApplied = false;

                // Fetch Sales Performance
                getSalesPerformanceForCurrentYear();
                break;
            case R.id.mMainFAB:
                // rotateFab gets the opposite of the current state and its return becomes the new
                // state; true shows both secondary layouts and swaps the main icon, false hides
                // them and puts back the other icon.
                isRotate = ViewAnimation.rotateFab(v, !isRotate);

                if (isRotate) {
                    ViewAnimation.showIn(binding.mLayoutAccountHistory);
                    ViewAnimation.showIn(binding.mLayoutResetChart);
                    binding.mMainFAB.setImageResource(R.drawable.ic_add_100px);
                } else {
                    ViewAnimation.showOut(binding.mLayoutAccountHistory);
                    ViewAnimation.showOut(binding.mLayoutResetChart);
                    binding.mMainFAB.setImageResource(R.drawable.ic_menu_horizontal_100px);
                }

                break;
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each item opens its screen and finishes this one, except the offline today-sales branch,
        // which starts TodaySalesOfflineActivity and breaks before finish, so this screen stays on
        // the back stack. Returning true for every id, including ones no case matches, marks the
        // item as handled.
        switch (item.getItemId()) {
            case R.id.menu_all_product:
                Intent intentAllProduct = new Intent(SalesPerformanceActivity.this,
                        ProductListActivity.class);
                startActivity(intentAllProduct);
                finish();
                break;
            case R.id.menu_home:
                Intent intentHome = new Intent(SalesPerformanceActivity.this,
                        HomeActivity.class);
                startActivity(intentHome);
                finish();
                break;
            case R.id.menu_new_transaction:
                Intent intentNewSale = new Intent(SalesPerformanceActivity.this,
                        NewTransactionActivity.class);
                startActivity(intentNewSale);
                finish();
                break;
            case R.id.menu_today_sales:
                if (isOffline) {
                    Intent intentTodaySales =
                            new Intent(SalesPerformanceActivity.this,
                                    TodaySalesOfflineActivity.class);
                    startActivity(intentTodaySales);
                    break;
                }
                Intent intentTodayOnlineSales =
                        new Intent(SalesPerformanceActivity.this,
                                TodaySalesActivity.class);
                startActivity(intentTodayOnlineSales);
                finish();
                break;
        }
        return true;
    }

    /**
     * Loads the current year's figures. The loader dialog is shown first and is hidden in
     * onResponse for every status code, and in onFailure unless the call was cancelled; a status
     * other than 200 or 403 hides it and shows no message.
     */
    private void getSalesPerformanceForCurrentYear() {

        mCustomLoader.showDialog(getString(R.string.title_loading_data));

        Call<StorePerfResponse> call = RetrofitClient.getInstance().getApi()
                .getSalesPerformanceCurrentYear(mHeader, mCompanyId);
        // Stored so onDestroy can cancel it; a retry from the snackbar replaces it with the new
        // call.
        mCurrentYearCall = call;

        call.enqueue(new Callback<StorePerfResponse>() {
            @Override
            public void onResponse(Call<StorePerfResponse> call, Response<StorePerfResponse> response) {
                // Only a 200 with a body updates the screen; a null body leaves the earlier
                // figures and charts as they were.
                if (response.code() == 200 && response.isSuccessful()) {

                    if (response.body() != null) {
                        // Display Key Store metrics
                        displayPerformanceStats(
                                response.body().getCurrent_year(),
                                response.body().getTotal_sales(),
                                response.body().getTotal_quantity_sold(),
                                response.body().getTotal_discounts_given(),
                                response.body().getTotal_margins()
                        );

                        // Clear Old Values
                        monthList.clear();
                        valueList.clear();

                        // Display Analytics Chart
                        for (int i = 0; i < response.body().getData_keys().size(); i++) {
                            // Month keys are cut to their first three characters, e.g. a key
                            // "January" becomes "Jan", so each key needs at least three characters
                            // or substring throws. getData_values must have at least as many
                            // entries as getData_keys, since both are read at the same index i.
                            monthList.add(response.body().getData_keys().get(i).substring(0, 3));
                            valueList.add(response.body().getData_values().get(i));
                        }

                        // Both charts are rebuilt from the same two lists, so their x positions
                        // and labels line up.
                        setupBarChart(monthList, valueList);
                        setupLineChart(monthList, valueList);

                    }
                } else if (response.code() == 403) {
                    // Show forbidden access dialog
                    ForbiddenAccessDialog dialog = new ForbiddenAccessDialog(
                            SalesPerformanceActivity.this);
                    dialog.showDialog();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<StorePerfResponse> call, Throwable t) {
                // A call cancelled in onDestroy ends up here after binding has been set to null,
                // so returning before any view access keeps this callback away from the destroyed
                // screen.
                if (call.isCanceled()) {
                    return;
                }
                // An IOException means a network-level failure and gets the network message; any
                // other throwable shows its own message. Both snackbars stay until dismissed, and
                // their retry action repeats the whole fetch, loader included.
                if (t instanceof IOException) {
                    mCustomLoader.hideDialog();
                    Snackbar.make(binding.mParentLayout, R.string.error_msg_network_failed, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, view ->
                                    getSalesPerformanceForCurrentYear()
                            ).show();
                } else {
                    mCustomLoader.hideDialog();
                    Snackbar.make(binding.mParentLayout, "Error: " + t.getMessage(),
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, view ->
                                    getSalesPerformanceForCurrentYear()
                            ).show();
                }
            }
        });

    }

    /**
     * Writes the title and four summary views with the strings as received, with no formatting.
     * The title wording follows isFilterApplied, which the caller sets before the request: a
     * current_year of "X" gives "SALES TRENDS FOR THE YEAR X" unfiltered and "SALES TRENDS X"
     * filtered.
     */
    private void displayPerformanceStats(String current_year, String total_sales,
                                         String total_quantity_sold,
                                         String total_discounts_given,
                                         String total_margins) {
        // Display the Performance Year
        if (isFilterApplied) {
            binding.mSalesYearTitle.setText("SALES TRENDS " + current_year);
        } else {
            binding.mSalesYearTitle.setText("SALES TRENDS FOR THE YEAR " + current_year);
        }

        // Display the Key Account Activities
        binding.mTVTotalSales.setText(total_sales);
        binding.mTVTotalProducts.setText(total_quantity_sold);
        binding.mTVTotalDiscount.setText(total_discounts_given);
        binding.mTVTotalMargin.setText(total_margins);

    }

    /**
     * Rebuilds the bar chart's data set from the two parallel lists on every call. The bar at x
     * index i is labelled monthList.get(i) through IndexAxisValueFormatter; this works because
     * getBarData numbers entries from 0 in list order.
     */
    private void setupBarChart(List<String> monthList, List<String> valueList) {

        // The typeface is loaded from the asset path in R.string.font_path each time the chart is
        // built.
        Typeface mTfRegular = Typeface.createFromAsset(getAssets(),
                getString(R.string.font_path));

        // Display BarData
        mBarDataSet = new BarDataSet(getBarData(valueList), getString(R.string.label_sales_made));
        mBarDataSet.setValueTypeface(mTfRegular);
        mBarDataSet.setValueTextSize(10f);
        mBarDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.colorDark));
        mBarDataSet.setBarBorderWidth(0.9f);

        binding.mBarChart.getDescription().setEnabled(false);

        // Display Colors if filters applied
        if (isFilterApplied) {
            // Filtered results use the material palette and unfiltered ones the joyful palette;
            // bars take the palette's colours in turn, starting again from the first when there
            // are more bars than colours.
            mBarDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
            binding.mHintCard.setVisibility(View.GONE);
        } else {
            binding.mHintCard.setVisibility(View.GONE);
            mBarDataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        }

        // Build the bar data
        BarData mBarData = new BarData(mBarDataSet);

        XAxis mXAxis = binding.mBarChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // One label per month; granularity 1 below keeps the axis from putting labels at
        // fractional x values, which would repeat a month name.
        mXAxis.setLabelCount(monthList.size());
        mXAxis.setLabelRotationAngle(-45f);
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(true);
        mXAxis.setGranularityEnabled(true);
        mXAxis.setGranularity(1f);
        mXAxis.setTextSize(10f);
        mXAxis.setTypeface(mTfRegular);
        mXAxis.setCenterAxisLabels(false);
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(monthList));

        Legend legend = binding.mBarChart.getLegend();
        legend.setXOffset(2f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(10f);
        legend.setTextSize(11f);
        legend.setTypeface(mTfRegular);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        // set data to the chart
        binding.mBarChart.setNoDataText(getString(R.string.text_no_sales_data));
        binding.mBarChart.setData(mBarData);
        binding.mBarChart.setFitBars(true);

        // set animation
        binding.mBarChart.animateXY(1500, 1500);

        // Show Visible Range when filter is applied
        if (isFilterApplied) {
            // With a filter, at most five x units show at once and the view scrolls to x = 10, so
            // a longer range is panned through rather than squeezed into the chart width.
            binding.mBarChart.setVisibleXRangeMaximum(5f);
            binding.mBarChart.moveViewToX(10);
        }

        // Set up the view
        binding.mBarChart.invalidate();
    }

    /**
     * Turns each value string into an entry whose x is its position, e.g. ["120", "80.5"] gives
     * (0, 120) and (1, 80.5). Float.parseFloat throws NumberFormatException on a non-numeric
     * string and NullPointerException on null, so every value must be a plain number.
     */
    private ArrayList getBarData(List<String> valueList) {
        ArrayList<BarEntry> entryArrayList = new ArrayList<>();

        entryArrayList.clear();

        // One entry per value, indexed along the xAxis
        int x = 0;
        for (String value : valueList) {
            entryArrayList.add(new BarEntry(x++, Float.parseFloat(value)));
        }
        return entryArrayList;
    }

    /**
     * Rebuilds the line chart from the same lists as the bar chart: a dashed line, a filled area
     * and a circle at each point, with the same palette choice by filter state.
     */
    private void setupLineChart(List<String> monthList, List<String> valueList) {

        Typeface mTfRegular = Typeface.createFromAsset(getAssets(),
                getString(R.string.font_path));

        // Set up the LineChart
        LineDataSet mLineDataSet = new LineDataSet(getLineData(valueList),
                getString(R.string.label_sales_made));

        // Display Colors if filters applied
        if (isFilterApplied) {
            mLineDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        } else {
            mLineDataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        }

        mLineDataSet.setDrawIcons(false);
        mLineDataSet.setLineWidth(2f);
        mLineDataSet.setCircleColor(ContextCompat.getColor(this, R.color.colorDark));
        mLineDataSet.setCircleRadius(3f);
        mLineDataSet.setDrawCircleHole(false);
        mLineDataSet.setFormLineWidth(1f);
        mLineDataSet.setDrawFilled(true);
        mLineDataSet.enableDashedLine(10f, 5f, 0f);
        mLineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
        mLineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        // Utils.getSDKInt limits the gradient fill drawable to API 18 and above; older devices get
        // a flat dark grey fill.
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
            mLineDataSet.setFillDrawable(drawable);
        } else {
            mLineDataSet.setFillColor(Color.DKGRAY);
        }

        mLineDataSet.setValueTypeface(mTfRegular);
        mLineDataSet.setValueTextSize(10f);
        mLineDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.colorDark));

        ArrayList<ILineDataSet> mDataSets = new ArrayList<>();
        mDataSets.add(mLineDataSet);

        XAxis mXAxis = binding.mLineChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setLabelCount(monthList.size());
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(true);

        // Maps an axis value to a month label by casting it to an int index; indexes outside the
        // list give an empty label, e.g. with 12 months a value of 12 returns "" instead of
        // throwing. It reads the monthList parameter, which is the activity's shared list, so
        // later refills change what it returns.
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int index = (int) value;
                if (monthList.size() <= index || index < 0) {
                    return "";
                }
                return monthList.get(index);
            }
        };

        mXAxis.setLabelRotationAngle(-45f);
        mXAxis.setTextSize(10f);
        mXAxis.setTypeface(mTfRegular);
        mXAxis.setGranularityEnabled(true);
        mXAxis.setGranularity(1f);
        mXAxis.setValueFormatter(formatter);

        // The right axis is turned on, and both y axes use granularity 1 so their labels are at
        // least one unit apart.
        YAxis mRightAxis = binding.mLineChart.getAxisRight();
        mRightAxis.setEnabled(true);
        mRightAxis.setGranularity(1f);

        YAxis mLeftAxis = binding.mLineChart.getAxisLeft();
        mLeftAxis.setGranularity(1f);

        Legend legend = binding.mLineChart.getLegend();
        legend.setXOffset(2f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(10f);
        legend.setTextSize(11f);
        legend.setTypeface(mTfRegular);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        // create a data object with the data sets
        LineData mLineData = new LineData(mDataSets);

        // set data to the chart
        Description description = new Description();
        // An empty description takes the place of the library's default description text on this
        // chart.
        description.setText("");
        binding.mLineChart.setDescription(description);
        binding.mLineChart.setNoDataText(getString(R.string.text_no_sales_data));
        binding.mLineChart.setTouchEnabled(true);
        binding.mLineChart.setPinchZoom(true);

        // set data
        binding.mLineChart.setData(mLineData);

        // Show Visible Range when filter is applied
        if (isFilterApplied) {
            // Same five-unit window and scroll to x = 10 as the bar chart, so both charts open on
            // the same part of a filtered range.
            binding.mLineChart.setVisibleXRangeMaximum(5f);
            binding.mLineChart.moveViewToX(10);
        }

        // animation
        binding.mLineChart.animateX(1500);

        // refresh
        binding.mLineChart.invalidate();

    }

    /**
     * Same conversion as getBarData; the LineDataSet constructor gets this raw list, and BarEntry
     * serves here as a plain x/y entry because it extends Entry.
     */
    private ArrayList getLineData(List<String> valueList) {
        ArrayList<BarEntry> entryArrayList = new ArrayList<>();

        entryArrayList.clear();

        // One entry per value, indexed along the xAxis
        int x = 0;
        for (String value : valueList) {
            entryArrayList.add(new BarEntry(x++, Float.parseFloat(value)));
        }
        return entryArrayList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_switch, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After the switch, filter and account-history items are handled, the result of super is
        // returned rather than true.
        switch (item.getItemId()) {
            case R.id.menu_switch:
                // Switch to the Next Screen
                Intent intent = new Intent(SalesPerformanceActivity.this,
                        ProductPerformanceActivity.class);
                startActivity(intent);
                // Applies the named left-to-right transition to the screen just started.
                CustomIntent.customType(this, getString(R.string.left_to_right));
                break;

            case R.id.menu_filter:
                openFilterDialog();
                break;

            case R.id.menu_account_history:
                Intent intentHistory = new Intent(SalesPerformanceActivity.this,
                        AccountHistoryActivity.class);
                startActivity(intentHistory);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new bottom sheet each time the filter item is chosen; nothing from an earlier sheet
     * is reused, and mSheetBehavior is overwritten.
     */
    private void openFilterDialog() {

        // Show the date filter dialog
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_date_filter, null);
        dialog.setContentView(view);

        // Set up the sheet behavior
        LinearLayout sheetBehaviorLayout = view.findViewById(R.id.mSheetLayout);
        mSheetBehavior = BottomSheetBehavior.from(sheetBehaviorLayout);

        // Set Maximum height Dynamically
        int phoneHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Peek height is set to the full screen height in pixels and the sheet is set expanded, so
        // it opens at its full content height instead of partly visible.
        mSheetBehavior.setPeekHeight(phoneHeight);

        BottomSheetBehavior.from(sheetBehaviorLayout).setFitToContents(true);
        BottomSheetBehavior.from(sheetBehaviorLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        // Dialog views
        ImageButton mCloseButton = dialog.findViewById(R.id.closeButton);
        AppCompatTextView mStartDate = dialog.findViewById(R.id.mStartDateButton);
        AppCompatTextView mEndDate = dialog.findViewById(R.id.mEndDateButton);
        AppCompatButton mFetchButton = dialog.findViewById(R.id.mFetchButton);

        // Click Listeners
        mCloseButton.setOnClickListener(v1 -> dialog.dismiss());

        mStartDate.setOnClickListener(v1 -> openDatePicker(mStartDate));

        mEndDate.setOnClickListener(v1 -> openDatePicker(mEndDate));

        // Dismisses the sheet and hands both date views on; getPerformanceResults reads whatever
        // text openDatePicker has written into them.
        mFetchButton.setOnClickListener(v1 -> {
            dialog.dismiss();
            getPerformanceResults(mStartDate, mEndDate);
        });

        dialog.show();
    }

    /**
     * Checks both dates before fetching. The start date is checked first and returns on failure,
     * so one tap flags at most one field. An empty field is shaken, given an error and focused;
     * otherwise the text goes on trimmed, in the yyyy-MM-dd form openDatePicker writes.
     */
    private void getPerformanceResults(
            AppCompatTextView startDateBtn, AppCompatTextView endDateBtn) {
        // Check for Start date
        String mStartDate = startDateBtn.getText().toString().trim();
        String mEndDate = endDateBtn.getText().toString().trim();

        if (TextUtils.isEmpty(mStartDate)) {
            YoYo.with(Techniques.Shake).playOn(startDateBtn);
            startDateBtn.setError(getString(R.string.error_start_date));
            startDateBtn.requestFocus();
            return;
        }

        // Check for End date
        if (TextUtils.isEmpty(mEndDate)) {
            YoYo.with(Techniques.Shake).playOn(endDateBtn);
            endDateBtn.setError(getString(R.string.error_end_date));
            endDateBtn.requestFocus();
            return;
        }

        // Perform the filter action
        applyPerformanceFilter(mStartDate, mEndDate);

    }

    /**
     * Requests figures for the chosen range. isFilterApplied is set before the request, so it
     * stays true even when the request fails, until the reset action clears it.
     */
    private void applyPerformanceFilter(String mStartDate, String mEndDate) {

        // Turn on the filter
        isFilterApplied = true;

        mCustomLoader.showDialog(getString(R.string.title_fetching_results));

        Call<StorePerfResponse> call = RetrofitClient
                .getInstance().getApi().getSalesPerformanceDateInterval(
                mHeader, mCompanyId, mStartDate, mEndDate
        );
        // Stored so onDestroy can cancel it; each retry replaces it.
        mFilterCall = call;

        call.enqueue(new Callback<StorePerfResponse>() {
            @Override
            public void onResponse(Call<StorePerfResponse> call, Response<StorePerfResponse> response) {
                if (response.code() == 200 && response.isSuccessful()) {

                    if (response.body() != null) {
                        // Display Key Store metrics
                        displayPerformanceStats(
                                response.body().getCurrent_year(),
                                response.body().getTotal_sales(),
                                response.body().getTotal_quantity_sold(),
                                response.body().getTotal_discounts_given(),
                                response.body().getTotal_margins()
                        );

                        // Clear Old Values
                        monthList.clear();
                        valueList.clear();

                        // Display Analytics Chart
                        for (int i = 0; i < response.body().getData_keys().size(); i++) {
                            // Unlike the current-year path, range keys are used whole, with no cut
                            // to three characters.
                            monthList.add(response.body().getData_keys().get(i));
                            valueList.add(response.body().getData_values().get(i));
                        }

                        setupBarChart(monthList, valueList);
                        setupLineChart(monthList, valueList);
                    }
                } else if (response.code() == 403) {
                    // Show forbidden access dialog
                    ForbiddenAccessDialog dialog = new ForbiddenAccessDialog(
                            SalesPerformanceActivity.this);
                    dialog.showDialog();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<StorePerfResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // Retry runs this method again with the start and end strings the lambda captured,
                // so the filter sheet does not reopen.
                if (t instanceof IOException) {
                    mCustomLoader.hideDialog();
                    Snackbar.make(binding.mParentLayout, R.string.error_msg_network_failed, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, v1 -> {
                                applyPerformanceFilter(mStartDate, mEndDate);
                            }).show();
                } else {
                    mCustomLoader.hideDialog();
                    Snackbar.make(binding.mParentLayout, "Error: " + t.getMessage(),
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, v1 -> {
                                applyPerformanceFilter(mStartDate, mEndDate);
                            }).show();
                }
            }
        });
    }

    /**
     * Opens a date picker set to today and writes the chosen date into the given view in
     * yyyy-MM-dd form. mYear, mMonth and mDay are overwritten on every open, so they only seed the
     * dialog.
     */
    private void openDatePicker(final AppCompatTextView mTVDate) {
        // To show current date in the datepicker
        Calendar mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(
                SalesPerformanceActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // Set selected date into TextView
                String mDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                String mFormattedDate = null;

                // monthOfYear is zero-based, so one is added above: day 5 of month index 2 gives
                // "5/3/" followed by the year, which the reformat turns into the year followed by
                // "-03-05". If parsing fails, mFormattedDate stays null and that null is what the
                // view receives.
                try {
                    mFormattedDate = DateUtils.formatDateFromDateString(
                            "dd/MM/yyyy", "yyyy-MM-dd", mDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mTVDate.setText(mFormattedDate);
            }
        }, mYear, mMonth, mDay);
        mDatePickerDialog.show();
    }

    /**
     * Cancels both stored calls before clearing binding; a cancelled Retrofit call reports to
     * onFailure, whose isCanceled check returns before any binding access.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCurrentYearCall != null) {
            mCurrentYearCall.cancel();
        }
        if (mFilterCall != null) {
            mFilterCall.cancel();
        }
        binding = null;
    }
}
