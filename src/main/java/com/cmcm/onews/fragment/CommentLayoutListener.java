/*
 * On each global layout pass, compares whether the fragment's input is shown with the flag
 * mIsShowedInput. It calls showedInput or hidedInput only when the two differ, so each change
 * fires once, and then updates the flag.
 */
package com.cmcm.onews.fragment;

import android.view.ViewTreeObserver;

class CommentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NewsDirectCommentsFragment fragment;

    CommentLayoutListener(NewsDirectCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if(this.fragment.isShowInput()) {
            if(!this.fragment.mIsShowedInput) {
                this.fragment.showedInput();
            }
        this.fragment.mIsShowedInput = true;
        } else {
            if(this.fragment.mIsShowedInput) {
                this.fragment.hidedInput();
            }
        this.fragment.mIsShowedInput = false;
        }
    }
}
