/*
 * Shows the printers saved on the device as a list, lets the user start adding one, and links to
 * the app's main screens through a bottom navigation bar. On creation the saved printer list is
 * read as JSON from the printer preferences and parsed with Gson. The adapter shows that parsed
 * list, so loading must finish before the adapter is built. When exactly one printer is stored and
 * it is not yet the default, it is replaced with a copy marked as default and the list is written
 * back to preferences. A connectivity receiver is registered while the screen is started and
 * removed when it stops.
 */
package com.pelnono.keepsales.mobile.app.ui.settings;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.PrinterListAdapter;
import com.pelnono.keepsales.mobile.app.databinding.ActivityPrintersBinding;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class PrintersActivity extends AppCompatActivity
        implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = PrintersActivity.class.getSimpleName();
    /**
     * Registered in onStart and unregistered in onStop; the two calls must stay paired, because
     * unregistering a receiver that is not registered throws.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    private ActivityPrintersBinding binding;

    private PrinterListAdapter mPrinterListAdapter;
    /**
     * getListOfPrinters replaces this whole list with the parsed one, so the adapter must be
     * created from this field only after that call.
     */
    private List<Printer> mPrinterList;

    //printers parameters
    private String mPrinterName;
    private String mPrinterModel;
    private String mPrinterInterface;
    private String mPrinterUsbInterface;
    private String mPrinterIPAddress;
    private String mPaperWidth;
    /**
     * Only setPrinterAsDefault fills these flags and the string fields above, copying one
     * printer's settings into them; isDefaultPrinter is forced to true there before the
     * replacement Printer is built.
     */
    private boolean isPrintReceipt = false;
    private boolean isAutomaticallyPrintReceipt = false;
    private boolean isDefaultPrinter = false;
    // offline mode
    private boolean isOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrintersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        // The offline flag is read once here; it decides which today-sales screen the navigation
        // bar opens.
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        //init toolbar
        binding.mToolbarLayout.mToolbarTitle.setText(getString(R.string.title_printers));
        binding.mToolbarLayout.mToolbar.setTitle("");
        setSupportActionBar(binding.mToolbarLayout.mToolbar);
        binding.mToolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        binding.mToolbarLayout.mToolbar.setNavigationOnClickListener(view -> finish());
        // Starts empty so the adapter still gets a list when no printer string is stored;
        // getListOfPrinters replaces it when stored JSON exists.
        mPrinterList = new ArrayList<>();
        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // Makes the first bottom-navigation item non-checkable, so it is not shown as the selected
        // tab on this screen.
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);
        // Must run before the adapter below is created, because it reassigns mPrinterList rather
        // than filling the existing list.
        getListOfPrinters();
        binding.mRecyclerView.setHasFixedSize(true);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mRecyclerView.setItemAnimator(new SlideInUpAnimator());
        mPrinterListAdapter = new PrinterListAdapter(this, mPrinterList);
        binding.mRecyclerView.setAdapter(mPrinterListAdapter);
        binding.mAddPrinterFAB.setOnClickListener(this);
    }

    /**
     * Chooses between the list and the empty-state layout. No stored string, or an empty parsed
     * list, shows the empty state. A single printer is made the default. Two or more are shown
     * exactly as stored.
     */
    private void getListOfPrinters(){
        String databaseString = PrinterSharedPrefManager.getInstance(this).getPrinters();
        if(databaseString != null){
            Type type = new TypeToken<List<Printer>>() {}.getType();
            // Gson builds a new list from the stored JSON; an empty JSON array gives size 0 and
            // leads to the empty state below.
            mPrinterList = new Gson().fromJson(databaseString,type);
            if (mPrinterList.size() == 0) {
                binding.mRecyclerView.setVisibility(View.GONE);
                binding.mEmptyStateLayout.setVisibility(View.VISIBLE);
            } else if (mPrinterList.size() == 1){
                //set the default printer
                for(Printer printer:mPrinterList){
                    // With one stored printer the loop visits only that entry. It becomes the
                    // default unless it already is; an already-default printer is left as it is
                    // and nothing is written back.
                    if(!printer.isDefaultPrinter()){
                        setPrinterAsDefault(printer);
                    }
                }
                binding.mRecyclerView.setVisibility(View.VISIBLE);
                binding.mEmptyStateLayout.setVisibility(View.GONE);
            } else {
                binding.mRecyclerView.setVisibility(View.VISIBLE);
                binding.mEmptyStateLayout.setVisibility(View.GONE);
            }
        } else {
            binding.mRecyclerView.setVisibility(View.GONE);
            binding.mEmptyStateLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Swaps the given printer for an equal copy with the default flag set, then saves the whole
     * list. The copy is appended at the end, so in the single-printer case the list still holds
     * exactly one entry. Because the adapter is built after this runs, the screen already shows
     * the copy.
     */
    private void setPrinterAsDefault(Printer printer){
        mPrinterName = printer.getPrinterName();
        mPrinterModel = printer.getPrinterModel();
        mPrinterInterface = printer.getPrinterInterface();
        mPrinterUsbInterface = printer.getPrinterUSBInterface();
        mPrinterIPAddress = printer.getPrinterIPAddress();
        mPaperWidth = printer.getPrinterPaperWidth();
        isDefaultPrinter = true;
        isPrintReceipt = printer.isPrintReceipts();
        isAutomaticallyPrintReceipt = printer.isAutomaticallyPrintReceipts();
        mPrinterList.remove(printer);
        mPrinterList.add(new Printer(mPrinterName,
                mPrinterModel,
                mPrinterInterface,
                mPrinterUsbInterface,
                mPrinterIPAddress,
                mPaperWidth,
                isDefaultPrinter,
                isPrintReceipt,
                isAutomaticallyPrintReceipt));

        // Persists the updated list under the printers key, so the default choice is read back on
        // the next load.
        PrinterSharedPrefManager.getInstance(this)
                .setList(getString(R.string.key_printers),mPrinterList);
    }

    @Override
    protected void onStart() {
        super.onStart();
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
        // Only the add-printer button is handled; clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.mAddPrinterFAB:
                openCreatePrinterActivity();
                break;
            default:
                break;
        }
    }

    private void openCreatePrinterActivity() {
        startActivity(new Intent(this,CreatePrinterActivity.class));
    }

    //navigation item
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each item opens its screen and closes this one. The exception is today-sales in offline
        // mode, which leaves this activity on the back stack. Returning true marks the tapped item
        // as selected.
        switch (item.getItemId()){
            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                if(isOffline){
                    startActivity(new Intent(this,TodaySalesOfflineActivity.class));
                }else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
