/*
 * Page change listener for the news pager that only records the selected page index in the
 * fragment's tabSelectedId. Scroll and scroll-state events are ignored.
 */
package com.cmcm.onews.fragment;

import android.support.v4.view.ViewPager;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
   final NewsFragment fragment;

   NewsPageChangeListener(NewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      this.fragment.tabSelectedId = position;
   }
}
