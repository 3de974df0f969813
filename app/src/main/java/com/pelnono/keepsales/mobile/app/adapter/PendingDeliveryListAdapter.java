/*
 * Shows today's pending deliveries in a RecyclerView, one card per delivery with its details and a
 * colour-coded status, plus a menu dialog for each row. From the menu a user can send a status
 * change for that delivery, or open the product or customer screen with the delivery's name passed
 * as an extra. After a successful status change the adapter fetches the pending list again and
 * applies it through the DiffUtil-based updateData. It then switches the stats strip and
 * empty-state layout that the caller supplied. The auth header, company id, currency symbol,
 * loader and Snackbar anchor used by every request are set in onCreateViewHolder, so they exist
 * before any row's menu can be opened. A network failure shows an indefinite Snackbar whose Retry
 * repeats the same call.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import static com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE;
import static com.google.android.material.snackbar.Snackbar.LENGTH_LONG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.callbacks.DeliveryDiffUtil;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.TodayDeliveriesResponse;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds Delivery items to delivery_item rows. The list it shows is the same List object given to
 * the constructor and is changed in place by updateData, so the caller sees the refreshed contents
 * too.
 */
public class PendingDeliveryListAdapter extends RecyclerView.Adapter<PendingDeliveryListAdapter.DeliveryViewHolder> {

    private static final String TAG = "DeliveryListAdapter";

    private Context mContext;
    /**
     * Authorization header map sent with every request; it is rebuilt from the stored user token
     * each time onCreateViewHolder runs.
     */
    private HashMap<String, String> mHeader;
    /**
     * Company id read from SharedPrefManager in onCreateViewHolder and passed to every
     * status-change request and to the pending-list fetch.
     */
    private int mCompanyId;
    private String mToken, mCurrencySymbol;
    /**
     * mDeliveryList is the data on screen and is cleared and refilled by updateData.
     * mSelectionList comes from the caller and is only read here, to decide which rows get the
     * selected background.
     */
    public List<Delivery> mDeliveryList, mSelectionList;
    /**
     * Progress dialog shown while a status change is in flight and hidden in both the response and
     * the failure callback.
     */
    private CustomLoader mCustomLoader;
    /**
     * Views owned by the host screen that refreshPendingList switches: the stats strip and its two
     * counters appear only when the refreshed list has items, and the empty-state layout only when
     * it has none.
     */
    private HorizontalScrollView mStatLayout;
    private AppCompatTextView mTotalDelivery, mTotalAmount;
    private LinearLayout mEmptyStateLayout;
    /**
     * Root view of the activity window, used as the anchor for every Snackbar this adapter shows.
     */
    private View mParentView;

    /**
     * Stores references only. Later changes the caller makes to either list are visible to the
     * adapter, and updateData's changes are visible to the caller.
     */
    public PendingDeliveryListAdapter(Context context, List<Delivery> deliveryList, List<Delivery> selectionList,
                                      HorizontalScrollView statLayout, AppCompatTextView totalDelivery,
                                      AppCompatTextView totalAmount, LinearLayout emptyStateLayout) {
        mContext = context;
        mDeliveryList = deliveryList;
        mSelectionList = selectionList;
        mStatLayout = statLayout;
        mTotalDelivery = totalDelivery;
        mTotalAmount = totalAmount;
        mEmptyStateLayout = emptyStateLayout;
    }

    /**
     * Computes the diff between the current contents and newList before changing anything, then
     * replaces the contents in place and sends only the insert, remove and change notifications
     * the diff found. newList must be a different List object from mDeliveryList: if it were the
     * same object, clear() would empty it before addAll, leaving zero rows.
     */
    public void updateData(List<Delivery> newList) {
        DeliveryDiffUtil diffUtil = new DeliveryDiffUtil(mDeliveryList, newList);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtil);
        mDeliveryList.clear();
        mDeliveryList.addAll(newList);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public DeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_item, parent, false);
        // Session values are re-read each time a holder is created. The status requests and
        // refreshPendingList rely on them, which works because a menu can only be opened from a
        // row already created here.
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(parent.getContext()).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(parent.getContext()).getUserToken();
        // The header value is the fixed prefix joined to the stored token, stored under the
        // key_authorization resource string.
        mHeader.put(parent.getContext().getString(R.string.key_authorization), " Bearer " + mToken);
        // Both casts assume the RecyclerView's context is an Activity; any other context type
        // throws ClassCastException here.
        mParentView = ((Activity) parent.getContext()).getWindow().getDecorView().getRootView();
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mCustomLoader = new CustomLoader(((Activity) parent.getContext()));
        return new DeliveryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryViewHolder holder, int position) {
        Delivery d = mDeliveryList.get(position);
        holder.mTvDeliveryID.setText("#" + d.getDelivery_generated_id());
        holder.mTvCustomerName.setText(d.getCustomer_name());
        holder.mTvPhoneNumber.setText(d.getCustomer_phone());
        holder.mTvProductName.setText(d.getName_of_product_purchased());
        holder.mTvDeliveryDate.setText("Placed on: " + d.getScheduled_pickup_and_delivery_time());
        // Example: symbol "$", amount "250" and quantity 2 give the text "Amount: $ 250(X 2)".
        holder.mTvProductPrice.setText("Amount: " + mCurrencySymbol + " " + d.getTotal_amount_without_currency() + "(X " + d.getQuantity_ordered() + ")");
        holder.mTvPickupTime.setText("To be Picked up and Delivered by " + d.getScheduled_pickup_and_delivery_time_for_today());
        holder.mTvDeliveryAddress.setText("Location: " + d.getDelivery_location());
        // A recycled holder may have hidden this view for an earlier item, so both branches set
        // visibility explicitly.
        if (d.getLast_updated() != null) {
            holder.mTvLastUpdated.setVisibility(View.VISIBLE);
            holder.mTvLastUpdated.setText("Last updated: " + d.getLast_updated());
        } else {
            holder.mTvLastUpdated.setVisibility(View.GONE);
        }
        //Highlight selected items:
        if (mSelectionList.contains(mDeliveryList.get(position))) {
            holder.mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
            holder.mChildLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
        } else {
            holder.mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
            holder.mChildLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
        }
        //Set different styles:
        if (d.getDelivery_status().equals(mContext.getString(R.string.status_pending).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_blue));
            holder.mTvDeliveryStatus.setText(d.getDelivery_status());
        }
        if (d.getDelivery_status().equals(mContext.getString(R.string.status_delivered).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
            holder.mTvDeliveryStatus.setText(d.getDelivery_status());
        }
        if (d.getDelivery_status().equals(mContext.getString(R.string.status_returned).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
            holder.mTvDeliveryStatus.setText(d.getDelivery_status());
        }
        if (d.getDelivery_status().equals(mContext.getString(R.string.status_cancelled).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
            holder.mTvDeliveryStatus.setText(d.getDelivery_status());
        }
        // This label is compared as written, without lowercasing, unlike the other five checks.
        if (d.getDelivery_status().equals(mContext.getString(R.string.status_ready_to_go))) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_yellow));
            holder.mTvDeliveryStatus.setText(d.getDelivery_status());
        }
        if (d.getDelivery_status().equals(mContext.getString(R.string.status_on_the_way).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_dark));
            holder.mTvDeliveryStatus.setText(d.getDelivery_status());
        }
        //Menu action:
        holder.mMenuButton.setOnClickListener(view -> openMenuDialog(mContext, d));
        holder.mMenuButton.setOnLongClickListener(view -> {
            openMenuDialog(mContext, d);
            return true;
        });
    }

    /**
     * Builds the menu from delivery_menu_item and shows it before wiring the buttons; the
     * listeners still work because show() does not block. Buttons are forced visible only for a
     * pending status, so for any other status each button keeps the visibility set in the layout.
     */
    private void openMenuDialog(Context context, Delivery d) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_menu_item, null);
        builder.setView(view);
        //Init the views:
        AppCompatTextView mPackagedButton = view.findViewById(R.id.mPackagedButton);
        AppCompatTextView mOnRouteButton = view.findViewById(R.id.mOnRouteButton);
        AppCompatTextView mDeliveredButton = view.findViewById(R.id.mDeliveredButton);
        AppCompatTextView mReturnButton = view.findViewById(R.id.mReturnButton);
        AppCompatTextView mCancelButton = view.findViewById(R.id.mCancelButton);
        AppCompatTextView mViewProductButton = view.findViewById(R.id.viewProductButton);
        AppCompatTextView mViewCustomerButton = view.findViewById(R.id.mViewCustomerButton);
        view.findViewById(R.id.mHorizontalLine);
        AlertDialog dialog = builder.create();
        dialog.show();
        if (d.getDelivery_status().equals(mContext.getString(R.string.status_pending).toLowerCase())) {
            mPackagedButton.setVisibility(View.VISIBLE);
            mOnRouteButton.setVisibility(View.VISIBLE);
            mDeliveredButton.setVisibility(View.VISIBLE);
            mReturnButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mViewProductButton.setVisibility(View.VISIBLE);
            mViewCustomerButton.setVisibility(View.VISIBLE);
        }
        // Each action dismisses the dialog first, so the menu is closed before the loader or the
        // next screen appears.
        mPackagedButton.setOnClickListener(v -> {
            dialog.dismiss();
            markAsPackaged(context, d);
        });
        mOnRouteButton.setOnClickListener(v -> {
            dialog.dismiss();
            markAsOnRoute(context, d);
        });
        mDeliveredButton.setOnClickListener(v -> {
            dialog.dismiss();
            markAsDelivered(context, d);
        });
        mReturnButton.setOnClickListener(v -> {
            dialog.dismiss();
            markAsReturned(context, d);
        });
        mCancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            markAsCancelled(context, d);
        });
        mViewProductButton.setOnClickListener(v -> {
            dialog.dismiss();
            navigateToProductList(context, d);
        });
        mViewCustomerButton.setOnClickListener(v -> {
            dialog.dismiss();
            navigateToCustomerList(context, d);
        });
    }


    /**
     * The request carries a list holding only this delivery's database id, converted with
     * Integer.valueOf, together with the shared header and company id.
     */
    private void markAsPackaged(Context context, Delivery d) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> id = new ArrayList<>();
        id.add(Integer.valueOf(d.getDelivery_db_id()));
        RetrofitClient.getInstance().getApi().markAsPackaged(mHeader, mCompanyId, id)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        // Only HTTP 200 counts. For example, a 204 passes isSuccessful() but fails
                        // the code check, so no message is shown and no refresh happens. A
                        // non-null body is also needed because its message fills the Snackbar.
                        if (response.code() == 200 && response.isSuccessful()) {
                            if (response.body() != null) {
                                Snackbar.make(mParentView, response.body().getMessage(), LENGTH_LONG).show();
                                refreshPendingList();
                            }
                        }
                        // Runs on every response, successful or not, so an error status clears the
                        // loader without showing any message.
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        // The loader is hidden first. The indefinite Snackbar stays until
                        // dismissed, and Retry calls this method again with the same delivery,
                        // which shows the loader and builds a new request.
                        mCustomLoader.hideDialog();
                        Snackbar.make(mParentView, t.getMessage(), LENGTH_INDEFINITE)
                                .setAction(context.getString(R.string.text_retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        markAsPackaged(context, d);
                                    }
                                }).show();
                    }
                });
    }

    /**
     * Same flow as markAsPackaged but calls the on-route endpoint: show the loader, send a one-id
     * list, refresh only on a 200 with a body, and offer Retry on failure.
     */
    private void markAsOnRoute(Context context, Delivery d) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> id = new ArrayList<>();
        id.add(Integer.valueOf(d.getDelivery_db_id()));
        RetrofitClient.getInstance().getApi().markAsOnRoute(mHeader, mCompanyId, id).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful()) {
                    if (response.body() != null) {
                        Snackbar.make(mParentView, response.body().getMessage(), LENGTH_LONG).show();
                        refreshPendingList();
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> markAsOnRoute(context, d)).show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged against the delivered endpoint. On success the refresh runs, and
     * the result depends on what the server now returns as pending.
     */
    private void markAsDelivered(Context context, Delivery d) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> id = new ArrayList<>();
        id.add(Integer.valueOf(d.getDelivery_db_id()));
        RetrofitClient.getInstance().getApi().markAsDelivered(mHeader, mCompanyId, id).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful()) {
                    if (response.body() != null) {
                        Snackbar.make(mParentView, response.body().getMessage(), LENGTH_LONG).show();
                        refreshPendingList();
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> markAsDelivered(context, d)).show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged against the returned endpoint, here written with an anonymous
     * retry listener instead of a lambda; the behaviour is the same.
     */
    private void markAsReturned(Context context, Delivery d) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> id = new ArrayList<>();
        id.add(Integer.valueOf(d.getDelivery_db_id()));
        RetrofitClient.getInstance().getApi().markAsReturned(mHeader, mCompanyId, id).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful()) {
                    if (response.body() != null) {
                        Snackbar.make(mParentView, response.body().getMessage(), LENGTH_LONG).show();
                        refreshPendingList();
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                markAsReturned(context, d);
                            }
                        }).show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged against the cancelled endpoint. Only a 200 response with a body
     * triggers the refresh.
     */
    private void markAsCancelled(Context context, Delivery d) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> id = new ArrayList<>();
        id.add(Integer.valueOf(d.getDelivery_db_id()));
        RetrofitClient.getInstance().getApi().markAsCancelled(mHeader, mCompanyId, id).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful()) {
                    if (response.body() != null) {
                        Snackbar.make(mParentView, response.body().getMessage(), LENGTH_LONG).show();
                        refreshPendingList();
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> markAsCancelled(context, d)).show();
            }
        });
    }

    /**
     * Opens the product list with key_is_from set to true and the purchased product's name as an
     * extra. It starts through mContext, the constructor's context, not the context argument.
     */
    private void navigateToProductList(Context context, Delivery d) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra(mContext.getString(R.string.key_is_from), true);
        intent.putExtra(mContext.getString(R.string.key_product_name), d.getName_of_product_purchased());
        mContext.startActivity(intent);
    }

    /**
     * Opens the customer screen with key_is_from set to true and the customer's name as an extra,
     * again started through mContext.
     */
    private void navigateToCustomerList(Context context, Delivery d) {
        Intent intent = new Intent(context, CustomerActivity.class);
        intent.putExtra(mContext.getString(R.string.key_is_from), true);
        intent.putExtra(mContext.getString(R.string.key_customer_name), d.getCustomer_name());
        mContext.startActivity(intent);
    }

    /**
     * Fetches today's pending deliveries after a successful status change. On a 200 with a body
     * the list goes through updateData, then the layouts are switched. For an empty list the stats
     * strip is hidden, the empty state is shown and the counters keep their old text. Otherwise
     * the counters are set from the server's count and value fields rather than worked out from
     * the list. Any other response changes nothing and shows nothing.
     */
    private void refreshPendingList() {
        RetrofitClient.getInstance().getApi().getTodayPendingDeliveries(mHeader, mCompanyId).enqueue(new Callback<TodayDeliveriesResponse>() {
            @Override
            public void onResponse(Call<TodayDeliveriesResponse> call, Response<TodayDeliveriesResponse> response) {
                if (response.code() == 200 && response.isSuccessful()) {
                    if (response.body() != null) {
                        updateData(response.body().getPending_deliveries_for_today());
                        if (response.body().getPending_deliveries_for_today().size() == 0) {
                            mStatLayout.setVisibility(View.GONE);
                            mEmptyStateLayout.setVisibility(View.VISIBLE);
                        } else {
                            mStatLayout.setVisibility(View.VISIBLE);
                            mEmptyStateLayout.setVisibility(View.GONE);
                            mTotalDelivery.setText(String.valueOf(response.body().getNumber_of_pending_deliveries()));
                            mTotalAmount.setText(response.body().getValue_of_pending_deliveries());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TodayDeliveriesResponse> call, Throwable t) {
                // No loader is shown for this fetch, so failure only displays the generic
                // network-error text with a Retry that repeats the fetch.
                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), LENGTH_INDEFINITE).setAction(mContext.getString(R.string.text_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshPendingList();
                    }
                }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list, which updateData changes in place, so the count always matches the
        // last applied data.
        return mDeliveryList.size();
    }

    /**
     * Looks up each row view once, when the holder is created, so onBindViewHolder can reuse the
     * references on every bind.
     */
    public static class DeliveryViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvDeliveryID, mTvCustomerName, mTvPhoneNumber, mTvProductName, mTvDeliveryDate,
                mTvProductPrice, mTvDeliveryStatus, mTvPickupTime, mTvDeliveryAddress, mTvLastUpdated;
        private AppCompatImageButton mMenuButton;
        private CardView mParentLayout;
        private LinearLayout mChildLayout;

        public DeliveryViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvDeliveryID = itemView.findViewById(R.id.mDeliveryID);
            mTvCustomerName = itemView.findViewById(R.id.mCustomerName);
            mTvPhoneNumber = itemView.findViewById(R.id.mPhoneNumber);
            mTvProductName = itemView.findViewById(R.id.mProductName);
            mTvDeliveryDate = itemView.findViewById(R.id.mDeliveryDate);
            mTvProductPrice = itemView.findViewById(R.id.mProductPrice);
            mTvDeliveryStatus = itemView.findViewById(R.id.mDeliveryStatus);
            mTvPickupTime = itemView.findViewById(R.id.mPickupTime);
            mTvDeliveryAddress = itemView.findViewById(R.id.mDeliveryAddress);
            mTvLastUpdated = itemView.findViewById(R.id.mLastUpdated);
            mMenuButton = itemView.findViewById(R.id.mMenuButton);
            mParentLayout = itemView.findViewById(R.id.mParentLayout);
            mChildLayout = itemView.findViewById(R.id.mChildLayout);
        }

    }

}
