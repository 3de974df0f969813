/*
 * Shows a plain, caller-owned list of customers in a RecyclerView, using the same customer_item
 * row, tap, long-press and bottom-sheet edit flow as the paged customer adapter. The list passed
 * to the constructor is kept by reference and changed in place: insertData appends a page and
 * updateData replaces everything. Both compute a DiffUtil result with CustomerDiffUtil before
 * mutating and dispatch it afterwards, so the RecyclerView receives changes that match
 * getItemCount. loadNewCustomerList fetches the full company list through Retrofit, using the
 * header and company id captured in onCreateViewHolder, and feeds a successful body into
 * updateData.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.callbacks.CustomerDiffUtil;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerDetailActivity;
import com.pelnono.keepsales.mobile.app.ui.customer.EditCustomerActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * Customer Search List Adapter
 *
 */
public class CustomerSearchListAdapter extends RecyclerView.Adapter<CustomerSearchListAdapter.CustomerViewHolder> {

    private static final String TAG = "CustomerSearchListAdapt";

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Customer> mCustomerList;
    private View mParentView;
    private int mCompanyId;
    private String mToken;
    private HashMap<String, String> mHeader;

    /**
     * The list is not copied, so later insertData and updateData calls change the caller's list
     * too; the context must be an Activity for the cast that finds the root view used by the
     * failure snackbar.
     */
    public CustomerSearchListAdapter(Context context, List<Customer> customerList) {
        this.mContext = context;
        this.mCustomerList = customerList;
        mLayoutInflater = LayoutInflater.from(context);
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }


    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.customer_item, parent, false);

        // The auth header and company id are rebuilt on every holder creation; loadNewCustomerList
        // depends on them, so it needs at least one holder to have been created, otherwise mHeader
        // is still null.
        mHeader = new HashMap<>();

        // Get user saving details
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);

        return new CustomerViewHolder(view);
    }

    /**
     * Insert new data method
     */
    public void insertData(List<Customer> newCustomerList) {
        // Paste new data into the call-back class
        List<Customer> combinedList = new ArrayList<>(mCustomerList);
        // The diff needs the old list unchanged and a separate combined list, so with 10 shown and
        // 5 new customers the old side has 10 entries and the new side 15.
        combinedList.addAll(newCustomerList);
        // The result must be computed before mCustomerList is appended to and dispatched after, so
        // the notified positions match the list getItemCount reads.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CustomerDiffUtil(mCustomerList, combinedList));

        // Add new customer list to the old customer list
        mCustomerList.addAll(newCustomerList);

        // Add to recycler view
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Update the list of customer
     */
    public void updateData(List<Customer> newCustomerList) {
        // Paste new data into the call-back class
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CustomerDiffUtil(mCustomerList, newCustomerList));

        // Clear old data
        mCustomerList.clear();

        // Add the new one
        mCustomerList.addAll(newCustomerList);

        // Add to recycler view
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Bind data with the views
     */
    @Override
    public void onBindViewHolder(@NonNull final CustomerViewHolder holder, int position) {
        // Rows are read straight from mCustomerList, so position must be below its size, which
        // holds while every change goes through insertData or updateData.
        Customer customer = mCustomerList.get(position);

        // Bind data to views
        holder.mLoyaltyID.setText("#" + customer.getCustomer_loyalty_id());
        holder.mName.setText(customer.getCustomer_name());

        // Call the set text method
        holder.mPhone.setText("Phone: " + customer.getCustomer_phone());
        holder.mDeliveryLoc.setText("Delivery Location: " + customer.getDelivery_location());
        holder.mBirthDay.setText(customer.getCustomer_birthday());
        holder.mOccupation.setText(customer.getCustomer_occupation());
        // Occupation gets the same dark yellow text and yellow background on every row regardless
        // of its value.
        holder.mOccupation.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
        holder.mOccupation.setBackgroundResource(R.drawable.discount_status_style_yellow);

        // Click listeners
        holder.mEditButton.setOnClickListener(view -> {
            // Open menu
            openMenu(mContext, customer);
        });

        /**
         * On touch listeners
         */
        holder.itemView.setOnClickListener(view -> {
            // Load customer detail page
            openCustomerDetailPage(mContext, customer);
        });

        // Returning true consumes the long press, so the tap listener does not also fire and only
        // the menu opens.
        holder.itemView.setOnLongClickListener(v -> {
            // Open menu
            openMenu(mContext, customer);
            return true;
        });
    }

    private void openMenu(Context context, Customer customer) {
        // Pass context to the bottom sheet dialog
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        // Pass the menu item xml
        @SuppressLint("InflateParams") View sheetView = LayoutInflater.from(context).inflate(R.layout.customer_menu_item, null);

        // Pass the view to bottom sheet dialog
        dialog.setContentView(sheetView);

        /* Raise the height of the bottom sheet */
        LinearLayout linearLayout = sheetView.findViewById(R.id.mSheetLayout);
        // Full display height as peek, fit-to-contents and the expanded state make the sheet open
        // completely; the edit entry below dismisses the sheet before starting the edit screen.
        BottomSheetBehavior.from(linearLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayout).setFitToContents(true);
        BottomSheetBehavior.from(linearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        // Init widgets
        final AppCompatTextView mEditButton = sheetView.findViewById(R.id.editButton);

        // Click listeners
        mEditButton.setOnClickListener(view -> {
            // Dismiss bottom sheet
            dialog.dismiss();
            // Navigate to edit customer
            navigateToEditCustomer(context, customer);
        });

        // Show dialog
        dialog.show();
    }

    private void navigateToEditCustomer(Context context, Customer customer) {
        Intent intent = new Intent(context, EditCustomerActivity.class);
        // The Customer must be Parcelable or Serializable to travel as an extra; key_is_from is
        // set to true for the edit screen.
        intent.putExtra(context.getString(R.string.key_customer), customer);
        intent.putExtra(mContext.getString(R.string.key_is_from), true);
        context.startActivity(intent);
    }

    private void openCustomerDetailPage(Context context, Customer customer) {
        // Navigate to Customer detail
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        // Sends the customer with key_customer_list set to true, and starts the activity from
        // mContext, not the context argument.
        intent.putExtra(mContext.getString(R.string.key_customer), customer);
        intent.putExtra(mContext.getString(R.string.key_customer_list), true);
        mContext.startActivity(intent);
    }


    /**
     * Reload Customer request
     */
    private void loadNewCustomerList() {
        /**
         * Start making customer list request to the server
         */
        RetrofitClient.getInstance().getApi().getUnpaginatedCustomersList(mHeader, mCompanyId).enqueue(
                new Callback<CustomerListResponse>() {
                    @Override
                    public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                        // Only a 200 response with a successful status reaches updateData; other
                        // codes are dropped without feedback, and a null body would throw at
                        // getAll_customers. Retrofit delivers this callback on the main thread on
                        // Android, which updateData needs because it changes adapter data.
                        if (response.code() == 200) {
                            if (response.isSuccessful()) {
                                // Update data
                                updateData(response.body().getAll_customers());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                        // Network or response-parsing failures land here; the snackbar attaches to
                        // the root view captured in the constructor.
                        Snackbar.make(mParentView, R.string.error_msg_network_failed, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Counts the current shared list, which insertData and updateData change just before
        // dispatching their diff results.
        return mCustomerList.size();
    }

    /**
     * ViewHolder class
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        /** Widgets binding */
        private AppCompatTextView mLoyaltyID;
        private AppCompatTextView mName;
        private AppCompatTextView mPhone;
        private AppCompatTextView mBirthDay;
        private AppCompatTextView mDeliveryLoc;
        private AppCompatTextView mOccupation;
        private ImageButton mEditButton;

        /**
         * Finds each row widget once; the ids come from customer_item, the same layout the paged
         * adapter uses, so both adapters depend on those ids staying in step.
         */
        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);

            /** Item widgets */
            mLoyaltyID = itemView.findViewById(R.id.mLoyaltyID);
            mName = itemView.findViewById(R.id.mName);
            mPhone = itemView.findViewById(R.id.mPhone);
            mBirthDay = itemView.findViewById(R.id.mBirthDay);
            mDeliveryLoc = itemView.findViewById(R.id.mDeliveryLoc);
            mOccupation = itemView.findViewById(R.id.mOccupation);
            mEditButton = itemView.findViewById(R.id.editButton);
        }
    }
}
