/*
 * Renders one comment row using the convertView and tag holder pattern. A fresh row is inflated
 * and its child views are cached in a CardViewBundle, while a recycled row reuses the bundle
 * stored in its tag. Each call then resets the avatar, name, time and thumbnail. When the
 * comment's plain-text content passes hasSayPrefix, the extracted speaker replaces the name and an
 * avatar built from that name is loaded.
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

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.ImageUtils;
import com.cmcm.onews.util.TimeFormatter;

public class CommentCard extends CommentItem {

    public CommentCard(com.cmcm.c.model.CommentItem commentItem) {
        super(commentItem);
    }


    @Override
    public int getViewType() {
        return 1;
    }


    @Override
    public View createView(Context context, int position, SparseBooleanArray selection, View recycledView) {
        View convertView = recycledView;
        CardViewBundle holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
            holder = new CardViewBundle();
            holder.iconView = (ImageView) convertView.findViewById(R.id.comment_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.comment_name);
            // The comment_time view is kept as bodyView and receives the formatted publish time
            // below.
            holder.bodyView = (TextView) convertView.findViewById(R.id.comment_time);
            holder.imageView = (AsyncImageView) convertView.findViewById(R.id.comment_image);
            convertView.setTag(holder);
        } else {
            holder = (CardViewBundle) convertView.getTag();
        }

        // Every field is set on each call, because a recycled row still shows the previous
        // comment's values.
        holder.iconView.setImageResource(ImageUtils.getDefaultAvatar(context, getIconUrl()));

        holder.titleView.setText(anonymousName(getIconUrl()));
        holder.titleView.setTextColor(context.getResources().getColor(R.color.comment_name_text));

        // The publish time is a string of seconds, so "120" becomes 120000 ms. A non-numeric value
        // makes parseLong throw NumberFormatException.
        long publishMillis = Long.parseLong(getPublishTime()) * 1000;
        String publishTime = TimeFormatter.format(publishMillis);

        holder.bodyView.setText(publishTime);
        holder.imageView.setDefaultImageResId(R.drawable.image_placeholder);
        holder.imageView.loadImage(getThumbnailUrl(), null);
        holder.imageView.setOnClickListener(new ItemClickListener(this));


        // Content is converted from HTML to plain text before the prefix check. If the check
        // fails, the anonymous name and default avatar set above remain.
        if (!TextUtils.isEmpty(getContent())) {
            String content = Html.fromHtml(getContent()).toString();
            if (hasSayPrefix(content)) {
                String name = extractSpeaker(content);
                holder.titleView.setText(name);
                loadAvatar(holder.iconView, buildAvatarUrl(name));
            }
        }
        return convertView;
    }

}
