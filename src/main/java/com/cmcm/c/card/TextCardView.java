/*
 * Type 2 card that shows only a comment's text in an expandable view. It chooses body, official or
 * plain rendering from the content, and hides its divider after the last hot comment.
 */
package com.cmcm.c.card;

import android.content.Context;
import android.view.View;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.ExpandableTextView;
import com.cmcm.onews.util.ImageUtils;

public class TextCardView extends BaseCardView {
    private ExpandableTextView contentView;
    private View divider;

    public TextCardView(Context context){
        super(context);
    }

    @Override
    public void init() {
        super.init();
        inflate(context, R.layout.text_card, this);
        contentView = (ExpandableTextView) findViewById(R.id.textCardContent);
        divider = findViewById(R.id.textCardDivider);
    }

    @Override
    public int getType(){
        return 2;
    }

    /**
     * setData must be called first. position is passed unchanged as the third argument of every
     * setContent call.
     */
    public void bind(final int position){
        String content = data.getContent();
        if(ImageUtils.isSpecialContent(content)){
            // Special content shows only its extracted body, with selection cleared before the
            // text is set.
            String html = ImageUtils.extractBody(content);
            contentView.setSelected(false);
            contentView.setContent(html, data.getExpandState(), position);
        } else if(ImageUtils.isOfficial(data)) {
            contentView.setOfficial(true);
            contentView.setContent(content, data.getExpandState(), position);
        } else{
            contentView.setOfficial(false);
            contentView.setContent(content, data.getExpandState(), position);
        }
        // Content state 1 overrides the text chosen above with the fixed state string.
        if(data.getContentState() == 1){
            String stateText = getContext().getString(R.string.contentStateText);
            contentView.setContent(stateText, data.getExpandState(), position);
        }
        // Both branches set visibility, so a card bound again after showing the last hot item gets
        // its divider back.
        if(data.isLastHot()){
            this.divider.setVisibility(View.GONE);
        }else{
            this.divider.setVisibility(View.VISIBLE);
        }
    }
}
