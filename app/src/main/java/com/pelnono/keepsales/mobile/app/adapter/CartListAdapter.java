/*
 * Runs the cart screen of a sale: each Product in the list is shown as a card row with quantity
 * controls, discount controls, a wholesale/retail toggle and a remove button. Every edit writes
 * new price or quantity strings straight onto the Product, redraws that row's price and subtotal,
 * and then calls calculateTotalAmount on the host NewTransactionActivity, so the context passed in
 * must be that activity. Discounts are entered in a bottom sheet dialog and stored on the product
 * as type, value and status. They are recomputed from those stored fields whenever a row is bound
 * or its wholesale price is toggled. Money and quantities are kept as strings and parsed with
 * Double.parseDouble each time they are needed.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.ValueFormatter;

import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.CartListViewHolder> {

    private static final String TAG = "CartListAdapter";

    /**
     * Static, so it is shared by every instance of the adapter, and each call to the two-argument
     * constructor replaces it. Listeners in rows bound earlier read this shared value when they
     * run.
     */
    private static Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The list passed to the constructor, not a copy, so removals made here also change the
     * caller's list.
     */
    private List<Product> mCartList;
    /**
     * Root of the activity window, used as the anchor for every Snackbar and as the window token
     * source when hiding the keyboard.
     */
    private View mParentView;
    private ValueFormatter mValueFormatter;

    private boolean isSellAtWholesale = false;
    private int mOrderNumber = 1;

    /**
     * Replaced each time openDiscountDialog runs, so it only refers to the sheet opened most
     * recently.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Read once at construction and prefixed to every price, subtotal and discount text this
     * adapter writes.
     */
    private String mCurrencySymbol;
    /**
     * Chooses which stock figure caps the quantity: getQuantity_available_offline when true,
     * getQuantity_available otherwise. It is read once, so a change to the preference only takes
     * effect in a new adapter.
     */
    private boolean isOffline;

    /**
     * Leaves every field at its default value; the list, inflater, formatter and preferences are
     * only set up by the two-argument constructor.
     */
    public CartListAdapter() {}

    /**
     * The context is cast to Activity here and to NewTransactionActivity in the listeners, so
     * passing any other kind of context fails with ClassCastException.
     */
    public CartListAdapter(Context context, List<Product> cartList) {
        mContext = context;
        mCartList = cartList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mParentView = (((Activity)mContext).getWindow().getDecorView().getRootView());
        mValueFormatter = ValueFormatter.getInstance();
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        isOffline = SharedPrefManager.getInstance(mContext).isOffline();
    }

    @Override
    public CartListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params of cart_item resolve.
        View view = mLayoutInflater.inflate(R.layout.cart_item, parent, false);
        return new CartListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartListViewHolder holder, int position) {
        final Product product = mCartList.get(position);

        // Renumbers every product on each bind, so order numbers stay 1..n after removals. For
        // example, removing the second of three products and rebinding makes the former third
        // product show "Order 2".
        for(int x = 0; x < mCartList.size(); x++) {
            mCartList.get(x).setProduct_order_number(x+1);
        }

        holder.mProductBatchNumber.setText("#" + product.getBatch_number());
        holder.mOrderNumber.setText("Order " + product.getProduct_order_number());
        holder.mProductName.setText(product.getProduct_name());

        // Underline the subtotal label
        holder.mLabelSubTotal.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        product.setQuantity_purchased(product.getQuantity_purchased());

        // A stored discount status of "0" means no discount; any other value makes the row
        // recompute its discount from the stored type and value.
        if (product.getDiscount_status().equals("0")) {
            // If discount status is zero(0)
            product.setUnit_selling_price(product.getUnit_selling_price());
            // Rebinding restores the retail or wholesale unit price, as the line is set, as the
            // base for the subtotal computed below.
            product.setUnit_selling_price_without_currency(product.isSellAtWholesale() ? product.getUnit_wholesale_price_without_currency() : product.getOriginal_unit_selling_price_without_currency());

            // Shows the wholesale or retail price string depending on the product's wholesale
            // flag.
            holder.mProductPrice.setText(product.isSellAtWholesale() ? product.getUnit_wholesale_price() : product.getOriginal_unit_selling_price());

            double subTotal = Double.parseDouble(product.getOriginal_unit_selling_price_without_currency()) * Double.parseDouble(product.getQuantity_purchased());
            // This raw, unprefixed subtotal is overwritten a few lines later by updateSubTotal,
            // which formats it and adds the currency symbol.
            holder.mSubTotalValue.setText(String.valueOf(subTotal));

            holder.mDiscountValue.setVisibility(View.GONE);
            holder.removeDiscountButton.setVisibility(View.GONE);
            ((NewTransactionActivity)mContext).calculateTotalAmount();
        } else {
            // If discount status is not zero(0)
            applyDiscountToProductWithDiscountApplied(
                    mContext,
                    product,
                    product.getQuantity_purchased(),
                    holder.removeDiscountButton,
                    holder.mDiscountValue,
                    holder.mProductPrice,
                    holder.mSubTotalValue
            );
        }

        // Set before the listeners below are attached, so filling in the field does not trigger
        // them.
        holder.mEditTextQuantity.setText(product.getQuantity_purchased());

        // Decrease quantity button, quantity can't go below one (1)
        holder.mDecreaseQtyButton.setOnClickListener(v -> {
            // The decrement is skipped at 1 or below. For example, 3 becomes "2" and then "1", and
            // further taps do nothing.
            if (Double.parseDouble(product.getQuantity_purchased()) > 1) {
                double quantity = 1;
                product.setQuantity_purchased(
                        mValueFormatter.roundDecimalValue(String.valueOf(Double.parseDouble(product.getQuantity_purchased()) - quantity))
                );
                holder.mEditTextQuantity.setText(mValueFormatter.roundDecimalValue(product.getQuantity_purchased()));
                updateSubTotal(product, holder.mSubTotalValue);
            }
        });

        // Increase quantity button, quantity can't go above quantity available
        holder.mIncreaseQtyButton.setOnClickListener(v -> {
            // The increment stops at the available stock. For example, with 5 available, a
            // quantity of 5 stays 5, while 4 becomes 5.
            if(isOffline) {
                if(Double.parseDouble(product.getQuantity_purchased()) < Double.parseDouble(product.getQuantity_available_offline())) {
                    double quantity = 1;
                    product.setQuantity_purchased(
                            mValueFormatter.roundDecimalValue(String.valueOf(Double.parseDouble(product.getQuantity_purchased()) + quantity))
                    );
                    holder.mEditTextQuantity.setText(mValueFormatter.roundDecimalValue(product.getQuantity_purchased()));
                    updateSubTotal(product, holder.mSubTotalValue);
                }
            } else {
                if(Double.parseDouble(product.getQuantity_purchased()) < Double.parseDouble(product.getQuantity_available())) {
                    double quantity = 1;
                    product.setQuantity_purchased(
                            mValueFormatter.roundDecimalValue(String.valueOf(Double.parseDouble(product.getQuantity_purchased()) + quantity))
                    );
                    holder.mEditTextQuantity.setText(mValueFormatter.roundDecimalValue(product.getQuantity_purchased()));
                    updateSubTotal(product, holder.mSubTotalValue);
                }
            }
        });

        // Recomputes the subtotal from the current quantity and unit price, so the row always
        // shows a formatted, currency-prefixed value, even in the discount branch.
        updateSubTotal(product, holder.mSubTotalValue);

        // After finish input quantity, click 'Enter' button to apply the quantity
        holder.mEditTextQuantity.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED has the same value as IME_NULL, which is what an Enter key
            // without a declared action reports. Both that and the Done action commit the typed
            // quantity.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                // This text must parse as a number; an empty or non-numeric field makes
                // Double.parseDouble throw NumberFormatException.
                String qtyToSell = holder.mEditTextQuantity.getText().toString().trim();
                if(isOffline) {
                    if (Double.parseDouble(qtyToSell) <= Double.parseDouble(product.getQuantity_available_offline())) {
                        product.setQuantity_purchased(mValueFormatter.roundDecimalValue(qtyToSell));
                    } else {
                        Snackbar.make(
                                mParentView,
                                "You can't sell (" + product.getProduct_name() + ") above available quantity",
                                Snackbar.LENGTH_LONG
                        ).show();
                        // A quantity above stock is not clamped to the maximum. It falls back to
                        // "1" and the field is rewritten to match.
                        product.setQuantity_purchased("1");
                        holder.mEditTextQuantity.setText(mValueFormatter.roundDecimalValue(product.getQuantity_purchased()));
                    }
                } else {
                    if (Double.parseDouble(qtyToSell) <= Double.parseDouble(product.getQuantity_available())) {
                        product.setQuantity_purchased(mValueFormatter.roundDecimalValue(qtyToSell));
                    } else {
                        Snackbar.make(
                                mParentView,
                                "You can't sell (" + product.getProduct_name() + ") above available quantity",
                                Snackbar.LENGTH_LONG
                        ).show();
                        product.setQuantity_purchased("1");
                        holder.mEditTextQuantity.setText(mValueFormatter.roundDecimalValue(product.getQuantity_purchased()));
                    }
                }
                updateSubTotal(product, holder.mSubTotalValue);
                // Returning true consumes the action; other actions return false and get the
                // editor's default handling.
                return true;
            }
            return false;
        });

        holder.mEditTextQuantity.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Toggle the activity menu when the quantity field gains focus
                ((NewTransactionActivity) mContext).toggleMenu();
            }
        });

        // Add discount button
        holder.addDiscountButton.setOnClickListener(v -> {
            // The quantity is read now and passed to the dialog, so the discount is computed
            // against the quantity at the moment the button was tapped.
            openDiscountDialog(
                    mContext,
                    product,
                    product.getQuantity_purchased(),
                    holder.mDiscountValue,
                    holder.removeDiscountButton,
                    holder.mProductPrice,
                    holder.mSubTotalValue
            );
        });

        // Remove discount button
        holder.removeDiscountButton.setOnClickListener(v -> {
            // Only acts when a discount is recorded as applied; otherwise the tap does nothing.
            if (product.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
                // The unit price goes back to the original retail price string, and the discount
                // fields are reset to fixed type, zero status and zero value.
                product.setUnit_selling_price_without_currency(product.getOriginal_unit_selling_price_without_currency());
                holder.mProductPrice.setText(product.getOriginal_unit_selling_price());

                product.setDiscount_type(mContext.getString(R.string.discount_type_fixed).toLowerCase());
                product.setDiscount_status(mContext.getString(R.string.status_zero));
                product.setDiscount_value(mContext.getString(R.string.value_zero));

                holder.mDiscountValue.setVisibility(View.GONE);
                // The subtotal is recomputed after the unit price has been restored, so it
                // reflects the undiscounted price.
                updateSubTotal(product, holder.mSubTotalValue);

                holder.removeDiscountButton.setVisibility(View.GONE);

                Snackbar.make(
                        mParentView,
                        mContext.getString(R.string.msg_discount_cleared),
                        Snackbar.LENGTH_LONG
                ).show();
            }
        });

        // Sell at wholesale button
        holder.mWholeSalePriceButton.setOnClickListener(v -> {
            // Without a discount, the toggle only swaps the unit price between the wholesale and
            // retail strings and flips the flag and button label.
            if (product.getDiscount_status().equals("0")) {
                // If discount status is zero(0)
                if (!product.isSellAtWholesale()) {
                    product.setUnit_selling_price(product.getUnit_wholesale_price());
                    product.setUnit_selling_price_without_currency(product.getUnit_wholesale_price_without_currency());

                    holder.mWholeSalePriceButton.setText(R.string.text_sell_at_retail);
                    product.setSellAtWholesale(true);
                } else {
                    product.setUnit_selling_price(product.getOriginal_unit_selling_price());
                    product.setUnit_selling_price_without_currency(product.getOriginal_unit_selling_price_without_currency());

                    holder.mWholeSalePriceButton.setText(mContext.getString(R.string.text_sell_at_wholesale));
                    product.setSellAtWholesale(false);
                }
                holder.mProductPrice.setText(mCurrencySymbol + product.getUnit_selling_price_without_currency());
                // Subtotal is quantity times the current unit price. For example, 2 units at a
                // wholesale price of 40 give 80, shown as the currency symbol followed by the
                // rounded value.
                double subTotal = Double.parseDouble(String.valueOf(product.getQuantity_purchased())) * Double.parseDouble(mValueFormatter.extractRealValue(product.getUnit_selling_price_without_currency()));
                holder.mSubTotalValue.setText(mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(subTotal)));
                ((NewTransactionActivity) mContext).calculateTotalAmount();
            } else {
                // If discount status another set of calculation
                calculateDiscountOnWholesalePrice(
                        mContext,
                        product,
                        product.getQuantity_purchased(),
                        holder.mWholeSalePriceButton,
                        holder.mDiscountValue,
                        holder.mProductPrice,
                        holder.mSubTotalValue
                );
            }
        });

        // Remove list item button
        holder.mRemoveButton.setOnClickListener(view -> {
            // position is the adapter position captured when this row was bound;
            // notifyDataSetChanged then rebinds every row so positions and order numbers are
            // refreshed.
            removeProduct(mContext, position, product, holder.mSubTotalValue);
            notifyDataSetChanged();
        });
    }

    /**
     * Flips the row between wholesale and retail exactly as the no-discount toggle does, then
     * reapplies the stored discount to the new base price. The discount's type and value on the
     * product are left unchanged; only the unit price strings and the texts are rewritten.
     */
    private void calculateDiscountOnWholesalePrice(Context context, Product product, String quantity, AppCompatButton wholeSalePriceButton, AppCompatTextView discountValue, AppCompatTextView unitSellingPrice, AppCompatTextView subTotalValue) {
        if (!product.isSellAtWholesale()) {
            product.setUnit_selling_price(product.getUnit_wholesale_price());
            product.setUnit_selling_price_without_currency(product.getUnit_wholesale_price_without_currency());

            wholeSalePriceButton.setText(R.string.text_sell_at_retail);
            product.setSellAtWholesale(true);
        } else {
            product.setUnit_selling_price(product.getOriginal_unit_selling_price());
            product.setUnit_selling_price_without_currency(product.getOriginal_unit_selling_price_without_currency());

            wholeSalePriceButton.setText(mContext.getString(R.string.text_sell_at_wholesale));
            product.setSellAtWholesale(false);
        }

        double subDiscountTotal;
        // The base subtotal uses the unit price just chosen and the quantity captured when the
        // button was tapped.
        double subTotal = Double.parseDouble(product.getUnit_selling_price_without_currency()) * Double.parseDouble(quantity);
        String formattedUnitSellingPrice;
        String formattedSubDiscountTotal;

        // Discount types are stored lowercased by applyDiscountToProducts, so the resource string
        // is lowercased before comparing.
        if (product.getDiscount_type().equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
            // Product have a discount and discount value set to percentage type
            // Calculate discount value to amount based on percentage type
            double discountValueToAmount = (Double.parseDouble(product.getDiscount_value()) / 100) * subTotal;

            subDiscountTotal = subTotal - discountValueToAmount;

            // Divide discounted subtotal by quantity to get unit price amount
            formattedUnitSellingPrice = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal / Double.parseDouble(quantity)));
            formattedSubDiscountTotal = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal));
            unitSellingPrice.setText(mCurrencySymbol + formattedUnitSellingPrice);
            subTotalValue.setText(mCurrencySymbol + formattedSubDiscountTotal);

            product.setUnit_selling_price(mCurrencySymbol + formattedUnitSellingPrice);
            product.setUnit_selling_price_without_currency(formattedUnitSellingPrice);

            discountValue.setText(mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(discountValueToAmount)) + " off");
            ((NewTransactionActivity) mContext).calculateTotalAmount();
        } else {
            // Product have a discount and discount value set to fixed type
            // Minus discount fixed amount from product subtotal, then divide by quantity to get unit price amount
            subDiscountTotal = subTotal - Double.parseDouble(product.getDiscount_value());
            formattedUnitSellingPrice = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal / Double.parseDouble(quantity)));
            formattedSubDiscountTotal = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal));
            unitSellingPrice.setText(mCurrencySymbol + formattedUnitSellingPrice);
            subTotalValue.setText(mCurrencySymbol + formattedSubDiscountTotal);

            product.setUnit_selling_price(mCurrencySymbol + formattedUnitSellingPrice);
            product.setUnit_selling_price_without_currency(formattedUnitSellingPrice);

            // For a fixed discount, the label shows the stored discount value itself rather than a
            // computed amount.
            discountValue.setText(mCurrencySymbol + product.getDiscount_value() + " off");
            ((NewTransactionActivity) mContext).calculateTotalAmount();
        }
    }

    /**
     * Recomputes a discount that is already stored on the product during binding. The base is
     * the retail or wholesale price, as the wholesale flag says.
     */
    private void applyDiscountToProductWithDiscountApplied(Context context, Product product, String quantity, AppCompatButton removeDiscountButton, AppCompatTextView discountValue, AppCompatTextView unitSellingPrice, AppCompatTextView subTotalValue) {
        // The base is reset from the stored retail or wholesale price before recomputing. This
        // means the discount is always applied to an undiscounted price, so binding the same row
        // again does not take the discount off twice.
        product.setUnit_selling_price_without_currency(product.isSellAtWholesale() ? product.getUnit_wholesale_price_without_currency() : product.getOriginal_unit_selling_price_without_currency());

        double subDiscountTotal;
        double subTotal = Double.parseDouble(product.getUnit_selling_price_without_currency()) * Double.parseDouble(quantity);
        String formattedUnitSellingPrice;
        String formattedSubDiscountTotal;

        if (product.getDiscount_type().equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
            // Product have discount and the discount value set to percentage type
            // Calculate discount value to amount based on percentage type
            double discountValueToAmount = (Double.parseDouble(product.getDiscount_value()) / 100) * subTotal;

            subDiscountTotal = subTotal - discountValueToAmount;

            // Divide discounted subtotal by quantity to get unit price amount
            formattedUnitSellingPrice = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal / Double.parseDouble(quantity)));
            formattedSubDiscountTotal = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal));
            product.setUnit_selling_price(mCurrencySymbol + formattedUnitSellingPrice);
            product.setUnit_selling_price_without_currency(formattedUnitSellingPrice);

            unitSellingPrice.setText(mCurrencySymbol + formattedUnitSellingPrice);
            subTotalValue.setText(mCurrencySymbol + formattedSubDiscountTotal);

            discountValue.setText(mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(discountValueToAmount)) + " off");
        } else {
            // Product have discount and the discount value set to fixed type
            // Minus discount fixed amount from product subtotal, then divide by quantity to get unit price amount
            subDiscountTotal = subTotal - Double.parseDouble(product.getDiscount_value());
            formattedUnitSellingPrice = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal / Double.parseDouble(quantity)));
            formattedSubDiscountTotal = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal));
            product.setUnit_selling_price(mCurrencySymbol + formattedUnitSellingPrice);
            product.setUnit_selling_price_without_currency(formattedUnitSellingPrice);

            unitSellingPrice.setText(mCurrencySymbol + formattedUnitSellingPrice);
            subTotalValue.setText(mCurrencySymbol + formattedSubDiscountTotal);

            discountValue.setText(mCurrencySymbol + product.getDiscount_value() + " off");
        }

        ((NewTransactionActivity) mContext).calculateTotalAmount();
        // Both views are made visible here because the same row view can be reused for a product
        // that had no discount.
        discountValue.setVisibility(View.VISIBLE);
        removeDiscountButton.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches a TextWatcher that checks the quantity on every keystroke rather than on Enter.
     * Integer.parseInt means only whole-number quantities and stock figures are accepted.
     */
    private void editTextChangeListener(Context context, Product product, EditText editTextQuantity, AppCompatTextView subTotalValue) {
        editTextQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // An empty field resets the product's quantity to "1" without changing the text,
                // so the subtotal is computed for one unit while the box stays empty.
                if (!TextUtils.isEmpty(cs.toString()) && !cs.toString().isEmpty() && !cs.toString().equals("")) {
                    String qtyToSell = cs.toString().trim();
                    if(isOffline) {
                        if (Integer.parseInt(qtyToSell) <= Integer.parseInt(product.getQuantity_available_offline())) {
                            product.setQuantity_purchased(qtyToSell);
                        } else {
                            Snackbar.make(
                                    mParentView,
                                    context.getString(R.string.msg_above_qty_available),
                                    Snackbar.LENGTH_LONG
                            ).show();
                            product.setQuantity_purchased("1");
                            // Calling setText from inside the watcher fires onTextChanged again,
                            // this time with "1". That value passes the stock check whenever at
                            // least one unit is available.
                            editTextQuantity.setText(product.getQuantity_purchased());
                        }
                    } else {
                        if (Integer.parseInt(qtyToSell) <= Integer.parseInt(product.getQuantity_available())) {
                            product.setQuantity_purchased(qtyToSell);
                        } else {
                            Snackbar.make(
                                    mParentView,
                                    context.getString(R.string.msg_above_qty_available),
                                    Snackbar.LENGTH_LONG
                            ).show();
                            product.setQuantity_purchased("1");
                            editTextQuantity.setText(product.getQuantity_purchased());
                        }
                    }
                } else {
                    product.setQuantity_purchased("1");
                }

                updateSubTotal(product, subTotalValue);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Shared by all quantity and discount-removal paths. It multiplies the quantity by the unit
     * price after extractRealValue, writes the currency-prefixed rounded result, and then calls
     * calculateTotalAmount on the host activity.
     */
    private void updateSubTotal(Product product, AppCompatTextView subTotalValue) {
        double subTotal = Double.parseDouble(product.getQuantity_purchased()) * Double.parseDouble(ValueFormatter.getInstance().extractRealValue(product.getUnit_selling_price_without_currency()));
        subTotalValue.setText(mCurrencySymbol + ValueFormatter.getInstance().roundDecimalValue(String.valueOf(subTotal)));
        ((NewTransactionActivity) mContext).calculateTotalAmount();
    }

    /**
     * Removes every list entry equal to the given product and signals each removal, then shows a
     * confirmation and asks the host activity to recalculate its totals and run
     * checkIfListIsEmpty. Nothing at all happens on an empty list.
     */
    private void removeProduct(Context context, int position, Product product, AppCompatTextView subTotalValue) {
        if(mCartList.size() > 0) {
            for(int x = 0; x < mCartList.size(); x++) {
                if(mCartList.get(x).equals(product)) {
                    mCartList.remove(mCartList.get(x));
                    notifyItemRemoved(x);
                }
            }
            Snackbar.make(
                    mParentView,
                    context.getString(R.string.msg_product_removed),
                    Snackbar.LENGTH_LONG
            ).show();
            ((NewTransactionActivity) mContext).calculateTotalAmount();
            ((NewTransactionActivity) mContext).checkIfListIsEmpty();
        }
    }

    /**
     * For each product, it writes the quantity into the number button, computes quantity times the
     * unit price, logs the figures under TAG and writes the subtotal into the given view. The
     * quantity must be a whole number for Integer.parseInt.
     */
    private void adjustProductQuantities(List<Product> cartList, ElegantNumberButton editButton, AppCompatTextView subTotalValue) {
        for (Product product : cartList) {
            editButton.setNumber(product.getQuantity_purchased(), true);
            double quantity = Integer.parseInt(product.getQuantity_purchased());
            double price = Double.parseDouble(mValueFormatter.extractRealValue(product.getUnit_selling_price_without_currency()));
            double subTotal = quantity * price;
            Log.d(
                    TAG,
                    "\nProduct: " + product.getProduct_name() +
                            "\nQty: " + product.getQuantity_purchased() +
                            "\nPx: " + product.getUnit_selling_price_without_currency() +
                            "\nSubtotal: " + subTotal
            );
            subTotalValue.setText(mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(subTotal)));
        }
    }

    /**
     *  Open discount edit dialog
     * */
    private void openDiscountDialog(Context context, Product product, String quantity, AppCompatTextView discountValue, AppCompatButton removeDiscountButton, AppCompatTextView unitSellingPrice, AppCompatTextView subTotalValue){
        // The dialog captures the row's product and views, so the discount it applies always lands
        // on the row that opened it.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.edit_discount_item, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        LinearLayout layoutView = bottomSheetView.findViewById(R.id.mSheetLayout);
        mBottomSheetBehavior = BottomSheetBehavior.from(layoutView);
        // A peek height equal to the full screen height, together with the expanded state, makes
        // the sheet open fully instead of half-collapsed.
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(layoutView).setFitToContents(true);
        BottomSheetBehavior.from(layoutView).setState(BottomSheetBehavior.STATE_EXPANDED);

        ImageButton closeButton = bottomSheetView.findViewById(R.id.closeButton);
        AppCompatTextView title = bottomSheetView.findViewById(R.id.mTitle);
        AppCompatTextView note = bottomSheetView.findViewById(R.id.mTvNote);
        note.setVisibility(View.GONE);
        title.setText(R.string.title_apply_discount);
        AppCompatSpinner spinnerType = bottomSheetView.findViewById(R.id.mSpinnerDiscountType);
        /* Item scope option is hidden */
        LinearLayout mScopeLayout = bottomSheetView.findViewById(R.id.mScopeLayout);
        mScopeLayout.setVisibility(View.GONE);
        AppCompatSpinner spinnerScope = bottomSheetView.findViewById(R.id.mSpinnerScope);
        AppCompatButton buttonApplyDiscount = bottomSheetView.findViewById(R.id.mApplyButton);
        buttonApplyDiscount.setText(R.string.text_apply);
        TextInputEditText editTextValue = bottomSheetView.findViewById(R.id.mEditTextDiscountValue);

        // Spinner choices come from the discount_type array resource; applyDiscountToProducts
        // checks the selected text against the discount_type_percentage string.
        ArrayAdapter<CharSequence> discountTypeAdapter = ArrayAdapter.createFromResource(context,
                R.array.discount_type, R.layout.spinner_item);
        discountTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerType.setAdapter(discountTypeAdapter);

        closeButton.setOnClickListener(view1 -> bottomSheetDialog.dismiss());

        editTextValue.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                // Applying from the keyboard goes through the same path as the Apply button and
                // then hides the keyboard using the root window's token.
                applyDiscountToProducts(
                        context,
                        product,
                        quantity,
                        bottomSheetDialog,
                        editTextValue,
                        spinnerType,
                        discountValue,
                        removeDiscountButton,
                        unitSellingPrice,
                        subTotalValue
                );
                hideKeyboard(context, mParentView);
            }
            // Always returning false lets the editor's default action run after the discount has
            // been applied.
            return false;
        });

        buttonApplyDiscount.setOnClickListener(view -> applyDiscountToProducts(
                context,
                product,
                quantity,
                bottomSheetDialog,
                editTextValue,
                spinnerType,
                discountValue,
                removeDiscountButton,
                unitSellingPrice,
                subTotalValue
        ));

        bottomSheetDialog.show();
    }

    /**
     * Hides the soft keyboard for the window that owns the given view; any view attached to that
     * window gives the same token.
     */
    public void hideKeyboard(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Apply discount to a cart product
     * */
    private void applyDiscountToProducts(Context context, Product product, String quantity, BottomSheetDialog bottomSheetDialog, TextInputEditText editTextValue, AppCompatSpinner spinnerType, AppCompatTextView discountValue, AppCompatButton removeDiscountButton, AppCompatTextView unitSellingPrice, AppCompatTextView subTotalValue) {
        // Reads the chosen type and entered value; the value must parse as a number once it is
        // non-empty.
        String discountType = spinnerType.getSelectedItem().toString().trim();
        String discountValueStr = editTextValue.getText().toString().trim();

        // The base is reset to the original retail price first, so entering a new discount
        // replaces the earlier one instead of stacking on an already discounted price.
        product.setUnit_selling_price_without_currency(product.getOriginal_unit_selling_price_without_currency());

        double subTotal = Double.parseDouble(product.getUnit_selling_price_without_currency()) * Double.parseDouble(quantity);

        // With an empty value the field shakes and takes focus, the dialog stays open, and the
        // discount type, value and status are left as they were.
        if (TextUtils.isEmpty(discountValueStr)) {
            YoYo.with(Techniques.Shake).playOn(editTextValue);
            editTextValue.requestFocus();
        } else {
            discountValue.setVisibility(View.VISIBLE);
            removeDiscountButton.setVisibility(View.VISIBLE);

            // Product have discount, calculate percentage or fixed discount
            if (discountType.equals(context.getString(R.string.discount_type_percentage))) {
                // Product have discount and set to percentage type
                // Calculate discount value to amount based on percentage type
                double discountValueToAmount = (Double.parseDouble(discountValueStr) / 100) * subTotal;

                // Minus discount value to amount from product subtotal, then divide by quantity to get unit price amount
                double subDiscountTotal = subTotal - discountValueToAmount;

                double formattedUnitSellingPrice = (subDiscountTotal / Double.parseDouble(quantity));
                String fUnitPrice = mValueFormatter.roundDecimalValue(String.valueOf(formattedUnitSellingPrice));
                String fSubDiscountTotal = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal));
                unitSellingPrice.setText(mCurrencySymbol + fUnitPrice);
                subTotalValue.setText(mCurrencySymbol + fSubDiscountTotal);

                product.setUnit_selling_price(mCurrencySymbol + fUnitPrice);
                product.setUnit_selling_price_without_currency(fUnitPrice);

                // The type is stored lowercased, which is the form
                // calculateDiscountOnWholesalePrice and applyDiscountToProductWithDiscountApplied
                // compare against when the row is rebound or toggled.
                product.setDiscount_type(discountType.toLowerCase());
                product.setDiscount_value(discountValueStr);
                product.setDiscount_status(context.getString(R.string.status_one));

                String discountToAmountValue = mValueFormatter.roundDecimalValue(String.valueOf(discountValueToAmount));
                discountValue.setText(mCurrencySymbol + discountToAmountValue + " off");
            } else {
                // Product have discount and set to fixed type
                // Minus discount fixed amount from product subtotal, then divide by quantity to get unit price amount
                double subDiscountTotal = subTotal - Double.parseDouble(discountValueStr);
                double formattedUnitSellingPrice = (subDiscountTotal / Double.parseDouble(quantity));
                String fUnitPrice = mValueFormatter.roundDecimalValue(String.valueOf(formattedUnitSellingPrice));
                String fSubDiscountTotal = mValueFormatter.roundDecimalValue(String.valueOf(subDiscountTotal));
                unitSellingPrice.setText(mCurrencySymbol + fUnitPrice);
                subTotalValue.setText(mCurrencySymbol + fSubDiscountTotal);

                product.setUnit_selling_price(mCurrencySymbol + fUnitPrice);
                product.setUnit_selling_price_without_currency(fUnitPrice);

                product.setDiscount_type(discountType.toLowerCase());
                product.setDiscount_value(discountValueStr);
                product.setDiscount_status(context.getString(R.string.status_one));

                discountValue.setText(mCurrencySymbol + product.getDiscount_value() + " off");
            }
            ((NewTransactionActivity) mContext).calculateTotalAmount();
            // The dialog only closes after the product fields and row texts have been updated, so
            // an empty value keeps it open for correction.
            bottomSheetDialog.dismiss();
            Snackbar.make(
                    mParentView,
                    context.getString(R.string.msg_discount_applied),
                    Snackbar.LENGTH_LONG
            ).show();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so removals made in removeProduct are reflected
        // straight away.
        return mCartList.size();
    }

    /**
     * Looks up each row's views once when the row is created, so binding only sets texts and
     * listeners on the cached views.
     */
    public class CartListViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private AppCompatTextView mProductBatchNumber, mOrderNumber, mProductPrice, mProductName, mDiscountValue, mQuantity, mLabelSubTotal, mSubTotalValue;
        private AppCompatButton mIncreaseQtyButton, mDecreaseQtyButton;
        private TextInputEditText mEditTextQuantity;
        private AppCompatButton addDiscountButton, removeDiscountButton, mWholeSalePriceButton, mRemoveButton;

        public CartListViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            mProductBatchNumber = itemView.findViewById(R.id.mProductBatchNumber);
            mOrderNumber = itemView.findViewById(R.id.mOrderNumber);
            mProductPrice = itemView.findViewById(R.id.mProductPrice);
            mProductName = itemView.findViewById(R.id.mProductName);
            mDiscountValue = itemView.findViewById(R.id.mDiscountValue);
            mQuantity = itemView.findViewById(R.id.mQuantity);
            mLabelSubTotal = itemView.findViewById(R.id.mLabelSubTotal);
            mSubTotalValue = itemView.findViewById(R.id.mSubTotalValue);
            mIncreaseQtyButton = itemView.findViewById(R.id.mIncreaseQtyButton);
            mEditTextQuantity = itemView.findViewById(R.id.mEditTextQuantity);
            mDecreaseQtyButton = itemView.findViewById(R.id.mDecreaseQtyButton);
            addDiscountButton = itemView.findViewById(R.id.addDiscountButton);
            removeDiscountButton = itemView.findViewById(R.id.removeDiscountButton);
            mWholeSalePriceButton = itemView.findViewById(R.id.mWholeSalePriceButton);
            mRemoveButton = itemView.findViewById(R.id.mRemoveButton);
        }
    }
}
