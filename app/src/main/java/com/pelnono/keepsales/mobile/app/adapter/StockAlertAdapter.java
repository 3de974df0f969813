/*
 * Feeds paged Alert records into RecyclerView rows. PagedListAdapter uses DIFF_CALLBACK to work
 * out which rows to insert, move or rebind when a new list is submitted. Binding fills the text
 * fields and hides empty notes. It also wires two entry points, the row and a bottom-sheet menu,
 * and both end in the same detail intent.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.databinding.StockAlertItemBinding;
import com.pelnono.keepsales.mobile.app.databinding.StockAlertMenuItemBinding;
import com.pelnono.keepsales.mobile.app.model.Alert;
import com.pelnono.keepsales.mobile.app.ui.product.ProductDetailActivity;

import java.util.Objects;

/**
 * Paged list of products at or below their low stock level. A row or its menu's view button opens
 * the product's detail page.
 */
public class StockAlertAdapter extends PagedListAdapter<Alert, StockAlertAdapter.AlertViewHolder> {

    /**
     * Used for inflating, for the bottom sheet and for starting activities. A dialog needs an
     * Activity context, so this should be one.
     */
    private Context mContext;

    private static DiffUtil.ItemCallback<Alert> DIFF_CALLBACK = new DiffUtil.ItemCallback<Alert>() {
        @Override
        public boolean areItemsTheSame(@NonNull Alert oldItem, @NonNull Alert newItem) {
            // Identity is the product id alone, so a product whose fields change keeps its row and
            // is only rebound.
            return oldItem.getProduct_id() == newItem.getProduct_id();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Alert oldItem, @NonNull Alert newItem) {
            // Exactly the five fields that onBindViewHolder shows are compared. Objects.equals
            // counts two nulls as equal.
            return Objects.equals(oldItem.getProduct_name(), newItem.getProduct_name())
                    && Objects.equals(oldItem.getBatch_number(), newItem.getBatch_number())
                    && Objects.equals(oldItem.getUnit_selling_price(), newItem.getUnit_selling_price())
                    && Objects.equals(oldItem.getStock_status_level(), newItem.getStock_status_level())
                    && Objects.equals(oldItem.getProduct_notes(), newItem.getProduct_notes());
        }
    };

    public StockAlertAdapter(Context context) {
        super(DIFF_CALLBACK);
        mContext = context;
    }

    @NonNull
    @Override
    public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StockAlertItemBinding binding = StockAlertItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new AlertViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
        Alert alert = getItem(position);

        // getItem returns null for a placeholder; the row then keeps no listeners.
        if (alert == null) {
            holder.itemView.setOnClickListener(null);
            holder.binding.mMenuButton.setOnClickListener(null);
            return;
        }

        holder.binding.mProductName.setText(alert.getProduct_name());
        // Values are concatenated as they come, with no formatting. For example, batch 42 shows as
        // "#42" and price 15.5 as "Price: 15.5".
        holder.binding.mBatchNumber.setText("#" + alert.getBatch_number());
        holder.binding.mProductPrice.setText("Price: " + alert.getUnit_selling_price());
        holder.binding.mStockStatusLevel.setText(alert.getStock_status_level());

        // TextUtils.isEmpty treats null and "" alike, so both hide the notes line. Visibility is
        // set on both branches because recycled rows keep their last state.
        if (TextUtils.isEmpty(alert.getProduct_notes())) {
            holder.binding.mProductNotes.setVisibility(View.GONE);
        } else {
            holder.binding.mProductNotes.setVisibility(View.VISIBLE);
            holder.binding.mProductNotes.setText(alert.getProduct_notes());
        }

        // Both listeners capture this bind's alert and are replaced on every bind, so a recycled
        // row never acts on an earlier item.
        holder.itemView.setOnClickListener(view -> openProductDetailPage(alert));
        holder.binding.mMenuButton.setOnClickListener(view -> openMenu(alert));
    }

    private void openMenu(Alert alert) {
        // A fresh sheet and binding are made on every tap. Nothing is kept between menus.
        BottomSheetDialog bottomSheetMenu = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme);
        StockAlertMenuItemBinding menuBinding = StockAlertMenuItemBinding.inflate(LayoutInflater.from(mContext));
        bottomSheetMenu.setContentView(menuBinding.getRoot());

        menuBinding.mViewButton.setOnClickListener(view -> {
            // The sheet is dismissed before navigating, so it is gone when the user comes back
            // from the detail page.
            bottomSheetMenu.dismiss();
            openProductDetailPage(alert);
        });

        bottomSheetMenu.show();
    }

    private void openProductDetailPage(Alert alert) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        // Only the product id goes into the intent, under the key_product_id string.
        intent.putExtra(mContext.getString(R.string.key_product_id), alert.getProduct_id());
        mContext.startActivity(intent);
    }

    public static class AlertViewHolder extends RecyclerView.ViewHolder {

        private final StockAlertItemBinding binding;

        public AlertViewHolder(StockAlertItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
