/*
 * Receives the related-news load for the video page fragment and keeps only the valid items. It
 * passes them to the fragment's handler as message 1002, a code that FragmentHandler maps to
 * updateRelateNews. It then stores an upack on the fragment and makes the filtered items the new
 * contents of associateNewses.
 */
package com.cmcm.onews.fragment;

import android.os.Message;

import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.storage.ConfigStorage;

import java.util.ArrayList;
import java.util.List;

class AssociateNewsCallback extends NewsLoadTask {
    final NewsOnePageVideoFragment fragment;

    AssociateNewsCallback(NewsOnePageVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onRequestDone(NewsRequest request, LoadResult result) {
        super.onRequestDone(request, result);
        // A null list leaves both the upack and associateNewses unchanged.
        if (result.getNewsList() != null) {
            List<NewsItem> itemList = new ArrayList<NewsItem>();
            for (NewsItem item : result.getNewsList()) {
                if (item.isValid()) {
                    itemList.add(item);
                }
            }
            // No message is sent when every item is invalid, yet associateNewses is still cleared
            // below.
            if (itemList.size() > 0) {
                Message msg = new Message();
                msg.obj = itemList;
                msg.what = 1002;
                if (fragment.mHandler != null) {
                    fragment.mHandler.sendMessage(msg);
                }
            }
            if (result instanceof DataResult && ((DataResult) result).getHeader() != null) {
                // When isFromGcm is true the upack comes from the reply header. Otherwise it is
                // read from the stored header for the request's scenario.
                if (fragment.isFromGcm()) {
                    fragment.associateUpack = ((DataResult) result).getHeader().getUpack();
                } else {
                    ResponseHeader responseHeader = ConfigStorage.getInstance()
                            .forScenario(ONewsScenario.parse(request.getScenario().getHexCode()));
                    fragment.associateUpack = responseHeader.getUpack();
                }
            }
            // Clearing before addAll replaces the contents rather than appending, so repeated
            // loads do not stack items.
            fragment.associateNewses.clear();
            fragment.associateNewses.addAll(itemList);
        }
    }

}
