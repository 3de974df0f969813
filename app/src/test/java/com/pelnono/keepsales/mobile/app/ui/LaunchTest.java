/*
 * Drives the splash screen under Robolectric in three states and checks where it goes next. With
 * no active network it shows the offline message and starts nothing. Without a session it starts
 * the slides, and once onboarding is marked viewed it starts login instead. With a business
 * session it starts home, and the last test then builds that activity from its intent and writes a
 * PNG of its decor view.
 */
package com.pelnono.keepsales.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Launch: the manifest's launcher routes by network and session state. */
public class LaunchTest extends AppTestCase {

    @Test
    public void withoutNetworkOffersRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadow reports no connection. The splash must then
        // show its offline text rather than route anywhere, so no started intent is expected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        assertTrue(shows(splash.getWindow().getDecorView(), splash.getString(R.string.msg_launch_offline)));
        assertEquals(null, nextStarted(splash));
    }

    @Test
    public void withoutSessionShowsSlidesFirstThenLogin() {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        // Routing happens after the splash has run, so the test waits for a started intent.
        // Peeking leaves that intent queued for nextStarted to read.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(SliderActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // Marking onboarding as viewed turns the same no-session path from the slides to login. A
        // fresh splash is started so it reads the new flag.
        SharedPrefManager.getInstance(context()).setIsOnboardingScreenViewed(true);
        SplashScreenActivity again = start(SplashScreenActivity.class);
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    /** Also the README's "start the app" command: it saves a picture of the screen it reaches. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withLiveSessionOpensHome() throws Exception {
        newBusinessSession();
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The intent from the splash is turned into its activity class and taken through setup, so
        // the saved picture is of the screen that was really reached, with the extras it was sent.
        Activity shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
        waitUntil(() -> true);
        screenshot(shown, new File("target/screenshots/" + shown.getClass().getSimpleName() + ".png"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The unchecked cast holds only if the intent names an activity class. A name that cannot
        // be loaded throws ClassNotFoundException.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix: 360 by 640 dp
        // at xhdpi's factor of 2 gives 720 by 1280 pixels. A view of zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Parent folders are made first so the stream can open when the folder does not exist yet.
        // The result of mkdirs is ignored, since it is false when the folder is already there.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
