package com.cmcm.onews.ui.debug;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cmcm.onews.fragment.NewsDetailStyleFragment;

/**
 * The debug style editor, started for a result (request 1) by the article's style button; the
 * editor's submit returns the style in the "data" extra.
 */
public class NewsDebugDetailStyleActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new NewsDetailStyleFragment()).commit();
        }
    }
}
