/*
 * Shows deliveries as cards and lets the user change a delivery's status or open its product or
 * customer. Creating a view holder sets the authorization header, company id and loader, and the
 * menu actions use those fields afterwards. Binding fills each card and colors the status badge. A
 * menu button click or a long press opens a bottom sheet whose buttons depend on the status. Each
 * status button sends the delivery's database id to the server; on success it shows the server's
 * message and asks the hosting DeliveryHistoryActivity to reload the list.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerActivity;
import com.pelnono.keepsales.mobile.app.ui.delivery.DeliveryHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Responsible for displaying data retrieved from the server in the recyclerview
 */
public class DeliveryHistorySearchListAdapter extends RecyclerView.Adapter<DeliveryHistorySearchListAdapter.DeliveryViewHolder> {

    private static final String TAG = "DeliveryHistoryListAdap";

    /**
     * Must be an Activity for the constructor and loader casts, and a DeliveryHistoryActivity for
     * the refresh after a successful status change.
     */
    private Context mContext;
    /**
     * Held by reference, so changes the caller makes to this list show up here after the usual
     * notify calls.
     */
    private List<Delivery> mDeliveryList;
    private LayoutInflater mLayoutInflater;
    /**
     * Request headers holding the authorization entry. They are filled in onCreateViewHolder, so
     * the status requests depend on at least one view holder having been created.
     */
    private HashMap<String, String> mHeader;
    private String mToken;
    /**
     * Company id and token are read from SharedPrefManager together with the header, and all are
     * re-read each time a view holder is created.
     */
    private int mCompanyId;
    /**
     * Progress dialog shown while a status request is in flight and hidden in both callbacks.
     */
    private CustomLoader mCustomLoader;
    /**
     * Root view of the activity window, used as the anchor for every Snackbar in this adapter.
     */
    private View mParentView;
    private String mCurrencySymbol;

    public DeliveryHistorySearchListAdapter(Context context, List<Delivery> deliveryList) {
        this.mContext = context;
        this.mDeliveryList = deliveryList;
        this.mLayoutInflater = LayoutInflater.from(context);
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        this.mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Inflates one card and refreshes the adapter-wide network fields. Passing false for
     * attachToRoot leaves attaching to RecyclerView while still using the parent's layout params.
     * The fields are shared, so each new holder overwrites them and every later request uses the
     * values read most recently.
     */
    @NonNull
    @Override
    public DeliveryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.delivery_history_item, parent, false);

        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // The header value is the stored token after the text " Bearer ", leading space included.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mCustomLoader = new CustomLoader((Activity) mContext);

        return new DeliveryViewHolder(itemView);
    }

    /**
     * Fills every text view from the delivery at this position and styles the status badge. A null
     * entry is skipped, so a recycled view keeps the text and listeners it had before.
     */
    @SuppressLint("SetTextI18n")
    /*
        Responsible for binding data to the views in the layouts
     */
    @Override
    public void onBindViewHolder(@NonNull final DeliveryViewHolder holder, int position) {

        // The position indexes the shared list directly, so the list must not shrink without a
        // matching notify call.
        final Delivery mDelivery = mDeliveryList.get(position);

        if (mDelivery != null) {
            // The generated id gets a hash prefix, so an id of 57 is shown as #57.
            holder.mTvDeliveryID.setText(String.valueOf("#" + mDelivery.getDelivery_generated_id()));
            holder.mTvCustomerName.setText(mDelivery.getCustomer_name());
            holder.mTvPhoneNumber.setText(mDelivery.getCustomer_phone());
            holder.mTvProductName.setText(mDelivery.getName_of_product_purchased());
            // Both time labels take raw strings from the delivery and add only the fixed wording
            // in front.
            holder.mTvDeliveryDate.setText("Placed on: " + mDelivery.getScheduled_pickup_and_delivery_time());
            holder.mTvPickupTime.setText("To be Picked up and Delivered by " + mDelivery.getScheduled_pickup_and_delivery_time_for_today());
            holder.mTvDeliveryAddress.setText("Location: " + mDelivery.getDelivery_location());
            holder.mTvPaymentMethod.setText(mDelivery.getPayment_method());
            // For a discount value of 10 the label reads "10 off".
            holder.mTvDiscountGiven.setText(mDelivery.getDiscount_value() + " off");
            holder.mTvCurrentUser.setText("Created by: " + mDelivery.getCreated_by());
            holder.mTvDeliveryStatus.setText(mDelivery.getDelivery_status());
            holder.mTvSellingPrice.setText(mDelivery.getSelling_price_at_time_of_order());
            holder.mTvTotalAmount.setText(mDelivery.getTotal_amount());
            holder.mTvCostPrice.setText(mDelivery.getCost_price_at_time_of_order());

            // Visibility is set in both branches because the view may be recycled from a delivery
            // that had the opposite case.
            if (mDelivery.getLast_updated() != null){
                holder.mTvLastUpdated.setVisibility(View.VISIBLE);
                holder.mTvLastUpdated.setText("Last updated: " + mDelivery.getLast_updated());
            } else {
                holder.mTvLastUpdated.setVisibility(View.GONE);
            }

            // Before comparison each status resource string is lowercased, so the server value
            // must equal its lowercase form. Pending is styled blue, delivered green, returned and
            // cancelled red, and on the way dark.
            if (mDelivery.getDelivery_status().equals(mContext.getString(R.string.status_pending).toLowerCase())) {
                holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_blue));
                holder.mTvDeliveryStatus.setText(mDelivery.getDelivery_status());
            }

            if (mDelivery.getDelivery_status().equals(mContext.getString(R.string.status_delivered).toLowerCase())) {
                holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
                holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
                holder.mTvDeliveryStatus.setText(mDelivery.getDelivery_status());
            }

            if (mDelivery.getDelivery_status().equals(mContext.getString(R.string.status_returned).toLowerCase())) {
                holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
                holder.mTvDeliveryStatus.setText(mDelivery.getDelivery_status());
            }

            if (mDelivery.getDelivery_status().equals(mContext.getString(R.string.status_cancelled).toLowerCase())) {
                holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
                holder.mTvDeliveryStatus.setText(mDelivery.getDelivery_status());
            }

            // Ready to go is compared against the resource string as written, without lowercasing,
            // and is styled yellow.
            if (mDelivery.getDelivery_status().equals(mContext.getString(R.string.status_ready_to_go))) {
                holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
                holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_yellow));
                holder.mTvDeliveryStatus.setText(mDelivery.getDelivery_status());
            }

            // These checks are separate ifs, not an else chain. A status that matches none keeps
            // the color and background last applied to this recycled view.
            if (mDelivery.getDelivery_status().equals(mContext.getString(R.string.status_on_the_way).toLowerCase())) {
                holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
                holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_dark));
                holder.mTvDeliveryStatus.setText(mDelivery.getDelivery_status());
            }

            // Both the menu button and a long press open the same sheet for the delivery captured
            // in the lambda.
            holder.mMenuButton.setOnClickListener(view -> {
                openMenuDialog(mContext, mDelivery);
            });

            // Handle item long click
            holder.itemView.setOnLongClickListener(v -> {
                openMenuDialog(mContext, mDelivery);
                // Returning true consumes the long press, so no regular click follows it.
                return true;
            });

        }

    }

    /**
     * Size of the shared list; the adapter adds no extra header or footer rows.
     */
    @Override
    public int getItemCount() {
        return mDeliveryList.size();
    }

    // Open menu dialog
    private void openMenuDialog(Context context, Delivery delivery){

        // A new bottom sheet is inflated each time, so the button visibility set below never
        // carries over between openings.
        BottomSheetDialog sheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.delivery_menu_item,
                (LinearLayout) null);
        sheetDialog.setContentView(sheetView);
        LinearLayout mSheetLayout = sheetView.findViewById(R.id.mSheetLayout);
        // Peek height is the full screen height. With fitToContents and the expanded state, the
        // sheet opens fully instead of part way.
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton mCloseButton = sheetView.findViewById(R.id.closeButton);
        AppCompatTextView mPackagedButton = sheetView.findViewById(R.id.mPackagedButton);
        AppCompatTextView mOnRouteButton = sheetView.findViewById(R.id.mOnRouteButton);
        AppCompatTextView mDeliveredButton = sheetView.findViewById(R.id.mDeliveredButton);
        AppCompatTextView mReturnButton = sheetView.findViewById(R.id.mReturnButton);
        AppCompatTextView mCancelButton = sheetView.findViewById(R.id.mCancelButton);
        AppCompatTextView mViewProductButton = sheetView.findViewById(R.id.viewProductButton);
        AppCompatTextView mViewCustomerButton = sheetView.findViewById(R.id.mViewCustomerButton);
        View mHorizontalLine = sheetView.findViewById(R.id.mHorizontalLine);

        // The buttons shown follow the status. Pending offers every action, ready to go drops
        // packaged, and on the way also drops on-route. Any other status, such as delivered,
        // returned or cancelled, leaves only the two view buttons. As in the badge logic, the
        // pending and on-the-way checks lowercase the resource string and the ready-to-go check
        // does not.
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_pending).toLowerCase())){
            mPackagedButton.setVisibility(View.VISIBLE);
            mOnRouteButton.setVisibility(View.VISIBLE);
            mDeliveredButton.setVisibility(View.VISIBLE);
            mReturnButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mViewProductButton.setVisibility(View.VISIBLE);
            mViewCustomerButton.setVisibility(View.VISIBLE);
        } else if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_ready_to_go))){
            mPackagedButton.setVisibility(View.GONE);
            mOnRouteButton.setVisibility(View.VISIBLE);
            mDeliveredButton.setVisibility(View.VISIBLE);
            mReturnButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mViewProductButton.setVisibility(View.VISIBLE);
            mViewCustomerButton.setVisibility(View.VISIBLE);
        } else if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_on_the_way).toLowerCase())){
            mPackagedButton.setVisibility(View.GONE);
            mOnRouteButton.setVisibility(View.GONE);
            mDeliveredButton.setVisibility(View.VISIBLE);
            mReturnButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mViewProductButton.setVisibility(View.VISIBLE);
            mViewCustomerButton.setVisibility(View.VISIBLE);
        } else {
            // In this branch the divider is hidden and the product button's top edge is set to 16
            // pixels.
            mViewProductButton.setTop(16);
            mViewProductButton.setVisibility(View.VISIBLE);
            mViewCustomerButton.setVisibility(View.VISIBLE);
            mHorizontalLine.setVisibility(View.GONE);
            mPackagedButton.setVisibility(View.GONE);
            mOnRouteButton.setVisibility(View.GONE);
            mDeliveredButton.setVisibility(View.GONE);
            mReturnButton.setVisibility(View.GONE);
            mCancelButton.setVisibility(View.GONE);
        }

        // The close button only dismisses. Every action button below dismisses the sheet first,
        // then starts its request or navigation.
        mCloseButton.setOnClickListener(view -> sheetDialog.dismiss());

        mPackagedButton.setOnClickListener(view -> {
            sheetDialog.dismiss();
            markAsPackaged(context, delivery);
        });

        mOnRouteButton.setOnClickListener(view -> {
            sheetDialog.dismiss();
            markAsOnRoute(context, delivery);
        });

        mDeliveredButton.setOnClickListener(view -> {
            sheetDialog.dismiss();
            markAsDelivered(context, delivery);
        });

        mReturnButton.setOnClickListener(view -> {
            sheetDialog.dismiss();
            markAsReturned(context, delivery);
        });

        mCancelButton.setOnClickListener(view -> {
            sheetDialog.dismiss();
            markAsCancelled(context, delivery);
        });

        mViewProductButton.setOnClickListener(view -> {
            sheetDialog.dismiss();
            navigateToProductList(context, delivery);
        });

        mViewCustomerButton.setOnClickListener(view -> {
            sheetDialog.dismiss();
            navigateToCustomerList(context, delivery);
        });

        sheetDialog.show();

    }

    // Mark delivery as packaged
    private void markAsPackaged(Context context, Delivery delivery){
        // Shows the loader, wraps the delivery's database id in a one-element list, and sends it
        // with the company id and auth header. For a database id of 42 the list sent is [42]. The
        // call is asynchronous, so the callbacks run after this method has returned.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> deliveryId = new ArrayList<>();
        deliveryId.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance().getApi().markAsPackaged(mHeader, mCompanyId, deliveryId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                // Only an exact 200 counts, so any other code, even another 2xx, just hides the
                // loader with no message. On success with a body, the message is shown and the
                // host activity, which must be a DeliveryHistoryActivity, reloads through
                // refreshList.
                if (response.code() == 200 && response.isSuccessful()) {
                    if(response.body() != null){
                        Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                        ((DeliveryHistoryActivity) mContext).refreshList();
                    }
                }
                // Placed after the checks so the loader closes on every response, successful or
                // not.
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                mCustomLoader.hideDialog();
                // The failure Snackbar stays until dismissed. Its retry action calls this method
                // again with the same delivery, which shows the loader and sends a fresh request.
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsPackaged(context, delivery))
                        .show();
            }
        });
    }

    // Mark delivery as "on the way"
    private void markAsOnRoute(Context context, Delivery delivery){
        // Same flow as markAsPackaged, but sent to the on-route endpoint with the same one-element
        // id list.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> deliveryId = new ArrayList<>();
        deliveryId.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance().getApi().markAsOnRoute(mHeader, mCompanyId, deliveryId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                // Same rules as the packaged case: an exact 200 with a body shows the message and
                // refreshes the host list.
                if (response.code() == 200 && response.isSuccessful()) {
                    if(response.body() != null){
                        Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();

                        ((DeliveryHistoryActivity) mContext).refreshList();
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                // The loader is hidden before the indefinite Snackbar, whose retry repeats the
                // on-route request for this delivery.
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsOnRoute(context, delivery))
                        .show();
            }
        });
    }

    // Mark delivery as "delivered"
    private void markAsDelivered(Context context, Delivery delivery){
        // Same request shape, sent to the delivered endpoint.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> deliveryId = new ArrayList<>();
        deliveryId.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance().getApi().markAsDelivered(mHeader, mCompanyId, deliveryId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                // Success needs an exact 200 and a non-null body before the message and refresh.
                if (response.code() == 200 && response.isSuccessful()) {
                    if(response.body() != null){
                        Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                        ((DeliveryHistoryActivity) mContext).refreshList();
                    }
                }
                // Runs for every response, so the loader never stays open after a reply.
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                mCustomLoader.hideDialog();
                // Retry re-runs markAsDelivered with the captured delivery and shows the loader
                // again.
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsDelivered(context, delivery))
                        .show();
            }
        });
    }

    // Mark delivery as "return"
    private void markAsReturned(Context context, Delivery delivery){
        // Same request shape, sent to the returned endpoint with the delivery's single database
        // id.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> deliveryId = new ArrayList<>();
        deliveryId.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance().getApi().markAsReturned(mHeader, mCompanyId, deliveryId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful()) {
                    if(response.body() != null){
                        Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                        ((DeliveryHistoryActivity) mContext).refreshList();
                    }
                }
                // The loader closes whether or not the reply was an exact 200.
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                mCustomLoader.hideDialog();
                // Retry re-runs markAsReturned for the same delivery.
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsReturned(context, delivery))
                        .show();
            }
        });
    }

    // Cancel delivery
    private void markAsCancelled(Context context, Delivery delivery){
        // Same request shape, sent to the cancelled endpoint.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> deliveryId = new ArrayList<>();
        deliveryId.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance().getApi().markAsCancelled(mHeader, mCompanyId, deliveryId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                // Only an exact 200 with a body shows the server message and refreshes the host
                // list.
                if (response.code() == 200 && response.isSuccessful()) {
                    if(response.body() != null){
                        Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                        ((DeliveryHistoryActivity) mContext).refreshList();
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                mCustomLoader.hideDialog();
                // On failure the indefinite Snackbar shows the throwable's message and offers a
                // retry of the cancel request.
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsCancelled(context, delivery))
                        .show();
            }
        });
    }

    /**
     * Opens ProductListActivity with a true flag under key_is_from and the purchased product name
     * under key_product_name, both keys read from string resources. It starts from the adapter
     * context, which the constructor requires to be an Activity.
     */
    private void navigateToProductList(Context context, Delivery delivery){
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra(mContext.getString(R.string.key_is_from), true);
        intent.putExtra(mContext.getString(R.string.key_product_name), delivery.getName_of_product_purchased());
        mContext.startActivity(intent);
    }

    /**
     * Same pattern for CustomerActivity, passing the customer name under key_customer_name with
     * the same true flag.
     */
    private void navigateToCustomerList(Context context, Delivery delivery){
        Intent intent = new Intent(context, CustomerActivity.class);
        intent.putExtra(mContext.getString(R.string.key_is_from), true);
        intent.putExtra(mContext.getString(R.string.key_customer_name), delivery.getCustomer_name());
        mContext.startActivity(intent);
    }

    // View holder that holds views for the different displays
    public static class DeliveryViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mChildLayout;
        private CardView mParentLayout;
        private AppCompatTextView mTvDeliveryID;
        private AppCompatTextView mTvCustomerName;
        private AppCompatTextView mTvPhoneNumber;
        private AppCompatTextView mTvProductName;
        private AppCompatTextView mTvDeliveryDate;
        private AppCompatTextView mTvDeliveryStatus;
        private AppCompatTextView mTvPickupTime;
        private AppCompatTextView mTvPaymentMethod;
        private AppCompatTextView mTvDiscountGiven;
        private AppCompatTextView mTvCurrentUser;
        private AppCompatTextView mTvDeliveryAddress;
        private AppCompatTextView mTvLastUpdated;
        private AppCompatTextView mTvSellingPrice;
        private AppCompatTextView mTvTotalAmount;
        private AppCompatTextView mTvCostPrice;
        private AppCompatImageButton mMenuButton;

        /**
         * Looks up each row view once when the card is inflated, so onBindViewHolder only sets
         * values and listeners. Every id must exist in delivery_history_item, otherwise the
         * matching field stays null.
         */
        public DeliveryViewHolder(View itemView) {
            super(itemView);
            mTvDeliveryID = itemView.findViewById(R.id.mDeliveryID);
            mTvCustomerName = itemView.findViewById(R.id.mCustomerName);
            mTvPhoneNumber = itemView.findViewById(R.id.mPhoneNumber);
            mTvProductName = itemView.findViewById(R.id.mProductName);
            mTvDeliveryDate = itemView.findViewById(R.id.mDeliveryDate);
            mTvDeliveryStatus = itemView.findViewById(R.id.mDeliveryStatus);
            mTvPickupTime = itemView.findViewById(R.id.mPickupTime);
            mTvPaymentMethod = itemView.findViewById(R.id.mPaymentMethod);
            mTvDiscountGiven = itemView.findViewById(R.id.mDiscountGiven);
            mTvCurrentUser = itemView.findViewById(R.id.mCurrentUser);
            mTvDeliveryAddress = itemView.findViewById(R.id.mDeliveryAddress);
            mTvLastUpdated = itemView.findViewById(R.id.mLastUpdated);
            mTvSellingPrice = itemView.findViewById(R.id.mSellingPrice);
            mTvTotalAmount = itemView.findViewById(R.id.mTotalAmount);
            mTvCostPrice = itemView.findViewById(R.id.mCostPrice);
            mChildLayout = itemView.findViewById(R.id.mChildLayout);
            mParentLayout = itemView.findViewById(R.id.mParentLayout);
            mMenuButton = itemView.findViewById(R.id.mMenuButton);
        }

    }

}
