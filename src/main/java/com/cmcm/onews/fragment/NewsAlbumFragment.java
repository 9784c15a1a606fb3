package com.cmcm.onews.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.RemoteLoadRequest;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.PushClickReport;
import com.cmcm.onews.ui.card.BaseCardItem;
import com.cmcm.onews.ui.card.CardFactory;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.MareriaProgressBar;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The album screen's list: the album's articles loaded from the server by the album's key, under
 * a header with the album's title and picture; a tap on the error view loads again.
 */
public class NewsAlbumFragment extends NewsBaseFragment {
    private static final String KEY_ALBUM = ":album";
    private static final int ALBUM_LOADING = 0;
    private static final int ALBUM_LIST = 2;

    AlbumNewsAdapter mAdapter;
    CmPullToFreshView mCmPullToFreshView;
    CmViewAnimator mAlbum;
    ImageView mError;
    TextView mErrorR2;
    MareriaProgressBar mMareria;
    WeakReference<Activity> mActivityReference;
    boolean isPullDown;
    private TextView mTitle;
    private ImageView mHeaderImage;

    /** The album of the key; news (may be null) is the album item it was opened from. */
    public static NewsAlbumFragment newInstance(ONewsScenario scenario, String key, NewsItem news, int from) {
        NewsAlbumFragment fragment = new NewsAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SCENARIO, scenario);
        bundle.putString(KEY_ALBUM, key);
        bundle.putInt(KEY_FROM, from);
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
        mAlbumid = args.getString(KEY_ALBUM);
        mFrom = args.getInt(KEY_FROM);
        if (args.getParcelable(KEY_NEWS) != null) {
            mONews = NewsItem.fromContentValues(args.getParcelable(KEY_NEWS));
        }
        mActivityReference = new WeakReference<Activity>(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_album, container, false);
        mTitle = (TextView) view.findViewById(R.id.album_title);
        mHeaderImage = (ImageView) view.findViewById(R.id.album_header_image);
        mAlbum = (CmViewAnimator) view.findViewById(R.id.album);
        mMareria = (MareriaProgressBar) view.findViewById(R.id.album_progress);
        mError = (ImageView) view.findViewById(R.id.album_error);
        mErrorR2 = (TextView) view.findViewById(R.id.album_error_r2);
        mCmPullToFreshView = (CmPullToFreshView) view.findViewById(R.id.album_pull_to);
        CmRecyclerView list = (CmRecyclerView) view.findViewById(R.id.album_recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new AlbumNewsAdapter(this, getContext(), false, false);
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new AlbumScrollListener(this));
        list.setPullCallback(new PullToRefreshCallback(this));
        mErrorR2.setOnClickListener(new AlbumRefreshClickListener(this));
        refresh();
        return view;
    }

    /** Loads the album's articles from the server. */
    void refresh() {
        if (isPullDown) {
            return;
        }
        mAlbum.setDisplayedChild(ALBUM_LOADING);
        mMareria.startSpinning();
        RemoteLoadRequest request = new RemoteLoadRequest(mScenario);
        request.setCacheKey(mAlbumid);
        new AlbumLoadCallback(this).execute(new NewsRequest[]{request});
    }

    /** On the loader's thread: the cards go to the list on the main thread. */
    void putLoadRefresh(LoadResult result) {
        if (isFinish() || result == null) {
            return;
        }
        mHandler.post(new AlbumListUpdater(this, CardFactory.createCards(result), result));
    }

    /** On the loader's thread, when every request is done. */
    void loadFinish(final int state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshFinish();
            }
        });
        // An empty album shows the no-data or network-error text and image.
        mHandler.post(new EmptyListChecker(this));
    }

    void refreshFinish() {
        mMareria.stopSpinning();
        mCmPullToFreshView.completeRefresh();
    }

    void showNewsList() {
        if (mAdapter.getItemCount() > 0) {
            mAlbum.setDisplayedChild(ALBUM_LIST);
        }
    }

    /** The header: the album's title and picture (the album item's, else the first article's). */
    void initActionBar(List cards) {
        NewsItem album = mONews != null ? mONews : ((BaseCardItem) cards.get(0)).getNewsItem();
        if (album == null) {
            return;
        }
        mTitle.setText(album.getTitle());
        String url = album.getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            ImageLoader loader = ImageCacheManager.getInstance().getImageLoader();
            loader.get(url, new AlbumImageLoadListener(this, loader, url, mHeaderImage));
        }
    }

    /** An album opened from a push (origin 4) reports the click once its articles came. */
    void gcmClickReport(LoadResult result) {
        if (mFrom == 4 && result.getNewsList() != null && !result.getNewsList().isEmpty()) {
            new PushClickReport().setAction(2).setContentId(mAlbumid).setClicked((byte) 1)
                    .setTime((int) (System.currentTimeMillis() / 1000L)).report();
        }
    }
}
