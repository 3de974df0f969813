/*
 * Backs a vertical product list in a RecyclerView and makes each row an entry point for inventory
 * actions on one product. Rows are bound from a list the caller passes in. A tap or long press
 * opens a bottom-sheet menu whose buttons send network requests (activate, disable, delete, add
 * stock, apply discount), open other screens, or print a price tag or barcode. When a request
 * succeeds, the product object is changed in place and the adapter is notified so the row rebinds.
 * Headers, company data and printer settings are loaded from shared preferences whenever a view
 * holder is created, so they are ready before any menu action runs.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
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
import com.pelnono.keepsales.mobile.app.adapter.callbacks.ProductDiffUtil;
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
 * Adapter that also acts as the Printooth printing callback, so every Bluetooth print status
 * message is reported here as a Snackbar on the activity's root view.
 */
public class ProductSearchListAdapterVertical extends RecyclerView.Adapter<ProductSearchListAdapterVertical.ProductViewHolder>
        implements PrintingCallback {

    private static final String TAG = "ProductListAdapter";
    /**
     * Must be an Activity: the constructor, the loader and the Bluetooth pairing path all cast it.
     */
    private Context mContext;

    /**
     * The same list object the caller passed in, not a copy, so insertData, updateData and
     * deleteProduct also change the caller's list.
     */
    private List<Product> mProductList;
    private boolean isOffline;
    /**
     * Printers decoded from JSON kept in printer preferences; stays null when nothing is stored,
     * which the print paths treat as no printer added.
     */
    private List<Printer> mPrinterList;
    /**
     * Bluetooth printing session; null until a printer has been paired, and both Bluetooth print
     * paths then print nothing.
     */
    private Printing mPrinting = null;
    private int mCompanyId;
    /**
     * Authorization header map sent with every API call; rebuilt in onCreateViewHolder from the
     * stored user token.
     */
    private HashMap<String, String> mHeader;
    private String mToken;
    private BottomSheetBehavior mBottomSheetBehavior;
    private String mCurrencySymbol;
    private ValueFormatter mValueFormatter;
    /**
     * Root view of the activity window, used as the anchor for every Snackbar this adapter shows.
     */
    private View mParentView;
    private CustomLoader mCustomLoader;
    /**
     * Reused for each discount request: cleared and refilled with the single product id, because
     * the discount endpoint takes a list of ids.
     */
    private List<Integer> mProductIdList = new ArrayList<>();
    private PrinterManager mPrinterManager;

    /**
     * Keeps the caller's list and resolves the window root view at once, so the context must
     * already be an Activity attached to a window.
     */
    public ProductSearchListAdapterVertical(Context context, List<Product> productList) {
        mContext = context;
        mProductList = productList;
        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
        mValueFormatter = ValueFormatter.getInstance();
    }

    /**
     * Appends a page of products and animates only the new rows. The diff is computed against a
     * copy that already includes the new items, before mProductList is changed. Since
     * ProductDiffUtil holds a reference to mProductList and DiffUtil runs synchronously, adding
     * first would make both sides equal and no insertions would be dispatched. Example: 20
     * existing and 10 incoming products give 10 insertions at positions 20 to 29.
     */
    public void insertData(List<Product> list) {
        final List<Product> combinedList = new ArrayList<>(mProductList);
        combinedList.addAll(list);
        final ProductDiffUtil diffUtil = new ProductDiffUtil(mProductList, combinedList);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtil);
        mProductList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Replaces the whole list and lets DiffUtil work out inserts, removals and moves. The diff is
     * calculated while mProductList still holds the old rows, and only then is the list cleared
     * and refilled, for the same reason as in insertData.
     */
    public void updateData(List<Product> newList) {
        final ProductDiffUtil diffUtil = new ProductDiffUtil(mProductList, newList);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtil);
        mProductList.clear();
        mProductList.addAll(newList);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Besides inflating a row, this refreshes the adapter-wide state that menu actions depend on:
     * the auth header, company id, currency symbol, loader, Bluetooth printer and the saved
     * printer list. Because this runs for every new holder, settings saved in preferences since
     * the last holder was created are picked up on the next one.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.product_item_vertical,
                parent, false);
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // The header value is the stored token with a Bearer prefix, keyed by the authorization
        // key string resource.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        isOffline = SharedPrefManager.getInstance(mContext).isOffline();
        mCustomLoader = new CustomLoader((Activity) mContext);
        // A printing session can only be obtained once a printer is paired; otherwise mPrinting
        // keeps its earlier value.
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            mPrinting = Printooth.INSTANCE.printer();
        }
        initPrint();
        mPrinterManager = PrinterManager.getInstance(mContext);
        getListOfPrinters();
        return new ProductViewHolder(view);
    }

    /**
     * Registers this adapter as the Printooth callback so the overrides below report connection
     * and print progress.
     */
    private void initPrint() {
        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }
    }

    /**
     * Reads the printer list JSON from preferences and decodes it with Gson. A TypeToken is needed
     * because a generic List<Printer> type cannot be passed to fromJson as a plain class.
     */
    private void getListOfPrinters() {
        String listOfPrinters = PrinterSharedPrefManager.getInstance(mContext).getPrinters();
        if (listOfPrinters != null) {
            Type listType = new TypeToken<List<Printer>>() {
            }.getType();
            mPrinterList = new Gson().fromJson(listOfPrinters, listType);
        }
    }

    /**
     * Fills one row from the product at this position. The image loads through Glide with a
     * placeholder, price and quantity are shown as labels, and the availability text is shown in
     * lowercase.
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {

        final Product Product = mProductList.get(position);
        Glide.with(mContext)
                .load(Product.getProduct_internal_image())
                .placeholder(R.drawable.image_placeholder)
                .into(holder.mProductImage);

        holder.mProductName.setText(Product.getProduct_name());
        holder.mProductPrice.setText("Price: " + Product.getUnit_selling_price());
        // Shows available over reference quantity, e.g. 8 of 20 gives "Quantity: 8/20"; after a
        // stock addition both become the same number.
        holder.mProductQty.setText("Quantity: " + Product.getQuantity_available() + "/"
                + Product.getReference_quantity());
        holder.mProductStatus.setText(Product.getProduct_availability().toLowerCase());

        // Each of the four checks compares the raw availability string with a status resource and
        // picks a matching text color and pill background: green for active, yellow for expired,
        // dark for disabled and red for out of stock.
        if (Product.getProduct_availability().equals(mContext.getString(R.string.status_active))) {
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
        }

        if (Product.getProduct_availability().equals(mContext.getString(R.string.status_expired))) {
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
            holder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_yellow));
        }

        if (Product.getProduct_availability().equals(mContext.getString(R.string.status_disabled))) {
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
            holder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_dark));
        }

        if (Product.getProduct_availability().equals(mContext.getString(R.string.status_product_out_of_stock))) {
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mProductStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
        }

        // The position is read when the click happens, not when the row is bound, so the menu acts
        // on the row's current place even after earlier rows are inserted or removed.
        holder.itemView.setOnClickListener(view -> {
            openMenu(mContext, Product, holder.getAdapterPosition(), holder.mProgressBar,
                    holder.mProductStatus, holder.mProductDiscount);
        });

        // Long press opens the same menu and returns true to consume the event, so no ordinary
        // click follows it.
        holder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, Product, holder.getAdapterPosition(), holder.mProgressBar,
                    holder.mProductStatus, holder.mProductDiscount);
            return true;
        });
    }

    /**
     * Passes the whole product as an extra, so Product must be Parcelable or Serializable for
     * putExtra to accept it.
     */
    private void navigateToUploadImagePage(final Context context, Product product) {
        Intent intent = new Intent(context, UploadProductImagesActivity.class);
        intent.putExtra(context.getString(R.string.key_product), product);
        context.startActivity(intent);
    }

    /**
     * Opens product details by id only; the boolean extra under the product list key lets the
     * detail screen know it was opened from this list.
     */
    private void openProductDetailPage(Context context, Product product) {

        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_product_id), product.getProduct_id());
        intent.putExtra(mContext.getString(R.string.key_product_list), true);
        mContext.startActivity(intent);
    }

    /**
     * Builds the per-product action sheet. The peek height is set to the full screen height and
     * the state to expanded, so the sheet opens at its full content height rather than
     * half-collapsed. Every action dismisses the sheet first and then calls its handler with the
     * row's progress bar and text views, which the status and discount handlers update directly.
     */
    private void openMenu(final Context context, final Product product, final int position,
                          final ProgressBar progressBar, final AppCompatTextView productStatus,
                          final AppCompatTextView discountText) {
        List<Product> productList = new ArrayList<>();
        productList.add(product);

        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View header = LayoutInflater.from(context).inflate(R.layout.product_menu_item, null);
        dialog.setContentView(header);
        LinearLayout linearLayout = header.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(linearLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayout).setFitToContents(true);
        BottomSheetBehavior.from(linearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        AppCompatImageButton closeBtn = header.findViewById(R.id.closeButton);

        AppCompatTextView addStockButton = header.findViewById(R.id.addStockButton);
        AppCompatTextView viewProductButton = header.findViewById(R.id.viewProductButton);
        AppCompatTextView editButton = header.findViewById(R.id.editButton);
        AppCompatTextView discountButton = header.findViewById(R.id.discountButton);
        AppCompatTextView uploadImageButton = header.findViewById(R.id.uploadImageButton);
        AppCompatTextView printTagButton = header.findViewById(R.id.printTagButton);
        AppCompatTextView printBarcodeButton = header.findViewById(R.id.printBarcodeButton);
        AppCompatTextView deleteButton = header.findViewById(R.id.deleteButton);
        AppCompatTextView disableButton = header.findViewById(R.id.disableButton);
        AppCompatTextView salesHistoryButton = header.findViewById(R.id.salesHistoryButton);
        // The sales history entry is hidden, so its click listener below cannot run from this
        // sheet.
        salesHistoryButton.setVisibility(View.GONE);

        closeBtn.setOnClickListener(v -> dialog.dismiss());

        // An active product is offered Disable; any other status, including expired and out of
        // stock, is offered Activate.
        if (product.getProduct_availability().equals(context.getString(R.string.status_active))) {
            disableButton.setText(mContext.getString(R.string.text_disable_product));
            disableButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_disable_red, 0,
                    0, 0);
        } else {
            disableButton.setText(mContext.getString(R.string.text_activate_product));
            disableButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enable_red, 0,
                    0, 0);
        }

        addStockButton.setOnClickListener(v -> {
            dialog.dismiss();
            checkSubscriptionStatus(context, product, position);
        });

        viewProductButton.setOnClickListener(v -> {
            dialog.dismiss();
            openProductDetailPage(mContext, product);
        });

        editButton.setOnClickListener(v -> {
            dialog.dismiss();
            navigateToEditProductPage(mContext, product);
        });

        discountButton.setOnClickListener(v -> {
            dialog.dismiss();
            openEditDiscountDialog(context, product, position, discountText);
        });

        uploadImageButton.setOnClickListener(v -> {
            dialog.dismiss();
            navigateToUploadImagePage(context, product);
        });

        printTagButton.setOnClickListener(v -> {
            dialog.dismiss();
            printProductPriceTag(context, product);
        });

        printBarcodeButton.setOnClickListener(v -> {
            dialog.dismiss();
            generateProductBarcode(context, product);
        });

        deleteButton.setOnClickListener(v -> {
            dialog.dismiss();
            showDeleteDialog(context, product, position);
        });

        // The status is checked again at click time rather than reusing the label chosen above, so
        // the request matches the product's current availability.
        disableButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (product.getProduct_availability().equals(context.getString(R.string.status_active))) {
                disableProduct(context, product, position, progressBar, productStatus);
            } else {
                enableProduct(context, product, position, progressBar, productStatus);
            }
        });

        salesHistoryButton.setOnClickListener(v -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, AccountHistoryActivity.class));
        });

        dialog.show();
    }

    /**
     * Encodes the product's batch number as a CODE_128 barcode and copies it into a bitmap for
     * printing. The matrix is requested at 220 by 220, but only its top 110 rows are copied, so
     * the bitmap is as wide as the matrix and 110 pixels high. A WriterException or an
     * IllegalArgumentException, for example from content the format cannot encode, is caught and
     * logged, and nothing is printed.
     */
    private void generateProductBarcode(Context context, Product product) {

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        String myBatchNumber = product.getBatch_number();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(myBatchNumber, BarcodeFormat.CODE_128, 220, 220);
            int width = bitMatrix.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, 110, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < 110; j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }

            printProductBarcode(context, product, bitmap);

        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the barcode bitmap to the first printer in the saved list that matches a route. A
     * default Sunmi printer prints through PrinterManager; a USB printer, default or not, is sent
     * the product and bitmap with the other receipt arguments left empty; a Bluetooth printer goes
     * through Printooth. The first match returns, so list order decides which printer is used, and
     * an empty list or one with no match prints nothing and shows no message.
     */
    private void printProductBarcode(Context context, Product product, Bitmap bitmap) {
        if (mPrinterList == null) {
            Snackbar.make(mParentView, R.string.msg_no_printer_added, Snackbar.LENGTH_LONG).show();
            return;
        }

        for (Printer printer : mPrinterList) {
            if (printer.isDefaultPrinter() && printer.getPrinterModel().equals(context.getString(R.string.text_sunmi))) {
                mPrinterManager.printBarcodeWithSunmiModel(product, bitmap);
                return;
            }

            if (printer.getPrinterInterface().equals(context.getString(R.string.text_usb))) {

                mPrinterManager.connectAndPrintDataWithUSBPrinter(
                        null,
                        null,
                        0.0,
                        null,
                        null,
                        null,
                        product,
                        bitmap,
                        printer.getPrinterUSBInterface()
                );
                return;
            }

            if (printer.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))) {
                printBarcodeWithBluetoothModel(context, product, bitmap);
                return;
            }
        }
    }

    /**
     * Without a paired printer this starts the Printooth scanning screen from the hosting
     * ProductListActivity, and the cast throws if the adapter lives in another activity. This
     * print request is then dropped; the user has to choose print again after pairing.
     */
    private void printBarcodeWithBluetoothModel(Context context, Product product, Bitmap bitmap) {
        if (!Printooth.INSTANCE.hasPairedPrinter()) {
            Intent intent = new Intent(context, ScanningActivity.class);
            // 115 is the request code handled in onActivityResult
            ((ProductListActivity)context).startActivityForResult(intent, 115);
        } else {
            if (mPrinting != null) {
                mPrinting.print(getPrintableImage(product, bitmap));
            }
        }
    }

    /**
     * Builds the Bluetooth barcode label: an empty raw command first, then the centered barcode
     * image, the batch number in normal text, and the product name in large bold text followed by
     * three blank lines to feed paper past the cutter.
     */
    private ArrayList<Printable> getPrintableImage(Product product, Bitmap bitmap) {
        ArrayList<Printable> printables = new ArrayList<>();
        printables.add(new RawPrintable.Builder(new byte[]{}).build());

        printables.add(new ImagePrintable.Builder(bitmap)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText(product.getBatch_number())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1).build());

        printables.add(new TextPrintable.Builder()
                .setText(product.getProduct_name())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(3).build());
        return printables;
    }

    /**
     * Asks the server to activate the product while the row's status label is swapped for a
     * spinner. Only a 200 updates the local status to active; a 403 shows the forbidden dialog;
     * any other code just restores the label. The spinner and label are restored on both response
     * and failure.
     */
    private void enableProduct(Context context, Product product, int position, final ProgressBar progressBar, final AppCompatTextView productStatus) {
        progressBar.setVisibility(View.VISIBLE);
        productStatus.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi()
                .activateProduct(mHeader, product.getProduct_id())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {

                        if (response.code() == 200) {
                            // Assumes a 200 always has a body carrying a message, which is shown
                            // before the row is updated.
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            updateProductStatusView(product, position, context.getString(R.string.status_active));
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        } else if (response.code() == 403) {
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }

                        progressBar.setVisibility(View.INVISIBLE);
                        productStatus.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        productStatus.setVisibility(View.VISIBLE);
                        Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Changes the shared product object in place, then notifies with it as the payload. This
     * adapter does not override the payload form of onBindViewHolder, so RecyclerView falls back
     * to a full rebind and the new status color is applied.
     */
    private void updateProductStatusView(Product product, int position, String status) {
        product.setProduct_availability(status);
        notifyItemChanged(position, product);
    }

    /**
     * Mirror of enableProduct against the disable endpoint; on 200 the local status becomes the
     * disabled status string, which the bind code draws in the dark style.
     */
    private void disableProduct(Context context, Product product, int position, final ProgressBar progressBar, final AppCompatTextView productStatus) {
        progressBar.setVisibility(View.VISIBLE);
        productStatus.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi()
                .disableProduct(mHeader, product.getProduct_id())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {

                        if (response.code() == 200) {
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            updateProductStatusView(product, position, context.getString(R.string.status_disabled));
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        } else if (response.code() == 403) {
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }

                        progressBar.setVisibility(View.INVISIBLE);
                        productStatus.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        productStatus.setVisibility(View.VISIBLE);
                        Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Asks for confirmation first; only the Yes button sends the delete request, while No just
     * closes the dialog.
     */
    private void showDeleteDialog(final Context context, final Product product, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_delete_product);
        builder.setMessage(R.string.msg_delete_product);

        builder.setPositiveButton(context.getString(R.string.text_yes), (dialogInterface, which) -> deleteProduct(context, product, position))
                .setNegativeButton(context.getString(R.string.text_no), (dialogInterface, which) -> dialogInterface.dismiss()).show();
    }

    /**
     * Deletes on the server behind a blocking loader, then removes the row locally. A removal
     * needs both a 200 code and a successful response. The bounds check keeps a stale or -1
     * position from throwing when the list is changed.
     */
    private void deleteProduct(Context context, Product product, final int position) {
        mCustomLoader.showDialog(context.getString(R.string.title_deleting_product));
        RetrofitClient.getInstance().getApi()
                .deleteProduct(mHeader, product.getProduct_id())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {

                        if (response.code() == 200 && response.isSuccessful()) {
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            if (position >= 0 && position < mProductList.size()) {
                                mProductList.remove(position);
                            }
                            notifyItemRemoved(position);
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        } else if (response.code() == 403) {
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                        mCustomLoader.hideDialog();
                        Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Opens the edit screen with the product id, a from-list flag, the category in uppercase and
     * the pack name, so the product's category must not be null here.
     */
    private void navigateToEditProductPage(final Context context, Product product) {
        Intent intent = new Intent(context, EditProductActivity.class);
        intent.putExtra(context.getString(R.string.key_product_id), product.getProduct_id());
        intent.putExtra(context.getString(R.string.key_is_from), true);
        intent.putExtra(context.getString(R.string.key_category), product.getCategory().toUpperCase());
        intent.putExtra(context.getString(R.string.key_packname), product.getPackname());
        context.startActivity(intent);
    }

    /**
     * Reads the cached subscription status from preferences and blocks stock additions for one
     * status value, sending the user toward renewal instead.
     */
    private void checkSubscriptionStatus(final Context context, final Product product, int position) {
        int subscriptionStatus = SharedPrefManager.getInstance(mContext).getSubscriptionStatus();
        // Status 3 is treated as an expired subscription
        if (subscriptionStatus == 3) {
            displaySubscriptionRenewalDialog(mContext.getString(R.string.title_susbscription_expired));
        } else {
            openAddStockDialog(context, product, position);
        }
    }

    /**
     * Shows a full-height sheet with a quantity field. Save validates the field and sends the
     * request without closing the sheet; addNewStock closes it once the server answers.
     */
    private void openAddStockDialog(final Context context, final Product product, final int position) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View header = LayoutInflater.from(context).inflate(R.layout.add_stock_item, null);
        dialog.setContentView(header);
        LinearLayout linearLayout = header.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(linearLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayout).setFitToContents(true);
        BottomSheetBehavior.from(linearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        AppCompatImageButton closeButton = header.findViewById(R.id.closeButton);
        TextInputEditText editTextStock = header.findViewById(R.id.mEditTextStock);
        AppCompatButton saveButton = header.findViewById(R.id.mSaveButton);
        ProgressBar progressBar = header.findViewById(R.id.mProgressBar);

        closeButton.setOnClickListener(v -> dialog.dismiss());

        saveButton.setOnClickListener(v -> {
            validateInput(product, position, editTextStock, dialog, progressBar, saveButton);
        });

        dialog.show();
    }

    /**
     * Rejects an empty or whitespace-only quantity by shaking the field, setting an error and
     * focusing it; any other trimmed text is passed on and parsed as an integer further down.
     */
    private void validateInput(Product product, int position, TextInputEditText editTextStock, BottomSheetDialog bottomSheetDialog,
                               final ProgressBar progressBar, final AppCompatButton saveButton) {

        String stock = editTextStock.getText().toString().trim();

        if (TextUtils.isEmpty(stock)) {
            YoYo.with(Techniques.Shake).playOn(editTextStock);
            editTextStock.setError(mContext.getString(R.string.error_empty_category_name));
            editTextStock.requestFocus();
            return;
        }

        addNewStock(product, position, stock, bottomSheetDialog, progressBar, saveButton);
    }

    /**
     * Updates the row locally after a successful stock addition rather than reloading. Example:
     * available "8" plus added "5" gives 13, and the reference quantity is set to 13 as well, so
     * the row reads "Quantity: 13/13". The last-updated text is reset from the current time.
     */
    private void updateStockView(final Product product, final int position, final String stock) {
        int totalQty = Integer.parseInt(product.getQuantity_available()) + Integer.parseInt(stock);
        product.setQuantity_available(String.valueOf(totalQty));
        product.setReference_quantity(product.getQuantity_available());
        product.setLast_updated_short(TimeAgo.getTimeAgo(System.currentTimeMillis()));
        notifyItemChanged(position, product);
    }

    /**
     * Sends the integer quantity for this company and product while the save button is swapped for
     * a spinner. On any server response the sheet is dismissed; on a network failure it stays open
     * with the typed value so the user can retry.
     */
    private void addNewStock(final Product product, final int position, final String stock, final BottomSheetDialog bottomSheetDialog,
                             final ProgressBar progressBar, final AppCompatButton saveButton) {
        progressBar.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.INVISIBLE);

        RetrofitClient.getInstance().getApi()
                .addNewStock(mHeader, mCompanyId, product.getProduct_id(), Integer.parseInt(stock))
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {

                        if (response.code() == 200 && response.isSuccessful()) {
                            Snackbar.make(mParentView, R.string.msg_stock_updated, Snackbar.LENGTH_LONG).show();
                            updateStockView(product, position, stock);
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        } else if (response.code() == 403) {
                            new ForbiddenAccessDialog(mContext).showDialog();
                        } else {
                            try {
                                Snackbar.make(mParentView, "Error: " + response.errorBody().string(), Snackbar.LENGTH_LONG).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        saveButton.setVisibility(View.VISIBLE);
                        bottomSheetDialog.dismiss();
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        saveButton.setVisibility(View.VISIBLE);
                        Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Shows the renewal popup with the given title. Close dismisses it; Renew dismisses it and
     * opens the subscription screen. The popup is shown before its views are wired, which works
     * because the views come from the already-inflated layout.
     */
    private void displaySubscriptionRenewalDialog(String errorTitle) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext, R.style.CustomDialogTheme);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.subscription_popup_dialog, null);
        builder.setView(mView);
        android.app.AlertDialog dialog = builder.create();
        dialog.show();

        AppCompatTextView title = mView.findViewById(R.id.mTitle);
        title.setText(errorTitle);

        AppCompatTextView errorMessage = mView.findViewById(R.id.mTVErrorMessage);
        AppCompatButton renewButton = mView.findViewById(R.id.mRenewButton);
        AppCompatImageButton closeButton = mView.findViewById(R.id.closeButton);

        closeButton.setOnClickListener(v -> dialog.dismiss());

        renewButton.setOnClickListener(v -> {
            dialog.dismiss();
            mContext.startActivity(new Intent(mContext, SubscriptionActivity.class));
        });
    }

    /**
     * Opens a discount editor for this single product: the scope choice and note are hidden
     * because only one product is affected, the value field is prefilled with the current
     * discount, and the type spinner is filled from the discount type array resource. Apply
     * validates and, if the value is present, sends the request.
     */
    private void openEditDiscountDialog(final Context context, final Product product, int position,
                                        AppCompatTextView discountText) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.edit_discount_item, null);
        dialog.setContentView(dialogView);

        LinearLayout linearLayout = dialogView.findViewById(R.id.mSheetLayout);
        // Keeps the sheet behavior in a field, but the calls below read it again through
        // BottomSheetBehavior.from, which gives the same instance for the same view.
        mBottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayout).setFitToContents(true);
        BottomSheetBehavior.from(linearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        LinearLayout mScopeLayout = dialogView.findViewById(R.id.mScopeLayout);
        mScopeLayout.setVisibility(View.GONE);

        ImageButton closeButton = dialogView.findViewById(R.id.closeButton);
        AppCompatTextView title = dialogView.findViewById(R.id.mTitle);
        title.setText(context.getString(R.string.text_edit_discount));

        AppCompatTextView tvNote = dialogView.findViewById(R.id.mTvNote);
        tvNote.setVisibility(View.GONE);

        AppCompatSpinner spinnerDiscountType = dialogView.findViewById(R.id.mSpinnerDiscountType);
        AppCompatButton applyButton = dialogView.findViewById(R.id.mApplyButton);
        applyButton.setText(R.string.text_apply_changes);
        TextInputEditText editTextDiscountValue = dialogView.findViewById(R.id.mEditTextDiscountValue);
        editTextDiscountValue.setText(product.getDiscount_value());

        ArrayAdapter<CharSequence> adapterDiscountType = ArrayAdapter.createFromResource(context,
                R.array.discount_type, R.layout.spinner_item);
        adapterDiscountType.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerDiscountType.setAdapter(adapterDiscountType);

        closeButton.setOnClickListener(v -> dialog.dismiss());

        applyButton.setOnClickListener(v -> {
            validateDiscountValueField(context, dialog, product, position, editTextDiscountValue,
                    spinnerDiscountType, discountText);
        });

        dialog.show();
    }

    /**
     * The discount type is taken from the spinner's selected label, trimmed and lowercased, and
     * that lowercase form is what is sent and stored on the product. An empty value keeps the
     * sheet open with an error; otherwise the sheet closes before the request starts.
     */
    private void validateDiscountValueField(Context context, BottomSheetDialog bottomSheetDialog, Product product, int position,
                                            TextInputEditText editTextDiscountValue,
                                            AppCompatSpinner spinnerDiscountType, AppCompatTextView discountText) {
        String discountType = spinnerDiscountType.getSelectedItem().toString().trim().toLowerCase();
        String discountValue = editTextDiscountValue.getText().toString().trim();

        if (TextUtils.isEmpty(discountValue)) {
            YoYo.with(Techniques.Shake).playOn(editTextDiscountValue);
            editTextDiscountValue.setError(context.getString(R.string.error_discount_value));
            editTextDiscountValue.requestFocus();
            return;
        }

        bottomSheetDialog.dismiss();
        applyDiscount(context, product, position, discountType, discountValue, discountText);
    }

    /**
     * Applies the discount on the server for a list holding only this product id, behind the
     * loader. Only a 200 with a successful response updates the row; a 403 opens the forbidden
     * dialog and other codes show a generic discount error. A failure with no message falls back
     * to a network error string.
     */
    private void applyDiscount(final Context context, final Product product, final int position, final String discountType,
                               final String discountValue, final AppCompatTextView discountText) {
        mCustomLoader.showDialog(context.getString(R.string.title_applying_discount));
        mProductIdList.clear();
        mProductIdList.add(product.getProduct_id());

        RetrofitClient.getInstance().getApi().applyDiscountOnSelectProducts(
                mHeader,
                mCompanyId,
                discountType,
                discountValue,
                mProductIdList)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call,
                                           @NonNull Response<MessageResponse> response) {
                        if (response.code() == 200 && response.isSuccessful()) {
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            applyDiscountToProduct(context, product, position, discountType, discountValue, discountText);
                            FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                        } else if (response.code() == 403) {
                            new ForbiddenAccessDialog(mContext).showDialog();
                        } else {
                            Snackbar.make(mParentView, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call,
                                          @NonNull Throwable t) {
                        mCustomLoader.hideDialog();
                        Snackbar.make(mParentView, t.getMessage() != null ? t.getMessage() : mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Updates the product and its discount badge after the server accepts the change. A value of
     * zero or less clears the discount and hides the badge. For a percentage the badge shows the
     * amount saved, e.g. 10 percent of 250 gives 25.0; a fixed value is shown as entered. The
     * amount is rounded by ValueFormatter and drawn as currency symbol, amount and "off". The
     * value must be numeric, since parseDouble throws otherwise.
     */
    private void applyDiscountToProduct(Context context, Product product, int position, String discountType,
                                        String discountValue, AppCompatTextView discountText) {
        if (Double.parseDouble(discountValue) > 0) {
            discountText.setVisibility(View.VISIBLE);
            String mDiscountValue;

            if (discountType.equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
                double percentage = Double.parseDouble(discountValue) / 100;
                double discountAmount = percentage * Double.parseDouble(product.getUnit_selling_price_without_currency());
                mDiscountValue = String.valueOf(discountAmount);
            } else {
                mDiscountValue = discountValue;
            }

            product.setDiscount_status(context.getString(R.string.status_one));
            product.setDiscount_type(discountType);
            product.setDiscount_value(discountValue);
            discountText.setText(MessageFormat.format("{0}{1} off",
                    mCurrencySymbol,
                    mValueFormatter.roundDecimalValue(mDiscountValue)
            ));
        } else {
            product.setDiscount_status(context.getString(R.string.status_zero));
            product.setDiscount_type(discountType);
            product.setDiscount_value(context.getString(R.string.value_zero));
            discountText.setVisibility(View.GONE);
        }
    }

    /**
     * Routes a price tag with the same first-match rules as the barcode print: default Sunmi, then
     * USB with no bitmap, then Bluetooth. A null printer list shows a message; an empty list or no
     * match prints nothing.
     */
    private void printProductPriceTag(Context context, Product product) {
        if (mPrinterList == null) {
            Snackbar.make(mParentView, R.string.msg_no_printer_added, Snackbar.LENGTH_LONG).show();
            return;
        }

        for (Printer printer : mPrinterList) {
            if (printer.isDefaultPrinter() && printer.getPrinterModel().equals(context.getString(R.string.text_sunmi))) {
                mPrinterManager.printPriceTagWithSunmiModel(product);
                return;
            }

            if (printer.getPrinterInterface().equals(context.getString(R.string.text_usb))) {
                mPrinterManager.connectAndPrintDataWithUSBPrinter(
                        null,
                        null,
                        0.0,
                        null,
                        null,
                        null,
                        product,
                        null,
                        printer.getPrinterUSBInterface()
                );
                return;
            }

            if (printer.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))) {
                printPriceTagWithBluetoothModel(context, product);
                return;
            }
        }
    }

    /**
     * Same pairing rule as the barcode path: with no paired printer the scanning screen opens and
     * this print is dropped; otherwise the text tag is sent through the current session.
     */
    private void printPriceTagWithBluetoothModel(Context context, Product product) {
        if (!Printooth.INSTANCE.hasPairedPrinter()) {
            Intent intent = new Intent(context, ScanningActivity.class);
            ((ProductListActivity)context).startActivityForResult(intent, 115);
        } else {
            if (mPrinting != null) {
                mPrinting.print(getPrintableText(product));
            }
        }
    }

    /**
     * Not called by RecyclerView; the hosting activity has to forward its own onActivityResult
     * here. After a successful pairing the printer session is set up, but nothing is printed until
     * the user picks a print action again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            initPrinting();
        }
    }

    /**
     * Fetches a session for the newly paired printer and registers the callback on it, so later
     * print requests and their status messages go through this adapter.
     */
    private void initPrinting() {
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            mPrinting = Printooth.INSTANCE.printer();
        }
        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }
    }

    /**
     * Builds the Bluetooth price tag between star rules. With a discount it prints the old price,
     * a dash rule and the new price; without one it prints the plain price with no currency.
     * Percentage example: discount 10 on 250 takes off 25, giving 225; a fixed discount of 30 on
     * 250 gives 220. The product name follows, and four blank lines feed the paper out at the end.
     */
    private ArrayList<Printable> getPrintableText(Product product) {
        ArrayList<Printable> printables = new ArrayList<>();
        printables.add(new RawPrintable.Builder(new byte[]{}).build());

        printables.add(
                new TextPrintable.Builder()
                        .setText("********************************")
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setNewLinesAfter(1).build()
        );

        if (product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
            double newPrice;

            // The percentage branch is chosen by comparing the stored discount type with the
            // percentage value resource; any other type is treated as a fixed amount subtracted
            // from the price.
            if (product.getDiscount_type().equals(mContext.getString(R.string.discount_type_percentage_value))) {
                double discountValuePrice = Double.parseDouble(product.getDiscount_value()) / 100;
                double discount = discountValuePrice * Double.parseDouble(product.getUnit_selling_price_without_currency());
                newPrice = Double.parseDouble(product.getUnit_selling_price_without_currency()) - discount;
            } else {
                newPrice = Double.parseDouble(product.getUnit_selling_price_without_currency()) - Double.parseDouble(product.getDiscount_value());
            }

            printables.add(
                    new TextPrintable.Builder()
                            .setText("OLD PRICE: " + product.getUnit_selling_price())
                            .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                            .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                            .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                            .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                            .setNewLinesAfter(1).build()
            );

            printables.add(
                    new TextPrintable.Builder()
                            .setText("----------------")
                            .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                            .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                            .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                            .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                            .setNewLinesAfter(1).build()
            );

            printables.add(
                    new TextPrintable.Builder()
                            .setText("NEW PRICE: " + roundDecimalValue(String.valueOf(newPrice)))
                            .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                            .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                            .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                            .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                            .setNewLinesAfter(1).build()
            );
        } else {
            printables.add(
                    new TextPrintable.Builder()
                            .setText(product.getUnit_selling_price_without_currency())
                            .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                            .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                            .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                            .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                            .setNewLinesAfter(1).build()
            );
        }

        printables.add(
                new TextPrintable.Builder()
                        .setText("********************************")
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setNewLinesAfter(1).build()
        );

        printables.add(
                new TextPrintable.Builder()
                        .setText(product.getProduct_name())
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                        .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                        .setNewLinesAfter(1).build()
        );

        printables.add(
                new TextPrintable.Builder()
                        .setText("********************************")
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setNewLinesAfter(4).build()
        );

        return printables;
    }

    /**
     * Formats to at most two decimals, always rounding up, and drops trailing zeros: 12.341 gives
     * "12.35" and 225.0 gives "225". The value must parse as a double.
     */
    private String roundDecimalValue(String value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setRoundingMode(RoundingMode.CEILING);
        String roundedValue = decimalFormat.format(Double.parseDouble(value));
        return roundedValue;
    }

    /**
     * The callbacks below only report Printooth progress to the user through Snackbars on the root
     * view; none of them changes printing state.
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
        Snackbar.make(mParentView, R.string.msg_printing_receipt, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Row count comes straight from the shared list, so it reflects any change made to that list,
     * even if no notify call has followed it yet.
     */
    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * Caches the row's views once, so binding does not repeat findViewById; the progress bar,
     * status and discount views are also handed to menu actions so network results can update the
     * row directly.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mProductImage;
        private AppCompatTextView mProductName, mProductPrice, mProductQty, mProductStatus, mProductDiscount;
        private ProgressBar mProgressBar;

        public ProductViewHolder(View itemView) {
            super(itemView);
            mProductImage = itemView.findViewById(R.id.productImage);
            mProductName = itemView.findViewById(R.id.productName);
            mProductPrice = itemView.findViewById(R.id.productPrice);
            mProductQty = itemView.findViewById(R.id.productQty);
            mProductStatus = itemView.findViewById(R.id.productStatus);
            mProductDiscount = itemView.findViewById(R.id.productDiscount);
            mProgressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
