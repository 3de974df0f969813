package com.pelnono.keepsales.mobile.app.custom;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.pelnono.keepsales.mobile.app.databinding.CustomLoaderItemBinding;

/*
 * Small blocking loader shown while a request is running
 */

public class CustomLoader {

    private Activity mActivity;
    private Dialog mDialog;
    private CustomLoaderItemBinding mBinding;

    /**
     * Nothing is inflated here; adapters create one per view holder, and the dialog is built on
     * the first showDialog.
     */
    public CustomLoader(Activity activity) {
        mActivity = activity;
    }

    public void showDialog(String message) {
        // A finishing or destroyed activity has no window to show the dialog in.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        if (mDialog == null) {
            mBinding = CustomLoaderItemBinding.inflate(mActivity.getLayoutInflater());
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mBinding.getRoot());
            // Back and outside taps do not close it; only hideDialog or the cancel button does.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mBinding.customCancelButton.setOnClickListener(view -> hideDialog());
        }

        mBinding.customLoadingTextView.setText(message);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        // Safe to call when the dialog was never shown or the activity is already gone.
        if (mDialog != null && mDialog.isShowing() && !mActivity.isDestroyed()) {
            mDialog.dismiss();
        }
    }
}
