/*
 * Home tab. It copies the scenario list from ONewsScenarioManager into a local list, and the pager
 * adapter and tab strip read that list back through getScenarioCount and getScenarioAt. Events
 * from the bus are passed on to every NewsBaseFragment child of the pager. onResume reloads the
 * list once after the channel editor has marked the tabs as edited. A hint popup for the edit
 * button is shown and dismissed through delayed runnables on mHandler, which are cleared when the
 * view goes.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.infoc.InfocReporter;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.indicator.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the user's channels as tabs over a pager of news lists, the edit-tabs button and
 * a one-time popup that points at it.
 */
public class NewsFragment extends NewsBaseFragment {
    /**
     * Argument key for the tab to open first.
     */
    private static final String KEY_TAB = ":tab";

    PopupWindow mAddChannelPopup;
    /**
     * The requested start tab, which can be out of range; onCreateView clamps it before use.
     */
    int tabSelectedId;
    /**
     * The pager's only source of pages. It must be refilled before the adapter and strip are
     * notified, or they would read stale positions.
     */
    private final List<ONewsScenario> scenarios = new ArrayList<ONewsScenario>();
    private PagerSlidingTabStrip mIndicator;
    private ViewPager mViewPager;
    private View mShadow;

    public static NewsFragment newInstance(int tab) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB, tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabSelectedId = getArguments().getInt(KEY_TAB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_news, container, false);
        mIndicator = (PagerSlidingTabStrip) view.findViewById(R.id.news_indicator);
        mViewPager = (ViewPager) view.findViewById(R.id.news_viewpager);
        mShadow = view.findViewById(R.id.news_list_shadow);
        view.findViewById(R.id.news_edit_tab).setOnClickListener(new EditTabClickListener(this));
        // Cleared first because the view can be created again while the fragment lives, and the
        // list would otherwise keep the old entries.
        scenarios.clear();
        scenarios.addAll(ONewsScenarioManager.getInstance().getScenarios());
        mViewPager.setAdapter(new NewsPagerAdapter(this, getChildFragmentManager()));
        // Clamps the start tab to the last page. For example, tab 7 with 5 scenarios opens page 4,
        // and an empty list opens page 0.
        mViewPager.setCurrentItem(Math.min(tabSelectedId, Math.max(scenarios.size() - 1, 0)));
        mIndicator.setOnPageChangeListener(new NewsPageChangeListener(this));
        mIndicator.setIndicatorListener(new IndicatorActionListener(this));
        mIndicator.setViewPager(mViewPager);
        initAddChannelPopup(inflater);
        return view;
    }

    /** The popup shows once, a second after the tabs, and goes after five seconds. */
    private void initAddChannelPopup(LayoutInflater inflater) {
        // Once the config reports the popup as shown, no popup is built and mAddChannelPopup stays
        // null.
        if (ConfigManager.getInstance(getContext()).isAddChannelPopupShown()) {
            return;
        }
        mAddChannelPopup = new PopupWindow(inflater.inflate(R.layout.onews__popup_add_channel, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAddChannelPopup.setOutsideTouchable(true);
        // Both delays count from now, so the popup appears at one second and is dismissed at six,
        // which leaves five seconds on screen.
        mHandler.postDelayed(new ShowAddChannelPopupRunnable(this), 1000L);
        mHandler.postDelayed(new DismissAddChannelPopupRunnable(this), 6000L);
    }

    int getScenarioCount() {
        return scenarios.size();
    }

    ONewsScenario getScenarioAt(int position) {
        return scenarios.get(position);
    }

    public void setShowListShadow(int visibility) {
        if (mShadow != null) {
            mShadow.setVisibility(visibility);
        }
    }

    /** Events go to every channel list that is alive. */
    @Override
    public void onEventInUiThread(NewsEvent event) {
        super.onEventInUiThread(event);
        if (!isAdded()) {
            return;
        }
        // Every child fragment gets the event, and instanceof skips entries of other types as well
        // as null ones.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof NewsBaseFragment) {
                ((NewsBaseFragment) fragment).onEventInUiThread(event);
            }
        }
    }

    /** Back from the channel editor: the tabs follow the order it saved. */
    @Override
    public void onResume() {
        super.onResume();
        ConfigManager config = ConfigManager.getInstance(getContext());
        // mViewPager is null until onCreateView has run, so an edit made before that waits for a
        // later resume.
        if (config.isTabsEdited() && mViewPager != null) {
            // Writes the saved ids back with the edited flag cleared, so this reload runs once for
            // each edit.
            config.setEditedTabs(config.getScenarioIds(), false);
            ONewsScenarioManager.getInstance().refreshScenarios(true);
            scenarios.clear();
            scenarios.addAll(ONewsScenarioManager.getInstance().getScenarios());
            // Both the pager and the strip are notified, so tabs and pages keep the same count and
            // order.
            mViewPager.getAdapter().notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing queues a dismissal, so the popup does not stay over another screen.
        mHandler.post(new DismissAddChannelPopupRunnable(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every pending runnable on mHandler, including a show that has not run yet, so
        // nothing touches the popup after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    void infoclistaction(int position, int action) {
        // Ignores positions outside the current list, which can happen after it has shrunk.
        if (position < 0 || position >= scenarios.size()) {
            return;
        }
        InfocReporter reporter = new InfocReporter();
        reporter.setScenario(scenarios.get(position).getCode());
        reporter.setAction(action);
        reporter.report();
    }
}
