/*
 * Base card for a feed entry that wraps one NewsItem and the ONewsScenario it is shown in, and
 * remembers the NewsItemHolder it is attached to until release clears it. Text getters fall back
 * to an empty string when there is no item; the bind helpers write source, time and comment count
 * into views and switch them between VISIBLE and GONE, so hidden rows take no space. Matching
 * helpers compare cards by item key and scenario code. The yes/no queries return fixed defaults
 * and several hooks have empty bodies, all open to overriding.
 */
package com.cmcm.onews.ui.card;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.TimeFormatter;

/**
 * Card built on one news item shown in one scenario; the base of the feed's news cards. It keeps
 * the holder it is bound to and fills the shared rows (source, time, counts) of its layouts.
 */
public class NewsItemHelper extends BaseCardItem {
    protected NewsItem newsItem;
    protected ONewsScenario scenario;
    /**
     * Set by attachHolder and put back to null by release, so it is null before attaching and
     * after release.
     */
    public NewsItemHolder holder;
    boolean clicked;
    boolean loading;

    public NewsItemHelper(NewsItem newsItem, ONewsScenario scenario) {
        this.newsItem = newsItem;
        this.scenario = scenario;
    }

    @Override
    public NewsItem getNewsItem() {
        return newsItem;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public void attachHolder(NewsItemHolder holder) {
        this.holder = holder;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** True once the item carries its article body. */
    public boolean isDetailLoaded() {
        // A null item, a null body and an empty body all count as not loaded.
        return newsItem != null && !TextUtils.isEmpty(newsItem.getBody());
    }

    public static boolean isSameItem(NewsItemHelper a, NewsItemHelper b) {
        // Compares with equals on a's key, so a null key on a throws, while a null key on b just
        // gives false.
        return a.getItemKey().equals(b.getItemKey());
    }

    /** The card shows this item in this scenario. */
    public static boolean matchesNews(NewsItem item, ONewsScenario scenario, NewsItemHelper card) {
        // A null item gives false without looking at the card; otherwise the item's content id is
        // used as the key.
        return item != null && matchesKey(card, scenario, item.getContentId());
    }

    public static boolean matchesKey(NewsItemHelper card, ONewsScenario scenario, String key) {
        // Key and scenario code must both match, and a missing scenario on either side never
        // matches; for example equal keys with codes 3 and 5 give false.
        return card.getItemKey().equals(key) && card.scenario != null && scenario != null
                && card.scenario.getCode() == scenario.getCode();
    }

    @Override
    public String getTitle() {
        return newsItem == null ? "" : newsItem.getTitle();
    }

    @Override
    public String getSource() {
        return newsItem == null ? "" : newsItem.getSource();
    }

    public String getSummary() {
        return newsItem == null ? "" : newsItem.getSummary();
    }

    public String getImageUrl() {
        return newsItem == null ? "" : newsItem.getImageUrl();
    }

    /** Publish time (epoch seconds on the item) as display text. */
    public String getTime() {
        // Any failure, including a null item or a null or non-numeric time, is caught and yields
        // an empty string instead of throwing.
        long seconds = 0;
        try {
            seconds = Long.parseLong(newsItem.getPublishTime());
        } catch (Exception e) {
            return "";
        }
        // Seconds become milliseconds before formatting; for example 90 becomes 90000.
        return TimeFormatter.format(seconds * 1000);
    }

    public boolean isCollapsed() {
        return false;
    }

    public boolean isLastItem() {
        return false;
    }

    public boolean hidesActionIcon() {
        return false;
    }

    /** Ad cards say false until their ad is loaded. */
    public boolean isReady() {
        return true;
    }

    public boolean isNewsContent() {
        return true;
    }

    public boolean isPlainAd() {
        return false;
    }

    /** The source line; the summary view keeps the text the holder gave it. */
    void bindInfo(TextView sourceView, TextView summaryView) {
        // bindSource in this class never touches the time view, so null is passed; a subclass
        // overriding bindSource must accept a null time view. The summary stays visible only if
        // the holder already put text in it.
        bindSource(sourceView, null);
        setViewVisible(summaryView, !TextUtils.isEmpty(summaryView.getText()));
    }

    void bindTag(TextView tagView, boolean visible) {
        // The tag is hidden here whatever visible says.
        setVisibilitySafe(tagView, View.GONE);
    }

    void bindTime(TextView timeView) {
        // An unparseable time leaves the view showing an empty string.
        timeView.setText(getTime());
    }

    void bindIndicator(ImageView indicatorView) {
    }

    void bindSource(TextView sourceView, TextView timeView) {
        // A missing item gives an empty source, which hides the view.
        String source = getSource();
        sourceView.setText(source);
        setViewVisible(sourceView, !TextUtils.isEmpty(source));
    }

    void bindCategory(TextView categoryView) {
        setVisibilitySafe(categoryView, View.GONE);
    }

    void bindCommentCount(TextView countView, boolean visible) {
        // No item counts as zero comments; the count shows only when visible is true and the count
        // is above zero, so visible with 0 comments still hides it.
        int count = newsItem == null ? 0 : newsItem.getCommentCount();
        if (visible && count > 0) {
            countView.setText(String.valueOf(count));
            setVisibilitySafe(countView, View.VISIBLE);
        } else {
            setVisibilitySafe(countView, View.GONE);
        }
    }

    void bindSourceRow(View sourceRow, TextView sourceView) {
        // Must run after bindSource, because it copies the source view's resulting visibility to
        // the whole row.
        setViewVisible(sourceRow, sourceView.getVisibility() == View.VISIBLE);
    }

    void bindDivider(View divider) {
        // isLastItem is false in this class, so the divider shows unless a subclass reports the
        // last row.
        setViewVisible(divider, !isLastItem());
    }

    void bindActionView(View actionView) {
    }

    void bindActionIcon(ImageView actionIcon) {
    }

    void setViewVisible(View view, boolean visible) {
        setVisibilitySafe(view, visible ? View.VISIBLE : View.GONE);
    }

    void hideView(View view) {
        setVisibilitySafe(view, View.GONE);
    }

    void startAnimation(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Only an Animatable drawable is started; a null or static drawable fails instanceof and
        // is left alone.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    void stopAnimation(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    /** Titles keep the look their layout gives them; every card title goes through here. */
    public static void styleTitle(TextView titleView) {
    }

    @Override
    public void bindData() {
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public void setSelected(boolean isSelected) {
        // The flag is recorded in the inherited field before the hook runs, so applySelected sees
        // the new state already stored.
        selected = isSelected;
        applySelected(isSelected);
    }

    @Override
    public void setPlaying(boolean isPlaying) {
    }

    @Override
    public void release() {
        // Dropping the reference keeps a released card from pointing at a view that may be reused
        // for another card.
        holder = null;
    }

    @Override
    protected void applySelected(boolean isSelected) {
    }

    @Override
    protected void applyVisible(boolean visible) {
    }
}
