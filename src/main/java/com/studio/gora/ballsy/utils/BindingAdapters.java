/*
 * Loads images into ImageViews and animates view heights for data-binding layouts. Picasso handles
 * plain and message photos, and Glide handles avatar-style rounded crops. Each adapter runs
 * whenever its bound value changes.
 */
package com.studio.gora.ballsy.utils;

import android.animation.ValueAnimator;
import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mindorks.placeholderview.Utils;
import com.squareup.picasso.Picasso;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.Photo;

public final class BindingAdapters {
    public static final String TAG = "BindingAdapters";
    private static final long DURATION = 300;

    /**
     * Shared Glide options: center-crop, then round the corners with a 75 px radius, and show the
     * empty avatar while loading and on error.
     */
    private static RequestOptions requestOptionsLarge = new RequestOptions()
            .transforms(new CenterCrop(), new RoundedCorners(75))
            .error(R.drawable.empty_avatar)
            .placeholder(R.drawable.empty_avatar);

    /**
     * Same as the large options but with a 50 px corner radius.
     */
    private static RequestOptions requestOptionsSmall = new RequestOptions()
            .transforms(new CenterCrop(), new RoundedCorners(50))
            .error(R.drawable.empty_avatar)
            .placeholder(R.drawable.empty_avatar);

    @BindingAdapter("loadPhoto")
    public static void loadPhoto(ImageView view, String url) {
        Picasso.get().load(url).into(view);
    }

    @BindingAdapter("loadMessagePhoto")
    public static void loadMessagePhoto(ImageView view, Photo photo) {
        // A photo that still holds a local bitmap is shown directly, which skips the network load
        // of its url; photo itself must be non-null.
        if (photo.getBitmap() == null) {
            Picasso.get().load(photo.getUrl()).into(view);
        } else {

            view.setImageBitmap(photo.getBitmap());
        }
    }

    @BindingAdapter("loadPhotoLargeRounded")
    public static void loadPhotoLargeRounded(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptionsLarge)
                .into(imageView);
    }

    @BindingAdapter("loadPhotoSmallRounded")
    public static void loadPhotoSmallRounded(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptionsSmall)
                .into(imageView);
    }

    @BindingAdapter("animatedMoveTop")
    public static void animatedMoveTop(View view, int height) {
        // Animates from the current layout height in pixels to the bound height, which is given in
        // dp and converted to pixels.
        ValueAnimator anim = ValueAnimator.ofInt(view.getLayoutParams().height, Utils.dpToPx(height));
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = val;
            view.setLayoutParams(layoutParams);
            // A frame height of 0 or 1 px hides the view, so collapsing to 0 ends with the view
            // GONE. For example, animating from 200 px to 0 keeps the view VISIBLE until the value
            // reaches 1; any larger value shows it again.
            if (val <= 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        });
        anim.setDuration(DURATION);
        anim.start();
    }

}
