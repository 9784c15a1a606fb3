/*
 * Merges news items into a feed list while keeping an active pinned (top) item at the head.
 * findTopItem picks the first item whose top flag is still active and clears the flag on every
 * other item it scans. moveToTop then reinserts that item at index 0, or at index 1 behind a
 * leading divider or action card. appendItems clears the flags instead, so appended items are not
 * pinned.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.model.ItemProvider;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.card.ActionCardModel;
import com.cmcm.onews.ui.card.DividerCard;

import java.util.List;

public class ListInsertHelper {
	public static void arrangeTop(List list) {
		if (list == null || list.isEmpty())
			return;
		moveToTop(list, findTopItem(list));
	}

	public static void prependItems(List list, List newItems) {
		if (list.isEmpty()) {
			list.addAll(0, newItems);
			moveToTop(list, findTopItem(newItems));
			return;
		}
		ItemProvider first = (ItemProvider) list.get(0);
		NewsItem firstNews = first.getNewsItem();
		// A new pinned item wins: the old head loses its flag, the new item moves up, and newItems
		// is reordered to start with it too.
		ItemProvider topItem = findTopItem(newItems);
		if (topItem != null) {
			if (firstNews != null)
				firstNews.setTopFlag(0);
			list.addAll(0, newItems);
			moveToTop(list, topItem);

			int i = newItems.indexOf(topItem);
			if (i != -1)
				newItems.add(0, newItems.remove(i));
		} else {
			// With no new pinned item but an old head that is still pinned and unexpired, that
			// head is moved back in front of the prepended items.
			if (topItem == null && firstNews != null && isTopActive(firstNews)) {
				list.addAll(0, newItems);
				moveToTop(list, first);
			} else {
				list.addAll(0, newItems);
			}
		}
	}

	public static void appendItems(List list, List newItems) {
		if (newItems == null || newItems.isEmpty())
			return;
		for (ItemProvider provider : (List<ItemProvider>) newItems)
			if (provider.getNewsItem() != null)
				provider.getNewsItem().setTopFlag(0);
		list.addAll(newItems);
	}

	private static void moveToTop(List list, ItemProvider item) {
		if (item == null || list == null)
			return;
		list.remove(item);

		// a leading DividerCard or ActionCardModel stays in front of the item
		ItemProvider head = list.isEmpty() ? null : (ItemProvider) list.get(0);
		if ((head != null) && ((head instanceof DividerCard) )) {
			list.add(1, item);
		} else if ((head != null) && ((head instanceof ActionCardModel) )) {
			list.add(1, item);
		} else
			list.add(0, item);
	}

	private static ItemProvider findTopItem(List list) {
		ItemProvider found = null;
		for (int i = 0; i < list.size(); i++) {
			ItemProvider provider = (ItemProvider) list.get(i);
			NewsItem news = provider.getNewsItem();
			if (news == null)
				continue;
			if (!isTopActive(news) || found != null) {
				news.setTopFlag(0);
				continue;
			}
			found = provider;
		}

		return found;
	}

	public static boolean isTopActive(NewsItem news) {
		// Example: flag 1 and topExpireTime 1000 at a time of 999500 ms gives 999 < 1000, so the
		// item is active; at 1000000 ms it has expired.
		return (news.getTopFlag() == 1)
				&& (System.currentTimeMillis() / 1000L < news.getTopExpireTime()) ? true
				: false;
	}
}
