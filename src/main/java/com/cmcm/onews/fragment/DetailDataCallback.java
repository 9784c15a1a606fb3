/*
 * Handles a detail data result for the article fragment by taking the first news item and choosing
 * how to show it. Flux mode, out-links and insta-page index pages store the item in mONews and
 * post a URL load, and other pages are filled in directly. An error result and a thrown exception
 * both send message 1011 and post a load-failed toast.
 */
package com.cmcm.onews.fragment;

import android.os.Message;

import com.cmcm.onews.async.DataRequestCallback;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.model.NewsItem;

class DetailDataCallback extends DataRequestCallback {
   final NewsInstaViewHeaderWebFragment fragment;

   DetailDataCallback(NewsInstaViewHeaderWebFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   protected void onDataResult(DataResult result) {
      super.onDataResult(result);

      try {
         if(!result.isError()) {
            // A null or empty list makes this throw, which lands in the catch branch.
            NewsItem news = result.getNewsList().get(0);
            if(this.fragment.isFlux()) {
               this.fragment.mONews = news;
               // mONews is set before posting because the posted runnable reads the URL from it.
               this.fragment.mHandler.post(new LoadUrlWithParamsRunnable(this));
            } else if(!this.fragment.isOutLink() && !this.fragment.isInstaPageIndex()) {
               this.fragment.setDetailPage(news);
            } else {
               this.fragment.mONews = news;
               this.fragment.mHandler.post(new LoadUrlRunnable(this));
            }
         } else {
            Message message = new Message();
            message.what = 1011;
            this.fragment.mHandler.sendMessage(message);
            this.fragment.mHandler.post(new ShowLoadErrorToastRunnable(this));
         }
      } catch (Exception e) {
         Message message = new Message();
         message.what = 1011;
         this.fragment.mHandler.sendMessage(message);
         this.fragment.mHandler.post(new ShowLoadErrorToastAltRunnable(this));
         e.printStackTrace();
      }

   }
}
