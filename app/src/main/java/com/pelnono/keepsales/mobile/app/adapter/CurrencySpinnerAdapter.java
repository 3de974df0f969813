package com.pelnono.keepsales.mobile.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.keepsales.mobile.app.model.Currencies;

import java.util.List;

/**
 * Shows each currency by its name, both in the closed spinner and in the drop-down list.
 * Both layouts must have a TextView as their root.
 */
public class CurrencySpinnerAdapter extends ArrayAdapter<Currencies> {

    public CurrencySpinnerAdapter(Context context, int resource, List<Currencies> items) {
        super(context, resource, items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(getItem(position).getCurrency_name());
        return label;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setText(getItem(position).getCurrency_name());
        return label;
    }
}
