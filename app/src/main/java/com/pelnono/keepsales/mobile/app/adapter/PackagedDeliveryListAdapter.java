/*
 * Shows a list of deliveries and lets the user move one delivery to a new status from a popup
 * menu. Each row is filled from the shared delivery list, tinted when its delivery is in the
 * selection list, and colored by status; the row's menu button or a long press opens the menu.
 * Each status action sends that one delivery's id to the API, using the auth header and company id
 * that are set up in onCreateViewHolder. After an HTTP 200 it reloads today's ready-to-go
 * deliveries, diffs them into the list, and updates the summary and empty-state views the caller
 * passed in.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.google.gson.Gson;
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

public class PackagedDeliveryListAdapter extends RecyclerView.Adapter<PackagedDeliveryListAdapter.DeliveryViewHolder> {

    private static final String TAG = "DeliveryListAdapter";

    /**
     * Request headers sent with every API call here; they hold only the authorization entry. The
     * map is built in onCreateViewHolder, so it and the fields below it up to mCustomLoader are
     * null or zero until the first view holder is created.
     */
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;
    /**
     * Root view of the host activity's window; every Snackbar in this adapter is attached to it.
     */
    private View mParentView;
    private CustomLoader mCustomLoader;
    /**
     * Currency symbol read in onCreateViewHolder and placed before each row's amount.
     */
    private String mCurrencySymbol;

    private Context mContext;
    /**
     * Public and shared with the caller; updateData clears and refills this same list object
     * instead of replacing the reference, so it must be a mutable list and the caller sees each
     * change.
     */
    public List<Delivery> mDeliveryList;
    /**
     * Only read here: a row is tinted when List.contains finds its delivery, which relies on
     * Delivery.equals.
     */
    public List<Delivery> mSelectionList;

    /**
     * The summary and empty-state views below belong to the hosting screen and are changed only by
     * refreshPackagedList.
     */
    private HorizontalScrollView mStatLayout;
    private AppCompatTextView mTotalDelivery;
    private AppCompatTextView mTotalAmount;
    private LinearLayout mEmptyStateLayout;

    /**
     * Stores the references as given; the lists and views are shared with the caller, not copied.
     */
    public PackagedDeliveryListAdapter(Context context,
                                       List<Delivery> delivery,
                                       List<Delivery> selectionList,
                                       HorizontalScrollView statLayout,
                                       AppCompatTextView totalDelivery,
                                       AppCompatTextView totalAmount,
                                       LinearLayout emptyStateLayout) {
        mContext = context;
        mDeliveryList = delivery;
        mSelectionList = selectionList;
        mStatLayout = statLayout;
        mTotalDelivery = totalDelivery;
        mTotalAmount = totalAmount;
        mEmptyStateLayout = emptyStateLayout;
    }

    /**
     * The diff is computed first, while mDeliveryList still holds the old rows. The list is then
     * refilled in place and the computed changes are dispatched as item-level insert, remove and
     * change notifications rather than a full redraw.
     */
    public void updateData(List<Delivery> delivery) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DeliveryDiffUtil(mDeliveryList, delivery));
        mDeliveryList.clear();
        mDeliveryList.addAll(delivery);
        diffResult.dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public DeliveryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_item ,parent, false);

        // Re-read on each view holder creation, so the header, company id and token always reflect
        // the session stored when the latest holder was made. The header value is " Bearer "
        // followed by the token, including the leading space.
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(parent.getContext()).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(parent.getContext()).getUserToken();
        mHeader.put(parent.getContext().getString(R.string.key_authorization),
                " Bearer " + mToken);
        // The parent's context is cast to Activity here and again for the loader; a context that
        // is not an Activity throws ClassCastException.
        mParentView = ((Activity)parent.getContext()).getWindow().getDecorView().getRootView();

        // Read through mContext rather than the parent's context, unlike the session values above.
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mCustomLoader = new CustomLoader((Activity)parent.getContext());

        return new DeliveryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryViewHolder holder, int position) {
        // The amount line joins currency, total and quantity. For example, with currency "$",
        // total "50" and quantity 2 it reads "Amount: $ 50(X 2)".
        final Delivery delivery = mDeliveryList.get(position);
        holder.mTvDeliveryID.setText("#"+ delivery.getDelivery_generated_id());
        holder.mTvCustomerName.setText(delivery.getCustomer_name());
        holder.mTvPhoneNumber.setText(delivery.getCustomer_phone());
        holder.mTvProductName.setText(delivery.getName_of_product_purchased());
        holder.mTvDeliveryDate.setText("Placed on: "+delivery.getScheduled_pickup_and_delivery_time());
        holder.mTvProductPrice.setText("Amount: "+mCurrencySymbol+" "+delivery.getTotal_amount_without_currency() +
                "(X "+delivery.getQuantity_ordered() +")");
        holder.mTvPickupTime.setText("To be Picked up and Delivered by " +
                delivery.getScheduled_pickup_and_delivery_time_for_today());
        holder.mTvDeliveryAddress.setText("Location: "+delivery.getDelivery_location());

        // Both branches set visibility because holders are recycled; a row without a last-updated
        // value must not keep the label of a row shown earlier.
        if (delivery.getLast_updated() != null) {
            holder.mTvLastUpdated.setVisibility(View.VISIBLE);
            holder.mTvLastUpdated.setText("Last updated: "+delivery.getLast_updated());
        } else {
            holder.mTvLastUpdated.setVisibility(View.GONE);
        }

        //to check if the item has been selected or not
        if (mSelectionList.contains(mDeliveryList.get(position))) {
            holder.mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
            holder.mChildLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
        } else {
            holder.mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
            holder.mChildLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
        }

        // Each status check is an independent equals on the raw status string. Most compare it
        // with the lowercased resource string, while the ready-to-go check compares with the
        // resource string as it is.
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_pending).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_blue));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }

        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_delivered).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }

        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_returned).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }

        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_cancelled).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }

        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_ready_to_go))) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_yellow));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }

        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_on_the_way).toLowerCase())) {
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_dark));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }

        // The menu button and a long press open the same menu; the long-click listener returns
        // true so the press is consumed.
        holder.mMenuButton.setOnClickListener(v -> {
            openMenuDialog(mContext, delivery);
        });

        holder.itemView.setOnLongClickListener(v -> {
            openMenuDialog(mContext, delivery);
            return true;
        });
    }

    /**
     * Inflates the menu layout, shows the dialog and then sets which options are visible. For a
     * ready-to-go delivery the packaged option is hidden and every other option is shown; for
     * other statuses the visibility stays as the layout defines it. Each option dismisses the
     * dialog before it starts its request or navigation.
     */
    private void openMenuDialog(Context context, Delivery delivery) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.delivery_menu_item, null);
        dialogBuilder.setView(dialogView);

        AppCompatTextView mPackaged = dialogView.findViewById(R.id.mPackagedButton);
        AppCompatTextView mOnRoute = dialogView.findViewById(R.id.mOnRouteButton);
        AppCompatTextView mDelivered = dialogView.findViewById(R.id.mDeliveredButton);
        AppCompatTextView mReturned = dialogView.findViewById(R.id.mReturnButton);
        AppCompatTextView mCancelled = dialogView.findViewById(R.id.mCancelButton);
        AppCompatTextView mViewProduct = dialogView.findViewById(R.id.viewProductButton);
        AppCompatTextView mViewCustomer = dialogView.findViewById(R.id.mViewCustomerButton);
        View mHorizontalLine = dialogView.findViewById(R.id.mHorizontalLine);

        // The dialog is shown before the listeners are attached; clicks are delivered later on the
        // main thread, so the listeners are already in place by then.
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_ready_to_go))) {
            mPackaged.setVisibility(View.GONE);
            mOnRoute.setVisibility(View.VISIBLE);
            mDelivered.setVisibility(View.VISIBLE);
            mReturned.setVisibility(View.VISIBLE);
            mCancelled.setVisibility(View.VISIBLE);
            mViewProduct.setVisibility(View.VISIBLE);
            mViewCustomer.setVisibility(View.VISIBLE);
        }

        mPackaged.setOnClickListener(v -> {
            alertDialog.dismiss();
            markAsPackaged(context, delivery);
        });

        mOnRoute.setOnClickListener(v -> {
            alertDialog.dismiss();
            markAsOnRoute(context, delivery);
        });

        mDelivered.setOnClickListener(v -> {
            alertDialog.dismiss();
            markAsDelivered(context, delivery);
        });

        mReturned.setOnClickListener(v -> {
            alertDialog.dismiss();
            markAsReturned(context, delivery);
        });

        mCancelled.setOnClickListener(v -> {
            alertDialog.dismiss();
            markAsCancelled(context, delivery);
        });

        mViewProduct.setOnClickListener(v -> {
            alertDialog.dismiss();
            navigateToProductList(context, delivery);
        });

        mViewCustomer.setOnClickListener(v -> {
            alertDialog.dismiss();
            navigateToCustomerList(context, delivery);
        });
    }

    //MARK AS PACKAGED REQUEST
    private void markAsPackaged(Context context, Delivery delivery) {
        // Shows the loader, then sends a one-element id list. The delivery's database id is parsed
        // with Integer.valueOf, which throws NumberFormatException if that id is not numeric.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> ids = new ArrayList<>();
        ids.add(Integer.valueOf(delivery.getDelivery_db_id()));

        Call<MessageResponse> packagedCall = RetrofitClient.getInstance().getApi()
                .markAsPackaged(mHeader, mCompanyId, ids);

        packagedCall.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only an exact 200 with a body counts as success. Any other 2xx has no error
                // body and shows no message.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // The list is reloaded only after a confirmed status change, so the updated
                    // delivery is fetched again with its new status.
                    refreshPackagedList();
                } else if (response.errorBody() != null) {
                    // A non-success body is parsed with Gson as a MessageResponse, and its message
                    // is shown after the prefix "You are"; for example, a message "X" becomes "You
                    // are X".
                    Gson gson = new Gson();
                    MessageResponse messageResponse = gson.fromJson(response.errorBody().charStream(), MessageResponse.class);
                    Log.d(TAG, "onResponse: "+messageResponse.getMessage());
                    Snackbar.make(mParentView, "You are "+messageResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                }
                // Reached on every response path, so the loader is hidden whether or not a message
                // was shown.
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                // The retry action calls markAsPackaged again with the same context and delivery,
                // which builds and sends a fresh request.
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> markAsPackaged(context, delivery)).show();
            }
        });
    }

    //MARK AS ON ROUTE REQUEST
    private void markAsOnRoute(Context context, Delivery delivery) {
        // Follows the same flow as markAsPackaged, but a response other than a 200 with a body
        // only hides the loader and shows no message.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> ids = new ArrayList<>();
        ids.add(Integer.valueOf(delivery.getDelivery_db_id()));

        Call<MessageResponse> onRouteCall = RetrofitClient.getInstance().getApi()
                .markAsOnRoute(mHeader, mCompanyId, ids);

        onRouteCall.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    refreshPackagedList();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> markAsOnRoute(context, delivery)).show();
            }
        });
    }

    //MARK AS DELIVERED REQUEST
    private void markAsDelivered (Context context, Delivery delivery){
        // Same flow as markAsOnRoute, using the delivered endpoint; the retry re-sends the
        // delivered request for the same delivery.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> ids = new ArrayList<>();
        ids.add(Integer.valueOf(delivery.getDelivery_db_id()));

        Call<MessageResponse> deliveredCall = RetrofitClient.getInstance().getApi()
                .markAsDelivered(mHeader, mCompanyId, ids);

        deliveredCall.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    refreshPackagedList();

                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> markAsDelivered(context, delivery)).show();
            }
        });
    }

    //MARK AS RETURNED REQUEST
    private void markAsReturned (Context context, Delivery delivery){
        // Same flow as markAsOnRoute, using the returned endpoint; a non-200 response only hides
        // the loader.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> ids = new ArrayList<>();
        ids.add(Integer.valueOf(delivery.getDelivery_db_id()));

        Call<MessageResponse> returnedCall = RetrofitClient.getInstance().getApi()
                .markAsReturned(mHeader, mCompanyId, ids);

        returnedCall.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    refreshPackagedList();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> markAsReturned(context, delivery)).show();
            }
        });
    }

    //MARK AS CANCELLED REQUEST
    private void markAsCancelled(Context context, Delivery delivery){
        // Same flow as markAsOnRoute, using the cancelled endpoint; the retry action re-sends the
        // cancellation for this delivery.
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        List<Integer> ids = new ArrayList<>();
        ids.add(Integer.valueOf(delivery.getDelivery_db_id()));

        Call<MessageResponse> cancelledCall = RetrofitClient.getInstance().getApi()
                .markAsCancelled(mHeader, mCompanyId, ids);

        cancelledCall.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    refreshPackagedList();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> markAsCancelled(context, delivery)).show();
            }
        });
    }

    /**
     * Opens the product list with a boolean flag extra set to true and the ordered product's name.
     * The activity is started through mContext, not through the context argument.
     */
    private void navigateToProductList(Context context, Delivery delivery) {
        //navigate to Product activity
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra(mContext.getString(R.string.key_is_from), true);
        intent.putExtra(mContext.getString(R.string.key_product_name), delivery.getName_of_product_purchased());
        mContext.startActivity(intent);
    }

    /**
     * Opens the customer screen with the same true flag extra and the customer's name, again
     * started through mContext.
     */
    private void navigateToCustomerList(Context context, Delivery delivery) {
        //navigate to Customer activity
        Intent intent = new Intent(context, CustomerActivity.class);
        intent.putExtra(mContext.getString(R.string.key_is_from), true);
        intent.putExtra(mContext.getString(R.string.key_customer_name), delivery.getCustomer_name());
        mContext.startActivity(intent);
    }

    /**
     * Reloads today's ready-to-go deliveries without showing the loader. On a 200 with a body, it
     * diffs the new list into the adapter and switches between the stats and empty-state views;
     * any other response leaves the list and views unchanged.
     */
    private void refreshPackagedList() {
        Call<TodayDeliveriesResponse> refreshList = RetrofitClient.getInstance().getApi()
                .getTodayPackagedDeliveries(mHeader, mCompanyId);

        refreshList.enqueue(new Callback<TodayDeliveriesResponse>() {
            @Override
            public void onResponse(Call<TodayDeliveriesResponse> call, Response<TodayDeliveriesResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    updateData(response.body().getReady_to_go_deliveries_for_today());

                    // Checked after updateData. A size of 0 hides the stats and shows the empty
                    // state; otherwise the count and total value from the response fill the
                    // summary, with the value shown as the server sends it.
                    if (response.body().getReady_to_go_deliveries_for_today().size() == 0) {
                        mStatLayout.setVisibility(View.GONE);
                        mEmptyStateLayout.setVisibility(View.VISIBLE);
                    } else {
                        mStatLayout.setVisibility(View.VISIBLE);
                        mEmptyStateLayout.setVisibility(View.GONE);

                        mTotalDelivery.setText(String.valueOf(response.body().getNumber_of_ready_to_go_deliveries()));
                        mTotalAmount.setText(response.body().getValue_of_ready_to_go_deliveries());
                    }
                }
            }

            @Override
            public void onFailure(Call<TodayDeliveriesResponse> call, Throwable t) {
                // Shows a fixed network-failure message rather than the throwable's text. The
                // retry only repeats this reload, not the status change that came before it.
                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE).setAction(mContext.getString(R.string.text_retry), view1 -> refreshPackagedList()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counted from the shared list, which updateData changes in place.
        return mDeliveryList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text, colors
     * and listeners.
     */
    public static class DeliveryViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * Both the card and its inner layout receive the selected or normal background color
         * during binding.
         */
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
