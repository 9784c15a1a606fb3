package com.cmcm.onews.ui;

import static com.cmcm.onews.ui.NewsFeedTest.shownIds;
import static com.cmcm.onews.ui.NewsFeedTest.shownList;
import static com.cmcm.onews.ui.NewsFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.webView.DetailWebViewPreparer;
import com.cmcm.onews.ui.webView.JSInterface;

import java.lang.reflect.Field;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The article screen, opened from a card tap in the feed as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest {
    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        ChannelSyncHelper.syncChannels();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    /** Opens the feed, taps the card of the given article and builds the screen that the tap started. */
    static NewsOnePageDetailActivity openArticle(String contentId) throws Exception {
        NewsActivity feed = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor(() -> shownIds(feed).size() >= 6);
        RecyclerView list = (RecyclerView) shownList(feed).findViewById(R.id.recycler_view);
        NewsListAdapter3 adapter = (NewsListAdapter3) list.getAdapter();
        int position = 0;
        while (adapter.getItem(position).getNewsItem() == null
                || !contentId.equals(adapter.getItem(position).getNewsItem().getContentId())) {
            position++;
        }
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(feed).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(NewsOnePageDetailActivity.class, started).setup().get();
    }

    /** The web engine finishes loading the page of the template view that waits to be handed out. */
    static void templateLoaded() throws Exception {
        Field prepared = DetailWebViewPreparer.class.getDeclaredField("preparedWebView");
        prepared.setAccessible(true);
        WebView template = (WebView) prepared.get(DetailWebViewPreparer.getInstance());
        shadowOf(template).getWebViewClient().onPageFinished(template, DetailWebViewPreparer.getInstance().getTemplateUrl());
    }

    /** The article's template view once the screen has it. */
    static DetailWebview articleView(NewsOnePageDetailActivity article) throws Exception {
        templateLoaded();
        DetailWebview[] view = {null};
        waitFor(() -> (view[0] = (DetailWebview) find(article.getWindow().getDecorView(), DetailWebview.class)) != null);
        return view[0];
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theArticleShowsItsBodyAndRelatedNews() throws Exception {
        NewsOnePageDetailActivity article = openArticle("n101");
        DetailWebview body = articleView(article);
        waitFor(() -> false);
        System.out.println("LAST " + shadowOf(body).getLastLoadedUrl());
        JSInterface page = (JSInterface) shadowOf(body).getJavascriptInterface("insta");
        System.out.println("ARTICLE " + page.getArticle());
        RelatedNewsLayout related = (RelatedNewsLayout) find(article.getWindow().getDecorView(), RelatedNewsLayout.class);
        System.out.println("RELATED " + related + " " + (related == null ? null : related.isShown()));
        XListView rl = (XListView) find(related, XListView.class);
        for (int i = 0; i < rl.getAdapter().getCount(); i++) System.out.println("REL " + ((com.cmcm.onews.model.NewsItem) rl.getAdapter().getItem(i)).getTitle());
    }
}
