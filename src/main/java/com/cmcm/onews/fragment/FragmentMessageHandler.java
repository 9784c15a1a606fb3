/*
 * Dispatches the article web fragment's handler messages: each known what code calls one fragment
 * method, reading its arguments from the message's data bundle under fixed keys. Unknown codes
 * call no fragment method. The fragment is held weakly, so a message that arrives after the
 * fragment has been collected has no effect.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class FragmentMessageHandler extends Handler {
   private final WeakReference<NewsInstaViewHeaderWebFragment> fragmentRef;

   public FragmentMessageHandler(NewsInstaViewHeaderWebFragment newsInstaViewHeaderWebFragment) {
      this.fragmentRef = new WeakReference(newsInstaViewHeaderWebFragment);
   }

   @Override
   public void handleMessage(Message message) {
      // Null once the fragment has been collected; the message is then neither handled nor passed
      // to super.
      NewsInstaViewHeaderWebFragment fragment = (NewsInstaViewHeaderWebFragment)this.fragmentRef.get();
      if(fragment != null) {
         Bundle data = message.getData();
         switch(message.what) {
         case 1000:
            fragment.initWebView();
            break;
         case 1001:
            fragment.startDisplay();
            break;
         case 1008:
            fragment.setWebViewImage(data.getString("key_img_url"), data.getString("key_img_dom"), data.getBoolean("key_img_from_cache"));
            break;
         // 1011 is the error code sent by the detail data callback. It shows the activity's id
         // error only while the activity is set.
         case 1011:
            if(fragment.activity != null) {
               fragment.activity.showIdError();
            }
            break;
         case 1018:
            fragment.progressWebview(data.getInt("key_webview_progress"));
            break;
         case 1019:
            fragment.hideProgress();
            break;
         case 1020:
            fragment.clickOpenCms();
            break;
         case 1022:
            fragment.setDomImg(data.getString("key_dom"), data.getString("key_img_path"));
            break;
         case 1023:
            fragment.openImgAltas(data.getString("key_img_idx"));
            break;
         case 1025:
            fragment.articleLoad();
            break;
         }

         super.handleMessage(message);
      }

   }
}
