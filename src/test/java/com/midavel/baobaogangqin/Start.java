/*
 * Boots the app's launcher activity under Robolectric and prints its visible view tree to standard
 * output. start gets the launch intent from the package manager, loads the named class as an
 * Activity, and runs it through setup to the resumed state. It then hands the window's decor view
 * to print, which walks the tree depth-first and indents each level by two more spaces.
 */
package com.midavel.baobaogangqin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): Robolectric, the host, resolves the launcher from the package manager,
 * runs that activity to resume and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and then
        // the next line throws NullPointerException, which fails the test.
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        System.out.println("Application: " + context.getClass().getName() + ", launcher: " + type.getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(final View view, final String indent) {
        // A view that is invisible or gone ends its branch, so none of its children are printed,
        // even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        final String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
