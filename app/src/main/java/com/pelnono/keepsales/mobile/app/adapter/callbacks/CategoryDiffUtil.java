package com.pelnono.keepsales.mobile.app.adapter.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.pelnono.keepsales.mobile.app.model.Product_categories;

import java.util.List;
import java.util.Objects;

/**
 * Compares two category lists: same id means same row, and name and status decide a rebind.
 * The diff reads both lists while calculateDiff runs, so the old list may be changed afterwards.
 */
public class CategoryDiffUtil extends DiffUtil.Callback {

    private final List<Product_categories> mOldList;
    private final List<Product_categories> mNewList;

    public CategoryDiffUtil(List<Product_categories> oldList, List<Product_categories> newList) {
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
        Product_categories oldItem = mOldList.get(oldItemPosition);
        Product_categories newItem = mNewList.get(newItemPosition);
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Product_categories oldItem = mOldList.get(oldItemPosition);
        Product_categories newItem = mNewList.get(newItemPosition);
        return Objects.equals(oldItem.getCategory_name(), newItem.getCategory_name())
                && Objects.equals(oldItem.getActive(), newItem.getActive());
    }
}
