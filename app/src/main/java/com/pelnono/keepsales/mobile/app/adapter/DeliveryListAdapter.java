/*
 * Fills a RecyclerView with delivery records, one row per Delivery, and styles each row's status
 * label by its status string. updateData swaps the list contents in place and lets DiffUtil work
 * out and send the row changes. onBindViewHolder fills the row's text and connects the menu button
 * and a long press to a dialog. For returned or delivered entries the dialog shows only the
 * view-product and view-customer options, which start ProductListActivity or CustomerActivity with
 * the matching name as an extra. Each view holder keeps the status label's original colors and
 * background so every bind can reset them before applying a status style.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.callbacks.DeliveryDiffUtil;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;
import java.util.List;

/**
 * The adapter keeps the list object it was given and changes it in place in updateData, so the
 * caller's list holds the same contents as the adapter.
 */
public class DeliveryListAdapter extends RecyclerView.Adapter<DeliveryListAdapter.DeliveryViewHolder>{


    private static final String TAG = "DeliveryListAdapter";
    /**
     * Must be a mutable list: updateData calls clear and addAll on it, which throw
     * UnsupportedOperationException on an unmodifiable list.
     */
    private List<Delivery> mDeliveryList;
    /**
     * Constructor context, used for string, color and drawable lookups, for the menu dialog and
     * for starting activities, instead of the parent's context.
     */
    private Context mContext;
    private HashMap<String, String> mHeader;
    private View mParentView;
    private String mToken;
    private int mCompanyId;
    private CustomLoader mCustomLoader;
    /**
     * Read in onCreateViewHolder, which always runs before a holder is first bound, so binding
     * never sees it unset.
     */
    private String mCurrencySymbol;

    public DeliveryListAdapter(Context mContext, List<Delivery> mDeliveryList){

        this.mContext = mContext;
        this.mDeliveryList = mDeliveryList;

    }

    /**
     * The diff is calculated while mDeliveryList still holds the old rows. Clearing it first would
     * make every new row look like an insertion.
     */
    public void updateData(List<Delivery> deliveryList) {

        // calculateDiff runs synchronously, so the comparison is complete before the clear on the
        // next line.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DeliveryDiffUtil(mDeliveryList, deliveryList));
        mDeliveryList.clear();
        mDeliveryList.addAll(deliveryList);

        // Dispatch updates to the RecyclerView adapter
        diffResult.dispatchUpdatesTo(this);

    }

    /**
     * The parent's context is cast to Activity, so this adapter must be attached to a RecyclerView
     * whose context is an Activity, or a ClassCastException follows. Preference values are read
     * again for every new holder and overwrite the fields each time.
     */
    @Override
    public DeliveryListAdapter.DeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_item, parent, false);

        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(parent.getContext()).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(parent.getContext()).getUserToken();
        mHeader.put(parent.getContext().getString(R.string.key_authorization), " Bearer " + mToken);

        mParentView = ((Activity) parent.getContext()).getWindow().getDecorView().getRootView();
        // Get currency symbol
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();

        mCustomLoader = new CustomLoader((Activity) parent.getContext());

        return new DeliveryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DeliveryListAdapter.DeliveryViewHolder holder, int position) {

        // position indexes the current contents of mDeliveryList, which updateData keeps in step
        // with the dispatched changes.
        Delivery delivery = mDeliveryList.get(position);

        // For example, a generated id of D102 shows as "#D102".
        holder.mTvDeliveryID.setText("#"+ delivery.getDelivery_generated_id());
        holder.mTvCustomerName.setText(delivery.getCustomer_name());
        holder.mTvPhoneNumber.setText(delivery.getCustomer_phone());
        holder.mTvProductName.setText(delivery.getName_of_product_purchased());
        holder.mTvDeliveryDate.setText("Placed on: " + delivery.getScheduled_pickup_and_delivery_time());
        // For example, symbol "$", total "25.00" and quantity 2 produce "Amount: $ 25.00(X 2)".
        holder.mTvProductPrice.setText("Amount: " +  mCurrencySymbol + " " + delivery.getTotal_amount_without_currency() + "(X " + delivery.getQuantity_ordered() + ")");

        holder.mTvPickupTime.setText("To be Picked up and Delivered by " + delivery.getScheduled_pickup_and_delivery_time_for_today());

        // Delivery Location
        holder.mTvDeliveryAddress.setText("Location: " + delivery.getDelivery_location());

        // Last Update
        if (delivery.getLast_updated() != null){

            // Visibility is set in both branches because holders are recycled. A holder last bound
            // to a row with no update time would otherwise stay hidden.
            holder.mTvLastUpdated.setVisibility(View.VISIBLE);
            holder.mTvLastUpdated.setText("Last updated: " + delivery.getLast_updated());

        } else {

            holder.mTvLastUpdated.setVisibility(View.GONE);
        }

        // Delivery Status
        holder.mTvDeliveryStatus.setTextColor(holder.mDefaultStatusColors);
        // Resetting to the holder's original style first keeps a recycled label from showing the
        // previous row's color. A status that matches none of the checks below keeps this default
        // look.
        holder.mTvDeliveryStatus.setBackground(holder.mDefaultStatusBackground);
        holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        // The status must equal the lowercased resource text exactly. For example, a resource of
        // "Pending" matches only "pending". Each check is a separate if, so the last matching
        // check sets the final style.
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_pending).toLowerCase())){

            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_blue));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());

        }

        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_delivered).toLowerCase())){

            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());

        }
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_returned).toLowerCase())){

            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());

        }
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_cancelled).toLowerCase())){

            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());

        }
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_ready_to_go))){

            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_yellow));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());

        }
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_on_the_way).toLowerCase())){

            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_dark));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());

        }

        // The listeners are set again on every bind and capture this row's Delivery, so a recycled
        // holder opens the menu for its current item.
        holder.mMenuButton.setOnClickListener(view -> openMenuDialog(mContext, delivery));

        // Handle long press event to trigger menu option
        holder.itemView.setOnLongClickListener(view -> {

            openMenuDialog(mContext, delivery);
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            return true;

        });

    }

    /**
     * Builds a dialog from the delivery_menu_item layout and shows or hides its options according
     * to the delivery's status.
     */
    private void openMenuDialog(Context context, Delivery currentDelivery)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);

        // Inflate the dialog layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null root is passed because the dialog owns the view. Layout params on the layout's
        // root element are therefore not applied.
        View itemView = inflater.inflate(R.layout.delivery_menu_item, null);
        builder.setView(itemView);

        AppCompatTextView packagedButton = itemView.findViewById(R.id.mPackagedButton);
        AppCompatTextView onRouteButton = itemView.findViewById(R.id.mOnRouteButton);
        AppCompatTextView deliveredButton = itemView.findViewById(R.id.mDeliveredButton);
        AppCompatTextView returnButton = itemView.findViewById(R.id.mReturnButton);
        AppCompatTextView cancelButton = itemView.findViewById(R.id.mCancelButton);
        AppCompatTextView viewProductButton = itemView.findViewById(R.id.viewProductButton);
        AppCompatTextView viewCustomerButton = itemView.findViewById(R.id.mViewCustomerButton);
        View horizontalLineView = itemView.findViewById(R.id.mHorizontalLine);


        AlertDialog dialog = builder.create();
        // The visibility changes below come after show, and they still take effect on the dialog's
        // next layout pass.
        dialog.show();
        // Completed deliveries only offer the view options
        if (currentDelivery.getDelivery_status().equals(mContext.getString(R.string.status_returned).toLowerCase()) ||
                currentDelivery.getDelivery_status().equals(mContext.getString(R.string.status_delivered).toLowerCase())){

            viewProductButton.setTop(16);
            // Only these two navigation options stay visible. The divider and the five status
            // options are hidden.
            viewProductButton.setVisibility(View.VISIBLE);
            viewCustomerButton.setVisibility(View.VISIBLE);
            horizontalLineView.setVisibility(View.GONE);
            packagedButton.setVisibility(View.GONE);
            onRouteButton.setVisibility(View.GONE);
            deliveredButton.setVisibility(View.GONE);
            returnButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);

        }

        packagedButton.setOnClickListener(view -> {

            dialog.dismiss();

        });

        onRouteButton.setOnClickListener(view -> {

            dialog.dismiss();

        });

        deliveredButton.setOnClickListener(view -> {

            dialog.dismiss();

        });

        returnButton.setOnClickListener(view -> {

            dialog.dismiss();

        });

        cancelButton.setOnClickListener(view -> {

            dialog.dismiss();

        });


        // The dialog is dismissed before navigating so it is not left open behind the new screen.
        viewProductButton.setOnClickListener(view -> {

            dialog.dismiss();

            navigateToProductList(context, currentDelivery);
        });

        viewCustomerButton.setOnClickListener(view -> {

            dialog.dismiss();

            navigateToCustomerList(context, currentDelivery);

        });


    }


    /**
     * Builds an explicit intent with two extras, both keyed by string resources: a true flag under
     * key_is_from and the purchased product's name.
     */
    private void navigateToProductList(Context context, Delivery currentDelivery){

        Intent productIntent = new Intent(context, ProductListActivity.class);
        productIntent.putExtra(mContext.getString(R.string.key_is_from), true);
        productIntent.putExtra(mContext.getString(R.string.key_product_name), currentDelivery.getName_of_product_purchased());
        // The intent is built with the context parameter but started from mContext. In this
        // adapter both come from the same mContext field.
        mContext.startActivity(productIntent);

    }

    /**
     * Same pattern as navigateToProductList, but it passes the customer's name and targets
     * CustomerActivity.
     */
    private void navigateToCustomerList(Context context, Delivery currentDelivery){

        Intent customerIntent = new Intent(context, CustomerActivity.class);
        customerIntent.putExtra(mContext.getString(R.string.key_is_from), true);
        customerIntent.putExtra(mContext.getString(R.string.key_customer_name), currentDelivery.getCustomer_name());
        mContext.startActivity(customerIntent);

    }

    @Override
    public int getItemCount() {
        // Reports the size of the same list that updateData clears and refills, so the count
        // matches the dispatched changes.
        return mDeliveryList.size();
    }

    /**
     * Looks up every row view once per holder, so binding only sets values and does no view
     * lookups.
     */
    public static class DeliveryViewHolder extends RecyclerView.ViewHolder{

        private AppCompatTextView mTvDeliveryID;
        private AppCompatTextView mTvCustomerName;
        private AppCompatTextView mTvPhoneNumber;
        private AppCompatTextView mTvProductName;
        private AppCompatTextView mTvDeliveryDate;
        private AppCompatTextView mTvProductPrice;
        private AppCompatTextView mTvDeliveryStatus;
        private AppCompatTextView mTvPickupTime;
        private AppCompatTextView mTvDeliveryAddress;
        private AppCompatTextView mTvLastUpdated;
        private AppCompatImageButton mMenuButton;
        private ColorStateList mDefaultStatusColors;
        private Drawable mDefaultStatusBackground;

        public DeliveryViewHolder(View view){
            super(view);

            mTvDeliveryID = view.findViewById(R.id.mDeliveryID);
            mTvCustomerName = view.findViewById(R.id.mCustomerName);
            mTvPhoneNumber = view.findViewById(R.id.mPhoneNumber);
            mTvProductName = view.findViewById(R.id.mProductName);
            mTvDeliveryDate = view.findViewById(R.id.mDeliveryDate);
            mTvProductPrice = view.findViewById(R.id.mProductPrice);
            mTvDeliveryStatus = view.findViewById(R.id.mDeliveryStatus);
            mTvPickupTime = view.findViewById(R.id.mPickupTime);
            mTvDeliveryAddress = view.findViewById(R.id.mDeliveryAddress);
            mTvLastUpdated = view.findViewById(R.id.mLastUpdated);
            mMenuButton = view.findViewById(R.id.mMenuButton);
            // Captured before any bind changes the label, so these hold the layout's own text
            // colors and background for each bind to restore.
            mDefaultStatusColors = mTvDeliveryStatus.getTextColors();
            mDefaultStatusBackground = mTvDeliveryStatus.getBackground();

        }


    }

}
