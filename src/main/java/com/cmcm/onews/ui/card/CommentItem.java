/*
 * Base wrapper around a comment model. It exposes the model's fields as strings, empty when no
 * model is set, and binds text and avatars into views. A comment whose plain text reads
 * name:say:message is shown as said by that name, with the avatar URL built from the name's MD5.
 * Avatars come from the shared image cache first, then from a Volley request whose listener fills
 * that cache.
 */
package com.cmcm.onews.ui.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.config.ConfigManager;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.util.ImageUtils;
import com.cmcm.onews.util.Md5Utils;

import java.util.Locale;

public abstract class CommentItem {
    public com.cmcm.c.model.CommentItem comment ;
    protected ReplyListener listener;

    //头像地址模板，%s 为 md5 值
    private String avatarUrlTemplate = "http://dl.avatars.example/antiyscan/face/%s";

    public CommentItem(com.cmcm.c.model.CommentItem comment) {
        super();
        this.comment = comment;
    }

    public String getNickname(){
        return comment != null ? comment.getName() : "";
    }

    public String getAvatarUrl(){
        return comment != null ? comment.getAvatarUrl() : "";
    }

    public String getPublishTime(){
        return comment != null ? comment.getTimestamp() : "";
    }

    public String getLikeCount(){
        return comment != null ? String.valueOf(comment.getPraiseCount()) : "";
    }

    public String getContent(){
        return comment != null ? comment.getContent() : "";
    }

    /**
     * Returns the comment's user id, which the class uses as the identity for default avatars,
     * ownership checks and anonymous names.
     */
    public String getIconUrl() {
        return comment != null ? comment.getUid() : "";
    }

    public String getThumbnailUrl(){
        return comment != null? comment.getImageUrl() : "";
    }

    /** The comment's image: the key the list opens the atlas at. */
    public String getKey() {
        return getThumbnailUrl();
    }

    public String getSubtitle(){
        return comment != null ?  comment.getSubtitle() : "";
    }

    public abstract int getViewType();

    public abstract View createView(Context context, int rank, SparseBooleanArray selected, View contentView) ;

    public void bindContent(TextView contentText){
        // HTML is stripped only for the prefix test; without the prefix the raw content is shown.
        String content = Html.fromHtml(getContent()).toString();
        if (hasSayPrefix(content)){
            contentText.setText(extractMessage(content));
        }else{
            contentText.setText(getContent());
        }
    }

    public void bindAvatar(Context context, ImageView avatarView){
        String content = Html.fromHtml(getContent()).toString();
        // A default avatar chosen from the user id is set first, so something shows while the real
        // one loads or if loading fails.
        avatarView.setImageResource(ImageUtils.getDefaultAvatar(context, getIconUrl()));

        if (hasSayPrefix(content)){
            String speaker = extractSpeaker(content);
            loadAvatar(avatarView, buildAvatarUrl(speaker));
        }else{
            loadAvatar(avatarView, getAvatarUrl());
        }
    }

    public boolean isOwnComment(){
        String userId = ConfigManager.getInstance().getLoginConfig().getUserId() ;
        // True only when a user is logged in, the comment has a user id, and that id equals the
        // logged-in id.
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(comment.getUid()) && getIconUrl().equals(userId);
    }

    /**
     *Anonymous抽取
     */
    public String anonymousName(String uuid) {
        // Example: "ab12cd" gives "anonymouscd", "7" gives "anonymous7", and null or empty gives
        // "anonymous".
        if (TextUtils.isEmpty(uuid)) {
            return "anonymous";
        } else {
            if (uuid.length() <= 2) {
                return "anonymous" + uuid;
            }

            return "anonymous" + uuid.substring(uuid.length() - 2, uuid.length());
        }
    }

    /*
     * ":say:"分隔符判断
     */
    public boolean hasSayPrefix(String content){
        try {
            // Only the first colon matters: "bob:say:hi" gives ":say:hi" and passes, while
            // "a:b:say:c" fails because the text from its first colon starts with ":b".
            int splitIndex = content.indexOf(":");
            if (splitIndex != -1){
                String prefix = content.substring(splitIndex, content.length());
                if (!TextUtils.isEmpty(prefix) && prefix.startsWith(":say:")){
                    return true;
                }
            }
        }catch (Exception e){
            return false;
        }

        return false;
    }

    public String extractSpeaker(String content){
        try {
            // For "bob:say:hi" the first segment is "bob"; text that starts with a colon gives an
            // empty first segment and falls back to the anonymous name.
            String[] segs = content.split(":") ;

            if (!TextUtils.isEmpty(segs[0])){
                return segs[0];
            }
        }catch (Exception e){
        }

        return anonymousName(getIconUrl());
    }

    public String extractMessage(String content){
        try {
            // Drops everything up to the first colon, then up to the next: "bob:say:hi" becomes
            // "say:hi" and then "hi"; any later colons stay in the message.
            String segment = content.substring(content.indexOf(":") + 1, content.length());
            return segment.substring(segment.indexOf(":") + 1, segment.length());
        }catch (Exception e){
        }

        return content;
    }

    public void loadAvatar(final ImageView avatarView, final String url){
        final ImageLoader loader = ImageCacheManager.getInstance().getImageLoader();
        Bitmap bmp = ImageCacheManager.getInstance().getImageCache().getBitmap(url);
        if (bmp != null){
            avatarView.setImageBitmap(bmp);
        }else{//加载
            loader.get(url, new AvatarImageListener(this, loader, url, avatarView));
        }
    }

    public String buildAvatarUrl(String speaker){
        // The speaker name is hashed with MD5, lowercased and put into the template; Locale.US
        // keeps the formatting the same on every device locale.
        return String.format(Locale.US, avatarUrlTemplate, Md5Utils.md5(speaker).toLowerCase());
    }

    public void setListener(ReplyListener listener){
        this.listener = listener;
    }
}
