/*
 * Provides screen and network helpers. One converts dip to whole pixels, and one reports whether
 * an active network is connected.
 */
package com.dranero.escore.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DisplayUtil {
    /**
     * dip 换算成像素
     */
    public static int dipToPx(final Context context, final int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 7 dip gives
        // 10.5 + 0.5 = 11, and 10 dip gives 15.5, which truncates to 15.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(final Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the null check treats
        // that case as unavailable.
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
