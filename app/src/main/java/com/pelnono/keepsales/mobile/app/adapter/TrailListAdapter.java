/*
 * Renders a paged list of Trail records. DIFF_CALLBACK tells PagedListAdapter which rows are the
 * same entry and which need rebinding. onBindViewHolder copies the text fields into the row. The
 * three optional price lines share one helper, showPrice, which decides per price whether its line
 * appears.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.databinding.TrailItemBinding;
import com.pelnono.keepsales.mobile.app.model.Trail;

import java.util.Objects;

/**
 * Paged list of audit trail entries: what was done, by whom, to which product, with the quantity
 * before and after. Price lines are shown only for entries that carry that price.
 */
public class TrailListAdapter extends PagedListAdapter<Trail, TrailListAdapter.TrailViewHolder> {

    private Context mContext;

    private static DiffUtil.ItemCallback<Trail> DIFF_CALLBACK = new DiffUtil.ItemCallback<Trail>() {
        @Override
        public boolean areItemsTheSame(@NonNull Trail oldItem, @NonNull Trail newItem) {
            // Identity is the trail id, so two entries with identical text but different ids stay
            // separate rows.
            return oldItem.getTrail_id() == newItem.getTrail_id();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Trail oldItem, @NonNull Trail newItem) {
            // The ten fields compared are exactly those bound in onBindViewHolder, so any visible
            // change causes a rebind. Objects.equals counts two nulls as equal, so a price that
            // stays null does not trigger one.
            return Objects.equals(oldItem.getActivity(), newItem.getActivity())
                    && Objects.equals(oldItem.getUser(), newItem.getUser())
                    && Objects.equals(oldItem.getProduct_name(), newItem.getProduct_name())
                    && Objects.equals(oldItem.getBatch_number(), newItem.getBatch_number())
                    && Objects.equals(oldItem.getQuantity_before(), newItem.getQuantity_before())
                    && Objects.equals(oldItem.getQuantity_after(), newItem.getQuantity_after())
                    && Objects.equals(oldItem.getSelling_price(), newItem.getSelling_price())
                    && Objects.equals(oldItem.getCost_price(), newItem.getCost_price())
                    && Objects.equals(oldItem.getWholesale_price(), newItem.getWholesale_price())
                    && Objects.equals(oldItem.getCreated_on_timestamp(), newItem.getCreated_on_timestamp());
        }
    };

    public TrailListAdapter(Context context) {
        super(DIFF_CALLBACK);
        mContext = context;
    }

    @NonNull
    @Override
    public TrailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TrailItemBinding binding = TrailItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new TrailViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TrailViewHolder holder, int position) {
        Trail trail = getItem(position);
        // A null item is a placeholder for a page not yet loaded. The row is left untouched, so it
        // keeps whatever it last showed until the real item is bound.
        if (trail == null) {
            return;
        }

        TrailItemBinding binding = holder.binding;
        binding.mActivity.setText(trail.getActivity());
        binding.mUser.setText(trail.getUser());
        binding.mProductName.setText(trail.getProduct_name());
        // For example, batch number 7 shows as "#7".
        binding.mBatchNumber.setText("#" + trail.getBatch_number());
        binding.mQuantityBefore.setText(trail.getQuantity_before());
        binding.mQuantityAfter.setText(trail.getQuantity_after());
        binding.mTimeStamp.setText(trail.getCreated_on_timestamp());

        // Each price is handled on its own. An entry with only a selling price shows one line and
        // hides the cost and wholesale lines.
        showPrice(binding.mSellingPriceLayout, binding.mSellingPrice, trail.getSelling_price());
        showPrice(binding.mCostPriceLayout, binding.mCostPrice, trail.getCost_price());
        showPrice(binding.mWholesalePriceLayout, binding.mWholesalePrice, trail.getWholesale_price());
    }

    // Visibility is set on both branches, because recycled rows keep their last state.
    private void showPrice(LinearLayout layout, AppCompatTextView priceView, String price) {
        // Null and an empty string both count as no price.
        if (TextUtils.isEmpty(price)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            priceView.setText(price);
        }
    }

    /**
     * Holds the binding so onBindViewHolder reaches the row's views without findViewById.
     */
    public static class TrailViewHolder extends RecyclerView.ViewHolder {

        private final TrailItemBinding binding;

        public TrailViewHolder(TrailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
