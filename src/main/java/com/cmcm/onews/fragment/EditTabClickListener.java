package com.cmcm.onews.fragment;

import android.app.Activity;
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
      Activity act = this.fragment.getActivity();
      NewsEditTabActivity.start(act);
      ReportBuilder builder = new ReportBuilder();
      builder.setAction(6).report();
   }
}
