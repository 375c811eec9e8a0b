/*
 * Checks ScreenUtils against two Robolectric devices, each set by a @Config qualifier string: a
 * portrait hdpi screen of 320 x 470 dp and a landscape mdpi screen of 480 x 320 dp.
 */
package com.zalvitra.meudiaalimentar;

import android.content.Context;
import android.view.WindowManager;

import com.zalvitra.meudiaalimentar.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ScreenUtilsTest extends AppTestCase {

    private WindowManager windowManager() {
        return (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-port-hdpi")
    public void describesAPortraitPhoneScreen() {
        // The window is 320 x 470 dp at hdpi's factor of 1.5, which gives the pixel size checked
        // below.
        WindowManager wm = windowManager();
        assertEquals(ScreenUtils.DEVICE_TYPE_PHONE, ScreenUtils.getDeviceType(wm, app));
        // 480 x 705 pixels
        assertArrayEquals(new int[]{480, 705}, ScreenUtils.getWindowDimensions(wm, app));
        assertEquals(ScreenUtils.DENSITY_QUALIFIER_HDPI, ScreenUtils.getDensityQualifier(wm, app));
        assertEquals(ScreenUtils.DEVICE_ORIENTATION_PORTRAIT, ScreenUtils.getOrientation(wm));
        // At hdpi one dp is 1.5 pixels, so 10 dp gives 15 px and 15 px converts back to 10 dp. The
        // 0.001 delta absorbs float rounding.
        assertEquals(15f, ScreenUtils.convertDpToPixel(10, app), 0.001f);
        assertEquals(10f, ScreenUtils.convertPixelsToDp(15, app), 0.001f);
    }

    @Test
    @Config(qualifiers = "w480dp-h320dp-land-mdpi")
    public void landscapeScreensAreBucketedInEitherOrientation() {
        WindowManager wm = windowManager();
        // Here the width exceeds the height, so density and orientation are checked on the
        // opposite orientation from the first test.
        assertEquals(ScreenUtils.DENSITY_QUALIFIER_MDPI, ScreenUtils.getDensityQualifier(wm, app));
        assertEquals(ScreenUtils.DEVICE_ORIENTATION_LANDSCAPE, ScreenUtils.getOrientation(wm));
    }
}
