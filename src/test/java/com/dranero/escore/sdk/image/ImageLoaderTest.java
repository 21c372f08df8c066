/*
 * Checks that ImageLoader.loadDrawable finds an image by file name on the class path and returns
 * null for a name that is not there.
 */
package com.dranero.escore.sdk.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void loadsImageOnClassPathAndNullForMissingOne() {
        // The null result for a missing file is also what makes AdLoader's cache fill fail.
        assertNotNull(ImageLoader.loadDrawable("detail_small_button.png"));
        assertNull(ImageLoader.loadDrawable("missing.png"));
    }
}
