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

/**
 * Custom Adapter class for today's on route deliveries
 */
public class OnRouteDeliveryListAdapter extends RecyclerView.Adapter<OnRouteDeliveryListAdapter.DeliveryViewHolder> {

    // Tag for logger
    private static final String TAG = "DeliveryListAdapter";
    /**
     * Used for resources, colors and startActivity. No new-task flag is added to the intents, so
     * this must be an Activity context.
     */
    private Context mContext;
    // list of delivery objects
    public List<Delivery> mDeliveryList;
    // list of selected delivery objects
    public List<Delivery> mSelectionList;
    // holds the header tokens
    private HashMap<String, String> mHeader;
    // id of the company
    private int mCompanyId;
    // token of the login user
    private String mToken;
    /**
     * Null until the first holder is created in onCreateViewHolder. Every status call shows it and
     * hides it again in both callbacks.
     */
    private CustomLoader mCustomLoader;
    // currency symbol
    private String mCurrencySymbol;
    // parent view
    private View mParentView;
    // pointer to Statistic layout
    private HorizontalScrollView mStatLayout;
    // text view to display total delivery
    private AppCompatTextView mTotalDelivery;
    // text view to display total amount delivery
    private AppCompatTextView mTotalAmount;
    // pointer to Empty state layout
    private LinearLayout mEmptyStateLayout;

    /**
     * Custom Adapter class constructor
     *
     * @param context     The current activity context
     * @param deliveries  The list of all captured deliveries
     * @param selection   An instance of list of all user selected deliveries
     */
    public OnRouteDeliveryListAdapter(
            Context context,
            List<Delivery> deliveries,
            List<Delivery> selection,
            HorizontalScrollView statLayout,
            AppCompatTextView totalDelivery,
            AppCompatTextView totalAmount,
            LinearLayout emptyStateLayout) {
        // mContext
        mContext = context;
        // assign deliveries
        mDeliveryList = deliveries;
        // assign selection
        mSelectionList = selection;
        // for Stat layout
        mStatLayout = statLayout;
        // for total delivery text view
        mTotalDelivery = totalDelivery;
        // for total amount delivery text view
        mTotalAmount = totalAmount;
        // for empty state layout
        mEmptyStateLayout = emptyStateLayout;
    }

    /**
     * Method to reload the list with an updated delivery list
     */
    public void updateData(List<Delivery> deliveryList) {
        // get the result
        DiffUtil.DiffResult myDiffResult =  DiffUtil.calculateDiff(
            new DeliveryDiffUtil(
                mDeliveryList, deliveryList
            )
        );
        // clear the current list
        mDeliveryList.clear();
        // add list from the server
        mDeliveryList.addAll(deliveryList);
        // dispatch the update
        myDiffResult.dispatchUpdatesTo(this);
    }

    /**
     * Besides inflating a row, this fills the adapter-wide header, company id, token, root view,
     * currency symbol and loader that binding and every status call read. It runs for each new
     * holder, so these fields are rebuilt each time, and they stay null until the first holder
     * exists. The parent's context is cast to Activity, so the RecyclerView must sit inside an
     * Activity. With a token of "abc" the authorization value becomes " Bearer abc", leading space
     * included.
     */
    @Override
    public DeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate out template
        View deliveryView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_item, parent, false);
        // initialize header
        mHeader = new HashMap<>();
        // return the company id
        mCompanyId = SharedPrefManager.getInstance(parent.getContext()).getUserCompanyId();
        // return the user token
        mToken = SharedPrefManager.getInstance(parent.getContext()).getUserToken();
        // attach header with authorization
        mHeader.put(parent.getContext().getString(R.string.key_authorization), " Bearer "+ mToken);
        // get the root view
        mParentView = ((Activity) parent.getContext()).getWindow().getDecorView().getRootView();
        // get currency symbol
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        // instantiate Custom loader
        mCustomLoader = new CustomLoader((Activity) parent.getContext());
        // return the set view of delivery view holder
        return new DeliveryViewHolder(deliveryView);
    }

    /**
     * Binding reads mCurrencySymbol, which onCreateViewHolder sets. RecyclerView always creates a
     * holder before it binds one.
     */
    @Override
    public void onBindViewHolder(DeliveryViewHolder holder, int position) {
        // get the given delivery item
        final Delivery delivery = mDeliveryList.get(position);
        // set out data to the view
        holder.mTvDeliveryID.setText("#"+delivery.getDelivery_generated_id());
        holder.mTvCustomerName.setText(delivery.getCustomer_name());
        holder.mTvPhoneNumber.setText(delivery.getCustomer_phone());
        holder.mTvProductName.setText(delivery.getName_of_product_purchased());
        // In this line and the lines below, string concatenation turns a null value into the text
        // "null".
        holder.mTvDeliveryDate.setText("Placed on: "+delivery.getScheduled_pickup_and_delivery_time());
        // Example: with currency "$", amount "20.00" and quantity 3, this shows "Amount: $ 20.00(X
        // 3)".
        holder.mTvProductPrice.setText("Amount: "+mCurrencySymbol+" "+delivery.getTotal_amount_without_currency()+"(X "+delivery.getQuantity_ordered()+")");
        holder.mTvPickupTime.setText("To be Picked up and Delivered by "+delivery.getScheduled_pickup_and_delivery_time_for_today());
        holder.mTvDeliveryAddress.setText("Location: "+delivery.getDelivery_location());
        // check for last updated time
        if (delivery.getLast_updated() != null){
            // set visibility to visible
            holder.mTvLastUpdated.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the row closes the gap when there is no update time.
            // The else branch resets recycled rows that showed one before.
            holder.mTvLastUpdated.setText("Last updated: "+delivery.getLast_updated());
        } else {
            // set visibility to gone
            holder.mTvLastUpdated.setVisibility(View.GONE);
        }
        // compute selected background style
        if (mSelectionList.contains(mDeliveryList.get(position))) {
            // mSelectionList belongs to the caller and is only read here. contains relies on
            // Delivery's equals. Both layouts are set in each branch because a recycled row keeps
            // its last color.
            holder.mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
            holder.mChildLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
        } else {
            holder.mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
            holder.mChildLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
        }
        // check for statuses
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_pending).toLowerCase())){
            // Each status check is a separate if that sets text color, background and text
            // together. Rows are recycled, so a branch that set only some of these would keep the
            // look of an earlier row. These checks compare against the lowercased resource text,
            // so the server value must be lowercase to match. getDelivery_status() must not be
            // null here.
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_blue));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_delivered).toLowerCase())){
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }
        // Returned and cancelled share the red style, so only the text tells them apart.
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
        // Unlike the other statuses, this one is compared with the resource text as stored, not
        // lowercased.
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_ready_to_go))){
            // ready to go status style
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_yellow));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_on_the_way).toLowerCase())){
            holder.mTvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.colorDark));
            holder.mTvDeliveryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_dark));
            holder.mTvDeliveryStatus.setText(delivery.getDelivery_status());
        }
        // listen for clicks
        holder.mMenuButton.setOnClickListener(view ->
            openMenuDialog(mContext, delivery)
        );
        // handles item long click
        holder.itemView.setOnLongClickListener(view -> {
            // A long press opens the same menu as the menu button. Returning true consumes the
            // event, so no click follows it.
            openMenuDialog(mContext, delivery);
            return true;
        });
    }

    /**
     * Method to open up a pop up menu
     * @param context The activity context
     * @param delivery The current selected delivery object
     */
    private void openMenuDialog(Context context, Delivery delivery){
        // initialize alert dialog builder
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        // inflate out template
        View alertDialog = LayoutInflater.from(context).inflate(R.layout.delivery_menu_item, null);
        // setup view
        alertDialogBuilder.setView(alertDialog);
        // wire up menus
        AppCompatTextView ptvPackagedButton = alertDialog.findViewById(R.id.mPackagedButton);
        AppCompatTextView ptvOnRouteButton = alertDialog.findViewById(R.id.mOnRouteButton);
        AppCompatTextView ptvDeliverButton = alertDialog.findViewById(R.id.mDeliveredButton);
        AppCompatTextView ptvReturnButton = alertDialog.findViewById(R.id.mReturnButton);
        AppCompatTextView ptvCancelButton = alertDialog.findViewById(R.id.mCancelButton);
        AppCompatTextView ptvProductListButton = alertDialog.findViewById(R.id.viewProductButton);
        AppCompatTextView ptvCustomerButton = alertDialog.findViewById(R.id.mViewCustomerButton);
        // wire up horizontal line
        View ptvLine = alertDialog.findViewById(R.id.mHorizontalLine);
        // build the dialog
        AlertDialog dialog = alertDialogBuilder.create();
        // now show the dialog
        dialog.show();
        // set up some rules
        // to handle show or hide
        if (delivery.getDelivery_status().equals(mContext.getString(R.string.status_on_the_way).toLowerCase())){
            // This rule applies only when the status matches status_on_the_way lowercased, the
            // same way onBindViewHolder compares it. For any other status every button keeps
            // the visibility set in delivery_menu_item. The dialog is already showing, so these
            // changes apply to the visible view.
            ptvPackagedButton.setVisibility(View.VISIBLE);
            ptvOnRouteButton.setVisibility(View.GONE);
            ptvDeliverButton.setVisibility(View.VISIBLE);
            ptvReturnButton.setVisibility(View.VISIBLE);
            ptvCancelButton.setVisibility(View.VISIBLE);
            ptvProductListButton.setVisibility(View.VISIBLE);
            ptvCustomerButton.setVisibility(View.VISIBLE);
        }
        // listen for button click
        ptvPackagedButton.setOnClickListener(view -> {
            // close dialog
            dialog.dismiss();
            // call the method to handle the call
            markAsPackaged(context, delivery);
        });
        // Each handler dismisses the menu before it starts its work, so only the loader or the new
        // screen follows the menu.
        ptvOnRouteButton.setOnClickListener(view -> {
            // close dialog
            dialog.dismiss();
            // call the method to handle the call
            markAsOnRoute(context, delivery);
        });
        ptvDeliverButton.setOnClickListener(view -> {
            // close dialog
            dialog.dismiss();
            // call the method to handle the call
            markAsDelivered(context, delivery);
        });
        ptvReturnButton.setOnClickListener(view -> {
            // close dialog
            dialog.dismiss();
            // call the method to handle the call
            markAsReturned(context, delivery);
        });
        ptvCancelButton.setOnClickListener(view -> {
            // close dialog
            dialog.dismiss();
            // call the method to handle the call
            markAsCancelled(context, delivery);
        });
        // Navigation sends no request. It passes the product name as the filter key together with
        // the is-from flag.
        ptvProductListButton.setOnClickListener(view -> {
            // close dialog
            dialog.dismiss();
            // open up product list
            navigateToProductList(context, delivery);
        });
        // The customer name goes along as the filter key, with the is-from flag set to true.
        ptvCustomerButton.setOnClickListener(view -> {
            // close dialog
            dialog.dismiss();
            // open up customer list
            navigateToCustomerList(context, delivery);
        });
    }

    /**
     * Method to execute when Mark as Packaged button is clicked
     * @param context The current activity context
     * @param delivery The current selected delivery item
     */
    private void markAsPackaged(Context context, Delivery delivery){
        // show the loader
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        // initialize
        List<Integer> deliveryList = new ArrayList<>();
        // add id
        deliveryList.add(Integer.valueOf(delivery.getDelivery_db_id()));
        // update status
        RetrofitClient.getInstance().getApi().markAsPackaged(
                mHeader,
                mCompanyId,
                deliveryList
        ).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Success needs an exact 200 plus a body, which is narrower than isSuccessful on
                // its own. Every other reply goes to the else branch, which reads the message from
                // the error body and puts "You are " in front of it.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // mParentView is the window's root view, captured in onCreateViewHolder, so
                    // the Snackbar attaches to the activity window and not to a row.
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // refresh the on route list
                    refreshOnRouteList();
                } else {
                    try {
                        // parse out server response
                        MessageResponse messageResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                        // print message
                        Log.d(TAG, "onResponse: "+messageResponse.getMessage());
                        // show snack bar
                        Snackbar.make(mParentView, "You are "+messageResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                    } catch (RuntimeException e) {
                        // print message
                        Log.d(TAG, "onResponse: "+e.getMessage());
                    }
                }
                // disable the loader
                mCustomLoader.hideDialog();
            }

            // Transport errors arrive here rather than in onResponse. The Snackbar stays until it
            // is acted on or dismissed. Retry repeats the whole request for the same delivery and
            // shows the loader again.
            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // disable the loader
                mCustomLoader.hideDialog();
                // show snack bar
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> {
                            // call again
                            markAsPackaged(context, delivery);
                        }).show();
            }
        });
    }

    /**
     * Method to mark as on route
     * @param context The current activity context
     * @param delivery The current selected delivery item
     */
    private void markAsOnRoute(Context context, Delivery delivery){
        // show the loader
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        // initialize
        List<Integer> deliveryList = new ArrayList<>();
        // add id
        deliveryList.add(Integer.valueOf(delivery.getDelivery_db_id()));
        // update status
        RetrofitClient.getInstance().getApi().markAsOnRoute(
                mHeader,
                mCompanyId,
                deliveryList
        ).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only an exact 200 with a body refreshes the list. Any other reply just hides the
                // loader and shows nothing, so the row keeps its old status.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // show the user the success
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // reload the list
                    refreshOnRouteList();
                }
                // disable the loader
                mCustomLoader.hideDialog();
            }

            // Retry sends the on-route request again for the same delivery.
            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // disable the loader
                mCustomLoader.hideDialog();
                // show snack bar
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> {
                            // call again
                            markAsOnRoute(context, delivery);
                        }).show();
            }
        });
    }

    /**
     * Method to mark as delivered
     * @param context The current activity context
     * @param delivery The current selected delivery item
     */
    private void markAsDelivered(Context context, Delivery delivery){
        // show the loader
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        // initialize
        List<Integer> deliveryList = new ArrayList<>();
        // add id
        deliveryList.add(Integer.valueOf(delivery.getDelivery_db_id()));
        // update status
        RetrofitClient.getInstance().getApi().markAsDelivered(
                mHeader,
                mCompanyId,
                deliveryList
        ).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Same rule as the other status calls. Only an exact 200 with a body refreshes;
                // any other reply shows no message.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // show the user the success
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // reload the list
                    refreshOnRouteList();
                }
                // disable the loader
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // disable the loader
                mCustomLoader.hideDialog();
                // show snack bar
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> {
                            // call again
                            markAsDelivered(context, delivery);
                        }).show();
            }
        });
    }

    /**
     * Method to mark as returned
     * @param context The current activity context
     * @param delivery The current selected delivery item
     */
    private void markAsReturned(Context context, Delivery delivery){
        // show the loader
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        // initialize
        List<Integer> deliveryList = new ArrayList<>();
        // add id
        deliveryList.add(Integer.valueOf(delivery.getDelivery_db_id()));
        // update status
        RetrofitClient.getInstance().getApi().markAsReturned(
                mHeader,
                mCompanyId,
                deliveryList
        ).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only an exact 200 with a body refreshes. On any other code the loader is hidden
                // and the row is left as it was.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // show the user the success
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // reload the list
                    refreshOnRouteList();
                }
                // disable the loader
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // disable the loader
                mCustomLoader.hideDialog();
                // show snack bar
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> {
                            // call again
                            markAsReturned(context, delivery);
                        }).show();
            }
        });
    }

    /**
     * Method to mark as cancelled
     * @param context The current activity context
     * @param delivery The current selected delivery item
     */
    private void markAsCancelled(Context context, Delivery delivery){
        // show the loader
        mCustomLoader.showDialog(mContext.getString(R.string.title_updating_status));
        // initialize
        List<Integer> deliveryList = new ArrayList<>();
        // add id
        deliveryList.add(Integer.valueOf(delivery.getDelivery_db_id()));
        // update status
        RetrofitClient.getInstance().getApi().markAsCancelled(
                mHeader,
                mCompanyId,
                deliveryList
        ).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only an exact 200 with a body refreshes. Other replies change nothing but the
                // loader.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // show the user the success
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // reload the list
                    refreshOnRouteList();
                }
                // disable the loader
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // disable the loader
                mCustomLoader.hideDialog();
                // show snack bar
                Snackbar.make(mParentView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), view -> {
                            // call again
                            markAsCancelled(context, delivery);
                        }).show();
            }
        });
    }

    /**
     * Method to navigate direct to product list
     * @param context The activity context
     * @param delivery The current selected delivery item
     */
    private void navigateToProductList(Context context, Delivery delivery){
        // initialize an intent
        Intent productIntent = new Intent(context, ProductListActivity.class);
        // add the is-from flag
        productIntent.putExtra(mContext.getString(R.string.key_is_from), true);
        // add the filter key
        productIntent.putExtra(mContext.getString(R.string.key_product_name), delivery.getName_of_product_purchased());
        // start the activity
        mContext.startActivity(productIntent);
    }

    /**
     * Method to navigate direct to customer list
     * @param context The activity context
     * @param delivery The current selected delivery item
     */
    private void navigateToCustomerList(Context context, Delivery delivery){
        // initialize an intent
        Intent customerIntent = new Intent(context, CustomerActivity.class);
        // add the is-from flag
        customerIntent.putExtra(mContext.getString(R.string.key_is_from), true);
        // add the filter key
        customerIntent.putExtra(mContext.getString(R.string.key_customer_name),
                delivery.getCustomer_name());
        // start the activity
        mContext.startActivity(customerIntent);
    }

    /**
     * Method to refresh on route delivery list
     */
    private void refreshOnRouteList(){
        // reload the list
        RetrofitClient.getInstance().getApi().getTodayOnRouteDeliveries(mHeader, mCompanyId)
                .enqueue(new Callback<TodayDeliveriesResponse>() {
                    // Runs only after a status change succeeds. The server list replaces the rows
                    // through updateData, so a delivery that has left the on-the-way state drops
                    // out of the list. On Android, Retrofit delivers these callbacks on the main
                    // thread, which updateData and the view changes need. A reply other than an
                    // exact 200 with a body is ignored, leaving the old rows and stats.
                    @Override
                    public void onResponse(Call<TodayDeliveriesResponse> call, Response<TodayDeliveriesResponse> response) {
                        // check for valid response
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null){
                            // reload the list
                            updateData(response.body().getOn_the_way_deliveries_for_today());
                            // check for an empty list
                            if (response.body().getOn_the_way_deliveries_for_today().size() == 0){
                                // stat layout visibility is set to gone
                                mStatLayout.setVisibility(View.GONE);
                                // set empty state layout to be visible
                                mEmptyStateLayout.setVisibility(View.VISIBLE);
                            } else {
                                // visibility of stat layout is set to visible
                                mStatLayout.setVisibility(View.VISIBLE);
                                // empty state layout visibility set to gone
                                mEmptyStateLayout.setVisibility(View.GONE);
                                // set the total number of deliveries
                                mTotalDelivery.setText(String.valueOf(response.body().getNumber_of_on_the_way_deliveries()));
                                // set the total amount
                                mTotalAmount.setText(response.body().getValue_of_on_the_way_deliveries());
                            }
                        }
                    }

                    // Retry here repeats only the reload. The status change already went through
                    // before this refresh was started, so it is not sent again.
                    @Override
                    public void onFailure(Call<TodayDeliveriesResponse> call, Throwable t) {
                        // show snack bar
                        Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(mContext.getString(R.string.text_retry), view -> {
                                    // call again with recursive call
                                    refreshOnRouteList();
                                }).show();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // mDeliveryList is the same list object the caller passed to the constructor. updateData
        // clears and refills it in place, so the caller's list changes along with the rows.
        return mDeliveryList.size();
    }

    /**
     * An inner class to handle the delivery view holder
     */
    public static class DeliveryViewHolder extends RecyclerView.ViewHolder{
        // declares all the view objects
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
         * onBindViewHolder recolors the card and its inner layout together to show whether the row
         * is selected.
         */
        private CardView mParentLayout;
        private LinearLayout mChildLayout;

        // constructor
        public DeliveryViewHolder(View itemView){
            super(itemView);
            // pointing to ID in the template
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
            // pointing to parent layout
            mParentLayout = itemView.findViewById(R.id.mParentLayout);
            mChildLayout = itemView.findViewById(R.id.mChildLayout);
        }
    }
}
