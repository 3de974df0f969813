/*
 * Steps through the onboarding pager. The next button moves to page 1, and a direct jump to page 2
 * relabels that button to get started. A final click marks onboarding as viewed and starts login.
 */
package com.pelnono.keepsales.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.junit.Test;

/** Onboarding slides: next, swipe, get started. */
public class SliderActivityTest extends AppTestCase {

    @Test
    public void nextAndSwipeReachGetStartedWhichOpensLogin() {
        SliderActivity slider = start(SliderActivity.class);
        ViewPager pager = slider.findViewById(R.id.viewPager);
        Button next = slider.findViewById(R.id.mNextButton);

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        waitUntil(() -> true);
        assertEquals(slider.getString(R.string.text_get_started), next.getText().toString());

        next.performClick();
        // This flag is what turns later launches without a session from the slides to login.
        assertTrue(SharedPrefManager.getInstance(context()).isOnboardingScreenViewed());
        assertEquals(LoginActivity.class.getName(), nextStarted(slider).getComponent().getClassName());
    }
}
