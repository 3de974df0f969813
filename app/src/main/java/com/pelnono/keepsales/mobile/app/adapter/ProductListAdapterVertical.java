/*
 * Binds a paged list of products to vertical rows and gives each row a bottom-sheet menu of
 * actions: view, edit, upload images, add stock, set a discount, enable or disable, delete, and
 * print a price tag or a batch-number barcode. Rows arrive through PagedListAdapter, which uses
 * DIFF_CALLBACK to compare pages. Session values are loaded in onCreateViewHolder and reused by
 * the actions: the auth header, company id, currency symbol, saved printers and the Printooth
 * printing handle. Network actions go through RetrofitClient. On success they patch the bound
 * Product in place and re-bind or relabel its row, and a delete invalidates the data source
 * instead. Printing picks a route from the saved printer list, and the adapter itself receives
 * Printooth's PrintingCallback events.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.data.printable.ImagePrintable;
import com.mazenrashed.printooth.data.printable.Printable;
import com.mazenrashed.printooth.data.printable.RawPrintable;
import com.mazenrashed.printooth.data.printable.TextPrintable;
import com.mazenrashed.printooth.data.printer.DefaultPrinter;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.mazenrashed.printooth.utilities.PrintingCallback;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.SubscriptionActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.AccountHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.product.EditProductActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductDetailActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.product.UploadProductImagesActivity;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.PrinterManager;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.TimeAgo;
import com.pelnono.keepsales.mobile.app.util.ValueFormatter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs a Context that is an Activity, because the constructor casts it. Delete, add-stock and
 * Bluetooth pairing further cast it to ProductListActivity.
 */
public class ProductListAdapterVertical extends PagedListAdapter<Product, ProductListAdapterVertical.ProductViewHolder> implements PrintingCallback {

    private static final String TAG = "ProductListAdapter";
    private Context mContext;
    private boolean isOffline;
    private String mToken;
    /**
     * Request headers for every API call here. They are built in onCreateViewHolder, so they stay
     * null until the first row view exists, which always happens before any row can be clicked.
     */
    private HashMap<String, String> mHeader;
    private View mParentView;
    /**
     * Assigned only by openEditDiscountDialog, and it holds the behavior of the most recent
     * discount sheet.
     */
    private BottomSheetBehavior  mBottomSheetBehavior;
    private PrinterManager mPrinterManager;
    /**
     * Printers decoded from the JSON in PrinterSharedPrefManager. The field stays null when
     * nothing is saved, and both print methods treat that as "no printer added".
     */
    private List<Printer> mPrinterList;
    /**
     * Printooth printing handle. It is non-null only after a paired printer was found in
     * onCreateViewHolder or initPrinting, and every Bluetooth print is skipped while it is null.
     */
    private Printing mPrinting = null;
    private CustomLoader mCustomLoader;
    /**
     * Read from SharedPrefManager in onCreateViewHolder and sent with the add-stock and discount
     * requests.
     */
    private int mCompanyId;
    /**
     * Reused id list for the discount request. applyDiscount clears it and adds the single product
     * id before each call.
     */
    private List<Integer> mProductIdList = new ArrayList<>();
    private ValueFormatter mValueFormatter;
    /**
     * Prefix for the row's discount badge, placed before the formatted amount and " off".
     */
    private String mCurrencySymbol;
    private boolean mIsGridView;
    /**
     * Chooses which success message printingOrderSentSuccessfully shows. The two print buttons in
     * openMenu set it.
     */
    private boolean isBarcodePrinting = false;

    /**
     * The cast makes an Activity context a precondition. The decor root view becomes the anchor
     * for every Snackbar the adapter shows.
     */
    public ProductListAdapterVertical(Context mContext) {
        super(DIFF_CALLBACK);
        this.mContext = mContext;
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
        mValueFormatter = ValueFormatter.getInstance();
    }

    /**
     * Besides inflating the row, this refreshes the shared session state each time a holder is
     * created: header, company id, currency, offline flag, loader, printing handle and printer
     * list. Holders exist before any row is bound or clicked, so the action methods can rely on
     * these fields being set.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.product_item_vertical, parent, false);
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // The header value is the literal " Bearer " prefix, leading space included, followed by
        // the stored token.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer "+mToken);
        isOffline = SharedPrefManager.getInstance(mContext).isOffline();
        mCustomLoader = new CustomLoader((Activity) mContext);
        // Only the assignment is guarded by the if. initPrint runs every time and does nothing
        // while mPrinting is still null.
        if (Printooth.INSTANCE.hasPairedPrinter()) mPrinting = Printooth.INSTANCE.printer(); initPrint();
        mPrinterManager = PrinterManager.getInstance(mContext);
        getListOfPrinters();
        return new ProductViewHolder(view);
    }

    /**
     * Registers this adapter as the callback, so Printooth's connection and print events reach the
     * PrintingCallback methods further down.
     */
    private void initPrint() {
        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }
    }

    /**
     * Decodes the saved JSON with a Gson TypeToken so the list elements become Printer objects,
     * not generic maps. When nothing is saved, the earlier mPrinterList is left as it was.
     */
    private void getListOfPrinters() {
        String savedPrinters = PrinterSharedPrefManager.getInstance(mContext).getPrinters();
        if (savedPrinters != null) {
            Type type = new TypeToken<List<Printer>>() {}.getType();
            mPrinterList = new Gson().fromJson(savedPrinters, type);
        }
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int i) {
        Product product = getItem(i);
        // Glide shows image_placeholder in the row until the product's internal image has loaded.
        Glide.with(mContext)
                .load(product.getProduct_internal_image())
                .placeholder(R.drawable.image_placeholder)
                .into(holder.mProductImage);
        holder.mProductName.setText(product.getProduct_name());
        holder.mProductPrice.setText("Price: "+product.getUnit_selling_price());
        // Quantity reads as available over reference, e.g. "Qty: 17/20".
        holder.mProductQty.setText("Qty: "+product.getQuantity_available()+"/"+product.getReference_quantity());
        holder.mProductStatus.setText(product.getProduct_availability().toLowerCase());

        // Each known availability string gets its own text colour and badge background. The label
        // text was lowercased above, but these comparisons use the original value.
        if (product.getProduct_availability().equals(mContext.getString(R.string.status_active))){
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
        }
        if (product.getProduct_availability().equals(mContext.getString(R.string.status_expired))){
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
            holder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_yellow));
        }
        if (product.getProduct_availability().equals(mContext.getString(R.string.status_disabled))){
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
            holder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_dark));
        }
        if (product.getProduct_availability().equals(mContext.getString(R.string.status_product_out_of_stock))){
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
        }

        // The discount badge appears only when discount_status equals the status_one string and
        // the value parses above zero; parseDouble throws on a non-numeric value. Percentage
        // example: a value of 10 on a price of 250 gives (10/100)*250 = 25.0, which then goes
        // through ValueFormatter.roundDecimalValue.
        if (product.getDiscount_status().equals(mContext.getString(R.string.status_one)) && Double.parseDouble(product.getDiscount_value()) > 0) {
            String valueToFormat;
            // The type is matched against the lowercased discount_type_percentage string. Every
            // other type is treated as a fixed amount in currency units.
            if (product.getDiscount_type().equals(mContext.getString(R.string.discount_type_percentage).toLowerCase())) {
                valueToFormat = String.valueOf((Double.parseDouble(product.getDiscount_value())/100) * Double.parseDouble(product.getUnit_selling_price_without_currency()));
            } else {
                valueToFormat = product.getDiscount_value();
            }
            // MessageFormat places the currency symbol and the formatted amount side by side, then
            // appends " off".
            holder.mProductDiscount.setText(MessageFormat.format("{0}{1} off", mCurrencySymbol, mValueFormatter.roundDecimalValue(valueToFormat)));
            holder.mProductDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.mProductDiscount.setVisibility(View.GONE);
        }

        // Tap and long press open the same menu. getAdapterPosition is read when the click
        // happens, not at bind time, while the product reference is the one bound here.
        holder.itemView.setOnClickListener(view -> openMenu(mContext, product, holder.getAdapterPosition(), holder.mProgressBar, holder.mProductStatus, holder.mProductDiscount));

        holder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, product, holder.getAdapterPosition(),holder.mProgressBar, holder.mProductStatus, holder.mProductDiscount);
            return true;
        });
    }

    /**
     * Starts the activity from mContext rather than the context argument. openMenu is always
     * handed mContext, so both are the same activity.
     */
    private void openProductDetailPage(Context context, Product product) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_product_id), product.getProduct_id());
        intent.putExtra(mContext.getString(R.string.key_product_list), true);
        mContext.startActivity(intent);
    }


    /**
     * Builds a fresh bottom sheet on every open. Each action first dismisses the sheet, then runs
     * its handler with the product and the position captured at click time. progressBar,
     * productStatus and discountText belong to the clicked row, so status and discount changes can
     * update that row directly.
     */
    private void openMenu(final Context context, final Product product, final int position, ProgressBar progressBar, AppCompatTextView productStatus, AppCompatTextView discountText) {
        final List<Product> selectedProductsList = new ArrayList<>();
        selectedProductsList.add(product);
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.product_menu_item, null);
        dialog.setContentView(view);
        LinearLayout sheetLayout = (LinearLayout) view.findViewById(R.id.mSheetLayout);
        // A peek height equal to the full screen height, together with fit-to-contents and the
        // expanded state, makes the sheet open fully rather than half-collapsed.
        BottomSheetBehavior.from(sheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(sheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(sheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        AppCompatImageButton closeButton = (AppCompatImageButton) view.findViewById(R.id.closeButton);
        AppCompatTextView viewProductButton = (AppCompatTextView) view.findViewById(R.id.viewProductButton);
        AppCompatTextView addStockButton = (AppCompatTextView) view.findViewById(R.id.addStockButton);
        AppCompatTextView editButton = (AppCompatTextView) view.findViewById(R.id.editButton);
        AppCompatTextView uploadImageButton = (AppCompatTextView) view.findViewById(R.id.uploadImageButton);
        AppCompatTextView printTagButton = (AppCompatTextView) view.findViewById(R.id.printTagButton);
        AppCompatTextView printBarcodeButton = (AppCompatTextView) view.findViewById(R.id.printBarcodeButton);
        AppCompatTextView deleteButton = (AppCompatTextView) view.findViewById(R.id.deleteButton);
        AppCompatTextView discountButton = (AppCompatTextView) view.findViewById(R.id.discountButton);
        AppCompatTextView disableButton = (AppCompatTextView) view.findViewById(R.id.disableButton);
        AppCompatTextView salesHistoryButton = view.findViewById(R.id.salesHistoryButton);
        // Sales history is hidden here, so its listener below fires only if the button is made
        // visible.
        salesHistoryButton.setVisibility(View.GONE);

        closeButton.setOnClickListener(view1 -> dialog.dismiss());

        // Only the active status offers Disable. Expired, disabled, out-of-stock or any other
        // value offers Activate, which matches the branch in the disable button's listener.
        if (product.getProduct_availability().equals(context.getString(R.string.status_active))){
            disableButton.setText(mContext.getString(R.string.text_disable_product));
            disableButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_disable_red, 0, 0, 0 );
        }else{
            disableButton.setText(mContext.getString(R.string.text_activate_product));
            disableButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enable_red, 0, 0, 0 );
        }

        viewProductButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            openProductDetailPage(context, product);
        });

        addStockButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            // Adding stock first goes through the subscription-status check.
            checkSubscriptionStatus(context, product, position);
        });

        editButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            navigateToEditProductPage(mContext, product);
        });
        discountButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            openEditDiscountDialog(context, product, position, discountText);
        });

        uploadImageButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            navigateToUploadImagePage(context, product);
        });

        // The flag is set after the print call returns. printingOrderSentSuccessfully reads it to
        // choose between the price-tag and barcode messages.
        printTagButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            printProductPriceTag(context, product);
            isBarcodePrinting = false;
        });

        printBarcodeButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            generateProductBarcode(context, product);
            isBarcodePrinting = true;
        });

        deleteButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            showDeleteDialog(context, product, position);
        });

        disableButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            // The status is re-read at click time. Both this check and the label chosen above read
            // the same product object.
            if (product.getProduct_availability().equals(context.getString(R.string.status_active))){
                disableProduct(context, product, position, progressBar, productStatus);
            }else{
                enableProduct(context, product, position, progressBar, productStatus);
            }
        });

        salesHistoryButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            navigateToSalesHistory(context, product);
        });

        dialog.show();
    }


    /**
     * The whole Product goes in as an extra, so Product has to be one of the Parcelable or
     * Serializable types that putExtra accepts.
     */
    private void navigateToUploadImagePage(final Context context, Product product) {
        Intent intent = new Intent(context, UploadProductImagesActivity.class);
        intent.putExtra(context.getString(R.string.key_product), product);
        context.startActivity(intent);
    }

    /**
     * Encodes the batch number as CODE_128 at a requested 220x220, then copies only the first 110
     * rows into the bitmap. Every row of a ZXing one-dimensional barcode matrix is identical, so
     * this halves the height without losing bars. The width is taken from the matrix because ZXing
     * widens it when the code needs more than 220 modules. Input the encoder rejects, such as an
     * empty batch number, ends in the catch and nothing is printed.
     */
    private void generateProductBarcode(Context context, Product product) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        final String data = product.getBatch_number();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(data, BarcodeFormat.CODE_128, 220, 220);
            int width = bitMatrix.getWidth();
            // ARGB_8888 bitmap filled pixel by pixel: set matrix bits become black and all others
            // white.
            Bitmap bitmap = Bitmap.createBitmap(width, 110, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < width; i++){
                for (int j = 0; j < 110; j++){
                    bitmap.setPixel(i, j, bitMatrix.get(i, j)? Color.BLACK: Color.WHITE);
                }
            }
            printProductBarcode(context, product, bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the barcode bitmap with the product name and batch number in a dialog, without
     * printing anything.
     */
    private void showBarcode(Context context, Product product, Bitmap bitmap) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        View mView = LayoutInflater.from(context).inflate(R.layout.print_barcode_view_item, null);
        mBuilder.setView(mView);
        LinearLayout mParentLayout = (LinearLayout)mView.findViewById(R.id.mParentLayout);
        AppCompatImageView mBarcodeImage = (AppCompatImageView)mView.findViewById(R.id.mBarcodeImage);
        AppCompatTextView mProductName = (AppCompatTextView)mView.findViewById(R.id.mProductName);
        AppCompatTextView mBatchNumber = (AppCompatTextView)mView.findViewById(R.id.mBatchNumber);
        mBarcodeImage.setImageBitmap(bitmap);
        mProductName.setText(product.getProduct_name());
        mBatchNumber.setText(product.getBatch_number());
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    /**
     * Walks the saved printers in list order, and the first match decides the route. The checks
     * are: a default printer whose model equals text_sunmi, else a printer on the text_usb
     * interface, else one on text_bluetooth. Only the first check looks at isDefaultPrinter, so an
     * earlier non-default USB or Bluetooth entry wins over a later default. An empty list, or one
     * with no match, prints nothing and shows no message. The Snackbar appears only when no
     * printers were saved at all.
     */
    private void printProductBarcode(Context context, Product product, Bitmap bitmap) {
        if (mPrinterList != null){
            for(Printer printer : mPrinterList){
                if (printer.isDefaultPrinter() && printer.getPrinterModel().equals(context.getString(R.string.text_sunmi))){
                    mPrinterManager.printBarcodeWithSunmiModel(product, bitmap);
                    return;
                } else if (printer.getPrinterInterface().equals(context.getString(R.string.text_usb))){
                    // Only the product, the bitmap and the printer's USB interface carry data;
                    // every other argument is null or 0. The price-tag path makes the same call
                    // with a null bitmap.
                    mPrinterManager.connectAndPrintDataWithUSBPrinter(null, null, 0,
                            null, null, null, product, bitmap, printer.getPrinterUSBInterface());
                    return;

                } else if (printer.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))){
                    printBarcodeWithBluetoothModel(context, product, bitmap);
                    return;
                }
            }
        }else {
            Snackbar.make(mParentView, R.string.msg_no_printer_added, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Without a paired printer this only opens Printooth's ScanningActivity for a result, and the
     * barcode has to be requested again after pairing. The cast requires a ProductListActivity,
     * which must forward the result to onActivityResult here.
     */
    private void printBarcodeWithBluetoothModel(Context context, Product product, Bitmap bitmap) {
        if (!Printooth.INSTANCE.hasPairedPrinter()){
            ((ProductListActivity) context).startActivityForResult(new Intent(context, ScanningActivity.class), 115);
        }else {
            if (mPrinting != null) mPrinting.print(getPrintableImage(product, bitmap));
        }
    }

    /**
     * Builds the job top to bottom: the centred barcode image with one line after, then the batch
     * number in normal type. The product name follows in bold large type with three blank lines to
     * feed the paper. All text uses the PC1252 character code.
     */
    private ArrayList<Printable> getPrintableImage(Product product, Bitmap bitmap) {
        ArrayList<Printable> printables = new ArrayList<>();
        // The first printable is an empty raw command, so it adds no bytes of its own to the job.
        printables.add(new RawPrintable.Builder(new byte[]{}).build());
        ImagePrintable.Builder imagePrintable = new ImagePrintable.Builder(bitmap).setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER()).setNewLinesAfter(1);
        printables.add(imagePrintable.build()); // image
        TextPrintable.Builder batchNumberPrintable = new TextPrintable.Builder()
                .setText(product.getBatch_number())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER()).setNewLinesAfter(1);

        printables.add(batchNumberPrintable.build());

        TextPrintable.Builder productNamePrintable = new TextPrintable.Builder()
                .setText(product.getProduct_name())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER()).setNewLinesAfter(3);
        printables.add(productNamePrintable.build());
        return printables;
    }

    /**
     * Uses the same printer selection and the same no-printer Snackbar as printProductBarcode, but
     * prints a price tag. The routes are the Sunmi-named manager method, USB with a null bitmap,
     * or getPrintableText over Bluetooth.
     */
    private void printProductPriceTag(Context context, Product product) {
        if (mPrinterList != null){
            for(Printer printer : mPrinterList){
                if (printer.isDefaultPrinter() && printer.getPrinterModel().equals(context.getString(R.string.text_sunmi))){
                    mPrinterManager.printPriceTagWithSunmiModel(product);
                    return;
                } else if (printer.getPrinterInterface().equals(context.getString(R.string.text_usb))){
                    mPrinterManager.connectAndPrintDataWithUSBPrinter(null, null, 0,
                            null, null, null, product, null, printer.getPrinterUSBInterface());
                    return;
                } else if (printer.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))){
                    printPriceTagWithBluetoothModel(context, product);
                    return;
                }
            }
        }else {
            Snackbar.make(mParentView, R.string.msg_no_printer_added, Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Same pairing rule as the barcode path: with no paired printer it only opens
     * ScanningActivity, and nothing is printed until the user asks again.
     */
    private void printPriceTagWithBluetoothModel(Context context, Product product) {
        if (!Printooth.INSTANCE.hasPairedPrinter()){
            ((ProductListActivity) context).startActivityForResult(new Intent(context, ScanningActivity.class), 115);
        }else {
            if (mPrinting != null) mPrinting.print(getPrintableText(product));
        }
    }

    /**
     * This is not an Activity override; the hosting activity has to pass its results here. Request
     * code 115 matches the one used when launching ScanningActivity, and only RESULT_OK refreshes
     * the printing handle.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            initPrinting();
        }
    }

    /**
     * Fetches a new handle only when a printer is paired; otherwise the earlier handle, if any, is
     * kept and re-registered.
     */
    private void initPrinting() {
        if (Printooth.INSTANCE.hasPairedPrinter()) mPrinting = Printooth.INSTANCE.printer();
        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }
    }

    /**
     * Lays out a price tag between star rules. A discounted product shows OLD PRICE, a dash rule
     * and NEW PRICE; otherwise only the bare price is shown. Then come the product name and a
     * final star rule with four blank lines. None of the prices carry a currency symbol.
     */
    private ArrayList<Printable> getPrintableText(Product product) {
        ArrayList<Printable> printables = new ArrayList<>();
        printables.add(new RawPrintable.Builder(new byte[]{}).build());
        TextPrintable.Builder star_line = null;
        star_line = new TextPrintable.Builder()
                .setText("********************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1);
        printables.add(star_line.build());
        // Unlike the row badge, a status equal to status_one is enough here even when the value is
        // zero. A zero discount prints equal old and new prices.
        if (product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
            TextPrintable.Builder oldPriceText;
            double discounted_price;
            double discount_amount;
            // Percentage is matched against discount_type_percentage_value here, not the
            // lowercased discount_type_percentage used in binding. Example: a price of 200 at 15
            // percent gives a discount of 30 and NEW PRICE 170. A fixed 12.345 gives 187.655,
            // which prints as 187.66 because of the ceiling rounding below.
            if (product.getDiscount_type().equals(mContext.getString(R.string.discount_type_percentage_value))) {
                discount_amount = ((Double.parseDouble(product.getDiscount_value()) / 100) * Double.parseDouble(product.getUnit_selling_price_without_currency()));
                discounted_price = Double.parseDouble(product.getUnit_selling_price_without_currency()) - discount_amount;
            } else {
                discounted_price = Double.parseDouble(product.getUnit_selling_price_without_currency()) - Double.parseDouble(product.getDiscount_value());
            }
            oldPriceText = new TextPrintable.Builder()
                    .setText("OLD PRICE: " + product.getUnit_selling_price_without_currency())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1);
            printables.add(oldPriceText.build());

            //Add a line
            TextPrintable.Builder line;
            line = new TextPrintable.Builder()
                    .setText("----------------")
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1);
            printables.add(line.build());

            TextPrintable.Builder newPriceText;
            newPriceText = new TextPrintable.Builder()
                    .setText("NEW PRICE: " + roundDecimalValue(String.valueOf(discounted_price)))
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1);
            printables.add(newPriceText.build());
        } else {
            TextPrintable.Builder priceText = new TextPrintable.Builder()
                    .setText(product.getUnit_selling_price_without_currency())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1);
            printables.add(priceText.build());
        }
        star_line = new TextPrintable.Builder()
                .setText("********************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1);
        printables.add(star_line.build());
        // dateText holds the product name, printed bold at normal size.
        TextPrintable.Builder dateText = new TextPrintable.Builder()
                .setText(product.getProduct_name())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1);
        printables.add(dateText.build());

        star_line = new TextPrintable.Builder()
                .setText("********************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(4);
        printables.add(star_line.build());

        return printables;
    }


    /**
     * Formats with at most two decimals, drops trailing zeros and rounds toward positive infinity.
     * For example, 187.651 becomes 187.66, 25.0 becomes 25 and -1.239 becomes -1.23. The separator
     * follows the default locale, and a non-numeric string throws NumberFormatException.
     */
    private String roundDecimalValue(String decimalValue) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.CEILING);
        Double buyingPrice = Double.parseDouble(decimalValue);
        String roundedValue = df.format(buyingPrice);
        return roundedValue;
    }

    /**
     * Reached only through the sales-history button, which openMenu hides.
     */
    private void navigateToSalesHistory(Context context, Product product) {
        Intent intent = new Intent(context, AccountHistoryActivity.class);
        intent.putExtra(mContext.getString(R.string.key_product_id), product.getProduct_id());
        context.startActivity(intent);
    }

    /**
     * Swaps the row's status badge for its progress bar while the request runs, and swaps them
     * back in both callbacks. On a 200 it shows the server message, marks the product active and
     * re-binds the row. A 403 opens ForbiddenAccessDialog, and any other code just restores the
     * row with no message.
     */
    private void enableProduct(Context context, Product product, int position, ProgressBar progressBar, AppCompatTextView productStatus) {
        progressBar.setVisibility(View.VISIBLE);
        productStatus.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi().activateProduct(mHeader, product.getProduct_id())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (response.code() == 200 && response.isSuccessful()) {
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            updateProductStatusView(product, position, context.getString(R.string.status_active));
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        }else if (response.code() == 403) {
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        productStatus.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        productStatus.setVisibility(View.VISIBLE);
                        Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Changes the bound Product in place and notifies with it as the payload. There is no
     * payload-aware bind overload here, so the full onBindViewHolder runs again and reads the new
     * status. The position used is the one captured when the menu opened.
     */
    private void updateProductStatusView(Product product, int position, String Status) {
        product.setProduct_availability(Status);
        notifyItemChanged(position, product);
    }

    /**
     * Mirror of enableProduct: it calls the disable endpoint and sets status_disabled on success.
     */
    private void disableProduct(Context context, Product product, int position, ProgressBar progressBar, AppCompatTextView productStatus) {
        progressBar.setVisibility(View.VISIBLE);
        productStatus.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi().disableProduct(mHeader, product.getProduct_id())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (response.code() == 200 && response.isSuccessful()) {
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            updateProductStatusView(product, position, context.getString(R.string.status_disabled));
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        }else if (response.code() == 403) {
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        productStatus.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        productStatus.setVisibility(View.VISIBLE);
                        Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Deletion starts only from the Yes button; No just dismisses the dialog.
     */
    private void showDeleteDialog(final Context context, final Product product, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_delete_product);
        builder.setMessage(R.string.msg_delete_product);
        builder.setPositiveButton(context.getString(R.string.text_yes), (dialogInterface, i) -> deleteProduct(context, product, position)).
                setNegativeButton(context.getString(R.string.text_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shows the custom loader for the duration of the call. Success invalidates the current
     * PagedList's data source, so the list reloads instead of removing the row locally. It also
     * asks ProductListActivity to refresh its stats, which requires mContext to be that activity.
     * The loader is hidden on every outcome.
     */
    private void deleteProduct(Context context, Product product, int position) {
        mCustomLoader.showDialog(context.getString(R.string.title_deleting_product));
        RetrofitClient.getInstance().getApi().deleteProduct(mHeader, product.getProduct_id())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (response.code() == 200 && response.isSuccessful()) {
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            getCurrentList().getDataSource().invalidate();
                            ((ProductListActivity) mContext).getAllProductStats();
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        }else if (response.code() == 403){
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        mCustomLoader.hideDialog();
                        Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The category is upper-cased before sending, so getCategory must not return null.
     */
    private void navigateToEditProductPage(final Context context, Product product) {
        final Intent intent = new Intent(mContext, EditProductActivity.class);
        intent.putExtra(context.getString(R.string.key_product_id), product.getProduct_id());
        intent.putExtra(context.getString(R.string.key_is_from), true);
        intent.putExtra(context.getString(R.string.key_category), product.getCategory().toUpperCase());
        intent.putExtra(context.getString(R.string.key_packname), product.getPackname());
        context.startActivity(intent);
    }

    /**
     * A stored subscription status of exactly 3 leads to the renewal dialog titled
     * title_susbscription_expired. Every other value goes on to the add-stock sheet.
     */
    private void checkSubscriptionStatus(final Context context, final Product product, int position) {
        if (SharedPrefManager.getInstance(mContext).getSubscriptionStatus() == 3){
            displaySubscriptionRenewalDialog(mContext.getString(R.string.title_susbscription_expired));
        }else {
            openAddStockDialog(context, product, position);
        }
    }

    /**
     * The sheet's progress bar and save button are passed down, so addNewStock can swap them and
     * close the sheet when the server answers.
     */
    private void openAddStockDialog(final Context context, final Product product, final int position) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.add_stock_item, null);
        dialog.setContentView(view);
        LinearLayout sheetLayout = (LinearLayout) view.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(sheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(sheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(sheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        AppCompatImageButton closeButton = (AppCompatImageButton) view.findViewById(R.id.closeButton);
        TextInputEditText editTextStock = (TextInputEditText) view.findViewById(R.id.mEditTextStock);
        AppCompatButton saveButton = (AppCompatButton) view.findViewById(R.id.mSaveButton);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.mProgressBar);


        closeButton.setOnClickListener(view1 -> dialog.dismiss());

        saveButton.setOnClickListener(view1 -> {
            //Add Stock
            validateInput(product, position, editTextStock, dialog, progressBar, saveButton);
        });
        dialog.show();
    }

    /**
     * Only emptiness is checked: a blank entry shakes the field, shows an error and keeps the
     * sheet open. Any other text goes to addNewStock, where Integer.parseInt throws unless it is
     * an integer.
     */
    private void validateInput(Product product, int position, TextInputEditText editTextStock, BottomSheetDialog dialog, ProgressBar progressBar, AppCompatButton saveButton) {
        String newStock = editTextStock.getText().toString().trim();
        if (TextUtils.isEmpty(newStock)) {
            YoYo.with(Techniques.Shake).playOn(editTextStock);
            editTextStock.setError(mContext.getString(R.string.error_empty_category_name));
            editTextStock.requestFocus();
            return;
        }
        addNewStock(product, position, newStock, dialog, progressBar, saveButton);
    }

    /**
     * Adds the new stock to the current quantity and resets the reference quantity to the same
     * total. Example: available "12" plus "5" gives 17, shown as "Qty: 17/17". Both strings must
     * parse as ints. The last-updated label is set from the current time, and the row is re-bound.
     */
    private void updateStockView(final Product product, final int position, final String newStock) {
        //Get total stock
        int totalStock = Integer.parseInt(product.getQuantity_available()) + Integer.parseInt(newStock);
        product.setQuantity_available(String.valueOf(totalStock));
        product.setReference_quantity(product.getQuantity_available());
        product.setLast_updated_short(TimeAgo.getTimeAgo(System.currentTimeMillis()));
        notifyItemChanged(position, product);
    }

    /**
     * Any server response restores the button and closes the sheet. A network failure restores the
     * button but leaves the sheet open, so the entry can be retried. Responses other than 200 or
     * 403 show the error body text. On success the row is updated locally and ProductListActivity
     * reloads its stats.
     */
    private void addNewStock(final Product product, final int position, final String newStock, final BottomSheetDialog dialog, ProgressBar progressBar, AppCompatButton saveButton) {
        progressBar.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi().addNewStock(mHeader, mCompanyId, product.getProduct_id(), Integer.parseInt(newStock))
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (response.code() == 200 && response.isSuccessful()) {
                            Snackbar.make(mParentView, R.string.msg_stock_updated, Snackbar.LENGTH_LONG).show();
                            updateStockView(product, position, newStock);
                            ((ProductListActivity) mContext).getAllProductStats();
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        }else if (response.code() == 403){
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }else{
                            try {
                                // Reading the error body can throw IOException, which is only
                                // logged.
                                Snackbar.make(mParentView, "Error: " + response.errorBody().string(), Snackbar.LENGTH_LONG).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        saveButton.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        saveButton.setVisibility(View.VISIBLE);
                        Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Uses the framework AlertDialog with CustomDialogTheme. The views are looked up after show,
     * which works because setView already holds the inflated view. Renew closes the dialog and
     * opens SubscriptionActivity.
     */
    private void displaySubscriptionRenewalDialog(String title) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext, R.style.CustomDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.subscription_popup_dialog, null);
        builder.setView(view);
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        AppCompatTextView mTitle = (AppCompatTextView) view.findViewById(R.id.mTitle);
        AppCompatTextView errorMessage = (AppCompatTextView) view.findViewById(R.id.mTVErrorMessage);
        AppCompatButton renewButton = (AppCompatButton) view.findViewById(R.id.mRenewButton);
        AppCompatImageButton closeButton = (AppCompatImageButton) view.findViewById(R.id.closeButton);
        //Set the title
        mTitle.setText(title);
        closeButton.setOnClickListener(view1 -> dialog.dismiss());
        renewButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            mContext.startActivity(new Intent(mContext, SubscriptionActivity.class));
        });
    }

    /**
     * Reuses the edit_discount_item layout with the scope section and note hidden, pre-filled with
     * the product's current value. The spinner offers exactly "Fixed" and "Percentage". The stored
     * type is capitalised for matching, so "percentage" or "PERCENTAGE" both select "Percentage".
     * An empty type makes substring throw, and an unmatched type leaves "Fixed", the first item,
     * selected.
     */
    private void openEditDiscountDialog(final Context context, final Product product, final int position, AppCompatTextView discountText) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.edit_discount_item, null);
        dialog.setContentView(view);
        LinearLayout sheetLayout = (LinearLayout) view.findViewById(R.id.mSheetLayout);
        // Kept in a field, but used only here, to set the peek height.
        mBottomSheetBehavior = BottomSheetBehavior.from(sheetLayout);
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(sheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(sheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        LinearLayout mScopeLayout = (LinearLayout) view.findViewById(R.id.mScopeLayout);
        mScopeLayout.setVisibility(View.GONE);
        ImageButton closeButton = (ImageButton) view.findViewById(R.id.closeButton);
        AppCompatTextView title = (AppCompatTextView) view.findViewById(R.id.mTitle);
        title.setText(context.getString(R.string.text_edit_discount));
        AppCompatTextView mTvNote = view.findViewById(R.id.mTvNote);
        mTvNote.setVisibility(View.GONE);
        final AppCompatSpinner mSpinnerDiscountType = view.findViewById(R.id.mSpinnerDiscountType);
        final AppCompatButton mApplyButton = view.findViewById(R.id.mApplyButton);
        mApplyButton.setText(R.string.text_apply_changes);
        final TextInputEditText mEditTextDiscountValue = view.findViewById(R.id.mEditTextDiscountValue);
        mEditTextDiscountValue.setText(product.getDiscount_value());
        //Create a discount type List
        List<String> discountTypes = new ArrayList<>();
        discountTypes.add("Fixed");
        discountTypes.add("Percentage");
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, discountTypes);
        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerDiscountType.setAdapter(typeAdapter);
        for (String type : discountTypes) {
            if ((product.getDiscount_type().substring(0, 1).toUpperCase() + product.getDiscount_type().substring(1).toLowerCase()).equals(type)) {
                mSpinnerDiscountType.setSelection(typeAdapter.getPosition(type));
            }
        }

        closeButton.setOnClickListener(view1 -> dialog.dismiss());
        mApplyButton.setOnClickListener(view1 -> validateDiscountValueField(context, dialog, product, position, mEditTextDiscountValue, mSpinnerDiscountType, discountText));
        dialog.show();
    }

    /**
     * The spinner label is lowercased, so the server and applyDiscountToProduct receive "fixed" or
     * "percentage". Only an empty value is rejected, and the sheet closes before the request
     * starts.
     */
    private void validateDiscountValueField(Context context, BottomSheetDialog dialog, Product product, int position, TextInputEditText editTextDiscountValue, AppCompatSpinner spinnerDiscountType, AppCompatTextView discountText) {
        String discountType = spinnerDiscountType.getSelectedItem().toString().trim().toLowerCase();
        String discountValue = editTextDiscountValue.getText().toString().trim();
        if (TextUtils.isEmpty(discountValue)) {
            YoYo.with(Techniques.Shake).playOn(editTextDiscountValue);
            editTextDiscountValue.setError(context.getString(R.string.error_discount_value));
            editTextDiscountValue.requestFocus();
            return;
        }
        dialog.dismiss();
        applyDiscount(context, product, position, discountType, discountValue, discountText);
    }


    /**
     * Sends the discount with a one-element product id list. Success is judged by the 200 code
     * alone. A 403 opens ForbiddenAccessDialog, and any other code shows the generic
     * error_msg_discount message. The loader is hidden on every path.
     */
    private void applyDiscount(final Context context, final Product product, final int position, final String discountType, final String discountValue, final AppCompatTextView discountText) {
        mCustomLoader.showDialog(context.getString(R.string.title_applying_discount));
        mProductIdList.clear();
        mProductIdList.add(product.getProduct_id());
        RetrofitClient.getInstance().getApi().applyDiscountOnSelectProducts(mHeader, mCompanyId, discountType, discountValue, mProductIdList)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (response.code() == 200){
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            applyDiscountToProduct(context, product, position, discountType, discountValue, discountText);
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        }else if (response.code() == 403){
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }else {
                            Snackbar.make(mParentView, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        mCustomLoader.hideDialog();
                        Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Copies the accepted change onto the local Product and sets the row's badge directly, without
     * notifyItemChanged; later binds read the same changed fields. Example: "percentage" 20 on a
     * price of 150 gives 30.0 for the badge. A value of zero or below clears the discount: status
     * and value become value_zero and the badge is hidden. discountValue must parse as a double.
     */
    private void applyDiscountToProduct(Context context, Product product, int position, String discountType, String discountValue, AppCompatTextView discountText) {
        if (Double.parseDouble(discountValue) > 0) {
            discountText.setVisibility(View.VISIBLE);
            String valueToFormat;
            if (discountType.equals(context.getString(R.string.discount_type_percentage).toLowerCase())){
                valueToFormat = String.valueOf((Double.parseDouble(discountValue)/100) * Double.parseDouble(product.getUnit_selling_price_without_currency()));
            }else {
                valueToFormat = discountValue;
            }
            product.setDiscount_status(context.getString(R.string.status_one));
            product.setDiscount_type(discountType);
            product.setDiscount_value(discountValue);
            discountText.setText(MessageFormat.format("{0}{1} off", mCurrencySymbol, mValueFormatter.roundDecimalValue(valueToFormat)));
        }else {
            product.setDiscount_status(context.getString(R.string.value_zero));
            product.setDiscount_type(discountType);
            product.setDiscount_value(context.getString(R.string.value_zero));
            discountText.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to PagedListAdapter, which counts the loaded items of the current list.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Tells PagedListAdapter how to diff pages. Rows are the same item when product ids match, and
     * their content is unchanged when Product.equals says so.
     */
    private static DiffUtil.ItemCallback<Product> DIFF_CALLBACK = new DiffUtil.ItemCallback<Product>() {
        @Override
        public boolean areItemsTheSame(Product oldItem, Product newItem) {
            return oldItem.getProduct_id() == newItem.getProduct_id();
        }

        // The suppression silences lint's DiffUtilEquals check on this equals call; the result
        // depends entirely on how Product implements equals.
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(Product oldItem, Product newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Printooth connection and print events, each reported as a long Snackbar on the decor root
     * view.
     */
    @Override
    public void connectingWithPrinter() {
        Snackbar.make(mParentView, R.string.msg_connecting_to_printer, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void connectionFailed(@NonNull String s) {
        Snackbar.make(mParentView, "Failed: " + s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(@NonNull String s) {
        Snackbar.make(mParentView, "Error: " + s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMessage(@NonNull String s) {
        Snackbar.make(mParentView, "Message: " + s, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The message depends on isBarcodePrinting as the menu buttons last set it.
     */
    @Override
    public void printingOrderSentSuccessfully() {
        if (isBarcodePrinting){
            Snackbar.make(mParentView, R.string.msg_printing_barcode, Snackbar.LENGTH_LONG).show();
        }else{
            Snackbar.make(mParentView, R.string.msg_printing_price_tag, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Caches the row's views once per holder. Enable and disable swap mProgressBar and
     * mProductStatus, and applyDiscountToProduct rewrites mProductDiscount directly.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mProductImage;
        private AppCompatTextView mProductName;
        private AppCompatTextView mProductPrice;
        private AppCompatTextView mProductQty;
        private AppCompatTextView mProductStatus;
        private AppCompatTextView mProductDiscount;
        private ProgressBar mProgressBar;

        public ProductViewHolder(View itemView) {
            super(itemView);
            mProductImage = (AppCompatImageView)itemView.findViewById(R.id.productImage);
            mProductName = (AppCompatTextView)itemView.findViewById(R.id.productName);
            mProductPrice = (AppCompatTextView)itemView.findViewById(R.id.productPrice);
            mProductQty = (AppCompatTextView)itemView.findViewById(R.id.productQty);
            mProductStatus = (AppCompatTextView)itemView.findViewById(R.id.productStatus);
            mProductDiscount = (AppCompatTextView)itemView.findViewById(R.id.productDiscount);
            mProgressBar = (ProgressBar)itemView.findViewById(R.id.progressBar);
        }
    }
}
