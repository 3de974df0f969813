/*
 * Builds price-tag, barcode-label and receipt text and sends it either to a built-in Sunmi printer
 * through its bound print service or to the first connected USB ESC/POS printer. The constructor
 * reads company and user details from SharedPrefManager and starts binding the Sunmi service, and
 * printerCallBack stores that service once it connects. Every Sunmi print method does nothing
 * until the service has connected. USB printing takes two steps: connectAndPrintDataWithUSBPrinter
 * stores the job in fields and asks for USB permission, then usbReceiver chooses which ESC/POS
 * text to build from the fields that are set. Sunmi text is space-padded plain text laid out with
 * centerString, while USB text uses the library's [C]/[L]/[R] alignment prefixes and font tags.
 */
package com.pelnono.keepsales.mobile.app.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallbcak;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Instances are normally obtained through getInstance. The public constructor can also be called,
 * and each call overwrites the static mContext and mParentView that the static callback relies on.
 */
public class PrinterManager{

    public static boolean ISCONNECT;
    private static final String TAG = "PrinterManager";
    /**
     * The same action string goes into the PendingIntent and the IntentFilter, so the permission
     * result broadcast is delivered to usbReceiver. If either copy changes, nothing prints.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    private static PrinterManager mInstance;
    /**
     * Static because the static printerCallBack and bindPrintService need it. It holds the context
     * passed to the most recent constructor call.
     */
    private static Context mContext;
    /**
     * Root view of the Activity window, used as the anchor for every Snackbar, including the one
     * shown on disconnect.
     */
    private static View mParentView;
    private ValueFormatter mValueFormatter;
    private HashMap<String, String> mHeader;
    /**
     * Read once at construction. In transaction receipts it chooses between computing the discount
     * locally and printing the stored discount value.
     */
    private boolean isOffline;
    private int mCompanyId;
    private String mToken;
    /**
     * Printed before prices on the USB price tag and before the discounted price on the Sunmi tag.
     */
    private String mCurrencySymbol;
    private String mCompanyName;
    private String mCompanyLocation;
    private String mPhone;
    private String mTinNumber;
    /**
     * The fields from here to mTransactions hold the pending USB job.
     * connectAndPrintDataWithUSBPrinter sets them, and usbReceiver reads them after the permission
     * broadcast; which ones are non-null decides what gets printed.
     */
    private Product mProduct;
    private List<Product> mProducts;
    private Bitmap mBitmap;
    private String mTransactionGeneratedId;
    private String mCashReceived;
    private double mTotalPrice;
    private Transaction mTransaction;
    private List<Transaction> mTransactions;

    /**
     * Null until printerCallBack connects and again after it disconnects. Every Sunmi print method
     * checks it and returns silently while it is null.
     */
    private static SunmiPrinterService mSunmiPrinterService;
    /**
     * Passed to InnerPrinterManager.bindService. It is static so that the static bindPrintService
     * can use it.
     */
    private static InnerPrinterCallback printerCallBack = new InnerPrinterCallback() {

        @Override
        protected void onConnected(SunmiPrinterService service) {
            mSunmiPrinterService = service;
        }

        @Override
        protected void onDisconnected() {
            mSunmiPrinterService = null;
            // Relies on mParentView having been set by the constructor before the service can
            // disconnect.
            Snackbar.make(mParentView, "Printer disconnected", Snackbar.LENGTH_LONG).show();
        }
    };

    /**
     * Creates the instance lazily on the first call and keeps the context from that call; contexts
     * passed later are ignored. synchronized stops two threads from each creating an instance.
     */
    public static synchronized PrinterManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PrinterManager(context);
        }
        return mInstance;
    }

    public PrinterManager(Context context) {
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
        mHeader = new HashMap<>();
        mValueFormatter = ValueFormatter.getInstance();
        isOffline = SharedPrefManager.getInstance(mContext).isOffline();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(context.getString(R.string.key_authorization), " Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        // When the stored currency equals the cedi symbol resource, the display variant resource
        // replaces it for everything printed.
        if (mCurrencySymbol.equals(context.getString(R.string.cedi_symbol))) {
            mCurrencySymbol = context.getString(R.string.cedi_symbol_display);
        }
        mCompanyName = SharedPrefManager.getInstance(mContext).getUserCompanyName();
        mCompanyLocation = SharedPrefManager.getInstance(mContext).getUserCompanyLocation();
        mPhone = SharedPrefManager.getInstance(mContext).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(mContext).getUserTin();
        // Binding happens last, after the fields are filled. The service arrives asynchronously
        // through printerCallBack, so a Sunmi print call made right after construction can still
        // find mSunmiPrinterService null and print nothing.
        bindPrintService();
    }

    /**
     * An InnerPrinterException from binding is only logged. mSunmiPrinterService then stays null
     * and every Sunmi print request is skipped.
     */
    private static void bindPrintService() {
        try {
            InnerPrinterManager.getInstance().bindService(mContext, printerCallBack);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the barcode bitmap first. The text label under it is sent from the bitmap callback's
     * onRunResult, which keeps the image and its text in that order.
     */
    public void printBarcodeWithSunmiModel(final Product product, final Bitmap bitmap) {
        Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_path));
        if (mSunmiPrinterService != null) {
            try {
                mSunmiPrinterService.printBitmap(bitmap, new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        if (isSuccess) {
                            Snackbar.make(mParentView, "Printing Barcode...", Snackbar.LENGTH_SHORT).show();
                        }
                        // Runs whether or not isSuccess is true, so the label text prints even
                        // when the bitmap job reports failure.
                        printBarcodeTextWithSunmi(product);
                    }

                    @Override
                    public void onReturnString(String result) throws RemoteException {
                        Snackbar.make(mParentView, result, Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {
                        Snackbar.make(mParentView, msg, Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the batch number and product name from getPrintableBarcodeText at font size 28. Errors
     * and returned strings from the service are shown as Snackbars.
     */
    private void printBarcodeTextWithSunmi(final Product product) {
        if (mSunmiPrinterService != null) {
            try {
                mSunmiPrinterService.printTextWithFont(getPrintableBarcodeText(product), "",
                        Long.parseLong("28"), new InnerResultCallbcak() {
                            @Override
                            public void onRunResult(boolean isSuccess) throws RemoteException {
                            }

                            @Override
                            public void onReturnString(String result) throws RemoteException {
                                Snackbar.make(mParentView, result, Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            public void onRaiseException(int code, String msg) throws RemoteException {
                                Snackbar.make(mParentView, msg, Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            public void onPrintResult(int code, String msg) throws RemoteException {
                                // The service stays bound for later Sunmi print calls.
                                Snackbar.make(mParentView, msg, Snackbar.LENGTH_LONG).show();
                            }
                        });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores every argument in fields first, because the actual print happens later in
     * usbReceiver. Callers pass null or zero for what the job does not need. Example: product and
     * bitmap set gives a barcode label; only product set gives a price tag. When no printer or
     * UsbManager is found, a toast is shown, but the fields have already been overwritten.
     */
    public void connectAndPrintDataWithUSBPrinter(String transactionGeneratedId, String cashReceived, double totalPrice, List<Product> products, Transaction transaction, List<Transaction> transactions, final Product product, final Bitmap bitmap, String usbAddress) {
        mTransactionGeneratedId = transactionGeneratedId;
        mCashReceived = cashReceived;
        mTotalPrice = totalPrice;
        mProducts = products;
        mTransaction = transaction;
        mTransactions = transactions;
        mProduct = product;
        mBitmap = bitmap;
        // Picks the first USB printer the library finds connected; any other printers are ignored.
        UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(mContext);
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

        if (usbConnection == null || usbManager == null) {
            Toast.makeText(mContext, mContext.getString(R.string.msg_no_usb_printer), Toast.LENGTH_SHORT).show();
            return;
        }

        PendingIntent permissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // A receiver is registered on each call, and usbReceiver unregisters itself on the first
        // matching broadcast, so each permission request is paired with one registration.
        mContext.registerReceiver(usbReceiver, filter);
        usbManager.requestPermission(usbConnection.getDevice(), permissionIntent);
    }

    /**
     * Handles the USB permission result and performs the print that
     * connectAndPrintDataWithUSBPrinter set up.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Unregisters before doing anything else, so a later permission request registers
                // again without stacking receivers.
                mContext.unregisterReceiver(this);
                synchronized (this) {
                    UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    // When permission is denied, nothing is printed and no message is shown.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbManager != null && usbDevice != null) {
                            UsbConnection usbConnection = new UsbConnection(usbManager, usbDevice);
                            try {
                                // Per the ESC/POS library constructor, the printer is set to 203
                                // dpi, a 72 mm print width and 42 characters per line, which
                                // matches the 42-character star and dash rules in the USB
                                // templates.
                                EscPosPrinter printer = new EscPosPrinter(usbConnection, 203, 72f, 42);
                                String textToPrint;
                                // The first matching branch wins. Product plus bitmap gives a
                                // barcode label. Product alone gives a price tag. Transaction plus
                                // list with no product gives a history receipt. A new sale needs
                                // an ID, cash, a products list and a non-zero total. A zero total
                                // with nothing else set falls through to a blank print.
                                if (mProduct != null && mBitmap != null) {
                                    textToPrint = getUSBBarcodeBitmapPrintableText(mBitmap, mProduct);
                                } else if (mProduct != null && mBitmap == null && mTransaction == null && mTransactions == null) {
                                    textToPrint = getUSBPriceTagPrintableText(mProduct);
                                } else if (mTransaction != null && mTransactions != null && mProduct == null) {
                                    textToPrint = getUSBTrnxHistoryPrintableText(mTransaction, mTransactions);
                                } else if (mTransactionGeneratedId != null && mCashReceived != null && mTotalPrice != 0 && mProducts != null) {
                                    textToPrint = getUSBNewTrnxPrintableText(mTransactionGeneratedId, mCashReceived, mTotalPrice, mProducts);
                                } else {
                                    // A single space, so printFormattedTextAndCut still runs and
                                    // cuts the paper.
                                    textToPrint = " ";
                                }
                                printer.printFormattedTextAndCut(textToPrint);
                            } catch (EscPosConnectionException | EscPosParserException | EscPosEncodingException | EscPosBarcodeException e) {
                                // Connection, parsing, encoding and barcode errors from the
                                // library are shown as a long toast.
                                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                            } finally {
                                // Runs after success or a caught exception, so the USB connection
                                // is released on both paths.
                                usbConnection.disconnect();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds a centered big-font product name followed by an EAN-13 barcode tag holding the batch
     * number. The bitmap argument is not used in the text. The trailing blank centered lines add
     * space before the cut.
     */
    private String getUSBBarcodeBitmapPrintableText(final Bitmap bitmap, final Product product) {
        String text = "";
        text += "[C]<font size='big'>" + product.getProduct_name() + "</font>" + "\n";
        text += "[C]<barcode type='ean13' height='10'>" + product.getBatch_number() + "</barcode>\n";
        text += "[C]" + "\n";
        text += "[C]" + "\n";
        text += "[C]" + "\n";
        text += "[C]" + "\n";
        return text;
    }

    /**
     * Centers the batch number and then the product name in a 25-character field each. The extra
     * newlines after the name add spacing after the label on the Sunmi printer.
     */
    private String getPrintableBarcodeText(final Product product) {
        String batchNumber = "";
        batchNumber += "\n" + centerString(25, product.getBatch_number()) + "\n";
        String productName ="";
        productName += centerString(25, product.getProduct_name()) + "\n\n\n\n";
        return batchNumber + productName;
    }

    /**
     * Works out the discounted price only when the discount status equals status_one. Percentage
     * example: price 50 with value 10 gives 0.1 × 50 = 5, so 45. Any other type subtracts the
     * value directly: 50 − 5 = 45. Without a discount, price stays 0 and is not printed.
     */
    private String getUSBPriceTagPrintableText(Product product) {

        double price = 0;

        if (product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
            if (product.getDiscount_type().equals(mContext.getString(R.string.discount_type_percentage_value))) {
                double discountValue = Double.parseDouble(product.getDiscount_value()) / 100;
                double discountAmount = discountValue * Double.parseDouble(product.getUnit_selling_price_without_currency());
                price = Double.parseDouble(product.getUnit_selling_price_without_currency()) - discountAmount;
            } else {
                price = Double.parseDouble(product.getUnit_selling_price_without_currency()) - Double.parseDouble(product.getDiscount_value());
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[C]" + "******************************************" + "\n");
        stringBuilder.append("[C]" + "\n");

        if (product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
            // The old price is printed as stored, while the new price goes through
            // roundDecimalValue. Both are prefixed with mCurrencySymbol.
            stringBuilder.append("[C]" + "<font size='big'>" + "OLD PRICE: " + mCurrencySymbol + product.getUnit_selling_price_without_currency() + "</font>" + "\n");
            stringBuilder.append("[C]" + "\n");
            stringBuilder.append("[C]" + "<font size='big'>" + "NEW PRICE: " + mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(price)) + "</font>" + "\n");
        } else {
            // Undiscounted tags show a single PRICE line from the stored value without currency.
            stringBuilder.append("[C]" + "<font size='big'>" + "PRICE: " + mCurrencySymbol + product.getUnit_selling_price_without_currency() + "</font>" + "\n");
        }

        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "<b><font size='big'>" + product.getProduct_name() + "</font></b>" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "******************************************" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "\n");
        return stringBuilder.toString();
    }

    /**
     * Prints the tag from getProductPrintableText at font size 25 on the Sunmi printer.
     * onRunResult and onPrintResult both show progress Snackbars.
     */
    public void printPriceTagWithSunmiModel(final Product product) {
        Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_path));
        if (mSunmiPrinterService != null) {
            try {
                mSunmiPrinterService.printTextWithFont(getProductPrintableText(product), "",
                        Long.parseLong("25"), new InnerResultCallbcak() {
                            @Override
                            public void onRunResult(boolean isSuccess) throws RemoteException {
                                Snackbar.make(mParentView, "Printing price tag...", Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            public void onReturnString(String result) throws RemoteException {
                                Snackbar.make(mParentView, result, Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            public void onRaiseException(int code, String msg) throws RemoteException {
                                Snackbar.make(mParentView, msg, Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            public void onPrintResult(int code, String msg) throws RemoteException {
                                // The service stays bound for later Sunmi print calls.
                                Snackbar.make(mParentView, "Printing completed", Snackbar.LENGTH_LONG).show();
                            }
                        });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same discount arithmetic as the USB price tag, with lines centered in 30 characters for the
     * Sunmi printer. The OLD and plain PRICE lines use getUnit_selling_price without
     * mCurrencySymbol, while NEW PRICE adds mCurrencySymbol to the rounded computed value.
     */
    private String getProductPrintableText(Product product) {
        double price = 0;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("*****************************" + "\n\n");

        if (product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
            if (product.getDiscount_type().equals(mContext.getString(R.string.discount_type_percentage_value))) {
                double discountValue = Double.parseDouble(product.getDiscount_value()) / 100;
                double discountAmount = discountValue * Double.parseDouble(product.getUnit_selling_price_without_currency());
                price = Double.parseDouble(product.getUnit_selling_price_without_currency()) - discountAmount;
            } else {
                price = Double.parseDouble(product.getUnit_selling_price_without_currency()) - Double.parseDouble(product.getDiscount_value());
            }
            stringBuilder.append(centerString(30, "OLD PRICE: " + product.getUnit_selling_price()) + "\n");
            stringBuilder.append("-----------------------------" + "\n\n");
            stringBuilder.append(centerString(30, "NEW PRICE: " + mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(price))) + "\n");
        } else {
            stringBuilder.append(centerString(30, "PRICE: " + product.getUnit_selling_price()) + "     " + "\n");
        }

        stringBuilder.append("*****************************" + "\n\n");
        stringBuilder.append(centerString(30, product.getProduct_name()) + "\n");
        stringBuilder.append("*****************************" + "\n\n\n\n");
        return stringBuilder.toString();
    }

    // Pads s on both sides so that it sits in the middle of a field of the given width
    public static String centerString(int width, String s) {
        // The inner format right-justifies s to its length plus half the spare space, and the
        // outer format left-pads that to width. Example: width 10 with "abc" gives 3 + 7/2 = 6, so
        // "   abc" and then "   abc    ". When s is longer than width, the integer division makes
        // the padding vanish and s comes back unchanged, so nothing is truncated.
        return String.format("%-" + width  + "s", String.format("%" + (s.length() + (width - s.length()) / 2) + "s", s));
    }

    /**
     * Prints a history receipt at font size 24. The transaction argument supplies only the receipt
     * number; the line items come from the list.
     */
    public void printTransactionReceiptWithSunmiModel(final Transaction transaction, final List<Transaction> transactions) {
        if (mSunmiPrinterService != null) {
            try {
                mSunmiPrinterService.printTextWithFont(getSunmiTrnxPrintableText(transaction, transactions),"", Long.parseLong("24"), new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        Snackbar.make(mParentView, "Printing receipt...", Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onReturnString(String result) throws RemoteException {
                        Snackbar.make(mParentView, result, Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {
                        Snackbar.make(mParentView, msg, Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {
                        // The service stays bound for later Sunmi print calls.
                        Snackbar.make(mParentView, "Printing completed", Snackbar.LENGTH_LONG).show();
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sums quantity × price-at-purchase across the list for the overall total. The amount paid
     * comes only from the first entry's amount received. Example: 2 × 5.00 and 1 × 3.00 give
     * 13.00; with 20.00 received, the balance is 7.00. Each line, the totals and the balance go
     * through roundDecimalValue.
     */
    private String getSunmiTrnxPrintableText(Transaction transaction, List<Transaction> transactions) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("*******************************" + "\n");
        stringBuilder.append("      " + mCompanyName + "     " + "\n");
        stringBuilder.append("*******************************" + "\n");
        stringBuilder.append("Location: " + mCompanyLocation + "\n");
        stringBuilder.append("Contact us: " + mPhone + "\n");
        // The TIN line is left out when no TIN is stored.
        if (mTinNumber != null) {
            stringBuilder.append("TIN: " + mTinNumber + "\n");
        }
        stringBuilder.append("Receipt No: " + transaction.getTransaction_generated_id() + "\n");
        String dateTime = getCurrentTimeStamp();
        stringBuilder.append("Date: " + dateTime + "\n");
        stringBuilder.append("-------------------------------" + "\n");
        double overallTotal = 0;
        for (Transaction t : transactions) {
            stringBuilder.append(t.getName_of_product_purchased() + "\n");
            stringBuilder.append("Price                   " + mValueFormatter.roundDecimalValue(t.getSelling_price_at_time_of_purchase_without_currency()) + "(x" + t.getQuantity_purchased() + ")\n");
            // Offline receipts compute the discount amount from the percentage or fixed value.
            // Online receipts print the stored discount value as is. A status that matches neither
            // status_one nor status_zero adds no discount line.
            if (t.getDiscount_status().equals(mContext.getString(R.string.status_one)) && isOffline) {
                applyDiscountToTransactionsWithDiscountApplied(mContext, t, stringBuilder);
            } else if (t.getDiscount_status().equals(mContext.getString(R.string.status_zero)) && isOffline) {
                stringBuilder.append("");
            } else if (t.getDiscount_status().equals(mContext.getString(R.string.status_one)) && !isOffline) {
                stringBuilder.append("Discount                " + t.getDiscount_value() + " off\n");
            } else if (t.getDiscount_status().equals(mContext.getString(R.string.status_zero)) && !isOffline) {
                stringBuilder.append("");
            }
            // The subtotal uses the price at the time of purchase, with no discount subtracted
            // here.
            double total = Double.parseDouble(t.getQuantity_purchased()) * Double.parseDouble(t.getSelling_price_at_time_of_purchase_without_currency());
            stringBuilder.append("Subtotal                " + mValueFormatter.roundDecimalValue(String.valueOf(total)) + "\n");
            stringBuilder.append("-------------------------------" + "\n");
            overallTotal = overallTotal + (Double.parseDouble(t.getQuantity_purchased()) * Double.parseDouble(t.getSelling_price_at_time_of_purchase_without_currency()));
        }
        double amountPaid = 0;
        // An empty list makes get(0) throw IndexOutOfBoundsException before this check is reached.
        if (transactions.get(0) != null) {
            amountPaid = amountPaid + Double.parseDouble(transactions.get(0).getAmount_received_without_currency());
        }
        double balance = amountPaid - overallTotal;
        stringBuilder.append("Overall Total           " + mValueFormatter.roundDecimalValue(String.valueOf(overallTotal)) + "\n");
        stringBuilder.append("Amount Paid             " + mValueFormatter.roundDecimalValue(String.valueOf(amountPaid)) + "\n");
        stringBuilder.append("-------------------------------" + "\n");
        stringBuilder.append("Balance                 " + mValueFormatter.roundDecimalValue(String.valueOf(balance)) + "\n");
        stringBuilder.append("-------------------------------" + "\n");
        stringBuilder.append(mContext.getString(R.string.msg_thank_you) + "\n\n");
        stringBuilder.append(centerString(30, mContext.getString(R.string.powered_tag)) + "\n");
        stringBuilder.append("\n\n\n");
        return stringBuilder.toString();
    }

    /**
     * Prints a receipt for a new sale from a product list at font size 24. The overall total is
     * the totalPrice passed in, not a sum worked out here.
     */
    public void printNTReceiptWithSunmiModel(final String transactionGeneratedId, final String cashReceived, final double totalPrice, final List<Product> productList) {
        if (mSunmiPrinterService != null) {
            try {
                mSunmiPrinterService.printTextWithFont(getNTPrintableText(transactionGeneratedId, cashReceived, totalPrice, productList), "", Long.parseLong("24"), new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        Snackbar.make(mParentView, "Printing receipt...", Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onReturnString(String result) throws RemoteException {
                        Snackbar.make(mParentView, result, Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {
                        Snackbar.make(mParentView, msg, Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {
                        // The service stays bound for later Sunmi print calls.
                        Snackbar.make(mParentView, "Printing completed", Snackbar.LENGTH_LONG).show();
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists each product with its price, quantity, optional discount and subtotal, then prints
     * totalPrice, the cash received and the balance. Example: cash "50" and total 42.5 give a
     * balance of 7.5. A cash string that is not numeric makes parseDouble throw
     * NumberFormatException.
     */
    private String getNTPrintableText(String transactionGeneratedId, String cashReceived, double totalPrice, List<Product> productList) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("*******************************" + "\n");
        stringBuilder.append("      " + mCompanyName + "     " + "\n");
        stringBuilder.append("*******************************" + "\n");
        stringBuilder.append("Location: " + mCompanyLocation + "\n");
        stringBuilder.append("Contact us: " + mPhone + "\n");
        if (mTinNumber != null) {
            stringBuilder.append("TIN: " + mTinNumber + "\n");
        }
        stringBuilder.append("Receipt No: " + transactionGeneratedId + "\n");
        String dateTime = getCurrentTimeStamp();
        stringBuilder.append("Date: " + dateTime + "\n");
        stringBuilder.append("-------------------------------" + "\n");
        for (Product product : productList) {
            stringBuilder.append(product.getProduct_name() + "\n");
            stringBuilder.append("Price                   " + mValueFormatter.roundDecimalValue(product.getUnit_selling_price_without_currency()) + "(x" + product.getQuantity_purchased() + ")\n");
            if (product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
                stringBuilder.append("Discount                " + applyDiscountToProductsWithDiscountApplied(mContext, product) + " off\n");
            }
            double total = Double.parseDouble(product.getQuantity_purchased()) * Double.parseDouble(product.getUnit_selling_price_without_currency());
            stringBuilder.append("Subtotal                " + mValueFormatter.roundDecimalValue(String.valueOf(total)) + "\n");
            stringBuilder.append("-------------------------------" + "\n");
        }
        stringBuilder.append("Overall Total           " + mValueFormatter.roundDecimalValue(String.valueOf(totalPrice)) + "\n");
        // String.valueOf on a String returns the same text, so the raw cash string is what gets
        // rounded.
        stringBuilder.append("Amount Paid             " + mValueFormatter.roundDecimalValue(String.valueOf(cashReceived)) + "\n");
        double balance = Double.parseDouble(cashReceived) - totalPrice;
        stringBuilder.append("-------------------------------" + "\n");
        stringBuilder.append("Balance                 " + mValueFormatter.roundDecimalValue(String.valueOf(balance)) + "\n");
        stringBuilder.append("-------------------------------" + "\n");
        stringBuilder.append(mContext.getString(R.string.msg_thank_you) + "\n\n");
        // The powered-by tag is centered in 30 characters, and the following newlines add space
        // after the receipt.
        stringBuilder.append(centerString(30, mContext.getString(R.string.powered_tag)) + "\n\n\n\n");
        return stringBuilder.toString();
    }

    /**
     * USB ESC/POS version of the new-sale receipt, using [L]/[R] so labels sit on the left and
     * amounts on the right. The arithmetic is the same as in getNTPrintableText, with balance =
     * cash received − totalPrice.
     */
    private String getUSBNewTrnxPrintableText(String transactionGeneratedId, String cashReceived, double totalPrice, List<Product> productList) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[C]" + "******************************************" + "\n");
        stringBuilder.append("[C]<font size='wide'>" + mCompanyName + "</font>" + "\n");
        stringBuilder.append("[C]" + "******************************************" + "\n");
        stringBuilder.append("[L]<font size='medium'>" + "Location: "+ mCompanyLocation + "</font>" +"\n");
        stringBuilder.append("[L]<font size='medium'>" + "Contact us: " + mPhone + "</font>" +"\n");
        if (mTinNumber != null) {
            stringBuilder.append("[L]<font size='medium'>" + "TIN: " + mTinNumber + "</font>" +"\n");
        }
        stringBuilder.append("[L]<font size='medium'>" + "Receipt No: " + transactionGeneratedId + "</font>" +"\n");
        String dateTime = getCurrentTimeStamp();
        stringBuilder.append("[L]<font size='medium'>" + "Date: " + dateTime + "</font>" +"\n");
        stringBuilder.append("[C]" + "------------------------------------------" + "\n");
        for (Product product : productList) {
            // Names longer than 40 characters are split after character 40 onto a second line.
            // Example: a 45-character name prints 40 characters, a newline, then the last 5.
            String productDetails = (product.getProduct_name().length() > 40) ? product.getProduct_name().substring(0, 40) + "\n" + product.getProduct_name().substring(40) : product.getProduct_name();
            stringBuilder.append("[L]<b>" + productDetails + "</b>" + "\n");
            stringBuilder.append("[L]" + "Price " + "[R]" + mValueFormatter.roundDecimalValue(product.getUnit_selling_price_without_currency()) + "(x" + product.getQuantity_purchased() + ")\n");
            if (product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
                // The discount amount comes from applyDiscountToProductsWithDiscountApplied and is
                // printed on the right with " off".
                stringBuilder.append("[L]" + "Discount " + "[R]" + applyDiscountToProductsWithDiscountApplied(mContext, product) + " off\n");
            }
            double total = Double.parseDouble(product.getQuantity_purchased()) * Double.parseDouble(product.getUnit_selling_price_without_currency());
            stringBuilder.append("[L]" + "Subtotal " + "[R]" + mValueFormatter.roundDecimalValue(String.valueOf(total)) + "\n");
            stringBuilder.append("[C]" + "\n");
        }
        double balance = Double.parseDouble(cashReceived) - totalPrice;
        stringBuilder.append("[C]" + "------------------------------------------" + "\n");
        stringBuilder.append("[L]" + "Overall Total " + "[R]" + mValueFormatter.roundDecimalValue(String.valueOf(totalPrice)) + "\n");
        stringBuilder.append("[L]" + "Amount Paid " + "[R]" + mValueFormatter.roundDecimalValue(cashReceived) + "\n");
        stringBuilder.append("[C]" + "------------------------------------------" + "\n");
        stringBuilder.append("[L]" + "Balance " + "[R]" + mValueFormatter.roundDecimalValue(String.valueOf(balance)) + "\n");
        stringBuilder.append("[C]" + "------------------------------------------" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + mContext.getString(R.string.msg_thank_you) + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]<b>" + mContext.getString(R.string.powered_tag) + "</b>" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "\n");
        return stringBuilder.toString();
    }

    /**
     * USB ESC/POS version of the history receipt. The totals follow the Sunmi version: quantity ×
     * price summed over the list, amount paid from the first entry, and balance = paid − total. In
     * online mode it prints getDiscount_value_without_currency, where the Sunmi version prints
     * getDiscount_value.
     */
    private String getUSBTrnxHistoryPrintableText(Transaction transaction, List<Transaction> transactions) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[C]" + "******************************************" + "\n");
        stringBuilder.append("[C]" +"<font size='wide'>" + mCompanyName + "</font>" + "\n");
        stringBuilder.append("[C]" + "******************************************" + "\n");
        stringBuilder.append("[L]" +"<font size='medium'>" + "Location:" + mCompanyLocation + "</font>" +"\n");
        stringBuilder.append("[L]" +"<font size='medium'>" + "Contact us:" + mPhone + "</font>" +"\n");
        if (mTinNumber != null) {
            stringBuilder.append("[L]" +"<font size='medium'>" + "TIN:" + mTinNumber + "</font>" +"\n");
        }
        stringBuilder.append("[L]" +"<font size='medium'>" + "Receipt No:" + transaction.getTransaction_generated_id() + "</font>" +"\n");
        String dateTime = getCurrentTimeStamp();
        stringBuilder.append("[L]" +"<font size='medium'>" + "Date:" + dateTime + "</font>" +"\n");
        stringBuilder.append("[C]" + "------------------------------------------" + "\n");

        double overallTotal = 0;
        for (Transaction t : transactions) {
            String productDetails = (t.getName_of_product_purchased().length() > 40) ? t.getName_of_product_purchased().substring(0, 40) + "\n" + t.getName_of_product_purchased().substring(40) : t.getName_of_product_purchased();
            stringBuilder.append("[L]<b>" + productDetails + "</b>" + "\n");
            stringBuilder.append("[L]" + "Price " + "[R]" + mValueFormatter.roundDecimalValue(t.getSelling_price_at_time_of_purchase_without_currency()) + "(x" + t.getQuantity_purchased() + ")\n");
            if (t.getDiscount_status().equals(mContext.getString(R.string.status_one)) && isOffline) {
                // This helper appends its line in the space-padded Sunmi layout, without [L]/[R]
                // markup, even on the USB receipt.
                applyDiscountToTransactionsWithDiscountApplied(mContext, t, stringBuilder);
            } else if (t.getDiscount_status().equals(mContext.getString(R.string.status_zero)) && isOffline) {
                stringBuilder.append("");
            } else if (t.getDiscount_status().equals(mContext.getString(R.string.status_one)) && !isOffline) {
                stringBuilder.append("[L]" + "Discount " + "[R]" + t.getDiscount_value_without_currency() + " off\n");
            } else if (t.getDiscount_status().equals(mContext.getString(R.string.status_zero)) && !isOffline) {
                stringBuilder.append("");
            }
            double total = Double.parseDouble(t.getQuantity_purchased()) * Double.parseDouble(t.getSelling_price_at_time_of_purchase_without_currency());
            stringBuilder.append("[L]" + "Subtotal " + "[R]" + mValueFormatter.roundDecimalValue(String.valueOf(total)) + "\n");
            stringBuilder.append("[C]" + "\n");
            overallTotal = overallTotal + (Double.parseDouble(t.getQuantity_purchased()) * Double.parseDouble(t.getSelling_price_at_time_of_purchase_without_currency()));
        }

        double amountPaid = 0;
        // As in the Sunmi version, an empty list throws IndexOutOfBoundsException at get(0).
        if (transactions.get(0) != null) {
            amountPaid = amountPaid + Double.parseDouble(transactions.get(0).getAmount_received_without_currency());
        }
        double balance = amountPaid - overallTotal;
        stringBuilder.append("[C]" + "------------------------------------------" + "\n");
        stringBuilder.append("[L]" + "Overall Total " + "[R]" + mValueFormatter.roundDecimalValue(String.valueOf(overallTotal)) + "\n");
        stringBuilder.append("[L]" + "Amount Paid " + "[R]" + mValueFormatter.roundDecimalValue(String.valueOf(amountPaid)) + "\n");
        stringBuilder.append("[C]" + "------------------------------------------" + "\n");
        stringBuilder.append("[L]" + "Balance " + "[R]" + mValueFormatter.roundDecimalValue(String.valueOf(balance)) + "\n");
        stringBuilder.append("[C]" + "------------------------------------------" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + mContext.getString(R.string.msg_thank_you) + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]<b>" + mContext.getString(R.string.powered_tag) + "</b>" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "\n");
        stringBuilder.append("[C]" + "\n");
        return stringBuilder.toString();
    }

    /**
     * For percentage discounts the unit price is treated as already discounted. Dividing by (1 −
     * p/100) recovers the original price, which is multiplied by quantity, and p% of that is the
     * amount shown. Example: unit 90 at 10%, quantity 2 gives 100, then 200, then 20. A fixed
     * discount returns its value rounded, without multiplying by quantity. A 100% value makes the
     * divisor zero and the result Infinity.
     */
    private String applyDiscountToProductsWithDiscountApplied(Context context, Product product) {
        String discount;
        // The product's type is compared with the lowercased percentage resource, which is a
        // different resource from the one the price-tag methods compare against.
        if (product.getDiscount_type().equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
            double netPrice = Double.parseDouble(product.getUnit_selling_price_without_currency()) / (1 - (Double.parseDouble(product.getDiscount_value()) / 100));
            double grossPrice = netPrice * Double.parseDouble(product.getQuantity_purchased());
            double discountValue = Double.parseDouble(product.getDiscount_value()) / 100;
            double finalDiscountAmount = discountValue * grossPrice;
            discount = mValueFormatter.roundDecimalValue(String.valueOf(finalDiscountAmount));
        } else {
            discount = mValueFormatter.roundDecimalValue(String.valueOf(product.getDiscount_value()));
        }
        return discount;
    }

    /**
     * Same discount calculation as for products, applied to a stored transaction, and it appends
     * the Discount line straight into the given builder instead of returning it.
     */
    private void applyDiscountToTransactionsWithDiscountApplied(Context context, Transaction t, StringBuilder stringBuilder) {
        if (t.getDiscount_type().equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
            double netPrice = Double.parseDouble(t.getSelling_price_at_time_of_purchase_without_currency()) / (1 - (Double.parseDouble(t.getDiscount_value()) / 100));
            double grossPrice = netPrice * Double.parseDouble(t.getQuantity_purchased());
            double discountValue = Double.parseDouble(t.getDiscount_value()) / 100;
            double finalDiscountAmount = discountValue * grossPrice;
            stringBuilder.append("Discount                " + mValueFormatter.roundDecimalValue(String.valueOf(finalDiscountAmount)) + " off\n");
        } else {
            stringBuilder.append("Discount                " + mValueFormatter.roundDecimalValue(String.valueOf(t.getDiscount_value())) + " off\n");
        }
    }

    /**
     * Formats the current time as two-digit day/month/year with 12-hour time and an AM/PM marker,
     * using the device's default locale and time zone.
     */
    private String getCurrentTimeStamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy h:mm a");
        Date date = Calendar.getInstance().getTime();
        return simpleDateFormat.format(date);
    }
}
