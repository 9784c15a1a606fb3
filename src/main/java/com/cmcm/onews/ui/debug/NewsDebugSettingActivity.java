package com.cmcm.onews.ui.debug;

import android.app.Activity;

/** Stand-in for the debug settings screen, which NewsSdk.openDebugSettings only starts. */
public class NewsDebugSettingActivity extends Activity {
}
