/*
 * Lets the user add, edit or remove a receipt-printer entry and test-print to it, over Bluetooth
 * through Printooth, through the Sunmi inner printer service, to a USB ESC/POS printer, or through
 * a vendor printer SDK. onCreate fills the model, paper-width and interface spinners, and their
 * listeners show or hide the matching form sections and set the USB paper geometry. onStart reads
 * intent extras to enter edit mode and binds the Sunmi service. A USB test print takes two steps:
 * the click sets isUSBTestPrint and asks for USB permission, and usbReceiver prints only when the
 * grant arrives and that flag is still set. Saving reads the stored JSON printer list, keeps at
 * most one default among the entries this screen writes, saves the list back, and reopens the
 * printers list screen.
 */
package com.pelnono.keepsales.mobile.app.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.data.printable.Printable;
import com.mazenrashed.printooth.data.printable.RawPrintable;
import com.mazenrashed.printooth.data.printable.TextPrintable;
import com.mazenrashed.printooth.data.printer.DefaultPrinter;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.mazenrashed.printooth.utilities.PrintingCallback;
import com.printer.sdk.PrinterInstance;
import com.printer.sdk.exception.PrinterPortNullException;
import com.printer.sdk.exception.WriteException;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.databinding.ActivityCreatePrinterBinding;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.DeviceReceiver;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallbcak;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CreatePrinterActivity extends AppCompatActivity implements View.OnClickListener, PrintingCallback {
    /**
     * Log tag for the USB settings that are logged on each test-print click.
     */
    private static final String TAG = "CreatePrinterActivity";
    private ActivityCreatePrinterBinding bi;
    private int mCompanyId;
    private String mCurrencySymbol, mUserName, mUserPhone;
    private String mToken;

    /**
     * Authorization header map built in init from the stored user token; nothing else in this
     * class reads it.
     */
    private HashMap<String, String> mHeader;
    private List<Printer> mPrinterList;
    /**
     * Connectivity broadcast receiver, registered in onStart and unregistered in onStop, so it
     * only listens while the activity is visible.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    /**
     * Printooth printing handle; it stays null until a Bluetooth printer is paired, and every use
     * of it checks for null first.
     */
    Printing printing = null;
    /**
     * Result of bindService for the Sunmi printer; onDisconnected resets it to false.
     */
    private boolean mBinderServiceResult;
    /**
     * Set by the Sunmi callback once the service connects and cleared on disconnect; while it is
     * null, printSunmiTestPage does nothing.
     */
    private SunmiPrinterService mSunmiPrinterService = null;
    /**
     * Printer passed in the launching intent for editing; savePrinterChanges and removePrinter
     * match stored entries against its name.
     */
    private Printer mPrinter = null;
    private int mCurrencyId;
    /**
     * Backing lists for the three spinners; the spinners compare their selected text against these
     * same resource strings.
     */
    private List<String> mPrinterPaperWidthList, mPrinterModelList, mPrinterInterfaceList;
    private ArrayAdapter<String> mPrinterPaperWidthAdapter, mPrinterModelAdapter, mPrinterInterfaceAdapter;
    /**
     * Adapter over usbList, rebuilt each time setUSB runs.
     */
    private ArrayAdapter<String> mConnectedUSBPrinterAdapter;
    /**
     * Chooses whether the save button or menu item updates an existing entry or adds a new one; it
     * is set from the intent extras.
     */
    private boolean isEdit = false;
    /**
     * Mirrors the print-receipt switch; a new Printer is built from it when saving.
     */
    private boolean isPrintReceipt = false;
    private boolean isAutomaticallyPrintReceipt = false;
    private boolean isDefaultPrinter = false;

    /**
     * Gate for usbReceiver: a USB permission grant only triggers a test print while this is true,
     * so a grant that comes from the connect button does not print.
     */
    private boolean isUSBTestPrint = false;

    /**
     * Set by getConnectedUSBPrinter to the first connected USB printer found, or null; the connect
     * and test-print buttons both depend on it.
     */
    UsbConnection usbConnection = null;
    UsbManager usbManager = null;
    private DeviceReceiver myDevice;
    /**
     * Entries for the connected-USB spinner; setUSB only ever appends to it, so each call adds one
     * more row.
     */
    private List<String> usbList;

    private AlertDialog.Builder builder = null;

    // Values to print to USB printer
    private int printerDPI = 203;
    /**
     * The starting values match the 80mm branch of setUpUSBPrinterWidth: 72mm printable width and
     * 42 characters per line at 203 dpi.
     */
    private float printerWidthMM = 72f;
    private int printerNbrCharactersPerLine = 42;

    /**
     * Binding is inflated before init and setListener, because both reach views through bi.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = ActivityCreatePrinterBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());
        init();
        setListener();
    }

    /**
     * Sets up the toolbar, reads the user and company values, fills the spinners and switches, and
     * then picks up any Printooth printer that is already paired.
     */
    private void init() {
        bi.toolbarLayout.mToolbarTitle.setText(getString(R.string.title_create_printers));

        bi.toolbarLayout.mToolbar.setTitle("");
        setSupportActionBar(bi.toolbarLayout.mToolbar);
        bi.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        bi.toolbarLayout.mToolbar.setNavigationOnClickListener(view -> finish());

        // The token is sent with a leading space before Bearer, exactly as concatenated here.
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mCurrencySymbol = SharedPrefManager.getInstance(this).getUserCompanyCurrency();
        // When the stored currency symbol equals the cedi_symbol resource, it is replaced by its
        // display form for showing on screen.
        if (mCurrencySymbol.equals(getString(R.string.cedi_symbol))) {
            mCurrencySymbol = getString(R.string.cedi_symbol_display);
        }

        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mUserName = SharedPrefManager.getInstance(this).getUser().getName();
        mUserPhone = SharedPrefManager.getInstance(this).getUser().getPhone();

        // Starts empty, so addPrinter still has a list to check when no printers have been stored
        // yet.
        mPrinterList = new ArrayList<>();
        mPrinterPaperWidthList = new ArrayList<>();
        // The default order is 58mm then 80mm; updateDefaultPaperWidth later reorders these two
        // entries depending on the interface.
        mPrinterPaperWidthList.add(getString(R.string.paper_size_58mm));
        mPrinterPaperWidthList.add(getString(R.string.paper_size_80mm));
        mPrinterModelList = new ArrayList<>();
        // The no-printer entry comes first, so it is what a new form shows; addPrinter refuses to
        // save while it is selected.
        mPrinterModelList.add(getString(R.string.title_no_printer));
        mPrinterModelList.add(getString(R.string.title_sunmi));
        mPrinterModelList.add(getString(R.string.title_other_model));

        mPrinterInterfaceList = new ArrayList<>();
        mPrinterInterfaceList.add(getString(R.string.interface_bluetooth));
        mPrinterInterfaceList.add(getString(R.string.interface_usb));

        mPrinterModelAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, mPrinterModelList);
        mPrinterModelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        bi.spinnerModel.setAdapter(mPrinterModelAdapter);

        mPrinterPaperWidthAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, mPrinterPaperWidthList);
        mPrinterPaperWidthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        bi.spinnerPaperWidth.setAdapter(mPrinterPaperWidthAdapter);

        // Each paper-width choice recomputes the USB geometry, so the next ESC/POS test print uses
        // the width that is selected now.
        bi.spinnerPaperWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                setUpUSBPrinterWidth();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mPrinterInterfaceAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, mPrinterInterfaceList);
        mPrinterInterfaceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        bi.spinnerInterface.setAdapter(mPrinterInterfaceAdapter);

        // Turning printing off hides the automatic-print row, but isAutomaticallyPrintReceipt
        // keeps whatever it was last set to.
        bi.switchPrintReceipt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                bi.layoutPrinterReceiptAutomatic.setVisibility(View.VISIBLE);
                isPrintReceipt = true;
            } else {
                bi.layoutPrinterReceiptAutomatic.setVisibility(View.GONE);
                isPrintReceipt = false;
            }
        });

        bi.switchPrintReceiptAutomatic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAutomaticallyPrintReceipt = isChecked;
        });

        bi.checkBoxDefaultPrinter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isDefaultPrinter = isChecked;
        });


        // Reuses a Bluetooth printer paired in an earlier session, so a test print works without
        // scanning again.
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            printing = Printooth.INSTANCE.printer();
        }

        initPrint();
        // Sets the Bluetooth label, the name field and the button text to match whether a printer
        // is paired.
        changePairAndUnpair();
    }

    /**
     * All five buttons share onClick, which dispatches on the view id; the two spinner listeners
     * show or hide form sections as selections change.
     */
    private void setListener() {
        bi.setupPrinterButton.setOnClickListener(this);
        bi.cardPrintTest.setOnClickListener(this);
        bi.cardRemovePrinter.setOnClickListener(this);
        bi.connectUSBPrinterButton.setOnClickListener(this);
        bi.cardSavePrinter.setOnClickListener(this);
        bi.spinnerModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Compares against text_sunmi and text_other_model, while the spinner is filled
                // from title_sunmi and title_other_model; a branch runs only when those resource
                // strings match.
                String selectedPrinterModel = bi.spinnerModel.getSelectedItem().toString().trim();
                // Sunmi needs no interface, USB device or IP address, so only paper width stays
                // visible, and the model name is copied into the name field.
                if (selectedPrinterModel.equals(getString(R.string.text_sunmi))) {
                    bi.layoutInterface.setVisibility(View.GONE);
                    bi.layoutUSBDevice.setVisibility(View.GONE);
                    bi.textInputLayoutIPAddress.setVisibility(View.GONE);
                    bi.layoutPaperWidth.setVisibility(View.VISIBLE);
                    bi.editTextName.setText(selectedPrinterModel);
                } else if (selectedPrinterModel.equals(getString(R.string.text_other_model))) {
                    bi.layoutInterface.setVisibility(View.VISIBLE);
                    bi.textInputLayoutIPAddress.setVisibility(View.VISIBLE);
                    bi.layoutPaperWidth.setVisibility(View.VISIBLE);
                } else {
                    bi.layoutPaperWidth.setVisibility(View.GONE);
                    bi.layoutInterface.setVisibility(View.GONE);
                    bi.layoutUSBDevice.setVisibility(View.GONE);
                    bi.textInputLayoutIPAddress.setVisibility(View.GONE);
                    bi.editTextName.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        bi.spinnerInterface.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedPrinterModel = bi.spinnerInterface.getSelectedItem().toString().trim();
                // Bluetooth puts 58mm first in the paper-width list, while USB below puts 80mm
                // first.
                if (selectedPrinterModel.equals(getString(R.string.text_bluetooth))) {
                    bi.layoutInterface.setVisibility(View.VISIBLE);
                    bi.layoutUSBDevice.setVisibility(View.GONE);
                    bi.textInputLayoutIPAddress.setVisibility(View.GONE);
                    bi.layoutUSBDevice.setVisibility(View.GONE);
                    bi.layoutBluetoothPrinter.setVisibility(View.VISIBLE);
                    bi.layoutPaperWidth.setVisibility(View.VISIBLE);
                    updateDefaultPaperWidth(getString(R.string.paper_size_58mm), getString(R.string.paper_size_80mm));
                } else if (selectedPrinterModel.equals(getString(R.string.text_usb))) {
                    bi.layoutInterface.setVisibility(View.VISIBLE);
                    bi.layoutUSBDevice.setVisibility(View.VISIBLE);
                    bi.textInputLayoutIPAddress.setVisibility(View.GONE);
                    bi.layoutBluetoothPrinter.setVisibility(View.GONE);
                    bi.layoutPaperWidth.setVisibility(View.VISIBLE);
                    updateDefaultPaperWidth(getString(R.string.paper_size_80mm), getString(R.string.paper_size_58mm));
                    getConnectedUSBPrinter();
                    setUpUSBPrinterWidth();
                } else {
                    bi.layoutBluetoothPrinter.setVisibility(View.GONE);
                    bi.layoutUSBDevice.setVisibility(View.GONE);
                    bi.textInputLayoutIPAddress.setVisibility(View.VISIBLE);
                    bi.layoutInterface.setVisibility(View.VISIBLE);
                    bi.layoutPaperWidth.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    /**
     * Finds the first connected USB printer, labels the connect button, records the device in the
     * USB spinner, and asks the system for access to it. The answer comes back later as an
     * ACTION_USB_PERMISSION broadcast to usbReceiver, which prints only while isUSBTestPrint is
     * set.
     */
    private void getConnectedUSBPrinter() {
        usbConnection = UsbPrintersConnections.selectFirstConnected(this);
        usbManager = (UsbManager) getSystemService(USB_SERVICE);

        // The button reads disconnect only when a printer was found and its connection is already
        // open; otherwise it reads connect.
        if (usbConnection != null) {
            if (usbConnection.isConnected()) {
                bi.connectUSBPrinterButton.setText(getString(R.string.text_disconnect));
            } else {
                bi.connectUSBPrinterButton.setText(getString(R.string.text_connect));
            }
        } else {
            bi.connectUSBPrinterButton.setText(getString(R.string.text_connect));
        }

        // Without a device, setUSB adds the no-printer placeholder row instead of a device name.
        if (usbConnection != null && usbManager != null) {
            setUSB(usbConnection.getDevice().getDeviceName());
        } else {
            setUSB(null);
        }

        // The broadcast intent carries ACTION_USB_PERMISSION, which is the same action that the
        // filter below and usbReceiver check for.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        registerReceiver(usbReceiver, filter);

        // Permission is requested only when a printer was found, since requestPermission needs the
        // UsbDevice.
        if (usbConnection != null) {
            usbManager.requestPermission(usbConnection.getDevice(), permissionIntent);
        }
    }

    /**
     * Opens or closes the USB connection found by getConnectedUSBPrinter and reports the outcome;
     * a failed connect shows the library's exception message.
     */
    private void connectUSBPrinter() {
        if (usbConnection != null) {
            if (usbConnection.isConnected()) {
                usbConnection.disconnect();
                bi.connectUSBPrinterButton.setText(getString(R.string.text_disconnected));
                showSnackbar(getString(R.string.con_disconnect));
            } else {
                try {
                    usbConnection.connect();
                    bi.connectUSBPrinterButton.setText(getString(R.string.text_connected));
                    showSnackbar(getString(R.string.con_success));
                } catch (EscPosConnectionException e) {
                    showSnackbar(e.getMessage());
                }
            }
        } else {
            // With no printer found, the button is reset and the user is told that no USB printer
            // is present.
            bi.connectUSBPrinterButton.setText(getString(R.string.text_connect));
            showSnackbar(getString(R.string.msg_no_usb_printer));
        }
    }

    /**
     * Reorders the two paper widths so defaultPaper sits at position 0, then tells the adapter to
     * redraw the spinner.
     */
    private void updateDefaultPaperWidth(String defaultPaper, String extraPaperWidth) {
        mPrinterPaperWidthList.clear();
        mPrinterPaperWidthList.add(defaultPaper);
        mPrinterPaperWidthList.add(extraPaperWidth);
        mPrinterPaperWidthAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the Sunmi inner printer manager to bind its service. The service object arrives later
     * in printerCallBack's onConnected, and this runs on every onStart.
     */
    private void registerSunmiPrinterManager() {
        try {
            mBinderServiceResult = InnerPrinterManager.getInstance().bindService(this, printerCallBack());
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hooks this activity in as the Printooth callback so printing events show up as snackbars; it
     * does nothing when no printer is paired.
     */
    private void initPrint() {
        if (printing != null) {
            printing.setPrintingCallback(this);
        }
    }

    /**
     * Save chooses update or add from isEdit. The test print tries, in order, a paired Bluetooth
     * printer, the Sunmi model, one fixed name typed in the name field, and finally an open USB
     * connection.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setupPrinterButton:
                requestLocationPermission();
                break;
            case R.id.cardSavePrinter:
                if (isEdit) {
                    savePrinterChanges();
                } else {
                    addPrinter();
                }

                break;

            case R.id.cardPrintTest:
                // A paired Printooth printer takes precedence over every other model or interface
                // choice.
                if (Printooth.INSTANCE.hasPairedPrinter()) {
                    printPrintoothTestReceipt();
                } else {
                    String currentPrinterModel = bi.spinnerModel.getSelectedItem().toString();
                    if (currentPrinterModel.equals(getString(R.string.text_sunmi))) {
                        printSunmiTestPage();
                    } else if (bi.editTextName.getText().toString().trim().equals("PS-CSS07")) {
                        printPaySwitchTestPage();
                    } else {
                        // A USB print needs a connection opened first with the connect button; the
                        // flag is set before printToUsb so the later permission broadcast goes on
                        // to print.
                        if (usbConnection != null && usbConnection.isConnected()) {
                            isUSBTestPrint = true;
                            printToUsb();
                        } else {
                            showSnackbar("No printer connected yet. Connect a printer to proceed");
                        }
                    }
                }

                // These values are logged on every test-print click, whichever branch ran.
                Log.d(TAG, "mUsbPrinterDpi: " + printerDPI);
                Log.d(TAG, "mUsbPrinterWidthMM: " + printerWidthMM);
                Log.d(TAG, "mUsbPrinterNbrCharactersPerLine: " + printerNbrCharactersPerLine);

                break;

            // Clearing the flag keeps the permission flow of a plain connect from triggering a
            // print.
            case R.id.connectUSBPrinterButton:
                isUSBTestPrint = false;
                connectUSBPrinter();
                break;

            case R.id.cardRemovePrinter:
                removePrinter();
                break;
        }
    }

    /**
     * Maps the selected paper width to the EscPosPrinter geometry. For 80mm it is 72mm and 42
     * characters, and for anything else it is 48mm and 32 characters; dpi is 203 in both cases.
     */
    private void setUpUSBPrinterWidth() {
        String selectedUSBPrinterWidth = bi.spinnerPaperWidth.getSelectedItem().toString();
        if (selectedUSBPrinterWidth.equals(getString(R.string.paper_size_80mm))) {
            printerWidthMM = 72f;
            printerNbrCharactersPerLine = 42;
        } else {
            printerWidthMM = 48f;
            printerNbrCharactersPerLine = 32;
        }

        printerDPI = 203;
    }

    /**
     * Records the device again, registers usbReceiver and requests permission. The print itself
     * happens in usbReceiver after the grant, and only while isUSBTestPrint is true.
     */
    public void printToUsb() {
        // If both are null, nothing is requested; the placeholder row is added and a snackbar is
        // shown instead.
        if (usbConnection != null && usbManager != null) {
            setUSB(usbConnection.getDevice().getDeviceName());

            PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            registerReceiver(usbReceiver, filter);

            if (usbConnection != null) {
                usbManager.requestPermission(usbConnection.getDevice(), permissionIntent);
            }
        } else {
            setUSB(null);
            showSnackbar(getString(R.string.msg_no_usb_printer));
        }
    }

    /**
     * Appends either the device name or the no-printer placeholder and rebinds the spinner. A real
     * name is also copied into the name field, so later saves use the device name unless the user
     * edits it.
     */
    private void setUSB(String printerName) {
        if (usbList == null) {
            usbList = new ArrayList<>();
        }

        if (printerName == null) {
            usbList.add(getString(R.string.msg_no_usb_printer));
        } else {
            bi.editTextName.setText(printerName);
            usbList.add(printerName);
        }

        mConnectedUSBPrinterAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, usbList);
        mConnectedUSBPrinterAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        bi.spinnerConnectedUSBDevice.setAdapter(mConnectedUSBPrinterAdapter);
    }

    /**
     * Prints a fixed two-item sample receipt through DantSu EscPosPrinter, using the geometry from
     * setUpUSBPrinterWidth. Each library failure type is turned into its own snackbar message.
     */
    private void getEscPosPrinter(DeviceConnection deviceConnection) {
        Transaction transaction1 = new Transaction();
        transaction1.setName_of_product_purchased("BLADE STIK");
        transaction1.setQuantity_purchased(String.valueOf(1));
        transaction1.setSelling_price_at_time_of_purchase(String.valueOf(100.0));
        transaction1.setSelling_price_at_time_of_purchase_without_currency(String.valueOf(100.0));
        transaction1.setTotal_amount(String.valueOf(100.0));
        transaction1.setTotal_amount_without_currency(String.valueOf(100.0));
        transaction1.setAmount_received(String.valueOf(100.0));
        transaction1.setAmount_received_without_currency(String.valueOf(100.0));

        Transaction transaction2 = new Transaction();
        transaction2.setName_of_product_purchased("CHOCO MILO");
        transaction2.setQuantity_purchased(String.valueOf(1));
        transaction2.setSelling_price_at_time_of_purchase(String.valueOf(50.0));
        transaction2.setSelling_price_at_time_of_purchase_without_currency(String.valueOf(50.0));
        transaction2.setTotal_amount(String.valueOf(50.0));
        transaction2.setTotal_amount_without_currency(String.valueOf(50.0));
        transaction2.setAmount_received(String.valueOf(50.0));
        transaction2.setAmount_received_without_currency(String.valueOf(50.0));

        // Totals come from the without-currency strings so they parse as doubles: 100.0 + 50.0 =
        // 150.0 for the total and for the amount received, and 150.0 - 150.0 = 0.0 for the
        // balance.
        double productTotalAmount0 = Double.parseDouble(transaction1.getTotal_amount_without_currency());
        double productTotalAmount1 = Double.parseDouble(transaction2.getTotal_amount_without_currency());

        double totalAmount = productTotalAmount0 + 0 + productTotalAmount1;

        double amountReceived0 = Double.parseDouble(transaction1.getAmount_received_without_currency());
        double amountReceived1 = Double.parseDouble(transaction2.getAmount_received_without_currency());

        double totalAmountReceived = amountReceived0 + 0 + amountReceived1;

        double balance = totalAmountReceived - totalAmount + 0;

        try {
            // [C], [L] and [R] set the alignment of each segment in the library's formatted-text
            // syntax. A subtotal prints as quantity times price, for example 1.0 * 100.0 = 100.0,
            // and the blank [C] lines feed paper before the cut.
            new EscPosPrinter(deviceConnection, printerDPI, printerWidthMM, printerNbrCharactersPerLine).printFormattedTextAndCut(
                    "[C]******************************************\n" +
                            "[C]<font size='wide'>" + getString(R.string.dummy_company_name) + "</font>\n" +
                            "[C]******************************************\n" +
                            "[L]<font size='medium'>" + getString(R.string.dummy_company_location) + "</font>\n" +
                            "[L]<font size='medium'>" + getString(R.string.dummy_company_contact) + "</font>\n" +
                            "[L]<font size='medium'>" + getString(R.string.dummy_company_tin) + "</font>\n" +
                            "[L]<font size='medium'>" + getString(R.string.dummy_company_receipt_no) + "</font>\n" +
                            "[L]<font size='medium'>Date: " + getCurrentTimeStamp() + "</font>\n" +
                            "[C]******************************************\n" +
                            "[L]<b>" + transaction1.getQuantity_purchased() + " x " + transaction1.getName_of_product_purchased() + "</b>[R]" + transaction1.getSelling_price_at_time_of_purchase() + "\n" +
                            "[L]Subtotal [R]" + (Double.parseDouble(transaction1.getQuantity_purchased()) * Double.parseDouble(transaction1.getSelling_price_at_time_of_purchase_without_currency())) + "\n" +
                            "[L]" + "\n" +
                            "[L]<b>" + transaction2.getQuantity_purchased() + " x " + transaction2.getName_of_product_purchased() + "</b>[R]" + transaction2.getSelling_price_at_time_of_purchase() + "\n" +
                            "[L]Subtotal [R]" + (Double.parseDouble(transaction2.getQuantity_purchased()) * Double.parseDouble(transaction2.getSelling_price_at_time_of_purchase_without_currency())) + "\n" +
                            "[C]------------------------------------------\n" +
                            "[L]Overall Total [R]" + totalAmount + "\n" +
                            "[L]Amount Paid [R]" + totalAmountReceived + "\n" +
                            "[C]------------------------------------------\n" +
                            "[L]Balance [R]" + balance + "\n" +
                            "[C]------------------------------------------\n" +
                            "[C]" + getString(R.string.msg_thank_you) + "\n" +
                            "[C]\n" +
                            "[C]<b>"+ getString(R.string.powered_tag)  + "</b>\n" +
                            "[C]\n" +
                            "[C]\n" +
                            "[C]\n" +
                            "[C]\n"
            );
        } catch (EscPosConnectionException e) {
            // Only the connection error also writes a stack trace; the other three failures just
            // show a message.
            e.printStackTrace();
            showSnackbar("Broken connection: " + e.getMessage());
        } catch (EscPosParserException e) {
            showSnackbar("Invalid formatted text: " + e.getMessage());
        } catch (EscPosEncodingException e) {
            showSnackbar("Bad selected encoding: " + e.getMessage());
        } catch (EscPosBarcodeException e) {
            showSnackbar("Invalid barcode: " + e.getMessage());
        }
    }

    /**
     * Shared feedback path for every printer library used here, shown as a long snackbar on the
     * parent layout.
     */
    private void showSnackbar(String message) {
        Snackbar.make(bi.parentLayout, message, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.colorWhite))
                .show();
    }

    /**
     * Keeps mSunmiPrinterService in step with the binding, so printSunmiTestPage can check it for
     * null before printing.
     */
    private InnerPrinterCallback printerCallBack() {
        return new InnerPrinterCallback() {
            @Override
            protected void onConnected(SunmiPrinterService service) {
                mSunmiPrinterService = service;
            }

            @Override
            protected void onDisconnected() {
                // Clearing the service makes any later Sunmi test print a silent no-op until the
                // service is bound again in onStart.
                mSunmiPrinterService = null;
                mBinderServiceResult = false;
                showSnackbar("Printer disconnected");
            }
        };
    }

    /**
     * Sends the plain-text sample from getSunmiPrintableText to the bound Sunmi service; each
     * result callback shows a snackbar, and a RemoteException is only logged.
     */
    private void printSunmiTestPage() {
        if (mSunmiPrinterService != null) {
            try {
                mSunmiPrinterService.printText(getSunmiPrintableText(), new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        showSnackbar("Printing test page");
                    }

                    @Override
                    public void onReturnString(String result) throws RemoteException {
                        showSnackbar(result);
                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {
                        showSnackbar(msg);
                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {
                        showSnackbar("Printing complete");
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the printer SDK singleton: it initialises the printer, prints a fixed text and then
     * runs a self-test; write or port errors are only logged.
     */
    private void printPaySwitchTestPage() {
        PrinterInstance mPrinterInstance = PrinterInstance.getPrinterInstance();
        mPrinterInstance.initPrinter();
        mPrinterInstance.printText("HELLO WORLD");
        try {
            mPrinterInstance.printSelfTestTSPL();
        } catch (WriteException | PrinterPortNullException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Centers s in a field of width characters: with width 10 and "abc", the inner format pads on
     * the left to 3 + 7/2 = 6 characters and the outer one pads on the right to 10, giving three
     * spaces, abc, four spaces. Strings longer than width are not cut.
     */
    public static String centerString (int width, String s) {
        return String.format("%-" + width  + "s", String.format("%" + (s.length() + (width - s.length()) / 2) + "s", s));
    }

    /**
     * Location permission gate in front of the Bluetooth scan, with different rules on API 29, on
     * API 30 and above, and below 29, where the scan or unpair starts at once.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (Build.VERSION.SDK_INT == 29) {
                // On API 29 the request runs only when none of the three permissions is held; if
                // any one is held, the rationale check or the scan runs instead.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    // Request code 100 is the value onRequestPermissionsResult looks for.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                            100);

                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    showPermissionRationale();
                } else {
                    getCurrentPairedPrinter();
                }
            } else if (Build.VERSION.SDK_INT >= 30) {
                // On API 30 and above, a missing background-location permission always leads to
                // the rationale dialog, whose accept button opens app settings.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionRationale();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    showPermissionRationale();
                } else {
                    getCurrentPairedPrinter();
                }
            } else {
                getCurrentPairedPrinter();
            }
        } else {
            getCurrentPairedPrinter();
        }
    }

    /**
     * Continues to the scan only for request 100 when the first result is granted; in both
     * requests that first entry is fine location. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100 && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // Records that the disclosure has been handled, and then cancels a dialog built from
            // builder when one is held.
            SharedPrefManager.getInstance(this).setDataDisclosureState(true);
            if (builder != null) {
                builder.create().cancel();
            }
            getCurrentPairedPrinter();
        }
    }

    /**
     * Opens this app's system details screen, built from the package name, so the user can change
     * permissions there.
     */
    private void navigateUserToAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Explains the location need. Accepting asks again on API 29 or opens app settings on API 30
     * and above, and both accept and reject record the disclosure state as true.
     */
    private void showPermissionRationale() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this, R.style.CustomDialogTheme);
        alertDialog.setTitle(R.string.title_location_perm);
        alertDialog.setMessage(R.string.msg_location_perm);
        alertDialog.setPositiveButton(R.string.text_accept, ((dialog, which) -> {
            // On API 29 a grant of this request comes back through onRequestPermissionsResult with
            // code 100.
            if (Build.VERSION.SDK_INT == 29) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        100);
            }

            if (Build.VERSION.SDK_INT >= 30) {
                SharedPrefManager.getInstance(this).setDataDisclosureState(true);
                navigateUserToAppSettings();
            }
        })).setNegativeButton(R.string.text_reject, ((dialog, which) -> {
            // Rejecting only closes the dialog; the scan is not started.
            dialog.cancel();
            SharedPrefManager.getInstance(this).setDataDisclosureState(true);
        })).show();
    }

    /**
     * Toggles pairing: a paired printer is removed, otherwise Printooth's scanning screen opens
     * with request code 115.
     */
    private void getCurrentPairedPrinter() {
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            Printooth.INSTANCE.removeCurrentPrinter();
        } else {
            startActivityForResult(new Intent(this, ScanningActivity.class), 115);
        }
        // Run straight away, so after an unpair the labels show the unpaired state; after a new
        // scan, onActivityResult refreshes them again.
        changePairAndUnpair();
    }

    private void changePairAndUnpair() {
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            bi.printerNameTV.setText(Printooth.INSTANCE.getPairedPrinter().getName());
            bi.editTextName.setText(Printooth.INSTANCE.getPairedPrinter().getName());
            bi.setupPrinterButton.setText(getString(R.string.text_disconnect));
        } else {
            bi.printerNameTV.setText(getString(R.string.bluetooth_printer));
            bi.editTextName.setText("");
            bi.setupPrinterButton.setText(getString(R.string.title_search));
        }
    }

    /**
     * Sends the Printooth sample receipt; the outcome comes back through the PrintingCallback
     * methods at the end of this class.
     */
    private void printPrintoothTestReceipt() {
        if (printing != null) {
            printing.print(getPrintableText());
        }
    }

    /**
     * Only a successful return from the scanning screen (code 115) refreshes the printing handle
     * and the labels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            initPrinting();
            changePairAndUnpair();
        }
    }

    /**
     * Takes the newly paired printer's handle and attaches this activity as its callback, so test
     * prints and status messages go to the new device.
     */
    private void initPrinting() {
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            printing = Printooth.INSTANCE.printer();
        }
        if (printing != null) {
            printing.setPrintingCallback(this);
        }
    }

    /**
     * Builds the Printooth sample receipt as a list of printables that are sent in order. Columns
     * are lined up with runs of spaces rather than by alignment, and most lines use the PC1252
     * code page.
     */
    private ArrayList<Printable> getPrintableText() {
        ArrayList<Printable> printables = new ArrayList<>();

        Transaction transaction1 = new Transaction();
        transaction1.setName_of_product_purchased("BLADE STIK");
        transaction1.setQuantity_purchased(String.valueOf(1));
        transaction1.setSelling_price_at_time_of_purchase(String.valueOf(100.0));
        transaction1.setSelling_price_at_time_of_purchase_without_currency(String.valueOf(100.0));
        transaction1.setTotal_amount(String.valueOf(100.0));
        transaction1.setTotal_amount_without_currency(String.valueOf(100.0));
        transaction1.setAmount_received(String.valueOf(100.0));
        transaction1.setAmount_received_without_currency(String.valueOf(100.0));

        Transaction transaction2 = new Transaction();
        transaction2.setName_of_product_purchased("CHOCO MILO");
        transaction2.setQuantity_purchased(String.valueOf(1));
        transaction2.setSelling_price_at_time_of_purchase(String.valueOf(50.0));
        transaction2.setSelling_price_at_time_of_purchase_without_currency(String.valueOf(50.0));
        transaction2.setTotal_amount(String.valueOf(50.0));
        transaction2.setTotal_amount_without_currency(String.valueOf(50.0));
        transaction2.setAmount_received(String.valueOf(50.0));
        transaction2.setAmount_received_without_currency(String.valueOf(50.0));

        // These raw bytes are the first printable in the list, so they are sent to the printer
        // before any text.
        byte[] feedPaper = {0x1B, 0x64, 0x01};
        printables.add(new RawPrintable.Builder(feedPaper).build());

        // Each text printable ends with its own line feed through setNewLinesAfter, so the entries
        // print one per line.
        printables.add(new TextPrintable.Builder()
                .setText("*******************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText(" " + getString(R.string.dummy_company_name) + " ")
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
                .setText(getString(R.string.dummy_company_location))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText(getString(R.string.dummy_company_contact))
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText(getString(R.string.dummy_company_tin))
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText(getString(R.string.dummy_company_receipt_no))
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText("Date: " + getCurrentTimeStamp())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText(transaction1.getQuantity_purchased() + " x " + transaction1.getName_of_product_purchased() + "           " +
                        transaction1.getSelling_price_at_time_of_purchase())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        // The subtotal lines use the PC437 code page instead of PC1252; the value is 1.0 * 100.0 =
        // 100.0 for the first item.
        printables.add(new TextPrintable.Builder()
                .setText("Subtotal                 " + (Double.parseDouble(transaction1.getQuantity_purchased()) * Double.parseDouble(transaction1.getSelling_price_at_time_of_purchase_without_currency())))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC437())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText(transaction2.getQuantity_purchased() + " x " + transaction2.getName_of_product_purchased() + "           " +
                        transaction2.getSelling_price_at_time_of_purchase())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText("Subtotal                 " + (Double.parseDouble(transaction2.getQuantity_purchased()) * Double.parseDouble(transaction2.getSelling_price_at_time_of_purchase_without_currency())))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC437())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        // Same totals as the USB receipt: 150.0 total, 150.0 received and a balance of 0.0.
        double productTotalAmount0 = Double.parseDouble(transaction1.getTotal_amount_without_currency());
        double productTotalAmount1 = Double.parseDouble(transaction2.getTotal_amount_without_currency());

        double totalAmount = productTotalAmount0 + 0 + productTotalAmount1;

        double amountReceived0 = Double.parseDouble(transaction1.getAmount_received_without_currency());
        double amountReceived1 = Double.parseDouble(transaction2.getAmount_received_without_currency());

        double totalAmountReceived = amountReceived0 + 0 + amountReceived1;

        double balance = totalAmountReceived - totalAmount + 0;

        printables.add(new TextPrintable.Builder()
                .setText("Overall Total            " + totalAmount)
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText("Amount Paid              " + totalAmountReceived)
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText("Balance                    " + balance)
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1).build());

        // Four line feeds after the closing message leave blank paper past the last line.
        printables.add(new TextPrintable.Builder()
                .setText(getString(R.string.msg_thank_you))
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(4).build());

        return printables;
    }

    /**
     * Builds the same sample receipt as one plain string, with each line indented by three spaces
     * and wider dividers, and with header and shop details written as literals rather than
     * resource strings.
     */
    private String getXprinterPrintableText() {
        Transaction transaction1 = new Transaction();
        transaction1.setName_of_product_purchased("BLADE STIK");
        transaction1.setQuantity_purchased(String.valueOf(1));
        transaction1.setSelling_price_at_time_of_purchase(String.valueOf(100.0));
        transaction1.setSelling_price_at_time_of_purchase_without_currency(String.valueOf(100.0));
        transaction1.setTotal_amount(String.valueOf(100.0));
        transaction1.setTotal_amount_without_currency(String.valueOf(100.0));
        transaction1.setAmount_received(String.valueOf(100.0));
        transaction1.setAmount_received_without_currency(String.valueOf(100.0));

        Transaction transaction2 = new Transaction();
        transaction2.setName_of_product_purchased("CHOCO MILO");
        transaction2.setQuantity_purchased(String.valueOf(1));
        transaction2.setSelling_price_at_time_of_purchase(String.valueOf(50.0));
        transaction2.setSelling_price_at_time_of_purchase_without_currency(String.valueOf(50.0));
        transaction2.setTotal_amount(String.valueOf(50.0));
        transaction2.setTotal_amount_without_currency(String.valueOf(50.0));
        transaction2.setAmount_received(String.valueOf(50.0));
        transaction2.setAmount_received_without_currency(String.valueOf(50.0));


        // header1, header2 and header3 have no trailing newline; the final concatenation adds one
        // after each.
        String header1 = "   *****************************************";
        String header2 = "                TEST ENTERPRISE      ";
        String header3 = "   *****************************************";

        String date = "   Date: " + getCurrentTimeStamp() + "\n";

        String line1 = "   Location: East Legon" + "\n";
        String line2 = "   Contact us: +23324XXXXXXX" + "\n";
        String line3 = "   TIN: 5634785349" + "\n";
        String line4 = "   Receipt No: KEGUGI34378" + "\n";

        String divider = "   -----------------------------------------\n";

        String orderDetails0 = "   " + transaction1.getQuantity_purchased() + " x " + transaction1.getName_of_product_purchased() + "                    " +
                transaction1.getSelling_price_at_time_of_purchase() + "\n";

        String orderSubTotal0 = "   Subtotal                          " + (Double.parseDouble(transaction1.getQuantity_purchased()) * Double.parseDouble(transaction1.getSelling_price_at_time_of_purchase_without_currency())) + "\n";

        String orderDetails1 = "   " + transaction2.getQuantity_purchased() + " x " + transaction2.getName_of_product_purchased() + "                    " +
                transaction2.getSelling_price_at_time_of_purchase() + "\n";

        String orderSubTotal1 = "   Subtotal                          " + (Double.parseDouble(transaction2.getQuantity_purchased()) * Double.parseDouble(transaction2.getSelling_price_at_time_of_purchase_without_currency())) + "\n";

        double productTotalAmount0 = Double.parseDouble(transaction1.getTotal_amount_without_currency());
        double productTotalAmount1 = Double.parseDouble(transaction2.getTotal_amount_without_currency());

        double totalAmount = productTotalAmount0 + 0 + productTotalAmount1;

        double amountReceived0 = Double.parseDouble(transaction1.getAmount_received_without_currency());
        double amountReceived1 = Double.parseDouble(transaction2.getAmount_received_without_currency());

        double totalAmountReceived = amountReceived0 + 0 + amountReceived1;

        double balance = totalAmountReceived - totalAmount + 0;

        String orderTotalAmount = "   Overall Total                     " + totalAmount + "\n";

        String amountPaid = "   Amount Paid                       " + totalAmountReceived + "\n";

        String balanceString = "   Balance                           " + balance + "\n";

        // The trailing newlines feed blank paper after the thank-you line.
        String msgThankYou = getString(R.string.msg_thank_you) + "\n\n\n\n";

        // The order is header, shop details, date, then each item and its subtotal between
        // dividers, then total, paid and balance between dividers, and the thank-you line last.
        String printableText = header1 + "\n" +
                header2  + "\n" +
                header3  + "\n" + line1 + line2 + line3 + line4 +
                date + divider + orderDetails0 + orderSubTotal0 + divider + orderDetails1 +
                orderSubTotal1 + divider + orderTotalAmount + amountPaid + divider + balanceString + divider + msgThankYou;

        return printableText;
    }

    /**
     * Same layout as getXprinterPrintableText but without the indent and with narrower dividers
     * and spacing; printSunmiTestPage sends this string.
     */
    private String getSunmiPrintableText() {
        Transaction transaction1 = new Transaction();
        transaction1.setName_of_product_purchased("BLADE STIK");
        transaction1.setQuantity_purchased(String.valueOf(1));
        transaction1.setSelling_price_at_time_of_purchase(String.valueOf(100.0));
        transaction1.setSelling_price_at_time_of_purchase_without_currency(String.valueOf(100.0));
        transaction1.setTotal_amount(String.valueOf(100.0));
        transaction1.setTotal_amount_without_currency(String.valueOf(100.0));
        transaction1.setAmount_received(String.valueOf(100.0));
        transaction1.setAmount_received_without_currency(String.valueOf(100.0));

        Transaction transaction2 = new Transaction();
        transaction2.setName_of_product_purchased("CHOCO MILO");
        transaction2.setQuantity_purchased(String.valueOf(1));
        transaction2.setSelling_price_at_time_of_purchase(String.valueOf(50.0));
        transaction2.setSelling_price_at_time_of_purchase_without_currency(String.valueOf(50.0));
        transaction2.setTotal_amount(String.valueOf(50.0));
        transaction2.setTotal_amount_without_currency(String.valueOf(50.0));
        transaction2.setAmount_received(String.valueOf(50.0));
        transaction2.setAmount_received_without_currency(String.valueOf(50.0));

        // The headers end without a newline, and the concatenation at the end adds one after each.
        String header1 = "********************************";
        String header2 = "         TEST ENTERPRISE     ";
        String header3 = "********************************";

        String date = "Date: " + getCurrentTimeStamp() + "\n";

        String line1 = "Location: East Legon" + "\n";
        String line2 = "Contact us: +23324XXXXXXX" + "\n";
        String line3 = "TIN: 5634785349" + "\n";
        String line4 = "Receipt No: KEGUGI34378" + "\n";

        String divider = "--------------------------------\n";

        String orderDetails0 = transaction1.getQuantity_purchased() + " x " + transaction1.getName_of_product_purchased() + "           " +
                transaction1.getSelling_price_at_time_of_purchase() + "\n";

        String orderSubTotal0 = "Subtotal                 " + (Double.parseDouble(transaction1.getQuantity_purchased()) * Double.parseDouble(transaction1.getSelling_price_at_time_of_purchase_without_currency())) + "\n";

        String orderDetails1 = transaction2.getQuantity_purchased() + " x " + transaction2.getName_of_product_purchased() + "           " +
                transaction2.getSelling_price_at_time_of_purchase() + "\n";

        String orderSubTotal1 = "Subtotal                 " + (Double.parseDouble(transaction2.getQuantity_purchased()) * Double.parseDouble(transaction2.getSelling_price_at_time_of_purchase_without_currency())) + "\n";

        double productTotalAmount0 = Double.parseDouble(transaction1.getTotal_amount_without_currency());
        double productTotalAmount1 = Double.parseDouble(transaction2.getTotal_amount_without_currency());

        double totalAmount = productTotalAmount0 + 0 + productTotalAmount1;

        double amountReceived0 = Double.parseDouble(transaction1.getAmount_received_without_currency());
        double amountReceived1 = Double.parseDouble(transaction2.getAmount_received_without_currency());

        double totalAmountReceived = amountReceived0 + 0 + amountReceived1;

        double balance = totalAmountReceived - totalAmount + 0;

        String orderTotalAmount = "Overall Total            " + totalAmount + "\n";

        String amountPaid = "Amount Paid              " + totalAmountReceived + "\n";

        String balanceString = "Balance                  " + balance + "\n";

        // The thank-you text comes from resources, and four newlines follow it so the paper feeds
        // past the last line.
        String msgThankYou = getString(R.string.msg_thank_you) + "\n\n\n\n";

        String printableText = header1 + "\n" +
                header2  + "\n" +
                header3  + "\n" + line1 + line2 + line3 + line4 +
                date + divider + orderDetails0 + orderSubTotal0 + divider + orderDetails1 +
                orderSubTotal1 + divider + orderTotalAmount + amountPaid + divider + balanceString + divider + msgThankYou;

        return printableText;

    }

    /**
     * Formats the current time in the default locale as two-digit day, month and year followed by
     * 12-hour time and an AM or PM marker; the date line of every sample receipt uses it.
     */
    private String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy h:mm a");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

    /**
     * Registers connectivity listening, reloads edit data from the intent and rebinds Sunmi every
     * time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The receiver is registered here and unregistered in onStop, so the two calls must stay
        // paired.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, intentFilter);

        // Because this runs on each onStart, coming back to the screen fills the form again from
        // the intent's printer.
        getPendingIntentData();
        registerSunmiPrinterManager();

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_printer, menu);
        return true;
    }

    /**
     * The save menu item follows the same update-or-add rule as the save card.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (isEdit) {
                savePrinterChanges();
            } else {
                addPrinter();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the edited printer from the form and replaces the stored entry whose name matches
     * mPrinter, so a rename does not leave the old entry behind. If no printer list has been
     * stored, nothing is saved and the screen stays open.
     */
    private void savePrinterChanges() {
        String printerName = bi.editTextName.getText().toString().trim();
        String printerModel = bi.spinnerModel.getSelectedItem().toString().trim();
        String printerInterface = bi.spinnerInterface.getSelectedItem().toString().trim();
        String printerIPAddress = bi.editTextIPAddress.getText().toString().trim();
        String printerUSBDevice;

        // For Bluetooth, the device field stores the text of the paired-printer label instead of a
        // spinner value.
        if (printerInterface.equals(getString(R.string.interface_bluetooth))) {
            printerUSBDevice = bi.printerNameTV.getText().toString().trim();
        } else {
            printerUSBDevice = bi.spinnerConnectedUSBDevice.getSelectedItem().toString().trim();
        }

        String printerPaperWidth = bi.spinnerPaperWidth.getSelectedItem().toString().trim();

        // The stored list is JSON and is read into List<Printer> through Gson using a TypeToken
        // for the generic type.
        String storedPrinters = PrinterSharedPrefManager.getInstance(this).getPrinters();

        if (storedPrinters != null) {
            Type listType = new TypeToken<List<Printer>>() {
            }.getType();
            mPrinterList = new Gson().fromJson(storedPrinters, listType);

            // Remove the printer being edited if it exists
            Iterator<Printer> printerIterator = mPrinterList.iterator();

            while (printerIterator.hasNext()) {
                Printer printerClass = printerIterator.next();
                // Every stored entry with the same name as the printer being edited is removed,
                // duplicates included.
                if (mPrinter.getPrinterName().equals(printerClass.getPrinterName())) {
                    printerIterator.remove();
                }
            }

            // Keeps a single default: for example, with A as default and B being edited into a
            // default, A is set to false before B is added.
            if (isDefaultPrinter && mPrinterList.size() > 0) {
                for (Printer printerClass : mPrinterList) {
                    if (printerClass.isDefaultPrinter()) {
                        printerClass.setDefaultPrinter(false);
                    }
                }
            }
            // The edited printer is appended, so it moves to the end of the stored list.
            mPrinterList.add(new Printer(printerName, printerModel, printerInterface, printerUSBDevice, printerIPAddress, printerPaperWidth, isDefaultPrinter, isPrintReceipt, isAutomaticallyPrintReceipt));
            PrinterSharedPrefManager.getInstance(this).setList(getString(R.string.key_printers), mPrinterList);
            navigateToPrintersListPage();
        }
    }

    /**
     * Validates the form and then hands the values to addNewPrinter. The name must not be empty, a
     * model must be chosen, and no stored printer may already use the same model. If the model is
     * neither Sunmi nor the other-model entry, nothing is saved.
     */
    private void addPrinter() {
        String printerName = bi.editTextName.getText().toString().trim();
        String printerModel = bi.spinnerModel.getSelectedItem().toString().trim();
        String printerInterface = bi.spinnerInterface.getSelectedItem().toString().trim();
        String printerIPAddress = bi.editTextIPAddress.getText().toString().trim();
        String printerUSBDevice;

          // For USB, a missing spinner selection stops the save with a shake and a message; the
          // validation below has not run yet at that point.
          if (printerInterface.equals(getString(R.string.interface_bluetooth))) {
            printerUSBDevice = bi.printerNameTV.getText().toString().trim();
        } else {
              if (bi.spinnerConnectedUSBDevice.getSelectedItem() != null) {
                  printerUSBDevice = bi.spinnerConnectedUSBDevice.getSelectedItem().toString().trim();
              } else {
                  YoYo.with(Techniques.Shake).playOn(bi.spinnerConnectedUSBDevice);
                  Snackbar.make(bi.parentLayout, getString(R.string.msg_no_usb_printer), Snackbar.LENGTH_LONG).show();
                  return;
              }
        }

        String printerPaperWidth = bi.spinnerPaperWidth.getSelectedItem().toString().trim();

        // When nothing has been stored yet, mPrinterList stays the empty list from init, so the
        // duplicate check passes.
        String storedPrinters = PrinterSharedPrefManager.getInstance(this).getPrinters();

        if (storedPrinters != null) {
            Type listType = new TypeToken<List<Printer>>() {
            }.getType();
            mPrinterList = new Gson().fromJson(storedPrinters, listType);
        }

        // The name is checked before the model so that an empty name is reported first.
        if (TextUtils.isEmpty(printerName)) {
            YoYo.with(Techniques.Shake).playOn(bi.editTextName);
            bi.editTextName.setError(getString(R.string.error_empty_field));
            bi.editTextName.requestFocus();
            return;
        }

        if (printerModel.equals(getString(R.string.title_no_printer))) {
            YoYo.with(Techniques.Shake).playOn(bi.spinnerModel);
            Snackbar.make(bi.parentLayout, "Select a printer model", Snackbar.LENGTH_LONG).show();
            return;
        }

        // Duplicates are detected by model, not by name: adding a second Sunmi entry is refused
        // even when its name is different.
        for (Printer printerItem : mPrinterList) {
            if (printerItem.getPrinterModel().equals(printerModel)) {
                YoYo.with(Techniques.Shake).playOn(bi.editTextName);
                bi.editTextName.setError("This printer model already exist. Please add a different printer");
                return;
            }
        }

        // Sunmi entries are stored with empty interface, USB device and IP fields, whatever the
        // form shows.
        if (printerModel.equals(getString(R.string.text_sunmi))) {
            addNewPrinter(printerName, printerModel, "", "", "", printerPaperWidth, isDefaultPrinter, isPrintReceipt, isAutomaticallyPrintReceipt);
        }

        if (printerModel.equals(getString(R.string.title_other_model))) {
            addNewPrinter(printerName, printerModel, printerInterface, printerUSBDevice, printerIPAddress, printerPaperWidth, isDefaultPrinter, isPrintReceipt, isAutomaticallyPrintReceipt);
        }
    }

    /**
     * Reads the stored list again, clears the flag on any earlier default when this printer is the
     * default, appends the new printer, saves the list and opens the list screen.
     */
    private void addNewPrinter(String printerName, String printerModel, String printerInterface, String printerUSBDevice, String printerIPAddress, String printerPaperWidth, boolean isDefaultPrinter, boolean isPrintReceipt, boolean isAutomaticallyPrintReceipt) {
        String storedPrinters = PrinterSharedPrefManager.getInstance(this).getPrinters();

        if (storedPrinters != null) {
            Type listType = new TypeToken<List<Printer>>() {
            }.getType();
            mPrinterList = new Gson().fromJson(storedPrinters, listType);
        }

        // The size check skips the loop when the list is empty; at most this new printer then
        // holds the default flag among the entries written here.
        if (isDefaultPrinter && mPrinterList.size() > 0) {
            for (Printer printerClass : mPrinterList) {
                if (printerClass.isDefaultPrinter()) {
                    printerClass.setDefaultPrinter(false);
                }
            }
        }

        // The list is written under key_printers, which is the same key used to pass a printer in
        // the intent extras.
        mPrinterList.add(new Printer(printerName, printerModel, printerInterface, printerUSBDevice, printerIPAddress, printerPaperWidth, isDefaultPrinter, isPrintReceipt, isAutomaticallyPrintReceipt));
        PrinterSharedPrefManager.getInstance(this).setList(getString(R.string.key_printers), mPrinterList);

        navigateToPrintersListPage();
    }

    /**
     * Closes this screen and then opens the printers list, which shows the updated stored list.
     */
    private void navigateToPrintersListPage() {
        finish();
        startActivity(new Intent(this, PrintersActivity.class));
    }

    /**
     * Any extras switch the form into edit mode. The printer is read as a Parcelable under
     * key_printers, and isEdit falls back to false when its key is missing.
     */
    private void getPendingIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPrinter = bundle.getParcelable(getString(R.string.key_printers));
            isEdit = bundle.getBoolean(getString(R.string.key_edit_printer));
            getPrinterDetails(mPrinter);
        }
    }

    /**
     * Fills the form from a stored printer by selecting each spinner entry whose text equals the
     * saved value. The title and the remove card change even when the printer is null.
     */
    private void getPrinterDetails(Printer printer) {
        bi.toolbarLayout.mToolbarTitle.setText(getString(R.string.text_edit));
        bi.cardRemovePrinter.setVisibility(View.VISIBLE);

        if (printer != null) {
            bi.editTextName.setText(printer.getPrinterName());
            bi.layoutPaperWidth.setVisibility(View.VISIBLE);
            // Sunmi entries restore only model and paper width; other models also restore the IP
            // address and interface.
            if (printer.getPrinterModel().equals(getString(R.string.text_sunmi))) {
                for (String model : mPrinterModelList) {
                    if (printer.getPrinterModel().equals(model)) {
                        int spinnerPosition = mPrinterModelAdapter.getPosition(model);
                        bi.spinnerModel.setSelection(spinnerPosition);
                    }
                }

                // A saved width that matches no entry leaves the spinner where it was.
                for (String paperWidth : mPrinterPaperWidthList) {
                    if (printer.getPrinterPaperWidth().equals(paperWidth)) {
                        int spinnerPosition = mPrinterPaperWidthAdapter.getPosition(paperWidth);
                        bi.spinnerPaperWidth.setSelection(spinnerPosition);
                    }
                }
            } else {
                bi.textInputLayoutIPAddress.setVisibility(View.VISIBLE);
                bi.editTextIPAddress.setText(printer.getPrinterIPAddress());
                for (String model : mPrinterModelList) {
                    if (printer.getPrinterModel().equals(model)) {
                        int spinnerPosition = mPrinterModelAdapter.getPosition(model);
                        bi.spinnerModel.setSelection(spinnerPosition);
                    }
                }

                // Selecting the USB interface fires its listener, which looks for a USB printer
                // and asks for permission again.
                for (String printerInterface : mPrinterInterfaceList) {
                    if (printer.getPrinterInterface().equals(printerInterface)) {
                        int spinnerPosition = mPrinterInterfaceAdapter.getPosition(printerInterface);
                        bi.spinnerInterface.setSelection(spinnerPosition);
                    }
                }

                for (String paperWidth : mPrinterPaperWidthList) {
                    if (printer.getPrinterPaperWidth().equals(paperWidth)) {
                        int spinnerPosition = mPrinterPaperWidthAdapter.getPosition(paperWidth);
                        bi.spinnerPaperWidth.setSelection(spinnerPosition);
                    }
                }
            }
            // Setting the switches fires their listeners, so the flags used for saving and the
            // visibility of the automatic row follow the stored values.
            bi.checkBoxDefaultPrinter.setChecked(printer.isDefaultPrinter());
            bi.switchPrintReceipt.setChecked(printer.isPrintReceipts());
            bi.switchPrintReceiptAutomatic.setChecked(printer.isAutomaticallyPrintReceipts());
        }
    }


    /**
     * Deletes every stored entry named like mPrinter, saves the list and opens the list screen;
     * with nothing stored, it does nothing and stays here.
     */
    private void removePrinter() {
        String storedPrinters = PrinterSharedPrefManager.getInstance(this).getPrinters();

        if (storedPrinters != null) {
            Type listType = new TypeToken<List<Printer>>() {
            }.getType();
            mPrinterList = new Gson().fromJson(storedPrinters, listType);

            // Remove the current printer if it exists
            Iterator<Printer> userIterator = mPrinterList.iterator();

            while (userIterator.hasNext()) {
                Printer printerClass = userIterator.next();
                if (mPrinter.getPrinterName().equals(printerClass.getPrinterName())) {
                    userIterator.remove();
                }
            }

            PrinterSharedPrefManager.getInstance(this).setList(getString(R.string.key_printers), mPrinterList);
            navigateToPrintersListPage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The Printooth PrintingCallback methods below turn each printer event into a snackbar.
     */
    @Override
    public void connectingWithPrinter() {
        showSnackbar(getString(R.string.msg_connecting_to_printer));
    }

    @Override
    public void connectionFailed(@NotNull String s) {
        showSnackbar("Failed: " + s);
    }

    @Override
    public void onError(@NotNull String s) {
        showSnackbar("Error: " + s);
    }

    @Override
    public void onMessage(@NotNull String s) {
        showSnackbar("Message: " + s);
    }

    /**
     * Fires once Printooth has sent the test receipt.
     */
    @Override
    public void printingOrderSentSuccessfully() {
        showSnackbar(getString(R.string.msg_printing_test_page));
    }

    /**
     * Resetting the flag means a USB permission grant that arrives after the screen closes will
     * not start a test print.
     */
    @Override
    public void finish() {
        super.finish();
        this.isUSBTestPrint = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Action shared by the PendingIntent and the IntentFilter; the receiver only reacts to
     * broadcasts with this exact action.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Receives the result of the USB permission request. It prints the ESC/POS sample only when
     * access was granted, a device came with the intent, the activity's usbManager is set and
     * isUSBTestPrint is true.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbManager usbManager = (UsbManager) getSystemService(USB_SERVICE);

                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    UsbManager usbMan = CreatePrinterActivity.this.usbManager;

                    // A missing grant extra counts as a denial, and a denial does nothing.
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (CreatePrinterActivity.this.usbManager != null && usbDevice != null) {
                            // Print the test receipt once USB permission is granted
                            if (isUSBTestPrint) {
                                // A new UsbConnection is built from the device in the broadcast,
                                // not from the field usbConnection, so the print goes to the
                                // device that was granted access.
                                getEscPosPrinter(new UsbConnection(CreatePrinterActivity.this.usbManager, usbDevice));
                            }
                        }
                    }
                }
            }
        }
    };
}
