/*
 * Binds a caller-owned list of Printer objects to RecyclerView rows through view binding, and
 * turns a tap on a row into an intent that carries the tapped printer. getItemCount and
 * onBindViewHolder both read the same list, so it and the adapter stay in step only if the caller
 * notifies the adapter after changing the list.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.databinding.PrinterItemBinding;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.ui.settings.CreatePrinterActivity;

import java.util.List;

/**
 * Lists the saved printers by name and model. Tapping a row opens CreatePrinterActivity in edit
 * mode for that printer; saving, removing and choosing the default happen on that screen.
 */
public class PrinterListAdapter extends RecyclerView.Adapter<PrinterListAdapter.PrinterViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied, so adds and removes by the caller show up here at the next
     * notify.
     */
    private List<Printer> mPrinterList;

    public PrinterListAdapter(Context context, List<Printer> printerList) {
        mContext = context;
        mPrinterList = printerList;
    }

    @NonNull
    @Override
    public PrinterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself. Passing the parent
        // still lets the root's layout params from the XML take effect.
        PrinterItemBinding binding = PrinterItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new PrinterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PrinterViewHolder holder, int position) {
        Printer printer = mPrinterList.get(position);
        holder.binding.mPrinterName.setText(printer.getPrinterName());
        holder.binding.mPrinterModel.setText(printer.getPrinterModel());
        // The lambda captures this position's printer and is replaced on every bind, so a recycled
        // row never opens the printer it showed before.
        holder.binding.getRoot().setOnClickListener(view -> openEditPrinterPage(printer));
    }

    /**
     * CreatePrinterActivity reads the printer under key_printers and switches to edit mode when
     * key_edit_printer is true.
     */
    private void openEditPrinterPage(Printer printer) {
        Intent intent = new Intent(mContext, CreatePrinterActivity.class);
        intent.putExtra(mContext.getString(R.string.key_printers), printer);
        intent.putExtra(mContext.getString(R.string.key_edit_printer), true);
        // No new-task flag is added, so the adapter should be built with an Activity as its
        // context.
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mPrinterList.size();
    }

    public static class PrinterViewHolder extends RecyclerView.ViewHolder {

        private final PrinterItemBinding binding;

        public PrinterViewHolder(PrinterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
