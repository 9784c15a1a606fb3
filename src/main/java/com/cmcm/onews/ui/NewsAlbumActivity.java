/*
 * Album screen opened either from a NewsItem, passed as ContentValues, or from a bare key string.
 * Both launchers build the same intent through intent(), which packs the scenario in a nested
 * Bundle and adds the origin code. onCreate unpacks these extras and adds NewsAlbumFragment on
 * first creation. getContentId() supplies the album id from the item, or else from the key.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.onews.fragment.NewsAlbumFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.indianews_us.R;

/**
 * The album screen (content type 32): opened from an album item, or by the album's key, it shows
 * the album's articles (NewsAlbumFragment) and closes with a swipe from the left edge. Articles
 * opened from it name the album as related.
 */
public class NewsAlbumActivity extends NewsSlideActivity {
    private NewsItem news;
    private String key;
    private ONewsScenario scenario;

    public static void launch(Context context, NewsItem news, ONewsScenario scenario, int from) {
        // A null context or item starts nothing.
        if (context == null || news == null) {
            return;
        }
        Intent intent = intent(context, scenario, from);
        intent.putExtra(":news", news.toContentValues());
        context.startActivity(intent);
    }

    public static void launchWithKey(Context context, ONewsScenario scenario, String key) {
        if (context == null || key == null) {
            return;
        }
        // Key launches always carry origin 50, the same value as the inherited from default.
        Intent intent = intent(context, scenario, 50);
        intent.putExtra(":key", key);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, ONewsScenario scenario, int from) {
        Intent intent = new Intent(context, NewsAlbumActivity.class);
        // The scenario travels inside a nested Bundle; onCreate reads it back with getBundleExtra.
        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", scenario);
        intent.putExtra(":bundle", bundle);
        intent.putExtra(":from", from);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ContentValues values = intent.getParcelableExtra(":news");
        // Without the item extra news stays null, and getContentId falls back to the key.
        news = values != null ? NewsItem.fromContentValues(values) : null;
        key = intent.getStringExtra(":key");
        Bundle bundle = intent.getBundleExtra(":bundle");
        scenario = bundle != null ? (ONewsScenario) bundle.getParcelable(":scenario") : null;
        // The inherited default stays when the extra is absent.
        from = intent.getIntExtra(":from", from);
        setContentView(R.layout.onews__activity_album);
        slideHelper.setOnSlideListener(new AlbumStatusBarListener(this));
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.onews_album_container, NewsAlbumFragment.newInstance(scenario, getContentId(), news, from))
                    .commit();
        }
    }

    @Override
    public ONewsScenario getScenario() {
        return scenario;
    }

    /** The album's content id: the opened item's, or the key it was opened by. */
    public String getContentId() {
        // Null when neither extra was given.
        return news != null ? news.getContentId() : key;
    }

    void finishAlbum() {
        finish();
    }
}
