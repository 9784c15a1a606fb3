/*
 * Caches the eight views of one ScoreAdapter row, so getView looks them up only once, when the row
 * is inflated.
 */
package com.cmcm.onews.ad;

import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.ui.ScoreCircleLayout;

class ScoreViewHolder {
   public TextView nameView;
   public TextView runsView;
   public TextView versusView;
   public ScoreCircleLayout scoreView;
   public View badgeView;
   public TextView statusView;
   public View dividerBottom;
   public View dividerTop;
}
