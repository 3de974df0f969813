// Stand-in for the Printooth library (not served by any registry): pairs a stand-in Bluetooth printer and keeps what it was sent to print.
package com.mazenrashed.printooth.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mazenrashed.printooth.Printooth;

/**
 * Lists one stand-in Bluetooth printer. Tapping it pairs it and finishes with RESULT_OK; going
 * back finishes with RESULT_CANCELED.
 */
public class ScanningActivity extends Activity {

    public static final String PRINTER_NAME = "Stand-in Printer";
    public static final String PRINTER_ADDRESS = "00:11:22:33:44:55";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Select a printer");
        layout.addView(title);

        Button printer = new Button(this);
        printer.setText(PRINTER_NAME);
        printer.setOnClickListener(v -> {
            Printooth.INSTANCE.setPrinter(PRINTER_NAME, PRINTER_ADDRESS);
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(printer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }
}
