/*
 * Decodes raw image bytes into a BitmapDrawable. AdLoader uses it for screenshots, passing the
 * whole array as the range.
 */
package com.dranero.escore.sdk.util;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class DataDecoder {
    /**
     * 把图片数据解码成 BitmapDrawable
     */
    public static BitmapDrawable decodeBitmapDrawable(final byte[] data) {
        // The full array from offset 0 is decoded, so the bytes must hold exactly one encoded
        // image.
        return new BitmapDrawable(BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
