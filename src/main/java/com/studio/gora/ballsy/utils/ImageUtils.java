/*
 * Reads an image file's EXIF orientation and turns it into degrees of rotation.
 */
package com.studio.gora.ballsy.utils;

import android.support.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {

    public static int calcOrientation(String path) {

        int degrees = 0;

        try {
            ExifInterface ei = new ExifInterface(path);
            String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing orientation tag counts as normal orientation.
            int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;


            // Only the three plain rotations map to angles; normal, flipped and transposed
            // orientations leave 0. For example, ORIENTATION_ROTATE_90 gives 90.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;

            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;

            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }

        } catch (IOException e) {
            // An unreadable file also returns 0.
            e.printStackTrace();
        }



        return degrees;
    }

}
