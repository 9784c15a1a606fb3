/*
 * Splash screen. It decides what shows first and how long it waits before ChannelsCheckRunnable
 * runs. On the user-guide path the display layout is moved off screen for NewsElephantView to
 * bring in. Otherwise, if there is a splash ad, it is inflated and shown with a longer wait.
 * requestChannels runs the data load on the background thread.
 */
package com.cmcm.onews.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.cmcm.indianews_us.R;
import com.cmcm.newsindia.MainActivity;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.ui.widget.NewsDisplayView;
import com.cmcm.onews.ui.widget.NewsElephantView;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.splash.SplashManager;

/**
 * The splash: on the first launch the language choice (NewsElephantView); later the splash ad, if
 * there is one, then the news screen (ChannelsCheckRunnable).
 */
public class NewsInSpFragment extends NewsBaseSplFragment {
    /**
     * Wait before the channel check when no ad is shown, including the user-guide path.
     */
    private static final long SPLASH_TIME = 1000L;
    /**
     * Longer wait used only when a splash ad is shown.
     */
    private static final long AD_TIME = 3000L;

    Activity activity;
    NewsElephantView mElephantView;
    NewsDisplayView mNewsDisplayView;
    private final Handler handler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach because onCreateView casts it to MainActivity, so the host must be that
        // activity.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.onews__fragment_splash, container, false);
        RelativeLayout displayLayout = (RelativeLayout) root.findViewById(R.id.splash_display_layout);
        ViewStub displayStub = (ViewStub) root.findViewById(R.id.vs_splash_display);
        mElephantView = (NewsElephantView) root.findViewById(R.id.splash_elephant);
        mElephantView.setup(displayLayout, displayStub, (MainActivity) activity);

        // Stays at one second unless the ad branch below raises it to three.
        long delay = SPLASH_TIME;
        if (ConfigPreferences.getInstance(AppContext.getContext()).isUserGuideUs()) {
            // The ad waits off screen until the language is chosen (NewsElephantView.transitionToNews).
            displayLayout.setX(NewsElephantView.screenWidth);
        } else if (SplashManager.getInstance().hasSplash()) {
            mNewsDisplayView = (NewsDisplayView) displayStub.inflate();
            mNewsDisplayView.bind(activity);
            mNewsDisplayView.showAd();
            delay = AD_TIME;
        }
        handler.postDelayed(new ChannelsCheckRunnable(this), delay);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Pending runnables are removed before the view goes, so ChannelsCheckRunnable cannot fire
        // on a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    void requestChannels() {
        // The load goes to the background thread and not to the main handler.
        BackgroundThread.post(new LoadNewsDataRunnable(this));
    }
}
