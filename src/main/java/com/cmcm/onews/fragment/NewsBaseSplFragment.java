package com.cmcm.onews.fragment;

import android.support.v4.app.Fragment;

/**
 * The splash screen's fragment, as the launcher sees it.
 */
public class NewsBaseSplFragment extends Fragment {
    /** True while the language choice is on screen. */
    public boolean mIsShowLanguage;

    public static NewsBaseSplFragment newInstance() {
        return new NewsInSpFragment();
    }

    /** Called each time the launcher pauses. */
    public void initReport() {
    }
}
