/*
 * Binds a list of comment items to list rows, where each item shows either text or an image.
 * Whenever the list is set or extended, collectImageUrls rebuilds a list of image URLs and stamps
 * each image item with its position in it; ImageItemClickListener later uses that position to open
 * the gallery at the tapped image. getView reuses rows through CommentViewHolder and loads images
 * through the shared image loader into ImageLoadListener. It also styles the first row apart from
 * the rest, using the fragment's visibility helper.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.indianews_us.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    final NewsDirectSendingTextFragment fragment;

    Context context;

    /**
     * URLs of the image comments, in list order; an item's image index points into this list.
     */
    ArrayList imageUrls = new ArrayList();

    private List comments;

    public CommentAdapter(NewsDirectSendingTextFragment fragment, Context context, List comments) {
        this.fragment = fragment;
        this.context = context;
        this.comments = comments;
        this.collectImageUrls();
    }

    @Override
    public int getCount() {
        return this.comments == null ? 0 : this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list is set; a position out of range still throws from the
        // list itself.
        return this.comments == null ? null : (CommentItem)this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    public List getComments() {
        return this.comments;
    }

    /**
     * Replaces the list by reference and restamps image indices, but does not notify the view, so
     * callers call notifyDataSetChanged themselves.
     */
    public void setComments(List comments) {
        this.comments = comments;
        this.collectImageUrls();
    }

    /**
     * Numbers image items in order: for comments [text, image, text, image] the two images get
     * indices 0 and 1, and imageUrls holds two URLs. It must rerun after every insertion, because
     * adding at the front shifts every later index. It does nothing when the list is null or
     * empty.
     */
    private void collectImageUrls() {
        if(this.comments != null && this.comments.size() != 0) {
            this.imageUrls.clear();
            for (CommentItem item : (List<CommentItem>) this.comments) {
                if(item.isImage()) {
                    item.setImageIndex(this.imageUrls.size());
                    this.imageUrls.add(item.getImageUrl());
                }
            }

        }
    }

    /**
     * A negative index appends the new comments at the end, and any other index inserts them
     * there, so 0 puts them on top. Null or empty input changes nothing, and a missing list is
     * created first.
     */
    public void addComments(int index, List newComments) {
        if(newComments != null && newComments.size() != 0) {
            if(this.comments == null) {
                this.comments = new ArrayList();
            }

            if(index < 0) {
                this.comments.addAll(newComments);
            } else {
                this.comments.addAll(index, newComments);
            }

            this.collectImageUrls();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A new row inflates the layout once and caches its views in a holder stored as the tag; a
        // recycled row reads the holder back instead of searching again.
        if(convertView == null) {
            convertView = View.inflate(this.context, R.layout.comment_item_row, (ViewGroup)null);
            holder = new CommentViewHolder();
            holder.textView = (TextView)convertView.findViewById(R.id.commentText);
            holder.headerIcon = (ImageView)convertView.findViewById(R.id.headerIcon);
            holder.footerIcon = (ImageView)convertView.findViewById(R.id.footerIcon);
            holder.headerLine = convertView.findViewById(R.id.headerLine);
            holder.footerLine = convertView.findViewById(R.id.footerLine);
            holder.imageView = (ImageView)convertView.findViewById(R.id.commentImage);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder)convertView.getTag();
        }

        final CommentItem item = (CommentItem)this.comments.get(position);
        if(item.isImage()) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
            // ImageLoadListener writes the loaded bitmap, or a failure image, into this holder's
            // image view.
            ImageCacheManager.getInstance().getImageLoader().get(item.getImageUrl(), new ImageLoadListener(this, holder));
            // The click opens the gallery at this item's image index.
            holder.imageView.setOnClickListener(new ImageItemClickListener(this, item));
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            String content = item.getContent();
            // Null content becomes empty, and non-empty content is parsed as HTML so that tags and
            // entities show as plain text.
            content = content == null ? "" : content.trim();
            if (!TextUtils.isEmpty(content)) {
                content = Html.fromHtml(content).toString();
            }
            // The first row gets a fixed colour and bold type, and every other row is black with
            // the default face.
            holder.textView.setTextColor(position == 0 ? 0xFF3184D7 : Color.BLACK);
            holder.textView.setTypeface(position == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.textView.setText(content);
        }

        // The first row shows only its header icon and line, and every other row only its footer
        // ones; INVISIBLE keeps their space in the layout.
        if (position == 0) {
            fragment.setViewVisibility(holder.headerIcon, View.VISIBLE);
            fragment.setViewVisibility(holder.footerIcon, View.INVISIBLE);
            fragment.setViewVisibility(holder.headerLine, View.VISIBLE);
            fragment.setViewVisibility(holder.footerLine, View.INVISIBLE);
        } else {
            fragment.setViewVisibility(holder.headerIcon, View.INVISIBLE);
            fragment.setViewVisibility(holder.footerIcon, View.VISIBLE);
            fragment.setViewVisibility(holder.headerLine, View.INVISIBLE);
            fragment.setViewVisibility(holder.footerLine, View.VISIBLE);
        }
        return convertView;
    }
}
