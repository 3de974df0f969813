/*
 * Tests the device-local printer list: printers saved as JSON in PrinterSharedPrefManager, listed
 * by PrintersActivity and created or edited in CreatePrinterActivity. Each save or remove finishes
 * the create screen and starts PrintersActivity again, so the tests reopen the list from
 * nextStarted(create). Test prints go through the Sunmi, PrinterInstance, EscPosPrinter and
 * Printooth classes, which record their printed text, so that text is what the tests check.
 * Bluetooth pairing runs Printooth's ScanningActivity and hands its result back to the screen that
 * asked. Printer state lives on the device, so it is cleared before each test.
 */
package com.pelnono.keepsales.mobile.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dantsu.escposprinter.EscPosPrinter;
import com.google.gson.Gson;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.printer.sdk.PrinterInstance;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/** Printers kept on the device: add, list, edit, remove, make default, test-print and pair. */
public class PrintersActivityTest extends AppTestCase {

    @Before
    public void clearPrinters() {
        // Clears the paired Printooth printer and the recorded output of every printer class, so
        // texts printed by one test never show up as get(0) in the next.
        Printooth.INSTANCE.removeCurrentPrinter();
        SunmiPrinterService.clearPrinted();
        EscPosPrinter.clearPrinted();
        Printing.clearPrinted();
        PrinterInstance.clearPrinted();
        newBusinessSession();
    }

    /**
     * Reaches the printers screen as a user would, through Home's navigation drawer, and checks
     * that the drawer item started PrintersActivity.
     */
    private static PrintersActivity openPrinters() {
        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_printers));
        Intent intent = nextStarted(home);
        assertEquals(PrintersActivity.class.getName(), intent.getComponent().getClassName());
        return start(PrintersActivity.class, intent);
    }

    private static CreatePrinterActivity startNext(Activity from) {
        Intent intent = nextStarted(from);
        assertEquals(CreatePrinterActivity.class.getName(), intent.getComponent().getClassName());
        return start(CreatePrinterActivity.class, intent);
    }

    /**
     * Decodes the saved JSON array. Null means nothing was ever saved and gives an empty list.
     */
    private static List<Printer> stored() {
        String json = PrinterSharedPrefManager.getInstance(context()).getPrinters();
        return json == null ? List.of() : Arrays.asList(new Gson().fromJson(json, Printer[].class));
    }

    /**
     * First printer with exactly this name, or null if none is saved.
     */
    private static Printer stored(String name) {
        for (Printer p : stored()) {
            if (p.getPrinterName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    private static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Runs the selection callbacks the spinner posts to the main looper, so fields such as the
        // name update before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the list so its rows exist as children, then matches a row by its
     * printer name. The AssertionError means a bare call also asserts that the row is listed.
     */
    private static View row(PrintersActivity printers, String name) {
        RecyclerView list = printers.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.contentEquals(((TextView) child.findViewById(R.id.mPrinterName)).getText())) {
                return child;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void printersAreAddedListedEditedMadeDefaultAndRemoved() {
        PrintersActivity printers = openPrinters();
        // With no saved printers, the empty-state layout shows.
        assertEquals(View.VISIBLE, printers.findViewById(R.id.mEmptyStateLayout).getVisibility());

        printers.findViewById(R.id.mAddPrinterFAB).performClick();
        CreatePrinterActivity create = startNext(printers);
        // Model position 1 fills the name "Sunmi". Saving finishes the create screen and stores
        // one printer.
        select(create, R.id.spinnerModel, 1);
        assertEquals("Sunmi", ((EditText) create.findViewById(R.id.editTextName)).getText().toString());
        create.findViewById(R.id.cardSavePrinter).performClick();
        assertTrue(create.isFinishing());
        assertEquals(1, stored().size());

        printers = start(PrintersActivity.class, nextStarted(create));
        row(printers, "Sunmi");
        // A first printer is made the default even though its box was not ticked.
        assertTrue("a lone printer is the default", stored("Sunmi").isDefaultPrinter());

        printers.findViewById(R.id.mAddPrinterFAB).performClick();
        create = startNext(printers);
        // Model 2 with interface 0 is stored as "Bluetooth". Ticking the default box moves the
        // default from Sunmi to this printer.
        select(create, R.id.spinnerModel, 2);
        select(create, R.id.spinnerInterface, 0);
        ((EditText) create.findViewById(R.id.editTextName)).setText("Counter printer");
        create.findViewById(R.id.checkBoxDefaultPrinter).performClick();
        create.findViewById(R.id.cardSavePrinter).performClick();
        assertEquals(2, stored().size());
        assertEquals("Bluetooth", stored("Counter printer").getPrinterInterface());
        assertTrue(stored("Counter printer").isDefaultPrinter());
        assertFalse(stored("Sunmi").isDefaultPrinter());

        printers = start(PrintersActivity.class, nextStarted(create));
        // Clicking a listed printer reopens the create screen in edit mode, filled in and with the
        // remove card visible.
        row(printers, "Counter printer").performClick();
        create = startNext(printers);
        assertEquals(View.VISIBLE, create.findViewById(R.id.cardRemovePrinter).getVisibility());
        assertEquals("Counter printer", ((EditText) create.findViewById(R.id.editTextName)).getText().toString());
        ((EditText) create.findViewById(R.id.editTextName)).setText("Front desk printer");
        // Saving from the menu renames the printer in place: the count stays at 2 and the default
        // flag is kept.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertEquals(2, stored().size());
        assertTrue(stored("Front desk printer").isDefaultPrinter());

        printers = start(PrintersActivity.class, nextStarted(create));
        row(printers, "Sunmi").performClick();
        create = startNext(printers);
        // Removing Sunmi leaves one printer, and the reopened list still shows the renamed one.
        create.findViewById(R.id.cardRemovePrinter).performClick();
        assertEquals(1, stored().size());
        row(start(PrintersActivity.class, nextStarted(create)), "Front desk printer");
    }

    @Test
    public void testPrintsGoToTheSunmiPaySwitchUsbAndBluetoothPrinters() {
        PrintersActivity printers = openPrinters();
        printers.findViewById(R.id.mAddPrinterFAB).performClick();
        CreatePrinterActivity create = startNext(printers);

        // Each model and interface sends its test print to a different printer class: model 1 to
        // the Sunmi service, model 2 named "PS-CSS07" to PrinterInstance, then USB, then
        // Bluetooth.
        select(create, R.id.spinnerModel, 1);
        create.findViewById(R.id.cardPrintTest).performClick();
        assertTrue(SunmiPrinterService.getPrintedTexts().get(0).contains("BLADE STIK"));

        select(create, R.id.spinnerModel, 2);
        ((EditText) create.findViewById(R.id.editTextName)).setText("PS-CSS07");
        create.findViewById(R.id.cardPrintTest).performClick();
        assertEquals(Arrays.asList("HELLO WORLD", "[self test]"), PrinterInstance.getPrintedTexts());

        // Attaches a USB device with permission already granted. Choosing interface 1 must list
        // its name in the connected-device spinner.
        UsbManager usb = (UsbManager) context().getSystemService(Context.USB_SERVICE);
        UsbDevice device = usbPrinter();
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
        select(create, R.id.spinnerInterface, 1);
        assertEquals(device.getDeviceName(), ((Spinner) create.findViewById(R.id.spinnerConnectedUSBDevice)).getSelectedItem());
        create.findViewById(R.id.connectUSBPrinterButton).performClick();
        create.findViewById(R.id.cardPrintTest).performClick();
        // The system answers the permission request by broadcasting the app's pending intent.
        create.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // The permission broadcast's receiver runs on the main looper. Only after this idle is the
        // receipt text in EscPosPrinter's record.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EscPosPrinter.getPrintedTexts().get(0).contains("Overall Total [R]150.0"));

        // Location permissions are granted first so that setting up a Bluetooth printer goes on to
        // start the scanning screen.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        create.findViewById(R.id.setupPrinterButton).performClick();
        pairStandInPrinter(create);
        // After pairing, the create screen shows the name ScanningActivity reports, and the test
        // print goes through Printooth.
        assertEquals(ScanningActivity.PRINTER_NAME, ((TextView) create.findViewById(R.id.printerNameTV)).getText().toString());
        create.findViewById(R.id.cardPrintTest).performClick();
        assertTrue(Printing.getPrintedTexts().get(0).contains("CHOCO MILO"));
    }

    @Test
    public void bluetoothPrinterPairedInSettingsPrintsASampleReceipt() {
        // Pairing from the user settings screen prints a sample receipt right away. The button
        // label ends with the paired printer's name.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserSettingActivity settings = UserSettingActivityTest.openSettings();
        settings.findViewById(R.id.mSetupPrinterButton).performClick();
        pairStandInPrinter(settings);
        assertTrue(((TextView) settings.findViewById(R.id.mSetupPrinterButton)).getText().toString()
                .endsWith(ScanningActivity.PRINTER_NAME));
        String sample = Printing.getPrintedTexts().get(0);
        assertTrue(sample, sample.contains("Overall Total          GH₵150.0"));
    }

    /** Picks the stand-in printer on Printooth's scanning screen and hands its result back. */
    private static void pairStandInPrinter(Activity host) {
        // Takes the intent the host started for result and runs it as ScanningActivity. Clicking
        // the second child of its root layout must pick a printer and set RESULT_OK, and that
        // result is then delivered to the host with no data.
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ScanningActivity.class.getName(), scan.getComponent().getClassName());
        ScanningActivity scanning = start(ScanningActivity.class, scan);
        ViewGroup layout = (ViewGroup) ((ViewGroup) scanning.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(scanning).getResultCode());
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, null);
    }

    private static UsbDevice usbPrinter() {
        // The serial reader is a proxy that returns null for every method. The builder's device
        // name is what the USB spinner is expected to show.
        IUsbSerialReader serial = (IUsbSerialReader) Proxy.newProxyInstance(IUsbSerialReader.class.getClassLoader(),
                new Class<?>[]{IUsbSerialReader.class}, (proxy, method, args) -> null);
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 7, 1, 2, "Winbond", "POS-80", "1.0",
                new UsbConfiguration[0], "SN1", false, false, false, false, false).build(serial);
    }

    @Test
    public void aModelIsAddedOnlyOnceAndANameIsRequired() {
        PrintersActivity printers = openPrinters();
        printers.findViewById(R.id.mAddPrinterFAB).performClick();
        CreatePrinterActivity create = startNext(printers);
        select(create, R.id.spinnerModel, 1);
        create.findViewById(R.id.cardSavePrinter).performClick();

        printers = start(PrintersActivity.class, nextStarted(create));
        printers.findViewById(R.id.mAddPrinterFAB).performClick();
        create = startNext(printers);
        select(create, R.id.spinnerModel, 1);
        create.findViewById(R.id.cardSavePrinter).performClick();
        EditText name = create.findViewById(R.id.editTextName);
        assertEquals("This printer model already exist. Please add a different printer", name.getError().toString());
        assertFalse(create.isFinishing());

        select(create, R.id.spinnerModel, 2);
        name.setText("");
        create.findViewById(R.id.cardSavePrinter).performClick();
        assertEquals(create.getString(R.string.error_empty_field), name.getError().toString());
        assertEquals(1, stored().size());
    }
}
