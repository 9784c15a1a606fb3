/*
 * Opens the first action of a cricket card when its panel is clicked, using the clicked view's
 * context. A null view is ignored.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

/**
 * 第一个作战按钮点击 打开详情
 */
class CricketGameFirstClickListener implements View.OnClickListener {
    final CricketGameItem game;

    CricketGameFirstClickListener(CricketGameItem game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            game.openMatch(0, v.getContext());
        }
    }
}
