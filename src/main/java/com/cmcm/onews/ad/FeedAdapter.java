/*
 * List adapter that turns comment models into feed items through ImageUtils and lets each item
 * build its own row view. setItems replaces the list and reverses it, while appendItems and
 * addItem add to the end. As rows are drawn, the keys of CommentCard items are collected in
 * seenKeys in first-display order, without duplicates. FeedItemListener combines that list with
 * indexOfKey to open the image viewer at the clicked key.
 */
package com.cmcm.onews.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cmcm.onews.ui.card.CommentCard;
import com.cmcm.onews.ui.card.CommentItem;
import com.cmcm.onews.util.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedAdapter extends BaseAdapter {

	private List items = new ArrayList();

	ArrayList seenKeys = new ArrayList();

	@Override
	public Object getItem(int position) {
		return getFeedItem(position);
	}

	/**
	 * Passed unchanged to every item's createView; the adapter itself never reads or writes it.
	 */
	private final SparseBooleanArray itemStates;
	Context context;

	public FeedAdapter(Context context) {
		this.context = context;
		this.itemStates = new SparseBooleanArray();
	}

	private void addSeenKey(String id) {
		if (!TextUtils.isEmpty(id) && !seenKeys.contains(id)) {
			seenKeys.add(id);
		}
	}

	public List getItems() {
		return this.items;
	}

	public void setItems(List items) {
		if (items == null)
			return;

		this.items.clear();
		this.items.addAll(ImageUtils.toFeedItems(items));
		// Only setItems reverses; appended items keep their order. For example, setting A,B,C and
		// then appending D gives C,B,A,D.
		Collections.reverse(this.items);
		this.notifyDataSetChanged();
	}

	public void appendItems(List items) {
		this.items.addAll(ImageUtils.toFeedItems(items));
		this.notifyDataSetChanged();
	}

	public void addItem(com.cmcm.c.model.CommentItem item) {
		items.add(ImageUtils.toFeedItem(item));
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItem item = getFeedItem(position);
		if (item != null) {
			convertView = item.createView(context, position, this.itemStates, convertView);
		}

		if (item instanceof CommentCard) {
			addSeenKey(item.getKey());
			item.setListener(new FeedItemListener(this));
		}

		return convertView;
	}

	int indexOfKey(String id) {
		// An empty id or an empty seen list gives 0, while a key that was never seen gives -1 from
		// indexOf.
		if (TextUtils.isEmpty(id) || seenKeys.isEmpty()) {
			return 0;
		}

		return seenKeys.indexOf(id);
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	public CommentItem getFeedItem(int position) {
		return (CommentItem) this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public int getItemViewType(int position) {
		return ((CommentItem) this.items.get(position)).getViewType();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
