/*
 * Prints a product's price tag and barcode label from a list row's menu on three printer paths.
 * These are a Sunmi inner printer, a USB printer that prints after a permission broadcast, and a
 * Bluetooth printer that must be paired through Printooth's scanning screen first. Each test
 * stores one printer in PrinterSharedPrefManager, seeds Cola with a 10% discount, opens the list
 * and reads what each printer class recorded through getPrintedTexts. forgetPrints clears those
 * records and any paired printer before each test, so output left by an earlier test cannot
 * satisfy an assertion.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dantsu.escposprinter.EscPosPrinter;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

/** Price tags and barcode labels, printed from a product row's menu on each kind of printer. */
public class PrintProductLabelsTest extends ProductTestCase {

    private ProductListActivity list;
    private RecyclerView rows;

    @Before
    public void forgetPrints() {
        SunmiPrinterService.clearPrinted();
        EscPosPrinter.clearPrinted();
        Printing.clearPrinted();
        Printooth.INSTANCE.removeCurrentPrinter();
    }

    /** One printer set up on this device, then the product list with Cola, 10% off. */
    private void openListWith(String model, String printerInterface) {
        // Exactly one printer is stored under key_printers, and its model and interface strings
        // decide which path the app takes.
        PrinterSharedPrefManager.getInstance(context()).setList(context().getString(R.string.key_printers),
                Collections.singletonList(new Printer("Counter", model, printerInterface, "usb-1", "", "58mm",
                        true, true, false)));
        int cola = product(category("Drinks"), "Cola", "5449000000996", 10, "5", 2);
        // A 10% discount on the price of 5 gives the new price of 4.5 that the tags are expected
        // to show: 5 × 0.9 = 4.5.
        post("apply-discount-on-selected-items", "discount_type", "percentage", "discount_value", "10",
                "product_ids[]", String.valueOf(cola));
        list = start(ProductListActivity.class);
        rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    /**
     * Fails rather than throwing an index error when nothing was printed.
     */
    private static String last(List<String> printed) {
        assertTrue(printed.size() > 0);
        return printed.get(printed.size() - 1);
    }

    @Test
    public void sunmiPrintsTheDiscountedPriceTagAndTheBarcodeLabel() {
        openListWith("Sunmi", "Inner");
        ProductListActivityTest.rowMenu(rows, 0, R.id.printTagButton);
        String tag = last(SunmiPrinterService.getPrintedTexts());
        // Sunmi tags show the old and new prices with a GH₵ prefix.
        assertTrue(tag, tag.contains("OLD PRICE: GH₵5.00") && tag.contains("NEW PRICE: GH₵4.5") && tag.contains("Cola"));

        ProductListActivityTest.rowMenu(rows, 0, R.id.printBarcodeButton);
        List<String> printed = SunmiPrinterService.getPrintedTexts();
        // A barcode label prints a 220×110 bitmap followed by a caption, so the bitmap is second
        // to last.
        assertEquals("[bitmap 220x110]", printed.get(printed.size() - 2));
        String caption = last(printed);
        assertTrue(caption, caption.contains("5449000000996") && caption.contains("Cola"));
    }

    @Test
    public void usbPrinterPrintsOnceTheUserAllowsTheDevice() {
        // Builds a UsbDevice with a device name set through reflection, and registers it with
        // UsbManager as already permitted.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        UsbManager usb = (UsbManager) context().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
        openListWith("Other Model", "USB");
        // Replays the permission answer as a broadcast; the print happens only after it, and
        // idle() lets the receiver run.
        Intent allowed = new Intent("com.android.example.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true);

        ProductListActivityTest.rowMenu(rows, 0, R.id.printTagButton);
        context().sendBroadcast(allowed);
        idle();
        String tag = last(EscPosPrinter.getPrintedTexts());
        assertTrue(tag, tag.contains("NEW PRICE: GH₵4.5") && tag.contains("<b><font size='big'>Cola</font></b>"));

        ProductListActivityTest.rowMenu(rows, 0, R.id.printBarcodeButton);
        context().sendBroadcast(allowed);
        idle();
        // The USB label is sent as ESC/POS markup with an EAN-13 barcode tag.
        assertTrue(last(EscPosPrinter.getPrintedTexts()).contains("<barcode type='ean13' height='10'>5449000000996</barcode>"));
    }

    @Test
    public void bluetoothPrinterIsPairedFirstThenPrints() {
        openListWith("Other Model", "Bluetooth");
        ProductListActivityTest.rowMenu(rows, 0, R.id.printTagButton);
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        // Printing without a paired printer first starts the scanning screen with request code
        // 115.
        assertEquals(115, scan.requestCode);
        ScanningActivity scanning = start(ScanningActivity.class, scan.intent);
        // The scanning screen's choices are the children of its content root's first child, and
        // clicking the one at index 1 pairs a printer.
        ViewGroup choices = (ViewGroup) ((ViewGroup) scanning.findViewById(android.R.id.content)).getChildAt(0);
        choices.getChildAt(1).performClick();
        assertTrue(Printooth.INSTANCE.hasPairedPrinter());
        shadowOf(list).receiveResult(scan.intent, shadowOf(scanning).getResultCode(), shadowOf(scanning).getResultIntent());
        // Returning from pairing prints nothing, so the tag must be requested again.
        assertTrue(Printing.getPrintedTexts().isEmpty());

        ProductListActivityTest.rowMenu(rows, 0, R.id.printTagButton);
        String tag = last(Printing.getPrintedTexts());
        // Bluetooth tags carry the prices without the currency prefix.
        assertTrue(tag, tag.contains("OLD PRICE: 5.00") && tag.contains("NEW PRICE: 4.5") && tag.contains("Cola"));
        ProductListActivityTest.rowMenu(rows, 0, R.id.printBarcodeButton);
        assertTrue(last(Printing.getPrintedTexts()).contains("5449000000996\nCola"));
    }
}
