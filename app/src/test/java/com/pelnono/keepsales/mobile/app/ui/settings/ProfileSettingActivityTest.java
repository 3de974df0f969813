/*
 * Drives the profile settings screen, opened from Home's drawer, through its business-profile form
 * and its users tab, and checks each result in the server's store as well as on the device. The
 * helpers find a fragment, a user row or the latest dialog, fill fields, and add a user through
 * the options menu's sheet. user and loginStatus read the store and the login endpoint, so each
 * action taken in the UI is confirmed on the server's side. Every store read sits inside a block
 * synchronized on the store, and each test starts from the fresh company that newBusinessSession
 * logs in before openProfile runs.
 */
package com.pelnono.keepsales.mobile.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.fragment.setting.BusinessProfileFragment;
import com.pelnono.keepsales.mobile.app.fragment.setting.UserAccountFragment;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import keepsales.stub.Store;

/** The business profile and the company's users, reached from Home's drawer. */
public class ProfileSettingActivityTest extends AppTestCase {

    /**
     * The drawer's profile item must start ProfileSettingActivity; the started intent is checked
     * for that class and then reused to launch the screen, so any extras Home put on it reach the
     * activity.
     */
    private static ProfileSettingActivity openProfile() {
        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_profile));
        Intent intent = nextStarted(home);
        assertEquals(ProfileSettingActivity.class.getName(), intent.getComponent().getClassName());
        return start(ProfileSettingActivity.class, intent);
    }

    /**
     * Returns the first attached fragment that is an instance of the type, so a subclass also
     * matches; when none is attached yet, the AssertionError names the type that was looked for.
     */
    private static <T extends Fragment> T fragment(ProfileSettingActivity profile, Class<T> type) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The cast means an id of a widget other than an EditText fails with ClassCastException rather
     * than being skipped.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The users tab's row that shows this name, once the list has it. */
    private static View row(ProfileSettingActivity profile, String name) {
        // The list is measured with 0 specs (unspecified size) and laid out at 1000 by 4000 on
        // every poll, because a RecyclerView creates its row views only during layout; a row
        // placed below that height is never found.
        RecyclerView list = fragment(profile, UserAccountFragment.class).getView().findViewById(R.id.recyclerView);
        // A one-slot array carries the match out of the lambda, which cannot assign a local
        // variable of this method.
        View[] found = new View[1];
        waitUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // A row matches only when its whole name text is "Name: " followed by the name;
                // contentEquals compares against the CharSequence the TextView holds without
                // building a String first.
                if (("Name: " + name).contentEquals(((TextView) child.findViewById(R.id.mTVName)).getText())) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String access(View row) {
        return ((TextView) row.findViewById(R.id.mTVAccess)).getText().toString();
    }

    /**
     * The decor view spans the whole dialog window, so findViewById reaches both custom sheet
     * layouts and an AlertDialog's android.R.id.message.
     */
    private static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    private static void addUser(ProfileSettingActivity profile, String name, String phone, String username) {
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_user));
        View sheet = latestDialogView();
        type(sheet, R.id.editTextName, name);
        type(sheet, R.id.editTextPhone, phone);
        type(sheet, R.id.editTextEmail, username + "@example.com");
        type(sheet, R.id.editTextUsername, username);
        type(sheet, R.id.editTextPassword, "salespass1");
        type(sheet, R.id.editTextConfirmPassword, "salespass1");
        ((android.widget.Spinner) sheet.findViewById(R.id.spinnerUserType)).setSelection(1);
        sheet.findViewById(R.id.addButton).performClick();
    }

    /**
     * Callers poll this inside waitUntil, so each poll takes the lock again and sees the server's
     * latest state for that username.
     */
    private static Store.User user(String username) {
        synchronized (server.store()) {
            return server.store().userByUsername(username);
        }
    }

    /**
     * Returns 200 when post completes; otherwise the status comes from the message of the
     * AssertionError that post throws, matched as " answered <code>:", e.g. "... answered 401:
     * ..." gives 401. A message without that pattern makes parseInt throw.
     */
    private static int loginStatus(String username, String password) {
        try {
            post("login", "username", username, "password", password);
            return 200;
        } catch (AssertionError e) {
            return Integer.parseInt(e.getMessage().replaceAll(".* answered (\\d+):.*", "$1"));
        }
    }

    @Test
    public void editedBusinessProfileIsSavedAndKeptOnTheDevice() {
        LoginResponse login = newBusinessSession();
        ProfileSettingActivity profile = openProfile();
        View form = fragment(profile, BusinessProfileFragment.class).getView();
        EditText name = form.findViewById(R.id.mEditTextBusinessName);
        // Typing starts only once the form shows the loaded business name, so a late load cannot
        // write over the typed values.
        waitUntil(() -> name.getText().length() > 0);

        type(form, R.id.mEditTextBusinessName, "Ama's Corner Shop");
        type(form, R.id.mEditTextPhone, "+233201112222");
        type(form, R.id.mEditTextEmail, "corner@example.com");
        type(form, R.id.mEditTextLocation, "Kumasi");
        form.findViewById(R.id.mSaveButton).performClick();

        // The success message marks the end of the save; only after it are the company's fields
        // read under the store's lock.
        waitUntil(() -> shows(profile.getWindow().getDecorView(), "The business profile has been saved."));
        synchronized (server.store()) {
            Store.Company company = server.store().company(login.getCompany_id());
            assertEquals("Ama's Corner Shop", company.name);
            assertEquals("+233201112222", company.phone);
            assertEquals("corner@example.com", company.email);
            assertEquals("Kumasi", company.location);
        }
        // Besides the server copy, the name and location saved in the device's shared preferences
        // must change too.
        assertEquals("Ama's Corner Shop", SharedPrefManager.getInstance(profile).getUserCompanyName());
        assertEquals("Kumasi", SharedPrefManager.getInstance(profile).getUserCompanyLocation());
    }

    @Test
    public void usersAreListedAddedRevokedEnabledAndGetANewPassword() {
        LoginResponse login = newBusinessSession();
        ProfileSettingActivity profile = openProfile();
        // Waiting for the session's own user in the list ensures the users tab has loaded before a
        // user is added.
        row(profile, login.getUser().getName());

        String username = unique("kofi");
        // The phone digits come from the unique username's hash, e.g. an absolute hash of 1234567
        // gives 234567 and the phone "0244234567".
        String phone = "0244" + String.format("%06d", Math.abs(username.hashCode()) % 1000000);
        addUser(profile, "Kofi Boateng", phone, username);
        View kofi = row(profile, "Kofi Boateng");
        // Position 1 of the type spinner must reach the server as user_type 1, and a newly added
        // user starts with access.
        assertEquals(1, user(username).user_type);
        assertEquals(profile.getString(R.string.status_access), access(kofi));

        // Adding again with the same username must be refused: the server's validation text shows
        // in an AlertDialog, which is dismissed so later latestDialogView calls reach the row menu
        // instead.
        addUser(profile, "Kofi Again", "0244000000", username);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String errors = ((TextView) latestDialogView().findViewById(android.R.id.message)).getText().toString();
        assertTrue(errors, errors.contains("The username has already been taken."));
        ShadowDialog.getLatestDialog().dismiss();

        // The row menu's access button toggles access; after revoking it, logging in must answer
        // 401.
        kofi.findViewById(R.id.mMenuButton).performClick();
        latestDialogView().findViewById(R.id.mAccessButton).performClick();
        waitUntil(() -> !user(username).access);
        assertEquals(401, loginStatus(username, "salespass1"));
        // The row is looked up again on each poll instead of reusing the earlier view, so the
        // label is read from whichever view shows the user now.
        waitUntil(() -> profile.getString(R.string.status_no_access).equals(access(row(profile, "Kofi Boateng"))));

        // The same button grants access back, after which the unchanged password logs in with 200
        // again.
        row(profile, "Kofi Boateng").findViewById(R.id.mMenuButton).performClick();
        latestDialogView().findViewById(R.id.mAccessButton).performClick();
        waitUntil(() -> user(username).access);
        assertEquals(200, loginStatus(username, "salespass1"));

        // Changing the password asks for the current one; afterwards the new password logs in and
        // the old one no longer does.
        row(profile, "Kofi Boateng").findViewById(R.id.mMenuButton).performClick();
        latestDialogView().findViewById(R.id.mChangePasswordButton).performClick();
        View sheet = latestDialogView();
        type(sheet, R.id.mEditTextCurrentPassword, "salespass1");
        type(sheet, R.id.mEditTextNewPassword, "newsecret22");
        sheet.findViewById(R.id.mSaveButton).performClick();
        waitUntil(() -> "newsecret22".equals(user(username).password));
        assertEquals(200, loginStatus(username, "newsecret22"));
        assertFalse(loginStatus(username, "salespass1") == 200);
    }

    @Test
    public void aWrongCurrentPasswordIsShownOnTheSheetAndChangesNothing() {
        LoginResponse login = newBusinessSession();
        ProfileSettingActivity profile = openProfile();
        // The session's own row is used, so the wrong current password is checked against that
        // user's stored one.
        row(profile, login.getUser().getName()).findViewById(R.id.mMenuButton).performClick();
        latestDialogView().findViewById(R.id.mChangePasswordButton).performClick();
        Dialog sheetDialog = ShadowDialog.getLatestDialog();
        View sheet = latestDialogView();
        type(sheet, R.id.mEditTextCurrentPassword, "notmypass1");
        type(sheet, R.id.mEditTextNewPassword, "newsecret22");
        sheet.findViewById(R.id.mSaveButton).performClick();
        // The error is shown inside the sheet, which stays open, and the stored password keeps its
        // old value.
        waitUntil(() -> shows(sheet, "The current password is incorrect."));
        assertTrue(sheetDialog.isShowing());
        synchronized (server.store()) {
            assertEquals("secret123", server.store().user(login.getUser().getId()).password);
        }
    }
}
