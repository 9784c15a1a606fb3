/*
 * On the first layout, slides the second content panel using the scroll layout's measured height,
 * then unregisters itself so later layouts do not run the animation again.
 */
package com.cmcm.onews.ui;

import android.os.Build;
import android.view.ViewTreeObserver;

class LiveBlogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewsLiveBlogActivity activity;

    LiveBlogLayoutListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Read here because a view's height is zero until it has been laid out.
        int height = activity.scrollLayout.getHeight();
        activity.animateSlide(activity.secondContentLayout, 0, height, 100);
        // removeOnGlobalLayoutListener exists only from API 16, so older devices keep the listener
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.secondContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
