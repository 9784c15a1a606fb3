/*
 * Builds the intent that opens a news item in its own screen. The screen is chosen by comparing
 * the item's scenario hex with the hex forms of 32 (album) and 16384 (live blog). Any other
 * scenario, or a null context or news item, gives null. Each intent returned carries the news
 * data, the scenario inside a bundle, and the list position.
 */
package com.cmcm.onews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.onews.common.IntentFactory;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.ui.NewsLiveBlogActivity;

class NewsIntentFactory implements IntentFactory {
    final MainEntry entry;

    NewsIntentFactory(MainEntry entry) {
        this.entry = entry;
    }

    @Override // com.cmcm.onews.common.IntentFactory
    public Intent createIntent(Context context, ONewsScenario scenario, NewsItem news, int position) {
        Intent intent = null;
        if (context == null || news == null) {
            return null;
        }
        // The comparison ignores case, so the hex string matches in whichever case getScenarioHex
        // returns it.
        if (ScenarioIds.toHexString(32).equalsIgnoreCase(news.getScenarioHex())) {
            intent = new Intent(context, NewsAlbumActivity.class);
            if (!(context instanceof Activity)) {
                // Added only when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        if (ScenarioIds.toHexString(16384).equalsIgnoreCase(news.getScenarioHex())) {
            intent = new Intent(context, NewsLiveBlogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(":scenario", scenario);
            intent.putExtra(":bundle", bundle);
            intent.putExtra(":news", news.getNewsData());
            intent.putExtra(":from", position);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and
            // CLEAR_TOP is added with it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        // The shared extras go on whichever intent was built; for the live blog they write again
        // the keys already set above.
        if (intent != null) {
            intent.putExtra(":news", news.getNewsData());
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable(":scenario", scenario);
            intent.putExtra(":bundle", bundle2);
            intent.putExtra(":from", position);
        }
        return intent;
    }
}
