/*
 * Drives a RecyclerView of product cards from a shared list of Product objects and lets the user
 * act on each card through a bottom-sheet menu. The menu can add stock, edit a discount, enable or
 * disable a product, delete it, open its detail, edit or image pages, and print a price tag or
 * barcode. Each server change goes out as an asynchronous Retrofit call using the authorization
 * header built in onCreateViewHolder. A successful reply updates the same Product object or list
 * entry in place, then notifies the adapter so that only that card is redrawn. Printing goes to
 * the first saved printer that matches a model-or-interface rule, and Bluetooth pairing results
 * come back through onActivityResult.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.content.Context;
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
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
import com.pelnono.keepsales.mobile.app.adapter.callbacks.ProductDiffUtil;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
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
 * Also acts as its own Printooth PrintingCallback, so every connection, error and success event
 * from a Bluetooth print job appears as a Snackbar on the host window.
 */
public class ProductSearchListAdapter extends RecyclerView.Adapter<ProductSearchListAdapter.ProductViewHolder> implements PrintingCallback {

    private static final String TAG = "ProductListAdapter";
    /**
     * Must be an Activity, because the constructor, the loader and the Bluetooth branches all cast
     * it. The Bluetooth branches go further and need a ProductListActivity.
     */
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy. insertData, updateData and deleteProduct mutate
     * it directly, so the caller sees those changes too.
     */
    private List<Product> mProductList;
    private ValueFormatter mValueFormatter;
    /**
     * Root of the host window's decor view, used as the anchor for every Snackbar, so messages
     * still show after a bottom sheet has been dismissed.
     */
    private View mParentView;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Authorization header sent with every API call. It stays null until onCreateViewHolder has
     * run once, which always happens before any menu can be opened.
     */
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    /**
     * Reused buffer for the discount request. applyDiscount clears it and puts in exactly one id
     * before each call.
     */
    private List<Integer> mProductIdList = new ArrayList<>();
    private String mToken;
    private String mCurrencySymbol;
    /**
     * Read from preferences in onCreateViewHolder but not consulted by any code in this class.
     */
    private boolean isOffline;
    private CustomLoader mCustomLoader;
    /**
     * Saved printers, parsed from preferences. It stays null when nothing was saved, and both
     * print paths show the "no printer added" message in that case.
     */
    private List<Printer> mPrinterList;
    /**
     * Stays null until Printooth reports a paired printer. Both Bluetooth print paths skip
     * printing silently while it is null.
     */
    private Printing mPrinting = null;
    private PrinterManager mPrinterManager;

    /**
     * The cast on the next line throws if the context is not an Activity. The formatter is the
     * shared instance used for on-screen discount text.
     */
    public ProductSearchListAdapter(Context mContext, List<Product> mProductList) {
        this.mContext = mContext;
        this.mProductList = mProductList;
        this.mParentView = (((Activity) mContext).getWindow().getDecorView().getRootView());
        this.mValueFormatter = ValueFormatter.getInstance();
    }

    /**
     * Appends products to the end of the list and animates only the new rows.
     */
    public void insertData(List<Product> products) {
        // The combined copy is built before mProductList changes, so the diff compares the old
        // contents with the intended result.
        List<Product> combinedList = new ArrayList<>(this.mProductList);
        combinedList.addAll(products);
        // The diff is calculated first and dispatched only after the backing list matches the new
        // state. Reversing that order would leave RecyclerView with counts that disagree with
        // getItemCount.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ProductDiffUtil(this.mProductList, combinedList));
        mProductList.addAll(products);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Replaces the whole list with updatedProducts and lets DiffUtil turn the change into per-row
     * moves, inserts and removals.
     */
    public void updateData(List<Product> updatedProducts) {
        // If updatedProducts were the same list instance as mProductList, the clear() below would
        // empty both lists and the adapter would end up empty.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ProductDiffUtil(this.mProductList, updatedProducts));
        mProductList.clear();
        mProductList.addAll(updatedProducts);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Inflates one card, and each time it also refreshes the adapter-wide session state from
     * preferences: company id, currency symbol, token and header, offline flag, loader, paired
     * printer and saved printer list. Menu actions read those fields later, so they always use the
     * values from the most recently created holder.
     */
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View productListView = LayoutInflater.from(mContext).inflate(R.layout.product_item, parent, false);
        // A fresh map per holder. The token in it is read again each time, so later holders pick
        // up any token change.
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // The value is the token prefixed with " Bearer ", leading space included, under the key
        // taken from the string resource.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);

        isOffline = SharedPrefManager.getInstance(mContext).isOffline();
        mCustomLoader = new CustomLoader((Activity) mContext);

        // Only adopts a printer when one is already paired. Otherwise mPrinting keeps whatever
        // value it had before, possibly null.
        if(Printooth.INSTANCE.hasPairedPrinter()) {
            mPrinting = Printooth.INSTANCE.printer();
        }

        // Registers this adapter as the print callback, so it must run after the printer lookup
        // above.
        initPrint(); //for printer
        mPrinterManager = PrinterManager.getInstance(mContext);
        // Reloads the saved printers, so printers added in settings take effect on the next holder
        // creation.
        getListOfPrinters();

        return new ProductViewHolder(productListView);
    }

    /**
     * Does nothing when no paired printer was found, which leaves callbacks unregistered.
     */
    private void initPrint() {
        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }
    }

    /**
     * When nothing is stored, the printer list is left unchanged rather than cleared.
     */
    private void getListOfPrinters() {
        String printerLists = PrinterSharedPrefManager.getInstance(mContext).getPrinters();
        if (printerLists != null) {
            // The anonymous TypeToken subclass keeps the generic List<Printer> type at runtime, so
            // Gson builds Printer objects instead of generic maps.
            Type type = new TypeToken<List<Printer>>() {}.getType();
            mPrinterList = new Gson().fromJson(printerLists, type);
        }
    }

    /**
     * Fills one card from the Product at this position and wires the menu, long-press and tap
     * listeners. It also runs again for the payload-carrying notifyItemChanged calls below,
     * because the payload overload is not overridden and defaults to this full bind.
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder mHolder, int position) {
        // The captured Product is the same object held in mProductList. Later in-place edits made
        // through the menu change the list entry directly.
        final Product product = mProductList.get(position);
        if(product != null) {
            // Price, quantity and date strings come from the server already formatted. The
            // quantity line shows available over reference, for example "Quantity: 12/40".
            mHolder.mBatchNumber.setText("#" + product.getBatch_number());
            mHolder.mProductName.setText(product.getProduct_name());
            mHolder.mProductPrice.setText("Price: " + product.getUnit_selling_price());
            mHolder.mProductQty.setText("Quantity: " + product.getQuantity_available() + "/" + product.getReference_quantity());
            // The label is shown in lower case, but the colour checks below compare the original
            // value against status resources.
            mHolder.mProductStatus.setText(product.getProduct_availability().toLowerCase());

            // Long category names are cut to keep the card compact. A 20-character name shows its
            // first 16 characters plus "...", while a name of exactly 17 characters is shown in
            // full.
            if(product.getCategory().length() > 17) {
                mHolder.mProductCategory.setText(product.getCategory().substring(0, 16)  + "...");
            } else {
                mHolder.mProductCategory.setText(product.getCategory());
            }

            mHolder.mProductLastUpdated.setText("Last Updated: " + product.getLast_updated_short());


            // A discount label appears only when the discount status equals the status_one
            // resource. Any other value hides it.
            if (product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
                applyDiscountToProductsWithDiscountApplied(mContext, product, mHolder.mProductDiscount);

            } else {
                    mHolder.mProductDiscount.setVisibility(View.GONE);
            }

            // The four availability checks are independent ifs. A status that matches none of them
            // keeps whatever colour and background the recycled view last had.
            if (product.getProduct_availability().equals(mContext.getString(R.string.status_active))) {
                mHolder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
                mHolder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
            }

            if (product.getProduct_availability().equals(mContext.getString(R.string.status_expired))) {
                mHolder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
                mHolder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_yellow));
            }

            if (product.getProduct_availability().equals(mContext.getString(R.string.status_disabled))) {
                mHolder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
                mHolder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_dark));
            }

            if (product.getProduct_availability().equals(mContext.getString(R.string.status_product_out_of_stock))) {
                mHolder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                mHolder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
            }
        }

        //on menu button clicked
        mHolder.mMenuButton.setOnClickListener(view -> {
            // The adapter position is read at click time rather than bind time, so it reflects
            // rows inserted or removed since the card was bound.
            openMenu(mContext, product, mHolder.getAdapterPosition(), mHolder.mProgressBar, mHolder.mProductStatus,
                    mHolder.mProductDiscount);

        });

        //on long press
        mHolder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, product, mHolder.getAdapterPosition(), mHolder.mProgressBar, mHolder.mProductStatus,
                    mHolder.mProductDiscount);
            // Returning true consumes the long press, so the normal click that opens the detail
            // page does not also fire.
            return true;
        });

        //on product clicked
        mHolder.itemView.setOnClickListener(view -> {
            // A tap on the card opens the detail page directly. The menu offers the same action as
            // one of its choices.
            openProductDetailPage(mContext, product);
        });

    }

    /**
     * Shows the discount as an amount off. A percentage discount is converted to money using the
     * unit price without currency; a fixed discount is shown as stored.
     */
    private void applyDiscountToProductsWithDiscountApplied(Context context, Product product, AppCompatTextView mProductDiscount) {
        double newSellingPrice;
        mProductDiscount.setVisibility(View.VISIBLE);
        // The stored type is compared with the lowercased percentage resource, which matches the
        // lowercased spinner value that applyDiscountToProduct saves.
        if (product.getDiscount_type().equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
            // Example: value "10" on a unit price of "250" gives 0.1 × 250 = 25.0, which is passed
            // to the shared formatter before display.
            newSellingPrice = (Double.parseDouble(product.getDiscount_value()) / 100) * Double.parseDouble(product.getUnit_selling_price_without_currency());
            mProductDiscount.setText(MessageFormat.format("{0}{1} off", mCurrencySymbol, ValueFormatter.getInstance().roundDecimalValue(String.valueOf(newSellingPrice))));
        } else {
            // A fixed discount value is shown without any rounding, exactly as the string was
            // stored.
            mProductDiscount.setText(MessageFormat.format("{0}{1} off", mCurrencySymbol, product.getDiscount_value()));
        }
    }


    /**
     * Always passes the product id and a true list flag, so the detail page knows it was opened
     * from this list.
     */
    private void openProductDetailPage(Context context, Product product) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_product_id), product.getProduct_id());
        intent.putExtra(mContext.getString(R.string.key_product_list), true);
        mContext.startActivity(intent);
    }

    /**
     * Builds a new bottom-sheet menu for one product on each call. Every action dismisses the
     * sheet first and then hands the product, and where needed the captured position and card
     * views, to the matching handler.
     */
    private void openMenu(Context context, final Product product, int position, ProgressBar progressBar,
                          AppCompatTextView productStatus, AppCompatTextView productDiscount)
    {
        List<Product> productList = new ArrayList<>();
        productList.add(product);

        // Peek height is set to the full display height and the sheet starts expanded, so the
        // whole menu shows without a drag. The same pattern is used for the stock and discount
        // sheets.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View mView = LayoutInflater.from(context).inflate(R.layout.product_menu_item, null);
        bottomSheetDialog.setContentView(mView);


        LinearLayout mMainLayout = mView.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(mMainLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mMainLayout).setFitToContents(true);
        BottomSheetBehavior.from(mMainLayout).setState(BottomSheetBehavior.STATE_EXPANDED);



        //get views (Menu)
        AppCompatImageButton closeButton = mView.findViewById(R.id.closeButton);
        AppCompatTextView addStock = mView.findViewById(R.id.addStockButton);
        AppCompatTextView viewProductButton = mView.findViewById(R.id.viewProductButton);
        AppCompatTextView editProductButton = mView.findViewById(R.id.editButton);
        AppCompatTextView mDiscountButton = mView.findViewById(R.id.discountButton);
        AppCompatTextView mUploadButton = mView.findViewById(R.id.uploadImageButton);
        AppCompatTextView mPrintButton = mView.findViewById(R.id.printTagButton);
        AppCompatTextView mPrintBarcodeButton = mView.findViewById(R.id.printBarcodeButton);
        AppCompatTextView mDeleteButton = mView.findViewById(R.id.deleteButton);
        AppCompatTextView mDisableButton = mView.findViewById(R.id.disableButton);
        AppCompatTextView mSaleHistoryButton = mView.findViewById(R.id.salesHistoryButton);
        // The sales-history entry is always hidden here, even though a listener is attached below.
        mSaleHistoryButton.setVisibility(View.GONE);

        closeButton.setOnClickListener(view ->{
            bottomSheetDialog.dismiss();
        });

        // The toggle's label and icon follow the current availability: an active product offers
        // disable, and any other status offers activate.
        if(product.getProduct_availability().equals(context.getString(R.string.status_active))) {
            mDisableButton.setText(mContext.getString(R.string.text_disable_product));
            mDisableButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_disable_red, 0, 0, 0);
        } else {
            mDisableButton.setText(mContext.getString(R.string.text_activate_product));
            mDisableButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enable_red, 0, 0, 0);
        }


        //on addstockButton
        addStock.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            // Adding stock is gated on the stored subscription status rather than opening the
            // stock sheet directly.
            checkSubscriptionStatus(context, product, position);
        });

        viewProductButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openProductDetailPage(mContext, product);
        });

        //on edit button
        editProductButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            navigateToEditProductPage(mContext, product);
        });

        mDiscountButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            // The card's discount view is passed along so a successful change can update the label
            // without a full rebind.
            openEditDiscountDialog(context, product, position, productDiscount);
        });

        mUploadButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            navigateToUploadImagePage(context, product);
        });

        mPrintButton.setOnClickListener(view ->{
            bottomSheetDialog.dismiss();
            printProductPriceTag(context, product);
        });

        mPrintBarcodeButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            generateProductBarcode(context, product);
        });

        //on delete button
        mDeleteButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showDeleteDialog(context, product, position);
        });

        //on disable button
        mDisableButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            // Availability is read again at click time, so the chosen call matches the product's
            // state when the user taps, not when the sheet was built.
            if(product.getProduct_availability().equals(context.getString(R.string.status_active))) {
                disableProduct(context, product, position, progressBar, productStatus);
            } else {
                enableProduct(context, product, position, progressBar, productStatus);
            }
        });


        mSaleHistoryButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            context.startActivity(new Intent(context, AccountHistoryActivity.class));
        });

        // Listeners are attached before show(), so the sheet is fully interactive from its first
        // frame.
        bottomSheetDialog.show();
    }

    /**
     * Sends the whole Product as an extra under the product key, so Product has to be Parcelable
     * or Serializable for putExtra to accept it.
     */
    private void navigateToUploadImagePage(Context context, Product product) {
        Intent intent = new Intent(context, UploadProductImagesActivity.class);
        intent.putExtra(context.getString(R.string.key_product), product);
        context.startActivity(intent);
    }

    /**
     * @description Generate the product barcode bitmap to print using sunmi device or usb and bluetooth printer
     * @param context
     * @param product
     */
    private void generateProductBarcode(Context context, Product product) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        // The batch number is the barcode content, and the same text is printed under the image on
        // the Bluetooth path.
        String data = product.getBatch_number();
        try {
            // generate a 128 barcode
            BitMatrix bitMatrix = multiFormatWriter.encode(data, BarcodeFormat.CODE_128, 220, 220);
            //generate image from barcode bitmap matrix
            int width = bitMatrix.getWidth();
            // Only the top 110 rows of the 220-high matrix are copied, which gives a strip half
            // the encoded height across the full matrix width.
            Bitmap bitmap = Bitmap.createBitmap(width, 110, Bitmap.Config.ARGB_8888);
            // Copies pixel by pixel: a set matrix cell becomes black and a clear cell becomes
            // white.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < 110; y++) {
                    bitmap.setPixel(x, y,bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            //print barcode
            printProductBarcode(context, product, bitmap);

        } catch (WriterException | IllegalArgumentException e) {
            // Encoding failures are only logged. No bitmap is produced and the print step is
            // skipped.
            e.printStackTrace();
        }
    }

    /**
     * Picks a printer by walking the saved list in order and stopping at the first match. A
     * default printer of the sunmi-resource model wins first; otherwise a USB interface or a
     * Bluetooth interface matches whether or not that printer is marked default. If nothing
     * matches, nothing prints and no message is shown.
     */
    private void printProductBarcode(Context context, Product product, Bitmap barcodeBitmap) {
        if(mPrinterList != null) {
            for(Printer printer : mPrinterList) {
                //print using a sunmi printer
                if(printer.isDefaultPrinter() && printer.getPrinterModel().equals(context.getString(R.string.text_sunmi))) {
                    // The break after each branch ensures a single barcode reaches exactly one
                    // printer per tap.
                    mPrinterManager.printBarcodeWithSunmiModel(product, barcodeBitmap);
                    break;
                }

                //print using USB printer
                if(printer.getPrinterInterface().equals(context.getString(R.string.text_usb))){
                    // Only the product, the bitmap and the printer's USB interface carry data for
                    // a barcode print. The leading nulls and zero fill the parameters that are not
                    // used on this path.
                    mPrinterManager.connectAndPrintDataWithUSBPrinter(
                            null,
                            null,
                            0,
                            null,
                            null,
                            null,
                            product,
                            barcodeBitmap,
                            printer.getPrinterUSBInterface());
                    break;
                }
                //print using bluetooth printer
                if(printer.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))) {
                    printBarcodeWithBluetoothModel(context, product, barcodeBitmap);
                    break;
                }
            }
        } else {
            // Reached only when no printer list was ever saved. An empty list skips the loop
            // instead and shows nothing.
            Snackbar.make(mParentView, R.string.msg_no_printer_added, Snackbar.LENGTH_LONG).show();
        }

    }
    /**
     * Prints through Printooth when a printer is paired; otherwise it opens Printooth's scanning
     * screen so the user can pair one.
     */
    private void printBarcodeWithBluetoothModel(Context context, Product product, Bitmap bitmap) {
        // Scanning is launched from the host ProductListActivity with request code 115. That
        // activity must forward its result to onActivityResult, and the user has to tap print
        // again after pairing.
        if (!Printooth.INSTANCE.hasPairedPrinter()) {
            ((ProductListActivity) context).startActivityForResult(new Intent(context, ScanningActivity.class), 115);
        } else {
            // Even with a paired printer, printing is silently skipped if mPrinting was never set.
            if (mPrinting != null) {
                mPrinting.print(getPrintableImage(product, bitmap));
            }
        }
    }

    /**
     * Builds the Bluetooth barcode job as a leading empty raw command, then the centred barcode
     * image, then the batch number in normal text, then the product name in large bold text.
     */
    private ArrayList<Printable> getPrintableImage(Product product, Bitmap bitmap) {
        ArrayList<Printable> printables = new ArrayList<>();
        // The empty raw printable sends no bytes and only opens the sequence.
        printables.add(new RawPrintable.Builder(new byte[]{}).build());

        // One blank line follows the image, separating it from the batch number printed beneath.
        printables.add(new ImagePrintable.Builder(bitmap)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());

        // All text uses the PC1252 character code page, so characters outside that code page may
        // not print as intended.
        printables.add(new TextPrintable.Builder()
                .setText(product.getBatch_number())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());
        // Three trailing new lines feed paper past the tear edge after the name.
        printables.add(new TextPrintable.Builder()
                .setText(product.getProduct_name())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(3)
                .build());
        return printables;
    }



    /**
     * @description Enable a disabled product to active state
     * @param context
     * @param product
     * @param position
     * @param progressBar
     * @param productStatus
     */
    private void enableProduct(Context context, final Product product, final int position, final ProgressBar progressBar,
                               final AppCompatTextView productStatus)
    {
        // The status label is swapped for a spinner on the card until the call returns, and every
        // response path puts it back.
        progressBar.setVisibility(View.VISIBLE);
        productStatus.setVisibility(View.INVISIBLE);
        // The response shape is identical to disableProduct; only the endpoint and the status
        // written on success differ.
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().activateProduct(mHeader, product.getProduct_id());
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only a 200 changes local state. A 403 opens the forbidden dialog, and any other
                // code just restores the card views with no message.
                if(response.code() == 200) {
                    MessageResponse messageResponse = response.body();
                    Snackbar.make(mParentView, messageResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                    // Writes the active status into the shared Product and redraws the card, which
                    // recolours the label and flips the menu toggle on next open.
                    updateProductStatusView(product, position, context.getString(R.string.status_active));

                    //record update inventory event
                    FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    // The dialog comes from the app's ForbiddenAccessDialog helper; the product's
                    // state is left unchanged on this path.
                    new ForbiddenAccessDialog(mContext).showDialog();
                }
                // Runs after every HTTP response, including error codes, so the spinner never
                // stays on the card.
                progressBar.setVisibility(View.INVISIBLE);
                productStatus.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // Network or parsing failures leave the product unchanged and show the throwable's
                // message.
                progressBar.setVisibility(View.INVISIBLE);
                productStatus.setVisibility(View.VISIBLE);
                Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mutates the Product in place and passes it as the change payload; with no payload handling,
     * this leads to a full rebind of that row.
     */
    private void updateProductStatusView(Product product, int position, String status) {
        product.setProduct_availability(status);
        // Uses the position captured when the menu was opened, so it assumes no row has moved in
        // the meantime.
        notifyItemChanged(position, product);
    }

    /**
     * @description Disable a product
     * @param context
     * @param product
     * @param position
     * @param progressBar
     * @param productStatus
     */
    private void disableProduct(Context context, final Product product, final int position, final ProgressBar progressBar,
                                final AppCompatTextView productStatus)
    {
        // Same flow as enableProduct, but on success it writes the disabled status.
        progressBar.setVisibility(View.VISIBLE);
        productStatus.setVisibility(View.INVISIBLE);
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().disableProduct(mHeader, product.getProduct_id());
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if(response.code() == 200) {
                    MessageResponse messageResponse = response.body();
                    Snackbar.make(mParentView, messageResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                    // The disabled status resource is the same one onBindViewHolder checks, so the
                    // card turns dark after the rebind.
                    updateProductStatusView(product, position, context.getString(R.string.status_disabled));

                    //record edit inventory event
                    FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                }
                // Restores the card after every HTTP response, whatever the code.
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
     * Deletion only starts from the positive button; the negative button just closes the dialog.
     */
    private void showDeleteDialog(final Context context, final Product product, final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_delete_product);
        builder.setMessage(R.string.msg_delete_product);
        builder.setPositiveButton(context.getString(R.string.text_yes), (dialogInterface, i) -> {
            deleteProduct(context, product, position);
        }).setNegativeButton(context.getString(R.string.text_no), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        // The builder's show() creates and displays the dialog in one step.
        builder.show();
    }

    /**
     * @description delete a product
     * @param context
     * @param product
     * @param position
     */
    private void deleteProduct(Context context, final Product product, final int position) {
        // A blocking loader covers the screen instead of a per-card spinner, since the card itself
        // is about to go away.
        mCustomLoader.showDialog(context.getString(R.string.title_deleting_product));
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().deleteProduct(mHeader, product.getProduct_id());
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Both checks are required: the code must be exactly 200 and the response must
                // also be marked successful.
                if(response.code() == 200 && response.isSuccessful()) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // keep the backing list in step with the removal notification
                    if (position >= 0 && position < mProductList.size()) {
                        // The bounds check keeps remove() inside the list if the captured position
                        // no longer points into it.
                        mProductList.remove(position);
                    }
                    // Must follow the list removal so getItemCount already reflects the smaller
                    // list when RecyclerView asks for it.
                    notifyItemRemoved(position);

                    //record edit inventory event
                    FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                }
                // The loader is hidden on every HTTP response, including 403 and other codes.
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
     * @description navigate to the edit product page
     * @param context
     * @param product
     */
    private void navigateToEditProductPage(Context context, Product product) {
        // Passes the id, a true "is from" flag, the upper-cased category and the pack name, so the
        // edit page can start without reloading these values.
        Intent intent = new Intent(context, EditProductActivity.class);
        intent.putExtra(context.getString(R.string.key_product_id), product.getProduct_id());
        intent.putExtra(context.getString(R.string.key_is_from), true);
        // Category is upper-cased before sending, unlike the card, which shows it as stored.
        intent.putExtra(context.getString(R.string.key_category), product.getCategory().toUpperCase());
        intent.putExtra(context.getString(R.string.key_packname), product.getPackname());
        context.startActivity(intent);

    }

    /**
     * Blocks adding stock when the stored subscription status is 3, showing the renewal dialog
     * with the expired title. Any other value opens the stock sheet.
     */
    private void checkSubscriptionStatus(Context context, Product product, int position) {
        int subscriptionStatus = SharedPrefManager.getInstance(mContext).getSubscriptionStatus();
        if(subscriptionStatus == 3) {
            //display a dialog indicating that the subscriptin has expired
            displaySubscriptionRenewalDialog(mContext.getString(R.string.title_susbscription_expired));
        } else {
            openAddStockDialog(context, product, position);
        }
    }

    /**
     * @description Add stock to product dialog
     * @param context
     * @param product
     * @param position
     */
    private void openAddStockDialog(final Context context, final Product product, final int position)
    {
        // A sheet with one stock field. Save hands the field to validateInput, and close just
        // dismisses the sheet.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View mView = LayoutInflater.from(context).inflate(R.layout.add_stock_item, null);
        bottomSheetDialog.setContentView(mView);

        LinearLayout mMainLayout = mView.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(mMainLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mMainLayout).setFitToContents(true);
        BottomSheetBehavior.from(mMainLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        //get views
        AppCompatImageButton closeButton = mView.findViewById(R.id.closeButton);
        AppCompatButton mSaveButton = mView.findViewById(R.id.mSaveButton);
        TextInputEditText mEditTextStock = mView.findViewById(R.id.mEditTextStock);

        // The sheet's own progress bar replaces the save button during the request, which also
        // stops a second submit.
        final ProgressBar mProgressBar = mView.findViewById(R.id.mProgressBar);

        closeButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });


        // The sheet stays open until a server response arrives, so a failed network call leaves
        // the entered value in place for a retry.
        mSaveButton.setOnClickListener(view ->{
            validateInput(product, position, mEditTextStock, bottomSheetDialog, mProgressBar, mSaveButton);

        });

        bottomSheetDialog.show();
    }

    /**
     * Rejects an empty field with a shake, an error and focus. Otherwise it forwards the trimmed
     * text as the stock amount.
     */
    private void validateInput(Product product, int position, TextInputEditText mEditTextStock, BottomSheetDialog bottomSheetDialog, ProgressBar mProgressBar, AppCompatButton mSaveButton) {
        // Trimming means input of only spaces counts as empty.
        String stock = mEditTextStock.getText().toString().trim();
        if(TextUtils.isEmpty(stock)) {
            YoYo.with(Techniques.Shake).playOn(mEditTextStock);
            mEditTextStock.setError(mContext.getString(R.string.error_empty_category_name));
            mEditTextStock.requestFocus();
        } else {
            // No numeric check is done here, so the text reaches Integer.parseInt in addNewStock
            // as typed.
            addNewStock(product, position, stock, bottomSheetDialog, mProgressBar, mSaveButton);
        }
    }

    /**
     * Updates the card locally after a successful stock call by adding the new stock to the
     * current available quantity. Both available and reference quantity are set to that sum.
     */
    private void updateStockView(final Product product, final int position, final String stock) {
        // Example: available "40" plus stock "15" gives 55, so the card then reads "Quantity:
        // 55/55".
        int newQuantityAvailable = Integer.parseInt(product.getQuantity_available()) + Integer.parseInt(stock);
        product.setQuantity_available(String.valueOf(newQuantityAvailable));
        product.setReference_quantity(String.valueOf(newQuantityAvailable));
        product.setLast_updated_short(TimeAgo.getTimeAgo(System.currentTimeMillis()));
        // The last-updated text is regenerated from the current time, so the card shows a fresh
        // time without a server round trip.
        notifyItemChanged(position, product);
    }

    /**
     * Posts the stock amount as an integer for this company and product. On success the local
     * quantities are updated; on any response the sheet is closed.
     */
    private void addNewStock(final Product product, final int position, final String stock, final BottomSheetDialog bottomSheetDialog,
                             final ProgressBar mProgressBar, final AppCompatButton mSaveButton)
    {
        // Hiding the save button during the call prevents duplicate submissions from the same
        // sheet.
        mProgressBar.setVisibility(View.VISIBLE);
        mSaveButton.setVisibility(View.INVISIBLE);
        // Integer.parseInt throws NumberFormatException for non-numeric text or values beyond the
        // int range.
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().addNewStock(
                mHeader,
                mCompanyId,
                product.getProduct_id(),
                Integer.parseInt(stock));

        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only a true success calls updateStockView, so local quantities never change on
                // an error reply.
                if(response.code() == 200 && response.isSuccessful()) {
                    Snackbar.make(mParentView, R.string.msg_stock_updated, Snackbar.LENGTH_LONG).show();
                    //update the product quantity
                    updateStockView(product, position, stock);

                    //record edit inventory event
                    FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                }
                else if (response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                } else{
                    // For non-403 errors the server's raw error body is shown. Reading it can
                    // throw IOException, which is only logged.
                    try {
                        Snackbar.make(mParentView, "Error: " + response.errorBody().string(), Snackbar.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mProgressBar.setVisibility(View.INVISIBLE);
                mSaveButton.setVisibility(View.VISIBLE);
                // Dismissed after every response, success or error, but not in onFailure, which
                // leaves the sheet open.
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // Restores the save button so the user can try again from the same sheet.
                mProgressBar.setVisibility(View.INVISIBLE);
                mSaveButton.setVisibility(View.VISIBLE);
                Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows a custom dialog with the given title. Renew closes it and opens the subscription
     * screen; close just dismisses it.
     */
    private void displaySubscriptionRenewalDialog(String title) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext, R.style.CustomDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.subscription_popup_dialog, null);
        builder.setView(view);

        final android.app.AlertDialog alertDialog = builder.create();
        // show() runs before the views are looked up and bound, so listeners are attached to the
        // dialog's already-displayed content.
        alertDialog.show();

        //get views
        AppCompatTextView mHeadingTitle = view.findViewById(R.id.mTitle);
        mHeadingTitle.setText(title);
        AppCompatTextView mErrorMessage = view.findViewById(R.id.mTVErrorMessage);
        AppCompatButton mRenewButton = view.findViewById(R.id.mRenewButton);
        AppCompatImageButton mCloseButton = view.findViewById(R.id.closeButton);


        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        mRenewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                mContext.startActivity(new Intent(mContext, SubscriptionActivity.class));
            }
        });

    }



    /**
     * Reuses the shared discount layout for a single product. The scope section and note are
     * hidden, the title and button are relabelled, and the value field is pre-filled.
     */
    private void openEditDiscountDialog(Context context, Product product, int position, AppCompatTextView productDiscount)
    {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.edit_discount_item, null);
        mBottomSheetDialog.setContentView(mView);

        LinearLayout mMainLayout = mView.findViewById(R.id.mSheetLayout);
        // The behaviour is also kept in a field, so the adapter holds a reference to the most
        // recently opened discount sheet.
        mBottomSheetBehavior = BottomSheetBehavior.from(mMainLayout);
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mMainLayout).setFitToContents(true);
        BottomSheetBehavior.from(mMainLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        //get views
        LinearLayout mScopeLayout = mView.findViewById(R.id.mScopeLayout);
        // Hidden because this sheet always targets exactly one product.
        mScopeLayout.setVisibility(View.GONE);
        ImageButton closeButton = mView.findViewById(R.id.closeButton);
        AppCompatTextView mTitle = mView.findViewById(R.id.mTitle);
        mTitle.setText(context.getString(R.string.text_edit_discount));
        AppCompatTextView mTVNote = mView.findViewById(R.id.mTvNote);
        mTVNote.setVisibility(View.GONE);
        AppCompatSpinner mSpinnerDiscountType = mView.findViewById(R.id.mSpinnerDiscountType);
        AppCompatButton mApplyButton = mView.findViewById(R.id.mApplyButton);
        mApplyButton.setText(R.string.text_apply_changes);
        TextInputEditText mEditTextDiscountValue = mView.findViewById(R.id.mEditTextDiscountValue);
        // The spinner is not set from the product, so it starts at the first entry of the
        // discount_type array whatever type the product currently has.
        mEditTextDiscountValue.setText(product.getDiscount_value());


        // Spinner entries come from the discount_type array; their lowercased text is what gets
        // sent as the discount type.
        ArrayAdapter<CharSequence> mAdapter = ArrayAdapter.createFromResource(context, R.array.discount_type, R.layout.spinner_item);
        mAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerDiscountType.setAdapter(mAdapter);


        //on close button clicked
        closeButton.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
        });

        //on apply button
        mApplyButton.setOnClickListener(view ->{
            validateDiscountValueField(context, mBottomSheetDialog, product, position, mEditTextDiscountValue,
                    mSpinnerDiscountType, productDiscount);
        });

        mBottomSheetDialog.show();

    }

    /**
     * Takes the spinner choice and the value text. An empty value is rejected in place; otherwise
     * the sheet is closed before the request starts.
     */
    private void validateDiscountValueField(Context context, BottomSheetDialog mBottomSheetDialog, Product product, int position,
                                            TextInputEditText mEditTextDiscountValue, AppCompatSpinner mSpinnerDiscountType,
                                            AppCompatTextView productDiscount)
    {
        // Lowercasing lets the stored type match the lowercased percentage resource checked in
        // applyDiscountToProduct and applyDiscountToProductsWithDiscountApplied.
        String discountType = mSpinnerDiscountType.getSelectedItem().toString().trim().toLowerCase();
        String value = mEditTextDiscountValue.getText().toString().trim();


        // Only emptiness is checked. A value of 0 passes and later clears the discount in
        // applyDiscountToProduct.
        if (TextUtils.isEmpty(value)) {
            YoYo.with(Techniques.Shake).playOn(mEditTextDiscountValue);
            mEditTextDiscountValue.setError(context.getString(R.string.error_discount_value));
            mEditTextDiscountValue.requestFocus();
        } else {
            // The sheet closes before the call, so failures surface through the loader and a
            // Snackbar instead of the sheet.
            mBottomSheetDialog.dismiss();
            applyDiscount(context, product, position, discountType, value, productDiscount);
        }
    }

    /**
     * Sends the discount through the multi-product endpoint with a list of one id, then mirrors a
     * successful result onto the Product and the card label.
     */
    private void applyDiscount(final Context context, final Product product, final int position, final String discountType,
                               final String discountValue, final AppCompatTextView productDiscount)
    {
        mCustomLoader.showDialog(context.getString(R.string.title_applying_discount));
        // Clearing first keeps ids from earlier calls out of this request.
        mProductIdList.clear();
        mProductIdList.add(product.getProduct_id());
        // Type and value are sent as strings exactly as entered, so no number check happens on the
        // client.
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().applyDiscountOnSelectProducts(
                mHeader,
                mCompanyId,
                discountType,
                discountValue,
                mProductIdList
        );

        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only a true success changes local discount fields, so the card never shows a
                // discount the server refused.
                if(response.code() == 200 && response.isSuccessful()) {
                    MessageResponse messageResponse = response.body();
                    Snackbar.make(mParentView, messageResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                    applyDiscountToProduct(context, product, position, discountType, discountValue, productDiscount);

                    //record edit inventory events
                    FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                } else  {
                    // Non-403 errors show a generic message instead of the server body.
                    Snackbar.make(mParentView, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // Shows the throwable's raw message with no prefix, unlike the other failure
                // handlers here.
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Writes the accepted discount into the Product and updates the label directly, without
     * notifying the adapter. A value above zero sets status one and shows the amount off; zero or
     * less sets status zero and hides the label.
     */
    private void applyDiscountToProduct(Context context, final Product product, int position, String discountType, String discountValue, AppCompatTextView productDiscount) {
        // Double.parseDouble throws NumberFormatException for non-numeric input, and that
        // propagates out of the response callback.
        if(Double.parseDouble(discountValue) > 0) {
            productDiscount.setVisibility(View.VISIBLE);
            String value = "";
            // A percentage is turned into an amount. Example: "15" on a unit price of "200" gives
            // 0.15 × 200 = 30.0, which the shared formatter receives for display.
            if(discountType.equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
                double discountPrice = (Double.parseDouble(discountValue) / 100) * Double.parseDouble(product.getUnit_selling_price_without_currency());
                value = String.valueOf(discountPrice);
            } else {
                value = discountValue;
            }

            // The stored value is always the value as entered, a percentage or a fixed amount, not
            // the converted amount shown on the label.
            product.setDiscount_status(context.getString(R.string.status_one));
            product.setDiscount_type(discountType);
            product.setDiscount_value(discountValue);

            productDiscount.setText(MessageFormat.format("{0}{1} off", mCurrencySymbol, mValueFormatter.roundDecimalValue(value)));

        } else {
            // Status zero plus the zero-value resource make onBindViewHolder and the price tag
            // treat the product as undiscounted.
            product.setDiscount_status(context.getString(R.string.status_zero));
            product.setDiscount_type(discountType);
            product.setDiscount_value(context.getString(R.string.value_zero));
            productDiscount.setVisibility(View.GONE);

        }
    }

    /**
     * Reloads every product of the company from the unpaginated endpoint and swaps the list in
     * through updateData. Non-200 replies are ignored, while a network failure shows a message.
     */
    private void loadNewProductsList() {
        Call<ProductListResponse> call = RetrofitClient.getInstance().getApi().getUnPaginatedProductsList(mHeader, mCompanyId);
        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if(response.code() == 200 && response.isSuccessful()) {
                    // updateData receives a new list from the response, so clearing mProductList
                    // does not empty the source.
                    updateData(response.body().getProducts());
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                Snackbar.make(mParentView, R.string.error_msg_network_failed, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Chooses a printer for a price tag with the same first-match rule as printProductBarcode. A
     * default sunmi-resource model comes first, then any USB interface, then any Bluetooth
     * interface.
     */
    private void printProductPriceTag(Context context, Product product) {
        if (mPrinterList != null) {
            for (Printer printer : mPrinterList) {
                //print using a sunmi printer
                if (printer.isDefaultPrinter() && printer.getPrinterModel().equals(context.getString(R.string.text_sunmi))) {
                    // That model builds its own price tag from the Product, so no printable list
                    // is prepared here.
                    mPrinterManager.printPriceTagWithSunmiModel(product);
                    break;
                }
                //print using USB printer
                if (printer.getPrinterInterface().equals(context.getString(R.string.text_usb))) {
                    // A null bitmap is passed where the barcode path passes an image, so the USB
                    // call receives only the product for a price tag.
                    mPrinterManager.connectAndPrintDataWithUSBPrinter(
                            null,
                            null,
                            0,
                            null,
                            null,
                            null,
                            product,
                            null,
                            printer.getPrinterUSBInterface());
                    break;
                }
                //print using bluetooth printer
                if (printer.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))) {
                    printPriceTagWithBluetoothModel(context, product);
                    break;
                }
            }
        } else {
            Snackbar.make(mParentView, R.string.msg_no_printer_added, Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Same pairing flow as printBarcodeWithBluetoothModel, but it prints the text-only price tag.
     */
    private void printPriceTagWithBluetoothModel(Context context, Product product) {
        // Starts pairing under request code 115 from the host ProductListActivity; the current tap
        // does not print.
        if (!Printooth.INSTANCE.hasPairedPrinter()) {
            ((ProductListActivity) context).startActivityForResult(new Intent(context, ScanningActivity.class), 115);
        } else {
            if (mPrinting != null) {
                mPrinting.print(getPrintableText(product));
            }
        }
    }

    /**
     * Must be called by the host activity from its own onActivityResult, because an adapter
     * receives no activity results by itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the request code 115 scan adopts the new printer; a
        // cancelled scan changes nothing.
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            initPrinting();
        }
    }

    /**
     * Picks up a printer that was just paired and registers this adapter for its callbacks, so the
     * next print tap works without recreating holders.
     */
    private void initPrinting() {
        // If pairing did not stick, any earlier mPrinting value is kept and gets the callback
        // registered again.
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            mPrinting = Printooth.INSTANCE.printer();
        }

        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }

    }

    /**
     * Builds the Bluetooth price tag: a star rule, then the price block, then a star rule, the
     * product name and a final star rule. With a discount, the price block has an old price, a
     * dash rule and a new price; without one it prints the plain price.
     */
    private ArrayList<Printable> getPrintableText(Product product) {

        ArrayList<Printable> printables = new ArrayList<>();
        // An empty raw printable leads the sequence, as in the barcode job.
        printables.add(new RawPrintable.Builder(new byte[]{}).build());

        // A 32-character star rule is printed bold at the default size.
        printables.add(new TextPrintable.Builder()
                .setText("********************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());

        //if the product has a discount, show the old and the new price
        if(product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
            // Here the variable holds the discounted selling price, not the amount taken off.
            double discountValue = 0.0;
            // This check compares against the discount_type_percentage_value resource, whereas the
            // on-screen code compares against the lowercased discount_type_percentage resource.
            if(product.getDiscount_type().equals(mContext.getString(R.string.discount_type_percentage_value))) {
                discountValue = (Double.parseDouble(product.getDiscount_value()) / 100) * Double.parseDouble(product.getUnit_selling_price_without_currency());
                // Example: 10 percent of "250" is 25.0, so the new price is 250 − 25 = 225.0.
                discountValue = Double.parseDouble(product.getUnit_selling_price_without_currency()) - discountValue;
            } else {
                // Fixed discounts subtract directly. Example: price "250" minus value "30" gives
                // 220.0.
                discountValue = Double.parseDouble(product.getUnit_selling_price_without_currency()) -  Double.parseDouble(product.getDiscount_value());
            }

            //old price
            printables.add(new TextPrintable.Builder()
                    .setText("OLD PRICE: "  +product.getUnit_selling_price_without_currency())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1)
                    .build());

            //dotted lines
            printables.add(new TextPrintable.Builder()
                    .setText("----------------")
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1)
                    .build());

            //print the new price 
            printables.add(new TextPrintable.Builder()
                    .setText("NEW PRICE: " + roundDecimalValue(String.valueOf(discountValue)))
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1)
                    .build());
        } else {
            //print only price without discount
            printables.add(new TextPrintable.Builder()
                    .setText(product.getUnit_selling_price_without_currency())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                    .setNewLinesAfter(1)
                    .build());
        }

        // The price block is closed with the same star rule used at the top.
        printables.add(new TextPrintable.Builder()
                .setText("********************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());

        //print product name
        printables.add(new TextPrintable.Builder()
                .setText(product.getProduct_name())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());

        //line
        printables.add(new TextPrintable.Builder()
                .setText("********************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(4)
                .build());

        // Four new lines after the final rule feed the tag clear of the printer head.
        return printables;
    }


    /**
     * Formats a number string to at most two decimals, dropping trailing zeros and rounding toward
     * positive infinity. Example: "12.341" becomes "12.35", and "225.0" becomes "225".
     */
    private String roundDecimalValue(String value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // CEILING rounds upward, so a new price such as 224.001 prints as 224.01, never lower than
        // the computed value.
        decimalFormat.setRoundingMode(RoundingMode.CEILING);
        value = decimalFormat.format(Double.parseDouble(value));
        return value;
    }

    /**
     * Each PrintingCallback method only reports the event through a Snackbar on the parent view,
     * with no retry or state change.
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


    @Override
    public void printingOrderSentSuccessfully() {
        Snackbar.make(mParentView, R.string.msg_printing_receipt,  Snackbar.LENGTH_LONG).show();
    }

    /**
     * Counts the shared list, so it changes immediately when insertData, updateData or
     * deleteProduct mutate it.
     */
    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter. It caches the card's
     * views once, so binding avoids repeated view lookups.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mBatchNumber, mProductName, mProductPrice, mProductQty, mProductStatus, mProductDiscount, mProductCategory,
                mProductLastUpdated;

        private ImageButton mMenuButton;
        private ProgressBar mProgressBar;

        /**
         * All lookups expect the ids in product_item; a missing id leaves that field null and
         * binding would then throw.
         */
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
