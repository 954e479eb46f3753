/*
 * Returns the default display's width in pixels, read through the activity's window manager into a
 * fresh DisplayMetrics.
 */
package org.galnotia.picearn.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DimensionUtil {

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}
