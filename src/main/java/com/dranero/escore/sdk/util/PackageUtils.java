/*
 * Reports whether an app package is present by asking the PackageManager for its info.
 */
package com.dranero.escore.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    /**
     * 应用是否已安装
     */
    public static boolean isInstalled(final Context context, final String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package, and that exception is
        // the only signal turned into false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
