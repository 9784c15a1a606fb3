/*
 * An in-app browser screen. The start overloads put the url with a title or a from code into a
 * bundle and launch the screen. onCreate wires a WebView whose client keeps every navigation
 * inside it, records the history entry after each finished load, and drives the progress bar and
 * title. Back walks the WebView history before finishing, the refresh button posts a reload
 * through the handler, and a popup built on first use offers only a report entry. Lifecycle
 * callbacks pause, resume and destroy the WebView, and on destruction the popup is dismissed
 * first.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.slide.SlidableConfig;
import com.cmcm.onews.ui.slide.SlidablePanel;

/**
 * The in-app browser: opens a web page (":url", with an optional ":title") in a WebView whose links stay inside it. Back steps back through the page history
 * before it closes the screen; a swipe from the edge closes it at once.
 */
public class NewsWebViewDetailActivity extends Activity {
    SlidableConfig statusBarColors;
    /**
     * The handler is created when the activity is constructed on the main thread, so runnables
     * posted to it run on the UI thread.
     */
    private final Handler handler = new Handler();
    private WebView webView;
    private TextView titleView;
    private ProgressBar progressBar;
    /** The page now shown (the history entry of the last finished load); the more menu reports it. */
    WebHistoryItem currentItem;
    PopupWindow moreMenu;
    private View moreButton;

    /**
     * There is no :title extra here, so the page's own title fills the header once it arrives.
     */
    public static void start(Context context, String url, int from) {
        Bundle bundle = new Bundle();
        bundle.putString(":url", url);
        bundle.putInt(":from", from);
        start(context, bundle);
    }

    /** Opens a page with the given title (push and deep-link actions). */
    public static void start(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(":url", url);
        bundle.putString(":title", title);
        start(context, bundle);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NewsWebViewDetailActivity.class);
        intent.putExtras(bundle);
        // Only a non-activity context, such as a push or deep-link receiver, needs the new-task
        // flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSwipeBack();
        setContentView(R.layout.activity_webview_detail);
        Intent intent = getIntent();
        titleView = (TextView) findViewById(R.id.webview_title);
        progressBar = (ProgressBar) findViewById(R.id.webview_progress);
        findViewById(R.id.webview_back).setOnClickListener(new NewsWebViewDetailBackListener(this));
        findViewById(R.id.webview_refresh).setOnClickListener(new NewsWebViewDetailClickListener(this));
        moreButton = findViewById(R.id.webview_more);
        moreButton.setOnClickListener(new DetailClickListener(this));
        webView = (WebView) findViewById(R.id.webview_detail);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This is taken only when a load finishes, so during a new load currentItem still
                // points at the previous page.
                currentItem = view.copyBackForwardList().getCurrentItem();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // The bar hides at 100 and shows again below that, so each new load brings it
                // back.
                progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A caller's title wins; the page title fills in only when no :title extra was
                // passed.
                if (getIntent().getStringExtra(":title") == null) {
                    titleView.setText(title);
                }
            }
        });
        // With no :title extra this sets null, leaving the header blank until onReceivedTitle
        // supplies the page title.
        titleView.setText(intent.getStringExtra(":title"));
        String url = intent.getStringExtra(":url");
        // A missing url leaves the WebView empty rather than loading null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Runs before setContentView in onCreate. The panel swipes only from the edge, and its scrim
     * is fully transparent (alpha 00).
     */
    private void initSwipeBack() {
        statusBarColors = new SlidableConfig();
        statusBarColors.setPrimaryColor(Color.parseColor("#689F38"));
        statusBarColors.setScrimColor(Color.parseColor("#00000000"));
        statusBarColors.setEdgeOnly(true);
        SlidablePanel.attach(this, statusBarColors).setOnSlideListener(new DetailStatusBarListener(this));
    }

    /** Back button and key: one page back in the history, or close at the first page. */
    final void goBack() {
        // For example, after opening a page and following two links, back steps back twice, and a
        // third press closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishDetail();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /** The header's refresh button reloads the page. */
    final void handleClick(View view) {
        if (view.getId() == R.id.webview_refresh) {
            // The reload is posted rather than run at once, so it happens after the click dispatch
            // has returned.
            handler.post(new DetailRefreshRunnable(this));
        }
    }

    /** The more menu under the header's button; its one entry reports the page (a web page has no text style). */
    final void setMenuShown(boolean shown) {
        // Hiding before the menu has ever been built does nothing.
        if (!shown) {
            if (moreMenu != null) {
                moreMenu.dismiss();
            }
            return;
        }
        // The menu is inflated once and reused; later calls only show it again under the button.
        if (moreMenu == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.more_menu, null);
            content.findViewById(R.id.menu_style).setVisibility(View.GONE);
            content.findViewById(R.id.menu_report).setOnClickListener(new DetailMenuClickListener(this));
            // The popup is focusable and has a background, so a touch outside it or the back key
            // dismisses it.
            moreMenu = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            moreMenu.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        moreMenu.showAsDropDown(moreButton);
    }

    final void refreshDetail() {
        webView.reload();
    }

    final void finishDetail() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView's processing and JavaScript along with the screen; onResume restarts
        // it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed first so that none outlives the activity's window.
        setMenuShown(false);
        webView.destroy();
        super.onDestroy();
    }
}
