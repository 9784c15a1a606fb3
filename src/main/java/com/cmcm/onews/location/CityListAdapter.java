/*
 * List adapter for city rows grouped into alphabetical sections, which also drives a
 * PinnedHeaderListView. items holds CityInfo objects in section order, and indexer maps between
 * row positions and sections, so both are passed together to the constructor or setData. getView
 * shows a group title only on the first row of each section. The list view calls
 * getPinnedHeaderState and configurePinnedHeader, from onScroll and its own layout, to keep a
 * header for the current section at the top.
 */
package com.cmcm.onews.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.CityInfo;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderAdapter {
	private List items;
	private Context context;
	private int[] counts;
	private LayoutInflater inflater;
	private CountedSectionIndexer indexer;

	private int stickyPosition = -1;

	public CityListAdapter(List list, CountedSectionIndexer indexer, int[] counts, Context context) {
		this.items = list;
		this.indexer = indexer;
		this.context = context;
		this.counts = counts;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Only replaces the references; the list redraws with the new data after notifyDataSetChanged
	 * is called.
	 */
	public void setData(List list, CountedSectionIndexer indexer, int[] counts) {
		this.items = list;
		this.indexer = indexer;
		this.counts = counts;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items == null ? null : (CityInfo) this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		ViewHolder itemHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.onews_location_top_city_item, null);
			holder = new ViewHolder();
			itemHolder = holder;
			itemHolder.groupTitle = (TextView) convertView.findViewById(R.id.group_title);
			itemHolder.cityName = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			// Recycled rows reuse the holder stored in the tag, so the child views are looked up
			// only when a row is first inflated.
			itemHolder = (ViewHolder) convertView.getTag();
		}
		final CityInfo itemInfo = (CityInfo) this.items.get(position);
		int section = this.indexer.getSectionForPosition(position);
		// Only the first row of a section shows the title, taken from that row's gid; later rows
		// hide it with GONE so it takes no space.
		if (this.indexer.getPositionForSection(section) == position) {
			itemHolder.groupTitle.setVisibility(View.VISIBLE);
			itemHolder.groupTitle.setText(itemInfo.getGid());
		} else {
			itemHolder.groupTitle.setVisibility(View.GONE);
		}
		itemHolder.cityName.setText(itemInfo.getCity());
		return convertView;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		if (this.items == null) {
			return PINNED_HEADER_VISIBLE;
		}
		// Negative positions come from list header rows above the adapter items, where no pinned
		// header is shown.
		if (position < 0) {
			return PINNED_HEADER_GONE;
		}
		if (this.stickyPosition != -1 && this.stickyPosition == position) {
			return PINNED_HEADER_GONE;
		}
		this.stickyPosition = -1;

		int section = this.indexer.getSectionForPosition(position);
		// A row directly before the next section's start is the last row of its section, so the
		// header is pushed up. Example: counts {3, 2} give starts 0 and 3; row 2 is in section 0,
		// the next start is 3, and 2 == 3-1. For the last section the next start is -1, and the
		// header stays visible.
		int nextSectionPosition = this.indexer.getPositionForSection(section + 1);
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return PINNED_HEADER_PUSHED_UP;
		}

		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		if (this.items == null) {
			return;
		}
		final int section = this.indexer.getSectionForPosition(position);
		String title = (String) this.indexer.getSections()[section];
		((TextView) header.findViewById(R.id.group_title)).setText(title);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (this.items == null) {
			return;
		}
		if ((view instanceof PinnedHeaderListView)) {
			PinnedHeaderListView listView = (PinnedHeaderListView) view;
			// Subtracting the list's header view count turns the first visible list index into an
			// adapter position.
			listView.configurePinnedHeader(firstVisibleItem - listView.getHeaderViewsCount());
		}
	}
}
