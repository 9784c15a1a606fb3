/*
 * Sends detail action report 16 for the fragment's current news with an empty extra value; mONews
 * must be set when it runs.
 */
package com.cmcm.onews.fragment;

class ReportCommentActionRunnable implements Runnable{
    final NewsOnePageDetailFragment fragment;
    ReportCommentActionRunnable(NewsOnePageDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        NewsOnePageDetailFragment.reportDetailAction(16, this.fragment.mONews.getContentId(), "");
        
    }
}
