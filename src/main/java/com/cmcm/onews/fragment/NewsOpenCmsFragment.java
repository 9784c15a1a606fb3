/*
 * Loads one publisher's news, chosen by the cms id of the news passed to newInstance, and shows it
 * as a list with pull-to-refresh and load more. refresh asks for the first page with a null
 * offset, and pullLoadUp asks for the page after offset; neither sends anything without a cms id.
 * Results go through putLoadRefresh and putLoadUp, which build cards and post their display to
 * mHandler. showNewsList or EmptyStateRunnable then stops the spinner. onCreateView gives the
 * header view and the top bar listeners for their height and bottom.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.OpenCmsRequest;
import com.cmcm.onews.bitmapcache.CircleImageView;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader.CmsHeader;
import com.cmcm.onews.ui.card.CardFactory;
import com.cmcm.onews.ui.card.CollapsibleItem;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.ui.widget.OpenCmsHeaderView;
import com.cmcm.onews.ui.widget.OpenCmsTopLayout;

/**
 * The publisher page's list: the news of the opened item's publisher, paged from the server, under
 * a header with the publisher's picture and name; a top bar with the same shows while the list
 * is scrolled down.
 */
public class NewsOpenCmsFragment extends NewsBaseListFragment {
    /**
     * The children of mOpenCms: the loading view, the error view and the list.
     */
    private static final int CMS_LOADING = 0;
    private static final int CMS_ERROR = 1;
    private static final int CMS_LIST = 2;

    OpenCmsVideoListener mAdapter;
    CmPullToFreshView mCmPullToFreshView;
    CollapsibleItem mLoadMoreItem;
    MareriaProgressBar mMareria;
    CmViewAnimator mOpenCms;
    ImageView mError;
    TextView mErrorR2;
    CircleImageView mTopImage;
    TextView mTopName;
    OpenCmsTopLayout mTopLayout;
    OpenCmsHeaderView mHeadView;
    int bottom;
    int mHeaderHeight;
    int mTopHeight;
    /**
     * The paging cursor sent with load more; null asks for the first page.
     */
    String offset;
    volatile boolean isPullDown;
    volatile boolean isPullUp;
    /**
     * Taken from the opened news' cms info. It is null when no news or no cms info was passed, and
     * then refresh and pullLoadUp send nothing.
     */
    private String mCmsId;

    public static NewsOpenCmsFragment newInstance(ONewsScenario scenario, NewsItem news, int from) {
        NewsOpenCmsFragment fragment = new NewsOpenCmsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SCENARIO, scenario);
        bundle.putInt(KEY_FROM, from);
        // Without news no KEY_NEWS entry is written, so the fragment ends up with no cms id and
        // loads nothing.
        if (news != null) {
            bundle.putParcelable(KEY_NEWS, news.toContentValues());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        mFrom = args.getInt(KEY_FROM);
        if (args.getParcelable(KEY_NEWS) != null) {
            mONews = NewsItem.fromContentValues(args.getParcelable(KEY_NEWS));
        }
        ChannelInfo cms = mONews != null ? mONews.getCmsInfo() : null;
        mCmsId = cms != null ? cms.getId() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_opencms, container, false);
        mTopLayout = (OpenCmsTopLayout) view.findViewById(R.id.opencms_top);
        mTopImage = (CircleImageView) view.findViewById(R.id.opencms_top_image);
        mTopName = (TextView) view.findViewById(R.id.opencms_top_name);
        mHeadView = (OpenCmsHeaderView) view.findViewById(R.id.opencms_header);
        mOpenCms = (CmViewAnimator) view.findViewById(R.id.opencms);
        mMareria = (MareriaProgressBar) view.findViewById(R.id.opencms_progress);
        mError = (ImageView) view.findViewById(R.id.opencms_error);
        mErrorR2 = (TextView) view.findViewById(R.id.opencms_error_r2);
        mCmPullToFreshView = (CmPullToFreshView) view.findViewById(R.id.opencms_pull_to);
        mToastBottom = (RelativeLayout) view.findViewById(R.id.news_toast_bottom);
        mToastBottomText = (TextView) view.findViewById(R.id.news_bottom_toast_text);
        mToastBottomAnimator = ObjectAnimator.ofFloat(mToastBottom, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        mTopLayout.setOnHeightChangeListener(new TopHeightListener(this));
        mHeadView.setOnHeightListener(new HeaderHeightListener(this));
        mHeadView.setOnBottomChangeListener(new BottomOffsetListener(this));
        CmRecyclerView list = (CmRecyclerView) view.findViewById(R.id.opencms_recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.setPullCallback(new PullRefreshListener2(this));
        list.addOnScrollListener(new OpenCmsScrollListener(this));
        // The adapter is an OpenCmsVideoListener and is also kept as mBaseAdapter.
        mAdapter = new OpenCmsVideoListener(this, getContext(), false, false);
        mBaseAdapter = mAdapter;
        mLoadMoreItem = new CollapsibleItem(null, mScenario);
        mAdapter.addTopItem(mLoadMoreItem);
        list.setAdapter(mAdapter);
        // Tapping the error text tries the first page again.
        mErrorR2.setOnClickListener(new RefreshClickListener2(this));
        // Called last, after every view it touches has been found.
        refresh();
        return view;
    }

    /** The publisher's first page. */
    void refresh() {
        // Ignored while a pull down is running or when there is no cms id.
        if (isPullDown || mCmsId == null) {
            return;
        }
        mOpenCms.setDisplayedChild(CMS_LOADING);
        mMareria.startSpinning();
        new RefreshCallback(this).execute(new NewsRequest[]{new OpenCmsRequest(mScenario, mCmsId, null)});
    }

    /** The load-more row came into view: the page after the offset. */
    void pullLoadUp() {
        if (!isPullUp && mCmsId != null) {
            // Skipped while another load more is running; the request carries the current offset.
            new PullUpCallback(this).execute(new NewsRequest[]{new OpenCmsRequest(mScenario, mCmsId, offset)});
        }
    }

    void putLoadRefresh(LoadResult result) {
        // A null result is dropped. The cards are built on the calling thread, and only their
        // display is posted.
        if (!isFinish() && result != null) {
            mHandler.post(new CmsListRefreshRunnable(this, (DataResult) result, CardFactory.createCards(result)));
        }
    }

    void putLoadUp(LoadResult result) {
        if (!isFinish() && result != null) {
            mHandler.post(new LoadUpResultRunnable(this, result, (DataResult) result, CardFactory.createCards(result)));
        }
    }

    void loadFinish(int state) {
        mHandler.post(new EmptyStateRunnable(this));
    }

    /** Callers stop mMareria themselves (showNewsList, EmptyStateRunnable). */
    void refreshFinish() {
        mCmPullToFreshView.completeRefresh();
    }

    void showNewsList() {
        // With no items, the loading view stays on screen.
        if (mAdapter.getItemCount() > 0) {
            mMareria.stopSpinning();
            refreshFinish();
            mOpenCms.setDisplayedChild(CMS_LIST);
        }
    }

    /** The publisher's picture, or the default header picture when it fails to load. */
    void showPic(CircleImageView view, String url) {
        // The view is handed to the listener so that it can put the default picture into that same
        // view.
        ImageCacheManager.getInstance().displayImage(view, url, new HeaderImageListener(this, view));
    }

    void setHeadViewCmsHeader(CmsHeader header) {
        // Fills the header from the response header: the name directly, and the picture through
        // showPic.
        mHeadView.setName(header.getName());
        showPic(mHeadView.getImage(), header.getImageUrl());
    }
}
