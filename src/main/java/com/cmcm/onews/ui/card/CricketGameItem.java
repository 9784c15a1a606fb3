/*
 * Card model for a cricket match news item. The view holder calls getLiveOrFirstMatch to choose
 * the match to show, layoutImages to space the two header images, and bindCricketViews to show up
 * to two action buttons wired to openMatch. openMatch builds a news item from the chosen action,
 * opens it and posts a report task. onResume and onPause forward to the holder's game view, and
 * replaceMatch swaps an updated match into the list by id.
 */
package com.cmcm.onews.ui.card;

import android.content.Context;
import android.view.View;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.ActionItem;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.ReportThread;

import java.util.List;

public class CricketGameItem extends NewsItemHelper {
    public CricketGameItem(NewsItem item, ONewsScenario scenario) {
        super(item, scenario);
        viewType = CardFactory.typeIndex12;
        if (Logger.enabled) {
            Logger.debug("NewsCricketGame");
        }
    }

    /**
     * 根据比赛状态 重设image布局
     * @param ended 是否是已结束的比赛
     */
    void layoutImages(boolean ended, CricketGameViewHolder viewHolder) {
        // Ended matches get 100dp and other matches 75dp. The value goes in mirrored margin slots
        // for the two header images.
        int middle = ended ? DimenUtil.dpToPx(100) : DimenUtil.dpToPx(75);
        DimenUtil.setMargins(viewHolder.topImage1, 0, DimenUtil.dpToPx(4), middle, 0);
        DimenUtil.setMargins(viewHolder.topImage2, middle, DimenUtil.dpToPx(4), 0, 0);
    }

    void bindCricketViews(CricketGameViewHolder viewHolder) {
        // 有几个作战就显示几个作战按钮 最多显示两个作战按钮,两个以上的不显示
        List<ActionItem> actions = getNewsItem().getActions();
        if (actions != null && !actions.isEmpty()) {
            viewHolder.scoreContainer.setVisibility(View.VISIBLE);
            // A recycled row may still show the second button of a card with two actions.
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.secondPanel.setVisibility(View.GONE);
            // The loop visits every action, but only indexes 0 and 1 set anything, so a third or
            // later action changes nothing. With one action, the second panel stays hidden.
            for (int i = 0; i < getNewsItem().getActions().size(); i++) {
                if (i == 0) {
                    viewHolder.firstTitle.setText(R.string.cricket_first_action);
                } else if (i == 1) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                    viewHolder.secondPanel.setVisibility(View.VISIBLE);
                    viewHolder.secondTitle.setText(R.string.cricket_second_action);
                }
            }
        } else {
            viewHolder.scoreContainer.setVisibility(View.GONE);
        }
        // The listeners are set even when the score container is hidden, and openMatch ignores an
        // index with no matching action.
        viewHolder.firstPanel.setOnClickListener(new CricketGameFirstClickListener(this));
        viewHolder.secondPanel.setOnClickListener(new CricketGameSecondClickListener(this));
    }

    /**
     * 获取进行中的比赛或者下一场比赛
     */
    public MatchInfo getLiveOrFirstMatch() {
        if (getNewsItem() != null && getNewsItem() != null && getNewsItem().getMatches() != null && !getNewsItem().getMatches().isEmpty()
                ) {
            return pickMatch(getNewsItem().getMatches());
        } else {
            return null;
        }
    }

    /**
     * Status 2 wins at once. Otherwise the first match whose status is not 3 is taken, and any
     * later non-3 match with an equal or lower rank replaces it, so ties go to the later match. If
     * every match has status 3, the last match is returned. For example, statuses [3,1,1] with
     * ranks [0,5,5] pick index 2.
     */
    private MatchInfo pickMatch(List<MatchInfo> matches) {
        MatchInfo selectedMatch = null;
        for (int i = 0; i < matches.size(); i++) {
            MatchInfo match = matches.get(i);
            if (2 == match.getStatus()) {
                selectedMatch = match;
                break;
            } else if (selectedMatch == null && 3 != match.getStatus()) {
                selectedMatch = match;
            } else if (selectedMatch != null && selectedMatch.getRank() >= match.getRank() && 3 != match.getStatus()) {
                selectedMatch = match;
            }
        }
        if (selectedMatch == null && !matches.isEmpty()) {
            selectedMatch = matches.get(matches.size() - 1);
        }
        return selectedMatch;
    }

    /**
     * Ids are compared ignoring case. Only the first match with that id is replaced, at the same
     * position, and an id not in the list leaves the list unchanged.
     */
    public void replaceMatch(MatchInfo newMatch) {
        if (getNewsItem() == null || newMatch == null || getNewsItem().getMatches() == null || getNewsItem().getMatches().isEmpty()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < getNewsItem().getMatches().size(); i++) {
            MatchInfo old = getNewsItem().getMatches().get(i);
            if (old.getId().equalsIgnoreCase(newMatch.getId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            getNewsItem().getMatches().remove(index);
            getNewsItem().getMatches().add(index, newMatch);
        }
    }

    @Override
    public void onResume() {
        if (holder != null) {
            CricketGameViewHolder viewHolder = (CricketGameViewHolder)holder;
            if (viewHolder.gameView != null) {
                viewHolder.gameView.resume();
            }
        }
    }

    @Override
    public void onPause() {
        if (holder != null) {
            CricketGameViewHolder viewHolder = (CricketGameViewHolder)holder;
            if (viewHolder.gameView != null) {
                viewHolder.gameView.pause();
            }
        }
    }

    void openMatch(int i, Context context) {
        // An index past the end of the actions does nothing, so clicking the second panel is
        // ignored when there is only one action.
        if (getNewsItem().getActions() != null && getNewsItem().getActions().size() > i) {
            ActionItem actionItem = getNewsItem().getActions().get(i);
            // A new item is built from this card's id and then given the action's type, URL and
            // id. The report task is posted after openNews is called.
            NewsItem openedItem = NewsItem.fromId(getNewsItem().getId());
            // The action names the content type the match opens as, which picks its screen.
            openedItem.setCtype(actionItem.getAction());
            openedItem.setDetailUrl(actionItem.getUrl());
            openedItem.setUrl(actionItem.getUrl());
            openedItem.setId(actionItem.getId());
            NewsSdk.INSTAMCE.openNews(context, getScenario(), openedItem);
            ReportThread.post(new CricketGameRefreshTask(this, openedItem));

        }
    }

    /**
     * Uses the same rules as pickMatch, except that a later match replaces the current choice only
     * with a strictly lower rank, so ties keep the earlier match. With nothing chosen, it returns
     * the last index, or 0 for a null or empty list. For example, statuses [3,1,1] with ranks
     * [0,5,5] give 1.
     */
    public static int findPrimaryIndex(List<MatchInfo> matches) {
        MatchInfo selectedMatch = null;
        int idx = 0;
        if (matches != null) {
            for (int i = 0; i < matches.size(); i++) {
                MatchInfo match = matches.get(i);
                if (match.getStatus() == 2) {
                    selectedMatch = match;
                    idx = i;
                    break;
                } else if (selectedMatch != null && selectedMatch.getRank() > match.getRank() && match.getStatus() != 3) {
                    selectedMatch = match;
                    idx = i;
                } else if (selectedMatch == null && match.getStatus() != 3) {
                    selectedMatch = match;
                    idx = i;
                }
            }
        }
        if (selectedMatch == null) {
            idx = 0;
            if (matches != null && !matches.isEmpty()) {
                idx = matches.size() - 1;
            }
        }
        return idx;
    }
}
