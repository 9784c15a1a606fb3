/*
 * Checks the feed's local channel against the server. Without a position the channel shows the
 * first city the server lists; with a last-known network position it shows the nearest city.
 * Picking a city in the location screen reloads the list. With a saved city the list shows that
 * city, and a dialog offers the found one. A stale stored city list is replaced, and with the
 * server down a dialog asks to turn on location until told not to. Around each test the recent
 * location is cleared, and before it channels are synced.
 */
package com.cmcm.onews.ui;

import static com.cmcm.onews.ui.NewsFeedTest.shownIds;
import static com.cmcm.onews.ui.NewsFeedTest.shownList;
import static com.cmcm.onews.ui.NewsFeedTest.tabs;
import static com.cmcm.onews.ui.NewsFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.util.LocationUtils;
import com.cmcm.onews.util.NewsPreferences;

import java.util.Arrays;
import java.util.Collections;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The local channel: the news of the city found, and another city chosen in the location screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalNewsTest {

    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        ChannelSyncHelper.syncChannels();
        NewsPreferences.getInstance(RuntimeEnvironment.getApplication()).setRecentLocation(null); // no city yet
    }

    @After
    public void stopServer() {
        NewsServer.stop();
        NewsPreferences.getInstance(RuntimeEnvironment.getApplication()).setRecentLocation(null); // the preferences outlive a test
    }

    /** The header card of the local list, as the list binds it. */
    private static View header(NewsActivity activity) {
        RecyclerView list = (RecyclerView) shownList(activity).findViewById(R.id.recycler_view);
        // Measuring and laying out the list at 480 by 800 pixels makes it create its first row
        // views, so child 0 exists and is the header card.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private static String headerCity(NewsActivity activity) {
        // The header card's message text holds the city name.
        return ((TextView) header(activity).findViewById(R.id.messageText)).getText().toString();
    }

    /** The feed with the Local tab in front, showing the news of the city the server finds. */
    private static NewsActivity openLocalTab() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Tab index 5 is the Local tab in the synced channel order; the wait ends once two items
        // are shown, the size of each city's list here.
        tabs(activity).getChildAt(5).performClick();
        waitFor(() -> shownIds(activity).size() == 2);
        return activity;
    }

    @Test
    public void theLocalTabShowsTheNewsOfTheCityFound() throws Exception {
        NewsActivity activity = openLocalTab();
        // without a position the server's first city, Bengaluru
        assertEquals(Arrays.asList("n605", "n606"), shownIds(activity));
        assertEquals("Bengaluru", headerCity(activity));
    }

    @Test
    public void theLocalTabShowsTheCityNearestToThePositionAndACityChosenReloadsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A network fix at Gurugram's coordinates, stamped with the current time; per the
        // assertions below, the city chosen for it is Delhi.
        Location gurugram = new Location(LocationManager.NETWORK_PROVIDER);
        gurugram.setLatitude(28.4595);
        gurugram.setLongitude(77.0266);
        gurugram.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, gurugram);
        // The position is set before the tab opens, so the first load uses it.
        NewsActivity activity = openLocalTab();
        assertEquals(Arrays.asList("n603", "n604"), shownIds(activity));
        assertEquals("Delhi", headerCity(activity));

        // The header card's more button starts the location screen.
        header(activity).findViewById(R.id.moreButton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsLocationSelectActivity.class.getName(), started.getComponent().getClassName());

        NewsLocationSelectActivity select = Robolectric.buildActivity(NewsLocationSelectActivity.class, started).setup().get();
        ListView cities = (ListView) select.findViewById(R.id.location_list);
        // Cities load asynchronously; more than seven rows means the header and the city rows are
        // in.
        waitFor(() -> cities.getCount() > 7);
        // the header row, then the cities by letter: B Bengaluru, C Chennai, D Delhi, H, K, M Mumbai, P
        int mumbai = cities.getHeaderViewsCount() + 5;
        assertEquals("Mumbai", ((CityInfo) cities.getItemAtPosition(mumbai)).getCity());
        cities.performItemClick(null, mumbai, mumbai);
        // Choosing a city finishes the location screen.
        assertTrue(select.isFinishing());

        // The feed reloads once a city has been chosen; the wait ends when Mumbai's first item
        // shows.
        waitFor(() -> shownIds(activity).contains("n601"));
        assertEquals(Arrays.asList("n601", "n602"), shownIds(activity));
        assertEquals("Mumbai", headerCity(activity));
    }

    @Test
    public void aFoundCityOtherThanTheFoundCurrentOneIsOfferedAndSwitchedTo() throws Exception {
        CityInfo delhi = new CityInfo();
        delhi.setCity("Delhi");
        delhi.setCityCode("in-del");
        // Saved before the tab opens, so the feed first shows Delhi's news, though the city the
        // server finds is Bengaluru.
        LocationUtils.saveLocations(RuntimeEnvironment.getApplication(), Collections.singletonList(delhi));
        NewsActivity activity = openLocalTab();
        assertEquals(Arrays.asList("n603", "n604"), shownIds(activity));

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The offer's message is formatted with the found city's name.
        assertEquals(activity.getString(R.string.local_city_changed, "Bengaluru"), shadowOf(offer).getMessage().toString());
        // The negative button is the one that switches, as the Bengaluru list that follows shows.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shownIds(activity).contains("n605"));
        assertEquals(Arrays.asList("n605", "n606"), shownIds(activity));
    }

    @Test
    public void theStoredCityListIsReloadedWhenTheServersListChanged() throws Exception {
        CityInfo old = new CityInfo();
        old.setCity("Oldtown");
        old.setGid("O");
        // Seeds an old one-city list and an update timestamp of 100; opening the location screen
        // must replace both.
        LocationUtils.saveCities(RuntimeEnvironment.getApplication(), Collections.singletonList(old));
        NewsPreferences.getInstance(RuntimeEnvironment.getApplication()).setCitiesUpdateTimestamp(100L);
        NewsLocationSelectActivity select = Robolectric.buildActivity(NewsLocationSelectActivity.class).setup().get();
        ListView cities = (ListView) select.findViewById(R.id.location_list);
        waitFor(() -> cities.getCount() > 2);
        // The first city after the header rows is Bengaluru, so the seeded list is gone.
        assertEquals("Bengaluru", ((CityInfo) cities.getItemAtPosition(cities.getHeaderViewsCount())).getCity());
        // The stored update timestamp has moved from the seeded 100 to the value the test expects.
        assertEquals(1765756800L, NewsPreferences.getInstance(RuntimeEnvironment.getApplication()).getCitiesUpdateTimestamp());
    }

    @Test
    public void noCityFoundAsksToTurnOnTheLocationUntilToldNotTo() throws Exception {
        // Stopped first, so no city can be found and the location dialog appears instead.
        NewsServer.stop();
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        tabs(activity).getChildAt(5).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.local_gps_message), shadowOf(ask).getMessage().toString());
        ((android.widget.CheckBox) shadowOf(ask).getView()).setChecked(true);
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the click before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NewsPreferences.getInstance(activity).isCityNotShowGpsDialog());
    }
}
