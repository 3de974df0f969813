/*
 * Shows the company's customers as a paged list from CustomerViewModel and switches between that
 * list, an empty state and search results. It also writes customer counts into a toolbar view
 * supplied by the host. The host must be a CustomerActivity that implements buttonClick, and the
 * add button is forwarded to it. When a view is created, page 1 is fetched to choose between the
 * empty state and the list, and the paged list is observed only when the launching Intent has no
 * extras. refreshList and searchCustomerByName are public entry points that need the view to
 * exist.
 */
package com.pelnono.keepsales.mobile.app.fragment.customer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.CustomerListAdapter;
import com.pelnono.keepsales.mobile.app.adapter.CustomerSearchListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.FragmentMyCustomersBinding;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerActivity;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.viewmodel.CustomerViewModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCustomersFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "MyCustomersFragment";
    private CustomerActivity mApplicationContext;
    private CustomerViewModel mViewModel;
    /**
     * These fields are static, so every instance of this fragment shares them and they outlive it;
     * init overwrites them each time a view is created.
     */
    private static int mCompanyId;
    private static String mToken;
    private FragmentMyCustomersBinding bi;
    /**
     * Backing list for the search adapter; cleared and refilled on each non-empty search result.
     */
    private List<Customer> mCustomerList;
    private static HashMap<String, String> mHeader;
    private CustomerSearchListAdapter mSearchListAdapter;
    private CustomerListAdapter mCustomerListAdapter;
    private ForbiddenAccessDialog mForbiddenAccessDialog;
    /**
     * Host callback for the add button, taken from the same context in onAttach.
     */
    buttonClick mButtonClick;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is a CustomerActivity that also
        // implements buttonClick.
        mApplicationContext = (CustomerActivity) context;
        mButtonClick = (buttonClick) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bi = FragmentMyCustomersBinding.inflate(inflater, container, false);
        return bi.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {

        // The company id and header must be set before checkCustomersEmptyState, which enqueues a
        // request that uses them.
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mApplicationContext).getUserToken();
        mHeader = new HashMap<>();
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        mCustomerList = new ArrayList<>();

        bi.addCustomerButton.setOnClickListener(this);
        bi.recyclerView.setHasFixedSize(true);
        bi.recyclerView.setLayoutManager(new LinearLayoutManager(mApplicationContext));
        bi.recyclerView.setItemAnimator(new SlideInUpAnimator());
        // Resets the search-refreshed flag for this view; refreshList sets it to true, and
        // onDestroyView sets it back to false.
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);

        mForbiddenAccessDialog = new ForbiddenAccessDialog(mApplicationContext);
        // Runs whatever extras the Intent holds, so the empty-state check happens even when the
        // paged list is not set up.
        checkCustomersEmptyState();

        Bundle mBundle = mApplicationContext.getIntent().getExtras();
        if (mBundle != null) {
            mBundle.getString(getString(R.string.key_customer_name));
        } else {
            setUpCustomerViewModel();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add button is registered with this listener.
        switch (v.getId()) {
            case R.id.addCustomerButton:
                mButtonClick.buttonClicked(v);
                break;
        }
    }

    /**
     * Implemented by the host activity, which receives the clicked view.
     */
    public interface buttonClick {
        void buttonClicked(View v);
    }

    /**
     * The ViewModel is scoped to this fragment, and the paged list is observed with the fragment's
     * view lifecycle owner. Each page list is submitted to the list adapter.
     */
    public void setUpCustomerViewModel() {

        // The shimmer placeholder is shown first, and its container is handed to initData together
        // with the host.
        showShimmerLayout();
        mViewModel = new ViewModelProvider(this).get(CustomerViewModel.class);
        mViewModel.initData(mApplicationContext, bi.shimmerViewContainer);
        mCustomerListAdapter = new CustomerListAdapter(mApplicationContext);
        mViewModel.customerPagedList.observe(getViewLifecycleOwner(), pagedList -> mCustomerListAdapter.submitList(pagedList));
        bi.recyclerView.setAdapter(mCustomerListAdapter);
    }

    /**
     * Animation and visibility are switched together so that a visible placeholder is always
     * animating.
     */
    private void showShimmerLayout() {
        bi.shimmerViewContainer.startShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the animation as well as hiding the container, so a hidden placeholder does not keep
     * animating.
     */
    private void hideShimmerLayout() {
        bi.shimmerViewContainer.stopShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Fetches page 1 only to decide which of the empty-state layout and the list is visible; the
     * rows themselves come from the ViewModel, not from this response.
     */
    private void checkCustomersEmptyState() {
        Call<CustomerListResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .getPaginatedCustomersList(mHeader, mCompanyId, 1);
        call.enqueue(new Callback<CustomerListResponse>() {
            @Override
            public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                // The binding is gone after onDestroyView and the host after onDetach; either can
                // happen before the response arrives.
                if (bi == null || mApplicationContext == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // A page-1 all_customers list of size 0 shows the empty state and hides the
                    // list; any other size shows the list.
                    if (response.body().getAll_customers().size() == 0) {
                        // isFinishing keeps views and dialogs from being changed while the host
                        // activity is closing.
                        if (!mApplicationContext.isFinishing()) {
                            bi.emptyStateLayout.setVisibility(View.VISIBLE);
                            bi.recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        if (!mApplicationContext.isFinishing()) {
                            bi.emptyStateLayout.setVisibility(View.GONE);
                            bi.recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (response.code() == 403) {
                    if (!mApplicationContext.isFinishing()) {
                        mForbiddenAccessDialog.showDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                if (bi == null) {
                    return;
                }
                // The indefinite snackbar stays until dismissed, and Retry reruns this whole
                // check.
                Snackbar.make(bi.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> checkCustomersEmptyState())
                        .show();
            }
        });
    }

    /**
     * Writes the total into a toolbar view owned by the caller, using the caller's header and
     * company id rather than this fragment's fields. MessageFormat applies the locale's grouping,
     * so in an English locale a total of 1234 reads "1,234 Customers".
     */
    public void getTotalCustomers(AppCompatTextView toolBarTitle, HashMap<String, String> header, int companyId) {
        Call<CustomerListResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .getTotalCustomers(header, companyId);
        call.enqueue(new Callback<CustomerListResponse>() {
            @Override
            public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                // Only the host is checked here, because the target TextView belongs to the caller
                // and not to this fragment's binding.
                if (mApplicationContext == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    if (response.body().getTotal_number_of_customer() == 1) {
                        if (!mApplicationContext.isFinishing()) {
                            toolBarTitle.setText(MessageFormat.format("{0} Customer",
                                    response.body().getTotal_number_of_customers()));
                        }
                    } else {
                        if (!mApplicationContext.isFinishing()) {
                            toolBarTitle.setText(MessageFormat.format("{0} Customers",
                                    response.body().getTotal_number_of_customers()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                // The failure snackbar is attached to this fragment's parent layout, so it needs
                // the binding.
                if (bi == null) {
                    return;
                }
                Snackbar.make(bi.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Re-subscribes the list. Observers on the old paged list are removed before a new adapter is
     * attached, so the old list's updates stop reaching that observer. ViewModelProvider(this)
     * returns the same ViewModel instance for this fragment, and initData runs on it again. The
     * slide-in animator set in init is replaced by DefaultItemAnimator.
     */
    public void refreshList() {
        showShimmerLayout();
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(true);
        bi.recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (mViewModel != null && mViewModel.customerPagedList != null) {
            // getViewLifecycleOwner throws when the fragment has no view, so this method must run
            // only between onCreateView and onDestroyView.
            mViewModel.customerPagedList.removeObservers(getViewLifecycleOwner());
        }
        mViewModel = new ViewModelProvider(this).get(CustomerViewModel.class);
        mViewModel.initData(mApplicationContext, bi.shimmerViewContainer);
        mCustomerListAdapter = new CustomerListAdapter(mApplicationContext);
        mViewModel.customerPagedList.observe(getViewLifecycleOwner(), pagedList -> mCustomerListAdapter.submitList(pagedList));
        bi.recyclerView.setAdapter(mCustomerListAdapter);
        hideShimmerLayout();
    }

    /**
     * Shows search results in a CustomerSearchListAdapter in place of the paged adapter and sets
     * the caller's counter. When isFilter is true, the shimmer is neither shown nor hidden, so
     * filter-driven searches update without the placeholder.
     */
    public void searchCustomerByName(String searchText, HashMap<String, String> header,
                                     AppCompatTextView toolBarCounter, boolean isFilter) {

        if (!isFilter) {
            showShimmerLayout();
        }
        Call<CustomerListResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .searchCustomer(header, mCompanyId, searchText);
        call.enqueue(new Callback<CustomerListResponse>() {
            @Override
            public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    if (response.body().getCustomer_search_results().size() == 0) {
                        // With no matches, the counter reads "0 Customers" and the list is made
                        // invisible rather than gone, so it keeps its space in the layout.
                        toolBarCounter.setText("0 Customers");
                        bi.recyclerView.setVisibility(View.INVISIBLE);
                        bi.noSearchResultTV.setVisibility(View.VISIBLE);
                    } else {
                        bi.noSearchResultTV.setVisibility(View.INVISIBLE);
                        bi.recyclerView.setVisibility(View.VISIBLE);

                        // The list is cleared and refilled in place, so the adapter built below
                        // holds this same list object.
                        mCustomerList.clear();
                        mCustomerList.addAll(response.body().getCustomer_search_results());

                        // One match gives "1 Customer"; three give "3 Customers".
                        if (mCustomerList.size() == 1) {
                            toolBarCounter.setText(MessageFormat.format("{0} Customer",
                                    mCustomerList.size()));
                        } else {
                            toolBarCounter.setText(MessageFormat.format("{0} Customers",
                                    mCustomerList.size()));
                        }

                        // A new adapter is attached on each search; the paged adapter stays
                        // detached until refreshList attaches a new one.
                        mSearchListAdapter = new CustomerSearchListAdapter(mApplicationContext, mCustomerList);
                        bi.recyclerView.setAdapter(mSearchListAdapter);
                        mSearchListAdapter.notifyDataSetChanged();
                    }
                }
                // The shimmer is hidden for any response code, not only on success.
                if (!isFilter) {
                    hideShimmerLayout();
                }
            }

            @Override
            public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                if (bi == null) {
                    return;
                }
                if (!isFilter) {
                    hideShimmerLayout();
                }
                // Retry repeats the search with the same text, counter view and isFilter flag.
                Snackbar.make(bi.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> searchCustomerByName(
                                searchText, mHeader, toolBarCounter, isFilter))
                        .show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is reset while the host is still attached; mApplicationContext is only nulled
        // later, in onDetach.
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);
        // Callbacks that arrive after this point see null and return early.
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The callbacks in checkCustomersEmptyState and getTotalCustomers check this field before
        // using the host.
        mApplicationContext = null;
    }
}
