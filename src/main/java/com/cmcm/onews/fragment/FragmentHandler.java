/*
 * Dispatches messages from the video page fragment's callbacks to that fragment on the handler's
 * thread, choosing a fragment method by message code. The fragment is held only weakly, so
 * messages that arrive after it has been garbage collected are ignored.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;
import com.cmcm.onews.model.NewsItem;

import java.lang.ref.WeakReference;
import java.util.List;

class FragmentHandler extends Handler {
    private final WeakReference fragmentRef;

    public FragmentHandler(NewsOnePageVideoFragment fragment) {
        fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        NewsOnePageVideoFragment fragment = (NewsOnePageVideoFragment) fragmentRef.get();
        // A null referent means the fragment is gone, and the message is then not passed to the
        // base handler either.
        if (null != fragment) {
            // Only the share, login, comment and floor cases read the bundle. A missing string key
            // yields null.
            Bundle bundle = msg.getData();
            switch (msg.what) {
            case 1001:
                fragment.startDisplay();
                break;
            case 1002:
                if (null != msg.obj) {
                    // Message 1002 carries the filtered related-news list, and a null payload is
                    // ignored.
                    fragment.updateRelateNews((List<NewsItem>) msg.obj);
                }
                break;
            case NewsOnePageVideoFragment.MESAGGE_SHARE_NEWS_BY:
                fragment.shareByApk(bundle.getString("key_share_by_apk"), 4);
                break;
            case NewsOnePageVideoFragment.MESAGGE_SHARE_NEWS_BY_DEFAULT:
                fragment.shareByDefault(4);
                break;
            case NewsOnePageVideoFragment.MESAGGE_ERROR_CONTENT_ID:
                fragment.mActivity.showErrorPage();
                break;
            case NewsOnePageVideoFragment.MESAGGE_COMMENT_LOGIN:
                fragment.mActivity.openLoginPage(bundle.getString("key_login_commnet_url"));
                break;
            case NewsOnePageVideoFragment.MESAGGE_COMMENT:
                // The type read here is the 256, 257 or 258 set by the comment callbacks. getInt
                // returns 0 if the key was never set.
                fragment.displayComments((BaseResponse) msg.obj, bundle.getInt("type"));
                break;
            case NewsOnePageVideoFragment.MESAGGE_COMMENT_FLOOR:
                fragment.displayMoreFloorComments((BaseResponse) msg.obj, bundle.getString("cid"));
                break;

            default:
                break;
            }
            // The base handler runs after every dispatch, including unknown codes.
            super.handleMessage(msg);
        }
    }
}
