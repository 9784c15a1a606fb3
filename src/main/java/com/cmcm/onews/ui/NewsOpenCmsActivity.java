package com.cmcm.onews.ui;

import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;

/**
 * The publisher ("OpenCMS") page of an item's writer. Only its start is written yet: the page
 * itself (its list fragment) is not, and nothing in the app opens it so far.
 */
public class NewsOpenCmsActivity extends NewsBaseActivity {

    /** Opens the page of the item's publisher from the app context; from tells where from. */
    public static void open(NewsItem news, int from) {
        Context context = NewsSdk.INSTAMCE.getContext();
        if (context == null || news == null) {
            return;
        }
        Intent intent = new Intent(context, NewsOpenCmsActivity.class);
        intent.putExtra(":news", news.toContentValues());
        intent.putExtra(":from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
