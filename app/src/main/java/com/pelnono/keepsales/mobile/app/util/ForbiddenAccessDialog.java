/*
 * Shows a non-cancelable permission dialog, with either a fixed forbidden-access message or a
 * caller-supplied one, whose OK button dismisses it and opens HomeActivity from the stored
 * context. The constructor builds one AlertDialog.Builder with the custom style, and each show
 * method reconfigures that same builder before creating a fresh dialog from it.
 */
package com.pelnono.keepsales.mobile.app.util;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;

public class ForbiddenAccessDialog {
    private AlertDialog.Builder mBuilder;
    private Context mContext;

    public ForbiddenAccessDialog(Context context){
        mContext = context;
        mBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogCustom);
    }

    /**
     * Show forbidden access dialog
     */

    public void showDialog(){
        // Not cancelable, so back presses and outside taps leave it open and OK is the only way
        // out.
        mBuilder.setCancelable(false)
                .setTitle(R.string.title_insufficient_perm)
                .setMessage(R.string.msg_forbidden_access)
                .setPositiveButton(mContext.getString(R.string.text_ok), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    mContext.startActivity(intent);
                });
        mBuilder.create().show();
    }

    /**
     * Show status unauthorized dialog
     */
    public void showUnauthorizedDialog(String msg){
        mBuilder.setCancelable(false)
                .setTitle(R.string.title_insufficient_perm)
                .setMessage(msg)
                .setPositiveButton(mContext.getString(R.string.text_ok), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    mContext.startActivity(intent);
                });
        mBuilder.create().show();
    }
}
