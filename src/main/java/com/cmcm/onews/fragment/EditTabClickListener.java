/*
 * On click, opens the edit-tab activity from the news fragment's activity and then sends a report
 * with action 6, in that order.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.report.ReportBuilder;
import com.cmcm.onews.ui.NewsEditTabActivity;

class EditTabClickListener implements View.OnClickListener {
   final NewsFragment fragment;

   EditTabClickListener(NewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      NewsEditTabActivity.start(this.fragment.getActivity());
      new ReportBuilder().setAction(6).report();
   }
}
