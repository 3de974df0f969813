package com.pelnono.keepsales.mobile.app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Plain string spinner adapter. Each entry is shown as it is, in the closed spinner and in the
 * drop-down list.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public CustomSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }
}
