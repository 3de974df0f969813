/*
 * Shows a paged list of deliveries as cards, each with a bottom-sheet menu that moves the delivery
 * to a new status or opens the product or customer screen for it. The PagedListAdapter base
 * receives pages and uses DIFF_CALLBACK to work out which rows changed; onCreateViewHolder loads
 * the auth header, company id and loader from SharedPrefManager, and the status calls reuse them
 * later. A menu tap or a long press opens openMenuDialog, which offers actions based on the
 * current status and routes each one to a markAs method. Each markAs method sends the delivery's
 * database id to the API, shows the server's message and asks the hosting DeliveryHistoryActivity
 * to refresh. The context must be that activity, because the constructor, the loader and the
 * refresh all cast it.
 */
package com.pelnono.keepsales.mobile.app.adapter;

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
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryHistoryListAdapter extends PagedListAdapter<Delivery, DeliveryHistoryListAdapter.DeliveryViewHolder> {

    private static final String TAG = "DeliveryHistoryListAdap";

    /**
     * Rows are matched by delivery_db_id, so a delivery whose status changed after a refresh
     * counts as the same item with changed contents and is rebound in place rather than removed
     * and inserted. Whether contents count as unchanged rests entirely on Delivery.equals.
     */
    private static DiffUtil.ItemCallback<Delivery> DIFF_CALLBACK = new DiffUtil.ItemCallback<Delivery>() {

        @Override
        public boolean areItemsTheSame(@NonNull Delivery oldItem, @NonNull Delivery newItem) {
            return oldItem.getDelivery_db_id() == newItem.getDelivery_db_id();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Delivery oldItem, @NonNull Delivery newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * These fields are filled in onCreateViewHolder, not in the constructor, so they stay null
     * until the first row is created. The markAs methods can only be reached from a bound row's
     * menu, which means the first row has already set them.
     */
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private CustomLoader mCustomLoader;
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private View mParentView;
    private String mCurrencySymbol, mToken;

    public DeliveryHistoryListAdapter(Context context) {
        super(DIFF_CALLBACK);

        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // The root of the activity's window is the anchor for every Snackbar this adapter shows.
        // Snackbar.make walks up from it to find a suitable parent, so the messages appear over
        // the whole screen instead of inside one card.
        this.mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }


    @NonNull
    @Override
    public DeliveryHistoryListAdapter.DeliveryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the card the RecyclerView's layout
        // params without adding it, because the RecyclerView attaches holders itself.
        View view = mLayoutInflater.inflate(R.layout.delivery_history_item, viewGroup, false);

        // This runs for every new holder and rebuilds the values shared by all rows from the
        // current preferences, so the most recently created holder's read is the one the status
        // calls use.
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // The header key comes from a string resource, and the value is the literal text " Bearer
        // " followed by the stored token. For a token abc, the value is " Bearer abc".
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);

        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();

        // One loader serves every status update. Each new holder replaces it with a fresh one
        // bound to the same activity.
        mCustomLoader = new CustomLoader((Activity) mContext);

        return new DeliveryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryHistoryListAdapter.DeliveryViewHolder viewHolder, int i) {

        // getItem can return null for a placeholder whose page has not loaded yet. In that case
        // nothing below runs and the holder keeps whatever it showed before.
        Delivery delivery = getItem(i);

        if (delivery != null) {

            // The generated id gets a hash prefix, so an id of D102 is shown as "#D102".
            viewHolder.mTvDeliveryID.setText("#" + delivery.getDelivery_generated_id());
            viewHolder.mTvCustomerName.setText(delivery.getCustomer_name());
            viewHolder.mTvPhoneNumber.setText(delivery.getCustomer_phone());
            viewHolder.mTvProductName.setText(delivery.getName_of_product_purchased());
            viewHolder.mTvDeliveryDate.setText("Placed on: " + delivery.getScheduled_pickup_and_delivery_time());
            viewHolder.mTvPickupTime.setText("To be Picked up and Delivered by " + delivery.getScheduled_pickup_and_delivery_time_for_today());
            viewHolder.mTvDeliveryAddress.setText("Location: " + delivery.getDelivery_location());
            viewHolder.mTvPaymentMethod.setText(delivery.getPayment_method());
            // The discount is shown as given with " off" appended, so a value of 10 reads "10
            // off". No currency symbol is added.
            viewHolder.mTvDiscountGiven.setText(delivery.getDiscount_value() + " off");
            viewHolder.mTvCurrentUser.setText("Created by: " + delivery.getCreated_by());
            viewHolder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
            viewHolder.mTvSellingPrice.setText(delivery.getSelling_price_at_time_of_order());
            viewHolder.mTvTotalAmount.setText(delivery.getTotal_amount());
            viewHolder.mTvCostPrice.setText(delivery.getCost_price_at_time_of_order());

            // Holders are recycled, so both branches set visibility explicitly. Without the GONE
            // branch, a row with no update time would keep the label and visibility of the row
            // that last used this holder.
            if (delivery.getLast_updated() != null){
                viewHolder.mTvLastUpdated.setVisibility(View.VISIBLE);
                viewHolder.mTvLastUpdated.setText("Last updated: " + delivery.getLast_updated());
            }else {
                viewHolder.mTvLastUpdated.setVisibility(View.GONE);
            }

            // Each status check is a separate if, and at most one of them can match a given value.
            // The status is compared with the lower-cased resource string, so a resource of
            // "Pending" matches only "pending". A status that matches no branch keeps whatever
            // colour and background the recycled holder last had.
            if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_pending).toLowerCase())){
                viewHolder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                viewHolder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_blue));
                viewHolder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
            }
            if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_delivered).toLowerCase())){
                viewHolder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
                viewHolder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
                viewHolder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
            }
            if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_returned).toLowerCase())){
                viewHolder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                viewHolder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
                viewHolder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
            }
            if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_cancelled).toLowerCase())){
                viewHolder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                viewHolder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
                viewHolder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
            }
            if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_ready_to_go))){
                viewHolder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
                viewHolder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_yellow));
                viewHolder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
            }
            if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_on_the_way).toLowerCase())){
                viewHolder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
                viewHolder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_dark));
                viewHolder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
            }

            // on menu button item click
            viewHolder.mMenuButton.setOnClickListener(view -> {
                // The lambda captures the delivery from this bind. Rebinding replaces the
                // listener, so the menu always acts on the item the row currently shows.
                openMenuDialog(mContext, delivery);
            });

            // on item long click
            viewHolder.itemView.setOnLongClickListener(view -> {
                openMenuDialog(mContext, delivery);
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            });

        }

    }

    private void openMenuDialog(Context context, Delivery delivery) {

        // A new sheet is built on each open, so button visibility and listeners always come from
        // the delivery passed in.
        BottomSheetDialog menuDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        // The view is inflated with a null root because the dialog supplies its own container when
        // setContentView is called.
        View mView = LayoutInflater.from(context).inflate(R.layout.delivery_menu_item, null);
        menuDialog.setContentView(mView);

        final LinearLayout mSheetLayout = (LinearLayout) mView.findViewById(R.id.mSheetLayout);
        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior. The peek height is set to the full screen height in pixels, so
        // together with fit-to-contents and the expanded state the sheet opens at its full content
        // height and not at a partial peek.
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);


        AppCompatImageButton mCloseButton = (AppCompatImageButton) mView.findViewById(R.id.closeButton);
        AppCompatTextView mPackagedButton = (AppCompatTextView) mView.findViewById(R.id.mPackagedButton);
        AppCompatTextView mOnRouteButton = (AppCompatTextView) mView.findViewById(R.id.mOnRouteButton);
        AppCompatTextView mDeliveredButton = (AppCompatTextView) mView.findViewById(R.id.mDeliveredButton);
        AppCompatTextView mReturnButton = (AppCompatTextView) mView.findViewById(R.id.mReturnButton);
        AppCompatTextView mCancelButton = (AppCompatTextView) mView.findViewById(R.id.mCancelButton);
        AppCompatTextView mViewProductButton = (AppCompatTextView) mView.findViewById(R.id.viewProductButton);
        AppCompatTextView mViewCustomerButton = (AppCompatTextView) mView.findViewById(R.id.mViewCustomerButton);
        View mHorizontalLine = (View) mView.findViewById(R.id.mHorizontalLine);

        // Which status actions the sheet offers depends on the current status. Pending shows all
        // of them, ready-to-go drops packaged, and on-the-way also drops on-route. Ready-to-go is
        // compared to the resource string as is, so a status that differs only in case falls
        // through to the last branch.
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_pending).toLowerCase())){
            mPackagedButton.setVisibility(View.VISIBLE);
            mOnRouteButton.setVisibility(View.VISIBLE);
            mDeliveredButton.setVisibility(View.VISIBLE);
            mReturnButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mViewProductButton.setVisibility(View.VISIBLE);
            mViewCustomerButton.setVisibility(View.VISIBLE);
        }else if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_ready_to_go))){
            mPackagedButton.setVisibility(View.GONE);
            mOnRouteButton.setVisibility(View.VISIBLE);
            mDeliveredButton.setVisibility(View.VISIBLE);
            mReturnButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mViewProductButton.setVisibility(View.VISIBLE);
            mViewCustomerButton.setVisibility(View.VISIBLE);
        }else if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_on_the_way).toLowerCase())){
            mPackagedButton.setVisibility(View.GONE);
            mOnRouteButton.setVisibility(View.GONE);
            mDeliveredButton.setVisibility(View.VISIBLE);
            mReturnButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mViewProductButton.setVisibility(View.VISIBLE);
            mViewCustomerButton.setVisibility(View.VISIBLE);
        }else {
            // This branch covers delivered, returned, cancelled and any other unmatched status.
            // Only the two navigation actions are left, so the line separating them from the
            // status actions is hidden. setTop sets the top edge in pixels relative to the parent.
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

        // on close clicked
        mCloseButton.setOnClickListener(v -> {
            menuDialog.dismiss();
        });

        // on package item clicked
        mPackagedButton.setOnClickListener(v -> {
            // Each action dismisses the sheet before starting its work, so the loader or the next
            // screen appears over the list rather than over the open sheet.
            menuDialog.dismiss();
            markAsPackaged(context, delivery);
        });

        // on route clicked
        mOnRouteButton.setOnClickListener(v -> {
            menuDialog.dismiss();
            markAsOnRoute(context, delivery);
        });

        // on delivered item clicked
        mDeliveredButton.setOnClickListener(v -> {
            menuDialog.dismiss();
            markAsDelivered(context, delivery);
        });

        // on return item clicked
        mReturnButton.setOnClickListener(v -> {
            menuDialog.dismiss();
            markAsReturned(context, delivery);
        });

        // on cancel item clicked
        mCancelButton.setOnClickListener(v -> {
            menuDialog.dismiss();
            markAsCancelled(context, delivery);
        });

        // navigate to ProductList
        mViewProductButton.setOnClickListener(v -> {
            menuDialog.dismiss();
            navigateToProductList(context, delivery);
        });

        // navigate to CustomerList
        mViewCustomerButton.setOnClickListener(v -> {
            menuDialog.dismiss();
            navigateToCustomerList(context, delivery);
        });

        menuDialog.show();
    }


    /**
     * Shows the loader, then sends a one-element id list to the packaged endpoint on a background
     * call. On success it shows the server message and triggers a refresh, which reloads the list
     * so the row shows its new status and colour. The other four markAs methods follow the same
     * steps and differ only in which API method they call.
     */
    private void markAsPackaged(Context context, Delivery delivery) {

        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));

        List<Integer> ids = new ArrayList<>();
        ids.add(delivery.getDelivery_db_id());

        // The endpoint accepts a list of ids, but only this delivery's id goes in, for example
        // [57]. The header and company id are the values set in onCreateViewHolder.
        RetrofitClient.getInstance().getApi().markAsPackaged(mHeader, mCompanyId, ids).enqueue((new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NotNull Call<MessageResponse> call, @NotNull Response<MessageResponse> response) {

                // The code must be exactly 200, which is stricter than isSuccessful alone because
                // that accepts any 2xx. A 201, a 204 or an empty body counts as a non-match, and
                // the loader is then hidden with no message shown.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null){
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // reload data
                    ((DeliveryHistoryActivity)mContext).refreshList();
                }

                // The loader is hidden after both outcomes of the check, so it never stays open
                // once any HTTP response has arrived.
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NotNull Call<MessageResponse> call, @NotNull Throwable t) {

                mCustomLoader.hideDialog();
                // onFailure runs when the request cannot complete or its body cannot be parsed.
                // The Snackbar stays until the user acts on it, and Retry calls this same method
                // again with the same delivery, which shows the loader once more and sends a new
                // request.
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsPackaged(context, delivery))
                        .show();

            }
        }));

    }

    /**
     * Same flow as markAsPackaged, but it calls the on-route endpoint, and Retry re-runs this
     * method.
     */
    private void markAsOnRoute(Context context, Delivery delivery) {

        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));

        List<Integer> ids = new ArrayList<>();
        ids.add(delivery.getDelivery_db_id());

        RetrofitClient.getInstance().getApi().markAsOnRoute(mHeader, mCompanyId, ids).enqueue((new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NotNull Call<MessageResponse> call, @NotNull Response<MessageResponse> response) {

                if (response.code() == 200 && response.isSuccessful() && response.body() != null){
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // reload data
                    ((DeliveryHistoryActivity)mContext).refreshList();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NotNull Call<MessageResponse> call, @NotNull Throwable t) {

                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsOnRoute(context, delivery))
                        .show();

            }
        }));
    }

    /**
     * Same flow as markAsPackaged, but it calls the delivered endpoint, and Retry re-runs this
     * method.
     */
    private void markAsDelivered(Context context, Delivery delivery) {

        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));

        List<Integer> ids = new ArrayList<>();
        ids.add(delivery.getDelivery_db_id());

        RetrofitClient.getInstance().getApi().markAsDelivered(mHeader, mCompanyId, ids).enqueue((new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NotNull Call<MessageResponse> call, @NotNull Response<MessageResponse> response) {

                if (response.code() == 200 && response.isSuccessful() && response.body() != null){
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // reload data
                    ((DeliveryHistoryActivity)mContext).refreshList();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NotNull Call<MessageResponse> call, @NotNull Throwable t) {

                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsDelivered(context, delivery))
                        .show();

            }
        }));
    }

    /**
     * Same flow as markAsPackaged, but it calls the returned endpoint, and Retry re-runs this
     * method.
     */
    private void markAsReturned(Context context, Delivery delivery) {

        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));

        List<Integer> ids = new ArrayList<>();
        ids.add(delivery.getDelivery_db_id());

        RetrofitClient.getInstance().getApi().markAsReturned(mHeader, mCompanyId, ids).enqueue((new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NotNull Call<MessageResponse> call, @NotNull Response<MessageResponse> response) {

                if (response.code() == 200 && response.isSuccessful() && response.body() != null){
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // reload data
                    ((DeliveryHistoryActivity)mContext).refreshList();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NotNull Call<MessageResponse> call, @NotNull Throwable t) {

                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsReturned(context, delivery))
                        .show();

            }
        }));
    }

    /**
     * Same flow as markAsPackaged, but it calls the cancelled endpoint, and Retry re-runs this
     * method.
     */
    private void markAsCancelled(Context context, Delivery delivery) {

        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));

        List<Integer> ids = new ArrayList<>();
        ids.add(delivery.getDelivery_db_id());

        RetrofitClient.getInstance().getApi().markAsCancelled(mHeader, mCompanyId, ids).enqueue((new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NotNull Call<MessageResponse> call, @NotNull Response<MessageResponse> response) {

                if (response.code() == 200 && response.isSuccessful() && response.body() != null){
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // reload data
                    ((DeliveryHistoryActivity)mContext).refreshList();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NotNull Call<MessageResponse> call, @NotNull Throwable t) {

                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> markAsCancelled(context, delivery))
                        .show();

            }
        }));
    }

    /**
     * Passes a true flag and the purchased product's name as extras under keys taken from string
     * resources, so the receiving screen has to read the same resource keys. The activity is
     * started through mContext, which is an Activity, so no new-task flag is needed.
     */
    private void navigateToProductList(Context context, Delivery delivery) {
        Intent i = new Intent(context, ProductListActivity.class);
        i.putExtra(mContext.getString(R.string.key_is_from), true);
        i.putExtra(mContext.getString(R.string.key_product_name), delivery.getName_of_product_purchased());
        mContext.startActivity(i);
    }

    /**
     * Mirrors navigateToProductList, but passes the customer's name under the customer-name key
     * and opens CustomerActivity.
     */
    private void navigateToCustomerList(Context context, Delivery delivery) {
        Intent i = new Intent(context, CustomerActivity.class);
        i.putExtra(mContext.getString(R.string.key_is_from), true);
        i.putExtra(mContext.getString(R.string.key_customer_name), delivery.getCustomer_name());
        mContext.startActivity(i);
    }

    /**
     * Looks up each view of a card once when the holder is created, so binding a recycled row does
     * no view searches. The fields are private, but the enclosing adapter can still read them
     * because the class is nested inside it.
     */
    public static class DeliveryViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvDeliveryID,
                mTvCustomerName,
                mTvPhoneNumber,
                mTvProductName,
                mTvDeliveryDate,
                mTvDeliveryStatus,
                mTvPickupTime,
                mTvPaymentMethod,
                mTvDiscountGiven,
                mTvCurrentUser,
                mTvDeliveryAddress,
                mTvLastUpdated,
                mTvSellingPrice,
                mTvTotalAmount,
                mTvCostPrice;

        private LinearLayout mChildLayout;
        private CardView mParentLayout;
        private AppCompatImageButton mMenuButton;

        /**
         * Every id here has to exist in delivery_history_item. findViewById returns null for a
         * missing id, and binding would then fail at the first call on that view.
         */
        public DeliveryViewHolder(@NonNull View itemView) {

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
