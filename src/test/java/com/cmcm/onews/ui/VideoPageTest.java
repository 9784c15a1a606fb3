package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.common.IdRes;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.fragment.NewsOnePageVideoFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.NewsRequestManager;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video page, opened as the app opens a video item of the stand-in news server. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {
    private final ONewsScenario forYou = ONewsScenario.ofCode((byte) 29);
    private NewsItem video;

    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        video = NewsRequestManager.getInstance().fetchNewsDetailDefault("n104", forYou).getItems().get(0);
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    private NewsOnePageVideoActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsOnePageVideoActivity.launchFromContext(host, video, forYou, 50, null);
        return Robolectric.buildActivity(NewsOnePageVideoActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
    }

    private static NewsOneNoNetView noNetView(Activity page) {
        ViewGroup root = (ViewGroup) page.findViewById(IdRes.detail_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof NewsOneNoNetView) {
                return (NewsOneNoNetView) root.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void videoItemOpensItsPageWithThePlayerFragment() {
        NewsOnePageVideoActivity page = open();
        Fragment player = page.getSupportFragmentManager().findFragmentById(IdRes.detail_container);
        assertTrue(player instanceof NewsOnePageVideoFragment);
        assertEquals("n104", ((NewsOnePageVideoFragment) player).getONews().getContentId());
        assertEquals(View.VISIBLE, page.findViewById(IdRes.detail_onclick_layout).getVisibility());

        // opened from the list, back just closes the page
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutNetworkThePageOffersARetryThatLoadsIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsOnePageVideoActivity page = open();
        assertNull(page.getSupportFragmentManager().findFragmentById(IdRes.detail_container));
        assertEquals(View.GONE, page.findViewById(IdRes.detail_container).getVisibility());
        assertEquals(View.VISIBLE, noNetView(page).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        noNetView(page).getRetryButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(IdRes.detail_container) instanceof NewsOnePageVideoFragment);
    }
}
