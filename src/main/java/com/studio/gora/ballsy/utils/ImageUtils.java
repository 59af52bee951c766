package com.studio.gora.ballsy.utils;

import android.support.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {

    /**
     * Clockwise rotation in degrees from EXIF: 0, 90, 180 or 270. A missing tag, a mirrored
     * orientation or an unreadable file all give 0.
     */
    public static int calcOrientation(String path) {

        int orId = 0;

        try {
            ExifInterface ei = new ExifInterface(path);
            String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;


            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                orId = 90;

            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                orId = 180;

            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                orId = 270;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }



        return orId;
    }

}
