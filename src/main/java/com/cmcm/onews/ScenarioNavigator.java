/*
 * Click interceptor that maps a news type code to the activity that opens it and returns whether
 * it launched one.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cmcm.onews.common.ClickInterceptor;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.ui.NewsLiveBlogActivity;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.NewsOpenCmsActivity;

class ScenarioNavigator implements ClickInterceptor {
    final MainEntry entry;

    ScenarioNavigator(MainEntry entry) {
        this.entry = entry;
    }

    @Override // com.cmcm.onews.common.ClickInterceptor
    public boolean intercept(Context context, ONewsScenario scenario, NewsItem news, int type, int from) {
        // 4 and 128 open the one-page video screen, 32 the album, 8192 the open CMS page, and
        // 16384 the live blog. For example, type 64 fails every check up to the 16384 test and
        // returns false.
        if (type == 4 || type == 128) {
            NewsOnePageVideoActivity.launchFromContext(context, news, scenario, from, null);
            return true;
        } else if (type == 32) {
            NewsAlbumActivity.launch(context, news, scenario, from);
            return true;
        } else if (type == 8192) {
            NewsOpenCmsActivity.open(news, from);
            return true;
        } else if (type != 16384) {
            return false;
        } else {
            NewsLiveBlogActivity.launch(context, news, scenario, from);
            return true;
        }
    }
}
