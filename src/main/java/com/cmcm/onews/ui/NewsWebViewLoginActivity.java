package com.cmcm.onews.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.slide.SlidableConfig;
import com.cmcm.onews.ui.slide.SlidablePanel;

/**
 * The comment site's sign-in page ("key_login_commnet_url"), opened for result 100 by the
 * article and video screens. The page's redirect to "oauth/refresh?" or the close button ends
 * the sign-in; a swipe from the edge closes it too.
 */
public class NewsWebViewLoginActivity extends Activity {
    View loadingView;
    SlidableConfig statusBarColors;
    private ProgressBar progressBar;
    private ProgressState progressState;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSwipeBack();
        setContentView(R.layout.activity_webview_login);
        handler = new LoginHandler(this, Looper.getMainLooper());
        progressState = new ProgressState(this);
        loadingView = findViewById(R.id.login_loading);
        progressBar = (ProgressBar) findViewById(R.id.login_progress);
        findViewById(R.id.login_close).setOnClickListener(new LoginClickListener(this));
        WebView webView = (WebView) findViewById(R.id.login_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.setWebChromeClient(new LoginWebChromeClient(this));
        String url = getIntent().getStringExtra("key_login_commnet_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private void initSwipeBack() {
        statusBarColors = new SlidableConfig();
        statusBarColors.setPrimaryColor(Color.parseColor("#689F38"));
        statusBarColors.setScrimColor(Color.parseColor("#00000000"));
        statusBarColors.setEdgeOnly(true);
        SlidablePanel.attach(this, statusBarColors).setOnSlideListener(new LoginStatusBarListener(this));
    }

    /** Shows the page's load progress; a finished load hides the spinner. */
    final void updateProgress(int progress) {
        progressState.progress = progress;
        progressBar.setProgress(progress);
        if (progress >= 100 && !progressState.finished) {
            progressState.finish();
            progressBar.setVisibility(View.GONE);
            handler.sendEmptyMessage(0);
        }
    }

    /** Ends the sign-in: the opener (request 100) reopens its page signed in. */
    final void finishLogin() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        WebView webView = (WebView) findViewById(R.id.login_webview);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
