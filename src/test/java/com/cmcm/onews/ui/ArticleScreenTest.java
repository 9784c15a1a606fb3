/*
 * Drives the article screen end to end under Robolectric. A card tap in the feed builds
 * NewsOnePageDetailActivity; the test finishes the template page of the prepared web view by hand,
 * then waits until the native page fragment's DetailWebview has a ready news detail, whose
 * JavaScript bridge gives the article body. Each test starts the local NewsServer, initialises the
 * SDK and syncs the channels, so feed, detail, related news, comments and reports all come from
 * it. The tests cover the body, related news and back button, the loading bar, the offline view
 * and retry, font size, sharing and reporting, the source link, comments and likes, signing in to
 * post, and paging older comments.
 */
package com.cmcm.onews.ui;

import static com.cmcm.onews.ui.NewsFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;
import com.cmcm.comment.CommentClient;
import com.cmcm.comment.CommentRequest2;
import com.cmcm.indianews_us.R;
import com.cmcm.login.LoginTest;
import com.cmcm.onews.ad.CommentAdapter;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.ui.webView.DetailWebViewPreparer;
import com.cmcm.onews.ui.webView.JSInterface;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

/** The article screen, opened from a card tap in the feed as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest {
    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        ChannelSyncHelper.syncChannels();
        // With checkActivities on, starting an activity the manifest cannot resolve fails, so a
        // tap that starts an undeclared screen shows up as an error.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    /** NewsFeedTest.waitFor, up to four times as long: the article screen takes a few server round trips. */
    static void await(Callable<Boolean> done) throws Exception {
        // Calls waitFor at most four times, stopping as soon as the condition holds.
        for (int i = 0; i < 4 && !done.call(); i++) {
            waitFor(done);
        }
    }

    static NewsActivity openFeed() throws Exception {
        return NewsFeedTest.openFeed(Robolectric.buildActivity(NewsActivity.class));
    }

    /** Taps the card of the given article in the feed and builds the screen that the tap started. */
    static NewsOnePageDetailActivity tapCard(NewsActivity feed, String contentId) throws Exception {
        // The intent the card tap started is built and set up as a real activity.
        return Robolectric.buildActivity(NewsOnePageDetailActivity.class, NewsFeedTest.tapCard(feed, contentId)).setup().get();
    }

    /** The web engine finishes the template page of the view waiting to be handed out; returns that view. */
    static WebView finishTemplatePage() throws Exception {
        // The prepared view sits in the preparer singleton's private field preparedWebView, read
        // by reflection once it is set.
        Field prepared = DetailWebViewPreparer.class.getDeclaredField("preparedWebView");
        prepared.setAccessible(true);
        waitFor(() -> prepared.get(DetailWebViewPreparer.getInstance()) != null);
        WebView template = (WebView) prepared.get(DetailWebViewPreparer.getInstance());
        // Robolectric's web view runs no page, so onPageFinished is called by hand with the
        // template URL to mark the page done.
        shadowOf(template).getWebViewClient().onPageFinished(template, DetailWebViewPreparer.getInstance().getTemplateUrl());
        return template;
    }

    /**
     * Once the template page is finished, the screen takes its view and shows the article in it.
     * Returns the page's bridge, which the template's script calls for the article body and the
     * source link.
     */
    static JSInterface loadedArticle(NewsOnePageDetailActivity article) throws Exception {
        finishTemplatePage();
        // A one-element array lets the lambda keep the view it found, so the bridge is read from
        // that same view after the wait.
        DetailWebview[] view = {null};
        await(() -> (view[0] = articleView(article)) != null && view[0].getNewsDetail() != null && view[0].getNewsDetail().isReady());
        // The bridge is the object registered on the view under the name insta.
        return (JSInterface) shadowOf(view[0]).getJavascriptInterface("insta");
    }

    /** The web view of the screen's article page (the native page fragment's). */
    static DetailWebview articleView(NewsOnePageDetailActivity article) {
        Fragment page = article.getSupportFragmentManager().findFragmentByTag("native_web");
        // Gives null until the fragment exists and has a view, which callers poll on.
        return page == null || page.getView() == null ? null : (DetailWebview) find(page.getView(), DetailWebview.class);
    }

    /**
     * Depth-first search for the first view that is an instance of type, the starting view
     * included; returns null when none matches. The loop condition checks for ViewGroup before
     * each cast, so leaves are never cast.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String lastScript(NewsOnePageDetailActivity article) {
        // The screen talks to the page by loading javascript: URLs, so the last loaded URL is the
        // last script it ran.
        return shadowOf(articleView(article)).getLastLoadedUrl();
    }

    /** The related news the article's list shows above its comments. */
    private static List<String> relatedTitles(NewsOnePageDetailActivity article) {
        DetailListView list = article.detailFragment.commentsListView;
        List<String> titles = new ArrayList<String>();
        // Each header view is built again through the list's adapter; only visible
        // RelatedNewsLayout headers count, and the inner XListView of each gives the titles in
        // order.
        for (int h = 0; h < list.getHeaderViewsCount(); h++) {
            View header = list.getAdapter().getView(h, null, list);
            if (header instanceof RelatedNewsLayout && header.getVisibility() == View.VISIBLE) {
                XListView related = (XListView) find(header, XListView.class);
                for (int i = 0; i < related.getAdapter().getCount(); i++) {
                    titles.add(((com.cmcm.onews.model.NewsItem) related.getAdapter().getItem(i)).getTitle());
                }
            }
        }
        return titles;
    }

    @Test
    public void theArticleShowsItsBodyAndRelatedNewsAndBackReturnsToTheFeed() throws Exception {
        NewsActivity feed = openFeed();
        NewsOnePageDetailActivity article = tapCard(feed, "n101");
        JSInterface page = loadedArticle(article);

        // the list item has no body: the screen fetched it from news/detail
        assertTrue(page.getArticle(), page.getArticle().contains("Rain reached the coast a week ahead"));
        // Related news may still be loading once the body is ready, so the test waits for them
        // apart.
        await(() -> !relatedTitles(article).isEmpty());
        assertTrue(relatedTitles(article).toString(), relatedTitles(article).contains("Metro line opens its second phase"));

        // The left button closes the article while the feed beneath it stays open.
        article.findViewById(R.id.left_button).performClick();
        assertTrue(article.isFinishing());
        assertFalse(feed.isFinishing());
    }

    @Test
    public void theLoadingBarShowsWhileThePageLoadsAndGoesWhenItIsDone() throws Exception {
        NewsOnePageDetailActivity article = tapCard(openFeed(), "n101");
        loadedArticle(article);
        DetailWebview page = articleView(article);
        View bar = article.findViewById(R.id.insta_view_container);
        // Progress is fed through the page's chrome client: 40 shows the bar at 40, and 100 hides
        // it after a delay that idling the main looper for 200 ms lets pass.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, ((ProgressBar) article.findViewById(R.id.insta_progress_bar)).getProgress());

        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void offlineItShowsTheNoNetworkViewAndRetryLoadsTheBody() throws Exception {
        NewsActivity feed = openFeed();
        // The current network info is kept so it can be put back before the retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the tap opens the screen on its no-network view, with the
        // fragment container hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsOnePageDetailActivity article = tapCard(feed, "n101");
        NewsOneNoNetView noNet = (NewsOneNoNetView) find(article.getWindow().getDecorView(), NewsOneNoNetView.class);
        assertTrue(noNet.isShown());
        assertFalse(article.findViewById(R.id.fragment_container).isShown());

        // Once the network is back, tapping retry loads the body as if the screen had been online
        // from the start.
        shadowOf(cm).setActiveNetworkInfo(online);
        noNet.getRetryButton().performClick();
        assertTrue(loadedArticle(article).getArticle().contains("Rain reached the coast a week ahead"));
        assertFalse(noNet.isShown());
    }

    @Test
    public void theChosenFontSizeChangesTheBodyTextSize() throws Exception {
        NewsOnePageDetailActivity article = tapCard(openFeed(), "n101");
        loadedArticle(article);
        // The right button opens the menu, whose style entry opens the font dialog; item 3 makes
        // the page run setFontStyle('xlarge') and stores 4 as the chosen font.
        article.findViewById(R.id.right_button).performClick();
        article.menuPopup.getContentView().findViewById(R.id.menu_style).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // "A++"
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:setFontStyle('xlarge')", lastScript(article));
        assertEquals(4, NewsPreferences.getInstance(article).getSelectFont());
    }

    @Test
    public void shareSendsTheTitleAndLinkAndReportSendsTheReport() throws Exception {
        NewsOnePageDetailActivity article = tapCard(openFeed(), "n101");
        loadedArticle(article);
        // the system's share chooser
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        // Registering a resolver for ACTION_CHOOSER lets the chooser intent resolve, which
        // checkActivities(true) requires.
        shadowOf(article.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        article.findViewById(R.id.center_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4); // "more"
        Intent shared = shadowOf(article).getNextStartedActivity();
        // The share may come wrapped in a chooser intent, in which case the ACTION_SEND intent is
        // taken from its EXTRA_INTENT.
        if (Intent.ACTION_CHOOSER.equals(shared.getAction())) {
            shared = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared text is the title, a space and the article link.
        assertEquals("Monsoon arrives early across the south http://www.news.example/a/n101.html",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        article.findViewById(R.id.right_button).performClick();
        // Report from the menu, confirmed with the positive button, must reach the server as a
        // report with contentId n101, type 9 and action 1.
        article.menuPopup.getContentView().findViewById(R.id.menu_report).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        boolean[] sent = {false};
        await(() -> {
            // The reports are copied before each pass, and sent[0] stays true once any pass finds
            // a match.
            for (Map<String, String> report : new ArrayList<>(NewsServer.reports())) {
                sent[0] |= "n101".equals(report.get("contentId")) && "9".equals(report.get("type")) && "1".equals(report.get("action"));
            }
            return sent[0];
        });
        assertTrue(NewsServer.reports().toString(), sent[0]);
    }

    @Test
    public void theSourceLinkOpensTheOriginalArticle() throws Exception {
        NewsOnePageDetailActivity article = tapCard(openFeed(), "n101");
        JSInterface page = loadedArticle(article);
        // Once the article is loaded, the last script the screen ran is showReadSource.
        assertEquals("javascript:showReadSource()", lastScript(article));

        page.openOriginal(); // the template's source link
        Application app = RuntimeEnvironment.getApplication();
        // openOriginal starts the in-app web screen, built here from the intent the application
        // saw, which loads the article's link.
        NewsWebViewDetailActivity browser = Robolectric.buildActivity(NewsWebViewDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("http://www.news.example/a/n101.html",
                shadowOf((WebView) browser.findViewById(R.id.webview_detail)).getLastLoadedUrl());
    }

    private static CommentAdapter comments(NewsOnePageDetailActivity article) {
        // Comment rows are the groups of the list's expandable adapter.
        return (CommentAdapter) article.detailFragment.commentsListView.getExpandableListAdapter();
    }

    private static List<String> commentTexts(NewsOnePageDetailActivity article) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < comments(article).getGroupCount(); i++) {
            texts.add(comments(article).getComment(i).getContent());
        }
        return texts;
    }

    /** What the server holds for the article, through the app's comment client. */
    private static List<String> storedComments(String contentId) {
        // Reads through CommentClient directly, not the screen, so it shows what the server kept.
        BaseResponse response = new BaseResponse();
        CommentClient.executeRequest(new CommentRequest2().forList().contentId(contentId).build(), response);
        List<String> texts = new ArrayList<String>();
        for (Object item : response.getItems()) {
            texts.add(((CommentItem) item).getContent());
        }
        return texts;
    }

    @Test
    public void theArticleListsItsCommentsAndALikeRaisesTheCount() throws Exception {
        NewsOnePageDetailActivity article = tapCard(openFeed(), "n101");
        loadedArticle(article);
        // the three most liked between a header and a footer, then the seven comments, newest first
        await(() -> comments(article).getGroupCount() == 12);
        // The 12 rows are the header at 0, the most liked at 1 to 3, the footer at 4 and the seven
        // comments at 5 to 11, so 5 is the newest and 11 the oldest.
        assertEquals(Arrays.asList("Finally some relief from the heat.", "Same here, the heat was unbearable.",
                "Our street floods every year, hope the drains are ready."), commentTexts(article).subList(1, 4));
        assertEquals("Good, the reservoirs were low.", commentTexts(article).get(5));
        assertEquals("Finally some relief from the heat.", commentTexts(article).get(11));
        assertEquals("7", ((TextView) article.findViewById(R.id.comment_count)).getText().toString());

        // Liking the oldest comment raises its shown count to 13 at once; the wait then reads
        // index 6, the last of seven, in the server's list until its stored praise count is 13
        // too.
        View row = comments(article).getGroupView(11, false, null, article.detailFragment.commentsListView);
        row.findViewById(R.id.itemCardLayout).performClick(); // like
        assertEquals("13", ((TextView) row.findViewById(R.id.itemComment)).getText().toString());
        long[] stored = {0};
        await(() -> {
            BaseResponse response = new BaseResponse();
            CommentClient.executeRequest(new CommentRequest2().forList().contentId("n101").build(), response);
            stored[0] = ((CommentItem) response.getItems().get(6)).getPraiseCount();
            return stored[0] == 13;
        });
        assertEquals(13, stored[0]);
    }

    /** The input method serves the focused view (Robolectric's has no input method to serve one). */
    @Implements(InputMethodManager.class)
    public static class ShadowServedInput extends ShadowInputMethodManager {
        /**
         * Answers from focus alone, so a view the screen has focused counts as served by the input
         * method.
         */
        @Implementation
        @Override
        protected boolean isActive(View view) {
            return view.hasFocus();
        }
    }

    @Test
    @Config(shadows = ShadowServedInput.class)
    public void aSignedOutUserSignsInThenAShortCommentIsRefusedAndAPostedOneShowsAndIsStored() throws Exception {
        NewsOnePageDetailActivity article = tapCard(openFeed(), "n102");
        loadedArticle(article);
        assertTrue(article.findViewById(R.id.share_bar).isShown());
        article.findViewById(R.id.share_bar).performClick(); // the comment bar of an article with no comments
        // A signed-out tap starts the sign-in screen; LoginTest.signIn finishes it as Asha, which
        // returns to the article.
        assertTrue(LoginTest.signIn(shadowOf(article).getNextStartedActivity(), "Asha").isFinishing());

        // back on the article, the comment input takes the focus
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText input = (EditText) article.findViewById(R.id.comment_input);
        assertTrue(input.hasFocus());
        // the keyboard comes up over the screen: the send button takes the comment bar's place
        View root = article.findViewById(R.id.root_layout);
        // Halving the root's height and dispatching a global layout mimics the keyboard covering
        // the lower half.
        root.layout(0, 0, root.getWidth(), root.getHeight() / 2);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(article.findViewById(R.id.send_button).isShown());
        assertFalse(article.findViewById(R.id.share_bar).isShown());
        // " ok " is refused as too short, shown by the toast the screen raises; the longer text
        // that follows is posted.
        input.setText(" ok ");
        article.findViewById(R.id.send_button).performClick();
        assertEquals(article.getString(R.string.onews_comments_content_less), ShadowToast.getTextOfLatestToast());
        input.setText("Good to see the rain early");
        article.findViewById(R.id.send_button).performClick();
        await(() -> commentTexts(article).contains("Good to see the rain early"));
        // After posting, the input is cleared, the comment is the only one, its row names the
        // author, and the server has it stored.
        assertEquals("", input.getText().toString());
        assertEquals(Arrays.asList("Good to see the rain early"), commentTexts(article));
        assertTrue(LiveBlogScreenTest.commentTexts(article.detailFragment.commentsListView, "Good to see the rain early").contains("Asha"));
        assertEquals(Arrays.asList("Good to see the rain early"), storedComments("n102"));
    }

    @Test
    public void scrollingToTheEndLoadsOlderComments() throws Exception {
        // Twelve comments are posted for n106 first, so the screen's first page of 10 shows
        // Comment 12 down to Comment 3.
        for (int i = 1; i <= 12; i++) {
            CommentClient.executeRequest(new CommentRequest2().forPost().userId("u9").content("Comment " + i).contentId("n106").build(),
                    new BaseResponse());
        }
        NewsOnePageDetailActivity article = tapCard(openFeed(), "n106");
        loadedArticle(article);
        await(() -> comments(article).getGroupCount() == 10);
        assertEquals("Comment 12", commentTexts(article).get(0));

        DetailListView list = article.detailFragment.commentsListView;
        // Selecting the last row and laying the list out at 480 by 800 brings the end into view;
        // an idle scroll state there asks for the next page, which adds the two oldest comments.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        article.detailFragment.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // the fling stops at the end
        await(() -> comments(article).getGroupCount() == 12);
        assertEquals(Arrays.asList("Comment 2", "Comment 1"), commentTexts(article).subList(10, 12));
    }
}
