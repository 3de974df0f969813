/*
 * Backs a paged RecyclerView of products. Each row shows batch number, name, price, stock,
 * category, status and any discount. A tap opens the detail screen, while the menu button or a
 * long press opens a bottom-sheet menu of actions. Those actions either start other screens or run
 * Retrofit calls (activate, disable, delete, add stock, apply discount) that send the bearer
 * header built in onCreateViewHolder; on success they patch the row's Product in place and rebind
 * it, or invalidate the data source. Printing picks a saved printer from JSON in preferences and
 * sends price tags or ZXing barcodes to PrinterManager or to a Printooth Bluetooth printer, whose
 * callbacks this adapter receives. onCreateViewHolder fills the shared state that every action
 * reads (token header, company id, currency, printer list, loader), and actions can only start
 * from a row that already exists.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import com.pelnono.keepsales.mobile.app.util.MultiPart;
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
 * Dialogs and bottom sheets below inflate their layouts with a null parent because none exists at
 * inflate time, so the lint warning for that is suppressed class-wide. Items are Product objects
 * diffed by DIFF_CALLBACK, and the class also receives Printooth printing callbacks.
 */
@SuppressLint("InflateParams")
public class ProductListAdapter extends PagedListAdapter<Product, ProductListAdapter.ProductViewHolder> implements PrintingCallback {

    private static final String TAG = ProductListAdapter.class.getSimpleName();

    /**
     * Reused request body for applyDiscount: it is cleared on each call and then holds exactly one
     * product id, because the endpoint takes a list of ids.
     */
    private List<Integer> mProductIdList = new ArrayList<>();

    /**
     * Root of the host Activity's decor view; every Snackbar in this adapter anchors here, so
     * messages do not depend on any row view still being attached.
     */
    private View mParentView;

    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Printooth printer handle; it stays null until a Bluetooth printer is paired, and Bluetooth
     * print calls do nothing while it is null.
     */
    private Printing mPrinting = null;

    private String mToken;
    /**
     * Request headers holding only the Authorization bearer value; rebuilt on each
     * onCreateViewHolder and sent with every API call in this adapter.
     */
    private HashMap<String, String> mHeader;
    private ValueFormatter mValueFormatter;
    private Context mContext;

    private AppCompatImageView mInternalProductImage;
    private AppCompatButton mInternalImageChangeButton;

    private static Uri mInternalImageURI;

    private static Uri mFirstImageURI;
    private static Uri mSecondImageURI;
    private static Uri mThirdImageURI;

    private AppCompatImageView mProductImage1;
    private AppCompatImageView mProductImage2;
    private AppCompatImageView mProductImage3;

    /**
     * Company currency from preferences, replaced by the cedi_symbol_display string when it equals
     * cedi_symbol; it prefixes the discount labels.
     */
    private String mCurrencySymbol;
    private MultiPart mMultiPart;

    private AppCompatButton mChangeButton1;
    private AppCompatButton mChangeButton2;
    private AppCompatButton mChangeButton3;

    private int mImageViewId;
    private List<Uri> mImagesList;

    /**
     * Chooses the success message in printingOrderSentSuccessfully: true after a barcode print
     * request from the menu, false after a price tag request.
     */
    private boolean isBarcodePrinting = false;
    /**
     * Printers saved in PrinterSharedPrefManager as JSON. It is null when nothing is saved, and
     * the print methods then report that no printer was added.
     */
    private List<Printer> mPrinterList;
    private PrinterManager mPrinterManager;
    private int mCompanyId;

    private boolean isOffline;
    private CustomLoader mCustomLoader;

    /**
     * Two rows are the same item when their product ids match (compared with == on the id getter).
     * Their contents are the same when Product.equals says so, which decides whether a reloaded
     * page rebinds the row.
     */
    private static DiffUtil.ItemCallback<Product> DIFF_CALLBACK = new DiffUtil.ItemCallback<Product>() {

        @Override
        public boolean areItemsTheSame(Product oldProduct, Product newProduct) {
            return oldProduct.getProduct_id() == newProduct.getProduct_id();
        }

        @Override
        public boolean areContentsTheSame(Product oldProduct, Product newProduct) {
            return oldProduct.equals(newProduct);
        }
    };


    /**
     * The context must be an Activity, since it is cast here to reach its window; later paths also
     * cast it to ProductListActivity. The parent view and the ValueFormatter singleton stay fixed
     * for the adapter's life.
     */
    public ProductListAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.mContext = context;
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
        mValueFormatter = ValueFormatter.getInstance();
    }

    @NonNull
    @Override
    public ProductListAdapter.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Besides inflating the row, each call refreshes adapter-wide state from preferences
        // (header, company id, currency, offline flag, printers). The values from the most
        // recently created holder therefore apply to every row's actions.
        View view = LayoutInflater.from(mContext).inflate(R.layout.product_item, parent,false);
        mHeader = new HashMap<>();
        mImagesList = new ArrayList<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        // If the stored currency equals cedi_symbol, labels use cedi_symbol_display instead; any
        // other currency is used exactly as stored.
        if (mCurrencySymbol.equals(mContext.getString(R.string.cedi_symbol))){
            mCurrencySymbol = mContext.getString(R.string.cedi_symbol_display);
        }
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mMultiPart = new MultiPart(mContext);
        // The header value is " Bearer " plus the token, leading space included, stored under the
        // key_authorization header name.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        isOffline = SharedPrefManager.getInstance(mContext).isOffline();
        // One loader serves every row, so hideDialog reaches the dialog that showDialog opened.
        if (mCustomLoader == null) {
            mCustomLoader = new CustomLoader((Activity) mContext);
        }

        // A Printooth printer is fetched only when one is paired; otherwise mPrinting keeps its
        // previous value, which may be null.
        if (Printooth.INSTANCE.hasPairedPrinter())
            mPrinting = Printooth.INSTANCE.printer();

        // Registers this adapter as the printing callback, so onMessage, connectionFailed and the
        // other callbacks below fire for Bluetooth jobs.
        initPrint();

        mPrinterManager = PrinterManager.getInstance(mContext);
        // Loads the saved printer list that printProductPriceTag and printProductBarcode iterate.
        getListOfPrinters();
        return new ProductViewHolder(view);
    }

    /**
     * Attaches the callback to whatever printer onCreateViewHolder obtained; with no paired
     * printer it does nothing.
     */
    private void initPrint() {
        if (mPrinting != null){
            mPrinting.setPrintingCallback(this);
        }
    }

    private void getListOfPrinters() {
        // Deserializes with a Gson TypeToken so the JSON array becomes a List<Printer>; when the
        // preference returns null, mPrinterList keeps its previous value.
        String mPrinterListInfo = PrinterSharedPrefManager.getInstance(mContext).getPrinters();
        if (mPrinterListInfo != null){
            Type type = new TypeToken<List<Printer>>() {}.getType();
            mPrinterList = new Gson().fromJson(mPrinterListInfo,type);
        }
    }

    /**
     * Fills the row from the Product at this position and wires the tap, long press and menu
     * button. A null item, which a paged list can return for a position not yet loaded, leaves the
     * text views as they were. The listeners read holder.getAdapterPosition() when clicked rather
     * than the bound position, so each action targets where the row sits at click time.
     */
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        Product currentProduct = getItem(position);
        if (currentProduct != null){
            holder.mBatchNumber.setText("#" + currentProduct.getBatch_number());
            holder.mProductName.setText(currentProduct.getProduct_name());
            // The price text uses getUnit_selling_price as given, while all discount arithmetic
            // uses getUnit_selling_price_without_currency, which must parse as a double.
            holder.mProductPrice.setText("Price: " + currentProduct.getUnit_selling_price());
            // Shown as available over reference, for example "Quantity: 30/50".
            holder.mProductQty.setText("Quantity: " + currentProduct.getQuantity_available()
                    + "/"+ currentProduct.getReference_quantity());
            holder.mProductStatus.setText(currentProduct.getProduct_availability().toLowerCase());
            // Categories longer than 17 characters are cut to their first 16 plus "...". A
            // 20-character name shows 16 characters and the ellipsis; one of exactly 17 characters
            // shows whole.
            if (currentProduct.getCategory().length() > 17){
                holder.mProductCategory.setText(currentProduct.getCategory().substring(0,16) + "...");
            }else{
                holder.mProductCategory.setText(currentProduct.getCategory());
            }
            holder.mProductLastUpdated.setText("Last Updated: " + currentProduct.getLast_updated_short());
            // The discount label shows only when discount_status equals the status_one string.
            // Otherwise it is hidden, which also clears a label left over from a recycled row.
            if (currentProduct.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
                applyDiscountToProductsWithDiscountApplied(mContext, currentProduct, holder.mProductDiscount);
            } else {
                holder.mProductDiscount.setVisibility(View.GONE);
            }

            // Availability is compared with four status strings, and each match sets its own text
            // color and background drawable. The displayed text was lowercased above, but these
            // comparisons use the raw value.
            if (currentProduct.getProduct_availability().equals(mContext.getString(R.string.status_active))){
                holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
                holder.mProductStatus.setBackground(ContextCompat.
                        getDrawable(mContext,R.drawable.discount_status_style_green));
            }

            if (currentProduct.getProduct_availability().equals(mContext.getString(R.string.status_expired))){
                holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
                holder.mProductStatus.setBackground(ContextCompat.
                        getDrawable(mContext,R.drawable.discount_status_style_yellow));
            }

            if (currentProduct.getProduct_availability().equals(mContext.getString(R.string.status_disabled))){
                holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
                holder.mProductStatus.setBackground(ContextCompat.
                        getDrawable(mContext,R.drawable.discount_status_style_dark));
            }

            if (currentProduct.getProduct_availability().equals(mContext.getString(R.string.status_product_out_of_stock))){
                holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                holder.mProductStatus.setBackground(ContextCompat.
                        getDrawable(mContext,R.drawable.discount_status_style_red));
            }

        }

        // The menu button and a long press open the same action sheet. The long-press handler
        // returns true to consume the event, so no click follows it.
        holder.mMenuButton.setOnClickListener(view ->
                openMenu(mContext, currentProduct, holder.getAdapterPosition(), holder.mProgressBar,
                        holder.mProductStatus, holder.mProductDiscount));

        holder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, currentProduct, holder.getAdapterPosition(), holder.mProgressBar,
                    holder.mProductStatus, holder.mProductDiscount);
            return true;
        });

        // A plain tap goes straight to the detail screen.
        holder.itemView.setOnClickListener(view -> openProductDetailPage(mContext, currentProduct));
    }

    /**
     * Shows the discount as an amount off. A percentage discount (discount_type equal to the
     * lowercased discount_type_percentage string) becomes money: value 10 on price 200 gives
     * (10/100)*200 = 20.0, rounded by ValueFormatter and shown after the currency symbol. Any
     * other type shows discount_value as stored. On the percentage path both values must parse as
     * doubles.
     */
    private void applyDiscountToProductsWithDiscountApplied(Context context, Product currentProduct,
                                                           AppCompatTextView productDiscount) {
        productDiscount.setVisibility(View.VISIBLE);
        if (currentProduct.getDiscount_type().equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
            double mProductPercentDiscountAmount =
                    (Double.parseDouble(currentProduct.getDiscount_value()) / 100)
                            * Double.parseDouble(currentProduct.getUnit_selling_price_without_currency());
            String mPercentageDiscountAmount = String.valueOf(mProductPercentDiscountAmount);
            productDiscount.setText(MessageFormat.format("{0}{1} off", mCurrencySymbol,
                    ValueFormatter.getInstance().roundDecimalValue(mPercentageDiscountAmount)));
        } else {
            productDiscount.setText(MessageFormat.format("{0}{1} off", mCurrencySymbol,
                    currentProduct.getDiscount_value()));
        }
    }


    /**
     * Passes the product id and a key_product_list flag of true to ProductDetailActivity.
     */
    private void openProductDetailPage(Context context, Product currentProduct) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(context.getString(R.string.key_product_id), currentProduct.getProduct_id());
        intent.putExtra(context.getString(R.string.key_product_list), true);
        context.startActivity(intent);
    }


    /**
     * Builds and shows the per-product action sheet. Every action dismisses the sheet first and
     * then runs. The position, progressBar, productStatus and productDiscount arguments belong to
     * the row that opened the menu, so the network actions update that row's views directly.
     */
    private void openMenu(Context context, Product currentProduct, int position, ProgressBar progressBar,
                          AppCompatTextView productStatus, AppCompatTextView productDiscount) {

        //Product Image List
        List<Product> mProductImageList = new ArrayList<>();
        mProductImageList.add(currentProduct);

        BottomSheetDialog bottomSheetMenu = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.product_menu_item, null);
        bottomSheetMenu.setContentView(view);

        LinearLayout layout = view.findViewById(R.id.mSheetLayout);
        // Peek height is set to the full screen height and the state to expanded, so the sheet
        // opens fully instead of at a partial peek.
        BottomSheetBehavior.from(layout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(layout).setFitToContents(true);
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton closeButton = view.findViewById(R.id.closeButton);
        AppCompatTextView viewProductButton = view.findViewById(R.id.viewProductButton);
        AppCompatTextView addStockButton = view.findViewById(R.id.addStockButton);
        AppCompatTextView editButton = view.findViewById(R.id.editButton);
        AppCompatTextView uploadImageButton = view.findViewById(R.id.uploadImageButton);
        AppCompatTextView printTagButton = view.findViewById(R.id.printTagButton);
        AppCompatTextView printBarcodeButton = view.findViewById(R.id.printBarcodeButton);
        AppCompatTextView deleteButton = view.findViewById(R.id.deleteButton);
        AppCompatTextView discountButton = view.findViewById(R.id.discountButton);
        AppCompatTextView disableButton = view.findViewById(R.id.disableButton);
        AppCompatTextView salesHistoryButton = view.findViewById(R.id.salesHistoryButton);

        //Hide sales history and view product buttons
        salesHistoryButton.setVisibility(View.GONE);
        viewProductButton.setVisibility(View.GONE);

        closeButton.setOnClickListener(view1 -> bottomSheetMenu.dismiss());

        // The toggle button's label and icon follow current availability: an active product offers
        // disable, and every other state offers activate. The click handler below repeats the same
        // check at click time.
        if (currentProduct.getProduct_availability().equals(context.getString(R.string.status_active))){
            disableButton.setText(mContext.getString(R.string.text_disable_product));
            disableButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_disable_red, 0, 0, 0);
        }else{
            disableButton.setText(mContext.getString(R.string.text_activate_product));
            disableButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enable_red, 0, 0, 0);
        }

        viewProductButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            openProductDetailPage(context,currentProduct);
        });

        addStockButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            checkSubscriptionStatus(context, currentProduct, position);
        });

        editButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            navigateToEditProductPage(context, currentProduct);
        });

        discountButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            openEditDiscountDialog(context, currentProduct, position, productDiscount);
        });

        uploadImageButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            navigateToUploadImagePage(context, currentProduct);
        });

        // isBarcodePrinting is set after the print request; printingOrderSentSuccessfully reads it
        // to choose between the price tag and barcode messages.
        printTagButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            printProductPriceTag(context, currentProduct);
            isBarcodePrinting = false;
        });

        printBarcodeButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            generateProductBarcode(context, currentProduct);
            isBarcodePrinting = true;
        });

        deleteButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            showDeleteDialog(context, currentProduct, position);
        });

        // Re-checks availability when clicked: disableProduct runs for active products and
        // enableProduct for all others.
        disableButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            if (currentProduct.getProduct_availability().equals(context.getString(R.string.status_active))){
                disableProduct(context, currentProduct, position, progressBar, productStatus);
            }else{
                enableProduct(context, currentProduct, position, progressBar, productStatus);
            }

        });


        salesHistoryButton.setOnClickListener(view1 -> {
            bottomSheetMenu.dismiss();
            navigateToSalesHistory(context, currentProduct);
        });

        bottomSheetMenu.show();

    }



    /**
     * Encodes the batch number as Code 128 and hands the bitmap to printProductBarcode. The matrix
     * is requested at 220 by 220, but only its top 110 rows are copied. Every row of a
     * one-dimensional barcode is identical, so the result is the full barcode at half height.
     * Encoding errors are only logged and nothing is printed; this includes an
     * IllegalArgumentException for content that Code 128 cannot hold.
     */
    private void generateProductBarcode(Context context, Product currentProduct) {
        MultiFormatWriter writer = new MultiFormatWriter();
        String batchNumber = currentProduct.getBatch_number();
        try {
            BitMatrix matrix = writer.encode(batchNumber, BarcodeFormat.CODE_128, 220, 220);
            int width = matrix.getWidth();
            int height = 110;
            // The ARGB_8888 bitmap is filled pixel by pixel: set matrix bits become black and
            // clear bits become white.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            printProductBarcode(context, currentProduct, bmp);

        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays the barcode bitmap with the product name and batch number in an AlertDialog styled
     * with AlertDialogCustom.
     */
    private void showBarcode(Context context,Product mProduct,Bitmap bmp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        View view = LayoutInflater.from(context).inflate(R.layout.print_barcode_view_item, null);
        builder.setView(view);

        LinearLayout layout = view.findViewById(R.id.mParentLayout);
        AppCompatImageView mBarcodeImage = view.findViewById(R.id.mBarcodeImage);
        AppCompatTextView mProductName = view.findViewById(R.id.mProductName);
        AppCompatTextView mBatchNumber = view.findViewById(R.id.mBatchNumber);

        mBarcodeImage.setImageBitmap(bmp);
        mProductName.setText(mProduct.getProduct_name());
        mBatchNumber.setText(mProduct.getBatch_number());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Walks the saved printers in order, uses the first one that fits a branch, then stops. A
     * default printer whose model equals text_sunmi prints through PrinterManager. Otherwise, a
     * printer with the text_usb interface receives the product, the bitmap and its USB interface.
     * Otherwise, a text_bluetooth printer goes through Printooth. Printers matching none of these
     * are skipped, and an empty list prints and shows nothing. Only a null list shows the
     * no-printer Snackbar.
     */
    private void printProductBarcode(Context context,Product mProduct,Bitmap bmp) {

        if (mPrinterList != null){
            for (Printer mPrinter : mPrinterList) {
                if (mPrinter.isDefaultPrinter() && mPrinter.getPrinterModel().equals(context.getString(R.string.text_sunmi))) {
                    mPrinterManager.printBarcodeWithSunmiModel(mProduct, bmp);
                    break;
                } else if (mPrinter.getPrinterInterface().equals(context.getString(R.string.text_usb))) {
                            // Only the product, the bitmap and the printer's USB interface carry
                            // data here; the other arguments are null or 0.0.
                            mPrinterManager.connectAndPrintDataWithUSBPrinter(
                                    null, null, 0.0,
                                    null, null, null,
                                    mProduct, bmp, mPrinter.getPrinterUSBInterface());
                            break;

                } else if (mPrinter.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))) {
                    printBarcodeWithBluetoothModel(context, mProduct, bmp);
                    break;

                }
            }

        } else {
            //No printers added
            Snackbar.make(mParentView, R.string.msg_no_printer_added,
                    Snackbar.LENGTH_LONG).show();
        }

    }


    /**
     * Without a paired printer, this starts Printooth's ScanningActivity for a result with request
     * code 115 and drops the current job, so the user must print again after pairing. The cast
     * requires the context to be a ProductListActivity. With a printer paired, the job prints only
     * if mPrinting has been set.
     */
    private void printBarcodeWithBluetoothModel(Context context, Product mProduct, Bitmap bmp) {

        if (!Printooth.INSTANCE.hasPairedPrinter()){
            Intent intent = new Intent(context,ScanningActivity.class);
            ((ProductListActivity)context).startActivityForResult(intent,115);
        }else{
            if (mPrinting != null){
                mPrinting.print(getPrintableImage(mProduct, bmp));
            }
        }

    }

    /**
     * Ticket layout for a barcode: an empty raw command, the centered image, the batch number in
     * normal type, then the product name in large bold type followed by four blank lines.
     */
    private ArrayList<Printable> getPrintableImage(Product mProduct, Bitmap bmp){

        ArrayList<Printable> printables = new ArrayList<>();

        // The empty raw printable leads each job and contributes no bytes of its own.
        printables.add(new RawPrintable.Builder(new byte[]{}).build());
        printables.add(new ImagePrintable.Builder(bmp)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText(mProduct.getBatch_number())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText(mProduct.getProduct_name())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(4)
                .build());

        return printables;
    }

    /**
     * Uses the same printer selection as printProductBarcode but for a price tag. The USB branch
     * passes the product with a null bitmap, and the Bluetooth branch prints getPrintableText.
     */
    private void printProductPriceTag(Context context, Product currentProduct) {

        if (mPrinterList != null){
            for (Printer mPrinter : mPrinterList) {
                if (mPrinter.isDefaultPrinter() && mPrinter.getPrinterModel().equals(context.getString(R.string.text_sunmi))) {
                    mPrinterManager.printPriceTagWithSunmiModel(currentProduct);
                    break;
                } else if (mPrinter.getPrinterInterface().equals(context.getString(R.string.text_usb))) {
                    mPrinterManager.connectAndPrintDataWithUSBPrinter(
                            null, null,0.0
                            ,null,null,null, currentProduct,null,
                            mPrinter.getPrinterUSBInterface());
                            break;

                } else if (mPrinter.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))) {
                    printPriceTagWithBluetoothModel(context, currentProduct);
                    break;
                }
            }

        } else {
            //No printers added
            Snackbar.make(mParentView, R.string.msg_no_printer_added,
                    Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Mirrors printBarcodeWithBluetoothModel. Without a paired printer it sends the user to
     * scanning with request code 115; with one paired, it prints the text tag if mPrinting exists.
     */
    private void printPriceTagWithBluetoothModel(Context context, Product currentProduct) {

        if (!Printooth.INSTANCE.hasPairedPrinter()){
            Intent intent = new Intent(context,ScanningActivity.class);
            ((ProductListActivity)context).startActivityForResult(intent, 115);
        }else{
            if (mPrinting != null){
                mPrinting.print(getPrintableText(currentProduct));
            }
        }

    }

    /**
     * A RecyclerView adapter receives no activity results of its own, so this public method is how
     * the scanning result reaches it. Only request code 115 with RESULT_OK, the code both
     * Bluetooth print paths use, reinitializes printing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 115 && resultCode == Activity.RESULT_OK){
            initPrinting();
        }
    }

    /**
     * Picks up the newly paired printer and registers the callback. Because it runs after pairing,
     * the next Bluetooth print works without recreating any rows.
     */
    private void initPrinting() {
        if (Printooth.INSTANCE.hasPairedPrinter()){
            mPrinting = Printooth.INSTANCE.printer();
        }

        if (mPrinting != null){
            mPrinting.setPrintingCallback(this);
        }
    }



    /**
     * Price tag layout between rows of asterisks: a price block, the product name, then a closing
     * asterisk row followed by four blank lines. For a discounted product (discount_status equal
     * to status_one) the price block shows old and new prices; otherwise it shows the plain price.
     */
    private ArrayList<Printable> getPrintableText(Product currentProduct){
        ArrayList<Printable> printables = new ArrayList<>();

        printables.add(new RawPrintable.Builder(new byte[]{}).build());
        printables.add(new TextPrintable.Builder()
                .setText("********************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());

        if (currentProduct.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
            double mProductDiscountedPrice;
            // Here the percentage type is matched against discount_type_percentage_value. For
            // example, price 50 with a 10 percent discount gives 5.0 off and a new price of 45.0,
            // while a fixed discount of 7.5 gives 42.5.
            if (currentProduct.getDiscount_type().equals(mContext.getString(R.string.discount_type_percentage_value))) {
                double mProductPercentDiscountAmount =
                        (Double.parseDouble(currentProduct.getDiscount_value()) / 100)
                                * Double.parseDouble(currentProduct.getUnit_selling_price_without_currency());
                mProductDiscountedPrice = Double.parseDouble(currentProduct.
                        getUnit_selling_price_without_currency()) - mProductPercentDiscountAmount;
            } else {
                mProductDiscountedPrice = Double.parseDouble(currentProduct.getUnit_selling_price_without_currency())
                        - Double.parseDouble(currentProduct.getDiscount_value());
            }

            printables.add(new TextPrintable.Builder()
                    .setText("OLD PRICE: " + currentProduct.getUnit_selling_price_without_currency())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1)
                    .build());

            printables.add(new TextPrintable.Builder()
                    .setText("----------------")
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1)
                    .build());

            // Rounded with the local CEILING formatter, so 45.0 prints as "45" and 33.331 prints
            // as "33.34".
            String mFormattedProductPrice = roundDecimalValue(String.valueOf(mProductDiscountedPrice));
            printables.add(new TextPrintable.Builder()
                    .setText("NEW PRICE: " + mFormattedProductPrice)
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1)
                    .build());
        }else{
            printables.add(new TextPrintable.Builder()
                    .setText(currentProduct.getUnit_selling_price_without_currency())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1)
                    .build());
        }

        printables.add(new TextPrintable.Builder()
                .setText("********************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText(currentProduct.getProduct_name())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText("********************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(4)
                .build());

        return printables;
    }

    /**
     * Formats to at most two decimals, drops trailing zeros and rounds toward positive infinity:
     * "12.341" gives "12.35", "12.5" gives "12.5" and "12" gives "12". The input must parse as a
     * double.
     */
    private String roundDecimalValue(String unrounded) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.CEILING);
        return df.format(Double.parseDouble(unrounded));
    }

    /**
     * The PrintingCallback methods below surface Printooth events as long Snackbars on the
     * activity's root view.
     */
    @Override
    public void onMessage(@NonNull String message) {
        Snackbar.make(mParentView, "Message: " + message,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void connectingWithPrinter() {
        Snackbar.make(mParentView, R.string.msg_connecting_to_printer,
                Snackbar.LENGTH_LONG).show();
    }

    /**
     * Picks the message from isBarcodePrinting, as set by the most recent print action chosen in
     * the menu.
     */
    @Override
    public void printingOrderSentSuccessfully() {
        if (isBarcodePrinting){
            Snackbar.make(mParentView, R.string.msg_printing_barcode,
                    Snackbar.LENGTH_LONG).show();
        }else{
            Snackbar.make(mParentView, R.string.msg_printing_price_tag,
                    Snackbar.LENGTH_LONG).show();
        }

    }

    @Override
    public void connectionFailed(@NonNull String error) {
        Snackbar.make(mParentView, "Failed: " + error,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(@NonNull String error) {
        Snackbar.make(mParentView, "Error: " + error,
                Snackbar.LENGTH_LONG).show();
    }

    /**
     * Passes the product id to AccountHistoryActivity under key_product_id.
     */
    private void navigateToSalesHistory(Context context, Product currentProduct) {
        Intent intent = new Intent(context, AccountHistoryActivity.class);
        intent.putExtra(mContext.getString(R.string.key_product_id), currentProduct.getProduct_id());
        context.startActivity(intent);
    }

    /**
     * Asks the API to activate the product while the row's progress bar replaces its status text.
     * Only a 200 response updates the row to status_active and records an analytics event. A 403
     * opens the forbidden-access dialog, and other codes just restore the views. The views are
     * restored in every outcome, whether a response or a failure arrives.
     */
    private void enableProduct(Context context, Product currentProduct, int position,
                               ProgressBar progressBar, AppCompatTextView productStatus) {
        progressBar.setVisibility(View.VISIBLE);
        productStatus.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi().activateProduct(mHeader, currentProduct.getProduct_id())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                        if (response.code() == 200 && response.isSuccessful()){
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            updateProductStatusView(currentProduct, position, context.getString(R.string.status_active));
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        }else if (response.code() == 403){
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
     * Mutates the Product in place and notifies with it as the payload. Only the two-argument
     * onBindViewHolder is overridden, so RecyclerView's default payload handling rebinds the whole
     * row, which recolors the status badge.
     */
    private void updateProductStatusView(Product currentProduct, int position, String status) {
        currentProduct.setProduct_availability(status);
        notifyItemChanged(position, currentProduct);

    }

    /**
     * Follows the same flow as enableProduct but calls the disable endpoint and sets
     * status_disabled on success.
     */
    private void disableProduct(Context context, Product currentProduct, int position,
                                ProgressBar progressBar, AppCompatTextView productStatus){
        progressBar.setVisibility(View.VISIBLE);
        productStatus.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi().disableProduct(mHeader, currentProduct.getProduct_id())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                        if (response.code() == 200 && response.isSuccessful()){
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            updateProductStatusView(currentProduct, position, context.getString(R.string.status_disabled));
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        }else if (response.code() == 403){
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
     * Confirmation dialog: yes runs deleteProduct, and no only dismisses.
     */
    private void showDeleteDialog(Context context, Product currentProduct, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_delete_product);
        builder.setMessage(R.string.msg_delete_product);
        builder.setPositiveButton(context.getString(R.string.text_yes), (dialogInterface, i) -> {
            deleteProduct(context, currentProduct, position);
        }).setNegativeButton(context.getString(R.string.text_no), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).show();
    }

    /**
     * Shows the shared loader, calls the delete endpoint and hides the loader after any response
     * or failure. Success requires code 200 and a non-null body. On success, the current
     * PagedList's DataSource is invalidated so the paging library reloads the list, and the host
     * ProductListActivity's getAllProductStats runs.
     */
    private void deleteProduct(Context context, Product currentProduct, int position) {
        mCustomLoader.showDialog(context.getString(R.string.title_deleting_product));
        RetrofitClient.getInstance().getApi().deleteProduct(mHeader,currentProduct.getProduct_id())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                        if (response.code() == 200 && response.isSuccessful() && response.body() != null ){
                            Snackbar.make(mParentView,
                                    response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            getCurrentList().getDataSource().invalidate();
                            ((ProductListActivity)mContext).getAllProductStats();
                            FirebaseAnalyticsEvent.getInstance(context).recordEditInventoryEvent();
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
     * Gives EditProductActivity the id, a key_is_from flag of true, the category in upper case and
     * the packname.
     */
    private void navigateToEditProductPage(Context context, Product currentProduct) {
        Intent intent = new Intent(context, EditProductActivity.class);
        intent.putExtra(context.getString(R.string.key_product_id), currentProduct.getProduct_id());
        intent.putExtra(context.getString(R.string.key_is_from), true);
        intent.putExtra(context.getString(R.string.key_category), currentProduct.getCategory().toUpperCase());
        intent.putExtra(mContext.getString(R.string.key_packname), currentProduct.getPackname());
        context.startActivity(intent);
    }

    /**
     * The whole Product goes into the intent extra, so Product must be Parcelable or Serializable
     * for putExtra to accept it.
     */
    private void navigateToUploadImagePage(Context context, Product currentProduct) {
        Intent intent = new Intent(context, UploadProductImagesActivity.class);
        intent.putExtra(context.getString(R.string.key_product), currentProduct);
        context.startActivity(intent);
    }


    /**
     * A stored subscription status of 3 shows the renewal dialog titled with
     * title_susbscription_expired instead of the add-stock sheet; any other value lets the sheet
     * open.
     */
    private void checkSubscriptionStatus(Context context, Product currentProduct, int position) {
        if (SharedPrefManager.getInstance(mContext).getSubscriptionStatus() == 3) {
            displaySubscriptionRenewalDialog(mContext.getString(R.string.title_susbscription_expired));
        } else {
            openAddStockDialog(context, currentProduct, position);
        }
    }

    /**
     * Opens a full-height add-stock sheet whose save button validates and submits. The sheet, its
     * progress bar and its save button are passed along so addNewStock can toggle them and dismiss
     * the sheet.
     */
    private void openAddStockDialog(Context context, Product currentProduct, int position) {

        BottomSheetDialog bottomSheetMenu = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.add_stock_item, null);
        bottomSheetMenu.setContentView(view);

        LinearLayout layout = view.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(layout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(layout).setFitToContents(true);
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton closeButton = view.findViewById(R.id.closeButton);
        TextInputEditText editTextStock = view.findViewById(R.id.mEditTextStock);
        AppCompatButton saveButton = view.findViewById(R.id.mSaveButton);
        ProgressBar progressBar = view.findViewById(R.id.mProgressBar);

        closeButton.setOnClickListener(view1 -> bottomSheetMenu.dismiss());

        // Each tap validates afresh, so an empty field can be corrected and saved again without
        // reopening the sheet.
        saveButton.setOnClickListener(view1 ->
                validateInput(currentProduct, position, editTextStock, bottomSheetMenu, progressBar, saveButton));

        bottomSheetMenu.show();
    }

    private void validateInput(Product currentProduct, int position,
                               TextInputEditText editTextStock,
                               BottomSheetDialog bottomSheetMenu,
                               ProgressBar progressBar,
                               AppCompatButton saveButton) {

        // The input is trimmed first. An empty field shakes, shows the error and keeps focus, and
        // nothing is sent.
        String productStock = editTextStock.getText().toString().trim();
        if (TextUtils.isEmpty(productStock)){
            YoYo.with(Techniques.Shake)
                    .playOn(editTextStock);
            editTextStock.setError(mContext.getString(R.string.error_empty_category_name));
            editTextStock.requestFocus();
            return;
        }

        // The text is passed on as a string, and addNewStock and updateStockView each parse it
        // with Integer.parseInt, so it must be a whole number such as "12".
        addNewStock(currentProduct, position, productStock, bottomSheetMenu, progressBar, saveButton);

    }

    /**
     * Adds the new stock to the shown quantity without refetching: available "30" plus "12" gives
     * "42", and the reference quantity is also set to 42, so the row reads 42/42. The last-updated
     * text is recomputed from the current time.
     */
    private void updateStockView(Product currentProduct, int position, String productStock) {
        String update;
        int sum = Integer.parseInt(currentProduct.getQuantity_available())
                + Integer.parseInt(productStock);
        update = String.valueOf(sum);
        currentProduct.setQuantity_available(update);
        currentProduct.setReference_quantity(currentProduct.getQuantity_available());
        currentProduct.setLast_updated_short(TimeAgo.getTimeAgo(System.currentTimeMillis()));

        notifyItemChanged(position, currentProduct);

    }

    /**
     * Posts the added quantity for this company and product. On 200 the row is updated locally,
     * the activity's getAllProductStats runs and an analytics event is recorded; on 403 the
     * forbidden dialog appears; other codes show the raw error body. The sheet is dismissed after
     * any response, but after a network failure it stays open with save visible again so the user
     * can retry.
     */
    private void addNewStock(Product currentProduct, int position, String productStock,
                             BottomSheetDialog bottomSheetMenu, ProgressBar progressBar, AppCompatButton saveButton) {
        progressBar.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi()
                .addNewStock(mHeader, mCompanyId, currentProduct.getProduct_id(), Integer.parseInt(productStock))
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                        if (response.code() == 200 && response.isSuccessful()){
                            Snackbar.make(mParentView, R.string.msg_stock_updated,
                                    Snackbar.LENGTH_LONG).show();
                            updateStockView(currentProduct, position, productStock);
                            ((ProductListActivity)mContext).getAllProductStats();
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        }else if (response.code() == 403){
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }else{
                            // Reading the error body can throw IOException, which is only logged.
                            try {
                                Snackbar.make(mParentView,
                                        "Error: " + response.errorBody().string(), Snackbar.LENGTH_LONG).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        progressBar.setVisibility(View.INVISIBLE);
                        saveButton.setVisibility(View.VISIBLE);

                        // Dismissal comes after the views are restored, so a sheet reopened on the
                        // same row starts in its normal state.
                        bottomSheetMenu.dismiss();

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
     * Uses the platform AlertDialog builder with CustomDialogTheme. The views are looked up after
     * show, which works because this method inflated the view and set it on the builder. Renew
     * dismisses the dialog and opens SubscriptionActivity.
     */
    private void displaySubscriptionRenewalDialog(String title) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext, R.style.CustomDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.subscription_popup_dialog, null);
        builder.setView(view);

        android.app.AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();

        AppCompatTextView mTitleTextView = view.findViewById(R.id.mTitle);
        mTitleTextView.setText(title);

        AppCompatTextView messageTextView = view.findViewById(R.id.mTVErrorMessage);
        AppCompatButton mRenewButton = view.findViewById(R.id.mRenewButton);
        AppCompatImageButton mCloseButton = view.findViewById(R.id.closeButton);

        mCloseButton.setOnClickListener(view1 -> mAlertDialog.dismiss());
        mRenewButton.setOnClickListener(view1 -> {
            mAlertDialog.dismiss();
            Intent intent = new Intent(mContext, SubscriptionActivity.class);
            mContext.startActivity(intent);
        });

    }

    /**
     * Reuses the discount layout for one product: the scope section and the note are hidden, the
     * value field starts with the current discount, and the type spinner offers Fixed and
     * Percentage.
     */
    private void openEditDiscountDialog(Context context, Product currentProduct, int position,
                                        AppCompatTextView productDiscount) {
        BottomSheetDialog bottomSheetMenu = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.edit_discount_item, null);
        bottomSheetMenu.setContentView(view);

        LinearLayout layout = view.findViewById(R.id.mSheetLayout);
        // The behavior is kept in the field mBottomSheetBehavior. As with the menu sheet, peek
        // height is the full screen height and the sheet starts expanded.
        mBottomSheetBehavior = BottomSheetBehavior.from(layout);
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(layout).setFitToContents(true);
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);

        LinearLayout scopeLayout = view.findViewById(R.id.mScopeLayout);
        scopeLayout.setVisibility(View.GONE);
        ImageButton closeButton = view.findViewById(R.id.closeButton);
        AppCompatTextView mTitleTextView = view.findViewById(R.id.mTitle);
        mTitleTextView.setText(context.getString(R.string.text_edit_discount));
        AppCompatTextView tvNote = view.findViewById(R.id.mTvNote);
        tvNote.setVisibility(View.GONE);
        AppCompatSpinner spinnerDiscountType = view.findViewById(R.id.mSpinnerDiscountType);
        AppCompatButton mApplyButton = view.findViewById(R.id.mApplyButton);
        mApplyButton.setText(R.string.text_apply_changes);
        TextInputEditText editTextDiscountValue = view.findViewById(R.id.mEditTextDiscountValue);
        editTextDiscountValue.setText(currentProduct.getDiscount_value());

        List<String> discountTypeList = new ArrayList<>();
        discountTypeList.add("Fixed");
        discountTypeList.add("Percentage");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context,
                R.layout.spinner_item, discountTypeList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerDiscountType.setAdapter(arrayAdapter);

        // Preselects the stored type by capitalizing its first letter and lowercasing the rest, so
        // "percentage" or "PERCENTAGE" becomes "Percentage". substring(0, 1) needs a non-empty
        // discount type.
        for (String discountType : discountTypeList) {
            if ((currentProduct.getDiscount_type().substring(0, 1).toUpperCase()
                    + currentProduct.getDiscount_type().substring(1).toLowerCase())
                    .equals(discountType)) {
                int position1 = arrayAdapter.getPosition(discountType);
                spinnerDiscountType.setSelection(position1);
            }
        }

        closeButton.setOnClickListener(view1 -> bottomSheetMenu.dismiss());
        // The product, position and row label are captured here, so the apply step updates the row
        // that opened the menu.
        mApplyButton.setOnClickListener(view1 -> validateDiscountValueField(context, bottomSheetMenu, currentProduct,
                position, editTextDiscountValue, spinnerDiscountType, productDiscount));

        bottomSheetMenu.show();
    }


    /**
     * Reads the selected type lowercased ("fixed" or "percentage") and the trimmed value. An empty
     * value shakes the field and stops; otherwise the sheet closes before the request starts.
     */
    private void validateDiscountValueField(Context context, BottomSheetDialog bottomSheetMenu, Product currentProduct,
                                            int position, TextInputEditText editTextDiscountValue,
                                            AppCompatSpinner spinnerDiscountType, AppCompatTextView productDiscount) {
        String discountType = spinnerDiscountType.getSelectedItem().toString().trim().toLowerCase();
        String discountValue = editTextDiscountValue.getText().toString().trim();

        if (TextUtils.isEmpty(discountValue)) {
            YoYo.with(Techniques.Shake)
                    .playOn(editTextDiscountValue);
            editTextDiscountValue.setError(context.getString(R.string.error_discount_value));
            editTextDiscountValue.requestFocus();
            return;
        }

        bottomSheetMenu.dismiss();
        applyDiscount(context, currentProduct, position, discountType, discountValue, productDiscount);

    }


    /**
     * Sends the discount for this single product through the bulk endpoint, reusing mProductIdList
     * as a one-id list. Only the status code is checked: 200 shows the body's message, updates the
     * row label and logs analytics; 403 opens the forbidden dialog; anything else shows
     * error_msg_discount. The loader hides after every response and failure, and a failure with no
     * message falls back to error_msg_network_failed.
     */
    private void applyDiscount(Context context, Product product, int position, String discountType,
                               String discountValue, AppCompatTextView productDiscount) {
        mCustomLoader.showDialog(context.getString(R.string.title_applying_discount));
        // Clearing first ensures the list never carries an id from an earlier call.
        mProductIdList.clear();
        mProductIdList.add(product.getProduct_id());
        RetrofitClient.getInstance().getApi()
                .applyDiscountOnSelectProducts(mHeader, mCompanyId,
                        discountType, discountValue, mProductIdList)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                        if (response.code() == 200){
                            Snackbar.make(mParentView, response.body().getMessage(),
                                    Snackbar.LENGTH_LONG).show();
                            applyDiscountToProduct(context,product, position, discountType, discountValue, productDiscount);
                            FirebaseAnalyticsEvent.getInstance(context).recordEditInventoryEvent();
                        }else if (response.code() == 403){
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }else{
                            Snackbar.make(mParentView, R.string.error_msg_discount,
                                    Snackbar.LENGTH_LONG).show();
                        }

                        mCustomLoader.hideDialog();

                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        mCustomLoader.hideDialog();
                        Snackbar.make(mParentView, t.getMessage() != null ? t.getMessage() : mContext.getString(R.string.error_msg_network_failed),
                                Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Updates the Product and its label locally to match what was sent. A value above zero sets
     * discount_status to status_one and shows the amount: a 15 percent discount on price 80 gives
     * 12.0, rounded by ValueFormatter, and a fixed 5 shows 5. Zero or less turns the discount off
     * by storing status_zero and value_zero and hiding the label. The value must parse as a
     * double.
     */
    private void applyDiscountToProduct(Context context, Product currentProduct, int position,
                                        String discountType, String discountValue, AppCompatTextView productDiscount) {
        if (Double.parseDouble(discountValue) > 0) {
            productDiscount.setVisibility(View.VISIBLE);
            String mValue;
            if (discountType.equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
                double mPercentValue = (Double.parseDouble(discountValue) / 100) * Double.parseDouble(currentProduct.getUnit_selling_price_without_currency());
                mValue = String.valueOf(mPercentValue);
            } else {
                mValue = discountValue;
            }
            currentProduct.setDiscount_status(context.getString(R.string.status_one));
            currentProduct.setDiscount_type(discountType);
            currentProduct.setDiscount_value(discountValue);
            productDiscount.setText(MessageFormat.format("{0}{1} off", mCurrencySymbol,
                    mValueFormatter.roundDecimalValue(mValue)));
        } else {
            currentProduct.setDiscount_status(context.getString(R.string.status_zero));
            currentProduct.setDiscount_type(discountType);
            currentProduct.setDiscount_value(context.getString(R.string.value_zero));
            productDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to the paged list's size; no extra rows are added.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Caches the row's views once per holder so binding does no lookups. mProgressBar shares the
     * status slot and replaces mProductStatus while an activate or disable request runs.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder{

        private AppCompatTextView mBatchNumber;
        private AppCompatTextView mProductName;
        private AppCompatTextView mProductPrice;
        private AppCompatTextView mProductQty;
        private AppCompatTextView mProductStatus;
        private AppCompatTextView mProductDiscount;
        private AppCompatTextView mProductCategory;
        private AppCompatTextView mProductLastUpdated;
        private AppCompatImageButton mMenuButton;
        private ProgressBar mProgressBar;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            mBatchNumber = itemView.findViewById(R.id.productBatchNumber);
            mProductName = itemView.findViewById(R.id.productName);
            mProductPrice = itemView.findViewById(R.id.productPrice);
            mProductQty = itemView.findViewById(R.id.productQty);
            mProductStatus = itemView.findViewById(R.id.productStatus);
            mProductDiscount = itemView.findViewById(R.id.productDiscount);
            mProductCategory = itemView.findViewById(R.id.productCategory);
            mProductLastUpdated = itemView.findViewById(R.id.productLastUpdated);
            mMenuButton = itemView.findViewById(R.id.menuButton);
            mProgressBar = itemView.findViewById(R.id.progressBar);

        }
    }
}
