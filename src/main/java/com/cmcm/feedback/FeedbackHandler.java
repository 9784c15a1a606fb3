/*
 * Handler bound to a feedback fragment. Message code 0 hides the fragment's progress view and
 * shows a short feedback-failure toast, and other codes are ignored.
 */
package com.cmcm.feedback;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cmcm.indianews_us.R;

class FeedbackHandler extends Handler {
    final FeedbackFragment fragment;

    FeedbackHandler(FeedbackFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The UI is touched only while the fragment is attached and visible, so a late
                // message arriving after the user leaves is dropped.
                if (!fragment.isDetached() && fragment.isVisible()) {
                    fragment.mProgress.setVisibility(View.GONE);
                    Toast.makeText(fragment.getActivity(),
                            fragment.getString(R.string.feedback_tag_feedback_fail), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
