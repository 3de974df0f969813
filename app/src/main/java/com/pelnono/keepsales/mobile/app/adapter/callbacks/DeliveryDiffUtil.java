package com.pelnono.keepsales.mobile.app.adapter.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.pelnono.keepsales.mobile.app.model.Delivery;

import java.util.List;

/**
 * Compares two delivery lists: same database id means same row, and Delivery.equals decides a
 * rebind.
 * The diff reads both lists while calculateDiff runs, so the old list may be changed afterwards.
 */
public class DeliveryDiffUtil extends DiffUtil.Callback {

    private final List<Delivery> mOldList;
    private final List<Delivery> mNewList;

    public DeliveryDiffUtil(List<Delivery> oldList, List<Delivery> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Delivery oldItem = mOldList.get(oldItemPosition);
        Delivery newItem = mNewList.get(newItemPosition);
        return oldItem.getDelivery_db_id() == newItem.getDelivery_db_id();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Delivery oldItem = mOldList.get(oldItemPosition);
        Delivery newItem = mNewList.get(newItemPosition);
        return oldItem.equals(newItem);
    }
}
