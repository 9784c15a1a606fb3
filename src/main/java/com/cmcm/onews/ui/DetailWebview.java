package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.cmcm.onews.model.NewsItem;

/**
 * The WebView of the article template: it holds the news item shown, the handler that the
 * JavaScript bridge and the clients post to, and whether the template page has loaded. A
 * prepared view lives on a MutableContextWrapper, which setActivity points at the screen using it.
 */
public class DetailWebview extends WebView {
    /** Time the detail fetch for this view started (ms). */
    public long loadStartTime;
    private long loadTime;
    private Handler uiHandler;
    private NewsItem news;
    private boolean pageLoaded;
    /** The template still lacks the article's title line (title, source, time). */
    private boolean titlePending = true;

    public DetailWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A plain page view (score, live video) that is not one of the prepared template views. */
    public DetailWebview(Context context, boolean template) {
        super(context);
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    public void setHandler(Handler handler) {
        uiHandler = handler;
    }

    /** The screen behind the view: the base of its MutableContextWrapper, or its own context. */
    public Context getHostContext() {
        Context context = getContext();
        if (context instanceof MutableContextWrapper) {
            return ((MutableContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Moves a prepared view onto the given screen, or back onto the application when null. */
    public void setActivity(Activity activity) {
        Context context = getContext();
        if (context instanceof MutableContextWrapper) {
            ((MutableContextWrapper) context).setBaseContext(
                    activity != null ? activity : context.getApplicationContext());
        }
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public void setPageLoaded(boolean loaded) {
        pageLoaded = loaded;
    }

    /** The template can take an article once its page has loaded. */
    public boolean isReady() {
        return pageLoaded;
    }

    public NewsItem getNewsDetail() {
        return news;
    }

    public void setNews(NewsItem news) {
        this.news = news;
    }

    /** The article body handed to the template's JavaScript (JSInterface.getArticle). */
    public String getArticleContent() {
        return news == null ? null : news.getBody();
    }

    /** The address of the original article, shown as its source link. */
    public String getSourceUrl() {
        return getOriginalUrl();
    }

    /** The article's original address, not the template page's. */
    @Override
    public String getOriginalUrl() {
        return news == null ? null : news.getOriginalUrl();
    }

    public boolean isTitlePending() {
        return titlePending;
    }

    public void setTitlePending(boolean pending) {
        titlePending = pending;
    }

    /** Records how long the article took from the start of its fetch to the given time. */
    public void setLoadTime(long time) {
        loadTime = time - loadStartTime;
    }
}
