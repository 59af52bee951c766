/*
 * Shows a splash whose progress bar a background thread fills from 0 to 100. Each step is posted
 * as a message to a handler created with the fragment, about 10 ms apart. After the last step the
 * thread posts START_APP, and the handler calls startApp on the host activity. The handler writes
 * to the view only while the fragment is still added.
 */
package com.studio.gora.ballsy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.MvpView;

import java.lang.ref.WeakReference;

public class SplashFragment extends MvpAppCompatFragment implements MvpView {

    /**
     * what code of a progress message; its obj is the boxed step value from 0 to 100.
     */
    public static final int PROGRESS = 1;

    private static final int START_APP = 0;

    /**
     * The host activity, cast in onAttach; the handler calls startApp on it.
     */
    private SplashFragmentInteraction interaction;

    private final SplashHandler mHandler = new SplashHandler(this);

    private ProgressBar progress;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initInteraction(context);
    }

    private void initInteraction(Context context) {
        try {
            // The host must implement SplashFragmentInteraction; otherwise attaching fails with a
            // ClassCastException.
            interaction = (SplashFragmentInteraction) context;
        } catch (Exception e) {
            throw new ClassCastException(" context must implement " + SplashFragmentInteraction.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        progress = rootView.findViewById(R.id.progress);
        new Thread(() -> {
            // Posts 101 messages (0 through 100) about 10 ms apart, so the splash lasts roughly
            // one second.
            for (int i = 0; i < 101; i++) {
                mHandler.sendMessage(mHandler.obtainMessage(PROGRESS, i));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupted sleep posts START_APP at once while the loop keeps running,
                    // so in that case START_APP is delivered again after the last step.
                    mHandler.sendEmptyMessage(START_APP);
                }
            }
            mHandler.sendEmptyMessage(START_APP);
        }).start();
        return rootView;
    }

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    private static class SplashHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep the fragment alive; messages that arrive
         * after it is collected or no longer added (rotated away, replaced) are dropped.
         */
        private final WeakReference<SplashFragment> holder;

        SplashHandler(SplashFragment fragment) {
            holder = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashFragment fragment = holder.get();
            if (fragment != null && fragment.isAdded()) {
                if (msg.what == START_APP) {
                    fragment.interaction.startApp();
                } else {
                    // Unboxes the Integer that obtainMessage stored as obj.
                    fragment.progress.setProgress((int) msg.obj);
                }
            }
        }
    }

    /**
     * MainActivity implements this and, on startApp, shows the auth screen or loads the account.
     */
    public interface SplashFragmentInteraction {
        void startApp();
    }

}
