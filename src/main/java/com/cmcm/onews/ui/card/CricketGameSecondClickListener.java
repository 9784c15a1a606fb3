/*
 * Opens the second action of a cricket card on click. openMatch does nothing when the card has
 * fewer than two actions.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

class CricketGameSecondClickListener  implements View.OnClickListener {
    final CricketGameItem game;

    CricketGameSecondClickListener(CricketGameItem game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            game.openMatch(1, v.getContext());
        }
    }
}
