/*
 * Loads an image resource from the classpath as an Android Drawable, giving null on failure.
 */
package com.dranero.escore.sdk.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.common.utils.log.Logger;

import java.io.InputStream;

/**
 * Image loader.
 *
 */
public class ImageLoader {

    public static Drawable loadDrawable(String path) {

        Drawable d = null;

        // A path without a leading slash resolves relative to this class's package.
        try (InputStream stream = ImageLoader.class.getResourceAsStream(path)) {
            d = BitmapDrawable.createFromStream(stream, path);
        } catch (Exception e) {
            // Errors are logged, not rethrown, so callers only see null.
            Logger.log("[ERR]", "loadDrawable: " + e);
        }

        return d;
    }
}
