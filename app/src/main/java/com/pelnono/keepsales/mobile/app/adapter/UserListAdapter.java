/*
 * Shows a company's users in a RecyclerView, one row per user with name, email, phone and an
 * access badge, and opens a bottom-sheet menu per row to switch the user's access or change their
 * password. Each action is an asynchronous Retrofit call that sends a bearer-token header read
 * from SharedPrefManager. A 200 reply shows the server message and calls getNewUserList, which
 * fetches the company's users again and passes them to updateData, where DiffUtil works out the
 * row changes. The header, company ID and loader are set only in onCreateViewHolder, so the
 * network methods need at least one row to have been created first.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.callbacks.UserDiffUtil;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.User;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.UserListResponse;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter that owns the user rows and also runs the per-user access and password requests,
 * refreshing its own data after each success.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    private static final String TAG = UserListAdapter.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list is kept by reference, not copied, so insertData and updateData also change
     * the list the caller passed in.
     */
    private List<User> mUserList;
    private boolean isAccessGranted = true;

    /**
     * Read from SharedPrefManager in onCreateViewHolder and used only to choose which company's
     * users getNewUserList fetches.
     */
    private int mCompanyId;

    private String mToken;

    /**
     * Header map passed to every API call; it holds just the authorization entry and is rebuilt
     * each time a view holder is created.
     */
    private HashMap<String, String> mHeader;

    /**
     * One progress dialog shared by the enable, revoke and password calls; each shows it before
     * enqueueing and hides it in both onResponse and onFailure.
     */
    private CustomLoader mCustomLoader;

    /**
     * Root view of the Activity window, used as the anchor for Snackbars outside the password
     * sheet.
     */
    private View mParentView;

    public UserListAdapter() {
    }

    /**
     * The context must be an Activity, because it is cast to Activity here to reach the window's
     * root view; any other context type throws ClassCastException.
     */
    public UserListAdapter(Context context, List<User> receivedUserList) {
        this.mContext = context;
        this.mUserList = receivedUserList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Builds the appended list as a separate copy so DiffUtil can compare old and new while
     * mUserList still holds the old rows, then appends to mUserList and dispatches. For example,
     * 10 existing and 5 received users give a 15-entry new list whose first 10 entries equal the
     * old ones.
     */
    public void insertData(List<User> receivedUserList) {
        final List<User> appendedUserList = new ArrayList<>(this.mUserList);
        appendedUserList.addAll(receivedUserList);
        final UserDiffUtil userDiffUtil = new UserDiffUtil(this.mUserList, appendedUserList);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(userDiffUtil);
        this.mUserList.addAll(receivedUserList);
        diffResult.dispatchUpdatesTo(UserListAdapter.this);
    }

    /**
     * The diff is computed while mUserList still holds the old rows, then the contents are
     * replaced in place and the changes dispatched. The argument must be a different list object
     * from mUserList, since clear() would otherwise empty it before addAll copies anything.
     */
    public void updateData(List<User> receivedUserList) {
        final UserDiffUtil userDiffUtil = new UserDiffUtil(mUserList, receivedUserList);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(userDiffUtil);
        mUserList.clear();
        mUserList.addAll(receivedUserList);
        diffResult.dispatchUpdatesTo(UserListAdapter.this);
    }

    /**
     * Caches the child views of one user_item row so binding does not repeat findViewById.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTVName;
        private AppCompatTextView mTVEmail;
        private AppCompatTextView mTVPhone;
        private AppCompatTextView mTVAccess;
        private ImageButton mMenuButton;

        public UserViewHolder(View itemView) {
            super(itemView);
            mTVName = (AppCompatTextView) itemView.findViewById(R.id.mTVName);
            mTVEmail = (AppCompatTextView) itemView.findViewById(R.id.mTVEmail);
            mTVPhone = (AppCompatTextView) itemView.findViewById(R.id.mTVPhone);
            mTVAccess = (AppCompatTextView) itemView.findViewById(R.id.mTVAccess);
            mMenuButton = (ImageButton) itemView.findViewById(R.id.mMenuButton);
        }
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself. Everything after
        // this re-reads the shared preferences and replaces the header map and loader for every
        // new holder, so the most recently created holder's values are the ones the requests use.
        View view = mLayoutInflater.inflate(R.layout.user_item, viewGroup, false);

        // create the headers map
        mHeader = new HashMap<>();

        // init the company ID
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();

        // init the Token
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();

        // set the authorization
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);

        // create the loader
        mCustomLoader = new CustomLoader((Activity) mContext);

        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, int pos) {
        // Captured as final so the click lambdas below act on the user bound at this moment, even
        // if the holder is later rebound.
        final User mUser = this.mUserList.get(pos);

        userViewHolder.mTVName.setText("Name: " + mUser.getName());

        userViewHolder.mTVEmail.setText("Email: " + mUser.getEmail());

        userViewHolder.mTVPhone.setText("Phone: " + mUser.getPhone());

        // Exact, case-sensitive match against the status_access string; any other value shows the
        // no-access badge, and a null access value would throw here.
        if (mUser.getUser_access().equals(mContext.getString(R.string.status_access))) {
            userViewHolder.mTVAccess.setText(R.string.status_access);
            userViewHolder.mTVAccess.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            userViewHolder.mTVAccess.setBackground(ContextCompat.
                    getDrawable(mContext, R.drawable.discount_status_style_green));
        }
        else {
            userViewHolder.mTVAccess.setText(R.string.status_no_access);
            userViewHolder.mTVAccess.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            userViewHolder.mTVAccess.setBackground(ContextCompat.
                    getDrawable(mContext, R.drawable.discount_status_style_red));
        }

        // Tap on the menu button and long-press on the whole row open the same menu; the
        // long-press returns true to consume the event so no regular click follows.
        userViewHolder.mMenuButton.setOnClickListener(v ->
                openMenu(mContext, mUser, userViewHolder.mTVAccess));

        userViewHolder.itemView.setOnLongClickListener(v -> {
            openMenu(mContext, mUser, userViewHolder.mTVAccess);
            return true;
        });

    }

    /**
     * Builds a one-off bottom sheet for this user, labels the access button from the current badge
     * and wires each option to its request method.
     */
    private void openMenu(Context context, User mUser, AppCompatTextView tvAccess) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.user_menu_item, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        LinearLayout linearLayoutBottomSheet = bottomSheetView.findViewById(R.id.mSheetLayout);
        // Peek height is set to the full screen height and the state to expanded, so the sheet
        // opens fully instead of half-collapsed.
        BottomSheetBehavior.from(linearLayoutBottomSheet).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayoutBottomSheet).setFitToContents(true);
        BottomSheetBehavior.from(linearLayoutBottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton closeButton = bottomSheetView.findViewById(R.id.closeButton);
        AppCompatTextView changePasswordButton = bottomSheetView.findViewById(R.id.mChangePasswordButton);
        AppCompatTextView accessButton = bottomSheetView.findViewById(R.id.mAccessButton);

        closeButton.setOnClickListener(v -> bottomSheetDialog.dismiss());

        // The label comes from the badge text, compared ignoring case, while the click handler
        // below decides from the User model's access value; both were set from the same field in
        // onBindViewHolder.
        if (tvAccess.getText().toString().equalsIgnoreCase(mContext.getString(R.string.status_access))) {
            accessButton.setText(mContext.getString(R.string.text_revoke_access));
            accessButton.setCompoundDrawablesWithIntrinsicBounds
                    (R.drawable.ic_thumb_down, 0, 0, 0);
        } else {
            accessButton.setText(mContext.getString(R.string.text_enable_access));
            accessButton.setCompoundDrawablesWithIntrinsicBounds
                    (R.drawable.ic_thumb_up, 0, 0, 0);
        }


        // The menu is dismissed first so only the password sheet is on screen.
        changePasswordButton.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openChangePasswordDialog(context, mUser); });

        accessButton.setOnClickListener(v -> {
            // Users who have access get a revoke request and all others get an enable request; the
            // sheet is dismissed before the request starts in either case.
            if (mUser.getUser_access().equals(context.getString(R.string.status_access))) {
                bottomSheetDialog.dismiss();
                revokeAccess(mUser);
            }
            else {
                bottomSheetDialog.dismiss();
                enableAccess(mUser);
            }
        });

        bottomSheetDialog.show();

    }

    /**
     * On 200 the server message is shown and the list refetched; on 403 the forbidden-access
     * dialog opens; any other status only hides the loader without a message.
     */
    private void enableAccess(User mUser) {
        mCustomLoader.showDialog(mContext.getString(R.string.msg_enabling_access));
        // request to enable the user access
        final Call<MessageResponse> call = RetrofitClient.getInstance().getApi()
                .enableUserAccess(this.mHeader, mUser.getId());

        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (response.code() == 200) {
                    // body() is read only on the 200 path, where Retrofit has parsed a
                    // MessageResponse.
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getNewUserList();
                } else if(response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                }
                mCustomLoader.hideDialog();
            }
            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView,"Error: " + t.getMessage(),
                        Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as enableAccess, calling the revoke endpoint instead: 200 refreshes the list, 403
     * shows the forbidden dialog, other codes only hide the loader.
     */
    private void revokeAccess(User mUser) {
        mCustomLoader.showDialog(mContext.getString(R.string.msg_revoking_access));
        // request to revoke the user access
        final Call<MessageResponse> call = RetrofitClient.getInstance().getApi()
                .revokeUserAccess(this.mHeader, mUser.getId());

        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (response.code() == 200) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getNewUserList();
                } else if(response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                }
                mCustomLoader.hideDialog();
            }
            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView,"Error: " + t.getMessage(),
                        Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens a second sheet, expanded the same way as the menu, with the name field prefilled; it
     * stays open until a password update succeeds or the user closes it.
     */
    private void openChangePasswordDialog(Context context, User mUser) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        final View bottomSheetView = LayoutInflater.from(context).inflate
                (R.layout.change_password_item, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        LinearLayout linearLayoutBottomSheet = bottomSheetView.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(linearLayoutBottomSheet).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayoutBottomSheet).setFitToContents(true);
        BottomSheetBehavior.from(linearLayoutBottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton closeButton = bottomSheetView.findViewById(R.id.closeButton);

        LinearLayout mSheetLayout = bottomSheetView.findViewById(R.id.mSheetLayout);
        TextInputEditText editTextName = bottomSheetView.findViewById(R.id.mEditTextName);
        TextInputEditText editTextCurrentPassword = bottomSheetView.findViewById(R.id.mEditTextCurrentPassword);
        TextInputEditText editTextNewPassword = bottomSheetView.findViewById(R.id.mEditTextNewPassword);
        AppCompatButton saveButton = bottomSheetView.findViewById(R.id.mSaveButton);

        closeButton.setOnClickListener(v -> bottomSheetDialog.dismiss());

        editTextName.setText(mUser.getName());

        // Validation runs on every tap; the sheet is dismissed only by a successful response in
        // updatePassword.
        saveButton.setOnClickListener(v -> {
            validateInput(mUser, editTextName, editTextCurrentPassword,
                    editTextNewPassword, bottomSheetView, bottomSheetDialog);
        });

        closeButton.setOnClickListener(v -> bottomSheetDialog.dismiss());

        bottomSheetDialog.show();
    }

    /**
     * Checks name, current password and new password in that order and stops at the first empty
     * one, shaking it, setting an error and focusing it. Values are trimmed first, so a field
     * holding only spaces counts as empty.
     */
    private void validateInput(User mUser, TextInputEditText editTextName,
                               TextInputEditText editTextCurrentPassword,
                               TextInputEditText editTextNewPassword,
                               View bottomSheetView, BottomSheetDialog bottomSheetDialog) {

        String oName = editTextName.getText().toString().trim();
        String oCurrentPassword = editTextCurrentPassword.getText().toString().trim();
        String oNewPassword = editTextNewPassword.getText().toString().trim();

        if (TextUtils.isEmpty(oName)) {
            YoYo.with(Techniques.Shake).playOn(editTextName);
            editTextName.setError(mContext.getString(R.string.error_empty_category_name));
            editTextName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(oCurrentPassword)) {
            YoYo.with(Techniques.Shake).playOn(editTextCurrentPassword);
            editTextCurrentPassword.setError(mContext.getString(R.string.error_empty_category_name));
            editTextCurrentPassword.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(oNewPassword)) {
            YoYo.with(Techniques.Shake).playOn(editTextNewPassword);
            editTextNewPassword.setError(mContext.getString(R.string.error_empty_category_name));
            editTextNewPassword.requestFocus();
            return;
        }

        // Reached only when all three fields are non-empty after trimming; the trimmed passwords
        // are what gets sent.
        updatePassword(mUser, oCurrentPassword, oNewPassword, bottomSheetView, bottomSheetDialog);

    }


    /**
     * A 200 reply shows the message, refetches the list and dismisses the sheet. A 401 keeps the
     * sheet open so the user can retry, and a 403 opens the forbidden-access dialog. The loader is
     * hidden on every path.
     */
    private void updatePassword(User mUser, String currentPassword, String newPassword,
                               View bottomSheetView, BottomSheetDialog bottomSheetDialog) {
        mCustomLoader.showDialog(mContext.getString(R.string.msg_updating_password));
        // request to update the User Password here
        final Call<MessageResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .changeUserPassword(this.mHeader, mUser.getId(), currentPassword, newPassword);

        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (response.code() == 200) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getNewUserList();
                    bottomSheetDialog.dismiss();
                }
                else if (response.code() == 401) {
                    // On a 401 the parsed body is empty, so the error body is read with Gson as a
                    // MessageResponse to get the server's message, which is shown anchored to the
                    // sheet so it appears above it.
                    MessageResponse usuarioResponse = new Gson().fromJson(response.errorBody().charStream(),
                            MessageResponse.class);

                    Snackbar.make(bottomSheetView, usuarioResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                }  else if(response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                }
                mCustomLoader.hideDialog();
            }
            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView,"Error: " + t.getMessage(),
                        Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the whole user list for mCompanyId without showing the loader. A 200 reply replaces
     * the rows through updateData; any other status is ignored. A network failure shows a Snackbar
     * whose retry action calls this method again, so each tap sends a new request.
     */
    public void getNewUserList() {
        // request to get the current user list
        final Call<UserListResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .getListOfAllUsers(this.mHeader, this.mCompanyId);

        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserListResponse> call, @NonNull Response<UserListResponse> response) {
                if (response.code() == 200) {
                    // Store the new list of users
                    updateData(response.body().getList_of_users());
                }
            }
            @Override
            public void onFailure(@NonNull Call<UserListResponse> call, @NonNull Throwable t) {
                Snackbar.make(mParentView, "Error:" + t.getMessage(), Snackbar.LENGTH_LONG)
                        .setAction(R.string.text_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getNewUserList();
                            }
                        }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the current size of the shared list, which insertData and updateData keep
        // in step with their dispatched diffs.
        return this.mUserList.size();
    }
}
