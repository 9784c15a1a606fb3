/*
 * Recognises and opens onews: scheme links. handleUrl sends any URL whose path contains "/news" to
 * handleNewsUri, which builds a NewsItem through UriParser and asks the SDK to open it. Only when
 * that succeeds does it report a click for the calling activity's scenario.
 */
package com.cmcm.onews.model.link;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ActionFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsBaseActivity;
import com.cmcm.onews.ui.card.NewsReporter;

public class OnewsUri {
    public static boolean isOnewsUri(String url) {
        if ("onews".equalsIgnoreCase(Uri.parse(url).getScheme())) {
            return true;
        }
        return false;
    }

    public static boolean handleUrl(String url, Context context) {
        if (!TextUtils.isEmpty(url)) {
            if (Logger.DEBUG) {
                Logger.debug(String.format("ONewsUri parseUrl %s ", new Object[]{url}));
            }
            Uri uri = Uri.parse(url);
            if (Logger.DEBUG) {
                Logger.debug(String.format("ONewsUri parseUrl path %s ", new Object[]{uri.getPath()}));
            }
            // This tests containment, not equality. A path like /app/news/123 also matches, and
            // its last segment, here 123, is passed as the fallback content id.
            if (uri.getPath().contains("/news")) {
                return handleNewsUri(uri, uri.getLastPathSegment(), context);
            }
            // Paths with /other, and all remaining paths, are reported as not handled.
            if (uri.getPath().contains("/other")) {
                return false;
            }
            return false;
        }
        return false;
    }

    public static boolean handleNewsUri(Uri uri, String contentId, Context context) {
        NewsItem item = UriParser.parse(uri, contentId);
        if (item == null) {
            return false;
        }
        if (NewsSdk.INSTAMCE.openNews(context, ONewsScenario.ofSeven(), item, 59, null)) {
            reportClick(item, context);
            return true;
        }
        return false;
    }

    public static void reportClick(NewsItem item, Context context) {
        ONewsScenario scenario = null;
        // Only a NewsBaseActivity supplies a scenario; any other context, or null, means no report
        // is sent.
        if (context != null && context instanceof NewsBaseActivity) {
            scenario = ((NewsBaseActivity) context).getScenario();
        }
        if (scenario != null) {
            // The report is built from a new item created from the opened item's snapshot, with
            // its action flags set to a fixed value before reporting.
            NewsItem reportItem = NewsItem.fromSnapshot(item.snapshot());
            reportItem.setActionFlags(ActionFlags.of(16384));
            NewsReporter.reportItemForScenario(scenario, reportItem);
        }
    }
}
