/*
 * Reads the default display's pixel size to pick an orientation and a density bucket, and converts
 * between dp and pixels using densityDpi. getDensityQualifier chooses its size thresholds by the
 * result of getDeviceType and returns the first bucket whose step the screen fits, in either
 * orientation.
 */
package com.zalvitra.meudiaalimentar.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static final int DEVICE_TYPE_TABLET = 1;

    public static final int DEVICE_TYPE_PHONE = 2;


    //0-120dpi
    public static final int DENSITY_QUALIFIER_LDPI = 3;

    //120-160dpi
    public static final int DENSITY_QUALIFIER_MDPI = 4;

    //160dpi-240dpi
    public static final int DENSITY_QUALIFIER_HDPI = 5;

    //240dpi-320dpi
    public static final int DENSITY_QUALIFIER_XHDPI = 6;

    /**
     * Orientation codes continue the numbering of the density codes, so no two constants in this
     * class share a value.
     */
    public static final int DEVICE_ORIENTATION_PORTRAIT = 7;
    public static final int DEVICE_ORIENTATION_LANDSCAPE = 8;


    /**
     * Neither argument is read; the result comes only from the fixed flag.
     */
    public static int getDeviceType(WindowManager wm, Context context) {

        // tablet detection is disabled: every device is treated as a phone
        boolean isTablet = false;

        return isTablet ? DEVICE_TYPE_TABLET : DEVICE_TYPE_PHONE;
    }


    public static int getDensityQualifier(WindowManager wm, Context context) {

        // MDPI is the fallback when the screen exceeds every step; e.g. a 1080 x 1920 phone
        // matches no phone step and gets MDPI.
        int deviceDensity = DENSITY_QUALIFIER_MDPI;

        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics are in the current orientation, so width and height swap on rotation; each
        // test below checks both orderings.
        wm.getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        switch (getDeviceType(wm, context)) {
            case DEVICE_TYPE_TABLET:
                // -800 x -480
                // -1024 x -600
                // -1280 x -800
                // -1536 x -1152
                if ((screenHeight <= 800 && screenWidth <= 480) || (screenWidth <= 800 && screenHeight <= 480)) {
                    deviceDensity = DENSITY_QUALIFIER_LDPI;
                } else if ((screenHeight <= 1024 && screenWidth <= 600) || (screenWidth <= 1024 && screenHeight <= 600)) {
                    deviceDensity = DENSITY_QUALIFIER_MDPI;
                } else if ((screenHeight <= 1280 && screenWidth <= 800) || (screenWidth <= 1280 && screenHeight <= 800)) {
                    deviceDensity = DENSITY_QUALIFIER_HDPI;
                } else if ((screenHeight <= 1536 && screenWidth <= 1152) || (screenWidth <= 1536 && screenHeight <= 1152)) {
                    deviceDensity = DENSITY_QUALIFIER_XHDPI;
                }


                break;
            case DEVICE_TYPE_PHONE:
                // -240 x -320
                // -480 x -320
                // -480 x -800
                // -640 x -960
                if ((screenHeight <= 240 && screenWidth <= 320) || (screenWidth <= 240 && screenHeight <= 320)) {
                    deviceDensity = DENSITY_QUALIFIER_LDPI;
                } else if ((screenHeight <= 320 && screenWidth <= 480) || (screenWidth <= 320 && screenHeight <= 480)) {
                    deviceDensity = DENSITY_QUALIFIER_MDPI;
                } else if ((screenHeight <= 480 && screenWidth <= 800) || (screenWidth <= 480 && screenHeight <= 800)) {
                    deviceDensity = DENSITY_QUALIFIER_HDPI;
                } else if ((screenHeight <= 640 && screenWidth <= 960) || (screenWidth <= 640 && screenHeight <= 960)) {
                    deviceDensity = DENSITY_QUALIFIER_XHDPI;
                }


                break;
            // Uses the phone thresholds and is reached only if getDeviceType returns neither known
            // code.
            default:
                if ((screenHeight <= 240 && screenWidth <= 320) || (screenWidth <= 240 && screenHeight <= 320)) {
                    deviceDensity = DENSITY_QUALIFIER_LDPI;
                } else if ((screenHeight <= 320 && screenWidth <= 480) || (screenWidth <= 320 && screenHeight <= 480)) {
                    deviceDensity = DENSITY_QUALIFIER_MDPI;
                } else if ((screenHeight <= 480 && screenWidth <= 800) || (screenWidth <= 480 && screenHeight <= 800)) {
                    deviceDensity = DENSITY_QUALIFIER_HDPI;
                } else if ((screenHeight <= 640 && screenWidth <= 960) || (screenWidth <= 640 && screenHeight <= 960)) {
                    deviceDensity = DENSITY_QUALIFIER_XHDPI;
                }
                break;
        }

        return deviceDensity;
    }


    public static int getOrientation(WindowManager wm) {

        int orientation = DEVICE_ORIENTATION_PORTRAIT;

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // A square screen, with equal width and height, counts as landscape.
        if (screenHeight > screenWidth) {
            orientation = DEVICE_ORIENTATION_PORTRAIT;
        } else {
            orientation = DEVICE_ORIENTATION_LANDSCAPE;
        }

        return orientation;
    }


    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline where 1 dp equals 1 px; dividing by 160f keeps float precision,
        // e.g. 10 dp at 320 dpi gives 20 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: 20 px at 320 dpi gives 10 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public static int[] getWindowDimensions(WindowManager wm, Context context) {

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Width comes first and height second, both in the current orientation.
        int[] window = {screenWidth, screenHeight};
        return window;
    }


}
