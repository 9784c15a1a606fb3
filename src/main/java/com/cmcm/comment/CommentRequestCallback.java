package com.cmcm.comment;

import com.cmcm.c.model.BaseResponse;
import com.cmcm.onews.async.BackgroundTask;

/**
 * Sends one comment request in the background (send, or execute with the request) and hands the
 * parsed response to onResponse on the UI thread.
 */
public class CommentRequestCallback extends BackgroundTask {

    public void send(CommentRequest2 request) {
        execute(request);
    }

    @Override
    protected Object doInBackground(Object... params) {
        BaseResponse response = new BaseResponse();
        CommentClient.executeRequest(((CommentRequest2) params[0]).build(), response);
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        onResponse((BaseResponse) result);
    }

    protected void onResponse(BaseResponse response) {
    }
}
