/*
 * Reports a topic view each time one of the direct-sending fragments becomes visible to the user,
 * tagging it with a position chosen from the runtime subclass.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.report.TopicViewReport;

public class NewsDirectSendingBaseFragment extends NewsBaseFragment {
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            report_newsindia_topic_view();
        }
    }

    private void report_newsindia_topic_view() {
        // Nothing is reported while `mONews` is unset.
        if (this.mONews != null) {
            new TopicViewReport().setContentId(this.mONews.getContentId()).setPosition(getReportPosition()).setAction(0).report();
        }
    }

    private int getReportPosition() {
        // The runtime class name decides the position: Score 1, Text 2, Comments 3, and any other
        // class, this base included, 0.
        int position = 0;
        String class_name = getClass().getName();
        if (class_name.equals(NewsDirectSendingScoreFragment.class.getName())) {
            position = 1;
        } else if (class_name.equals(NewsDirectSendingTextFragment.class.getName())) {
            position = 2;
        } else if (class_name.equals(NewsDirectCommentsFragment.class.getName())) {
            position = 3;
        }
        return position;
    }
}
