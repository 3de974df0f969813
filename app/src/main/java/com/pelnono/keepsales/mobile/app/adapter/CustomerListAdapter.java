/*
 * Shows customers from a paged list in a RecyclerView, inflating customer_item rows and filling
 * them with loyalty id, name, phone, delivery location, birthday and occupation. The paging
 * library supplies the items and uses DIFF_CALLBACK to decide which rows change when a new paged
 * list arrives. A tap on a row opens CustomerDetailActivity. A long press or the row's edit button
 * opens a bottom sheet whose edit entry starts EditCustomerActivity, and both screens get the
 * bound Customer as an intent extra. The constructor's Context is used for inflation, resources
 * and starting activities, so it must be an Activity.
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
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerDetailActivity;
import com.pelnono.keepsales.mobile.app.ui.customer.EditCustomerActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

/**
 *
 * Customer list adapter
 *
 */
public class CustomerListAdapter extends PagedListAdapter<Customer, CustomerListAdapter.CustomerViewHolder> {

    private static final String TAG = "CustomerListAdapter";

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mParentView;
    private int mCompanyId;
    private String mCompanyName;
    private String mToken;
    private HashMap<String, String> mHeader;

    public CustomerListAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }


    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.customer_item, parent, false);

        // A fresh header map and the stored company and token values are read again each time a
        // holder is created, so they reflect the preferences at the latest creation; the header
        // value is " Bearer " followed by the token.
        mHeader = new HashMap<>();

        // Get user saving details
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mCompanyName = SharedPrefManager.getInstance(mContext).getUserCompanyName();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);

        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        // Binding requires the item at this position to be loaded, since its fields are read
        // without a check.
        Customer customer = getItem(position);

        // The loyalty id is shown after a hash sign, so id 42 reads "#42".
        holder.mLoyaltyID.setText("#" + customer.getCustomer_loyalty_id());
        holder.mName.setText(customer.getCustomer_name());

        // Call the set text method
        holder.mPhone.setText("Phone: " + customer.getCustomer_phone());
        holder.mDeliveryLoc.setText("Delivery Location: " + customer.getDelivery_location());
        holder.mBirthDay.setText(customer.getCustomer_birthday());
        holder.mOccupation.setText(customer.getCustomer_occupation());
        // Every row gets the same dark yellow text and yellow background for occupation, whatever
        // its value.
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

        // Returning true consumes the long press, so the tap listener above does not also open the
        // detail page.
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
        // Peek height set to the full display height, fit-to-contents and the expanded state make
        // the sheet open completely instead of partly; BottomSheetBehavior.from requires
        // mSheetLayout to carry that behavior in its layout params.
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
        // The Customer travels as an extra, so its type must be Parcelable or Serializable; this
        // adapter always sets the key_is_from flag to true.
        intent.putExtra(context.getString(R.string.key_customer), customer);
        intent.putExtra(mContext.getString(R.string.key_is_from), true);
        context.startActivity(intent);
    }

    private void openCustomerDetailPage(Context context, Customer customer) {
        // Navigate to Customer detail
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        // The detail page gets the customer plus a key_customer_list flag set to true; the
        // activity is started from the adapter's own context rather than the argument.
        intent.putExtra(mContext.getString(R.string.key_customer), customer);
        intent.putExtra(mContext.getString(R.string.key_customer_list), true);
        mContext.startActivity(intent);
    }

    /**
     * Callback methods
     */
    private static DiffUtil.ItemCallback<Customer> DIFF_CALLBACK = new DiffUtil.ItemCallback<Customer>() {
        @Override
        public boolean areItemsTheSame(@NonNull Customer oldItem, @NonNull Customer newItem) {
            // Items count as the same only when they are the same object, so a reloaded copy of a
            // customer is treated as a removal plus an insertion.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Customer oldItem, @NonNull Customer newItem) {
            // Consulted only for pairs that passed areItemsTheSame; only a changed name marks the
            // row for rebinding, and a null old name throws here.
            return oldItem.getCustomer_name().equals(newItem.getCustomer_name());
        }
    };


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
         * Looks up each row widget once so binding reuses the references; the ids must exist in
         * customer_item or the fields stay null.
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
