/*
 * Renders one comment as a card within a group. bindData picks a background and divider from the
 * card's place in the group, computes the number shown in the count view, then fills in name,
 * time, avatar and summary. Content is handled in three ways: special content supplies its own
 * title, icon and body; official comments use the configured icon and official colors; others use
 * the user's avatar.
 */
package com.cmcm.c.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.config.ConfigManager;
import com.cmcm.c.model.CommentItem;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.ExpandableTextView;
import com.cmcm.onews.util.ImageUtils;
import com.cmcm.onews.util.TimeFormatter;

public class NewsCardView extends BaseCardView implements View.OnClickListener {
  public ImageView thumbnail;
  public TextView titleView;
  public TextView sourceView;
  public TextView countView;
  public ExpandableTextView summaryView;
  public ViewGroup container;
  public View dividerView;

  public NewsCardView(Context context) {
    super(context);
  }

  public int getType() {
    return 0;
  }

  public void init() {
    super.init();
    inflate(this.context, R.layout.news_card, this);
    this.container = (ViewGroup) findViewById(R.id.newsCardContainer);
    this.thumbnail = (ImageView) findViewById(R.id.newsCardThumbnail);
    this.titleView = (TextView) findViewById(R.id.newsCardTitle);
    this.sourceView = (TextView) findViewById(R.id.newsCardSource);
    this.countView = (TextView) findViewById(R.id.newsCardCount);
    this.summaryView = (ExpandableTextView) findViewById(R.id.newsCardSummary);
    this.dividerView = findViewById(R.id.newsCardDivider);
    this.setOnClickListener(this);
  }

  public void bindData(final int itemPosition, final int bodySize, final int totalBodySize, final CommentItem data) {
    final boolean singleCard = bodySize == 1;
    this.dividerView.setVisibility(View.VISIBLE);
    int index;
    if (singleCard) {
      applyBackground(this.container, R.drawable.bg_single, PADDING_LARGE, PADDING_LARGE);
      this.dividerView.setVisibility(View.GONE);
      index = 1;
    } else if (itemPosition == 0) {
      applyBackground(this.container, R.drawable.bg_top, PADDING_LARGE, PADDING_SMALL);
      index = itemPosition + 1;
    } else if (itemPosition == totalBodySize - 2) {
      applyBackground(this.container, R.drawable.bg_bottom, PADDING_SMALL, PADDING_LARGE);
      this.dividerView.setVisibility(View.GONE);
      index = bodySize;
    } else {
      applyBackground(this.container, R.drawable.bg_middle, PADDING_SMALL, PADDING_SMALL);
      // Middle cards before the end of the first replies count from 1 by position, and later ones
      // count back from the total reply count. Example: 3 first replies, 4 last replies, 20
      // replies and position 5 give 20 - 4 + (5 - 3) = 18, or 19 while the item is not marked
      // index adjusted.
      if (itemPosition < data.getFirstReplies().size()) {
        index = itemPosition + 1;
      } else if (itemPosition >= data.getFirstReplies().size()) {
        index = data.getReplyCount() - data.getLastReplies().size() + (itemPosition - data.getFirstReplies().size());
        if (!data.isIndexAdjusted()) {
          ++index;
        }
      } else {
        index = 0;
      }
    }
    this.countView.setText(String.valueOf(index));
    this.thumbnail.setImageResource(R.drawable.login_nobody);
    // Fields from here on come from this.data, so setData must have been called; the data argument
    // only feeds the index above.
    if (!TextUtils.isEmpty(this.data.getName())) {
      this.titleView.setText(this.data.getName());
    } else {
      this.titleView.setText(ImageUtils.formatName(this.data.getUid()));
    }
    this.titleView.setTextColor(this.context.getResources().getColor(R.color.newsTitle));
    this.sourceView.setTextColor(this.context.getResources().getColor(R.color.source));
    final String timestamp = this.data.getTimestamp();
    // The timestamp is seconds held as a decimal string, scaled to milliseconds; a null or
    // non-numeric value makes Long.parseLong throw.
    this.sourceView.setText(TimeFormatter.format(Long.parseLong(timestamp) * 1000L));
    final String content = this.data.getContent();
    if (ImageUtils.isSpecialContent(content)) {
      final String parsed = ImageUtils.extractTitle(content);
      this.titleView.setText(parsed);
      // The icon URL is extracted from the parsed title, not from the raw content.
      final String iconUrl = ImageUtils.extractIconUrl(parsed);
      ImageUtils.loadImage(this.thumbnail, iconUrl);

      String html = ImageUtils.extractBody(content);
      this.summaryView.setSelected(false);
      this.summaryView.setPlainText(html);
    } else if (ImageUtils.isOfficial(this.data)) {
      final String url = ConfigManager.getInstance().getConfig().getIconUrl();
      ImageUtils.loadImage(this.thumbnail, url);
      // Official comments override the default colors set just above.
      this.titleView.setTextColor(this.context.getResources().getColor(R.color.official));
      this.sourceView.setTextColor(this.context.getResources().getColor(R.color.official));
      this.summaryView.setOfficial(true);
      this.summaryView.setContent(content, this.data.getExpandState(), itemPosition);
    } else {
      if (!TextUtils.isEmpty(this.data.getAvatarUrl())) {
        ImageUtils.loadImage(this.thumbnail, this.data.getAvatarUrl());
      }
      this.summaryView.setOfficial(false);
      this.summaryView.setContent(content, this.data.getExpandState(), itemPosition);
    }
    // Content state 1 replaces whatever summary was set above with the fixed state text.
    if (this.data.getContentState() == 1) {
      String more = this.getContext().getString(R.string.contentStateText);
      this.summaryView.setContent(more, this.data.getExpandState(), itemPosition);
    }
  }

  public void onClick(final View view) {
    super.onClick(view);
  }
}
