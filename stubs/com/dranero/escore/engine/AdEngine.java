// Stand-in for the ad network's engine (an outside ad service, not part of this project): it
// shows one plain placeholder view where the real engine would show its ad.
package com.dranero.escore.engine;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdEngine {
    private final Context context;

    private AdEngine(final Context context) {
        this.context = context;
    }

    public static AdEngine getEngine(final Context context, final String appKey) {
        return new AdEngine(context);
    }

    /**
     * Puts the placeholder into layout. It takes no clicks, so a tap still reaches the layout.
     */
    public void showAd(final ViewGroup layout, final int type) {
        final TextView view = new TextView(context);
        view.setText("AdEngine " + type);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 120, 60));
        view.setGravity(Gravity.CENTER);
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
