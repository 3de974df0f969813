/*
 * Shows a paged list of Delivery records as read-only cards in a RecyclerView. PagedListAdapter
 * uses DIFF_CALLBACK to work out which rows changed between pages. onCreateViewHolder inflates a
 * card and reloads the user's settings from SharedPrefManager, including the currency symbol that
 * onBindViewHolder prints. Binding fills each text view and styles the status label. Each view
 * holder records the label's default look so that recycled rows can be reset.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.text.MessageFormat;
import java.util.HashMap;

public class DeliveredItemListAdapter extends PagedListAdapter<Delivery, DeliveredItemListAdapter.DeliveryViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mCompanyId;
    private HashMap<String, String> mHeader;
    private String mToken;
    private CustomLoader mCustomLoader;
    /**
     * Set in onCreateViewHolder and read while binding; RecyclerView creates a holder before
     * binding it, so the symbol is loaded before any price is shown.
     */
    private String mCurrencySymbol;
    private View mParentView;

    /**
     * Tells the paging adapter which items are the same record and whether a record's shown data
     * changed, so only those rows are rebound.
     */
    private static DiffUtil.ItemCallback<Delivery> DIFF_CALLBACK = new DiffUtil.ItemCallback<Delivery>(){

        @Override
        public boolean areItemsTheSame(@NonNull Delivery oldItem, @NonNull Delivery newItem) {
            // Rows with the same database id count as one record, so a record that moves between
            // lists is animated as a move rather than a removal plus an insert.
            return oldItem.getDelivery_db_id() == newItem.getDelivery_db_id();
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull Delivery oldItem, @NonNull Delivery newItem) {
            // Content equality is left to Delivery.equals; when it returns false the row is bound
            // again.
            return oldItem.equals(newItem);
        }
    };

    /**
     * The context must be an Activity, since the constructor and onCreateViewHolder both cast it;
     * any other Context throws ClassCastException.
     */
    protected DeliveredItemListAdapter(@NonNull Context context){
        super(DIFF_CALLBACK);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
    }

    @NonNull
    @Override
    public DeliveryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.delivery_item, parent, false);

        // These values are rebuilt for each new holder, so the header map holds the token stored
        // at that moment. A token abc gives the value " Bearer abc", including the leading space.
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization)," Bearer "+mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mCustomLoader = new CustomLoader((Activity) mContext);

        return new DeliveryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryViewHolder deliveryViewHolder, int position) {
        // getItem can return null for a placeholder row that has not loaded yet; the fields are
        // then left as they were set by the row's last binding.
        Delivery currentDelivery = getItem(position);

        // Example of the price line: symbol $, total 20 and quantity 2 give "$ 20(X 2)".
        if (currentDelivery != null){

            // Set product delivery id
            deliveryViewHolder.mTvDeliveryID.setText(MessageFormat.format("#{0}", currentDelivery.getDelivery_generated_id()));

            // Set customer name
            deliveryViewHolder.mTvCustomerName.setText(currentDelivery.getCustomer_name());

            // Set customer phone number
            deliveryViewHolder.mTvPhoneNumber.setText(currentDelivery.getCustomer_phone());

            // Set product name
            deliveryViewHolder.mTvProductName.setText(currentDelivery.getName_of_product_purchased());

            // Set delivery date
            deliveryViewHolder.mTvDeliveryDate.setText(currentDelivery.getScheduled_pickup_and_delivery_time());

            // Set product price
            deliveryViewHolder.mTvProductPrice.setText(MessageFormat.format("{0} {1}(X {2})",mCurrencySymbol, currentDelivery.getTotal_amount_without_currency(), currentDelivery.getQuantity_ordered()));

            // Set delivery status
            deliveryViewHolder.mTvDeliveryStatus.setText(currentDelivery.getDelivery_status());

            // Set the time the delivery was made
            deliveryViewHolder.mTvPickupTime.setText(MessageFormat.format("Delivered Around {0}", currentDelivery.getScheduled_pickup_and_delivery_time_for_today()));

            // Set Delivery address
            deliveryViewHolder.mTvDeliveryAddress.setText(currentDelivery.getDelivery_location());

            // Set Last updated
            if (currentDelivery.getLast_updated() != null){
                // Both branches set visibility because holders are reused; GONE also removes the
                // empty row's space from the card.
                deliveryViewHolder.mTvLastUpdated.setVisibility(View.VISIBLE);
                deliveryViewHolder.mTvLastUpdated.setText(currentDelivery.getLast_updated());
            }else {
                deliveryViewHolder.mTvLastUpdated.setVisibility(View.GONE);
            }

            // The status must equal the lowercased resource string, and the match is
            // case-sensitive. If the resource is Delivered, the status delivered matches but
            // Delivered does not.
            if (currentDelivery.getDelivery_status().equals(mContext.getString(R.string.status_delivered).toLowerCase())){
                deliveryViewHolder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
                deliveryViewHolder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
                deliveryViewHolder.mTvDeliveryStatus.setText(currentDelivery.getDelivery_status());
            }else {
                // Puts back the colours and background recorded when the holder was created, so a
                // reused row does not keep a green label meant for a different status.
                deliveryViewHolder.mTvDeliveryStatus.setTextColor(deliveryViewHolder.mDefaultStatusColors);
                deliveryViewHolder.mTvDeliveryStatus.setBackground(deliveryViewHolder.mDefaultStatusBackground);
            }
        }

        // Runs for placeholder rows too. It hides the menu and clears any click listener, so these
        // cards do nothing when tapped.
        deliveryViewHolder.mMenuButton.setVisibility(View.GONE);
        deliveryViewHolder.itemView.setOnClickListener(null);
    }

    /**
     * Static, so a holder keeps no reference to the adapter or its context.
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

        public DeliveryViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvDeliveryID = itemView.findViewById(R.id.mDeliveryID);
            mTvCustomerName = itemView.findViewById(R.id.mCustomerName);
            mTvPhoneNumber = itemView.findViewById(R.id.mPhoneNumber);
            mTvProductName = itemView.findViewById(R.id.mProductName);
            mTvDeliveryDate = itemView.findViewById(R.id.mDeliveryDate);
            mTvProductPrice = itemView.findViewById(R.id.mProductPrice);
            mTvDeliveryStatus = itemView.findViewById(R.id.mDeliveryStatus);
            // Read right after lookup, before any binding changes them, so they hold the look the
            // layout defines.
            mDefaultStatusColors = mTvDeliveryStatus.getTextColors();
            mDefaultStatusBackground = mTvDeliveryStatus.getBackground();
            mTvPickupTime = itemView.findViewById(R.id.mPickupTime);
            mTvDeliveryAddress = itemView.findViewById(R.id.mDeliveryAddress);
            mTvLastUpdated = itemView.findViewById(R.id.mLastUpdated);
            mMenuButton = itemView.findViewById(R.id.mMenuButton);
        }
    }
}
