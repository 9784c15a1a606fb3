/*
 * Runs NewsLoadTask request types and NewsSdk calls against NewsServer, with the SDK initialised
 * before each test. Refreshes fill the local cache and cache queries read it back. Album and
 * live-blog loads are stored under a key. A cache query past the end falls back to the last batch,
 * and an offline refresh reports NO_NETWORK. The SDK's channel, city, match and article calls
 * return the server's data.
 */
package com.cmcm.onews.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cmcm.c.model.ChannelTab;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.cricket.ContentPair;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.util.NewsPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer's jobs against the stand-in news server. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerJobsTest {

    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Keeps the content ids in list order, so an equals comparison also checks that the cache
     * keeps the server's order.
     */
    private static List<String> ids(LoadResult result) {
        List<String> ids = new ArrayList<String>();
        for (NewsItem item : result.getNewsList()) {
            ids.add(item.getContentId());
        }
        return ids;
    }

    @Test
    public void channelNewsGoFromServerToCacheAndBack() {
        ONewsScenario channel = ONewsScenario.ofCode((byte) 29);
        RefreshRequest first = new RefreshRequest(channel);
        first.setPageSize(6);
        // build() returns an array of requests, which processRequests accepts just as it accepts a
        // single request.
        NewsResult loaded = new NewsLoadTask().processRequests(first.build());
        assertEquals(6, loaded.getNewsList().size());
        assertFalse(loaded.getNewsList().isEmpty());

        NewsResult cached = new NewsLoadTask().processRequests(new CacheQueryRequest(channel));
        assertEquals(ids(loaded), ids(cached));

        // within the time to live a refresh is not sent; the next page is
        DataResult again = NewsLoadTask.loadRefreshNews((RefreshRequest) new RefreshRequest(channel).build()[0]);
        // Right after the first load the scenario's time to live has not run out, so a plain
        // refresh returns TTL_NOT_EXPIRED instead of news.
        assertEquals(DataResult.TTL_NOT_EXPIRED, again.getState());
        RefreshRequest next = new RefreshRequest(channel);
        next.setPageSize(6);
        DataResult more = NewsLoadTask.loadRefreshNews((RefreshRequest) next.buildLoadMore()[0]);
        // With a page size of 6, the load-more page holds 4 items, none of them from the first
        // page.
        assertEquals(4, more.getNewsList().size());
        assertTrue(Collections.disjoint(ids(loaded), ids(more)));
    }

    @Test
    public void albumAndLiveBlogAreCachedUnderTheirKey() {
        ONewsScenario scenario = ONewsScenario.ofCode((byte) 32);
        RemoteLoadRequest album = new RemoteLoadRequest(scenario);
        // The cache key ties the album's items to n801, so a CacheKeyQuery with the same value can
        // read them back.
        album.setCacheKey("n801");
        NewsResult loaded = new NewsLoadTask().processRequests(album);
        assertFalse(loaded.getNewsList().isEmpty());
        CacheKeyQuery byKey = new CacheKeyQuery(scenario);
        byKey.setCacheKeyValue("n801");
        assertEquals(ids(loaded), ids(new NewsLoadTask().processRequests(byKey)));

        ONewsScenario blog = ONewsScenario.ofTwelve();
        // The setters return the scenario, so the request is built in one chain; loadFirst and
        // loadUpdate give the two requests for the same blog.
        RemoteLoadScenario first = new RemoteLoadScenario(blog).setCacheLimit(20).setQueryText("n901");
        NewsResult posts = new NewsLoadTask().processRequests(first.loadFirst());
        assertFalse(posts.getNewsList().isEmpty());
        // A ListQuery with the same count and prefix as the load finds the posts that the load
        // stored.
        ListQuery cached = new ListQuery(blog).withCount(20).withPrefix("n901");
        assertEquals(ids(posts), ids(new NewsLoadTask().processRequests(cached)));
        RemoteLoadScenario update = new RemoteLoadScenario(blog).setCacheLimit(20).setQueryText("n901");
        assertTrue(new NewsLoadTask().processRequests(update.loadUpdate()).getNewsList().isEmpty());
    }

    @Test
    public void cacheFallsBackToTheLastBatchAndNoNetworkSendsNothing() {
        ONewsScenario channel = ONewsScenario.ofCode((byte) 3);
        NewsResult loaded = new NewsLoadTask().processRequests(new RefreshRequest(channel).build());
        CacheQueryRequest pastTheEnd = new CacheQueryRequest(channel);
        // A start position beyond any stored row makes loadCachedNews fall back to the last stored
        // batch, which is the one just loaded.
        pastTheEnd.startPos = Integer.MAX_VALUE;
        assertEquals(ids(loaded), ids(NewsLoadTask.loadCachedNews(pastTheEnd)));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, even a forced refresh ends in NO_NETWORK.
        shadowOf(cm).setActiveNetworkInfo(null);
        RefreshRequest offline = new RefreshRequest(ONewsScenario.ofCode((byte) 4));
        offline.setForceRefresh(true);
        assertEquals(DataResult.NO_NETWORK, NewsLoadTask.loadRefreshNews((RefreshRequest) offline.build()[0]).getState());
    }

    @Test
    public void channelSyncStoresTheServersTabs() {
        // syncChannels stores the server's tab list as a string in NewsPreferences; parseList
        // reads it back so the first tab can be checked.
        ChannelSyncHelper.syncChannels();
        String stored = NewsPreferences.getInstance(RuntimeEnvironment.getApplication()).getCategoryCloud();
        List<ChannelTab> tabs = ChannelTab.parseList(stored);
        assertEquals("29", tabs.get(0).getId());
    }

    @Test
    public void citiesCityOfPositionAndUpdateTime() {
        List<CityInfo> cities = NewsSdk.INSTAMCE.getCities();
        assertFalse(cities.isEmpty());
        assertEquals("Bengaluru", cities.get(0).getCity());
        CityInfo here = NewsSdk.INSTAMCE.getLocalCity();
        assertNotNull(here.getCity());
        assertEquals(1765756800L, NewsSdk.INSTAMCE.getCitiesUpdateTime());
    }

    @Test
    public void matchAndItsPreMatchText() {
        MatchInfo match = NewsSdk.INSTAMCE.getMatchInfo("m1001");
        assertEquals("India", match.getImages().get(0).getName());
        assertEquals("IND", match.getImages().get(0).getShortName());
        assertFalse(match.getTeamScores().isEmpty());
        ContentPair text = NewsSdk.INSTAMCE.getLiveText("m1001");
        assertEquals("Head to head", text.getFirst().getTitle());
        assertEquals("23", text.getFirst().getItems().get(0).getValue());
    }

    @Test
    public void articleDetailByContentId() throws Exception {
        final List<DataResult> results = new ArrayList<DataResult>();
        ResultHolder holder = new ResultHolder(ONewsScenario.ofSeven());
        holder.addItems(Collections.singletonList(NewsItem.create("n101")));
        // execute works asynchronously and onDataResult is reached through the main looper, so the
        // test alternates sleeping and idling that looper, up to 500 rounds of 10 ms, until a
        // result arrives.
        new DataRequestCallback() {
            @Override
            protected void onDataResult(DataResult result) {
                results.add(result);
            }
        }.execute(holder);
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NewsItem article = results.get(0).getNewsList().get(0);
        assertEquals("n101", article.getContentId());
        assertTrue(article.getBody().contains("Monsoon"));
    }
}
