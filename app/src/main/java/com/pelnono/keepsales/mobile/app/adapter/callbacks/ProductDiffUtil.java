package com.pelnono.keepsales.mobile.app.adapter.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.pelnono.keepsales.mobile.app.model.Product;

import java.util.List;

/**
 * Compares two product lists: same product id means same row, and Product.equals decides a
 * rebind.
 * The diff reads both lists while calculateDiff runs, so the old list may be changed afterwards.
 */
public class ProductDiffUtil extends DiffUtil.Callback {

    private final List<Product> mOldList;
    private final List<Product> mNewList;

    public ProductDiffUtil(List<Product> oldList, List<Product> newList) {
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
        Product oldItem = mOldList.get(oldItemPosition);
        Product newItem = mNewList.get(newItemPosition);
        return oldItem.getProduct_id() == newItem.getProduct_id();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Product oldItem = mOldList.get(oldItemPosition);
        Product newItem = mNewList.get(newItemPosition);
        return oldItem.equals(newItem);
    }
}
