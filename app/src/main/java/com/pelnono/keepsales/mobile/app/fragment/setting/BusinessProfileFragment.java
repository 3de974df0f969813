/*
 * Lets the user view and edit the company's business name, phone, email and location inside a
 * ProfileSettingActivity. init reads the token, company id and stored user from SharedPrefManager,
 * builds the authorization header and loads the current settings, which fill the four fields and
 * are written back to preferences. Pressing save runs validateFields, which stops at the first
 * empty field and otherwise passes all four values to saveBusinessProfileChanges. Both requests
 * show a blocking CustomLoader dialog and hide it in their callbacks, and failures offer a
 * Snackbar retry that repeats the same call with the same arguments.
 */
package com.pelnono.keepsales.mobile.app.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.FragmentBusinessProfileBinding;
import com.pelnono.keepsales.mobile.app.model.User;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.UserSettingsResponse;
import com.pelnono.keepsales.mobile.app.ui.settings.ProfileSettingActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity cast in onAttach; attaching to any other activity type throws
     * ClassCastException, and onDetach sets it back to null.
     */
    private ProfileSettingActivity mApplicationContext;
    private HashMap<String, String> mHeader;
    private CustomLoader mCustomLoader;
    /**
     * Username and user type id are read once from the stored user; updateDetailsInSharedPref
     * reuses them so the rebuilt User keeps these two values while phone and email change.
     */
    private String mUsername, mToken;
    private int mCompanyId, mUserTypeId;

    /**
     * View binding, valid only between onCreateView and onDestroyView; the load callbacks check it
     * before updating fields.
     */
    private FragmentBusinessProfileBinding bi;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mApplicationContext = (ProfileSettingActivity) context;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bi = FragmentBusinessProfileBinding.inflate(inflater, container, false);
        return bi.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mApplicationContext).getUserToken();
        // Header value is " Bearer " plus the token, leading space included; the same map is sent
        // with both the load and the save request.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        // Both reads call methods on getUser(), so init depends on a user having been saved to
        // preferences before this fragment opens.
        mUserTypeId = SharedPrefManager.getInstance(mApplicationContext).getUser().getUser_type_id();
        mUsername = SharedPrefManager.getInstance(mApplicationContext).getUser().getName();
        // One loader instance per view is shared by loading and saving, so showDialog and
        // hideDialog act on the same dialog.
        mCustomLoader = new CustomLoader(mApplicationContext);

        bi.mSaveButton.setOnClickListener(this);
        loadBusinessProfileSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mApplicationContext = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mSaveButton) {
            validateFields();
        }
    }

    private void loadBusinessProfileSettings() {
        // The dialog appears before the request; every path through onResponse and onFailure hides
        // it, including the path where the view is already gone.
        mCustomLoader.showDialog(getString(R.string.title_loading_settings));

        RetrofitClient
                .getInstance()
                .getApi().getCurrentCompanyUserSettings(mHeader, mCompanyId)
                .enqueue(new Callback<UserSettingsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UserSettingsResponse> call, @NonNull Response<UserSettingsResponse> response) {
                        // A late response after the view is destroyed hides the dialog but skips
                        // both the field updates and the preference writes.
                        if (bi == null) {
                            mCustomLoader.hideDialog();
                            return;
                        }
                        if (response.code() == 200 && response.isSuccessful()) {
                            if (response.body() != null) {
                                // Any setting that comes back null is replaced by the text_null
                                // string resource, and that replacement is both shown in the field
                                // and saved to preferences; a null phone, for example, ends up
                                // stored as that string.
                                String businessName = response.body().getCurrent_company_settings().getName_of_business() == null ?
                                        getString(R.string.text_null): response.body().getCurrent_company_settings().getName_of_business();
                                String businessPhone = response.body().getCurrent_company_settings().getBusiness_phone() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getBusiness_phone();
                                String businessEmail = response.body().getCurrent_company_settings().getBusiness_email() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getBusiness_email();
                                String businessLocation = response.body().getCurrent_company_settings().getBusiness_location() == null ? getString(R.string.text_null) : response.body().getCurrent_company_settings().getBusiness_location();

                                bi.mEditTextBusinessName.setText(businessName);
                                bi.mEditTextLocation.setText(businessLocation);
                                bi.mEditTextPhone.setText(businessPhone);
                                bi.mEditTextEmail.setText(businessEmail);

                                // Writes the loaded values, after null replacement, to preferences
                                // so they match what the fields display.
                                updateDetailsInSharedPref(mUserTypeId, mUsername, businessName, businessPhone, businessEmail, businessLocation);
                            }
                        }

                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserSettingsResponse> call, @NonNull Throwable t) {
                        mCustomLoader.hideDialog();
                        if (bi == null) {
                            return;
                        }
                        // The indefinite Snackbar shows the throwable's message, or its toString
                        // when the message is null; Retry reruns the whole load including the
                        // loader dialog.
                        Snackbar.make(bi.mParentLayout, t.getMessage() != null ? t.getMessage() : t.toString(), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadBusinessProfileSettings();
                            }
                        }).show();
                    }
                });
    }

    /**
     * Fields are trimmed first, so whitespace-only input counts as empty. The checks run in the
     * order name, phone, email, location, and only the first empty field is shaken, given an error
     * and focused; with name filled and both phone and email blank, only phone is flagged.
     */
    private void validateFields() {
        String businessName = bi.mEditTextBusinessName.getText().toString().trim();
        String businessPhone = bi.mEditTextPhone.getText().toString().trim();
        String businessEmail = bi.mEditTextEmail.getText().toString().trim();
        String businessLocation = bi.mEditTextLocation.getText().toString().trim();

        if (TextUtils.isEmpty(businessName)) {
            YoYo.with(Techniques.Shake).playOn(bi.mEditTextBusinessName);
            bi.mEditTextBusinessName.setError(getString(R.string.error_empty_field));
            bi.mEditTextBusinessName.requestFocus();
        } else {
            if (TextUtils.isEmpty(businessPhone)) {
                YoYo.with(Techniques.Shake).playOn(bi.mEditTextPhone);
                bi.mEditTextPhone.setError(getString(R.string.error_empty_field));
                bi.mEditTextPhone.requestFocus();
            } else {
                if (TextUtils.isEmpty(businessEmail)) {
                    YoYo.with(Techniques.Shake).playOn(bi.mEditTextEmail);
                    bi.mEditTextEmail.setError(getString(R.string.error_empty_field));
                    bi.mEditTextEmail.requestFocus();
                } else {
                    if (TextUtils.isEmpty(businessLocation)) {
                        YoYo.with(Techniques.Shake).playOn(bi.mEditTextLocation);
                        bi.mEditTextLocation.setError(getString(R.string.error_empty_field));
                        bi.mEditTextLocation.requestFocus();
                    } else {
                        // Reached only when all four trimmed values are non-empty.
                        saveBusinessProfileChanges(businessName, businessPhone, businessEmail, businessLocation);
                    }
                }
            }
        }
    }

    private void saveBusinessProfileChanges(String businessName, String businessPhone, String businessEmail, String businessLocation) {
        // The dialog stays up until one of the callbacks below hides it.
        mCustomLoader.showDialog(getString(R.string.msg_saving_changes));

        RetrofitClient
                .getInstance()
                .getApi()
                .saveBusinessProfileChanges(mHeader, mCompanyId, businessName, businessPhone, businessEmail, businessLocation)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                        // On a 200 with a body, the server's message is shown and the submitted
                        // values are saved to preferences; any other status only hides the dialog
                        // with nothing shown.
                        if (response.code() == 200 && response.isSuccessful()) {
                            if (response.body() !=null) {
                                Snackbar.make(bi.mParentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                updateDetailsInSharedPref(mUserTypeId, mUsername, businessName, businessPhone, businessEmail, businessLocation);
                            }
                        }

                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                        mCustomLoader.hideDialog();
                        // Retry resends the four values captured at validation time, not whatever
                        // the fields hold when it is tapped.
                        Snackbar.make(bi.mParentLayout, t.getMessage() != null ? t.getMessage() : t.toString(), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                saveBusinessProfileChanges(businessName, businessPhone, businessEmail, businessLocation);
                            }
                        }).show();
                    }
                });
    }

    /**
     * Builds a User from the type id, name, phone and email and passes it to saveUser, while
     * business name and location go to their own preference entries.
     */
    private void updateDetailsInSharedPref(int userTypeId, String userName, String businessName, String businessPhone, String businessEmail, String businessLocation) {
        User user = new User(userTypeId, userName, businessPhone, businessEmail);

        SharedPrefManager.getInstance(mApplicationContext).saveUserCompanyName(businessName);
        SharedPrefManager.getInstance(mApplicationContext).saveUserCompanyLocation(businessLocation);
        SharedPrefManager.getInstance(mApplicationContext).saveUser(user);
    }
}
