/*
 * Provides static helpers for the full-screen ad images: joining three byte arrays, decoding bytes
 * into a Bitmap, and converting dp to pixels without rounding.
 */
package com.midavel.baobaogangqin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 全屏广告的图片工具
 */
public class FloatWindowView {
    /**
     * 按顺序把三段数据连成一个新数组
     */
    public static byte[] concatThreeBytes(final byte[] first, final byte[] second, final byte[] third) {
        // The result length is the sum of the three input lengths. For lengths 2, 3 and 4 the
        // result holds 9 bytes, with the copies starting at offsets 0, 2 and 5. A null argument
        // throws when its length is read.
        final byte[] result = new byte[first.length + second.length + third.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        System.arraycopy(third, 0, result, first.length + second.length, third.length);
        return result;
    }

    /**
     * Decodes the whole array as one image.
     */
    public static Bitmap decodeImage(final byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * dp 换算成像素
     */
    public static float dpToPx(final Context context, final int dp) {
        // Unlike DisplayUtil.dipToPx, this keeps the fractional pixel: 7 dp at density 1.5 gives
        // 10.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
