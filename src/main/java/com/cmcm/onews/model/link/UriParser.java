/*
 * Turns a parsed news URI into a NewsItem from its query parameters. A content id is required,
 * taken from the contentid parameter or the caller's fallback; without one, parse returns null.
 * The remaining parameters are optional and are copied onto the item when present.
 */
package com.cmcm.onews.model.link;

import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.NewsItem;

public class UriParser {
    public static NewsItem parse(Uri uri, String contentId) {
        if (uri != null) {
            // The contentid query parameter takes precedence over the path segment
            if (!TextUtils.isEmpty(getContentId(uri))) {
                contentId = getContentId(uri);
            }
            // The literal text "null", in any case, is rejected like an empty id, so
            // ?contentid=null yields no item.
            if (TextUtils.isEmpty(contentId) || "null".equalsIgnoreCase(contentId)) {
                if (Logger.DEBUG) {
                    Logger.debug(String.format("ONewsUriParam parseUrl error contentid null, %s ", new Object[]{uri.toString()}));
                }
            } else {
                NewsItem item = new NewsItem();
                item.setContentId(contentId);
                String action = getAction(uri);
                // action and originalurl are set even when absent, in which case the item receives
                // null.
                item.setAction(action);
                String originalurl = getOriginalUrl(uri);
                item.setOriginalUrl(originalurl);
                String opencmsId = getOpenCmsId(uri);
                String opencmsName = getOpenCmsName(uri);
                // The channel is attached only when opencms_id is present. opencms_name may be
                // missing and is then passed as null.
                if (!TextUtils.isEmpty(opencmsId)) {
                    item.setOpenCms(combineOpenCms(opencmsId, opencmsName));
                }
                String matches = getMatches(uri);
                if (!TextUtils.isEmpty(matches)) {
                    item.setMatches(matches);
                }
                if (Logger.DEBUG) {
                    Logger.debug(String.format("ONewsUriParam parseUrl  contentid : %s ,action : %s ,originalurl : %s ", new Object[]{contentId, action, originalurl}));
                }
                return item;
            }
        }
        return null;
    }

    public static String getContentId(Uri uri) {
        return uri.getQueryParameter("contentid");
    }

    public static String getAction(Uri uri) {
        return uri.getQueryParameter("action");
    }

    public static String getOriginalUrl(Uri uri) {
        return uri.getQueryParameter("originalurl");
    }

    private static String getOpenCmsId(Uri uri) {
        return uri.getQueryParameter("opencms_id");
    }

    private static String getOpenCmsName(Uri uri) {
        return uri.getQueryParameter("opencms_name");
    }

    /**
     * Packs the id and name into a ChannelInfo and returns its JSON text, which is the string
     * handed to setOpenCms.
     */
    public static String combineOpenCms(String id, String name) {
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.setId(id);
        channelInfo.setName(name);
        return channelInfo.toJson();
    }

    private static String getMatches(Uri uri) {
        return uri.getQueryParameter("matches");
    }
}
