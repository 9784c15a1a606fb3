/*
 * Feeds a channel-editing RecyclerView. rebuildItems gathers scenarios from ONewsScenarioManager
 * into tabItems, sorted, with a header entry at position 0 that has its own view type. Drags
 * reported through ScenarioMoveListener swap entries in tabItems, and getSelectedTabs reads the
 * resulting order back as a string of scenario types. The static helpers skip null views and skip
 * setting a value that is already in place.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.listener.ItemDragListener;
import com.cmcm.onews.listener.ScenarioMoveListener;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.font.FontManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsAddChannelAdapter extends RecyclerView.Adapter implements ScenarioMoveListener {

	/**
	 * Row data, with the header entry inserted at index 0 by rebuildItems.
	 */
	List<DetailRequestParams> tabItems = new ArrayList<DetailRequestParams>();

	private LayoutInflater inflater;

	private List scenarios = new ArrayList();

	ItemDragListener listener;

	Context context;

	Typeface typeface;

	public NewsAddChannelAdapter(Context context, ItemDragListener startDragListener) {
		this.listener = startDragListener;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		rebuildItems();
		typeface = FontManager.getInstance().getTypeface(context);
	}

	/**
	 * Cloud scenarios with a non-empty title are added first, created with true and a running
	 * index 0, 1, 2 that counts only the scenarios kept. Active scenarios whose code matches no
	 * cloud scenario are added with false and -1. The list is then sorted, and the header is
	 * inserted last so that sorting cannot move it off the top.
	 */
	private void rebuildItems() {
		tabItems.clear();
		scenarios.clear();
		scenarios = ONewsScenarioManager.getInstance().getActiveCloudItems();
		int index = 0;
		List<ONewsScenario> scenarioCloudList = ONewsScenarioManager.getInstance().getScenarios();
		List<ONewsScenario> scenarioActiveList = ONewsScenarioManager.getInstance().getActiveScenarios();
		for (ONewsScenario scenario : scenarioCloudList) {
			if (!TextUtils.isEmpty(scenario.getTitle(context).toString())) {
				tabItems.add(DetailRequestParams.create(scenario, context, true, index, scenarios));
				index++;
			}
		}
		for (ONewsScenario scenario : scenarioActiveList) {
			boolean contains = containsScenario(scenario, scenarioCloudList);
			String title = scenario.getTitle(context).toString();
			if (!contains && !TextUtils.isEmpty(title)) {
				tabItems.add(DetailRequestParams.create(scenario, context, false, -1, scenarios));
			}
		}

		Collections.sort(tabItems, new NewsItemComparator());
		tabItems.add(0, new DetailRequestParams(false));
	}

	/**
	 * Scans the list linearly by code and returns true at the first match.
	 */
	private boolean containsScenario(ONewsScenario scenario, List<ONewsScenario> list) {
		for (ONewsScenario s : list) {
			if (scenario.getCode() == s.getCode()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		// View type 0, the header, gets its own layout; every other type gets a channel row.
		switch (viewType) {
		case 0:
			viewHolder = new CommentHolder(this, inflater.inflate(R.layout.news_edit_tab_header_info, parent, false));
			break;
		case 1:
			viewHolder = new ChannelViewHolder(this, inflater.inflate(R.layout.news_edit_tab_item, parent, false));
			break;
		default:
			viewHolder = new ChannelViewHolder(this, inflater.inflate(R.layout.news_edit_tab_item, parent, false));
			break;
		}
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return tabItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0? 0:1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Only channel rows bind data, and the header holder is left as inflated.
		if (holder instanceof ChannelViewHolder) {
			((ChannelViewHolder) holder).bind();
		}
	}

	static void setViewVisibility(View view, int visibility) {
		if (view != null) {
			if (view.getVisibility() != visibility) {
				view.setVisibility(visibility);
			}
		}
	}

	static void setTextColorIfChanged(TextView view, int color) {
		if (view != null) {
			if (view.getCurrentTextColor() != color) {
				view.setTextColor(color);
			}
		}
	}

	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// Swaps the two positions in the data and reports a move so the RecyclerView animates it;
		// returning true accepts the drag step.
		Collections.swap(tabItems, fromPosition, toPosition);
		notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	/**
	 * Joins, in current list order, the scenario types of entries whose flag is set, separated by
	 * ';': flagged types A and B give "A;B". The trailing separator is removed, and the result is
	 * an empty string when no entry is flagged.
	 */
	public String getSelectedTabs() {
		if (tabItems == null || tabItems.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < tabItems.size(); i++) {
			DetailRequestParams config = tabItems.get(i);

			if (config.isFlag()) {
				sb.append(tabItems.get(i).getScenarioType());
				sb.append(";");
			}
		}
		if (sb.length() == 0) {
			return "";
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
}
