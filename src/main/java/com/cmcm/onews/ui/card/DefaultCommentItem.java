/*
 * Comment row with view type 0. It builds or reuses an inflated comment_item layout through a
 * tag-held CommentViewHolder and fills it from the comment. Values set later in createView
 * override earlier ones, so a name:say:message comment ends up with the speaker's name and avatar.
 */
package com.cmcm.onews.ui.card;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.config.ConfigManager;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.ImageUtils;
import com.cmcm.onews.util.TimeFormatter;

public class DefaultCommentItem extends CommentItem {

    public DefaultCommentItem(com.cmcm.c.model.CommentItem comment) {
        super(comment);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View createView(Context context, int rank, SparseBooleanArray selected, View contentView) {
        CommentViewHolder holder;
        // A null contentView means there is no row to recycle; otherwise the holder stored as its
        // tag on creation is reused.
        if (contentView == null){
            contentView = LayoutInflater.from(context).inflate(R.layout.comment_item, null) ;
            holder = new CommentViewHolder();
            holder.thumbnail = (ImageView) contentView.findViewById(R.id.comment_icon);
            holder.titleText = (TextView) contentView.findViewById(R.id.comment_name) ;
            holder.timeText = (TextView) contentView.findViewById(R.id.comment_time) ;
            holder.contentText = (TextView) contentView.findViewById(R.id.comment_content) ;

            contentView.setTag(holder);
        }else{
            holder = (CommentViewHolder) contentView.getTag() ;
        }

        // The default avatar goes first, then a real one: the logged-in user's own avatar for
        // their comments, or the comment's avatar URL when it has one.
        holder.thumbnail.setImageResource(ImageUtils.getDefaultAvatar(context, getIconUrl()));

        if (isOwnComment()){
            loadAvatar(holder.thumbnail, ConfigManager.getInstance().getLoginConfig().getAvatarUrl());
        }else{
            if (!TextUtils.isEmpty(getAvatarUrl())){
                loadAvatar(holder.thumbnail, getAvatarUrl());
            }
        }

        if (!TextUtils.isEmpty(getNickname())){
            holder.titleText.setText(getNickname());
        }else{
            holder.titleText.setText(anonymousName(getIconUrl()));
        }

        // Reset on every bind because own comments switch this color and the view may be recycled.
        holder.titleText.setTextColor(context.getResources().getColor(R.color.comment_name));

        // The publish time is a string of seconds, so it is parsed and scaled to milliseconds:
        // "1500" becomes 1500000.
        long ptime = Long.parseLong(getPublishTime());
        holder.timeText.setText(TimeFormatter.formatTime(1000L * ptime));

        if (!TextUtils.isEmpty(getContent())) {

            String content = Html.fromHtml(getContent()).toString();

            if (hasSayPrefix(content)) {
                String speaker = extractSpeaker(content);
                holder.titleText.setText(speaker);
                loadAvatar(holder.thumbnail, buildAvatarUrl(speaker));

                String msg = extractMessage(content);
                // Selected state is set in every branch and is true only for the user's own plain
                // comments, so a recycled view never keeps an earlier row's state.
                holder.contentText.setSelected(false);
                holder.contentText.setText(msg);
            } else if (isOwnComment()) {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.comment_own_name));
                holder.contentText.setSelected(true);
                holder.contentText.setText(content);
            } else {
                holder.contentText.setSelected(false);
                holder.contentText.setText(content);
            }
        } else {
            holder.contentText.setSelected(false);
            holder.contentText.setText("");
        }
        return contentView;
    }
}
