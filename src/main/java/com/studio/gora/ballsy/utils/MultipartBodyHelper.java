/*
 * Wraps a file as a JPEG multipart part for upload. The two methods differ only in the form field
 * name, photo or image, and each sends the file's own name as the filename.
 */
package com.studio.gora.ballsy.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class MultipartBodyHelper {
    public static MultipartBody.Part generatePhotoFromFile(File file) {
        RequestBody request = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return MultipartBody.Part.createFormData("photo", file.getName(), request);
    }

    public static MultipartBody.Part generateImageFromFile(File file) {
        RequestBody request = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return MultipartBody.Part.createFormData("image", file.getName(), request);
    }
}
