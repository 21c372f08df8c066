/*
 * Exercises YJFScreenAdActivity as the app's launcher activity under Robolectric. Each test fixes
 * the ad type by replacing AdHelper.chanceTable, and restore puts the original array back after
 * each test. Together the tests check the layout for image types and for type 2, choosing a type
 * by the current second, opening the wall for types 0 and 1, opening a URL for types 3 and 4, and
 * closing through the close button or a tap outside the ad.
 */
package com.dranero.escore.sdk.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.view.WebActivity;
import com.midavel.baobaogangqin.AdHelper;
import com.midavel.baobaogangqin.GangqinApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The full-screen ad, started as the launcher of the app that the manifest joins.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenAdTest {
    /**
     * The field captures the original array when the test instance is created, so restore can undo
     * the replacement that launch(type) makes.
     */
    private final int[] chanceTable = AdHelper.chanceTable;

    @After
    public void restore() {
        AdHelper.chanceTable = chanceTable;
    }

    /** Starts the launcher with the ad type fixed to the given one. */
    private YJFScreenAdActivity launch(final int type) {
        // A one-element table makes the type choice certain, whatever the current second is.
        AdHelper.chanceTable = new int[]{type};
        return launch();
    }

    private YJFScreenAdActivity launch() {
        final Application app = RuntimeEnvironment.getApplication();
        // The launcher is looked up through the package manager, so these tests also check that
        // the manifest makes YJFScreenAdActivity the launcher activity.
        final Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(YJFScreenAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(YJFScreenAdActivity.class, intent).setup().get();
    }

    /**
     * The activity's content is expected to be a single RelativeLayout, and that layout is
     * returned.
     */
    private static RelativeLayout root(final YJFScreenAdActivity activity) {
        return (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void imageAdIsCentredWithCloseButtonAtTopRight() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GangqinApplication);
        // Type 0 shows the 300x200 image, the other types the 300x300 one: 1.5 x 160 dp wide.
        final int[][] expected = {{0, 480, 320}, {1, 480, 480}, {3, 480, 480}};
        for (final int[] e : expected) {
            final YJFScreenAdActivity activity = launch(e[0]);
            final View ad = root(activity).getChildAt(0);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ad.getLayoutParams();
            assertEquals(e[1], params.width);
            assertEquals(e[2], params.height);
            assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
            final View close = ((ViewGroup) ad).getChildAt(0);
            assertTrue(close instanceof ImageView);
            final RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
            // 80 px at xhdpi is a 40 dp close button, pinned to the ad's top-right corner.
            assertEquals(80, closeParams.width);
            assertEquals(RelativeLayout.TRUE, closeParams.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
            assertEquals(RelativeLayout.TRUE, closeParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        }
    }

    @Test
    public void typeIsPickedFromChanceTableBySecond() {
        // The type is expected at index second modulo 5, the table's length. For example, at a
        // second ending in 7 the index is 2, which gives type 1.
        AdHelper.chanceTable = new int[]{4, 3, 1, 0, 2};
        for (int tries = 0; tries < 10; tries++) {
            final long before = System.currentTimeMillis() / 1000;
            final YJFScreenAdActivity activity = launch();
            // The check is made only when the second did not change during the launch. A launch
            // that crossed a second boundary is retried, up to 10 times.
            if (before == System.currentTimeMillis() / 1000) {
                assertEquals(AdHelper.chanceTable[(int) (before % 5)], activity.adType);
                return;
            }
        }
        throw new AssertionError("the second changed during every start");
    }

    @Test
    public void engineAdFillsRootWithoutCloseButtonAndATapOnItCloses() {
        // Type 2 is expected to fill the root with a single non-image view that has no close
        // button.
        final YJFScreenAdActivity activity = launch(2);
        final RelativeLayout root = root(activity);
        assertEquals(1, root.getChildCount());
        final View engineView = root.getChildAt(0);
        assertFalse(engineView instanceof ImageView);
        assertTrue(engineView.isShown() && engineView.getHeight() > 0);
        final long now = SystemClock.uptimeMillis();
        final float x = engineView.getWidth() / 2f;
        final float y = engineView.getHeight() / 2f;
        // A full down and up at the view's centre acts as a tap. Idling the main looper then runs
        // whatever the tap posted before the finish check.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // A tap on this type only closes the ad and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tapOnWallAdOpensWallOfItsTypeAndCloses() {
        // Types 0 and 1 open the wall through AdHelper.openWall, so the started intent comes from
        // the application, with NEW_TASK, and SdkConfig.wallInfo holds the wall URL for that type.
        for (final int type : new int[]{0, 1}) {
            final YJFScreenAdActivity activity = launch(type);
            root(activity).getChildAt(0).performClick();
            final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertEquals(SdkConfig.serverUrl + "wall" + type + ".html", SdkConfig.wallInfo.url);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void tapOnUrlAdOpensItsUrlAndCloses() {
        // Index type minus 3 maps type 3 to type3Url and type 4 to type4Url.
        final String[] urls = {AdHelper.type3Url, AdHelper.type4Url};
        for (int type = 3; type <= 4; type++) {
            final YJFScreenAdActivity activity = launch(type);
            root(activity).getChildAt(0).performClick();
            final Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[type - 3], intent.getDataString());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void closeButtonAndTapOutsideOnlyClose() {
        // The close button is the ad view's first child, so clicking it must finish the activity
        // without starting anything.
        YJFScreenAdActivity activity = launch(0);
        ((ViewGroup) root(activity).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = launch(0);
        // A click on the root, outside the ad, must also only finish.
        root(activity).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
