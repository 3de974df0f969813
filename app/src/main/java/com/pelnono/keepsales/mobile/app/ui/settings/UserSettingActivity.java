/*
 * Lets a signed-in user view and edit company receipt settings, choose a barcode scanning device,
 * and pair, unpair and test a Bluetooth receipt printer. On creation, init reads the stored
 * session from SharedPrefManager, fills the fixed spinners, wires the listeners and then fetches
 * the company settings. The response fills the form, the currency spinner and the Yes/No
 * selections. Saving runs validateFields, which collects the form and hands it to
 * saveBusinessSettings for upload. Printer pairing goes through a location permission check, the
 * Printooth scanning screen and onActivityResult, which prints a sample receipt and reports
 * progress through the PrintingCallback methods; binding is cleared in onDestroy and each
 * asynchronous callback checks it first.
 */
package com.pelnono.keepsales.mobile.app.ui.settings;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.data.printable.Printable;
import com.mazenrashed.printooth.data.printable.RawPrintable;
import com.mazenrashed.printooth.data.printable.TextPrintable;
import com.mazenrashed.printooth.data.printer.DefaultPrinter;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.mazenrashed.printooth.utilities.PrintingCallback;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.CurrencySpinnerAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityUserSettingBinding;
import com.pelnono.keepsales.mobile.app.model.Currencies;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.UserSettingsResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for every card, toggle and button, as the bottom navigation
 * listener, and as the Printooth printing callback; all three roles share the binding and the
 * mPrinting field.
 */
public class UserSettingActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener, PrintingCallback {

    private static final String TAG = "UserSettingActivity";

    private Toolbar mToolbar;
    private AppCompatTextView mToolbarTitle;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives connectivity changes
     * while the screen is visible.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    private CustomLoader mCustomLoader;
    /**
     * Each adapter wraps the list of the same name, so a label's index in its list is its spinner
     * position, and getPosition on a label gives the position to select.
     */
    private ArrayAdapter<String> mVatAdapter, mVatBreakDownAdapter, mTinDisplayAdapter, mPrinterSizeAdapter, mBarcodeScannerAdapter;
    private List<String> mVatList, mVatBreakDownList, mTinDisplayList, mPrinterSizeList, mBarcodeScannerList;
    private CurrencySpinnerAdapter mSpinnerAdapter;
    /**
     * mCurrencyId and mCurrencySymbol follow the currency spinner selection and are read when
     * saving and when building the sample receipt; mResponseCode stays 0 until the settings
     * request answers 403, which hides the profile menu item.
     */
    private int mCompanyId, mCurrencyId, mResponseCode;
    private String mUserName, mUserPhone, mToken, mSavedPIMDeviceId, mDeviceId, mCurrencySymbol;
    /**
     * Holds the authorization header for both Retrofit calls; it is filled once in init and reused
     * unchanged for every request and retry.
     */
    private HashMap<String, String> mHeader;
    private List<Currencies> mCurrenciesList;
    /**
     * Stays null until Printooth reports a paired printer; init or initPrinting assigns it and
     * registers this activity as its callback.
     */
    Printing mPrinting = null;
    /**
     * Each card flag records whether that card is expanded, so a tap on either the card header or
     * its arrow flips the same state; isOffline decides which today-sales screen the bottom
     * navigation opens.
     */
    private boolean isCurrencyCardOpen = false, isOffline, isBarcodeCardOpen = false, isSettingCardOpen = false;
    private CountDownTimer mCountDownTimer;
    private int counter = 10000;
    private String mSynchronizationStatus = null;
    private long mTimeLeftInMillis = 10000L;

    /**
     * View binding for the layout; onDestroy sets it to null so late network and printer callbacks
     * can tell the screen is gone and return early.
     */
    private ActivityUserSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // init has to run after setContentView because it looks up the toolbar views with
        // findViewById and uses the binding's views.
        init();
    }

    /**
     * Initialize the objects and set listeners on views
     */
    private void init() {
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        mHeader = new HashMap<>();
        //get the user access token and company id
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        // The header value is the text " Bearer " followed by the stored token, under the key
        // given by R.string.key_authorization; both network calls in this screen send the same
        // map.
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        mSavedPIMDeviceId = SharedPrefManager.getInstance(this).getActivatedPIMDeviceId();
        //Get the user's full name
        mUserName = SharedPrefManager.getInstance(this).getUser().getName();
        mUserPhone = SharedPrefManager.getInstance(this).getUser().getPhone();
        //initialize the custom loader
        mCustomLoader = new CustomLoader(this);
        //initialize the views
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mToolbarTitle = (AppCompatTextView) findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.menu_user_settings));
        // The toolbar's own title is blanked so that, once the toolbar becomes the action bar,
        // only the custom title view shows text.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar back arrow goes to the dashboard and closes this screen, the same as the
        // system back button.
        mToolbar.setNavigationOnClickListener(view -> {
            navigateToHome();
        });
        mCurrenciesList = new ArrayList<>();
        // The selected index maps straight into mCurrenciesList because the currency adapter is
        // built over that same list; index 0 is the hint entry added when the settings load.
        binding.mSpinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                // These two fields are what the save request and the sample receipt use, so the
                // spinner selection is the only way they change.
                mCurrencyId = mCurrenciesList.get(index).getCurrency_id();
                mCurrencySymbol = mCurrenciesList.get(index).getCurrency_symbol();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The three Yes/No lists keep No at index 0 and Yes at index 1, which lines up with the 0
        // and 1 flags the server uses for VAT breakdown and TIN display.
        mVatList = new ArrayList<>();
        mVatList.add(getString(R.string.text_no));
        mVatList.add(getString(R.string.text_yes));
        mVatBreakDownList = new ArrayList<>();
        mVatBreakDownList.add(getString(R.string.text_no));
        mVatBreakDownList.add(getString(R.string.text_yes));
        mTinDisplayList = new ArrayList<>();
        mTinDisplayList.add(getString(R.string.text_no));
        mTinDisplayList.add(getString(R.string.text_yes));
        // Index 0 is a prompt text, so a printer size only gets selected when the server's current
        // size exactly matches one of the four size labels.
        mPrinterSizeList = new ArrayList<>();
        mPrinterSizeList.add("Select the receipt size of your printer");
        mPrinterSizeList.add("10.2mm");
        mPrinterSizeList.add("40mm");
        mPrinterSizeList.add("58mm");
        mPrinterSizeList.add("80mm");
        mBarcodeScannerList = new ArrayList<>();
        mBarcodeScannerList.add(getString(R.string.device_camera));
        mBarcodeScannerList.add(getString(R.string.barcode_scanner));
        //Set the barcode scanning device
        mBarcodeScannerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, mBarcodeScannerList);
        mBarcodeScannerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.mSpinnerBarcodeDevice.setAdapter(mBarcodeScannerAdapter);
        // The saved device name is compared with each label; on a match its position is selected,
        // otherwise the spinner keeps its default first item, the device camera entry.
        for (String deviceName : mBarcodeScannerList) {
            //Select the locally saved scanning device
            if (SharedPrefManager.getInstance(this).getBarcodeScanningDevice().equals(deviceName)) {
                int mCurrentDeviceCountryPosition = mBarcodeScannerAdapter.getPosition(deviceName);
                binding.mSpinnerBarcodeDevice.setSelection(mCurrentDeviceCountryPosition);
            }
        }
        mPrinterSizeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, mPrinterSizeList);
        mPrinterSizeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.mSpinnerPrinterSize.setAdapter(mPrinterSizeAdapter);
        mVatAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, mVatList);
        mVatAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.mSpinnerVAT.setAdapter(mVatAdapter);
        mVatBreakDownAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, mVatBreakDownList);
        mVatBreakDownAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.mSpinnerVATBreakDown.setAdapter(mVatBreakDownAdapter);
        mTinDisplayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, mTinDisplayList);
        mTinDisplayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.mSpinnerTinNumberDisplay.setAdapter(mTinDisplayAdapter);
        // Attaches the TIN display listener now, before the settings request fills the spinner, so
        // selections made later by the response also pass through it.
        getSelectedTinOption();
        //Set Click listeners on views
        binding.mSaveButton.setOnClickListener(this);
        binding.mSaveChangesFAB.setOnClickListener(this);
        binding.mSetupPrinterButton.setOnClickListener(this);
        binding.mCurrencyToggleCard.setOnClickListener(this);
        binding.mToggleBtnCurrency.setOnClickListener(this);
        binding.mAdvanceSettingToggleCard.setOnClickListener(this);
        binding.mToggleBtnSettings.setOnClickListener(this);
        binding.mPrinterToggleCard.setOnClickListener(this);
        binding.mToggleBtnPrinter.setOnClickListener(this);
        binding.mBarcodeToggleCard.setOnClickListener(this);
        binding.mToggleBtnBarcode.setOnClickListener(this);
        binding.saveBarcodeDevice.setOnClickListener(this);
        //Set bottom navigation listener
        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // The first bottom menu item is made non-checkable so it does not show as the current
        // destination on this screen.
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);
        // Falls back to a fixed identifier when the secure Android ID lookup returns null.
        mDeviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID) != null ? Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID) : "0f28ca0a50e265d6";
        // Picks up a printer paired in an earlier session so the test print and the disconnect
        // label work without scanning again.
        if (Printooth.INSTANCE.hasPairedPrinter())
            mPrinting = Printooth.INSTANCE.printer();

        // initPrint needs the mPrinting value set just above, changePairAndUnpair sets the printer
        // button label from the pairing state, and only after that does the settings request
        // start.
        initPrint();
        changePairAndUnpair();
        loadUserSettings();
    }

    private void loadUserSettings() {
        getCurrentUserSettings();
    }

    /**
     * Registers the callback only when a printer already exists; with no pairing yet, initPrinting
     * does this after a successful scan.
     */
    private void initPrint() {
        if (mPrinting != null)
            mPrinting.setPrintingCallback(this);
    }

    /**
     * Stores the TIN locally whenever the display option is Yes and the TIN box is not empty;
     * choosing No leaves any previously stored TIN untouched. The settings response repeats this
     * same rule on the TIN it has just filled in.
     */
    private void getSelectedTinOption() {
        binding.mSpinnerTinNumberDisplay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                String mTinNumber = binding.mEditTextTinNumber.getText().toString().trim();
                if (binding.mSpinnerTinNumberDisplay.getSelectedItem().toString().equals(getString(R.string.text_yes))) {
                    if (!TextUtils.isEmpty(mTinNumber)) {
                        SharedPrefManager.getInstance(UserSettingActivity.this).saveUserTin(mTinNumber);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for the platform connectivity broadcast; registration lasts only from start to
        // stop, matching the unregister call in onStop.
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
        // Card headers and their arrow buttons share a case so either one toggles the same card;
        // the arrow icon points up while the card is open and down while it is hidden.
        switch (view.getId()) {
            case R.id.mCurrencyToggleCard:
            case R.id.mToggleBtnCurrency:
                if (isCurrencyCardOpen) {
                    binding.mCurrencyCard.setVisibility(View.GONE);
                    binding.mToggleBtnCurrency.setImageResource(R.drawable.ic_arrow_down_primary);
                    isCurrencyCardOpen = false;
                } else {
                    binding.mCurrencyCard.setVisibility(View.VISIBLE);
                    binding.mToggleBtnCurrency.setImageResource(R.drawable.ic_arrow_up_primary);
                    isCurrencyCardOpen = true;
                }
                break;
            case R.id.mAdvanceSettingToggleCard:
            case R.id.mToggleBtnSettings:
                if (isSettingCardOpen) {
                    binding.mCliqRunCard.setVisibility(View.GONE);
                    binding.mToggleBtnSettings.setImageResource(R.drawable.ic_arrow_down_primary);
                    isSettingCardOpen = false;
                } else {
                    binding.mCliqRunCard.setVisibility(View.VISIBLE);
                    binding.mToggleBtnSettings.setImageResource(R.drawable.ic_arrow_up_primary);
                    isSettingCardOpen = true;
                }
                break;
            // The printer card does not expand like the others; it opens a separate printers
            // screen.
            case R.id.mPrinterToggleCard:
            case R.id.mToggleBtnPrinter:
                Intent intent = new Intent(UserSettingActivity.this, PrintersActivity.class);
                startActivity(intent);
                break;
            case R.id.mBarcodeToggleCard:
            case R.id.mToggleBtnBarcode:
                if (isBarcodeCardOpen) {
                    binding.mBarcodeCard.setVisibility(View.GONE);
                    binding.mToggleBtnBarcode.setImageResource(R.drawable.ic_arrow_down_primary);
                    isBarcodeCardOpen = false;
                } else {
                    binding.mBarcodeCard.setVisibility(View.VISIBLE);
                    binding.mToggleBtnBarcode.setImageResource(R.drawable.ic_arrow_up_primary);
                    isBarcodeCardOpen = true;
                }
                break;
            // Both the save button and the floating save button go through validation first, so
            // nothing is sent until every required field is filled.
            case R.id.mSaveButton:
            case R.id.mSaveChangesFAB:
                validateFields();
                break;
            // The setup button toggles pairing, unpairing a paired printer or starting a scan,
            // after the location permission check.
            case R.id.mSetupPrinterButton:
                requestLocationPermission();
                break;
            // The barcode device is saved only on this device, with no network call, and confirmed
            // with a short snackbar.
            case R.id.saveBarcodeDevice:
                SharedPrefManager.getInstance(UserSettingActivity.this).saveBarcodeScanningDevice(binding.mSpinnerBarcodeDevice.getSelectedItem().toString());
                Snackbar.make(binding.mParentLayout, getString(R.string.msg_barcode_settings_saved), Snackbar.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Request location permission
     */
    private void requestLocationPermission() {
        // On API 29 and above the request is made only when fine, coarse and background location
        // are all ungranted; if any one is granted, the flow continues to pairing. Below API 29
        // there is no runtime check here. Request code 100 ties this request to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 29){
            if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED){
                // When the system says a rationale should be shown for coarse location, the dialog
                // explains first and asks from its accept button instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.ACCESS_COARSE_LOCATION))
                    showPermissionRationale();
                else
                    ActivityCompat.requestPermissions(this, new String[]{permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.ACCESS_BACKGROUND_LOCATION}, 100);
            }
            else
                getCurrentPairedPrinter();
        }
        else
            getCurrentPairedPrinter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, decides: granted continues to pairing, while a
        // denial or an empty result array closes this screen.
        if (requestCode == 100){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                getCurrentPairedPrinter();
            }
            else finish();
        }
    }

    /**
     * Accept repeats the same three-permission request on API 29 and above and goes straight to
     * pairing below that; Reject only dismisses the dialog.
     */
    private void showPermissionRationale(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_location_perm));
        builder.setMessage(getString(R.string.msg_location_perm));
        builder.setPositiveButton(R.string.text_accept, (dialog, i) -> {
            if (Build.VERSION.SDK_INT >= 29)
                ActivityCompat.requestPermissions(this, new String[]{permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.ACCESS_BACKGROUND_LOCATION}, 100);
            else
                getCurrentPairedPrinter();
        }).setNegativeButton(R.string.text_reject, (dialog, i) -> dialog.dismiss()).show();
    }

    /**
     * Works as a toggle: with a paired printer it removes the pairing, otherwise it opens the
     * Printooth scanning screen with request code 115. The label refresh right after covers the
     * unpair case; after a scan, onActivityResult refreshes it again.
     */
    private void getCurrentPairedPrinter() {
        if (Printooth.INSTANCE.hasPairedPrinter())
            Printooth.INSTANCE.removeCurrentPrinter();
        else {
            Intent intent = new Intent(UserSettingActivity.this, ScanningActivity.class);
            startActivityForResult(intent, 115);
        }
        changePairAndUnpair();
    }

    /**
     * This makes it possible to have a toggle printer button
     */
    private void changePairAndUnpair() {
        // Shows "DISCONNECT" plus the paired printer's name while paired, so the same button reads
        // as an unpair action; otherwise it shows the setup text.
        if (Printooth.INSTANCE.hasPairedPrinter())
            binding.mSetupPrinterButton.setText("DISCONNECT " + Printooth.INSTANCE.getPairedPrinter().getName());
        else
            binding.mSetupPrinterButton.setText(getString(R.string.title_setup_bluetooth_printer));
    }

    /**
     * Call this to print something. Checks if printer is already paired. Else goes to ScanningActivity for pairing
     */
    private void printSomePrintables() {
        // Uses the same request code 115 when nothing is paired, so a successful scan also ends in
        // the test print through onActivityResult.
        if (!Printooth.INSTANCE.hasPairedPrinter()) {
            Intent intent = new Intent(UserSettingActivity.this, ScanningActivity.class);
            startActivityForResult(intent, 115);
        } else {
            printTestReceipt();
        }
    }

    /**
     * Call this to print a plain text receipt
     */
    private void printTestReceipt() {
        // Does nothing while mPrinting is null, so after a new pairing the printer must be loaded
        // into it first.
        if (mPrinting != null)
            mPrinting.print(getPrintableText());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful return from the scanning screen. initPrinting has to come
        // first so the new pairing is loaded into mPrinting before the sample receipt is sent;
        // then the button label switches to the disconnect form.
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            initPrinting();
            printTestReceipt();
            changePairAndUnpair();
        }
    }

    /**
     * Unlike initPrint, this first refreshes mPrinting from Printooth, which matters right after a
     * new pairing when the field is still null.
     */
    private void initPrinting() {
        if (Printooth.INSTANCE.hasPairedPrinter())
            mPrinting = Printooth.INSTANCE.printer();
        if (mPrinting != null)
            mPrinting.setPrintingCallback(this);
    }

    /**
     * Create the printables of a sample receipt
     *
     * @return the list of printables
     */
    private ArrayList<Printable> getPrintableText() {
        // Builds a fixed sample receipt from two made-up sale lines, shown in the current currency
        // symbol. Each Transaction carries amounts both with the symbol for display and without it
        // for arithmetic, and only the plain ones are parsed.
        ArrayList<Printable> printables = new ArrayList<>();
        Transaction transaction = new Transaction();
        transaction.setName_of_product_purchased("BLADE STIK");
        transaction.setQuantity_purchased("1");
        transaction.setSelling_price_at_time_of_purchase(mCurrencySymbol + "100.0");
        transaction.setSelling_price_at_time_of_purchase_without_currency("100.0");
        transaction.setTotal_amount(mCurrencySymbol + "100.0");
        transaction.setTotal_amount_without_currency("100.0");
        transaction.setAmount_received(mCurrencySymbol + "100.0");
        transaction.setAmount_received_without_currency("100.0");

        Transaction transaction1 = new Transaction();
        transaction1.setName_of_product_purchased("CHOCO MILO");
        transaction1.setQuantity_purchased("1");
        transaction1.setSelling_price_at_time_of_purchase(mCurrencySymbol + "50.0");
        transaction1.setSelling_price_at_time_of_purchase_without_currency("50.0");
        transaction1.setTotal_amount(mCurrencySymbol + "50.0");
        transaction1.setTotal_amount_without_currency("50.0");
        transaction1.setAmount_received(mCurrencySymbol + "50.0");
        transaction1.setAmount_received_without_currency("50.0");

        // A raw byte command is sent to the printer before any text.
        printables.add(new RawPrintable.Builder(new byte[]{27, 100, 4}).build());

        // The shop banner is framed by two bold asterisk lines, with the name itself centred at
        // normal font size.
        printables.add(new TextPrintable.Builder()
                .setText("*******************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText(" TEST ENTERPRISE ")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("*******************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("Location: East Legon")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("Contact us: +23324XXXXXXX")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("TIN: 56347859")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("Receipt No: KEGUGI34378")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        // The date line is built when the receipt is built, so each test print shows the moment it
        // was made.
        printables.add(new TextPrintable.Builder()
                .setText("Date: " + getCurrentTimeStamp())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        // Item line: quantity, " x ", product name, padding spaces and the symbol-prefixed price,
        // so the first item reads "1 x BLADE STIK" followed by its price.
        printables.add(new TextPrintable.Builder()
                .setText(transaction.getQuantity_purchased() + " x " + transaction.getName_of_product_purchased() + "         " + transaction.getSelling_price_at_time_of_purchase())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        // The subtotal uses the plain-number fields: 1 × 100.0 gives 100.0, printed after the
        // symbol. This line uses the PC437 code page, while most other lines use PC1252.
        printables.add(new TextPrintable.Builder()
                .setText("Subtotal               " + mCurrencySymbol + (Double.parseDouble(transaction.getQuantity_purchased()) * Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency())))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC437())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText(transaction1.getQuantity_purchased() + " x " + transaction1.getName_of_product_purchased() + "         " + transaction1.getSelling_price_at_time_of_purchase())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        // Same subtotal rule for the second item: 1 × 50.0 gives 50.0.
        printables.add(new TextPrintable.Builder()
                .setText("Subtotal               " + mCurrencySymbol + (Double.parseDouble(transaction1.getQuantity_purchased()) * Double.parseDouble(transaction1.getSelling_price_at_time_of_purchase_without_currency())))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC437())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        // Totals also come from the plain-number fields: 100.0 + 0.0 + 50.0 gives 150.0, and the
        // amount received adds up the same way to 150.0.
        double totalAmount = Double.parseDouble(transaction.getTotal_amount_without_currency()) + 0.0 + Double.parseDouble(transaction1.getTotal_amount_without_currency());

        double totalAmountAmountReceived = Double.parseDouble(transaction.getAmount_received_without_currency()) + 0.0 + Double.parseDouble(transaction1.getAmount_received_without_currency());
        // The overall total is printed bold and the amount paid underlined, each prefixed with the
        // current currency symbol.
        printables.add(new TextPrintable.Builder()
                .setText("Overall Total          " + mCurrencySymbol + totalAmount)
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("Amount Paid            " + mCurrencySymbol + totalAmountAmountReceived)
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setUnderlined(DefaultPrinter.Companion.getUNDERLINED_MODE_ON())
                .setNewLinesAfter(1)
                .build());
        // The balance is total minus amount received, 150.0 − 150.0 = 0.0 for this sample,
        // followed by two new lines before the thank-you text.
        printables.add(new TextPrintable.Builder()
                .setText("Balance                  " + mCurrencySymbol + (totalAmount - totalAmountAmountReceived + 0.0))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(2)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText(getString(R.string.msg_thank_you))
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        // The closing rule is followed by three new lines instead of one.
        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(3)
                .build());

        return printables;
    }

    /**
     * Get the current time stamp
     *
     * @return String
     */
    private String getCurrentTimeStamp() {
        // The pattern gives a two-digit day, month and year, then the hour without a leading zero,
        // the minutes and an AM/PM marker, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy h:mm a");
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        MenuItem item = menu.findItem(R.id.nav_setting);
        // The profile item is shown only while mResponseCode is 0; after the settings request
        // answers 403, invalidateOptionsMenu reruns this method and hides it.
        item.setVisible(mResponseCode != 403 && mResponseCode == 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens the profile screen on top of this one; the item is still passed on to the
        // superclass.
        if (item.getItemId() == R.id.nav_setting) {
            startActivity(new Intent(UserSettingActivity.this, ProfileSettingActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each destination starts its screen and finishes this one, except the offline today-sales
        // screen, which leaves this screen on the back stack. Returning true marks the tap as
        // handled.
        switch (menuItem.getItemId()) {
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                if (isOffline) {
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }
                break;
        }
        return true;
    }

    /**
     * Get the current user settings
     */
    private void getCurrentUserSettings() {
        // The loader stays up until the response or failure arrives; both paths hide it unless the
        // screen was already destroyed.
        mCustomLoader.showDialog(getString(R.string.title_loading_settings));
        RetrofitClient.getInstance().getApi().getCurrentCompanyUserSettings(mHeader, mCompanyId).enqueue(new Callback<UserSettingsResponse>() {
            @Override
            public void onResponse(Call<UserSettingsResponse> call, Response<UserSettingsResponse> response) {
                // The activity may have been destroyed before the response arrived; in that case
                // no view or field is touched.
                if (binding == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    mCurrenciesList.clear();
                    // A hint entry built from 0 and the hint text goes at index 0, ahead of the
                    // server's currencies, so each spinner position is one more than the
                    // currency's position in the server list.
                    Currencies currency = new Currencies(0, getString(R.string.hint_select_currency));
                    mCurrenciesList.add(currency);
                    mCurrenciesList.addAll(response.body().getList_of_currencies());
                    mSpinnerAdapter = new CurrencySpinnerAdapter(UserSettingActivity.this, R.layout.spinner_item, mCurrenciesList);
                    mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    binding.mSpinnerCurrency.setAdapter(mSpinnerAdapter);

                    // The entry whose id equals the server's current currency id is selected and
                    // its symbol stored locally; the spinner listener then supplies mCurrencyId
                    // and mCurrencySymbol for saving and printing.
                    for (Currencies mainCurrency : mCurrenciesList) {
                        if (response.body().getCurrent_currency_id() == mainCurrency.getCurrency_id()) {
                            int mCurrencyPosition = mSpinnerAdapter.getPosition(mainCurrency);
                            binding.mSpinnerCurrency.setSelection(mCurrencyPosition);
                            SharedPrefManager.getInstance(UserSettingActivity.this).saveUserCompanyCurrency(mainCurrency.getCurrency_symbol());
                        }
                    }

                    // Any text setting the server sends as null is replaced with the
                    // R.string.text_null text, so every form field receives a string.
                    String mTagLine = response.body().getCurrent_company_settings().getBusiness_tagline() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getBusiness_tagline();
                    String thankYouMsg = response.body().getCurrent_company_settings().getReceipt_thankyou_message() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getReceipt_thankyou_message();
                    String businessWeb = response.body().getCurrent_company_settings().getBusiness_website() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getBusiness_website();
                    String option1 = response.body().getCurrent_company_settings().getTerms_and_conditions_option1() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getTerms_and_conditions_option1();
                    String option2 = response.body().getCurrent_company_settings().getTerms_and_conditions_option2() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getTerms_and_conditions_option2();
                    String option3 = response.body().getCurrent_company_settings().getTerms_and_conditions_option3() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getTerms_and_conditions_option3();
                    String tinNumber = response.body().getCurrent_company_settings().getTin_number() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getTin_number();
                    String vatValue = response.body().getCurrent_company_settings().getVat_percentage_value() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getVat_percentage_value();

                    // Name and phone come from the stored user, not from this response.
                    binding.mTVUsername.setText(mUserName);
                    binding.mTVPhone.setText(mUserPhone);
                    binding.mEditTextTagLine.setText(mTagLine);
                    binding.mEditTextThankYouMsg.setText(thankYouMsg);
                    binding.mEditTextBusinessWebsite.setText(businessWeb);
                    binding.mEditTextOption1.setText(option1);
                    binding.mEditTextOption2.setText(option2);
                    binding.mEditTextOption3.setText(option3);
                    binding.editTextVATValue.setText(vatValue);
                    //Set the tinNumber
                    binding.mEditTextTinNumber.setText(tinNumber);
                    // Glide loads the logo with the application context, so the request follows
                    // the app's lifecycle rather than this activity's; with no logo the avatar
                    // drawable is shown instead.
                    if (response.body().getCurrent_company_settings().getBusiness_logo() != null) {
                        Glide.with(UserSettingActivity.this.getApplicationContext()).load(response.body().getCurrent_company_settings().getBusiness_logo()).placeholder(R.drawable.placeholder_bg).into(binding.mProfileImage);
                    } else {
                        Glide.with(UserSettingActivity.this.getApplicationContext()).load(R.drawable.avatar_placeholder).placeholder(R.drawable.placeholder_bg).into(binding.mProfileImage);
                    }
                    // The server's show_vat text has its first character upper-cased to match the
                    // spinner labels, so "yes" becomes "Yes" and "no" becomes "No".
                    String getVat = String.valueOf(response.body().getShow_vat().charAt(0)).toUpperCase() + response.body().getShow_vat().substring(1);
                    //Set the default value for show vat
                    for (String vatDefaultValue : mVatList) {
                        if (getVat.equals(vatDefaultValue)) {
                            int mDefaultVatPosition = mVatAdapter.getPosition(vatDefaultValue);
                            binding.mSpinnerVAT.setSelection(mDefaultVatPosition);
                        }
                    }
                    // The printer size is selected only on an exact label match such as "58mm";
                    // otherwise the prompt at index 0 stays selected.
                    for (String printerSize : mPrinterSizeList) {
                        if (response.body().getCurrent_printer_size().equals(printerSize)) {
                            int mPrinterPosition = mPrinterSizeAdapter.getPosition(printerSize);
                            binding.mSpinnerPrinterSize.setSelection(mPrinterPosition);
                        }
                    }
                    String vatBreakDownValue = null;
                    //Set the default value for show vat breakdown
                    switch (response.body().getCurrent_company_settings().getShow_vat_breakdown()) {
                        case 0:
                            vatBreakDownValue = getString(R.string.text_no);
                            break;
                        case 1:
                            vatBreakDownValue = getString(R.string.text_yes);
                            break;
                    }
                    for (String vatBreakDownSettings : mVatBreakDownList) {
                        if (vatBreakDownValue.equals(vatBreakDownSettings)) {
                            int mDefaultVatPosition = mVatBreakDownAdapter.getPosition(vatBreakDownSettings);
                            binding.mSpinnerVATBreakDown.setSelection(mDefaultVatPosition);
                        }
                    }
                    String displayTin = null;
                    // Same 0 to No and 1 to Yes mapping for whether the TIN is shown on receipts.
                    switch (response.body().getCurrent_company_settings().getDisplay_tin_number()) {
                        case 0:
                            displayTin = getString(R.string.text_no);
                            break;
                        case 1:
                            displayTin = getString(R.string.text_yes);
                            break;
                    }
                    for (String defaultTinDisplaySettings : mTinDisplayList) {
                        if (displayTin.equals(defaultTinDisplaySettings)) {
                            int mDefaultTinDisplayPosition = mTinDisplayAdapter.getPosition(defaultTinDisplaySettings);
                            binding.mSpinnerTinNumberDisplay.setSelection(mDefaultTinDisplayPosition);
                        }
                    }
                    // Repeats the TIN storage rule from getSelectedTinOption with the TIN just
                    // loaded from the server, for the case where the display option is already
                    // Yes.
                    String mCurrentTinNumber = binding.mEditTextTinNumber.getText().toString().trim();
                    if (binding.mSpinnerTinNumberDisplay.getSelectedItem().toString().equals(getString(R.string.text_yes))) {
                        if (!TextUtils.isEmpty(mCurrentTinNumber)) {
                            SharedPrefManager.getInstance(UserSettingActivity.this).saveUserTin(mCurrentTinNumber);
                        }
                    }
                } else if (response.code() == 403) {
                    // A 403 leaves the screen read-only: the code is kept so the menu item hides,
                    // name and phone are still shown, and the currency and advanced-setting
                    // toggles and the floating save button are disabled.
                    mResponseCode = response.code();
                    mCustomLoader.hideDialog();
                    invalidateOptionsMenu();
                    binding.mTVUsername.setText(mUserName);
                    binding.mTVPhone.setText(mUserPhone);
                    binding.mCurrencyToggleCard.setEnabled(false);
                    binding.mToggleBtnCurrency.setEnabled(false);
                    binding.mAdvanceSettingToggleCard.setEnabled(false);
                    binding.mToggleBtnSettings.setEnabled(false);
                    binding.mSaveChangesFAB.setEnabled(false);
                }
                // Reached for every response code, so a response matching neither branch above
                // also closes the loader.
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<UserSettingsResponse> call, Throwable t) {
                if (binding == null) return;
                mCustomLoader.hideDialog();
                // The error text stays until dismissed; Retry reruns the whole request, which
                // shows the loader again.
                Snackbar.make(binding.mParentLayout, t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_retry), view -> {
                    getCurrentUserSettings();
                }).show();
            }
        });
    }

    /**
     * Validate the user input data
     */
    private void validateFields() {
        // Reads every form value before checking any. The VAT display label is lowercased for the
        // server, so "Yes" is sent as "yes", the reverse of the capitalising done on load.
        String printerTextSize = binding.mSpinnerPrinterSize.getSelectedItem().toString().trim();
        String tagLine = binding.mEditTextTagLine.getText().toString().trim();
        String thankYouMsg = binding.mEditTextThankYouMsg.getText().toString().trim();
        String businessWeb = binding.mEditTextBusinessWebsite.getText().toString().trim();
        String conditionOption1 = binding.mEditTextOption1.getText().toString().trim();
        String conditionOption2 = binding.mEditTextOption2.getText().toString().trim();
        String conditionOption3 = binding.mEditTextOption3.getText().toString().trim();
        String vatValue = binding.editTextVATValue.getText().toString().trim();
        String showVAT = binding.mSpinnerVAT.getSelectedItem().toString().trim().toLowerCase();
        String showVATBreakdown = binding.mSpinnerVATBreakDown.getSelectedItem().toString().trim();
        String displayTinNumber = binding.mSpinnerTinNumberDisplay.getSelectedItem().toString().trim();
        String tinNumber = binding.mEditTextTinNumber.getText().toString().trim();
        // Checks run in form order and stop at the first empty field, which is shaken, marked with
        // an error and focused, so only one error shows per tap.
        if (TextUtils.isEmpty(tagLine)) {
            YoYo.with(Techniques.Shake).playOn(binding.mEditTextTagLine);
            binding.mEditTextTagLine.setError(getString(R.string.error_empty_field));
            binding.mEditTextTagLine.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(thankYouMsg)) {
            YoYo.with(Techniques.Shake).playOn(binding.mEditTextThankYouMsg);
            binding.mEditTextThankYouMsg.setError(getString(R.string.error_empty_field));
            binding.mEditTextThankYouMsg.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(businessWeb)) {
            YoYo.with(Techniques.Shake).playOn(binding.mEditTextBusinessWebsite);
            binding.mEditTextBusinessWebsite.setError(getString(R.string.error_empty_field));
            binding.mEditTextBusinessWebsite.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(conditionOption1)) {
            YoYo.with(Techniques.Shake).playOn(binding.mEditTextOption1);
            binding.mEditTextOption1.setError(getString(R.string.error_terms_conditions_1));
            binding.mEditTextOption1.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(conditionOption2)) {
            YoYo.with(Techniques.Shake).playOn(binding.mEditTextOption2);
            binding.mEditTextOption2.setError(getString(R.string.error_terms_conditions_2));
            binding.mEditTextOption2.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(conditionOption3)) {
            YoYo.with(Techniques.Shake).playOn(binding.mEditTextOption3);
            binding.mEditTextOption3.setError(getString(R.string.error_terms_conditions_3));
            binding.mEditTextOption3.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(tinNumber)) {
            YoYo.with(Techniques.Shake).playOn(binding.mEditTextTinNumber);
            binding.mEditTextTinNumber.setError(getString(R.string.error_tin_number));
            binding.mEditTextTinNumber.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(vatValue)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextVATValue);
            binding.editTextVATValue.setError(getString(R.string.error_vat_value));
            binding.editTextVATValue.requestFocus();
            return;
        }
        // Maps the Yes/No label to the 1/0 flag the server uses; any other label keeps the default
        // 0.
        int showVATBreakdownValue = 0;
        switch (showVATBreakdown) {
            case "No":
                showVATBreakdownValue = 0;
                break;
            case "Yes":
                showVATBreakdownValue = 1;
                break;
        }
        // Same label-to-flag mapping for TIN display, with 0 as the default.
        int displayTinNumberValue = 0;
        switch (displayTinNumber) {
            case "No":
                displayTinNumberValue = 0;
                break;
            case "Yes":
                displayTinNumberValue = 1;
                break;
        }
        // The currency id and symbol are the field values set by the currency spinner listener,
        // not values read from the form here.
        saveBusinessSettings(tagLine, thankYouMsg, businessWeb, conditionOption1, conditionOption2, conditionOption3, printerTextSize, showVAT, vatValue, showVATBreakdownValue, displayTinNumberValue, tinNumber, mCurrencyId, mCurrencySymbol);
    }

    /**
     * Save the user's company settings
     */
    private void saveBusinessSettings(String mTagLine, String thankYouMsg, String businessWeb, String option1, String option2, String option3, String printerTextSize, String showVAT, String vatValue, int showVATBreakdownValue, int displayTinNumberValue, String tinNumber, int mCurrencyId, String mCurrencySymbol) {
        // The mCurrencyId and mCurrencySymbol parameters hide the fields of the same name, so the
        // request and any retry use the values captured when validation passed.
        mCustomLoader.showDialog(getString(R.string.msg_saving_changes));
        RetrofitClient.getInstance().getApi().saveBusinessSettings(mHeader, mCompanyId, mTagLine, thankYouMsg, businessWeb, option1, option2, option3, printerTextSize, showVAT, vatValue, showVATBreakdownValue, displayTinNumberValue, tinNumber, mCurrencyId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // A response arriving after destruction is ignored, loader included.
                if (binding == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // Shows the server's message; only on success is the currency symbol also
                    // stored locally for other screens.
                    Snackbar.make(binding.mParentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    //Save the current company currency
                    SharedPrefManager.getInstance(UserSettingActivity.this).saveUserCompanyCurrency(mCurrencySymbol);
                } else if (response.code() == 403) {
                    // A 403 opens the shared forbidden-access dialog instead of a message; the
                    // loader is still hidden below.
                    new ForbiddenAccessDialog(UserSettingActivity.this).showDialog();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (binding == null) return;
                mCustomLoader.hideDialog();
                // Retry resends the identical values captured for this call, not what the form
                // holds now.
                Snackbar.make(binding.mParentLayout, t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_retry), view -> {
                    saveBusinessSettings(mTagLine, thankYouMsg, businessWeb, option1, option2, option3, printerTextSize, showVAT, vatValue, showVATBreakdownValue, displayTinNumberValue, tinNumber, mCurrencyId, mCurrencySymbol);
                }).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the printer callback so the Printooth printer no longer holds this activity as
        // its listener; binding is set to null last for the callback checks.
        if (mPrinting != null)
            mPrinting.setPrintingCallback(null);
        binding = null;
    }

    /**
     * Navigate to the app's dashboard
     */
    private void navigateToHome() {
        // Both the toolbar arrow and the back button come here, so backing out opens the dashboard
        // rather than returning to whatever screen came before.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        navigateToHome();
    }

    @Override
    public void connectingWithPrinter() {
        // Printer callbacks can arrive after destruction, so each one returns early when binding
        // is gone before showing its snackbar.
        if (binding == null) return;
        Snackbar.make(binding.mParentLayout, R.string.msg_connecting_to_printer, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void connectionFailed(@NonNull String s) {
        if (binding == null) return;
        // Failure, error and message texts from Printooth are shown with distinct prefixes so they
        // can be told apart.
        Snackbar.make(binding.mParentLayout, "Failed: " + s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(@NonNull String s) {
        if (binding == null) return;
        Snackbar.make(binding.mParentLayout, "Error: " + s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMessage(@NonNull String s) {
        if (binding == null) return;
        Snackbar.make(binding.mParentLayout, "Message: " + s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void printingOrderSentSuccessfully() {
        if (binding == null) return;
        // Confirms that the sample receipt was handed to the printer.
        Snackbar.make(binding.mParentLayout, R.string.msg_printing_test_page, Snackbar.LENGTH_LONG).show();
    }
}
