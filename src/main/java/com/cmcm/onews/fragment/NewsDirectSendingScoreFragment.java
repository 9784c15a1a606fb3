/*
 * Shows a live cricket match: before the start time, a pre-match view with a ticking countdown and
 * the two squads; after it, a pull-to-refresh list whose header holds the team score strips, the
 * current batsmen, the bowler and the latest over. Arguments stored by newInstance are read back
 * in onCreate, onCreateView builds both views, and initData picks which one to attach. Loads run
 * on MatchDataLoadThread with a request code, and the finish methods take a loaded MatchInfo and
 * redraw the header and list. Automatic refresh is started and stopped through mHandler messages,
 * gated by page visibility, the countdown having ended and the match status.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.onews.ad.ImageTextAdapter;
import com.cmcm.onews.ad.ScoreAdapter;
import com.cmcm.onews.ad.ScoreItem;
import com.cmcm.onews.ad.ScoreStyle;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.model.cricket.Player;
import com.cmcm.onews.model.cricket.RecentOver;
import com.cmcm.onews.model.cricket.SquadTeam;
import com.cmcm.onews.model.cricket.TeamScore;
import com.cmcm.onews.report.DurationReport;
import com.cmcm.onews.ui.ScoreCircleLayout;
import com.cmcm.onews.ui.pulltorefresh.NewsListView;
import com.cmcm.onews.ui.pulltorefresh.RefreshMode;
import com.cmcm.onews.ui.widget.DirectContentLayout;
import com.cmcm.onews.ui.widget.DirectTitleLayout;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.TimeFormatter;
import com.cmcm.onews.util.font.FontManager;

import java.util.ArrayList;
import java.util.List;

public class NewsDirectSendingScoreFragment extends NewsDirectSendingBaseFragment implements View.OnClickListener {

    /**
     * Message codes sent to mHandler; CANCEL_REFRESH and START_REFRESH come from cancelRefresh and
     * startRefresh, and MESSAGE_COUNT_DOWN is posted once a second by setCounDownTv.
     */
    private static final int CANCEL_REFRESH = 1;
    /**
     * Request codes handed to MatchDataLoadThread to choose which kind of load to run.
     */
    private static final int GETDATA_FIRST = 4;
    private static final int GETDATA_PLAYERINFO = 6;
    private static final int GETDATA_PULLDOWN = 7;
    private static final int GETDATA_REFRESH = 5;
    private static final int MESSAGE_COUNT_DOWN = 3;
    private static final int REFRESH_TIME = 5000;
    private static final int START_REFRESH = 2;
    String mMatchId;
    long mStartTime;
    private ScoreAdapter mAdapter;
    private DirectContentLayout mBatsmanContentBottomLaout;
    private DirectContentLayout mBatsmanContentTopLaout;
    private DirectContentLayout mBowlerContentLaout;
    private TextView mBowlerOverTV;
    private TextView mCountryBottomTV;
    private TextView mCountryTopTV;
    private TextView mInfoTV;
    /**
     * Handles the countdown tick and the start and cancel refresh messages; it is created with
     * this fragment as its target.
     */
    Handler mHandler = new SendingScoreHandler(this);
    /**
     * Becomes true only in finishCountDown; startRefresh refuses to run while it is false, so no
     * automatic refresh happens while the pre-match view is showing.
     */
    private boolean mIsStopCount = false;
    private View mLoadingView;
    MatchInfo mONewsMatch;
    private TextView mOverBottomTV;
    private TextView mOverTopTV;
    private ViewGroup mRootView;
    private TextView mScoreBottomTV;
    private TextView mScoreTopTV;
    /**
     * Tracks whether this page is the one the user sees, as set by setUserVisibleHint;
     * startRefresh requires it.
     */
    private boolean isCurFragment = false;
    /**
     * Guards against sending START_REFRESH twice; cleared by cancelRefresh.
     */
    private boolean isStartRefresh = false;
    /**
     * Set before a refresh load starts and cleared in finishRefreshWork, so startRequestData never
     * overlaps two refresh loads.
     */
    private boolean isRefresh = false;
    /**
     * Set before a pull-down load starts and cleared in finishPullDownWork.
     */
    private boolean isPullDown = false;
    private NewsListView mNewsListView;
    /**
     * Set only when the player-info load returned two squads; finishCountDown then goes straight
     * to refreshing instead of showing the loading view and fetching first data.
     */
    boolean isGetPlayerInfoSuccess = false;
    private View mNotdataView;
    private View recentOverView;
    private String mRelatedContentid;
    private String mShortTeamName;
    private long mOnlineCount;
    private String mShareUrl;
    private String mNewsTitle;
    private String mContentId;
    private int mFrom;

    private View scoredView;
    private TextView tvCountDown;
    private TextView tvStartTime;
    private View preScoredView;
    private ListView preLeftListView;
    private ListView preRightListView;
    private TextView preLeftTerm;
    private TextView preRightTerm;
    private LinearLayout parentLayout;
    private ScoreCircleLayout recentOverLayout;
    ImageTextAdapter preLeftScoreAdapter;
    ImageTextAdapter preRightScoreAdapter;


    /**
     * Packs every value into the argument bundle so the fragment can be rebuilt with the same
     * values; onCreate reads the keys back, and the key strings in both places must match.
     */
    public static NewsDirectSendingScoreFragment newInstance(long startTime, String contentId, String matchId, String relatedContentId, String shortName,
                                                             long onlineCount, String shareUrl, String newsTitle, ONewsScenario scenario, int from) {
        NewsDirectSendingScoreFragment fragment = new NewsDirectSendingScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(":startTime", startTime);
        bundle.putString(":rid", matchId);
        bundle.putString(":related_contentid", relatedContentId);
        bundle.putString(":teamname", shortName);
        bundle.putLong(":online", onlineCount);
        bundle.putString(":shareurl", shareUrl);
        bundle.putString(":newstitle", newsTitle);
        bundle.putString(":contentid", contentId);
        bundle.putParcelable(":scenario", scenario);
        bundle.putInt(":from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments all fields keep their defaults, so mStartTime is 0 and initData treats
        // the match as already started.
        if (bundle != null) {
            mStartTime = bundle.getLong(":startTime");
            mMatchId = bundle.getString(":rid");
            mRelatedContentid = bundle.getString(":related_contentid");
            mShortTeamName = bundle.getString(":teamname");
            mOnlineCount = bundle.getLong(":online");
            mShareUrl = bundle.getString(":shareurl");
            mNewsTitle = bundle.getString(":newstitle");
            mContentId = bundle.getString(":contentid");
            mFrom = bundle.getInt(":from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned root.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_direct_sending_score, null, false);

        parentLayout = (LinearLayout) mRootView.findViewById(R.id.parent_layout);
        mLoadingView = mRootView.findViewById(R.id.loading_view);
        mNotdataView = mRootView.findViewById(R.id.no_data_view);
        mNotdataView.setOnClickListener(this);
        mLoadingView.setVisibility(View.GONE);
        mNotdataView.setVisibility(View.GONE);

        // initView must run before initData: the list header and footer are added during initView,
        // before the adapter is set in initData, which older ListView versions require.
        initView();
        initData();
        setListener();
        return mRootView;
    }

    private void addFootView(){
        View footer=View.inflate(getContext(),R.layout.direct_score_footer,null);
        // The pull-to-refresh widget wraps a ListView; header and footer go on that inner list,
        // not on the wrapper.
        ListView listView= (ListView)mNewsListView.getRefreshableView();
        listView.addFooterView(footer);
    }

    private void addHeadView(){
        View head=View.inflate(getContext(),R.layout.direct_score_header,null);
        initHeadView(head);
        ListView listView=(ListView)mNewsListView.getRefreshableView();
        listView.addHeaderView(head);
    }

    private void initHeadView(View head){
        mCountryTopTV=(TextView)head.findViewById(R.id.country_top_tv);
        mScoreTopTV=(TextView)head.findViewById(R.id.score_top_tv);
        mOverTopTV=(TextView)head.findViewById(R.id.over_top_tv);
        mCountryBottomTV=(TextView)head.findViewById(R.id.country_bottom_tv);
        mScoreBottomTV=(TextView)head.findViewById(R.id.score_bottom_tv);
        mOverBottomTV=(TextView)head.findViewById(R.id.over_bottom_tv);
        mInfoTV=(TextView)head.findViewById(R.id.info_tv);
        DirectTitleLayout directTitle=(DirectTitleLayout)head.findViewById(R.id.batsman_title_layout);
        // Title type 0 marks the batsman title and type 1, further down, the bowler title.
        directTitle.setTitleType(0);
        mBatsmanContentTopLaout=(DirectContentLayout)head.findViewById(R.id.batsman_content_top);
        mBatsmanContentBottomLaout=(DirectContentLayout)head.findViewById(R.id.batsman_content_bottom);
        // Only the top batsman row gets the top style; the bottom row keeps the default one.
        mBatsmanContentTopLaout.setTopStyle();

        DirectTitleLayout directTitle2=(DirectTitleLayout)head.findViewById(R.id.bowler_title_layout);
        directTitle2.setTitleType(1);
        mBowlerContentLaout=(DirectContentLayout)head.findViewById(R.id.bowler_content);
        mBowlerOverTV=(TextView)head.findViewById(R.id.bowler_over_tv);
        recentOverLayout=(ScoreCircleLayout)head.findViewById(R.id.recent_over_layout);
        recentOverView=head.findViewById(R.id.recent_over_view);
        // Stays hidden until updateScoreData has an over with balls to draw.
        recentOverView.setVisibility(View.GONE);
    }

    private void initPreScoreView() {
        // Both the pre-match and scored views are built up front, but only one is attached to
        // parentLayout at a time.
        preScoredView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.direct_pre_score, null);
        preLeftListView = (ListView) preScoredView.findViewById(R.id.pre_left_list);
        preRightListView = (ListView) preScoredView.findViewById(R.id.pre_right_list);
        preLeftTerm = (TextView) preScoredView.findViewById(R.id.pre_left_term);
        preRightTerm = (TextView) preScoredView.findViewById(R.id.pre_right_term);
        tvCountDown = (TextView) preScoredView.findViewById(R.id.count_down_tv);
        tvStartTime = (TextView) preScoredView.findViewById(R.id.start_time_tv);
    }

    private void initScoredView(){
        scoredView=LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.direct_scored, null);
        mNewsListView=(NewsListView) scoredView.findViewById(R.id.news_list_view);
        addHeadView();
        addFootView();
    }

    private void initView() {
        initPreScoreView();
        initScoredView();
    }

    private void initData() {
        preLeftScoreAdapter = new ImageTextAdapter(getActivity().getApplicationContext());
        preRightScoreAdapter = new ImageTextAdapter(getActivity().getApplicationContext());
        preRightListView.setAdapter(preRightScoreAdapter);
        preLeftListView.setAdapter(preLeftScoreAdapter);
        mAdapter = new ScoreAdapter(getActivity());
        mAdapter.setShareInfo(mContentId, mMatchId, mRelatedContentid, mShortTeamName, mOnlineCount, mShareUrl, mNewsTitle);
        mNewsListView.setAdapter(mAdapter);
        mNewsListView.setMode(RefreshMode.BOTH);
        mNewsListView.setPullLabel("");
        mNewsListView.setReleaseLabel("");
        // The refresh listener is created with this fragment, so pulls on the list can call back
        // into it.
        mNewsListView.setOnRefreshListener(new SendingScoreRefreshListener(this));
        tvStartTime.setText(" " + TimeFormatter.formatTime(mStartTime));
        try {
            // The font lookup is wrapped so a failure only leaves the default typeface and does
            // not abort the rest of the setup.
            tvCountDown.setTypeface(FontManager.getInstance().getTypeface(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();

        // The countdown is shown only when the start is at least one second away; with less than a
        // second left, a countdown would display 0:00:00, so the scored view is attached at once.
        // Squads are fetched while counting down so they are ready to show.
        if (mStartTime - currentTime >= 1000L) {
            setCounDownTv();
            parentLayout.addView(preScoredView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            startGetPlayerInfo();
        } else {
            finishCountDown();
        }

    }

    private void setListener() {
        preLeftListView.setOnItemClickListener(new SendingScoreLeftItemClickListener(this));
        preRightListView.setOnItemClickListener(new SendingScoreRightItemClickListener(this));
    }

    /**
     * Formats the time left as h:mm:ss with unpadded hours and posts the next tick one second
     * later, so each tick redraws and schedules the next. Example: 3,725,500 ms left gives length
     * 3725 s, h = 1, m = (3725 - 3600) / 60 = 2, s = 3725 % 60 = 5, giving "1:02:05".
     */
    final void setCounDownTv() {
        long length = (mStartTime - System.currentTimeMillis()) / 1000L;

        int h = (int) (length / 60L / 60L);

        String timeText = h + ":";
        int m = (int) ((length - (long) (h * 60 * 60)) / 60L);

        if (m < 10) {
            timeText += "0" + m + ":";
        } else {
            timeText += m + ":";
        }

        int s = (int) (length % 60L);
        if (s < 10) {
            timeText += "0" + s;
        } else {
            timeText += s;
        }
        tvCountDown.setText(timeText);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MESSAGE_COUNT_DOWN), 1000L);
    }

    /**
     * Only complete data switches to the list; otherwise the no-data view appears, and tapping it
     * retries through onClick.
     */
    final void finishGetFirstData(MatchInfo matchInfo) {
        if (!matchDataIsValid(matchInfo)) {
            showNoDataView();
        } else {
            showDataView();
            updateScoreData(matchInfo);
            updateScoreHeadData(matchInfo);
            // startRefresh needs the list to be visible, which showDataView has just ensured.
            startRefresh();
        }
    }

    final void finishGetPlayerInfo(MatchInfo matchInfo) {
        if (matchInfo != null) {
            MatchInfo matchInfoDirect = matchInfo;
            if (matchInfoDirect != null) {
                List<SquadTeam> teams = matchInfoDirect.getSquads();
                // At least two squads are needed: the first fills the left list and the second the
                // right list. With fewer, isGetPlayerInfoSuccess stays false and finishCountDown
                // later loads first data instead.
                if (teams != null && teams.size() >= 2) {
                    if (preLeftScoreAdapter != null) {
                        preLeftScoreAdapter.setItems(((teams.get(0).getPlayers())));
                    }
                    if (preRightScoreAdapter != null) {
                        preRightScoreAdapter.setItems(teams.get(1).getPlayers());
                    }
                    preLeftTerm.setText(teams.get(0).getTeam());
                    preRightTerm.setText(teams.get(1).getTeam());
                    updateScoreData(matchInfo);
                    updateScoreHeadData(matchInfo);
                    isGetPlayerInfoSuccess = true;
                }
            }
        }
    }

    /**
     * Clears isRefresh so the next refresh load can start, and stops refreshing once the match
     * status shows it is over.
     */
    final void finishRefreshWork(MatchInfo matchInfo) {
        updateScoreData(matchInfo);
        updateScoreHeadData(matchInfo);
        isRefresh = false;
        if (isMatchOver(matchInfo)) {
            cancelRefresh();
        }
    }

    final void finishPullDownWork(MatchInfo matchInfo) {
        updateScoreData(matchInfo);
        updateScoreHeadData(matchInfo);
        isPullDown = false;
        // Ends the pull indicator on the list after the pulled data is drawn.
        mNewsListView.onRefreshComplete();
    }

    /**
     * Replaces the pre-match view with the scored view. This runs from initData when the match has
     * already started, and from the countdown message once the start time is reached.
     */
    final void finishCountDown() {
        // The view swap is skipped if parentLayout was never set, but the refresh state below is
        // still updated.
        if(parentLayout!=null){
            parentLayout.removeView(preScoredView);
            parentLayout.addView(scoredView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // From here on startRefresh may run, because the pre-match countdown is over.
        mIsStopCount = true;
        if (isGetPlayerInfoSuccess) {
            startRefresh();
        } else {
            showLoadingView();
            startFirstGetData();
        }
    }

    // status 3 means the match has ended
    private boolean isMatchOver(MatchInfo matchInfo) {
        // Reads the status number; a null match counts as not over.
        return matchInfo != null && 3 == matchInfo.getStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        logger("onPause...");
        // Refresh stops while paused, and onResume starts it again if the other conditions still
        // hold.
        cancelRefresh();

        // The duration is reported before adder is reset, so the report carries the time counted
        // so far.
        reportDuration(11);
        if (adder != null) {
            adder.reset();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        logger("onResume...");
        startRefresh();
    }

    /**
     * Refresh starts only when it is not already running, the match is not over, this page is
     * current, the countdown has ended and the list is visible. The match-over check reads
     * mONewsMatch, not the data passed to the finish methods.
     */
    private void startRefresh() {
        if (isStartRefresh) {
            logger("already start...");
        } else if(isMatchOver(mONewsMatch)) {
            cancelRefresh();
            logger("The match is over...");
        } else if ((!isCurFragment) || (!mIsStopCount) || mNewsListView.getVisibility() != View.VISIBLE) {
            logger("fragment is not visible...");
        } else {
            isStartRefresh = true;
            mHandler.sendEmptyMessage(START_REFRESH);
        }
    }

    private void cancelRefresh() {
        // The flag is cleared before the message is sent, so a later startRefresh can run again
        // even before CANCEL_REFRESH is handled.
        isStartRefresh = false;
        mHandler.sendEmptyMessage(CANCEL_REFRESH);
    }

    final void startRequestData() {
        if (isRefresh) {
            logger("is already get data...");
        } else {
            isRefresh = true;
            new MatchDataLoadThread(this, GETDATA_REFRESH).start();
        }
    }

    private void startFirstGetData() {
        logger("start get first data...");
        new MatchDataLoadThread(this, GETDATA_FIRST).start();
    }

    final void pullDownData() {
        // A second pull while one load is running just closes the indicator at once, so the list
        // does not stay stuck in the refreshing state.
        if (isPullDown) {
            mNewsListView.onRefreshComplete();
            logger("is current pull down...");
        } else {
            isPullDown = true;
            new MatchDataLoadThread(this, GETDATA_PULLDOWN).start();
        }
    }

    private void startGetPlayerInfo() {
        new MatchDataLoadThread(this, GETDATA_PLAYERINFO).start();
    }

    private void showNoDataView() {
        logger("show nodata view");
        mNotdataView.setVisibility(View.VISIBLE);
        mNewsListView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        logger("show loading view");
        mNotdataView.setVisibility(View.GONE);
        mNewsListView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showDataView() {
        logger("show data view");
        mNewsListView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mNotdataView.setVisibility(View.GONE);
    }

    /**
     * Data is valid only if there is at least one team score, at least one batter, a current
     * bowler and at least one recent over with a ball list; any missing part leads to the no-data
     * view on the first load.
     */
    private boolean matchDataIsValid(MatchInfo matchInfo) {
        boolean isValid = false;
        if (matchInfo != null) {
            MatchInfo matchinfo = matchInfo;
            if (matchinfo != null) {
                List<TeamScore> teamScores = matchinfo.getTeamScores();
                if (teamScores != null && teamScores.size() != 0) {
                    List<Player> batters = matchinfo.getBatters();
                    if (batters != null && batters.size() != 0 && matchinfo.getNowBowling() != null) {
                        List<ScoreItem> scoreItems = getScoreCircleInfoFromData(matchInfo);
                        if (scoreItems != null && scoreItems.size() != 0) {
                            isValid = true;
                        }

                    }
                }
            }
        }
        return isValid;
    }

    private void updateScoreHeadData(MatchInfo matchInfo) {
        // Skipped once the fragment is detached, since the string lookups and views need an
        // activity.
        if (getActivity() != null) {
            if (matchInfo != null) {
                MatchInfo match = matchInfo;
                mInfoTV.setText(match.getInfo());
                List<TeamScore> teamscore = match.getTeamScores();
                if (teamscore != null) {
                    setScoreStrips(teamscore);
                }

                List<Player> list = match.getBatters();
                if (list != null) {
                    setBanqiuPlayers(list);
                }

                Player player = match.getNowBowling();
                if (player != null) {
                    // Mode 1 binds the bowler row; batsmen are bound with mode 0.
                    mBowlerContentLaout.bindPlayer(player, 1);
                }

            }
        }
    }

    /**
     * The first batter fills the top row and the second the bottom row; extra batters are ignored.
     * With one batter, the bottom row keeps whatever was bound on an earlier update.
     */
    private void setBanqiuPlayers(List<Player> list) {
        for (int i = 0; i < list.size(); i++) {
            Player player = list.get(i);
            if (i == 0) {
                mBatsmanContentTopLaout.bindPlayer(player, 0);
            } else if (i == 1) {
                mBatsmanContentBottomLaout.bindPlayer(player, 0);
            }
        }
    }

    /**
     * Only the first two team scores are shown, as the top and bottom strips. Overs are formatted
     * through R.string.over_format.
     */
    private void setScoreStrips(List<TeamScore> teamScoreList) {
        for (int i = 0; i < teamScoreList.size(); i++) {
            TeamScore teamScore = teamScoreList.get(i);
            if (i == 0) {
                mCountryTopTV.setText(teamScore.getName());
                mScoreTopTV.setText(teamScore.getScore());
                mOverTopTV.setText(String.format(getString(R.string.over_format), teamScore.getOvers()));
            } else if (i == 1) {
                mCountryBottomTV.setText(teamScore.getName());
                mScoreBottomTV.setText(teamScore.getScore());
                mOverBottomTV.setText(String.format(getString(R.string.over_format), teamScore.getOvers()));
            }
        }
    }

    /**
     * The first over item goes to the header: its playerName, which holds the over's order value,
     * fills the bowler-over text, and its balls fill the circle layout. The remaining items feed
     * the list. Example: three recent overs put the first in the header and two rows in the list.
     */
    private void updateScoreData(MatchInfo matchInfo) {
        if (getActivity() != null) {
            ScoreItem scoreItem=null;
            List<ScoreItem> scoreList = getScoreCircleInfoFromData(matchInfo);
            logger("scoreList:" + scoreList);
            if (scoreList != null) {
                logger("scoreList size:" + scoreList.size());
            }
            if (scoreList == null || scoreList.size() == 0) {

            } else {
                // Removing the head item keeps it from appearing both in the header and as the
                // first list row.
                scoreItem = scoreList.remove(0);
            }

            if (scoreItem != null) {
                if(mBowlerOverTV!=null){
                    mBowlerOverTV.setText(scoreItem.playerName);
                }

                List<ScoreStyle> scoreStyles=scoreItem.scores;
                // An over with an empty ball list leaves the header and the list as they were.
                if(scoreStyles==null||scoreStyles.size()==0){

                }else{
                    if(recentOverLayout!=null){
                        recentOverLayout.setScores(scoreStyles);
                    }

                    recentOverView.setVisibility(View.VISIBLE);

                    // When no earlier overs remain, a single highlighted empty item is added so
                    // the list is never set empty.
                    if(scoreList==null||scoreList.size()==0){
                        scoreItem=new ScoreItem(mAdapter);
                        scoreItem.highlighted=true;
                        scoreList.add(scoreItem);
                    }
                    mAdapter.setItems(scoreList);
                }
            }

        }
    }

    /**
     * Builds one ScoreItem per recent over, keeping only overs whose ball list is not null and
     * making one ScoreStyle per ball string. Returns null when the match or its recent overs are
     * null, and an empty list when no over has balls.
     */
    private List<ScoreItem> getScoreCircleInfoFromData(MatchInfo matchInfo) {
        List<ScoreItem> scoreList = null;
        if (matchInfo != null) {
            MatchInfo match = matchInfo;
            if (match != null) {
                List<RecentOver> recentOvers = match.getRecentOvers();
                if (recentOvers != null) {
                    scoreList = new ArrayList<>();
                    for (RecentOver over : recentOvers) {
                        ScoreItem item =new ScoreItem(mAdapter);
                        item.playerName=over.getOrder();
                        item.runs=over.getAllRun();
                        item.teamHome=over.getBowlingMan();
                        item.teamAway=over.getBattingMan();
                        List<String> balls=over.getBalls();
                        if(balls!=null){
                            List<ScoreStyle> styles=new ArrayList<>();
                            for(String ball:balls){
                                styles.add(new ScoreStyle(mAdapter,ball));
                            }
                            item.scores=styles;
                            scoreList.add(item);
                        }


                    }

                }
            }
        }
        return scoreList;
    }

    final void logger(String message) {
        // Concatenating with an empty string lets a null message log as "null".
        Log.i("jw", "" + message);
    }

    private void showToast(String message) {
        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only the no-data view registers this listener; tapping it retries the first load behind
        // the loading view.
        int id = v.getId();
        if (id == R.id.no_data_view) {
            showLoadingView();
            startFirstGetData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Being selected marks this page current and tries to start refresh; being deselected
        // stops it.
        if (isVisibleToUser) {
            logger("on pageselected...");
            isCurFragment = true;
            startRefresh();
        } else {
            isCurFragment = false;
            cancelRefresh();
            logger("not pageselected");
        }
    }

    protected void reportDuration(int action) {
        DurationReport report = new DurationReport();
        // View type is 1 when images are shown and 2 otherwise; the duration comes from the base
        // class's adder, and the action code is supplied by the caller, such as 11 from onPause.
        report.setViewType(NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage() ? 1 : 2);
        report.setDuration(adder.getDuration());
        report.setNetType(NetworkUtil.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        report.setAction(action);
        report.report();
    }

}
