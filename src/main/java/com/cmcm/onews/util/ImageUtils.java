package com.cmcm.onews.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.card.CommentCard;
import com.cmcm.onews.ui.card.DefaultCommentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the comment rows: "speaker:say:message" texts (a quoted speaker with his avatar),
 * anonymous names and avatar loading. The same rules as ui.card.CommentItem.
 */
public class ImageUtils {
    private static final String AVATAR_URL = "http://dl.avatars.example/antiyscan/face/%s";

    /** True when the text's first colon starts ":say:", e.g. "bob:say:hi". */
    public static boolean isSpecialContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        String text = Html.fromHtml(content).toString();
        int index = text.indexOf(':');
        return index != -1 && text.startsWith(":say:", index);
    }

    /** The speaker: "bob:say:hi" gives "bob". */
    public static String extractTitle(String content) {
        return Html.fromHtml(content).toString().split(":")[0];
    }

    /** The speaker's avatar, named by the md5 of his name. */
    public static String extractIconUrl(String speaker) {
        return String.format(Locale.US, AVATAR_URL, Md5Utils.md5(speaker).toLowerCase());
    }

    /** The message: everything after the second colon, "bob:say:hi" gives "hi". */
    public static String extractBody(String content) {
        String text = Html.fromHtml(content).toString();
        String segment = text.substring(text.indexOf(':') + 1);
        return segment.substring(segment.indexOf(':') + 1);
    }

    public static boolean isOfficial(CommentItem item) {
        return item != null && item.isOfficial();
    }

    /** "anonymous" and the uid's last two characters, e.g. "abc123" gives "anonymous23". */
    public static String formatName(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "anonymous";
        }
        return "anonymous" + (uid.length() <= 2 ? uid : uid.substring(uid.length() - 2));
    }

    /** An empty url leaves the view's image as it is. */
    public static void loadImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageCacheManager.getInstance().displayImage(view, url);
        }
    }

    /** The avatar a comment row shows until the user's own one is loaded. */
    public static int getDefaultAvatar(Context context, String uid) {
        return R.drawable.login_nobody;
    }

    /** The list row of a comment: with an image it opens the atlas, otherwise a plain row. */
    public static com.cmcm.onews.ui.card.CommentItem toFeedItem(CommentItem item) {
        return item.isImage() ? new CommentCard(item) : new DefaultCommentItem(item);
    }

    public static List toFeedItems(List items) {
        List rows = new ArrayList();
        for (Object item : items) {
            rows.add(toFeedItem((CommentItem) item));
        }
        return rows;
    }
}
