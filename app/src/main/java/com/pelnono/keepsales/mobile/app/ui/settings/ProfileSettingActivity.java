/*
 * Hosts the profile settings as two tabs, a business profile and a user account list. It also lets
 * the user add a new user from a bottom-sheet form opened from the toolbar menu. Stored
 * preferences supply the company id and token used to build the authorization header for the
 * add-user request. The form checks its fields in a fixed order, maps the chosen user type to a
 * numeric id and posts the user through the Retrofit API. On success the form is cleared and the
 * user tab reloads its list, while validation, forbidden and network errors are each shown in a
 * different way.
 */
package com.pelnono.keepsales.mobile.app.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.ViewPagerAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityProfileSettingBinding;
import com.pelnono.keepsales.mobile.app.fragment.setting.BusinessProfileFragment;
import com.pelnono.keepsales.mobile.app.fragment.setting.UserAccountFragment;
import com.pelnono.keepsales.mobile.app.response.ErrorResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileSettingActivity extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener  {

    private static final String TAG = ProfileSettingActivity.class.getSimpleName();
    /**
     * Registered in onStart and unregistered in onStop; the calls must stay paired, because
     * unregistering a receiver that is not registered throws.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    private ActivityProfileSettingBinding binding;

    //bind views
    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    private BottomSheetBehavior mSheetBehavior;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Progress dialog shown while an add-user request is in flight and hidden from its callbacks.
     */
    private CustomLoader mCustomLoader;

    //retrofit
    private HashMap<String, String> mHeader;
    /**
     * initView sets the company id, token and header map once; every add-user request then reuses
     * them.
     */
    private int mCompanyId;
    private String mToken;
    private boolean isOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        // The header value is the stored token prefixed with " Bearer ", leading space included;
        // the header name comes from a string resource.
        mHeader.put(getString(R.string.key_authorization)," Bearer "+mToken);
        mCustomLoader = new CustomLoader(this);
        // The toolbar views are looked up by id rather than through the view binding used
        // elsewhere in this activity.
        mToolbar = findViewById(R.id.mToolbar);
        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.menu_profile_and_account));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar's back arrow goes through navigateBack, so it reopens the user settings
        // screen instead of only closing this one.
        mToolbar.setNavigationOnClickListener(view -> navigateBack());
        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);
        setUpViewPager();
    }

    /**
     * Starts the user settings screen explicitly and then finishes, so leaving this screen opens
     * that screen whatever activity sits below on the back stack.
     */
    private void navigateBack(){
        startActivity(new Intent(this, UserSettingActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity first; navigateBack then starts the user
        // settings screen and calls finish a second time.
        super.onBackPressed();
        navigateBack();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    /*
    ***** VIEW PAGER CONFIG ****
    * */
    private void setUpViewPager() {
        // Tabs follow the order of addFragment: business profile at position 0, user accounts at
        // position 1. refreshUserList finds the user tab by type, not by position, so the refresh
        // keeps working if the tabs are reordered.
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(new BusinessProfileFragment(), getString(R.string.title_business_profile));
        mViewPagerAdapter.addFragment(new UserAccountFragment(), getString(R.string.title_user_accounts));
        binding.mViewPager.setAdapter(mViewPagerAdapter);
        // The tab titles are the ones passed to addFragment above.
        binding.mTabLayout.setupWithViewPager(binding.mViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-user item is handled here; every item, including that one, still goes
        // through the default handling, whose result is returned.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_user) {
            openAddNewUserDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    //navigation item
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each item opens its screen and closes this one. The exception is today-sales in offline
        // mode, which keeps this activity on the back stack. Returning true marks the tapped item
        // as selected.
        switch (item.getItemId()){
            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                if(isOffline){
                    startActivity(new Intent(this,TodaySalesOfflineActivity.class));
                }else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }
                break;
        }
        return true;
    }

    /*
     * ******** ADD NEW USER FORM DIALOG ********
     *
     * */
    private void openAddNewUserDialog() {
        // A new sheet and form are built on every menu tap. The lambdas below capture these field
        // references and pass them on to addNewUser, so the success callback can clear them.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.add_user_item, null);
        bottomSheetDialog.setContentView(view);
        LinearLayout linearLayout = view.findViewById(R.id.sheetLayout);
        mSheetBehavior = BottomSheetBehavior.from(linearLayout);
        // The peek height is set to the full screen height in pixels and the sheet is expanded, so
        // the whole form opens at once instead of half-collapsed.
        BottomSheetBehavior.from(linearLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayout).setFitToContents(true);
        BottomSheetBehavior.from(linearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        final AppCompatSpinner mSpinnerUserType = view.findViewById(R.id.spinnerUserType);
        final TextInputEditText mEditTextName = view.findViewById(R.id.editTextName);
        final TextInputEditText mEditTextPhone = view.findViewById(R.id.editTextPhone);
        final TextInputEditText mEditTextEmail = view.findViewById(R.id.editTextEmail);
        final TextInputEditText mEditTextUsername = view.findViewById(R.id.editTextUsername);
        final TextInputEditText mEditTextPassword = view.findViewById(R.id.editTextPassword);
        final TextInputEditText mEditTextConfirmPassword = view.findViewById(R.id.editTextConfirmPassword);
        final AppCompatButton mButtonAdd = view.findViewById(R.id.addButton);
        final ImageButton mCloseButton = view.findViewById(R.id.closeButton);

        // User type labels come from a string array resource; after validation the selected label
        // is turned into a numeric id.
        ArrayAdapter<CharSequence> adapter =  ArrayAdapter.createFromResource(this,
                R.array.user_type, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerUserType.setAdapter(adapter);
        mCloseButton.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
        // Checks run in a fixed order: name, phone, email, password, then confirmation. The first
        // failing field shakes, shows its error, takes focus and stops the submit. The username is
        // sent as typed, with no check of its own.
        mButtonAdd.setOnClickListener(view1 -> {
            String mUserType = mSpinnerUserType.getSelectedItem().toString().trim();
            String mFullName = mEditTextName.getText().toString().trim();
            String mPhoneNumber = mEditTextPhone.getText().toString().trim();
            String mEmailAddress = mEditTextEmail.getText().toString().trim();
            String mUsername = mEditTextUsername.getText().toString().trim();
            String mPassword = mEditTextPassword.getText().toString().trim();
            String mConfirmPassword = mEditTextConfirmPassword.getText().toString().trim();

            if(TextUtils.isEmpty(mFullName)){
                YoYo.with(Techniques.Shake).playOn(mEditTextName);
                mEditTextName.setError(getString(R.string.error_required_name));
                mEditTextName.requestFocus();
                return;
            }
            if(TextUtils.isEmpty(mPhoneNumber)){
                YoYo.with(Techniques.Shake).playOn(mEditTextPhone);
                mEditTextPhone.setError(getString(R.string.error_required_phone));
                mEditTextPhone.requestFocus();
                return;
            }else if (mPhoneNumber.length() < 10){
                YoYo.with(Techniques.Shake).playOn(mEditTextPhone);
                mEditTextPhone.setError(getString(R.string.error_invalid_phone));
                mEditTextPhone.requestFocus();
                return;
            }
            if(TextUtils.isEmpty(mEmailAddress)){
                YoYo.with(Techniques.Shake).playOn(mEditTextEmail);
                mEditTextEmail.setError(getString(R.string.error_required_email));
                mEditTextEmail.requestFocus();
                return;
            }else if (!Patterns.EMAIL_ADDRESS.matcher(mEmailAddress).matches()){
                YoYo.with(Techniques.Shake).playOn(mEditTextEmail);
                mEditTextEmail.setError(getString(R.string.error_invalid_address));
                mEditTextEmail.requestFocus();
                return;
            }
            if(TextUtils.isEmpty(mPassword)){
                YoYo.with(Techniques.Shake).playOn(mEditTextPassword);
                mEditTextPassword.setError(getString(R.string.error_empty_password));
                mEditTextPassword.requestFocus();
                return;
            }else if (!mConfirmPassword.equals(mPassword)){
                YoYo.with(Techniques.Shake).playOn(mEditTextConfirmPassword);
                mEditTextConfirmPassword.setError(getString(R.string.error_password_mismatch));
                mEditTextConfirmPassword.requestFocus();
                return;
            }
            // Starts at 1, so "Sales" and any label not listed keep id 1, and only an exact
            // "Admin" gives 2. For example, choosing "Admin" sends 2.
            int mUserTypeId = 1;
            switch (mUserType){
                case "Admin":
                    mUserTypeId=2;
                    break;
                case "Sales":
                    mUserTypeId=1;
                    break;
            }
            // The confirmation password is sent along with the password. The edit texts are passed
            // too, so the success callback can clear them.
            addNewUser(bottomSheetDialog, mFullName, mPhoneNumber, mEmailAddress, mUsername,
                    mPassword, mConfirmPassword, mUserTypeId, mEditTextName, mEditTextPhone,
                    mEditTextEmail, mEditTextUsername, mEditTextPassword, mEditTextConfirmPassword);
        });

        bottomSheetDialog.show();
    }

    private void addNewUser(BottomSheetDialog bottomSheetDialog, String mFullName, String mPhoneNumber,
                            String mEmailAddress, String mUsername, String mPassword, String mConfirmPassword,
                            int mUserTypeId, TextInputEditText mEditTextName, TextInputEditText mEditTextPhone,
                            TextInputEditText mEditTextEmail, TextInputEditText mEditTextUsername,
                            TextInputEditText mEditTextPassword, TextInputEditText mEditTextConfirmPassword) {
        // The loader stays on screen until one of the request callbacks below hides it.
        mCustomLoader.showDialog(getString(R.string.msg_adding_new_user));
        RetrofitClient.getInstance().getApi().addNewUser(mHeader,
                mCompanyId,
                mFullName,
                mPhoneNumber,
                mEmailAddress,
                mUsername,
                mPassword,
                mConfirmPassword,
                mUserTypeId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // onDestroy sets binding to null, so a reply that arrives after the activity is
                // gone is dropped before any view is touched.
                if (binding == null) return;
                // Success needs status 200 as well as isSuccessful; any other 2xx code falls
                // through to simply hiding the loader.
                if (response.code() == 200 && response.isSuccessful()){
                    bottomSheetDialog.dismiss();

                    Snackbar.make(binding.mParentLayout, response.body().getMessage(),
                            Snackbar.LENGTH_LONG).show();

                    //clear fields
                    clearFields(mEditTextName, mEditTextPhone, mEditTextEmail, mEditTextUsername,
                            mEditTextPassword, mEditTextConfirmPassword);

                    //update user list in fragment
                    refreshUserList();

                }else if (response.code() == 422 && response.errorBody() != null){
                    // A 422 reply carries per-field errors; Gson parses its error body into
                    // ErrorResponse.
                    ErrorResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(),
                            ErrorResponse.class);
                    String mErrorUsername="";
                    String mErrorpemail="";
                    String mErrorPhone="";

                    if (errorResponse.getErrors().getUsername() != null){
                        // Each loop overwrites its variable, so only the last message of a list is
                        // kept: for ["taken", "too short"] the dialog shows "too short". A null
                        // list leaves the empty string set above.
                        for(String username:errorResponse.getErrors().getUsername()){
                            mErrorUsername = username;
                        }
                    }
                    if (errorResponse.getErrors().getEmail() != null){
                        for(String email:errorResponse.getErrors().getEmail()){
                            mErrorpemail = email;
                        }
                    }
                    if (errorResponse.getErrors().getPhone() != null){
                        for(String phone:errorResponse.getErrors().getPhone()){
                            mErrorPhone = phone;
                        }
                    }
                    displayErrorDialog(mErrorUsername,mErrorpemail,mErrorPhone);

                }else if (response.code() ==403){
                    // On 403 the forbidden-access dialog is shown and the add-user sheet stays
                    // open.
                    new ForbiddenAccessDialog(ProfileSettingActivity.this).showDialog();
                }
                // Reached after every status branch, including codes without a branch of their
                // own, for which this is the only visible effect.
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (binding == null) return;
                // On a transport failure the sheet and its inputs stay as they were, so the user
                // can submit again.
                mCustomLoader.hideDialog();
                // The text is "Error:" joined to the throwable's message; a null message is
                // printed as "null" by string concatenation.
                Snackbar.make(binding.mParentLayout, "Error:"+t.getMessage(),
                        Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Message lines run email, username, phone. An empty error still gets its line, so with only
     * the email error "taken" the text is "taken" followed by two empty lines.
     */
    private void displayErrorDialog(String mErrorUsername, String mErrorEmail, String mErrorPhone) {
        AlertDialog.Builder erroDialog = new AlertDialog.Builder(this);
        erroDialog.setTitle(R.string.error_title_adding_user);
        erroDialog.setMessage(mErrorEmail+"\n"+mErrorUsername+"\n"+mErrorPhone);
        erroDialog.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Resets all six text inputs after a successful add; the spinner keeps its current selection.
     */
    private void clearFields(TextInputEditText mEditTextName,
                             TextInputEditText mEditTextPhone,
                             TextInputEditText mEditTextEmail,
                             TextInputEditText mEditTextUsername,
                             TextInputEditText mEditTextPassword,
                             TextInputEditText mEditTextConfirmPassword) {
        mEditTextName.setText("");
        mEditTextPhone.setText("");
        mEditTextEmail.setText("");
        mEditTextUsername.setText("");
        mEditTextPassword.setText("");
        mEditTextConfirmPassword.setText("");
    }

    /**
     * Goes through every page of the pager adapter and reloads the user list only on a
     * UserAccountFragment that is already added; pages of any other type, or not yet added, are
     * skipped.
     */
    private void refreshUserList() {
        PagerAdapter pagerAdapter = binding.mViewPager.getAdapter();
        for (int i = 0; i < pagerAdapter.getCount(); i++){
            // instantiateItem is used to reach the fragment at position i; the cast assumes every
            // page the adapter returns is a Fragment.
            Fragment refreshFragment = (Fragment) binding.mViewPager.getAdapter()
                    .instantiateItem(binding.mViewPager, i);
            if(refreshFragment != null && refreshFragment.isAdded()){
                if (refreshFragment instanceof UserAccountFragment){
                    UserAccountFragment userFragment = (UserAccountFragment) refreshFragment;
                    if(userFragment != null){
                        userFragment.getListOfAllUsers();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the Retrofit callbacks can tell the activity has been destroyed and skip
        // touching its views.
        binding = null;
    }
}
