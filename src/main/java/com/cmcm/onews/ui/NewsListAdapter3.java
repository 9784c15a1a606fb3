/*
 * Runs a RecyclerView feed over one flat list of card objects, which is also the adapter's backing
 * data. Callers replace, append or refresh the list; each path strips and re-adds two pinned lists
 * (bottomItems at the head, topItems at the tail), merges new cards over matching old ones and
 * limits sticky selection. createHolder maps view types to holders, and bindHolder binds a card
 * while filling several key-to-card maps that the report methods later drain. A few flows do their
 * work in posted tasks or through uiNotifier rather than directly: card replacement, refresh
 * checks and tracked-card counts.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ad.NewsListListener;
import com.cmcm.onews.async.ListInsertHelper;
import com.cmcm.onews.event.AdTracker;
import com.cmcm.onews.event.TranslateEvent;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.base.ArticleOpener;
import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.report.StatsReport;
import com.cmcm.onews.service.NewsStatusUpdateTask;
import com.cmcm.onews.service.TranslateToEnglishTask;
import com.cmcm.onews.ui.card.ActionCardModel;
import com.cmcm.onews.ui.card.ActionCardViewHolder;
import com.cmcm.onews.ui.card.AdCardViewHolder;
import com.cmcm.onews.ui.card.AdInstallViewHolder;
import com.cmcm.onews.ui.card.AdNewsItem;
import com.cmcm.onews.ui.card.AppInstallAdViewHolder;
import com.cmcm.onews.ui.card.BaseCardItem;
import com.cmcm.onews.ui.card.AdCardHolder;
import com.cmcm.onews.ui.card.CardFactory;
import com.cmcm.onews.ui.card.CmsHeaderHolder;
import com.cmcm.onews.ui.card.CollapsibleHolder;
import com.cmcm.onews.ui.card.CollapsibleItem;
import com.cmcm.onews.ui.card.ContentAdViewHolder;
import com.cmcm.onews.ui.card.CricketGameItem;
import com.cmcm.onews.ui.card.CricketGameViewHolder;
import com.cmcm.onews.ui.card.DividerCard;
import com.cmcm.onews.ui.card.DividerViewHolder;
import com.cmcm.onews.ui.card.EmptyHolder;
import com.cmcm.onews.ui.card.ExpandableHolder;
import com.cmcm.onews.ui.card.ExpandableItem;
import com.cmcm.onews.ui.card.ExpireHintModel;
import com.cmcm.onews.ui.card.ExpireHintViewHolder;
import com.cmcm.onews.ui.card.ExtraItem;
import com.cmcm.onews.ui.card.FacebookAdViewHolder;
import com.cmcm.onews.ui.card.HeaderItem;
import com.cmcm.onews.ui.card.ImageAppInstallAdViewHolder;
import com.cmcm.onews.ui.card.ImageContentAdViewHolder;
import com.cmcm.onews.ui.card.ImageItem;
import com.cmcm.onews.ui.card.ImageNewsViewHolder;
import com.cmcm.onews.ui.card.NewsItemHelper;
import com.cmcm.onews.ui.card.NewsItemViewHolder;
import com.cmcm.onews.ui.card.NewsItemViewHolder2;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.card.NativeAdHolder;
import com.cmcm.onews.ui.card.MultiImageViewHolder;
import com.cmcm.onews.ui.card.NewsViewHolder;
import com.cmcm.onews.ui.card.ReportManager;
import com.cmcm.onews.ui.card.SpaceHolder;
import com.cmcm.onews.ui.card.TitleHolder;
import com.cmcm.onews.ui.card.VideoCard;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NewsPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * News list adapter.
 */
public class NewsListAdapter3 extends RecyclerView.Adapter implements NewsListListener {
    /**
     * Backing list of BaseCardItem cards; a card's index is its adapter position, so any change
     * here must be followed by a notify call or a uiNotifier refresh.
     */
    private List items = new ArrayList();
    /**
     * Pinned cards that insertBottomItems puts at the head of items, in this list's order, after
     * each replace or refresh.
     */
    private ArrayList<BaseCardItem> bottomItems = new ArrayList<BaseCardItem>();
    /**
     * Pinned cards that addTopItems appends at the tail of items; appendItems lifts them off and
     * re-adds them so new cards land before them.
     */
    private ArrayList<BaseCardItem> topItems = new ArrayList<BaseCardItem>();
    private ReportManager cardCache = ReportManager.getInstance();
    /**
     * Item key to card for cards whose show is not yet counted; collectCards drains the values but
     * keeps the keys, so each key is reported once.
     */
    private Map pendingCards = new HashMap();
    /**
     * Item key to card for every bound card with a non-empty key; its size is the count
     * getCachedCount returns, and nothing here removes entries.
     */
    Map itemsById = new HashMap();
    /**
     * Keys in this map keep a card out of impressionCards in cacheImpression.
     */
    Map excludedCards = new HashMap();
    /**
     * Item key to card for cards with no clicks, filled by cacheImpression and drained, like
     * pendingCards, by collectCards.
     */
    Map impressionCards = new HashMap();
    private LayoutInflater inflater;
    private boolean showImages;
    private boolean hasNetwork;
    /**
     * Passed to every holder.bind call as the image loading callback.
     */
    private ImageLoadListener imageLoader = new ListAdapterHolder(this);
    /**
     * Divider card that insertAfterLast places after the newest card and moveInsertedItem moves;
     * it is only ever in items once.
     */
    private ExpireHintModel insertedItem;
    /**
     * Batches UI refreshes; most update paths call tryRefresh on it instead of notifying the
     * RecyclerView directly.
     */
    private RefreshThrottle uiNotifier;
    Context context;
    private boolean debugLog = false;
    /**
     * Cards of a given news type seen during binding; only the count matters, read and cleared by
     * reportAndClearTracked.
     */
    private HashSet trackedItems = new HashSet();
    /**
     * Makes reportImpression send its item view report only once for the whole life of the
     * adapter.
     */
    private boolean scenarioReported = false;
    /**
     * Live match cards keyed by news id. They get onResume and onPause on resume and pause and are
     * never removed.
     */
    private Map resumableCards = new HashMap();
    /**
     * Item key to card, filled only when cacheItem runs with cacheOnly false, that is, while there
     * is no network.
     */
    Map cachedItems = new HashMap();

    /**
     * Create instance of adapter.
     *
     * @param context context
     */
    public NewsListAdapter3(Context context, boolean showImages, boolean hasNetwork) {
        // The inflater is made once from this context and reused by every createHolder call.
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.showImages = showImages;
        this.hasNetwork = hasNetwork;
        // The refresh task holds this adapter, so it must be built after the fields it may touch.
        uiNotifier = new AdapterRefreshTask(this);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createHolder, which builds only NewsItemHolder subclasses.
        bindHolder((NewsItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // CardFactory.typeCounter is the fallback type for a position past the end or a null card.
        int viewType = CardFactory.typeCounter;
        if (position >= items.size()) {
            viewType = CardFactory.typeCounter;
        } else {
            BaseCardItem item = (BaseCardItem) items.get(position);
            if (item != null) {
                viewType = item.getViewType();
            }
        }
        return viewType;
    }

    /**
     * Always false in this class.
     */
    protected boolean isHeaderVisible() {
        return false;
    }

    /**
     * Each view type constant selects one layout and holder class; typeIndex2 and typeIndex3 share
     * the big card layout and NewsViewHolder. The timing around each inflate is only printed when
     * debugLog is true.
     */
    public NewsItemHolder createHolder(ViewGroup parent, int viewType) {
        NewsItemHolder holder = null;
        long start = System.currentTimeMillis();
        if (viewType == CardFactory.typeIndex5) {
            holder = new AdCardHolder(inflater.inflate(R.layout.onews__item_big_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_BIG_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex6) {
            holder = new AdCardViewHolder(inflater.inflate(R.layout.onews__item_small_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_SMALL_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex4) {
            holder = new NewsItemViewHolder2(inflater.inflate(R.layout.onews__item_video, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_VIDEO\t" + viewType);
        } else if (viewType == CardFactory.typeIndex7) {
            holder = new MultiImageViewHolder(inflater.inflate(R.layout.onews__item_threeicon, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_THREEICON\t" + viewType);
        } else if (viewType == CardFactory.typeIndex8) {
            holder = new TitleHolder(inflater.inflate(R.layout.onews__item_album_bigpic, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_SPECIAL_BIG_PIC\t" + viewType);
        } else if (viewType == CardFactory.typeIndex3) {
            holder = new NewsViewHolder(inflater.inflate(R.layout.onews_item_big_card, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_ALBUM\t" + viewType);
        } else if (viewType == CardFactory.typeIndex1) {
            holder = new ImageNewsViewHolder(inflater.inflate(R.layout.onews__item_righticon, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_RIGHTICON\t" + viewType);
        } else if (viewType == CardFactory.typeIndex2) {
            holder = new NewsViewHolder(inflater.inflate(R.layout.onews_item_big_card, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_BIGICON\t" + viewType);
        } else if (viewType == CardFactory.typeIndex12) {
            holder = new CricketGameViewHolder(inflater.inflate(R.layout.onews__item_cricketgame, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_CRICKETGAME\t" + viewType);
        } else if (viewType == CardFactory.typeIndex13) {
            holder = new DividerViewHolder(inflater.inflate(R.layout.onews_offline_tip, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_OFFLINE_WIFI\t" + viewType);
        } else if (viewType == CardFactory.typeIndex28) {
            holder = new SpaceHolder(inflater.inflate(R.layout.onews_item_album_empty, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_ALBUM\t" + viewType);
        } else if (viewType == CardFactory.typeIndex14) {
            holder = new CollapsibleHolder(inflater.inflate(R.layout.onews_loadmore_foot_view, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_LOAD_MORE\t" + viewType);
        } else if (viewType == CardFactory.typeIndex15) {
            holder = new ExpandableHolder(inflater.inflate(R.layout.onews_local_list_header, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_LOCAL\t" + viewType);
        } else if (viewType == CardFactory.typeIndex16) {
            holder = new CmsHeaderHolder(inflater.inflate(R.layout.onews__view_opencms_profile_normal, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_CMS_HEADER\t" + viewType);
        } else if (viewType == CardFactory.typeIndex18) {
            holder = new AdInstallViewHolder(inflater.inflate(R.layout.onews__item_big_admob_install_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_BIG_ADMOB_INTALL_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex19) {
            holder = new NativeAdHolder(inflater.inflate(R.layout.onews__item_big_admob_content_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_BIG_ADMOB_COTENT_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex20) {
            holder = new FacebookAdViewHolder(inflater.inflate(R.layout.onews__item_facebook_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_FACEBOOK_VIDEO_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex21) {
            holder = new ImageAppInstallAdViewHolder(inflater.inflate(R.layout.onews__item_normal_admob_install_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_NORMAL_ADMOB_INSTALL_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex22) {
            holder = new ImageContentAdViewHolder(inflater.inflate(R.layout.onews__item_normal_admob_content_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_NORMAL_ADMOB_COTENT_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex23) {
            holder = new AppInstallAdViewHolder(inflater.inflate(R.layout.onews__item_icon_admob_install_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_ICON_ADMOB_INSTALL_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex24) {
            holder = new ContentAdViewHolder(inflater.inflate(R.layout.onews__item_icon_admob_content_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_ICON_ADMOB_COTENT_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex25) {
            holder = new NewsItemViewHolder(inflater.inflate(R.layout.onews__item_icon_ad, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_ICON_AD\t" + viewType);
        } else if (viewType == CardFactory.typeIndex26) {
            holder = new ExpireHintViewHolder(inflater.inflate(R.layout.onews__item_refresh_divider, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_REFRESH_DIVIDER\t" + viewType);
        } else if (viewType == CardFactory.typeIndex27) {
            holder = new ActionCardViewHolder(inflater.inflate(R.layout.onews_item_search, parent, false));
            logDebug("onCreateViewHolder\t" + (System.currentTimeMillis() - start) + "\tTYPE_SEARCH_ITEM\t" + viewType);
        } else if (viewType == CardFactory.typeIndex29) {
            // This type creates its holder without a timing log.
            holder = new EmptyHolder(inflater.inflate(R.layout.onews__ad_null_item, parent, false));
        }
        return holder;
    }

    /**
     * Logs only while debugLog is true; it starts false and nothing in this class sets it.
     */
    private void logDebug(String msg) {
        if (debugLog) {
            Log.i("yao", msg);
        }
    }

    /**
     * Reads the card by holder.getAdapterPosition rather than the position argument, and does
     * nothing for NO_POSITION, so a holder whose card was just removed is skipped.
     */
    public void bindHolder(NewsItemHolder holder, int position) {
        long start = System.currentTimeMillis();
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            BaseCardItem item = getItem(adapterPosition);
            if (item.getNewsItem() != null) {
                // Cards whose news type equals ScenarioIds.toHexString(64) are collected and
                // counted by reportAndClearTracked.
                if (ScenarioIds.toHexString(64).equals(item.getNewsItem().getType())) {
                    trackedItems.add(item);
                }
            }
            // The binding below runs only for cards that are not ImageItem. An ImageItem asks
            // CardFactory for a special card; if one is returned, the ImageItem leaves
            // trackedItems and is swapped in place, and replaceItem posts a task to the Handler.
            if (item instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) item;
                BaseCardItem specialCard = CardFactory.createCard(item.getNewsItem(), imageItem.getScenario(), true);
                if (specialCard != null) {
                    trackedItems.remove(item);
                    replaceItem(adapterPosition, specialCard);
                }
            } else {
                // An active collapsible card first fires the onDataChanged hook, then gets the
                // holder attached.
                if (item instanceof CollapsibleItem) {
                    CollapsibleItem collapsibleItem = (CollapsibleItem) item;
                    if (collapsibleItem.isActive()) {
                        onDataChanged();
                        ((NewsItemHelper) item).attachHolder(holder);
                    }
                } else if (item instanceof VideoCard) {
                    ((VideoCard) item).setVideoListener(new AdapterCallback(this));
                }
                if (item instanceof NewsItemHelper) {
                    ((NewsItemHelper) item).attachHolder(holder);
                }
                // Binding uses the adapter's current showImages and hasNetwork flags, so changing
                // either only takes effect on the next bind.
                holder.bind(item, showImages, hasNetwork, imageLoader);
                // The elapsed time covers holder attachment and bind, and is logged only when
                // above 15 ms.
                long elapsed = System.currentTimeMillis() - start;
                // Ad cards and the expire-hint divider get no item click listener from the
                // adapter.
                if (holder.itemView != null && !(item instanceof AdNewsItem) && !(item instanceof ExpireHintModel)) {
                    holder.itemView.setOnClickListener(new AdapterItemClickListener(this, holder, item));
                }
                // Pinned cards from topItems and bottomItems are never cached or reported as
                // shown.
                if (!isPinned(item)) {
                    // The second argument is cacheOnly. With a network, the card skips cachedItems
                    // and the shared showMap, but its show is still reported.
                    cacheItem(item, hasNetwork);
                    if (elapsed > 15) {
                        logDebug("onBindViewHolder\t" + item + "\t" + elapsed + "\t" + item.getDescription());
                    }
                }
            }
        }
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    protected void onItemPlayed(VideoCard item, NewsItemViewHolder2 holder) {
    }

    /**
     * Empty hook called from bindHolder when an active collapsible card is bound.
     */
    protected void onDataChanged() {
    }

    /**
     * Replace current items.
     */
    public void replaceItems(List newItems) {
        // A null or empty list leaves the current cards untouched, so this cannot be used to clear
        // the feed; clearItems does that.
        if (newItems == null || newItems.isEmpty() || items == null) {
            return;
        }
        // Order matters: pinned bottomItems go first at the head, then the new cards, then
        // topItems at the tail, before arrangeTop reorders and applyCardLimit trims selection.
        this.items.clear();
        insertBottomItems();
        this.items.addAll(newItems);
        addTopItems();
        ListInsertHelper.arrangeTop(items);
        applyCardLimit(items);
        // checkRefresh runs after the list is final so it finds the first live match card in its
        // new place.
        checkRefresh();
        uiNotifier.tryRefresh(true);
    }

    private void addTopItems() {
        if (!topItems.isEmpty()) {
            this.items.addAll(topItems);
        }
    }

    /**
     * Inserts each pinned card at its own index, so on an empty list bottomItems [A, B] become
     * items [A, B]. A card already present is skipped but its index is still used by the next one.
     */
    private void insertBottomItems() {
        if (!bottomItems.isEmpty()) {
            for (int i = 0; i < bottomItems.size(); i++) {
                if (!items.contains(bottomItems.get(i))) {
                    items.add(i, bottomItems.get(i));
                }
            }
        }
    }

    /**
     * Append new items.
     */
    public void appendItems(List newItems) {
        // oldSize is read before the tail cards are removed. They are re-added after the new
        // cards, which are inserted where the tail cards began.
        if (newItems == null || newItems.isEmpty() || items == null) {
            return;
        }
        int oldSize = this.items.size();
        removeTopItems();
        // Worked example: ten cards with one tail card gives oldSize 10 and start 9; if
        // appendItems adds five cards with no duplicates and the tail card returns, the size is 15
        // and the range is 9 to 5. Duplicates removed by replaceWithItems lower the count.
        int start = this.items.size();
        replaceWithItems(this.items, newItems, false);
        addTopItems();
        notifyItemRangeInserted(start, this.items.size() - oldSize);
    }

    /**
     * Unlike replaceItems, new cards merge into the existing list instead of replacing it.
     */
    public void refreshItems(List newItems) {
        if (newItems == null || newItems.isEmpty() || items == null) {
            return;
        }
        // Pinned head cards are removed first so the merge does not treat them as feed cards, and
        // are put back at the head after the divider is placed.
        removeBottomItems();
        replaceWithItems(items, newItems, true);
        // Places the divider after the last card of the new batch and records it in preferences.
        insertAfterLast(newItems);
        insertBottomItems();
        checkRefresh();
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first match, hence the loop until no copy of a pinned
     * card is left.
     */
    private void removeBottomItems() {
        for (BaseCardItem bottomItem : bottomItems) {
            while (items.contains(bottomItem)) {
                items.remove(bottomItem);
            }
        }
    }

    /**
     * Same full removal as removeBottomItems, for the tail cards.
     */
    private void removeTopItems() {
        for (BaseCardItem topItem : topItems) {
            while (items.contains(topItem)) {
                items.remove(topItem);
            }
        }
    }

    /**
     * Old cards that match an incoming card are removed first, so the incoming version takes their
     * place instead of appearing twice. prepend true merges at the front, false appends, and the
     * sticky limit is reapplied either way.
     */
    private void replaceWithItems(List currentItems, List newItems, boolean prepend) {
        List<BaseCardItem> duplicates = findDuplicates(currentItems, newItems);
        if (!duplicates.isEmpty()) {
            for (BaseCardItem duplicate : duplicates) {
                currentItems.remove(duplicate);
            }
        }
        if (prepend) {
            mergeItems(currentItems, newItems);
        } else {
            appendNewItems(currentItems, newItems);
        }
        applyCardLimit(currentItems);
    }

    /**
     * Find items in list to replace with new items.
     */
    private List findDuplicates(List items, List newItems) {
        List duplicates = new ArrayList();
        for (Object element : items) {
            BaseCardItem item = (BaseCardItem) element;
            if (containsSameCard(newItems, item)) {
                duplicates.add(item);
            }
        }
        return duplicates;
    }

    /**
     * Only pairs of NewsItemHelper cards are compared; any other card kind never counts as a
     * duplicate.
     */
    private boolean containsSameCard(List list, BaseCardItem item) {
        for (Object element : list) {
            BaseCardItem otherItem = (BaseCardItem) element;
            if (item instanceof NewsItemHelper && otherItem instanceof NewsItemHelper) {
                if (NewsItemHelper.isSameItem((NewsItemHelper) otherItem, (NewsItemHelper) item)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void mergeItems(List items, List newItems) {
        // insert before
        ListInsertHelper.prependItems(items, newItems);
    }

    private void appendNewItems(List items, List newItems) {
        ListInsertHelper.appendItems(items, newItems);
    }

    /**
     * Show maximum 3 top cards, unselect others.
     *
     * @param items items to process
     */
    private void applyCardLimit(List items) {
        // Keeps selection on the first three sticky cards in list order and clears it on every
        // other card, sticky or not. Sticky cards at 0, 2, 5 and 7 keep 0, 2 and 5; card 7 and all
        // non-sticky cards are unselected.
        int counter = 0;
        for (int i = 0; i < items.size(); i++) {
            BaseCardItem item = (BaseCardItem) items.get(i);
            if (item.isSticky() && counter < 3) {
                counter++;
            } else {
                item.setSelected(false);
            }
        }
    }

    @Override
    public void onSettingsChanged() {
        // showImages follows the show-image preference.
        this.showImages = NewsPreferences.getInstance(context).isShowImage();
        uiNotifier.tryRefresh(true);
    }

    /**
     * The new flag reaches holders only when they are rebound after the refresh.
     */
    public void setHasNetwork(boolean hasNetwork) {
        this.hasNetwork = hasNetwork;
        uiNotifier.tryRefresh(false);
    }

    @Override
    public int indexOfCard(NewsItem item, ONewsScenario scenario) {
        int index = -100;
        if (items == null || items.isEmpty() || item == null) {
            return index;
        }
        for (int i = 0; i < items.size(); i++) {
            BaseCardItem cardItem = (BaseCardItem) items.get(i);
            if (cardItem instanceof NewsItemHelper) {
                if (NewsItemHelper.matchesNews(item, scenario, (NewsItemHelper) cardItem)) {
                    return i;
                }
            }
        }
        return index;
    }

    @Override
    public void removeCard(NewsItem item, ONewsScenario scenario) {
        BaseCardItem card = findCard(item, scenario);
        if (card != null) {
            if (items != null) {
                items.remove(card);
            }
        }
    }

    /**
     * Casts each card to NewsItemHelper without a check, so every card up to the match must be
     * one; returns the first match or null.
     */
    public BaseCardItem findCard(NewsItem item, ONewsScenario scenario) {
        BaseCardItem card = null;
        for (int i = 0; i < items.size(); i++) {
            card = (BaseCardItem) items.get(i);
            if (NewsItemHelper.matchesNews(item, scenario, (NewsItemHelper) card)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Replace item by position.
     */
    public void replaceItem(final int adapterPosition, final BaseCardItem replacementCard) {
        if (items != null && replacementCard != null) {
            if (items.size() > adapterPosition) {
                items.set(adapterPosition, replacementCard);
                new Handler().post(new PlayerClickListener(this));
            }
        }
    }

    /**
     * Runs only when images are shown or the card reports itself visible. With cacheOnly true,
     * that is with a network, only pendingCards and itemsById are filled; cachedItems and showMap
     * need cacheOnly false. The show report is sent on every qualifying bind.
     */
    void cacheItem(BaseCardItem item, boolean cacheOnly) {
        if (item == null) {
            return;
        }
        if (showImages || item.isVisibleItem()) {
            // The instanceof check comes before isNotCountedYet, which casts. A key drained by
            // collectCards stays in the map with a null value, so containsKey keeps the card from
            // being added again.
            if (!pendingCards.containsKey(item.getItemKey()) && item instanceof NewsItemHelper && isNotCountedYet(item)) {
                pendingCards.put(item.getItemKey(), (NewsItemHelper) item);
            }
            // Cards with an empty key are never entered into itemsById.
            if (!TextUtils.isEmpty(item.getItemKey()) && !itemsById.containsKey(item.getItemKey())) {
                itemsById.put(item.getItemKey(), item);
            }
            if (!cacheOnly && !cachedItems.containsKey(item.getItemKey())) {
                cachedItems.put(item.getItemKey(), item);
            }
            if (!cacheOnly && !cardCache.showMap.containsKey(item.getItemKey()) && item instanceof NewsItemHelper &&
                    isNotCountedYet(item)) {
                cardCache.showMap.put(item.getItemKey(), (NewsItemHelper) item);
            }
            AdReportManager.getInstance().reportShow(item.getNewsItem(), cacheOnly);
        }
    }

    private boolean isPinned(BaseCardItem item) {
        return topItems.contains(item) || bottomItems.contains(item);
    }

    /**
     * A card with no news item counts as not yet counted; otherwise the show count must be zero or
     * less.
     */
    private boolean isNotCountedYet(BaseCardItem item) {
        NewsItem news = ((NewsItemHelper) item).getNewsItem();
        return news == null || news.getShowCount() <= 0;
    }

    /**
     * A card enters impressionCards only once per key, only with no clicks, and never while its
     * key is in excludedCards.
     */
    void cacheImpression(BaseCardItem item) {
        if (item != null) {
            if (!impressionCards.containsKey(item.getItemKey()) && item instanceof NewsItemHelper && hasNoClicks(item) && !excludedCards.containsKey(item.getItemKey())) {
                impressionCards.put(item.getItemKey(), (NewsItemHelper) item);
            }
            // The shared click cache is filled only while there is no network.
            if (!hasNetwork && !cardCache.clickMap.containsKey(item.getItemKey()) && item instanceof NewsItemHelper && hasNoClicks(item)) {
                cardCache.clickMap.put(item.getItemKey(), (NewsItemHelper) item);
            }
        }
    }

    /**
     * Do not report when item already has clicks.
     *
     * @param item news item/card
     * @return true when item has no clicks
     */
    private boolean hasNoClicks(BaseCardItem item) {
        // Unlike isNotCountedYet, a card with no news item returns false here.
        NewsItem news = ((NewsItemHelper) item).getNewsItem();
        return news != null && news.getClickCount() <= 0;
    }

    @Override
    public void reportScenario(ONewsScenario scenario) {
        // Each report variant drains both pendingCards and impressionCards, so a second call with
        // no new binds sends two empty lists.
        NewsReporter.reportLists(scenario, collectCards(pendingCards), collectCards(impressionCards));
    }

    @Override
    public void reportScenarioWithId(ONewsScenario scenario, String scenarioId) {
        NewsReporter.reportListsWithSource(scenario, collectCards(pendingCards), collectCards(impressionCards), scenarioId);
    }

    @Override
    public void reportScenarioPair(ONewsScenario left, String leftId, String rightId) {
        NewsReporter.reportListsWithKeys(left, collectCards(pendingCards), collectCards(impressionCards), leftId, rightId);
    }

    @Override
    public void reportScenarioError(ONewsScenario scenario, String error) {
        NewsReporter.reportListsWithTag(scenario, collectCards(pendingCards), collectCards(impressionCards), error);
    }

    /**
     * Collects each non-null NewsItemHelper value and sets its entry to null; keys stay, which
     * blocks the same card from being cached again.
     */
    private List collectCards(Map cache) {
        List<NewsItemHelper> cards = new ArrayList<NewsItemHelper>();
        for (Object element : cache.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (entry.getValue() != null && entry.getValue() instanceof NewsItemHelper) {
                cards.add((NewsItemHelper) entry.getValue());
                entry.setValue(null);
            }
        }
        return cards;
    }

    @Override
    public void updateCardCount(ONewsScenario scenario, String news, int readTime) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (Object itemObj : items) {
            if (!(itemObj instanceof NewsItemHelper)) {
                continue;
            }
            NewsItemHelper item = (NewsItemHelper) itemObj;
            if (!NewsItemHelper.matchesKey(item, scenario, news)) {
                continue;
            }
            item.getNewsItem().setState(1);
            notifyDataSetChanged();
            break;
        }
    }

    /**
     * Retrieve item by position.
     *
     * @param position adapter position
     * @return news item
     */
    public BaseCardItem getItem(int position) {
        return (BaseCardItem) items.get(position);
    }

    /**
     * A position at or past the end does nothing. The click report is sent for every card in
     * range, including cards that are not NewsItemHelper.
     */
    public void onItemClick(int position, Activity activity) {
        if (position < getItemCount()) {
            BaseCardItem item = getItem(position);
            if (item instanceof NewsItemHelper) {
                handleCardClick((NewsItemHelper) item, activity, position);
            }
            AdReportManager.getInstance().reportClick(item.getNewsItem(), hasNetwork);
        }
    }

    private void handleCardClick(NewsItemHelper item, Activity activity, int position) {
        // With translation on and no detail loaded, the card shows loading and a translate task is
        // posted; the article is not opened on this path.
        if (DebugConfig.getInstance().isTranslateEnabled() && !item.isDetailLoaded()) {
            item.setLoading(true);
            BackgroundThread.post(new TranslateToEnglishTask(item.getScenario(), item.getNewsItem().getTitle(), item.getNewsItem().getId()));
        } else {
            if (item.getNewsItem() != null) {
                // The state becomes 1 only for cards not yet opened whose source id differs from
                // ScenarioIds.toHexString(64). The status update runs off the main thread.
                if (!item.getNewsItem().isOpened() && !ScenarioIds.toHexString(64).equals(item.getNewsItem().getSourceId())) {
                    item.getNewsItem().setState(1);
                    BackgroundThread.post(new NewsStatusUpdateTask(item.getScenario(), item.getItemKey(), position));
                }
            }
            // Any playing video is stopped before a new article opens.
            VideoPlayerManager.getInstance().stopVideo();
            if (item instanceof VideoCard) {
                VideoCard videoCard = (VideoCard) item;
                // The playback position is copied from the card onto its news item before the card
                // becomes the player's current card and the article opens.
                long playbackPosition = videoCard.getPlaybackPosition();
                VideoPlayerManager.getInstance().setCurrentCard(videoCard);
                videoCard.getNewsItem().setPlaybackPosition(playbackPosition);
            }
            ArticleOpener.openArticle(item, activity);
        }
    }

    @Override
    public void updateCommentCount(TranslateEvent item) {
        for (Object itemObj : items) {
            if (!(itemObj instanceof NewsItemHelper)) {
                continue;
            }
            NewsItemHelper cardItem = (NewsItemHelper) itemObj;
            if (!cardItem.getItemKey().equals(item.getKey())) {
                continue;
            }
            cardItem.getNewsItem().setTranslatedText(item.getText());
            uiNotifier.tryRefresh(false);
            break;
        }
    }

    @Override
    public void onCardsLoaded(List cards) {
        // The first card that matches sets changed; later cards still go through the else branch
        // so they are updated too. For cards X (no match), Y and Z (both match), X gives false, Y
        // sets true, Z is updated, and one refresh follows.
        boolean changed = false;
        for (Object element : cards) {
            NewsItem card = (NewsItem) element;
            if (!changed) {
                changed = updateCardFromModel(card);
            } else {
                updateCardFromModel(card);
            }
        }
        if (changed) {
            uiNotifier.tryRefresh(false);
        }
    }

    /**
     * Only the first card whose key equals the model id is updated; the extra value is copied only
     * when the model has extra data.
     */
    private boolean updateCardFromModel(NewsItem card) {
        for (Object itemObj : items) {
            if (!(itemObj instanceof NewsItemHelper)) {
                continue;
            }
            NewsItemHelper cardItem = (NewsItemHelper) itemObj;
            if (!cardItem.getItemKey().equals(card.getId())) {
                continue;
            }
            cardItem.getNewsItem().setCommentCount(card.getCommentCount());
            cardItem.getNewsItem().setLikeCount(card.getLikeCount());
            cardItem.getNewsItem().setShareCount(card.getShareCount());
            if (card.getExtra() != null) {
                cardItem.getNewsItem().setExtraValue(card.getExtraValue());
            }
            return true;
        }
        return false;
    }

    /**
     * Clears cards without a notify call; the pinned lists and key maps are kept.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void markCardRead(NewsItem item, ONewsScenario scenario) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (Object itemObj : items) {
            if (!(itemObj instanceof NewsItemHelper)) {
                continue;
            }
            NewsItemHelper card = (NewsItemHelper) itemObj;
            if (!NewsItemHelper.matchesNews(item, scenario, card)) {
                continue;
            }
            cacheImpression(card);
            break;
        }
    }

    public void onDisplayInfoChanged(MatchInfo item) {
        if (items == null || items.isEmpty()) {
            return;
        }
        updateHeaderCard(item, items);
    }

    /**
     * Only the first CricketGameItem in the list gets the new match info; with none, no refresh is
     * requested.
     */
    private void updateHeaderCard(MatchInfo item, List items) {
        CricketGameItem header = null;
        for (int i = 0; i < items.size(); i++) {
            Object current = items.get(i);
            if (!(current instanceof CricketGameItem)) {
                continue;
            }
            header = (CricketGameItem) current;
            break;
        }
        if (header != null) {
            header.replaceMatch(item);
            uiNotifier.tryRefresh(true);
        }
    }

    /**
     * Finds the first cricket card with any match whose status is not 3, keeps it in
     * resumableCards and tracks ads for its matches. A card with statuses [3, 3] or no matches is
     * skipped; [3, 1] is chosen.
     */
    public void checkRefresh() {
        if (Logger.enabled) {
            Logger.debug("NewsListAdapter chechRefresh");
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        NewsItem item = null;
        boolean ongoing = false;
        for (Object itemObj : items) {
            if (!(itemObj instanceof CricketGameItem)) {
                continue;
            }
            // The cast is safe because only CricketGameItem cards reach this point.
            NewsItemHelper cardItem = (NewsItemHelper) itemObj;
            // stop at the first game that has a match whose status is not 3
            boolean started = false;
            for (MatchInfo match : cardItem.getNewsItem().getMatches()) {
                if (3 != match.getStatus()) {
                    started = true;
                    break;
                }
            }
            if (started) {
                item = cardItem.getNewsItem();
                ongoing = true;
                if (!resumableCards.containsKey(item.getId())) {
                    resumableCards.put(item.getId(), cardItem);
                }
                break;
            }
        }
        if (ongoing) {
            trackAdsFor(item);
        }
    }

    private void trackAdsFor(NewsItem item) {
        AdTracker.trackAds(item.getMatches());
    }

    /**
     * Returns early when the card list is empty, even if resumableCards still holds entries.
     */
    public void onResume() {
        if (Logger.enabled) {
            Logger.debug("NewsListAdapter onResume");
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        if (resumableCards.isEmpty()) {
            return;
        }
        for (Object element : resumableCards.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            ((NewsItemHelper) entry.getValue()).onResume();
        }
    }

    /**
     * Same early returns as onResume; each kept match card gets onPause.
     */
    public void onPause() {
        if (Logger.enabled) {
            Logger.debug("NewsListAdapter onPause");
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        if (resumableCards.isEmpty()) {
            return;
        }
        for (Object element : resumableCards.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            ((NewsItemHelper) entry.getValue()).onPause();
        }
    }

    /**
     * The count is read before clearing, and the posted task receives only that number, not the
     * cards.
     */
    public void reportAndClearTracked() {
        int size = trackedItems.size();
        trackedItems.clear();
        BackgroundThread.post(new PlayerErrorListener(this, size));
    }

    /**
     * Same draining as collectCards but for any BaseCardItem; null values fail the instanceof
     * check and are skipped.
     */
    List collectItems(Map cache) {
        List<BaseCardItem> cards = new ArrayList<BaseCardItem>();
        for (Object element : cache.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (entry.getValue() instanceof BaseCardItem) {
                cards.add((BaseCardItem) entry.getValue());
                entry.setValue(null);
            }
        }
        return cards;
    }

    @Override
    public void checkRefreshSafe() {
        // Only posts the task to the background thread; it does no work on the calling thread.
        BackgroundThread.post(new PlayerCompletionListener(this));
    }

    /**
     * Gives each card its 1-based position; every card must be a NewsItemHelper because of the
     * unchecked cast.
     */
    final void updatePositions() {
        for (int i = 0; i < items.size(); i++) {
            NewsItemHelper card = (NewsItemHelper) items.get(i);
            card.setPosition(i + 1);
        }
    }

    /**
     * Report news list impression.
     *
     * @param index    card index
     * @param item     card
     * @param scenario scenario
     */
    @Override
    public void reportImpression(int index, NewsItem item, ONewsScenario scenario) {
        // A null scenario sends nothing. The item view report goes out only on the first call; the
        // index report goes out on every call.
        if (scenario != null) {
            if (!scenarioReported) {
                NewsReporter.reportItemView(scenario, item);
                scenarioReported = true;
            }
            NewsReporter.reportItemIndex(scenario, item, index);
        }
    }

    public ONewsScenario getScenario() {
        // Always null in this class.
        return null;
    }

    @Override
    public void reportStats(int queue, int currentPosition, int referrer, byte success, int first) {
        StatsReport report = new StatsReport();
        report.setQueue(queue);
        report.setCurrentPosition(currentPosition);
        report.setSuccess(success);
        report.setReferrer(referrer);
        report.setFirst(first);
        // Counts keys in pendingCards, including ones already drained to null, so the number only
        // grows.
        report.setCachedCount(pendingCards != null ? pendingCards.size() : 0);
        report.report();
    }

    /**
     * @return number of items in cache
     */
    public int getCachedCount() {
        // itemsById is never drained here, so this counts every distinct key bound so far.
        return itemsById != null ? itemsById.size() : 0;
    }

    /**
     * Opens the CMS page of the card when its channel info allows it.
     *
     * @param item item to open
     */
    private void openCmsIfNeeded(BaseCardItem item) {
        // Opens only for a NewsItemHelper card with a news item and a scenario that reports itself
        // enabled.
        NewsItemHelper cardItem = null;
        if (item instanceof NewsItemHelper) {
            cardItem = (NewsItemHelper) item;
        }
        if (cardItem != null && cardItem.getScenario() != null && cardItem.getNewsItem() != null
                && cardItem.getScenario().isEnabled()) {
            NewsOpenCmsActivity.open(cardItem.getNewsItem(), 2);
        }
    }

    /**
     * Added cards show at the tail only after the next replace or append; no notify call is made.
     */
    public void addTopItem(CollapsibleItem item) {
        topItems.add(item);
    }

    /**
     * Added cards show at the head only after the next replace or refresh.
     */
    public void addBottomItem(DividerCard item) {
        bottomItems.add(item);
    }

    /**
     * Unlike the other add methods, it also appends the card to items right away; the next replace
     * or refresh moves it to the head.
     */
    public void addFooterItem(ExpandableItem item) {
        bottomItems.add(item);
        items.add(item);
    }

    public void addExtraItem(ExtraItem item) {
        bottomItems.add(item);
    }

    public void addHeaderItem(HeaderItem item) {
        bottomItems.add(item);
    }

    /**
     * The divider is not placed until insertAfterLast runs.
     */
    public void setInsertedItem(ExpireHintModel insertedItem) {
        this.insertedItem = insertedItem;
    }

    /**
     * The parameter is the new batch and shadows the field. The old divider is removed before the
     * last batch card is looked up, so the index is not shifted by it. If that card is not in the
     * list, indexOf gives -1 and the divider goes to index 0.
     */
    public void insertAfterLast(List items) {
        if (insertedItem != null && !items.isEmpty()) {
            BaseCardItem lastItem = (BaseCardItem) items.get(items.size() - 1);
            if (this.items.contains(insertedItem)) {
                this.items.remove(insertedItem);
            }
            int newsIndex = this.items.indexOf(lastItem);
            if (lastItem instanceof NewsItemHelper) {
                NewsItemHelper newsItem = (NewsItemHelper) lastItem;
                // The divider's card key and time are stored under the scenario code, and the
                // divider takes that card's scenario and news item.
                byte channelId = newsItem.getScenario().getCode();
                NewsPreferences.getInstance(context).setDividerId(channelId, lastItem.getItemKey());
                NewsPreferences.getInstance(context).setDividerTime(channelId, System.currentTimeMillis());
                insertedItem.setScenario(newsItem.getScenario());
                insertedItem.setNewsItem(newsItem.getNewsItem());
            }
            this.items.add(newsIndex + 1, insertedItem);
        }
    }

    /**
     * Removing first keeps the divider in the list only once after the move.
     */
    public void moveInsertedItem(int index) {
        if (insertedItem != null) {
            if (this.items.contains(insertedItem)) {
                this.items.remove(insertedItem);
            }
            // index must lie between 0 and the list size after the removal, or add throws.
            this.items.add(index, insertedItem);
        }
    }

    public void addDividerItem(ActionCardModel divider) {
        bottomItems.add(divider);
    }
}
