/*
 * Plays one YouTube video in an embedded player with its title and description, and below it shows
 * a horizontal list of other videos from the same channel, fetched from the YouTube Data API
 * search endpoint. initView wires the toolbar, the bottom bar, the click handlers and the list,
 * then calls getVideoData, which reads the video passed in the intent extras and starts it, and
 * then displayVideos, which queues a Volley request and rebuilds mVideoDetailsList without that
 * video. Tapping a list entry goes through setUpYoutubePlayerView again, so the player, title and
 * description switch to that entry while the list keeps its contents. mTitle and isDisplayed are
 * shared by those paths and by the app bar title toggle.
 */
package com.pelnono.keepsales.mobile.app.ui.vlog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.VideoListAdapter;
import com.pelnono.keepsales.mobile.app.api.VolleySingleton;
import com.pelnono.keepsales.mobile.app.databinding.ActivityYoutubeBinding;
import com.pelnono.keepsales.mobile.app.model.VideoDetails;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.ui.web.WebViewActivity;
import com.pelnono.keepsales.mobile.app.util.RecyclerItemClickListener;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collections;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = YoutubeActivity.class.getSimpleName();
    private ActivityYoutubeBinding binding;

    private ArrayList<VideoDetails> mVideoDetailsList;
    private VideoListAdapter mAdapter;
    /**
     * mVideoId is set only from the intent extras and is the id left out of the list; tapping an
     * entry changes mTitle but not mVideoId, so a refresh still leaves out only the first video.
     */
    private String mTitle, mDesc, mVideoId;
    /**
     * isDisplayed records whether the collapsing toolbar shows a title; setUpYoutubePlayerView
     * sets it to true and each app bar click flips it.
     */
    private boolean isDisplayed = false, isOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYoutubeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        binding.mToolbar.setTitle("");
        setSupportActionBar(binding.mToolbar);
        binding.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        binding.mToolbar.setNavigationOnClickListener(v -> navigateBack());

        mVideoDetailsList = new ArrayList<>();

        binding.mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.niceDark, R.color.dark_yellow, R.color.colorAccent);
        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // The first bottom-bar item is made uncheckable so it does not show as selected on this
        // screen.
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);
        binding.mTVMore.setOnClickListener(this);
        binding.appBar.setOnClickListener(this);
        binding.mFAB.setOnClickListener(this);

        binding.mRefreshLayout.setOnRefreshListener(this::displayVideos);

        binding.mRecyclerView.setHasFixedSize(true);
        // Horizontal, so the other videos scroll sideways under the player.
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.mRecyclerView.setItemAnimator(new SlideInUpAnimator());
        mAdapter = new VideoListAdapter(this, mVideoDetailsList);
        // Taps are caught by a touch listener on the RecyclerView rather than by the adapter;
        // position indexes mVideoDetailsList directly, which the adapter shows in the same order.
        binding.mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, binding.mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoDetails videoDetails = mVideoDetailsList.get(position);
                mTitle = videoDetails.getTitle();

                // Titles over 30 characters are cut to their first 29 plus "..."; for example, a
                // 40-character title shows as 32. setUpYoutubePlayerView then sets the toolbar
                // title again with the same rule, decoding the HTML after the cut.
                if (mTitle.length() > 30) {
                    binding.mCollapsingToolbar.setTitle(videoDetails.getTitle().substring(0, 29) + "...");
                } else {
                    binding.mCollapsingToolbar.setTitle(videoDetails.getTitle());
                }
                setUpYoutubePlayerView(videoDetails.getTitle(), videoDetails.getDescription(), videoDetails.getVideoId());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // getVideoData runs first so that mVideoId is already set when the list request is queued
        // and its callback compares each id against it.
        getVideoData();
        displayVideos();
    }


    private void navigateBack() {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appBar:
                toggleToolbarTitleVisibility();
                break;

            case R.id.mFAB:
                openBlogPage();
                break;

            // The more link closes this screen and returns to the activity that started it.
            case R.id.mTVMore:
                finish();
                break;

            default:
                break;
        }
    }


    private void openBlogPage() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(getString(R.string.key_blog_url), "https://blog.example/");
        startActivity(intent);
    }


    /**
     * Without extras nothing plays and mVideoId stays null, so videoId.equals(mVideoId) is always
     * false and no list entry is skipped.
     */
    private void getVideoData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString(getString(R.string.key_title));
            mDesc = bundle.getString(getString(R.string.key_description));
            mVideoId = bundle.getString(getString(R.string.key_video_id));
            setUpYoutubePlayerView(mTitle, mDesc, mVideoId);
        }
    }


    /**
     * Slides the collapsing toolbar title out and clears it, or slides it back in with mTitle,
     * which holds the last video chosen from the extras or from the list.
     */
    private void toggleToolbarTitleVisibility() {
        if (isDisplayed) {
            YoYo.with(Techniques.SlideOutDown).playOn(binding.mCollapsingToolbar);
            binding.mCollapsingToolbar.setTitle("");
            isDisplayed = false;
        } else {
            YoYo.with(Techniques.SlideInDown).playOn(binding.mCollapsingToolbar);
            binding.mCollapsingToolbar.setTitle(mTitle);
            isDisplayed = true;
        }
    }


    private void setUpYoutubePlayerView(String title, String description, String videoId) {
        // Adds the player view as an observer of this activity's lifecycle; this runs on every
        // call, and the lifecycle registry ignores an observer that has already been added.
        getLifecycle().addObserver(binding.mYoutubePlayerView);
        // The video is loaded once the player is ready, or at once when it already is, as for a
        // video tapped in the list, and it starts at 0 seconds.
        binding.mYoutubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.loadVideo(videoId, 0));

        // The title is decoded as HTML so entities in the text show as characters; the description
        // is set as plain text.
        Spanned spannedTitle = Html.fromHtml(title);
        binding.mTVTitle.setText(spannedTitle);
        binding.mTVDesc.setText(description);

        // The same 30-character cut as in the list click handler, here applied to the raw text
        // before HTML decoding.
        if (title.length() > 30) {
            String modifiedTitle = title.substring(0, 29) + "...";
            binding.mCollapsingToolbar.setTitle(Html.fromHtml(modifiedTitle));
        } else {
            binding.mCollapsingToolbar.setTitle(spannedTitle);
        }
        // Marks the title as shown, so the next app bar click hides it.
        isDisplayed = true;
    }


    /**
     * Fetches up to 100 channel search results and rebuilds the list without the video passed in
     * the extras. An item missing id, snippet, thumbnails or medium throws JSONException, which
     * stops parsing of the rest of the response.
     */
    private void displayVideos() {
        showRefreshLayout();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&maxResults=100&key=YOUR_API_KEY", null,
                response -> {

                    JSONArray jsonArray;
                    try {
                        jsonArray = response.getJSONArray("items");
                        // a refresh replaces the list instead of appending to it
                        mVideoDetailsList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject;
                            JSONObject jsonObjectId;
                            JSONObject jsonObjectSnippet;
                            JSONObject jsonObjectThumbnail;
                            JSONObject jsonObjectMedium;

                            //video id
                            jsonObject = jsonArray.getJSONObject(i);
                            jsonObjectId = jsonObject.getJSONObject("id");

                            //video snippet
                            jsonObjectSnippet = jsonObject.getJSONObject("snippet");

                            //video thumbnail
                            jsonObjectThumbnail = jsonObjectSnippet.getJSONObject("thumbnails");
                            jsonObjectMedium = jsonObjectThumbnail.getJSONObject("medium");

                            // isNull is true for both a missing and a JSON-null videoId, so
                            // results that are not videos are dropped.
                            if (!jsonObjectId.isNull("videoId")) {
                                String videoId = jsonObjectId.getString("videoId");

                                // skip the video that is currently playing
                                if (!videoId.equals(mVideoId)) {
                                    VideoDetails videoDetails = new VideoDetails();
                                    videoDetails.setTitle(jsonObjectSnippet.getString("title"));
                                    videoDetails.setDescription(jsonObjectSnippet.getString("description"));
                                    videoDetails.setUrl(jsonObjectMedium.getString("url"));
                                    videoDetails.setVideoId(videoId);
                                    videoDetails.setPublishedAt(jsonObjectSnippet.getString("publishedAt"));

                                    mVideoDetailsList.add(videoDetails);
                                }
                            }
                        }
                        hideRefreshLayout();
                        // Reverses the API order; for example, results A, B, C are listed as C, B,
                        // A.
                        Collections.reverse(mVideoDetailsList);
                        // The adapter is attached only here, so the list stays empty until a
                        // response has been parsed.
                        binding.mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {
            hideRefreshLayout();
            String message = error.getMessage();
            // The error's message can be null, in which case its toString is shown in the Snackbar
            // instead.
            Snackbar.make(binding.mParentLayout, message != null ? message : error.toString(), Snackbar.LENGTH_LONG).show();
        });
        VolleySingleton.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }


    private void showRefreshLayout() {
        if (!binding.mRefreshLayout.isRefreshing()) {
            binding.mRefreshLayout.setRefreshing(true);
        }
    }


    private void hideRefreshLayout() {
        if (binding.mRefreshLayout.isRefreshing()) {
            binding.mRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;

            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;

            case R.id.menu_today_sales:
                // In offline mode the today-sales screen opens on top and this activity stays
                // below it, so Back returns to the playing video; every other destination finishes
                // this activity.
                if (isOffline) {
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }
                break;

            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs the default back handling, then navigateBack, which calls finish on this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateBack();
    }
}
