/*
 * Shows the support contact screen and turns taps on its buttons, text links and icons into
 * outside intents. onCreate inflates the binding and calls initViews. initViews sets up the
 * toolbar, fills the phone fields from string resources and registers this activity as the click
 * listener of every tappable view. onClick picks the action by view id: the dialer, an email app,
 * a chat through AppInstalledUtil, or a fixed web page opened through openLink.
 */
package com.pelnono.keepsales.mobile.app.ui.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.databinding.ActivitySupportBinding;
import com.pelnono.keepsales.mobile.app.util.AppInstalledUtil;

/**
 * Contact support: call, email or WhatsApp the support team, or open the website and social pages.
 */
public class SupportActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept as a field because onClick reads the email address from it long after onCreate.
     */
    private ActivitySupportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        // The toolbar's own title is blanked so only the custom title view shows the screen name.
        binding.mToolbarLayout.mToolbar.setTitle("");
        binding.mToolbarLayout.mToolbarTitle.setText(getString(R.string.nav_title_support));
        setSupportActionBar(binding.mToolbarLayout.mToolbar);
        // The navigation icon works as Back by finishing this activity.
        binding.mToolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        binding.mToolbarLayout.mToolbar.setNavigationOnClickListener(view -> finish());

        // Both numbers come from string resources; the call and chat buttons use only the first of
        // them.
        binding.mTVPhone1.setText(getString(R.string.first_support_phone_num));
        binding.mTVPhone2.setText(getString(R.string.second_support_phone_num));
        binding.whatsappPhone1.setText(getString(R.string.first_support_phone_num));
        binding.whatsappPhone2.setText(getString(R.string.second_support_phone_num));

        binding.mCallButton.setOnClickListener(this);
        binding.mEmailButton.setOnClickListener(this);
        binding.mWhatsappButton.setOnClickListener(this);
        binding.mTVWebsiteLink.setOnClickListener(this);
        binding.mTVLinkedInLink.setOnClickListener(this);
        binding.fbImage.setOnClickListener(this);
        binding.instagramImage.setOnClickListener(this);
        binding.twitterImage.setOnClickListener(this);
        binding.linkedinImage.setOnClickListener(this);
        binding.websiteImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCallButton:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.first_support_phone_num))));
                break;
            case R.id.mEmailButton:
                // The address is read from the on-screen email text, so changing that text in the
                // layout changes where mail is sent; ACTION_SENDTO with a mailto URI limits the
                // choice to email apps.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + binding.mTVEmail.getText())));
                break;
            case R.id.mWhatsappButton:
                // The chat is opened with the first support number only.
                AppInstalledUtil.getInstance(this).openConversationWithWhatsapp(getString(R.string.first_support_phone_num));
                break;
            // A text link and its icon share a case, so both open the same page.
            case R.id.mTVWebsiteLink:
            case R.id.website_image:
                openLink("https://app.example/");
                break;
            case R.id.mTVLinkedInLink:
            case R.id.linkedin_image:
                openLink("https://www.linkedin.com/company/example");
                break;
            case R.id.fb_image:
                openLink("https://www.facebook.com/example");
                break;
            case R.id.instagram_image:
                openLink("https://www.instagram.com/example");
                break;
            case R.id.twitter_image:
                openLink("https://twitter.com/example");
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_VIEW with an https URI hands the page to whichever browser or app handles it.
     */
    private void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
