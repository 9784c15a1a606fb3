/*
 * Abstract base for feed cards. It keeps the view type, the selection flag and the list position,
 * and declares the binding, playback, selection and lifecycle hooks that subclasses supply. Its
 * default getNewsItem returns null, so getItemKey yields an empty string unless a subclass
 * overrides it.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

import com.cmcm.onews.model.ItemProvider;
import com.cmcm.onews.model.NewsItem;

public abstract class BaseCardItem implements ItemProvider{
    protected int viewType;
    protected boolean selected; // 被选中的卡片
    /**
     * Starts at 0 and changes only when setPosition is called or the field is written directly.
     */
    public int position=0;
    
    public BaseCardItem(){
        selected = false;
    }

    @Override
    public NewsItem getNewsItem(){
        return null;
    }
    
    /** The key that tells items apart: the content id. */
    public String getItemKey() {
        return getNewsItem() == null ? "" : getNewsItem().getContentId();
    }

    public int getViewType(){
        return viewType;
    }

    /** Selected cards stay selected (at most three of them, see the adapter). */
    public boolean isSticky() {
        return selected;
    }

    /** A line for logs. */
    public String getDescription() {
        return getClass().getSimpleName() + " " + getTitle();
    }

    /**
     * Defaults to true; AdNewsItem overrides it to return false.
     */
    public boolean isVisibleItem() {
        return true;
    }

    public void setPosition(int position){
        this.position = position;
    }

    public abstract void bindData();

    public abstract boolean isPlayable();

    public abstract void setSelected(boolean isSelected);

    public abstract void setPlaying(boolean isPlaying);

    public abstract void release();

    public abstract String getTitle();

    public abstract String getSource();

    public void onShow() {}
    
    public void onHide() {}
    
    public void onResume() {}
    
    public void onPause() {}

    protected abstract void applySelected(boolean isSelected);

    protected abstract void applyVisible(boolean visible);

    /**
     * Null views are skipped, and setVisibility runs only when the value differs, so calling this
     * on every bind costs little.
     */
    protected static void setVisibilitySafe(View view, int visibility) {
        if (null != view && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
