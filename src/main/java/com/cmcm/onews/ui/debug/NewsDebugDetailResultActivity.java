package com.cmcm.onews.ui.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the debug screen that shows an article's raw detail by content id. */
public class NewsDebugDetailResultActivity extends Activity {
    public static void start(Context context, String contentId, Object detail) {
        Intent intent = new Intent(context, NewsDebugDetailResultActivity.class);
        intent.putExtra(":contentid", contentId);
        context.startActivity(intent);
    }
}
