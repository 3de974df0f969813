/*
 * Checks that the password reset, live chat and blog pages each open in the web view screen,
 * loading an address passed in the intent and showing the expected toolbar title. The blog is
 * opened from the video list, so that part needs a session and youTubeAnswers(null) first.
 */
package com.pelnono.keepsales.mobile.app.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.LoginActivity;
import com.pelnono.keepsales.mobile.app.ui.SignUpActivity;
import com.pelnono.keepsales.mobile.app.ui.vlog.VideoListActivity;
import com.pelnono.keepsales.mobile.app.ui.vlog.VideoListActivityTest;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** Web pages opened in the app: password reset, live chat and the blog. */
public class WebViewActivityTest extends AppTestCase {

    /** Opens the page the screen asked for and checks that it loads its address under its title. */
    private static WebViewActivity read(Activity from, int titleId) {
        Intent intent = nextStarted(from);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = start(WebViewActivity.class, intent);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The key of the extra is not assumed; the loaded URL only has to equal some string extra
        // in the intent.
        assertTrue(url, intent.getExtras().keySet().stream().anyMatch(key -> url.equals(intent.getStringExtra(key))));
        assertEquals(page.getString(titleId), ((TextView) page.findViewById(R.id.mToolbarTitle)).getText().toString());
        return page;
    }

    @Test
    public void passwordResetLiveChatAndBlogPagesOpen() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.forgotPasswordButton).performClick();
        read(login, R.string.title_forgot_password);

        SignUpActivity signUp = start(SignUpActivity.class);
        signUp.findViewById(R.id.chatFAB).performClick();
        read(signUp, R.string.menu_live_chat);

        newBusinessSession();
        // The video list sends its search when it opens, so the failing queue has to be in place
        // before it starts.
        VideoListActivityTest.youTubeAnswers(null);
        VideoListActivity videos = start(VideoListActivity.class);
        videos.onOptionsItemSelected(new RoboMenuItem(R.id.menu_blog));
        read(videos, R.string.menu_blog);
    }

    @Test
    public void withoutAnAddressThePageCloses() {
        // Started with no extras there is no address to load, and the screen finishes itself.
        WebViewActivity page = start(WebViewActivity.class);
        assertTrue(page.isFinishing());
    }
}
