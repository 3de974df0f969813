/*
 * Shows a refreshable vertical list of a YouTube channel's videos, fetched from the YouTube Data
 * API search endpoint, with a bottom navigation bar and a toolbar menu that lead to other screens.
 * onCreate builds the views through initViews, which wires the pull-to-refresh gesture and makes
 * the first displayVideos call. Each call queues a Volley GET whose success callback rebuilds
 * mVideoDetailsList, the same list instance the VideoListAdapter was given, and then attaches and
 * notifies the adapter. The refresh spinner is turned on before each request and off again in both
 * the success and the error callbacks.
 */
package com.pelnono.keepsales.mobile.app.ui.vlog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.VideoListAdapter;
import com.pelnono.keepsales.mobile.app.api.VolleySingleton;
import com.pelnono.keepsales.mobile.app.databinding.ActivityVideoListBinding;
import com.pelnono.keepsales.mobile.app.model.VideoDetails;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.ui.web.WebViewActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collections;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = VideoListActivity.class.getSimpleName();
    private ActivityVideoListBinding binding;

    /**
     * Shared by reference with mAdapter, so it is cleared and refilled in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private ArrayList<VideoDetails> mVideoDetailsList;
    private VideoListAdapter mAdapter;

    /**
     * Read once in initViews; it decides which today-sales screen the bottom bar opens and whether
     * this activity finishes when it does.
     */
    private boolean isOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews works only on views held by the binding, which already exist after inflate, so
        // it can run before setContentView attaches them.
        binding = ActivityVideoListBinding.inflate(getLayoutInflater());
        initViews();
        setContentView(binding.getRoot());
    }


    private void initViews() {
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        mVideoDetailsList = new ArrayList<>();

        binding.mToolbarLayout.mToolbar.setTitle("");
        binding.mToolbarLayout.mToolbarTitle.setText(R.string.menu_vlog);
        setSupportActionBar(binding.mToolbarLayout.mToolbar);

        binding.mToolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        binding.mToolbarLayout.mToolbar.setNavigationOnClickListener(v -> finish());

        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // The first bottom-bar item is made uncheckable so it is not shown as selected while this
        // screen is open.
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);

        binding.mRecyclerView.setHasFixedSize(true);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mRecyclerView.setItemAnimator(new SlideInUpAnimator());
        // The adapter is created here but set on the RecyclerView only in the success callback, so
        // the list shows nothing until a response has been parsed.
        mAdapter = new VideoListAdapter(this, mVideoDetailsList);

        binding.mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.niceDark, R.color.dark_yellow, R.color.colorAccent);
        // Pull-to-refresh reruns the same request; the gesture has already turned the spinner on,
        // so showRefreshLayout leaves it as it is.
        binding.mRefreshLayout.setOnRefreshListener(this::displayVideos);

        displayVideos();
    }


    /**
     * Requests up to 100 search results for the channel. Each item must have id, snippet,
     * snippet.thumbnails and thumbnails.medium; if any of these is missing, getJSONObject throws
     * JSONException and parsing of the rest of the response stops.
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

                            // isNull is true for both a missing and a JSON-null videoId, so search
                            // results whose id has no videoId, such as channels or playlists, are
                            // dropped.
                            if (!jsonObjectId.isNull("videoId")) {
                                String videoId = jsonObjectId.getString("videoId");

                                VideoDetails videoDetails = new VideoDetails();
                                videoDetails.setTitle(jsonObjectSnippet.getString("title"));
                                videoDetails.setDescription(jsonObjectSnippet.getString("description"));
                                // The stored url is the medium thumbnail image, not a link to the
                                // video.
                                videoDetails.setUrl(jsonObjectMedium.getString("url"));
                                videoDetails.setVideoId(videoId);
                                videoDetails.setPublishedAt(jsonObjectSnippet.getString("publishedAt"));

                                mVideoDetailsList.add(videoDetails);
                            }
                        }

                        hideRefreshLayout();
                        // Reverses the API order; for example, items received as A, B, C are shown
                        // as C, B, A.
                        Collections.reverse(mVideoDetailsList);
                        // Setting the adapter on every success is what attaches it the first time;
                        // later calls set the same adapter again.
                        binding.mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Items parsed before the failing one stay in the list, in API order and
                        // not reversed.
                        hideRefreshLayout();
                        mAdapter.notifyDataSetChanged();
                    }

                }, error -> {
            hideRefreshLayout();
            String message = error.getMessage();
            // The Volley error's message can be null, in which case the error's toString is shown
            // instead.
            Snackbar.make(binding.mParentLayout, message != null ? message : error.toString(), Snackbar.LENGTH_LONG).show();
        });
        VolleySingleton.getInstance(getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vlog, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The blog item opens WebViewActivity with the URL passed under the key_blog_url extra;
        // every item, this one included, is then also passed to the superclass.
        if (item.getItemId() == R.id.menu_blog) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(getString(R.string.key_blog_url), "https://blog.example/");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every destination except the offline today-sales screen also finishes this activity, so
        // only from that screen does Back return here.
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
        // Returning true lets the bottom bar show the tapped item as selected.
        return true;
    }


    /**
     * The isRefreshing check skips the call when the spinner is already on, as it is after a pull
     * gesture.
     */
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
}
