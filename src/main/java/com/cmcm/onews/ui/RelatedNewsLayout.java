/*
 * Stays hidden until setItems gets a non-empty list; it then builds the adapter and shows itself.
 * The adapter reports each bound item through addShownNews, and the click listener calls
 * addClickedNews. Both keep per-instance maps keyed by content id. In compact mode they also use
 * static id sets shared by every instance, so an id is recorded once for the whole process.
 * takeShownNews and takeClickedNews return the recorded items and null their map values.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * List of related news. Records which items were shown and clicked so they
 * can be reported; in compact mode the ids are remembered across instances.
 */
public class RelatedNewsLayout extends LinearLayout {

	private TextView titleView;
	private XListView listView;
	/**
	 * Also given to the adapter as isExpanded by RelatedNewsSelectionListener, and it picks the
	 * capacity and the static-set rules below.
	 */
	boolean compactMode = false;
	private ViewVisibilityHelper visibilityManager = new ViewVisibilityHelper();

	List items;
	NewsListAdapter2 adapter;

	/**
	 * These sets are static, so ids last across instances for the life of the process. Only
	 * compact mode reads or writes them.
	 */
	private static HashSet sShownIds = new HashSet();
	private static HashSet sClickedIds = new HashSet();
	/**
	 * Both maps are keyed by content id. A drained entry keeps its key with a null value.
	 */
	private Map shownNews = new HashMap();
	private Map clickedNews = new HashMap();

	public RelatedNewsLayout(Context context, boolean compact) {
		super(context);
		compactMode = compact;
		inflate(context);
		setOrientation(LinearLayout.VERTICAL);
		setContentVisibility(View.GONE);
		int background = context.getResources().getColor(
				R.color.LAYOUT_BACKGROUND);
		setBackgroundColor(background);
		bindViews();
	}

	private void inflate(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.related_news, this);
	}

	private void bindViews() {
		listView = (XListView) findViewById(R.id.RELATED_LIST);
		titleView = (TextView) findViewById(R.id.RELATED_TITLE);
		listView.setOnItemClickListener(new RelatedNewsItemClickListener(this));
	}

	public void setTitleRes(int res) {
		titleView.setText(res);
	}

	public void onSearchText(String text) {
	}

	public void onNewsSelected(NewsItem news) {
	}

	public boolean isLoadingMore() {
		return false;
	}

	public void setItems(List items) {
		// A null or empty list leaves the earlier items, adapter and visibility unchanged.
		if (items == null || items.size() <= 0) {
			return;
		}
		this.items = items;
		setContentVisibility(View.VISIBLE);
		adapter = new NewsListAdapter2(NewsSdk.INSTAMCE.getContext(),
				this.items, isLoadingMore(), new RelatedNewsSelectionListener(
						this));
		listView.setAdapter(adapter);
	}

	public boolean isContentVisible() {
		return visibilityManager.isViewVisible(this);
	}

	public void setContentVisibility(int visibility) {
		visibilityManager.applyVisibility(this, visibility);
	}

	void addShownNews(NewsItem item) {
		if (item == null) {
			return;
		}
		// In compact mode, an id already seen by any instance is neither recorded nor reported.
		if (compactMode && sShownIds.contains(item.getContentId())) {
			return;
		}
		// The cap counts map entries, drained ones included: at most 10 in compact mode and 3
		// otherwise. A fourth new id in normal mode is not stored.
		int capacity = compactMode ? 10 : 3;
		if (!shownNews.containsKey(item.getContentId()) && shownNews.size() < capacity) {
			shownNews.put(item.getContentId(), item);
			if (compactMode) {
				sShownIds.add(item.getContentId());
			}
			if (Logger.DEBUG) {
				Logger.debug(String.format("关联展示新闻id  %s", item.getContentId()));
			}
		}
		// Reported on every call that gets this far, even when the id was already stored or the
		// map is full.
		AdReportManager.getInstance().reportShown(item.getContentId());
	}

	final void addClickedNews(NewsItem item) {
		if (item == null) {
			return;
		}
		if (compactMode && sClickedIds.contains(item.getContentId())) {
			return;
		}
		// Clicks have no cap, unlike shown items.
		if (!clickedNews.containsKey(item.getContentId())) {
			clickedNews.put(item.getContentId(), item);
			if (compactMode) {
				sClickedIds.add(item.getContentId());
			}
			if (Logger.DEBUG) {
				Logger.debug(String.format("关联点击新闻id  %s", item.getContentId()));
			}
		}
		AdReportManager.getInstance().reportClicked(item.getContentId());
	}

	/**
	 * Collects each non-null NewsItem value and sets it to null in place, so a second call returns
	 * only items added since. Because the keys stay, a drained id is never recorded again by this
	 * instance.
	 */
	public List drainNews(Map data) {
		List result = new ArrayList();
		for (Object obj : data.entrySet()) {
			Map.Entry entry = (Map.Entry) obj;
			if (entry.getValue() != null && entry.getValue() instanceof NewsItem) {
				result.add(entry.getValue());
				entry.setValue(null);
			}
		}
		return result;
	}

	public List takeShownNews() {
		return drainNews(shownNews);
	}

	public List takeClickedNews() {
		return drainNews(clickedNews);
	}
}
