/*
 * Keeps the app's small settings and the signed-in user's profile in one private SharedPreferences
 * file, reached through the single instance that getInstance creates. Every getter and setter
 * opens the same file by SHARED_PREF_NAME and looks up its key from a string resource through the
 * held Context. Getters read with a fixed default, and setters write one value with apply(). Login
 * state depends on the user id that saveUser writes, and clear() wipes every key at once, which
 * also ends the login.
 */
package com.pelnono.keepsales.mobile.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.User;

/*
 * Shared Pref Manager to store and access user data that shouldn't frequently change
 */

public class SharedPrefManager {
    /**
     * File name that every method passes to getSharedPreferences; changing it points all reads at
     * a new empty file, so each getter falls back to its default (-1, false, null or the camera
     * device).
     */
    private static final String SHARED_PREF_NAME = "keepsales_shared_pref";

    /**
     * Created lazily; it is assigned only inside the synchronized getInstance, so reach it through
     * that method.
     */
    private static SharedPrefManager mInstance;
    /**
     * Opens the preferences file and resolves every key from string resources; it is the context
     * given on the first getInstance call.
     */
    private Context mContext;

    /**
     * Private, so instances come only from getInstance.
     */
    private SharedPrefManager(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two managers; only the
     * first call's context is kept, and later arguments are ignored once mInstance exists.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    /**
     * Reads the flag written by setIsOffline; it is false until that has been called, and false
     * again after clear().
     */
    public boolean isOffline(){

        // Android caches SharedPreferences per file name within a process, so reopening the file
        // in each method does not reread it from disk.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_offline_status), false);

    }

    /**
     * apply() returns before the disk write finishes, but isOffline sees the new value at once
     * because the in-memory copy is updated first.
     */
    public void setIsOffline(boolean offline){

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_offline_status), offline).apply();

    }


    //this method will check whether user is already logged in or not
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The id key reads as -1 when absent, so any stored id other than -1 counts as logged in;
        // after clear() the key is gone and this returns false.
        return sharedPreferences.getInt(mContext.getString(R.string.key_id), -1) != -1;
    }

    /**
     * The boxed Boolean is unboxed when passed to putBoolean, so a null argument throws
     * NullPointerException.
     */
    public void setIsSearchRefreshed(Boolean isRefresh){

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_refresh),isRefresh).apply();

    }
    /**
     * Pairs with setIsSearchRefreshed under the refresh key; false when never set.
     */
    public boolean getIsSearchRefreshed(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_refresh), false);
    }

    /**
     * Writes under the filter key, separate from the refresh key; as in setIsSearchRefreshed, a
     * null argument fails when unboxed.
     */
    public void setIsFilterAction(Boolean isRefresh){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_filter),isRefresh).apply();
    }
    /**
     * Returns false until setIsFilterAction stores true.
     */
    public boolean getIsFilterAction(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_filter), false);
    }

    /**
     * Each screen's tooltip flag has its own key, so marking one shown leaves the others false.
     */
    public void setHomeToolTipShown(boolean tooltipShown) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_home_tooltip), tooltipShown).apply();
    }

    /**
     * False by default, so the home tooltip counts as not yet shown on a fresh file.
     */
    public boolean getHomeToolTipShown() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_home_tooltip), false);
    }

    /**
     * Same pattern as the home tooltip, stored under the product list key.
     */
    public void setProductListToolTipShown(boolean tooltipShown) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_product_list_tooltip), tooltipShown).apply();
    }

    public boolean getProductListToolTipShown() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_product_list_tooltip), false);
    }

    public void setAccountHistoryToolTipShown(boolean tooltipShown) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_account_history_tooltip), tooltipShown).apply();
    }

    /**
     * False after clear(), so every tooltip counts as unseen again once the file is wiped.
     */
    public boolean getAccountHistoryToolTipShown() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_account_history_tooltip), false);
    }

    /**
     * Saves the navigation flag; getNavigationState reads it back with false as the default.
     */
    public void setNavigationState( boolean shown) {
     SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
     sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_navigation_state), shown).apply();
     }

    public boolean getNavigationState() {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    return sharedPreferences.getBoolean(mContext.getString(R.string.key_navigation_state), false);
    }

    /**
     * Records the data disclosure flag; getDataDisclosureState returns false until it is set, so a
     * fresh install or a clear() reads as not yet shown.
     */
    public void setDataDisclosureState(boolean shown) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_disclosure_state), shown).apply();
    }

    public boolean getDataDisclosureState() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_disclosure_state), false);
    }


    /**
     * Writes the id, user type id, name, phone and email; the id is the value that isLoggedIn and
     * getUserId read.
     */
    public void saveUser(User user) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        /**
         * This Editor will be used for modifying and saving changes in SharedPreference.
         */
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // All five fields go through one editor and one apply(), so they are written together.
        editor.putInt(mContext.getString(R.string.key_id), user.getId());
        // The user type id is stored beside the id so getUser can rebuild it; it reads back as -1
        // if it was never saved.
        editor.putInt(mContext.getString(R.string.key_user_type_id), user.getUser_type_id());
        editor.putString(mContext.getString(R.string.key_user_name), user.getName());
        editor.putString(mContext.getString(R.string.key_user_phone), user.getPhone());
        // The apply() chained here commits the editor that holds all five puts.
        editor.putString(mContext.getString(R.string.key_user_email), user.getEmail()).apply();
    }

    /**
     * Builds a User from the user type id, name, phone and email through a four-argument
     * constructor; the stored id is not passed in and is read through getUserId, missing strings
     * come back null, and a missing type id comes back -1.
     */
    public User getUser() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        return new User(
                sharedPreferences.getInt(mContext.getString(R.string.key_user_type_id), -1),
                sharedPreferences.getString(mContext.getString(R.string.key_user_name), null),
                sharedPreferences.getString(mContext.getString(R.string.key_user_phone), null),
                sharedPreferences.getString(mContext.getString(R.string.key_user_email), null));
    }


    public int getUserId() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Returns -1 when no user has been saved, the same value that isLoggedIn tests against.
        return sharedPreferences.getInt(mContext.getString(R.string.key_id), -1);
    }

    /**
     * The token and TIN are stored apart from saveUser, so saving a user leaves them untouched,
     * yet clear() removes them with everything else.
     */
    public void saveUserToken(String token) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(mContext.getString(R.string.key_token), token).apply();
    }
    public void saveUserTin(String tin) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(mContext.getString(R.string.key_tin), tin).apply();
    }

    /**
     * Stores the device id exactly as given; getActivatedPIMDeviceId returns null when none was
     * saved.
     */
    public void saveActivatedPIMDeviceId(String id) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(mContext.getString(R.string.key_activated_device), id).apply();
    }
    public String getActivatedPIMDeviceId(){

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(mContext.getString(R.string.key_activated_device), null);
    }

    /**
     * Each company field uses its own key and setter; the id reads back as -1 and the text fields
     * as null when unset.
     */
    public void saveUserCompanyId( int id){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(mContext.getString(R.string.key_company_id), id).apply();
    }
    public int getUserCompanyId(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(mContext.getString(R.string.key_company_id), -1);

    }
    public void saveUserCompanyName( String name) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(mContext.getString(R.string.key_company_name), name).apply();
    }
     public String getUserCompanyName(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(mContext.getString(R.string.key_company_name),null);
    }
    public void saveUserCompanyLocation( String location) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(mContext.getString(R.string.key_company_location), location).apply();
    }
    public String getUserCompanyLocation(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(mContext.getString(R.string.key_company_location),null);
    }
    public void saveUserCompanyCurrency( String currency) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(mContext.getString(R.string.key_company_currency), currency).apply();
    }
    public String getUserCompanyCurrency(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(mContext.getString(R.string.key_company_currency),null);
    }
    /**
     * Stores the raw int given; getSubscriptionStatus returns -1 when nothing is stored, so any
     * stored value other than -1 can be told apart from unset.
     */
    public void saveSubscriptionStatus(int status){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(mContext.getString(R.string.key_subscription_status), status).apply();
    }
    public int getSubscriptionStatus(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(mContext.getString(R.string.key_subscription_status), -1);

    }


    /**
     * The tutorial, grid layout and onboarding flags all default to false, so a fresh file starts
     * with the tutorial pending, the grid layout off and onboarding unseen.
     */
    public void setIsTutorialCompleted(boolean completed){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_tutorial_complete),completed).apply();
    }

    public boolean isTutorialCompleted(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_tutorial_complete), false);
    }

    public void setIsGridView(boolean grid){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_layout),grid).apply();
    }
    public boolean isGridView(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_layout), false);
    }

    public void setIsOnboardingScreenViewed(boolean viewed){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(mContext.getString(R.string.key_onboarding_screen),viewed).apply();

    }

    public boolean isOnboardingScreenViewed(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.key_onboarding_screen),false);
    }


    /**
     * Stores the chosen barcode device as a string under its own key.
     */
    public void saveBarcodeScanningDevice(String barcodeDevice) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(mContext.getString(R.string.key_barcode_device), barcodeDevice).apply();
    }

    public String getBarcodeScanningDevice() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Unlike the other string getters, this falls back to the device_camera string resource
        // rather than null, so callers get the camera device name when nothing has been saved.
        return sharedPreferences.getString(mContext.getString(R.string.key_barcode_device), mContext.getString(R.string.device_camera));
    }

    /**
     * Null before saveUserToken is called, and null again after clear().
     */
    public String getUserToken() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(mContext.getString(R.string.key_token), null);
    }

    public String getUserTin() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(mContext.getString(R.string.key_tin), null);
    }

    /**
     * Returns the logo URL string saved by saveUserCompanyLogo, or null.
     */
    public String getUserCompanyLogo(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(mContext.getString(R.string.key_logo), null);

    }
    public void saveUserCompanyLogo(String logoUrl) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(mContext.getString(R.string.key_logo), logoUrl).apply();
    }

    /**
     * Removes every key in the file, including the user id, token, company data and all flags, so
     * isLoggedIn turns false and every getter returns its default.
     */
    public void clear() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }

}
