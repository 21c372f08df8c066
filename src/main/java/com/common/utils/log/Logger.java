/*
 * Sends a message to the Android log under the given tag, at debug level or at error level.
 */
package com.common.utils.log;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {
    public static void log(final String tag, final String msg) {
        Log.d(tag, msg);
    }

    public static void error(final String tag, final String msg) {
        Log.e(tag, msg);
    }
}
