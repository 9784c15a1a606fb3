/*
 * Receives the related-news result for the detail page. It forwards a non-empty list to the
 * fragment's handler as message 1002 and reports success or failure through
 * reportDetailRelateNews. It sets the fragment's associateUpack from the response header or from
 * the stored scenario config. It then replaces the contents of associateNewses with the new list.
 */
package com.cmcm.onews.fragment;

import android.os.Message;

import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.storage.ConfigStorage;

import java.util.List;

class DetailRelateNewsCallback extends NewsLoadTask{
    final NewsOnePageDetailFragment fragment;

    DetailRelateNewsCallback(NewsOnePageDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
	protected void onRequestDone(NewsRequest request, LoadResult result) {
		super.onRequestDone(request, result);
		if (result.getNewsList() != null) {
			List newses = result.getNewsList();
            int found = newses.size();
            // The cap to 3 only decides whether anything arrived; the whole list is still sent and
            // stored.
            found = found > 3 ? 3 : found;

            if (found > 0) {
                // Exceptions here, for example from a null mONews, are logged and swallowed, so
                // the upack and list updates below still run.
                try {
                    Message msg = new Message();
                    msg.obj = newses;
                    msg.what = 1002;
                    if (this.fragment.mHandler != null) {
                        this.fragment.mHandler.sendMessage(msg);
                    }
                    NewsOnePageDetailFragment.reportDetailRelateNews(this.fragment.mONews.getContentId(),1);
                } catch (Exception e) {
                	Logger.error(" load relate exception !!");
                	e.printStackTrace();
                }
            }else{
            	// An empty list is reported with state 2, like a null list.
            	NewsOnePageDetailFragment.reportDetailRelateNews(this.fragment.mONews.getContentId(),2);
            }
            
			// The upack is only changed when the result carries a header.
			if (result != null && ((DataResult) result).getHeader() != null) {
				if (this.fragment.isFromGcm()) {
					// 通过通知栏跳过来的
					this.fragment.associateUpack = ((DataResult) result).getHeader().getUpack();

				}else{
					// 正常填充 看详情的数据
					if (this.fragment.mScenario != null && !this.fragment.mScenario.isOneOne()) {
						// A scenario other than one-one uses the config stored for the fragment's
						// own scenario; otherwise the scenario code of the request is used.
						ResponseHeader header = ConfigStorage.getInstance().forScenario(this.fragment.mScenario);
						this.fragment.associateUpack = header.getUpack();
					}else{
						ResponseHeader header = ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(request.getScenario().getCode()));
						this.fragment.associateUpack = header.getUpack();
					}
				}
			}
			// Clear then addAll keeps the same list object, so anything holding associateNewses
			// sees the new items.
			this.fragment.associateNewses.clear();
            this.fragment.associateNewses.addAll(newses);
		}else{
			// A null list counts as failure and leaves associateNewses and the upack untouched.
			NewsOnePageDetailFragment.reportDetailRelateNews(this.fragment.mONews.getContentId(),2);
		}
	}

}
