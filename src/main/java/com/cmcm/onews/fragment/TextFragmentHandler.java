package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly. Messages are dropped once it is collected or no longer attached to an
 * activity.
 */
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
                    case 1:
                        fragment.setCountDownTv();
                        break;
                    case 2:
                    	// mIsOnLoad is cleared on both success (2) and no data (3), so the next
                    	// load can start.
                    	fragment.onLoadSuccess(false, (BaseResponse) message.obj);
                    	fragment.mIsOnLoad = false;
                    	break;
                    // With no data, the empty state is shown and another request is scheduled.
                    case 3:
                    	fragment.setCenterLoadNoData();
                    	fragment.mIsOnLoad = false;
                    	fragment.requestCommentDelayed(false);
                    	break;
                    case 4:
                        fragment.onLoadMoreSuccess((BaseResponse) message.obj);
                        break;
                    case 5:
                    	fragment.onLoadMoreFailed();
                    	break;
                    case 6:
                    	// 6 shows fresh comments and then schedules the next request. 7 only
                    	// schedules.
                    	fragment.displayComments(true, (BaseResponse) message.obj);
                    	fragment.requestCommentDelayed(false);
                    	break;
                    case 7:
                    	fragment.requestCommentDelayed(false);
                    	break;
                    case 8:
						// A refresh needs the first comment, so it is skipped when there is none.
						if (null != fragment.getFirstCommentModel()) {
							fragment.refreshComments(fragment.mRid, fragment.getFirstCommentModel());
						}
						break;
                    case 9:
                    	fragment.loadComments(fragment.mRid);
                    	break;
					default:
						break;
                }
            }
        }

    }
}
