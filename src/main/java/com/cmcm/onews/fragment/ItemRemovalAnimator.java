/*
 * Slide animation for one row whose onReady callback removes that row's item from the fragment,
 * using the item and scenario held by the parent runnable.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.ui.widget.SlideAnimationHelper;

class ItemRemovalAnimator extends SlideAnimationHelper {

    final ItemRemovalRunnable parent;

    ItemRemovalAnimator(ItemRemovalRunnable itemremovalrunnable, View view) {
        super(view);
        parent = itemremovalrunnable;
    }

    @Override
    protected void onReady() {
        parent.fragment.removeItem(parent.item, parent.scenario);
    }
}
