package com.cmcm.onews.ui;

import static com.cmcm.onews.ui.NewsFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.common.IdRes;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.common.StringRes;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.NewsRequestManager;
import com.cmcm.onews.ui.atlas.HackyViewPager;
import com.cmcm.onews.ui.webView.JSInterface;

import java.io.File;
import java.util.ArrayList;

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
import org.robolectric.shadows.ShadowEnvironment;

/** The image atlas against the stand-in news server. */
@RunWith(RobolectricTestRunner.class)
public class AtlasPageTest {
    private final ONewsScenario forYou = ONewsScenario.ofCode((byte) 29);

    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        ImageCacheManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    private static boolean allPagesDrawn(HackyViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (!(((ImageView) pager.getChildAt(i)).getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
        }
        return pager.getChildCount() > 0;
    }

    @Test
    public void imageSetShowsItsServerImagesPageByPage() throws Exception {
        NewsItem set = NewsRequestManager.getInstance().fetchNewsDetailDefault("n105", forYou).getItems().get(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsSdkAltasActivity.startImages(host, new ArrayList<String>(set.getImages()), null, null, 2);
        Intent started = shadowOf(host).getNextStartedActivity();
        final NewsSdkAltasActivity atlas = Robolectric.buildActivity(NewsSdkAltasActivity.class, started).setup().get();

        final HackyViewPager pager = (HackyViewPager) atlas.findViewById(IdRes.atlas_view_pager);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("3/8", ((TextView) atlas.findViewById(IdRes.atlas_page_counter)).getText().toString());
        pager.setCurrentItem(5);
        assertEquals("6/8", ((TextView) atlas.findViewById(IdRes.atlas_page_counter)).getText().toString());

        // the pages on screen and beside it show their images, fetched from the server
        final String shown = set.getImages().get(5);
        waitFor(() -> ImageCacheManager.getInstance().isCached(shown) && allPagesDrawn(pager));
        assertTrue(ImageCacheManager.getInstance().isCached(shown));
        assertTrue(allPagesDrawn(pager));

        // the option button saves the image on screen under Pictures (with storage mounted)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        atlas.findViewById(IdRes.atlas_option).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "News Republic/" + shown.substring(shown.lastIndexOf('/') + 1));
        assertTrue(saved.length() > 0);
        assertEquals(atlas.getString(StringRes.image_saved),
                ((TextView) atlas.findViewById(IdRes.tip_text)).getText().toString());
    }

    @Test
    public void openedAsNewsTheAtlasLoadsTheDetailAndShowsTheTemplatesImages() throws Exception {
        NewsItem listed = new NewsItem();
        listed.setContentId("n204");
        listed.setCtype("0x200");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(NewsSdk.INSTAMCE.openNews(host, forYou, listed, 512, 50, null));
        final NewsSdkAltasActivity atlas = Robolectric.buildActivity(NewsSdkAltasActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // the item has no content yet: its detail comes from the server
        waitFor(() -> !atlas.newsItem.getImages().isEmpty());
        assertEquals(6, atlas.newsItem.getImages().size());

        // the template page answers through the JS bridge with the images and their encoded texts
        JSONObject data = new JSONObject()
                .put("imgList", new JSONArray(atlas.newsItem.getImages()))
                .put("titleList", new JSONArray().put("Red%20carpet &amp; more").put("Second"))
                .put("desList", new JSONArray());
        Message msg = atlas.messageHandler.obtainMessage(JSInterface.MESSAGE_INIT_JSON_DATA);
        msg.getData().putString(JSInterface.KEY_JSON_DATA, data.toString());
        msg.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        HackyViewPager pager = (HackyViewPager) atlas.findViewById(IdRes.atlas_view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("Red carpet & more", ((TextView) atlas.findViewById(IdRes.atlas_title)).getText().toString());
        assertEquals("1/6", ((TextView) atlas.findViewById(IdRes.atlas_page_counter)).getText().toString());
    }
}
