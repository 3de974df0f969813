/*
 * Tests the video tutorial list, opened from Home's drawer, and the player it opens.
 * youTubeAnswers swaps the app's Volley queue for one whose network either fails or returns a
 * fixed search result, so the list never leaves the test. The player is tested by calling the web
 * page's JavaScript bridge in the order the iframe API would, then reading the last URL the
 * WebView was told to load. Each test has to call youTubeAnswers before opening the list, because
 * the list sends its request when it opens.
 */
package com.pelnono.keepsales.mobile.app.ui.vlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.NoCache;
import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.VolleySingleton;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Video tutorials: the list from the YouTube Data API, and the player. */
public class VideoListActivityTest extends AppTestCase {

    /**
     * Search response with Getting started (vidIntro) first and Adding stock (vidStock) second,
     * each with its id, title, description and medium thumbnail.
     */
    private static final String TWO_VIDEOS = "{\"items\":["
            + video("vidIntro", "Getting started") + "," + video("vidStock", "Adding stock") + "]}";

    private static String video(String id, String title) {
        return "{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"" + id + "\"},\"snippet\":{\"title\":\"" + title
                + "\",\"description\":\"How to: " + title + "\",\"publishedAt\":\"2021-03-01T10:00:00Z\","
                + "\"thumbnails\":{\"medium\":{\"url\":\"https://i.ytimg.com/vi/" + id + "/mqdefault.jpg\"}}}}";
    }

    /**
     * Stands in for the outside YouTube server, which tests must not reach: with no answer its host
     * is unknown, as it is here without network; with one, the search gets it.
     */
    public static void youTubeAnswers(String body) throws Exception {
        VolleySingleton volley = VolleySingleton.getInstance(context());
        // The old queue is stopped so that its dispatcher threads do not keep taking requests once
        // the new queue is in place.
        volley.getRequestQueue().stop();
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new BaseHttpStack() {
            @Override
            public HttpResponse executeRequest(Request<?> request, Map<String, String> headers) throws java.io.IOException {
                URL url = new URL(request.getUrl());
                // Any host other than the Data API's also fails, so only the search request ever
                // gets the body; each such request gets the same 200 JSON reply.
                if (body == null || !url.getHost().equals("www.googleapis.com")) {
                    throw new UnknownHostException(url.getHost());
                }
                return new HttpResponse(200, List.of(new Header("Content-Type", "application/json")),
                        body.getBytes(StandardCharsets.UTF_8));
            }
        }));
        queue.start();
        // VolleySingleton has no setter for its queue, so the private field is replaced through
        // reflection.
        Field field = VolleySingleton.class.getDeclaredField("mRequestQueue");
        field.setAccessible(true);
        field.set(volley, queue);
    }

    private static VideoListActivity openFromHomeDrawer() {
        HomeActivity home = start(HomeActivity.class);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_videos));
        Intent intent = nextStarted(home);
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        return start(VideoListActivity.class, intent);
    }

    private static View childAt(RecyclerView list, int position) {
        waitUntil(() -> {
            // Children appear only after a measure and layout pass, done here at a fixed 1000 by
            // 2000 size and repeated until the wanted position exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() > position;
        });
        return list.getChildAt(position);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private static void tap(RecyclerView list, View child) {
        // The touch lands 5 px inside the child's corner, and the up event follows the down by 50
        // ms so the pair reads as a tap.
        float x = child.getLeft() + 5;
        float y = child.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The player waits for the connectivity broadcast, which Android sends at once as a sticky one;
     * then its page is driven as the YouTube iframe API would drive it once loaded.
     */
    private static WebView readyPlayer(YoutubeActivity player) {
        // The true-returning waits between steps let the work each step queues run before the next
        // step begins.
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> true);
        WebView web = findWebView(player.findViewById(R.id.mYoutubePlayerView));
        // The bridge is the object the player registered under that name on its WebView, so
        // calling it acts like the page's scripts.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        waitUntil(() -> true);
        bridge.sendReady();
        waitUntil(() -> true);
        return web;
    }

    /**
     * Searches the tree depth first and returns the first WebView found, or null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withoutTheYouTubeServerTheListShowsItsError() throws Exception {
        newBusinessSession();
        // With no body, every request fails with an unknown host, as it would without network.
        youTubeAnswers(null);
        VideoListActivity videos = openFromHomeDrawer();
        waitUntil(() -> shows(videos.getWindow().getDecorView(), "java.net.UnknownHostException: www.googleapis.com"));
        // The error is shown as text and no adapter is ever set on the list.
        assertNull(((RecyclerView) videos.findViewById(R.id.mRecyclerView)).getAdapter());
    }

    @Test
    public void aVideoPlaysInThePlayerAndAnotherCanBeSwitchedTo() throws Exception {
        newBusinessSession();
        youTubeAnswers(TWO_VIDEOS);
        VideoListActivity videos = openFromHomeDrawer();
        RecyclerView list = videos.findViewById(R.id.mRecyclerView);
        // The list shows the response in reverse, so Adding stock is row 0 and Getting started is
        // row 1.
        assertEquals("Adding stock", title(childAt(list, 0)));
        childAt(list, 1).performClick();
        Intent intent = nextStarted(videos);
        // Row 1 therefore opens vidIntro, the first item in the response.
        assertEquals("vidIntro", intent.getStringExtra(videos.getString(R.string.key_video_id)));

        YoutubeActivity player = start(YoutubeActivity.class, intent);
        WebView web = readyPlayer(player);
        // The video loads from the start, 0.0 seconds, once the player reports ready.
        assertEquals("javascript:loadVideo('vidIntro', 0.0)", shadowOf(web).getLastLoadedUrl());
        assertEquals("Getting started", ((TextView) player.findViewById(R.id.mTVTitle)).getText().toString());

        RecyclerView strip = player.findViewById(R.id.mRecyclerView);
        View other = childAt(strip, 0);
        assertEquals("Adding stock", title(other));
        // The strip beside the player holds the other video. A tap changes the title at once, and
        // the page load follows later, hence the wait.
        tap(strip, other);
        assertEquals("Adding stock", ((TextView) player.findViewById(R.id.mTVTitle)).getText().toString());
        waitUntil(() -> "javascript:loadVideo('vidStock', 0.0)".equals(shadowOf(web).getLastLoadedUrl()));
    }
}
