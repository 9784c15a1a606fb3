/*
 * Drives the image atlas screen under Robolectric with the local news server running, in two ways.
 * The first test starts it directly with an item's image list and a start page. The second reaches
 * it by tapping the item's card in the feed, where the screen gets its captions through its web
 * view's JavaScript bridge. Each test pages through the pager, checks the "page/total" counter and
 * the captions, and presses save (the second also share) with external storage mounted. Every test
 * gets a freshly started server, an initialised SDK and a new image cache, and tapInFeed is reused
 * by LiveBlogScreenTest.
 */
package com.cmcm.onews.ui;

import static com.cmcm.onews.ui.NewsFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.bitmapcache.AsyncImageViewTest;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.NewsRequestManager;
import com.cmcm.onews.ui.atlas.HackyViewPager;
import com.cmcm.onews.ui.webView.JSInterface;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import newsserver.NewsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The image atlas against the stand-in news server. */
@RunWith(RobolectricTestRunner.class)
public class AtlasPageTest {
    /**
     * The scenario whose detail request fetches item n105 in the first test; only its code is used
     * here.
     */
    private final ONewsScenario forYou = ONewsScenario.ofCode((byte) 29);

    @Before
    public void startServer() throws Exception {
        // Started before the SDK init, so every request the screens make in the test finds the
        // server running.
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        // A new image cache per test, so isCached in the first test can only turn true from that
        // test's own fetch.
        AsyncImageViewTest.newImageCache();
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    /**
     * True only when the pager has at least one child and each child's drawable is a
     * BitmapDrawable; an empty pager gives false, so waitFor keeps polling instead of passing at
     * once.
     */
    private static boolean allPagesDrawn(HackyViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The cast assumes every pager child is an ImageView; any other child view would throw
            // ClassCastException.
            if (!(((ImageView) pager.getChildAt(i)).getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
        }
        return pager.getChildCount() > 0;
    }

    @Test
    public void imageSetShowsItsServerImagesPageByPage() throws Exception {
        // Fetches item n105's detail from the server and takes its first item; its image list,
        // eight URLs per the count below, is what the screen is started with.
        NewsItem set = NewsRequestManager.getInstance().fetchNewsDetailDefault("n105", forYou).getItems().get(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument is the zero-based start page: 2 makes the counter read 3/8 right after
        // setup.
        NewsSdkAltasActivity.startImages(host, new ArrayList<String>(set.getImages()), null, null, 2);
        // Under Robolectric the start is only recorded, so the test builds the atlas activity from
        // the recorded intent itself.
        Intent started = shadowOf(host).getNextStartedActivity();
        final NewsSdkAltasActivity atlas = Robolectric.buildActivity(NewsSdkAltasActivity.class, started).setup().get();

        final HackyViewPager pager = (HackyViewPager) atlas.findViewById(R.id.atlas_view_pager);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("3/8", ((TextView) atlas.findViewById(R.id.atlas_page_counter)).getText().toString());
        // The counter is index plus one over the adapter count: page 5 reads 6/8.
        pager.setCurrentItem(5);
        assertEquals("6/8", ((TextView) atlas.findViewById(R.id.atlas_page_counter)).getText().toString());

        // the pages on screen and beside it show their images, fetched from the server
        final String shown = set.getImages().get(5);
        // Images load asynchronously; polling stops once the image at index 5 is cached and every
        // page the pager holds has its bitmap.
        waitFor(() -> ImageCacheManager.getInstance().isCached(shown) && allPagesDrawn(pager));
        assertTrue(ImageCacheManager.getInstance().isCached(shown));
        assertTrue(allPagesDrawn(pager));

        // the option button saves the image on screen under Pictures (with storage mounted)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        atlas.findViewById(R.id.atlas_option).performClick();
        // The expected file is the Pictures directory, a fixed subfolder, then the URL's last path
        // segment; a URL ending in /img/p6.jpg gives p6.jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "News Republic/" + shown.substring(shown.lastIndexOf('/') + 1));
        assertTrue(saved.length() > 0);
        assertEquals(atlas.getString(R.string.image_saved),
                ((TextView) atlas.findViewById(R.id.tip_text)).getText().toString());
    }

    /** Taps the card of the item in the app's For You feed; gives the screen the tap started. */
    static Intent tapInFeed(String contentId) throws Exception {
        // Channels are synced from the server first, so the feed built next has its tabs and
        // lists; tapCard returns the intent the card tap started, from which callers build the
        // target screen.
        ChannelSyncHelper.syncChannels();
        return NewsFeedTest.tapCard(Robolectric.buildActivity(NewsActivity.class).setup().get(), contentId);
    }

    private static String shown(Activity screen, int id) {
        // Assumes the view with this id is a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anImageSetShowsItsCaptionedImagesThenSavesAndSharesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With strict checking, Robolectric throws ActivityNotFoundException for an intent that
        // resolves to no known activity, so a wrong screen target fails the test.
        shadowOf(app).checkActivities(true);
        final NewsSdkAltasActivity atlas = Robolectric.buildActivity(NewsSdkAltasActivity.class, tapInFeed("n105")).setup().get();

        // the template page loads in the web view made ready beforehand, which the screen then takes
        // with the item's detail from the server and asks the template to show
        ArticleScreenTest.finishTemplatePage();
        // webView stays null until the screen takes the prepared web view; waitFor polls for that.
        waitFor(() -> atlas.webView != null);
        // The screen's call to the template's setArticle with the content id is the last URL the
        // shadow web view was asked to load.
        assertEquals("javascript:setArticle(\"n105\")", shadowOf(atlas.webView).getLastLoadedUrl());

        // Robolectric's WebView runs no JavaScript: the test does what the template's setArticle does
        // with the article that the bridge hands it, and answers through the same bridge
        JSInterface insta = (JSInterface) shadowOf(atlas.webView).getJavascriptInterface("insta");
        JSONArray images = new JSONArray(), titles = new JSONArray(), descriptions = new JSONArray();
        // Each figure with an img src, an alt and a figcaption gives one page: src goes to images,
        // alt to titles, the caption to descriptions, all three in the same order.
        Matcher figure = Pattern.compile("<figure><img src=\"(.*?)\" alt=\"(.*?)\"><figcaption>(.*?)</figcaption></figure>")
                .matcher(insta.getArticle());
        while (figure.find()) {
            images.put("htt" + figure.group(1));
            // Html.fromHtml turns HTML entities into characters before URLEncoder encodes the text
            // as UTF-8; the plain captions asserted below show the screen decoding it back.
            titles.put(URLEncoder.encode(Html.fromHtml(figure.group(2)).toString(), "UTF-8"));
            descriptions.put(URLEncoder.encode(Html.fromHtml(figure.group(3)).toString(), "UTF-8"));
        }
        // The three arrays are handed over under imgList, titleList and desList, with index i of
        // each describing page i.
        insta.setAltasData(new JSONObject().put("imgList", images).put("titleList", titles).put("desList", descriptions).toString());
        // Runs whatever the bridge call posted to the main looper before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        HackyViewPager pager = (HackyViewPager) atlas.findViewById(R.id.atlas_view_pager);
        // The URLs the screen took from the bridge must equal the server item's own image list.
        assertEquals(atlas.newsItem.getImages(), atlas.imageUrls);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("Stalls open at four", shown(atlas, R.id.atlas_title));
        assertEquals("Marigold sellers unload the first trucks before sunrise.", shown(atlas, R.id.atlas_desc));
        assertEquals("1/8", shown(atlas, R.id.atlas_page_counter));
        pager.setCurrentItem(1); // a swipe to the next
        assertEquals("Rows of roses", shown(atlas, R.id.atlas_title));
        assertEquals("2/8", shown(atlas, R.id.atlas_page_counter));
        pager.setCurrentItem(7);
        assertEquals("Sunrise over the market", shown(atlas, R.id.atlas_title));
        assertEquals("By six the market is packed & loud.", shown(atlas, R.id.atlas_desc));
        assertEquals("8/8", shown(atlas, R.id.atlas_page_counter));

        // Save puts the image on screen into the pictures folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        atlas.findViewById(R.id.atlas_option).performClick();
        String last = atlas.newsItem.getImages().get(7);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "News Republic/" + last.substring(last.lastIndexOf('/') + 1));
        // Here the save is awaited, since the file may be written after the click returns.
        waitFor(() -> saved.length() > 0);
        assertTrue(saved.length() > 0);
        assertEquals(atlas.getString(R.string.image_saved), shown(atlas, R.id.tip_text));

        // Share opens the share sheet; WhatsApp (installed) gets the set's title and address
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registers an activity with a filter for plain-text ACTION_SEND in the default category,
        // so the share intent resolves to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addDataType("text/plain");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, sends);
        atlas.findViewById(R.id.atlas_share).performClick();
        // Item 3 of the share dialog's list is clicked; the started intent's package confirms that
        // it is the registered app.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Intent shared = shadowOf(atlas).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.whatsapp", shared.getPackage());
        // The shared text is the set's title, a space, then the article's address.
        assertEquals("In pictures: the flower market at dawn http://www.news.example/a/n105.html",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
