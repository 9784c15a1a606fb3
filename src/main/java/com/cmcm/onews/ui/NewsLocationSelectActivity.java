/*
 * City picker for local news. onCreate builds the list with a header row for the city of the
 * current position. Cities already stored by LocationUtils fill the list at once and
 * LocationTimestampTask starts; when none are stored, LocationSelectRunnable is posted on the
 * handler instead. A position lookup starts in both cases. applyCityList counts cities per letter
 * section for the indexer and adapter, and every pick, from the list or the header, goes through
 * selectCity.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.location.BladeView;
import com.cmcm.onews.location.CityListAdapter;
import com.cmcm.onews.location.CountedSectionIndexer;
import com.cmcm.onews.location.PinnedHeaderListView;
import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.util.LocationComparator;
import com.cmcm.onews.util.LocationUtils;

import java.util.List;

/**
 * The city list of local news, by letter, under the city of the position. The chosen city becomes
 * the current one and the local list reloads with it.
 */
public class NewsLocationSelectActivity extends NewsBaseActivity {
    CityInfo currentCity;
    /**
     * Set while a position lookup is pending; refreshLocation does nothing while it is true.
     */
    boolean loading;
    PinnedHeaderListView listView;
    /**
     * Replaced with a new indexer on every applyCityList call.
     */
    CountedSectionIndexer sectionIndexer;
    private CityListAdapter adapter;
    private TextView currentCityView;
    /**
     * Its pending posts are dropped in onDestroy.
     */
    private final LocationSelectHandler handler = new LocationSelectHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews_activity_location_select);
        findViewById(R.id.location_back).setOnClickListener(new LocationSelectClickListener(this));
        findViewById(R.id.location_action).setOnClickListener(new LocationSelectActionClickListener(this));
        listView = (PinnedHeaderListView) findViewById(R.id.location_list);
        View header = getLayoutInflater().inflate(R.layout.onews_location_current_header, listView, false);
        currentCityView = (TextView) header.findViewById(R.id.location_current_city);
        header.findViewById(R.id.location_refresh).setOnClickListener(new LocationSelectRefreshClickListener(this));
        // The header is added as not selectable, and item positions count it, so onItemSelected
        // reads items through parent.getItemAtPosition.
        listView.addHeaderView(header, null, false);
        listView.setOnItemClickListener(new LocationItemSelectListener(this));
        ((BladeView) findViewById(R.id.location_blade)).setOnLetterChangedListener(new LocationSectionIndexListener(this));
        List<CityInfo> cities = LocationUtils.getCities(this);
        // No stored cities: filling the list is left to the posted runnable.
        if (cities.isEmpty()) {
            handler.post(new LocationSelectRunnable(this));
        } else {
            applyCityList(this, cities);
            updateViews();
            new LocationTimestampTask(this).execute();
        }
        refreshLocation(this, false);
    }

    /** The server's city list, sorted by letter. */
    final void refreshList() {
        new LocationListLoadTask(this).execute();
    }

    static void applyCityList(NewsLocationSelectActivity activity, List<CityInfo> cities) {
        // One section per character of SECTIONS; if SECTIONS were "ABC", the sections would be
        // "A", "B" and "C", with three count slots.
        String[] sections = new String[LocationComparator.SECTIONS.length()];
        int[] counts = new int[sections.length];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = LocationComparator.SECTIONS.substring(i, i + 1);
        }
        for (CityInfo city : cities) {
            // sectionOf must return an index below SECTIONS.length(), or this throws
            // ArrayIndexOutOfBoundsException.
            counts[LocationComparator.sectionOf(city)]++;
        }
        activity.sectionIndexer = new CountedSectionIndexer(sections, counts);
        // The first call creates and attaches the adapter; later calls hand the new data to the
        // same adapter.
        if (activity.adapter == null) {
            activity.adapter = new CityListAdapter(cities, activity.sectionIndexer, counts, activity);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.setData(cities, activity.sectionIndexer, counts);
        }
    }

    final void updateViews() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Looks up the city of the position again; with showLoading the header says so meanwhile. */
    static void refreshLocation(NewsLocationSelectActivity activity, boolean showLoading) {
        // Only one lookup at a time; a second call while one is pending is dropped, along with its
        // showLoading.
        if (activity.loading) {
            return;
        }
        activity.loading = true;
        if (showLoading) {
            // Without showLoading, the header keeps its old text until the result arrives.
            activity.currentCityView.setText(R.string.local_locating);
        }
        new LocationCurrentLoadTask(activity).execute();
    }

    /** Shows the city of the position (tapping it chooses it); with select it is chosen at once. */
    static void applyCurrentCity(NewsLocationSelectActivity activity, boolean select, CityInfo city) {
        // No city: the header shows the GPS message and stops taking taps.
        if (city == null) {
            activity.currentCityView.setText(R.string.local_gps_message);
            activity.currentCityView.setOnClickListener(null);
            return;
        }
        activity.currentCityView.setText(city.getCity());
        activity.currentCityView.setOnClickListener(new LocationItemClickListener(activity, city));
        if (select) {
            selectCity(activity, city);
        }
    }

    static void selectCity(NewsLocationSelectActivity activity, CityInfo city) {
        // Marked as the user's own choice before LocationUtils saves it.
        city.setIsUserCity(true);
        LocationUtils.changeCity(activity, city);
        activity.finish();
    }

    final void onItemSelected(AdapterView parent, View view, int position, long id) {
        Object city = parent.getItemAtPosition(position);
        // Only rows holding a CityInfo count as a pick; other items are ignored.
        if (city instanceof CityInfo) {
            selectCity(this, (CityInfo) city);
        }
    }

    /** The back button of the title bar. */
    final void onSelectClick() {
        finish();
    }

    /** The refresh button of the title bar: the city list again from the server. */
    final void onSelectActionClick() {
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so none runs after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
