/*
 * Shows a user's photos as swipeable pages, each with a sharp image and a blurred copy of the same
 * bitmap. Both come from one image download. instantiateItem inflates a page, attaches a gesture
 * listener and starts the download, while destroyItem removes the page again. Taps, vertical
 * swipes and pinch gestures are all forwarded to the SlidingImageAdapterInteraction given at
 * construction. The pinch callbacks also hide the sharp image until the gesture ends.
 */
package com.studio.gora.ballsy.mainscreen.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.utils.swipe.OnSwipeTouchListener;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class SlidingImageAdapter extends PagerAdapter {

    public static final String TAG = "SlidingImageAdapter";

    /**
     * Page positions index straight into this list, so getCount and every position-based lookup
     * depend on it keeping the same order and size while the pager is showing.
     */
    private final List<Photo> photos;
    private final LayoutInflater inflater;

    private float mScaleFactor = 1.0f;
    private final SlidingImageAdapterInteraction interaction;

    SlidingImageAdapter(List<Photo> photos, SlidingImageAdapterInteraction interaction) {
        this.photos = photos;
        inflater = LayoutInflater.from(App.getContext());
        this.interaction = interaction;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup view, int position) {

        // attachToRoot is false because the page is added to the container explicitly further
        // down; attaching here as well would add the view twice.
        View imageLayout = inflater.inflate(R.layout.fragment_profile_sliding_images, view, false);

        ImageView userAvatar = imageLayout.findViewById(R.id.user_avatar);
        ImageView userAvatarBlur = imageLayout.findViewById(R.id.user_avatar_blur);

        imageLayout.setOnTouchListener(new OnSwipeTouchListener(App.getContext()) {


            @Override
            public boolean onSingleTap() {
                interaction.onClickImage();
                return true;
            }

            @Override
            public void onSwipeBottom() {
                interaction.onSwipeBottom();
            }

            @Override
            public void onSwipeTop() {
                interaction.onSwipeTop();
            }

            @Override
            public void onScaleStart(ScaleGestureDetector detector) {
                super.onScaleStart(detector);
                // The position captured when the page was created picks the photo URL, so the
                // receiver gets the address of the photo on the pinched page.
                interaction.onScaleStart(photos.get(position).getUrl());
            }

            @Override
            public void onScale(ScaleGestureDetector detector) {
                interaction.onScale(detector);
                // Hides the sharp image for as long as the pinch lasts; onScaleEnd makes it
                // visible again, so a pinch that never ends leaves it hidden.
                userAvatar.setVisibility(View.GONE);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
                interaction.onScaleEnd(detector);
                userAvatar.setVisibility(View.VISIBLE);
            }

        });


        loadBlurredPhoto(userAvatar, userAvatarBlur, position);

        // Inserting at index 0 puts the new page at the bottom of the container's child order; the
        // page is also returned as the key that isViewFromObject compares against.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    private void loadBlurredPhoto(ImageView userAvatar, ImageView userAvatarBlur, int position) {
        // One download fills both views: the sharp view gets the bitmap as-is, and Blurry renders
        // a downsampled (sampling 5), blurred copy into the second view. Failure and placeholder
        // callbacks do nothing, so a failed load leaves both views empty.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                userAvatar.setImageBitmap(bitmap);
                Blurry.with(App.getContext()).sampling(5).from(bitmap).into(userAvatarBlur);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Picasso keeps only a weak reference to a Target, so storing it as the view's tag holds
        // it strongly until the view goes away; without this the callback could be collected
        // before the bitmap arrives.
        userAvatarBlur.setTag(target);
        Picasso.get().load(photos.get(position).getUrl()).into(target);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so a plain equality check is
        // enough to match a view to its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it can be cast back and removed directly.
        container.removeView((View) object);
    }

    /**
     * Receives every gesture from every page; onScaleStart carries the URL of the pinched photo,
     * while the other scale callbacks get the raw detector.
     */
    public interface SlidingImageAdapterInteraction {
        void onClickImage();
        void onSwipeBottom();
        void onSwipeTop();
        void onScale(ScaleGestureDetector detector);
        void onScaleStart(String previewUrl);
        void onScaleEnd(ScaleGestureDetector detector);
    }
}
