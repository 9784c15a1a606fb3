/*
 * Dispatches countdown ticks and comment request results for the text fragment on the handler's
 * thread. The fragment is held weakly, and messages are dropped once it is collected or no longer
 * attached to an activity. First-load results clear mIsOnLoad. A failed load and each refresh
 * outcome call requestCommentDelayed(false), while the two request codes start the next request
 * with mRid.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;

import java.lang.ref.WeakReference;

class TextFragmentHandler extends Handler {

    private WeakReference fragment;

    public TextFragmentHandler(NewsDirectSendingTextFragment fragment) {
        this.fragment = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        if(this.fragment == null) {
            return;
        } else {
            if(this.fragment.get() == null) {
                return;
            }
            if(((NewsDirectSendingTextFragment)this.fragment.get()).getActivity() == null) {
                return;
            } else {
                NewsDirectSendingTextFragment fragment = (NewsDirectSendingTextFragment)this.fragment.get();
                switch(message.what) {
                    // Code 1 is a countdown tick that updates the countdown text.
                    case 1:
                        fragment.setCountDownTv();
                        break;
                    case NewsDirectSendingTextFragment.MESSAGE_LOAD_COMMENT_SUCCESS:
                    	// mIsOnLoad is cleared on both success and no data, so the next load can
                    	// start.
                    	fragment.onLoadSuccess(false, (BaseResponse) message.obj);
                    	fragment.mIsOnLoad = false;
                    	break;
                    case NewsDirectSendingTextFragment.MESSAGE_LOAD_COMMENT_FAILED:
                    	// A failed first load shows the no-data state, frees the load flag, and
                    	// then calls requestCommentDelayed(false).
                    	fragment.setCenterLoadNoData();
                    	fragment.mIsOnLoad = false;
                    	fragment.requestCommentDelayed(false);
                    	break;
                    case NewsDirectSendingTextFragment.MESSAGE_LOAD_MORE_COMMENT_SUCCESS:
                        // Load-more results leave mIsOnLoad alone; TextScrollListener guards these
                        // requests with mIsLoadMore instead.
                        fragment.onLoadMoreSuccess((BaseResponse) message.obj);
                        break;
                    case NewsDirectSendingTextFragment.MESSAGE_LOAD_MORE_COMMENT_FAILED:
                    	fragment.onLoadMoreFailed();
                    	break;
                    case NewsDirectSendingTextFragment.MESSAGE_REFRESH_COMMENT_SUCCESS:
                    	// A refresh result shows fresh comments and then schedules the next request.
                    	// A failed refresh only schedules.
                    	fragment.displayComments(true, (BaseResponse) message.obj);
                    	fragment.requestCommentDelayed(false);
                    	break;
                    case NewsDirectSendingTextFragment.MESSAGE_REFRESH_COMMENT_FAILED:
                    	fragment.requestCommentDelayed(false);
                    	break;
                    case NewsDirectSendingTextFragment.MESSAGE_REFRESH_COMMENT:
						// A refresh passes mRid and the first comment model, and nothing is
						// requested while there is no first comment.
						if (null != fragment.getFirstCommentModel()) {
							fragment.refreshComments(fragment.mRid, fragment.getFirstCommentModel());
						}
						break;
                    case NewsDirectSendingTextFragment.MESSAGE_LOAD_COMMENT:
                    	fragment.loadComments(fragment.mRid);
                    	break;
					default:
						break;
                }
            }
        }

    }
}
