/*
 * Shows a live match stream in a WebView, or a pre-match score panel with a countdown while the
 * match start is more than 30 minutes away. onCreateView builds and configures the WebView, then
 * calculateAddWebView picks one of two paths: addWebView loads the URL at once, or
 * delayedAddWebView shows the panel and posts VedioMatchRunnable on a background thread for the
 * match info that updateProLiveView renders. The mIsAddWebView flag, set only by addWebView, gates
 * reloading, pausing and resuming. Visibility hints and lifecycle callbacks pause and resume the
 * WebView, and onDestroyView clears pending handler messages, destroys the WebView and drops the
 * panel.
 */
package com.cmcm.onews.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.report.DurationReport;
import com.cmcm.onews.model.cricket.ContentPair;
import com.cmcm.onews.model.cricket.ScoreItem;
import com.cmcm.onews.model.cricket.Section;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsDirectSendingActivity;
import com.cmcm.onews.ui.widget.CountdownView;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;

import java.util.List;

public class NewsDirectSendingVedioFragment extends NewsBaseFragment {
    NewsDirectSendingActivity activity;
    DetailWebview mWebView;
    private String	mUrl;
    /**
     * Match start time in epoch milliseconds, read from the ":startTime" argument; it stays 0 when
     * no arguments were set, which makes the WebView load at once.
     */
    private long 	mStartTime;
    public View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    private static final int MESSAGE_ADD_WEBVIEW	= 0;
    private static final int MESSAGE_UPDATE_UI		= 1;
    String	mMatchId;
    private ViewGroup mRootView;
    private View preScoredView;
    private TextView mFirstTitleTV;
    private TextView mSecondTitleTV;
    private LinearLayout mFirstItemsLL;
    private LinearLayout mSecondItemsLL;
    private LinearLayout mFirstLayout;
    private LinearLayout mSecondLayout;
    FrameLayout mFlCenterLoad;
    VedioFragmentHandler mHandler = new VedioFragmentHandler(this);
    private boolean		mIsAddWebView;
    private CustomWebChromeClient webChromeClient;
    private DirectVideoWebViewClient webViewClient;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms; the live page loads once the current time is within this
     * window before mStartTime.
     */
    private static final long START_TIME_INTERVAL = 30 * 60 * 1000; 	//30min

    /**
     * The "rid" value is stored as mUrl and later passed straight to loadUrl, so callers must
     * supply a loadable address.
     */
    public static NewsDirectSendingVedioFragment newInstance(long startTime, String rid, String matchid) {
        NewsDirectSendingVedioFragment fragment = new NewsDirectSendingVedioFragment();
        Bundle args = new Bundle();
        args.putString(":rid", rid);
        args.putLong(":startTime", startTime);
        args.putString(":matchid", matchid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mUrl and mMatchId stay null and mStartTime stays 0.
        Bundle arg = getArguments();
        if (arg != null) {
            mUrl = arg.getString(":rid");
            mStartTime = arg.getLong(":startTime");
            mMatchId = arg.getString(":matchid");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (NewsDirectSendingActivity) getActivity();
        // Inflated with no parent, so the root's layout params come from whatever container the
        // fragment manager attaches it to.
        mRootView = (ViewGroup) inflater.inflate(R.layout.direct_sending_video_fragment, null,
                false);
        mFlCenterLoad = (FrameLayout) mRootView.findViewById(R.id.centerLoad);
        // The WebView is created and configured on every view creation but is only attached to
        // mRootView by addWebView.
        mWebView = new DetailWebview(getActivity(), false);
        setWebSettings();
        setWebViewClient();
        setWebChromeClient();
        calculateAddWebView();
        return mRootView;
    }
    private void calculateAddWebView() {
        // Example: a start 2 h from now gives 2 h − 30 min = 1.5 h ahead, which is later than now,
        // so the panel is shown; a start 20 min away or already past loads the page immediately.
        if (mStartTime - START_TIME_INTERVAL > System.currentTimeMillis()) {
            delayedAddWebView();
        }
        else {
            addWebView();
        }
    }
    private void delayedAddWebView() {
        // Hides the loading overlay, since nothing is loading until the WebView is added.
        mFlCenterLoad.setVisibility(View.GONE);
        initPreScoreView();
        requestCompeteInfo();

    }

    private void initPreScoreView() {
        // The null check keeps the panel from being inflated and added twice; onDestroyView resets
        // it so a recreated view gets a fresh one.
        if (preScoredView == null) {
            preScoredView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.pre_score_view, null);
            mFirstTitleTV = (TextView) preScoredView.findViewById(R.id.firstTitle);
            mSecondTitleTV = (TextView) preScoredView.findViewById(R.id.secondTitle);
            mFirstItemsLL = (LinearLayout) preScoredView.findViewById(R.id.firstItems);
            mSecondItemsLL = (LinearLayout) preScoredView.findViewById(R.id.secondItems);
            mFirstLayout = (LinearLayout) preScoredView.findViewById(R.id.firstLayout);
            mSecondLayout = (LinearLayout) preScoredView.findViewById(R.id.secondLayout);
            CountdownView countdownView = (CountdownView)preScoredView.findViewById(R.id.countdownView);
            // Both sections stay hidden until updateProLiveView finds data for them.
            mFirstLayout.setVisibility(View.GONE);
            mSecondLayout.setVisibility(View.GONE);
            // The countdown gets the same start time and 30-minute window that calculateAddWebView
            // uses; VedioCallback receives its events.
            countdownView.setCountdown(mStartTime, START_TIME_INTERVAL);
            countdownView.setOnCountdownListener(new VedioCallback(this));
            mRootView.addView(preScoredView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void requestCompeteInfo() {
        BackgroundThread.post(new VedioMatchRunnable(this));
    }

    /**
     * Each part of the pair is optional: a null pair or a null section leaves that part of the
     * panel untouched and hidden.
     */
    final void updateProLiveView(ContentPair proLiveInfo) {
        if (proLiveInfo != null) {
            Section firstSection = proLiveInfo.getFirst();
            if (firstSection != null) {
                setFirstView(firstSection);
            }
            Section secondSection = proLiveInfo.getSecond();
            if (secondSection != null) {
                setSecondView(secondSection);
            }

        }
    }

    private void setSecondView(Section second) {
        String secondTitle = second.getTitle();
        // A null or empty title is shown as an empty string.
        mSecondTitleTV.setText(TextUtils.isEmpty(secondTitle) ? "" : secondTitle);
        List<ScoreItem> items = second.getItems();
        // A null list keeps the section hidden; an empty list makes it visible with only its
        // title.
        if (items != null) {
            mSecondLayout.setVisibility(View.VISIBLE);
            String value;
            for (int i = 0; i < items.size(); i++) {
                ScoreItem item = items.get(i);
                value = item.getValue();
                // Each item inflates its own row, which is appended below the rows already in the
                // list.
                View view = View.inflate(getContext(), R.layout.second_item, null);
                TextView itemText = (TextView) view.findViewById(R.id.secondItemText);
                itemText.setText(TextUtils.isEmpty(value) ? "" : value);
                mSecondItemsLL.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private void setFirstView(Section first) {
        String firstTitle = first.getTitle();
        mFirstTitleTV.setText(TextUtils.isEmpty(firstTitle) ? "" : firstTitle);
        List<ScoreItem> items = first.getItems();
        if (items != null) {
            mFirstLayout.setVisibility(View.VISIBLE);
            String value = null;
            String label;
            for (int i = 0; i < items.size(); i++) {
                ScoreItem item = items.get(i);
                label = item.getLabel();
                value = item.getValue();
                // Label text depends on both parts: label "Venue" with value "Oval" gives "Venue:
                // Oval"; a label with no value gives "Venue" alone; no label gives an empty
                // prefix.
                String labelText = "";
                if (!TextUtils.isEmpty(label)) {
                    if (TextUtils.isEmpty(value)) {
                        labelText = label;
                    }
                    else {
                        labelText = label + ": ";
                    }
                }
                String valueText = TextUtils.isEmpty(value) ? "" : value;
                SpannableStringBuilder sStringBuilder = new SpannableStringBuilder();
                sStringBuilder.append(labelText);
                sStringBuilder.append(valueText);
                // Bolds only the label prefix; when the label is empty the span has length 0 and
                // the value shows in plain style.
                sStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, labelText.length(), 0);
                View view = View.inflate(getContext(), R.layout.first_item, null);
                TextView itemText = (TextView) view.findViewById(R.id.firstItemText);
                itemText.setText(sStringBuilder);
                mFirstItemsLL.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity, so a late call leaves the view
     * unchanged.
     */
    final void addWebView() {
        Activity activity = this.getActivity();
        if (activity != null) {
            mRootView.setBackgroundColor(getResources().getColor(R.color.webViewBackground));
            mFlCenterLoad.setVisibility(View.VISIBLE);
            // Removes the pre-match panel only when it is actually in the hierarchy.
            if (preScoredView != null && preScoredView.getParent() != null)
                mRootView.removeView(preScoredView);
            mWebView.onResume();
            mWebView.loadUrl(mUrl);
            // Inserted at index 0 so the WebView is drawn beneath the other children, including
            // the loading overlay shown above.
            mRootView.addView(mWebView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // From here on refreshWebView, pauseWebView and resumeWebView take effect.
            mIsAddWebView = true;
        }
    }
    private void setWebViewClient() {
        webViewClient = new DirectVideoWebViewClient(this);
        mWebView.setWebViewClient(webViewClient);
    }

    private void setWebChromeClient() {
        webChromeClient = new CustomWebChromeClient(this);
        mWebView.setWebChromeClient(webChromeClient);
    }

    public void refreshWebView() {
        // Does nothing before the WebView has been added, after it has been destroyed, or when
        // there is no URL.
        if (mIsAddWebView && mWebView != null && !TextUtils.isEmpty(mUrl)) {
            mFlCenterLoad.setVisibility(View.VISIBLE);
            mWebView.onResume();
            mWebView.loadUrl(mUrl);
        }
    }

    public void pauseWebView() {
        if (mIsAddWebView && mWebView != null) {
            try {
                // Calls WebView.onPause by reflection; any failure to find or invoke it is caught
                // and ignored, leaving the WebView running.
                Class.forName("android.webkit.WebView")
                .getMethod("onPause",new Class[]{})
                .invoke(mWebView, new Object[]{});
            } catch (Exception e) {
            }
        }
    }


    public void resumeWebView() {
        if (mIsAddWebView && mWebView != null) {
            try {
                Class.forName("android.webkit.WebView")
                .getMethod("onResume",new Class[]{})
                .invoke(mWebView, new Object[]{});
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused only when this page is the one the user sees, matching how
        // onResume resumes it.
        if (isVisibleToUser) {
            pauseWebView();
        }
        // Reports the time on this page with page id 10 before stopping the duration counter.
        reportDuration(10);
        if (adder != null) {
            adder.stop();
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setWebSettings() {
        // Enables JavaScript, DOM storage, pinch zoom and wide-viewport layout; the version checks
        // guard APIs that exist only from API 11 or 17.
        WebSettings settings = mWebView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Stops pages loaded from file URLs from reading content of any origin.
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Keeps pinch zoom but hides the on-screen zoom buttons.
                settings.setDisplayZoomControls(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Lets the stream's media start without a tap.
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            resumeWebView();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing both message types keeps the handler from acting on views that are being torn
        // down.
        if (mHandler != null){
            mHandler.removeMessages(MESSAGE_ADD_WEBVIEW);
            mHandler.removeMessages(MESSAGE_UPDATE_UI);
        }
        destroyWebView();
        preScoredView = null;

    }
    /**
     * Detaches the WebView from its parent before destroying it; afterwards mWebView is null,
     * which the null checks in refresh, pause and resume depend on.
     */
    private void destroyWebView() {
        if (mWebView != null) {
            try {
                ViewParent viewParent = mWebView.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(mWebView);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Leaves any full-screen video when the fragment stops.
        hideCustomView();
    }
    public void hideCustomView() {
        if (customView != null) {
            // Delegates to the chrome client, which handles the exit from full screen.
            webChromeClient.onHideCustomView();
        }
    }
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            resumeWebView();
        }else {
            // On API 19 and 20 the WebView is left running when the page is hidden; on other
            // versions it is paused.
            if(Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT_WATCH)
               pauseWebView();
        }
    }
    protected void reportDuration(int pageId) {
        DurationReport durationReport = new DurationReport();

        boolean isImageEnabled = NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage();
        // Image mode is 1 when images are shown and 2 otherwise.
        durationReport.setImageMode(isImageEnabled ? 1 : 2);
        durationReport.setDuration(adder.getDuration());
        durationReport.setNetworkType(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        durationReport.setPageId(pageId);
        durationReport.report();
    }
}
