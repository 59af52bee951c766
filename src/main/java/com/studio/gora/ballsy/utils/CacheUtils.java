/*
 * Writes bitmaps and creates temporary image files in an images folder under the app's cache
 * directory.
 */
package com.studio.gora.ballsy.utils;

import android.graphics.Bitmap;

import com.studio.gora.ballsy.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CacheUtils {

    private static final String PREFIX = ".jpeg";
    private static final String SUFFIX = "cache";
    private static final String FILENAME =  ".jpegcache";

    /**
     * Every call writes to the same fixed file name, so a new bitmap overwrites the last one.
     * Returns null if the file cannot be opened or written; quality 100 is the highest JPEG
     * quality.
     */
    public static File saveBitmap(Bitmap image) {
        File file = null;
        try {
            File cacheFolder = new File(App.getContext().getCacheDir(), "images");
            cacheFolder.mkdirs();
            file = new File(cacheFolder + "/" + FILENAME);
            FileOutputStream fos = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // The returned File names the same path that was just written.
        File cacheFolder = new File(App.getContext().getCacheDir(), "images");
        return new File(cacheFolder, FILENAME);
    }

    public static File createImageFile() throws IOException {
        File cacheFolder = new File(App.getContext().getCacheDir(), "images");
        cacheFolder.mkdirs();
        // createTempFile inserts a unique part between prefix and suffix, so each call gets a new,
        // empty file.
        return File.createTempFile(PREFIX, SUFFIX, cacheFolder);
    }


}
