/*
 * Debug settings screen that pairs each switch id in SWITCHES with the DebugConfig key at the same
 * index in KEYS. onCreate gives each switch its key as a tag, sets it from the stored value and
 * only then attaches the listener; the one onCheckedChanged reads the tag back and saves the new
 * state under that key.
 */
package com.cmcm.onews.ui.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.DebugConfig;

/** The debug settings that NewsSdk.openDebugSettings opens: one switch per DebugConfig switch, saved as it is flipped. */
public class NewsDebugSettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Entry i here belongs to KEYS[i], so both arrays must keep the same order and length; a
     * longer SWITCHES array runs past the end of KEYS.
     */
    private static final int[] SWITCHES = {R.id.debug_open, R.id.debug_debug, R.id.debug_mode,
            R.id.debug_show_content_id, R.id.debug_show_entry, R.id.debug_show_trace, R.id.debug_translate,
            R.id.debug_web, R.id.debug_font, R.id.debug_detail_style};
    private static final String[] KEYS = {DebugConfig.OPEN, DebugConfig.DEBUG, DebugConfig.DEBUG_MODE,
            DebugConfig.SHOW_CONTENT_ID, DebugConfig.SHOW_DEBUG_ENTRY, DebugConfig.SHOW_TRACE, DebugConfig.TRANSLATE,
            DebugConfig.WEB_DEBUG, DebugConfig.FONT_DEBUG, DebugConfig.DETAIL_STYLE_DEBUG};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_debug_setting);
        for (int i = 0; i < SWITCHES.length; i++) {
            CompoundButton button = (CompoundButton) findViewById(SWITCHES[i]);
            button.setTag(KEYS[i]);
            // Set before the listener is attached, so loading the stored value does not write it
            // straight back.
            button.setChecked(DebugConfig.getInstance().get(KEYS[i]));
            button.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The tag set in onCreate tells which key this switch stands for.
        DebugConfig.getInstance().set((String) button.getTag(), checked);
    }
}
