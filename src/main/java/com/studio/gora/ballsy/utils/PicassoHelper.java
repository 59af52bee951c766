/*
 * Loads an avatar url into an ImageView, falling back to the empty avatar.
 */
package com.studio.gora.ballsy.utils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.studio.gora.ballsy.R;

public class PicassoHelper {
    public static void downloadAvatar(ImageView avatarView, String url) {
        // Picasso's error drawable covers failed loads, while the catch covers exceptions thrown
        // synchronously while the request is built.
        try {
            Picasso.get()
                    .load(url)
                    .error(R.drawable.empty_avatar)
                    .into(avatarView);
        } catch (Exception e) {
            avatarView.setImageResource(R.drawable.empty_avatar);
        }

    }
}
