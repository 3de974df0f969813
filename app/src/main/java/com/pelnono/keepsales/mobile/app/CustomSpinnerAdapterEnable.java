package com.pelnono.keepsales.mobile.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * String spinner adapter in which only the lifetime billing option can be picked. The other
 * entries stay in the list but are dimmed and cannot be selected, because the payment request
 * sends a duration for the lifetime option alone.
 */
public class CustomSpinnerAdapterEnable extends ArrayAdapter<String> {

    private static final String ENABLED_OPTION = "Lifetime(Pay Once, Use Forever)";

    public CustomSpinnerAdapterEnable(Context context, int resource, ArrayList<String> items) {
        super(context, resource, items);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return ENABLED_OPTION.equals(getItem(position));
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Recycled rows keep their last alpha, so it is set on every call.
        view.setAlpha(isEnabled(position) ? 1f : 0.4f);
        return view;
    }
}
