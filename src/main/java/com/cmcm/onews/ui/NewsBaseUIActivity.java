package com.cmcm.onews.ui;

import android.view.View;

/**
 * Base of the top-level screens (launcher, feed, search, settings): onReady runs once, after the
 * first resume; the dislike guide pops up at dislikeAnchor; the language hooks tell the screen what
 * the user did with a language choice.
 */
public class NewsBaseUIActivity extends NewsBaseActivity {
    private boolean ready;
    protected View dislikeAnchor;
    protected final DislikeGuidePopup popupHelper = new DislikeGuidePopup(new BaseBannerCallback(this));

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (!ready) {
            ready = true;
            onReady();
        }
    }

    protected void onReady() {
    }

    /** How the app was opened (":from" extra): 0 from the launcher, 5 and 6 from a push. */
    public int getLaunchSource() {
        return getIntent().getIntExtra(":from", 0);
    }

    /** Shows the dislike guide with its arrow at location[0]. */
    public void showDislikeAt(int[] location) {
        if (dislikeAnchor != null && location != null && location.length >= 2) {
            popupHelper.showAt(dislikeAnchor, location[0]);
        }
    }

    /** Page-state report hook (NewsActivity: 1 when it pauses). */
    protected void reportState(int state, Object extra) {
    }

    /** Notice-bar report hook (type, action, value). */
    protected void reportNotify(int type, int action, int value) {
    }

    /** Back pressed where no choice can be made (3: the language view while offline) leaves the screen. */
    protected void onBackAction(int action) {
        finish();
    }

    /** A dialog closed without a choice (3: the language dialog). */
    public void onDialogDismissed(int action) {
    }

    /** The language was chosen in the settings (1 English, 2 Spanish). */
    public void onLanguageChanged(int language) {
    }
}
