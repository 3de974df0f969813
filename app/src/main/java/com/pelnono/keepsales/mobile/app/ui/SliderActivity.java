/*
 * Shows a three-page onboarding pager with a tab indicator and a Next button that pages forward.
 * When the last page is reached, by the button or by swiping, loadLastScreen relabels the button
 * and replaces its click handler. The next tap then records that onboarding was seen and opens
 * LoginActivity. finish adds a fade transition to every close.
 */
package com.pelnono.keepsales.mobile.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.SliderAdapter;
import com.pelnono.keepsales.mobile.app.model.SliderItem;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import maes.tech.intentanim.CustomIntent;

public class SliderActivity extends AppCompatActivity implements View.OnClickListener {

    //variable declaration
    private static final String TAG = "SliderActivity";
    private ViewPager mViewPager;
    private TabLayout mTabIndicator;
    private Button mNextButton;
    private SliderAdapter mSliderAdapter;
    private List<SliderItem> mSliderItems;
    Animation mButtonAnimation;
    /**
     * Index of the current page, refreshed from the pager before each forward step.
     */
    private int mPosition = 0;

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

        initViews();
    }

    private void initViews() {
        mViewPager = findViewById(R.id.viewPager);
        mTabIndicator = findViewById(R.id.tabIndicator);
        mNextButton = findViewById(R.id.mNextButton);

        //button animation
        mButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_animation);

        // Pages are shown in the order they are added here. The last-page checks use
        // mSliderItems.size() - 1, so adding a page needs no other change.
        mSliderItems = new ArrayList<>();
        mSliderItems.add(new SliderItem(getString(R.string.slider_title_1), getString(R.string.slider_desc_1), R.drawable.slide_one));
        mSliderItems.add(new SliderItem(getString(R.string.slider_title_2), getString(R.string.slider_desc_2), R.drawable.slide_two));
        mSliderItems.add(new SliderItem(getString(R.string.slider_title_3), getString(R.string.slider_desc_3), R.drawable.slide_three));

        //setup the viewpager
        mSliderAdapter = new SliderAdapter(this, mSliderItems);
        mViewPager.setAdapter(mSliderAdapter);

        //setup tab layout with viewpager
        mTabIndicator.setupWithViewPager(mViewPager);

        mNextButton.setOnClickListener(this);


        mTabIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaching the last page by swiping or by tapping a tab also switches the button
                // into its get-started mode.
                if (tab.getPosition() == mSliderItems.size() - 1) {
                    loadLastScreen();
                }
                Log.d(TAG, "onTabSelected: Tab index is " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

    }


    private void loadLastScreen() {
        mNextButton.setText(getString(R.string.text_get_started));

        // This replaces the activity's onClick as the button's listener, so openNextPage no longer
        // runs from the button. The replacement stays even if the user pages back.
        mNextButton.setOnClickListener(view -> {

            // The stored flag makes SplashScreenActivity skip onboarding on the next launch and go
            // straight to LoginActivity.
            SharedPrefManager.getInstance(this).setIsOnboardingScreenViewed(true);
            startActivity(new Intent(this, LoginActivity.class));
        });
    }

    private void openNextPage() {
        // Example with three items: from page 1, mPosition becomes 2, the pager moves to the last
        // page, and the check below switches the button. The tab listener fires as well, so
        // loadLastScreen may run twice, setting the same text and listener again.
        mPosition = mViewPager.getCurrentItem();
        if (mPosition < mSliderItems.size()) {
            mPosition++;
            mViewPager.setCurrentItem(mPosition);
        }

        if (mPosition == mSliderItems.size() - 1) {
            loadLastScreen();
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mNextButton) {
            openNextPage();
        }
    }


    @Override
    public void finish() {
        // The transition named by the string resource is set before super.finish so that it
        // applies to this close.
        CustomIntent.customType(this, getString(R.string.fadein_to_fadeout));
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
