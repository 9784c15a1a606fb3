/*
 * Turns a comment request result into a message to the fragment. A successful response goes with
 * successWhat; anything else sends failWhat with no payload. The two codes are chosen by the
 * creator, so one class serves several kinds of request.
 */
package com.cmcm.onews.fragment;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;

class CommentLoadCallback extends CommentRequestCallback {
	
	final NewsDirectSendingTextFragment fragment;
	
	final int successWhat;
	
	final int failWhat;
	
	CommentLoadCallback(NewsDirectSendingTextFragment fragment, int successWhat, int failWhat) {
		this.fragment = fragment;
		this.successWhat = successWhat;
		this.failWhat = failWhat;
	}
	
	@Override
    protected void onResponse(BaseResponse baseResponse) {
        super.onResponse(baseResponse);
        if(baseResponse.isSuccess()) {
            this.fragment.sendMessage(this.successWhat, baseResponse);
        } else {
            this.fragment.sendMessage(this.failWhat, null);
        }

    }

}
