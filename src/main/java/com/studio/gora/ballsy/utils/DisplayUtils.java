/*
 * Reports the default display's size in pixels as width and height.
 */
package com.studio.gora.ballsy.utils;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
    public static Point getDisplaySize(final WindowManager windowManager) {
        try {
            final Display display = windowManager.getDefaultDisplay();
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
            return new Point(0, 0);
        }
    }
}
