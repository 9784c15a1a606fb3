/*
 * Base fragment for news screens: it reads its ONewsScenario from the arguments, tracks whether it
 * is visible and whether a network is up, and routes incoming NewsEvent objects to overridable
 * per-type handlers. Three ImpressionCounter instances are started and stopped together from
 * onResume, onPause and setUserVisibleHint, and the two no-network counters start only while
 * hasNetWork is false. Except for the network handler, which updates hasNetWork, the default
 * handlers only log, so subclasses override them and read the protected fields.
 */
package com.cmcm.onews.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.event.CricketMatchEvent;
import com.cmcm.onews.event.DeleteSingleEvent;
import com.cmcm.onews.event.EventLive;
import com.cmcm.onews.event.EventNetworkChanged;
import com.cmcm.onews.event.ImageConfigEvent;
import com.cmcm.onews.event.NewsAdClickEvent;
import com.cmcm.onews.event.NewsBodyEvent;
import com.cmcm.onews.event.NewsBodyTranslateEvent;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.event.NewsReadEvent;
import com.cmcm.onews.event.NewsSelectLocationEvent;
import com.cmcm.onews.event.OfflineEvent;
import com.cmcm.onews.event.TranslateEvent;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.ImpressionCounter;

import java.lang.reflect.Field;

public class NewsBaseFragment extends Fragment {

    /**
     * Bundle keys shared with subclasses; only KEY_SCENARIO is read or written in this class.
     */
    public static final String KEY_DIRECT_SENDING_NEWS_CONTENTID = ":contentid";
    protected static final String KEY_DIRECT_SENDING_SHARE_URL = ":shareurl";
    protected static final String KEY_DIRECT_SENDING_NEWS_TITLE = ":newstitle";
    protected static final String KEY_DIRECT_SENDING_TEAM_NAME = ":teamname";
    protected static final String KEY_DIRECT_SENDING_TEXT_RID = ":rid";
    protected static final String KEY_DIRECT_SENDING_TEXT_MATCHID = ":matchid";
    protected static final String KEY_DIRECT_SENDING_ONLINE = ":online";
    protected static final String KEY_DIRECT_SENDING_START_TIME = ":startTime";
    protected static final String KEY_DIRECT_SENDING_IS_GAME_END = ":game_end";
    protected static final String KEY_NEED_HIDE_MARGIN = ":need_hide_margin";
    protected static final String KEY_SCENARIO = ":scenario";
    protected static final String KEY_NEWS = ":news";
    protected static final String KEY_FROM = ":from";

    protected static final String KEY_RELATED_CONTENTID = ":related_contentid";
    protected static final String KEY_RELATED_UPACK = ":related_upack";


    protected NewsItem mONews;
    protected ONewsScenario mScenario;
    protected int mFrom;
    protected String mUpack;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the fragment must be created on a thread with a Looper.
     */
    protected Handler mHandler = new Handler();
    protected String mAlbumid = null;

    /**
     * Volatile, so a write from one thread is seen by reads on another without extra locking.
     */
    protected volatile boolean isInitialize = false;
    protected volatile boolean isLoadFirst = false;
    protected volatile boolean isVisibleToUser = false;

    /**
     * Starts true, so until a network event says otherwise the no-network counters stay stopped.
     */
    protected boolean hasNetWork = true;
    protected ImpressionCounter adder = new ImpressionCounter();
    protected ImpressionCounter adder_nonetwork = new ImpressionCounter();
    protected ImpressionCounter adder_offline = new ImpressionCounter();

    /**
     * Replaces any existing arguments with a fresh bundle holding only the scenario, which
     * onCreate later reads back under the same key.
     */
    public static NewsBaseFragment setArgument(NewsBaseFragment newsFragment, ONewsScenario category) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SCENARIO, category);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Runs in onCreate, so a scenario given earlier through setScenario is overwritten
            // whenever arguments are present.
            mScenario = (ONewsScenario) args.getParcelable(KEY_SCENARIO);
        }

    }

    public void setScenario(ONewsScenario scenario) {
        this.mScenario = scenario;
    }

    /**
     * A null activity means the fragment is not attached, and it is treated the same as a
     * finishing one so event handling stops.
     */
    protected boolean isFinish() {
        Activity activity = getActivity();
        if (activity == null) {
            return true;
        } else {
            return activity.isFinishing();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Drop the support library's child fragment manager so it is rebuilt on the next attach
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counters start only if the fragment was already marked visible; a resumed but hidden
        // page leaves them stopped.
        if (isVisibleToUser) {
            adder.start();
            if (!hasNetWork) {
                adder_nonetwork.start();
                adder_offline.start();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // All three stop regardless of visibility, so calling stop on a counter that never started
        // must be harmless.
        adder.stop();
        adder_nonetwork.stop();
        adder_offline.stop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The visibility flag is stored before the counters change, so a later onResume repeats
        // the same start logic. A change in hasNetWork does not itself start or stop counters; it
        // takes effect on the next resume or visibility change.
        if (isVisibleToUser) {
            adder.start();
            if (!hasNetWork) {
                adder_nonetwork.start();
                adder_offline.start();
            }

        } else {
            adder.stop();
            adder_nonetwork.stop();
            adder_offline.stop();
        }
    }

    /**
     * Sets the flag without starting any counter; the counters start at the next onResume.
     */
    public void setAllWaysVisibleToUser() {
        isVisibleToUser = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoadFirst = false;
        // After the view is torn down, the page counts as hidden until setUserVisibleHint or
        // setAllWaysVisibleToUser sets the flag again.
        isVisibleToUser = false;
    }

    public void onEventInUiThread(NewsEvent event) {
        // Events that arrive after the activity is gone or finishing are dropped before any
        // handler runs.
        if (isFinish()) {
            return;
        }

        // The instanceof chain stops at the first match, so if one event type extends another
        // listed here, the earlier test wins; events that match no type are ignored.
        if (event instanceof ImageConfigEvent) {
            onHandleEvent_EventImageConfig();
        } else if (event instanceof NewsReadEvent) {
            onHandleEvent_EventNewsRead((NewsReadEvent) event);
        } else if (event instanceof OfflineEvent) {
            onHandleEvent_EventOffline((OfflineEvent) event);
        } else if (event instanceof NewsBodyEvent) {
            onHandleEvent_EventNewsBody((NewsBodyEvent) event);
        } else if (event instanceof NewsAdClickEvent) {
            onHandleEvent_EventNewsAdClick((NewsAdClickEvent) event);
        } else if (event instanceof TranslateEvent) {
            onHandleEvent_EventTranslate((TranslateEvent) event);
        } else if (event instanceof NewsBodyTranslateEvent) {
            onHandleEvent_EventTranslateBody((NewsBodyTranslateEvent) event);
        } else if (event instanceof EventLive) {
            onHandleEvent_EventLive((EventLive) event);
        } else if (event instanceof CricketMatchEvent) {
            onHandleEvent_EventCheckCricketMatch((CricketMatchEvent) event);
        } else if (event instanceof DeleteSingleEvent) {
            onHandleEvent_EventDeleteSingle((DeleteSingleEvent) event);
        } else if (event instanceof NewsSelectLocationEvent) {
            onHandleEvent_EventNewsSelectLocation((NewsSelectLocationEvent) event);
        } else if (event instanceof EventNetworkChanged) {
            onHandleEvent_EventNetworkChanged((EventNetworkChanged) event);
        }

    }

    protected void onHandleEvent_EventNetworkChanged(EventNetworkChanged event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventNetworkChanged ");
        }
        // Either transport counts as connected; for example wifi off and mobile on still gives
        // true.
        hasNetWork = event.isWifiConnected() || event.isMobileConnected();
    }

    protected void onHandleEvent_EventNewsSelectLocation(NewsSelectLocationEvent event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventNewsSelectLocation ");
        }
    }

    protected void onHandleEvent_EventDeleteSingle(DeleteSingleEvent event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventDeleteSingle ");
        }
    }

    protected void onHandleEvent_EventTranslateBody(NewsBodyTranslateEvent event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventTranslateBody ");
        }
    }

    protected void onHandleEvent_EventTranslate(TranslateEvent event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventTranslate ");
        }
    }

    protected void onHandleEvent_EventNewsAdClick(NewsAdClickEvent event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventNewsAdClick ");
        }
    }

    protected void onHandleEvent_EventClearOffline() {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventClearOffline ");
        }
    }

    protected void onHandleEvent_EventImageConfig() {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventImageConfig ");
        }
    }

    protected void onHandleEvent_EventNewsRead(NewsReadEvent event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventNewsRead ");
        }
    }

    protected void onHandleEvent_EventOffline(OfflineEvent event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventOffline ");
        }
    }

    protected void onHandleEvent_EventNewsBody(NewsBodyEvent event) {
        // When logging is enabled this reads the event's scenario code, so the event must carry a
        // non-null scenario or the call throws.
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventBookmarkRemove "
                    + " category : " + (int) event.getScenario().getCode());
        }
    }

    protected void onHandleEvent_EventLive(EventLive event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventLive ");
        }
    }

    protected void onHandleEvent_EventCheckCricketMatch(CricketMatchEvent event) {
        if (Logger.enabled) {
            Logger.debug("onHandleEvent_EventCheckCricketMatch ");
        }
    }

    public void onLanguageChange() {
        if (Logger.enabled) {
            Logger.debug("onLanguageChange ");
        }
    }


    /**
     * Caching is off when mFrom is 4 or 99 and on for every other value.
     */
    protected boolean enableCache() {
        return !isFromGcm() && !isDebug();
    }

    protected boolean isDebug() {
        // True only for the exact value 99 of mFrom.
        return mFrom == 99;
    }

    public boolean isFromGcm() {
        // True only for the exact value 4 of mFrom.
        return mFrom == 4;
    }

}
