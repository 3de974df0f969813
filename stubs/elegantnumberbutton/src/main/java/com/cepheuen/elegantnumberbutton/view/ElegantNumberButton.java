// Stand-in for ElegantNumberButton (not served by any registry): shows the number it is given.
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ElegantNumberButton extends LinearLayout {

    private final TextView mNumberView;

    public ElegantNumberButton(Context context) {
        this(context, null);
    }

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mNumberView = new TextView(context);
        mNumberView.setGravity(Gravity.CENTER);
        mNumberView.setText("1");
        addView(mNumberView);
    }

    /** notifyListener has no effect: no listener can be set. */
    public void setNumber(String number, boolean notifyListener) {
        mNumberView.setText(number);
    }

    public String getNumber() {
        return mNumberView.getText().toString();
    }
}
