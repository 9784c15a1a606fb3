/*
 * Forwards indicator taps and long presses to the news fragment's infoclistaction with the tab
 * position, using action code 4 for a tap and 5 for a long press.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.indicator.IndicatorListener;

class IndicatorActionListener implements IndicatorListener {
   final NewsFragment fragment;

   IndicatorActionListener(NewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onTabClick(int position) {
      this.fragment.infoclistaction(position, 4);
   }

   @Override
   public void onTabLongClick(int position) {
      this.fragment.infoclistaction(position, 5);
   }
}
