/*
 * Dispatcher for the detail fragment: callbacks and tasks build Messages whose what code selects a
 * fragment method, with extra arguments in the message Bundle or obj. It holds the fragment only
 * through a WeakReference, so queued messages do not keep the fragment reachable. Any message that
 * arrives after the fragment is collected is ignored.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;

import java.lang.ref.WeakReference;
import java.util.List;

class DetailHandler extends Handler {
    /**
     * Weak, so get() may return null for any message.
     */
    private final WeakReference fragmentRef;
    public DetailHandler(NewsOnePageDetailFragment fragment) {
        fragmentRef = new WeakReference<NewsOnePageDetailFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        NewsOnePageDetailFragment fragment = (NewsOnePageDetailFragment) fragmentRef.get();
        // Once the fragment is gone, messages are dropped and super.handleMessage is not called
        // either.
        if (fragment != null) {
            Bundle bundle = msg.getData();

            // Codes used by senders: MESAGGE_COMMENT for comment responses (type in the bundle),
            // MESAGGE_COMMENT_FLOOR for floor comments (cid), and 1002 for the related news list.
            switch (msg.what) {
            case NewsOnePageDetailFragment.MESAGGE_COMMENT:
                // The type tells the senders apart: 256 from CommentPostCallback, 257 from
                // CommentLoadCallback2, 258 from AddCommentCallback.
                fragment.displayComments((BaseResponse)msg.obj, bundle.getInt("type"));
                break;
            case NewsOnePageDetailFragment.MESAGGE_COMMENT_FLOOR:
                // The cid is the parent comment id that LoadMoreFloorCallback puts in the bundle.
                fragment.displayMoreFloorComments((BaseResponse)msg.obj, bundle.getString("cid"));
                break;
            case NewsOnePageDetailFragment.MESSAGE_DISPLAY_SHARE_ICON:
            	fragment.displayShareIcon();
            	break;
            case NewsOnePageDetailFragment.MESSAGE_ARTICLE_LOAD:
            	fragment.loadArticle();
            	break;
            case 1002:
            	// A null list is skipped. DetailRelateNewsCallback sends its whole list here,
            	// which may hold more than three items.
            	if(msg.obj != null){
            		fragment.updateRelateNews((List)msg.obj);
            	}
            	
            	break;
        	case NewsOnePageDetailFragment.MESAGGE_COMMENT_REPORT:
        		fragment.report_comment();
        		break;
        	case NewsOnePageDetailFragment.MESAGGE_COMMENT_LOGIN:
                // getString returns null when the sender did not set this key.
                fragment.mActivity.openLogin(bundle.getString("key_login_commnet_url"));
                break;
            case NewsOnePageDetailFragment.MESAGGE_IFRAME_READY:
            	fragment.iFrameReady(bundle.getInt("key_iframe_loading_time"));
            	break;
            case NewsOnePageDetailFragment.MESAGGE_SHARE_NEWS_BY:
            	fragment.shareByPackageName(bundle.getString("key_share_by_apk"),2);
            	break;
            case NewsOnePageDetailFragment.MESAGGE_SHARE_NEWS_BY_DEFAULT:
            	fragment.shareByDefault(2,5);
                break;
            case NewsOnePageDetailFragment.MESAGGE_CLICK_RELATE_NEWS:
            	fragment.clickAssociateNews(bundle.getString("key_related_news_id"));
                break;
			case NewsOnePageDetailFragment.MESAGGE_DISPLAY_AD:
				fragment.displayAD();
				break;
			default:
                break;
            }
            // Reached for every code, including unknown ones that fall to default.
            super.handleMessage(msg);
        }
    }
}
