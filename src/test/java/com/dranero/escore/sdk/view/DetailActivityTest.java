/*
 * Runs DetailActivity against local ad records by pointing SdkConfig.serverUrl at a directory of
 * JSON files, then waits for the background load to finish before checking the result. The tests
 * cover the screen content, a title that depends on the ad type, button labels that follow install
 * changes on resume, what the buttons open, the timeout when a record is missing, and the back
 * button. A fake launcher activity for PACKAGE stands for an installed app.
 */
package com.dranero.escore.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.resources.AdInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad detail screen, as the manifest registers it, reading the ad server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private static final String PACKAGE = "com.example.drawing";
    private final String serverUrl = SdkConfig.serverUrl;

    @Before
    public void pointAtStandIn() {
        // A file URI of a directory ends with a slash, so AdLoader finds ad n as n.json inside
        // stubs/adserver.
        SdkConfig.serverUrl = new File("stubs/adserver").toURI().toString();
    }

    @After
    public void restore() {
        SdkConfig.serverUrl = serverUrl;
    }

    /**
     * The AdInfo and the ad type go in as the extras named wallInfo and adType.
     */
    private static ActivityController<DetailActivity> start(final int adId, final int adType) throws InterruptedException {
        final AdInfo info = new AdInfo();
        info.adId = adId;
        info.packageName = PACKAGE;
        info.url = "http://localhost:8080/drawing.apk";
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("wallInfo", info).putExtra("adType", adType);
        final ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // The ad loads off the UI thread and reports back through the activity's handler.
        final DetailActivity activity = controller.get();
        final long deadline = System.currentTimeMillis() + 10000;
        while (!activity.loaded && !activity.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    /**
     * Collects the text of every TextView under the view, depth first. Buttons are TextViews, so
     * their labels are included.
     */
    private static List<String> texts(final View view, final List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static List<String> texts(final DetailActivity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    /**
     * A launcher activity and a MAIN/LAUNCHER filter make PackageUtils.isInstalled true and let
     * getLaunchIntentForPackage resolve to PACKAGE.Main.
     */
    private static void install() {
        final ComponentName main = new ComponentName(PACKAGE, PACKAGE + ".Main");
        final IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void showsTheLoadedAd() throws Exception {
        // Ad 1 with type 0 should show the reward title, the back text, the ad's name and
        // description, and the download labels.
        final DetailActivity activity = start(1, 0).get();
        assertTrue(activity.loaded);
        final List<String> texts = texts(activity);
        for (final String text : new String[]{"安装应用获得奖励", "返回", "儿童画板", "给孩子的涂色画板, 多种颜色和画笔.", "下载", "立即下载"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // The flipper is the detail view's second child, after the header row. Record 1 lists two
        // screenshots, so the flipper is running.
        final AdFlipper flipper = (AdFlipper) activity.detailView.getChildAt(1);
        assertEquals(2, flipper.getChildCount());
        assertTrue(flipper.isFlipping());
        // assertSame checks that the big button's background is the same cached drawable instance,
        // not merely an equal copy.
        assertSame(SdkConfig.imageCache.get(SdkConfig.images.detailBigButton), activity.detailView.bigButton.getBackground());
    }

    @Test
    public void titleOfAnyOtherAdTypeIsRecommendation() throws Exception {
        // Type 1 should show the recommendation title instead of the reward title.
        final List<String> texts = texts(start(2, 1).get());
        assertTrue(texts.contains("精品应用推荐"));
        assertFalse(texts.contains("安装应用获得奖励"));
    }

    @Test
    public void buttonsFollowInstallStateOnResume() throws Exception {
        // The view is captured once, so the checks after each resume see the labels updated on the
        // same buttons.
        final ActivityController<DetailActivity> controller = start(2, 0);
        final DetailView view = controller.get().detailView;
        install();
        controller.pause().resume();
        assertEquals("打开", view.smallButton.getText().toString());
        assertEquals("立即打开", view.bigButton.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(PACKAGE);
        controller.pause().resume();
        assertEquals("下载", view.smallButton.getText().toString());
        assertEquals("立即下载", view.bigButton.getText().toString());
    }

    @Test
    public void buttonOpensTheAdUrlOrTheInstalledApp() throws Exception {
        // Not installed: the big button opens the ad URL with ACTION_VIEW.
        DetailActivity activity = start(2, 0).get();
        activity.detailView.bigButton.performClick();
        final Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.adInfo.url, view.getDataString());

        // Installing before a fresh start gives the open labels, and the small button launches the
        // app's main activity.
        install();
        activity = start(2, 0).get();
        assertEquals("打开", activity.detailView.smallButton.getText().toString());
        activity.detailView.smallButton.performClick();
        final Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(PACKAGE + ".Main", launch.getComponent().getClassName());
    }

    @Test
    public void adMissingOnServerShowsTimeoutAndCloses() throws Exception {
        // There is no record 99, so loadAd returns null and the activity shows the timeout toast
        // and finishes with loaded still false.
        final DetailActivity activity = start(99, 0).get();
        assertTrue(activity.isFinishing());
        assertFalse(activity.loaded);
        assertEquals(SdkConfig.texts.networkTimeout, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backButtonCloses() throws Exception {
        // actionButton is the back control that ActionClickListener finishes.
        final DetailActivity activity = start(3, 0).get();
        activity.actionButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
