/*
 * Drives DiffUtil.calculateDiff over two customer lists. The size methods bound the positions, and
 * areItemsTheSame pairs rows. DiffUtil asks areContentsTheSame only about pairs that
 * areItemsTheSame accepted.
 */
package com.pelnono.keepsales.mobile.app.adapter.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.pelnono.keepsales.mobile.app.model.Customer;

import java.util.List;
import java.util.Objects;

/**
 * Compares two customer lists: same id means same row, and the shown fields decide a rebind.
 * The diff reads both lists while calculateDiff runs, so the old list may be changed afterwards.
 */
public class CustomerDiffUtil extends DiffUtil.Callback {

    private final List<Customer> mOldList;
    private final List<Customer> mNewList;

    public CustomerDiffUtil(List<Customer> oldList, List<Customer> newList) {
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
        Customer oldItem = mOldList.get(oldItemPosition);
        Customer newItem = mNewList.get(newItemPosition);
        // Example: a customer with id 5 whose phone changed is still paired. It is then reported
        // as changed, so its row is rebound in place rather than removed and reinserted.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Customer oldItem = mOldList.get(oldItemPosition);
        Customer newItem = mNewList.get(newItemPosition);
        // Objects.equals lets any field be null on both sides. last_updated is compared too, so a
        // change to that value alone rebinds the row.
        return Objects.equals(oldItem.getCustomer_name(), newItem.getCustomer_name())
                && Objects.equals(oldItem.getCustomer_phone(), newItem.getCustomer_phone())
                && Objects.equals(oldItem.getCustomer_whatsapp(), newItem.getCustomer_whatsapp())
                && Objects.equals(oldItem.getCustomer_email(), newItem.getCustomer_email())
                && Objects.equals(oldItem.getCustomer_birthday(), newItem.getCustomer_birthday())
                && Objects.equals(oldItem.getCustomer_occupation(), newItem.getCustomer_occupation())
                && Objects.equals(oldItem.getDelivery_location(), newItem.getDelivery_location())
                && Objects.equals(oldItem.getLast_updated(), newItem.getLast_updated());
    }
}
