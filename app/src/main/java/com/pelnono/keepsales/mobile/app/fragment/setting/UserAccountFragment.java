/*
 * Lists all users of the current company inside a ProfileSettingActivity. init runs from
 * onCreateView right after inflation, building the authorization header and the recycler setup,
 * then calling getListOfAllUsers. That method shows a shimmer and fetches asynchronously; a 200
 * replaces the list contents and attaches a new UserListAdapter, while a 403 opens
 * ForbiddenAccessDialog. Callbacks return early once onDestroyView has cleared the binding or
 * onDetach has cleared the host.
 */
package com.pelnono.keepsales.mobile.app.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.UserListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.FragmentUserAccountBinding;
import com.pelnono.keepsales.mobile.app.model.User;
import com.pelnono.keepsales.mobile.app.response.UserListResponse;
import com.pelnono.keepsales.mobile.app.ui.settings.ProfileSettingActivity;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAccountFragment extends Fragment {

    /**
     * Host activity cast in onAttach; any other activity type makes the cast throw
     * ClassCastException.
     */
    private ProfileSettingActivity mApplicationContext;
    private UserListAdapter mUserListAdapter;
    /**
     * Backing list for the adapter, cleared and refilled on each successful load.
     */
    private List<User> mUserList;
    private HashMap<String, String> mHeader;
    private String mToken;
    private int mCompanyId;
    private View mView;

    /**
     * View binding, set in onCreateView and cleared in onDestroyView; callbacks check it before
     * touching views.
     */
    private FragmentUserAccountBinding bi;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mApplicationContext = (ProfileSettingActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bi = FragmentUserAccountBinding.inflate(inflater, container, false);
        mView = bi.getRoot();
        // init runs before onCreateView returns, which works because the binding is already
        // assigned, so showShimmerLayout and the recycler setup can use it; the request starts
        // before the view is attached.
        init();
        return mView;
    }

    private void init() {
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mApplicationContext).getUserToken();
        // The header value is " Bearer " plus the stored token, leading space included.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        mUserList = new ArrayList<>();

        bi.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mApplicationContext);
        bi.recyclerView.setLayoutManager(layoutManager);
        bi.recyclerView.setItemAnimator(new SlideInUpAnimator());

        getListOfAllUsers();
    }

    public void getListOfAllUsers() {
        showShimmerLayout();

        RetrofitClient
                .getInstance()
                .getApi()
                .getListOfAllUsers(mHeader, mCompanyId)
                .enqueue(new Callback<UserListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UserListResponse> call, @NonNull Response<UserListResponse> response) {
                        // Both the binding and the host are needed below; if either has been
                        // cleared, the response is ignored and the shimmer is left as is.
                        if (bi == null || mApplicationContext == null) {
                            return;
                        }
                        // Only the status code chooses the branch: 200 refreshes the list, 403
                        // shows the forbidden-access dialog, and any other code just hides the
                        // shimmer.
                        if (response.code() == 200) {
                            mUserList.clear();
                            mUserList.addAll(response.body().getList_of_users());

                            // A new adapter over the refreshed list is created and attached on
                            // every successful load.
                            mUserListAdapter = new UserListAdapter(mApplicationContext, mUserList);
                            bi.recyclerView.setAdapter(mUserListAdapter);

                        } else if (response.code() == 403) {
                            new ForbiddenAccessDialog(mApplicationContext).showDialog();
                        }

                        hideShimmerLayout();
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserListResponse> call, @NonNull Throwable t) {
                        if (bi == null || mApplicationContext == null) {
                            return;
                        }
                        hideShimmerLayout();
                        // Shows "Error:" directly followed by the throwable's message, for example
                        // "Error:timeout"; unlike a retry Snackbar, this one offers no action.
                        Snackbar.make(bi.parentLayout, "Error:" + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });

    }

    private void showShimmerLayout() {
        // The shimmer starts before being made visible; hideShimmerLayout reverses both steps.
        bi.shimmerViewContainer.startShimmerAnimation();

        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void hideShimmerLayout() {
        bi.shimmerViewContainer.stopShimmerAnimation();

        bi.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the view binding once the view is destroyed.
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mApplicationContext = null;
    }
}
