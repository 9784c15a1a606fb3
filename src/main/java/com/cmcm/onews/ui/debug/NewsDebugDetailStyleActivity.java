package com.cmcm.onews.ui.debug;

import android.app.Activity;

/** Stand-in for the debug text style screen, started for a result by the article's style menu. */
public class NewsDebugDetailStyleActivity extends Activity {
}
