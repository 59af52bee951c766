package com.mindorks.placeholderview;

import android.content.res.Resources;

/**
 * Stand-in for the PlaceHolderView library's Utils (com.mindorks), which no registry serves:
 * only the conversion the app calls.
 */
public class Utils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
