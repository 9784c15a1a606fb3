/*
 * Adapts comment groups to an expandable list, with an optional block of hot comments at the top.
 * Each group is a CommentItem whose children are built into childrenMap as its first replies, an
 * optional load-more placeholder, its last replies and a reply footer. The setters and add methods
 * rebuild children and then expand every group in the DetailListView, so setListView must come
 * first for expansion to take effect. Group and child view types choose which card is shown, and
 * onPraise, onReply and onMore pass user actions on to the CommentActionCallback.
 */
package com.cmcm.onews.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.Toast;

import com.cmcm.c.card.AnimatedCardView;
import com.cmcm.c.card.BaseCardView;
import com.cmcm.c.card.NewsCardView;
import com.cmcm.c.card.TextCardView;
import com.cmcm.c.item.AdCardView;
import com.cmcm.c.item.ItemView;
import com.cmcm.c.item.VideoCardView;
import com.cmcm.c.model.CommentItem;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.DetailListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseExpandableListAdapter {
	/**
	 * Must match the number of distinct values getGroupType returns (0, 1 and 2), because list
	 * view recycling keeps one pool per type.
	 */
	public static int groupTypeCount = 3;
	public static int childTypeCount = 3;
	/**
	 * Holds the hot comments plus the header and footer items added in setHotComments. Its size is
	 * the index at which addComment inserts new comments.
	 */
	private List hotComments = new ArrayList();
	private List groups = new ArrayList();
	/**
	 * Keyed by the group CommentItem itself, so lookups depend on CommentItem's equals and
	 * hashCode.
	 */
	private Map childrenMap = new HashMap();
	private Context context;
	private CommentActionCallback listener;
	private Toast toast;
	/**
	 * Group position of the comment last replied to. onReply sets it, and addComment uses it to
	 * link the new reply.
	 */
	private int replyPosition = 0;
    Animation animation;
	private DetailListView listView;
	/**
	 * Makes showHotReport fire at most once per adapter, the first time the hot header is drawn.
	 */
	private boolean hotReported;

	public CommentAdapter(Context context, CommentActionCallback listener) {
		this.context = context;
		this.listener = listener;
		animation = AnimationUtils.loadAnimation(context, R.anim.comment_anim);
	}

    public void setListView(DetailListView listView) {
        this.listView = listView;
    }

    /**
     * Children are built in this order: first replies, then a load-more placeholder if more
     * replies exist, then last replies, and always a reply footer at the end. Every group built
     * here therefore has at least one child.
     */
    private void buildChildren(CommentItem group) {
		List children = new ArrayList();
		children.addAll(group.getFirstReplies());
		if (group.hasMoreReplies()) {
			CommentItem more = new CommentItem();
			// The placeholder carries the timestamp of the last first reply. If there are no first
			// replies, it carries the current time in milliseconds multiplied by 1000, so
			// 1,700,000,000,000 becomes 1,700,000,000,000,000.
			more.setTimestamp(((children == null) || (children.isEmpty())) ? String.valueOf(System.currentTimeMillis() * 1000L) : ((CommentItem) children.get(children.size() - 1)).getTimestamp());

			more.setCommentId(group.getId());
			// Clearing the flag means a later rebuild of this group will not add a second
			// placeholder.
			group.setHasMoreReplies(false);
			more.setLoadMore(true);
			children.add(more);
		}
		children.addAll(group.getLastReplies());
		CommentItem footer = new CommentItem();
		footer.setReplyFooter(true);
		children.add(footer);
		this.childrenMap.put(group, children);
	}

	/**
	 * Replaces the replies of the group found by id and rebuilds its children. A null list or an
	 * unknown id does nothing.
	 */
	public void updateReplies(List replies, String groupId) {
		if (replies != null) {
			CommentItem group = findComment(groupId);
			if (group != null) {
				List children = (List) this.childrenMap.get(group);
				if (children != null) {
					children.clear();
				}
				group.setReplies(replies);
				buildChildren(group);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Replaces all groups with the given list. Unlike addComments, it does not call
	 * notifyDataSetChanged.
	 */
	public void setComments(List list) {
		if (list != null) {
			this.groups.clear();
			this.groups.addAll(list);
			for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
				CommentItem group = (CommentItem) iterator.next();
				buildChildren(group);
			}
			expandAllGroups();
		}
	}

	/**
	 * The list must not be null, because addAll throws NullPointerException on null.
	 */
	public void addComments(List list) {
		this.groups.addAll(list);
		for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
			CommentItem group = (CommentItem) iterator.next();
			buildChildren(group);
		}
		expandAllGroups();
		notifyDataSetChanged();
	}

	/**
	 * If any groups exist, the new comment is first linked as a reply to the group at
	 * replyPosition. It is then inserted right after the hot block: with 2 hot comments plus
	 * header and footer, it goes to index 4.
	 */
	public void addComment(CommentItem comment) {
		if (!this.groups.isEmpty()) {
			CommentItem first = getComment(replyPosition);
			CommentItem.linkReply(first, comment);
		}
		int index = getHotCount();
		this.groups.add(index, comment);
		buildChildren(comment);
		expandAllGroups();
		notifyDataSetChanged();
	}

	/**
	 * Always equals hotComments.size(); the empty check gives the same 0.
	 */
	private int getHotCount() {
		return !this.hotComments.isEmpty() ? this.hotComments.size() : 0;
	}

	/**
	 * Only the first non-null list is accepted, and later calls are ignored while hotComments is
	 * not empty. The caller's list is changed in place: 3 hot comments become 5 items, with a
	 * header at index 0 and a footer at the end, all placed at the front of groups.
	 */
	public void setHotComments(List list) {
		if ((list != null) && (this.hotComments.isEmpty())) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				CommentItem comment = (CommentItem) list.get(i);
				if (i == size - 1) {
					comment.setLastHot(true);
				}
				buildChildren(comment);
			}

			// The header and footer are added after the loop, so they get no childrenMap entry and
			// getChildrenCount reports 0 for them.
			list.add(0, new CommentItem().setHotHeader(true));
			list.add(new CommentItem().setHotFooter(true));
			this.hotComments.addAll(list);
			this.groups.addAll(0, list);
			expandAllGroups();
		}
	}

	/**
	 * Does nothing until setListView has been called, and only expands groups that are not already
	 * expanded.
	 */
	private void expandAllGroups() {
		for (int i = 0; i < this.groups.size(); i++)
			if ((this.listView != null) && (!this.listView.isGroupExpanded(i)))
				this.listView.expandGroup(i);
	}

	public int getChildrenCount(int groupPosition) {
		CommentItem group = getComment(groupPosition);
		if (group != null) {
			List list = (List) this.childrenMap.get(group);
			return list != null ? list.size() : 0;
		}
		return 0;
	}

	public CommentItem getComment(int position) {
		return (CommentItem) this.groups.get(position);
	}

	public int getGroupCount() {
		return this.groups.size();
	}

	public int getGroupTypeCount() {
		return groupTypeCount;
	}

	/**
	 * Returns 0 for ordinary comments, 1 for the hot header and 2 for the hot footer. The header
	 * and footer flags are only checked when hot comments exist.
	 */
	public int getGroupType(int groupPosition) {
		if (!this.hotComments.isEmpty()) {
			CommentItem item = getComment(groupPosition);
			if (item.isHotHeader())
				return 1;
			if (item.isHotFooter()) {
				return 2;
			}
		}
		return 0;
	}

	public Object getGroup(int groupPosition) {
		return getComment(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return getChildComment(groupPosition, childPosition);
	}

	public CommentItem getChildComment(int groupPosition, int childPosition) {
		CommentItem group = getComment(groupPosition);
		CommentItem item = null;
		if (group != null) {
			List list = (List) this.childrenMap.get(group);
			item = list != null ? (CommentItem) list.get(childPosition) : null;
		}
		return item;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Type 0 binds an ItemView to the comment with a listener that carries its position. Types 1
	 * and 2 reuse or create fixed cards and bind no data.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = null;
		switch (getGroupType(groupPosition)) {
			case 0:
				view = null;
				// The instanceof check stops a recycled view of another type from being cast to
				// ItemView.
				if ((convertView != null) && ((convertView instanceof ItemView))) {
					view = convertView;
				} else {
					view = new ItemView(this.context);
				}
				CommentItem item = getComment(groupPosition);
				ItemView card = (ItemView) view;
				card.setData(item);
				card.bindData();
				card.setListener(new CommentActionListener(this, groupPosition));
				break;
			case 1:
				if (!this.hotReported) {
					this.hotReported = true;
					if (this.listener != null)
						this.listener.showHotReport();
				}
				view = convertView;
				if (view == null) {
					view = new VideoCardView(this.context);
				}
				break;
			case 2:
				view = convertView;
				if (view == null) {
					view = new AdCardView(this.context);
				}
				break;
			default:
				view = convertView;
				break;
		}

		return view;
	}

	/**
	 * replyCount comes from the group and is passed both to normal reply cards and to the shared
	 * ActionClickListener.
	 */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View itemView = null;
		BaseCardView baseCardView = null;
		CommentItem group = getComment(groupPosition);
		int replyCount = group.getReplyCount();
		CommentItem comment;
		switch (getChildType(groupPosition, childPosition)) {
			case 0:
				itemView = convertView;
				if (convertView == null) {
					itemView = new NewsCardView(this.context);
				}
				NewsCardView cardView = (NewsCardView) itemView;
				comment = getChildComment(groupPosition, childPosition);
				int childCount = getChildrenCount(groupPosition);
				cardView.setData(comment);
				cardView.bindData(childPosition, replyCount, childCount, group);
				baseCardView = cardView;
				break;
			case 1:
				itemView = convertView;
				if (convertView == null) {
					itemView = new AnimatedCardView(this.context);
				}
				AnimatedCardView loadCardView = (AnimatedCardView) itemView;
				comment = getChildComment(groupPosition, childPosition);
				loadCardView.setData(comment);
				loadCardView.refresh();
				baseCardView = loadCardView;
				break;
			case 2:
				itemView = convertView;
				if (convertView == null) {
					itemView = new TextCardView(this.context);
				}
				TextCardView textCardView = (TextCardView) itemView;
				// The footer card is bound to the group rather than to a child item, together with
				// the child position.
				textCardView.setData(group);
				textCardView.bind(childPosition);
				baseCardView = textCardView;
				break;
			default:
				itemView = convertView;
				break;
		}

		if (baseCardView != null) {
			baseCardView.setListener(new ActionClickListener(this, replyCount, groupPosition));
		}
		return itemView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public int getChildTypeCount() {
		return childTypeCount;
	}

	public int getChildType(int groupPosition, int childPosition) {
		CommentItem child = getChildComment(groupPosition, childPosition);
		// The footer check comes before the load-more check, and every other child is a normal
		// reply (0).
		return child.isReplyFooter() ? 2 : child.isLoadMore() ? 1 : 0;
	}

	void onPraise(CommentItem comment) {
		if (this.listener != null)
			this.listener.praiseComment(comment);
	}

	/**
	 * replyPosition changes only when a callback exists. Until then addComment links to group 0,
	 * its initial value.
	 */
	void onReply(String commentId, int groupPosition) {
		if (this.listener != null) {
			this.replyPosition = groupPosition;
			this.listener.replyComment(commentId);
		}
	}

	final void onMore(CommentItem comment) {
		if (this.listener != null)
			this.listener.moreComment(comment);
	}


    /**
     * Linear scan that returns the first group whose id matches. groupId must not be null, because
     * equals is called on it.
     */
    private CommentItem findComment(String groupId) {
        Iterator iterator = this.groups.iterator();
        while (iterator.hasNext()) {
            CommentItem group = (CommentItem) iterator.next();
            if (groupId.equals(group.getId())) {
                return group;
            }
        }
        return null;
    }

	/**
	 * One Toast is reused, so quick repeated calls replace its text instead of queueing toasts.
	 */
	public void showToast(int resId) {
		if (toast == null)
			toast = Toast.makeText(this.context, resId, Toast.LENGTH_SHORT);
		else {
			toast.setText(resId);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
}
