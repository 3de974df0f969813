package com.pelnono.keepsales.mobile.app.adapter.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.pelnono.keepsales.mobile.app.model.User;

import java.util.List;
import java.util.Objects;

/**
 * Compares two user lists: same id means same row, and the account fields decide a rebind.
 * The diff reads both lists while calculateDiff runs, so the old list may be changed afterwards.
 */
public class UserDiffUtil extends DiffUtil.Callback {

    private final List<User> mOldList;
    private final List<User> mNewList;

    public UserDiffUtil(List<User> oldList, List<User> newList) {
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
        User oldItem = mOldList.get(oldItemPosition);
        User newItem = mNewList.get(newItemPosition);
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        User oldItem = mOldList.get(oldItemPosition);
        User newItem = mNewList.get(newItemPosition);
        return Objects.equals(oldItem.getName(), newItem.getName())
                && Objects.equals(oldItem.getPhone(), newItem.getPhone())
                && Objects.equals(oldItem.getEmail(), newItem.getEmail())
                && oldItem.getUser_type_id() == newItem.getUser_type_id()
                && Objects.equals(oldItem.getUser_access(), newItem.getUser_access());
    }
}
