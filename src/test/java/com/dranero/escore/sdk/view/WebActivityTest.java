/*
 * Drives WebActivity through AdHelper.openWall, the way the screen ad opens it, using Robolectric
 * shadows for the WebView, the network and the looper clock. The tests check that the wall URL is
 * loaded, that the activity finishes at once without a usable URL or without a network, that the
 * back key walks the history before it finishes, and the 20-second timeout both with and without a
 * finished page. clear resets SdkConfig.wallInfo so no test sees an earlier wall.
 */
package com.dranero.escore.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.resources.AdInfo;
import com.midavel.baobaogangqin.AdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The web ad wall, opened as AdHelper.openWall opens it from the screen ad.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @After
    public void clear() {
        SdkConfig.wallInfo = null;
    }

    /**
     * Starts with no intent data, so the activity has only SdkConfig.wallInfo to go on.
     */
    private static WebActivity start() {
        return Robolectric.buildActivity(WebActivity.class).setup().get();
    }

    /** Opens the wall of type 0 through AdHelper and starts the activity it asked for. */
    private static WebActivity openWall() {
        // The intent that openWall started through the application is replayed into a real
        // activity.
        AdHelper.openWall(0);
        return Robolectric.buildActivity(WebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * The WebView is expected to be the only child of the content view.
     */
    private static WebView webView(final WebActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The assertion also checks that onKeyDown reports the back key as consumed.
     */
    private static void back(final WebActivity activity) {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /** Runs the UI thread until the wall's timer has had its time. */
    private static void passTimeout() throws InterruptedException {
        // A next scheduled task time of zero means nothing is queued yet, so the loop waits up to
        // 5 seconds for the background thread to post the timer. It then advances the main clock
        // by TIMEOUT so the delayed check runs.
        final long deadline = System.currentTimeMillis() + 5000;
        // The timer is scheduled from the thread that onCreate starts.
        while (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WallTimerTask.TIMEOUT));
    }

    @Test
    public void loadsTheWallUrl() {
        // Type 0 should load serverUrl followed by wall0.html and stay open.
        final WebActivity activity = openWall();
        assertFalse(activity.isFinishing());
        assertEquals(SdkConfig.serverUrl + "wall0.html", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void finishesAtOnceWithoutUrlOrNetwork() {
        // The activity must finish at once in four cases: no wallInfo, a null URL, a blank URL,
        // and a valid URL with no active network.
        assertTrue(start().isFinishing());
        SdkConfig.wallInfo = new AdInfo();
        assertTrue(start().isFinishing());
        SdkConfig.wallInfo.url = "  ";
        assertTrue(start().isFinishing());
        SdkConfig.wallInfo.url = SdkConfig.serverUrl + "wall1.html";
        final ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertTrue(start().isFinishing());
    }

    @Test
    public void backWalksHistoryThenFinishes() {
        // History holds the wall and then a followed link. The first back key goes back once and
        // the activity stays open. The second back key finds no further history and finishes
        // without another goBack.
        final WebActivity activity = openWall();
        final WebView webView = webView(activity);
        final String link = SdkConfig.serverUrl + "1.json";
        shadowOf(webView).pushEntryToHistory(SdkConfig.wallInfo.url);
        // A followed link stays in the WebView, which adds it to its history.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory(link);
        back(activity);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        back(activity);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithToastWhenPageDoesNotFinishInTime() throws InterruptedException {
        // No page finished, so after TIMEOUT the activity shows the timeout toast and finishes.
        final WebActivity activity = openWall();
        passTimeout();
        assertTrue(activity.isFinishing());
        assertEquals(SdkConfig.texts.networkTimeout, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staysWhenPageFinishedInTime() throws InterruptedException {
        // Calling onPageFinished sets loaded before the timeout, so the timer's check neither
        // toasts nor finishes.
        final WebActivity activity = openWall();
        final WebView webView = webView(activity);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, SdkConfig.wallInfo.url);
        passTimeout();
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }
}
