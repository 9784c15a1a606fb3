/*
 * Exposes Java callbacks to the article template's JavaScript, registered under the name "insta"
 * on each detail web view. Methods marked @JavascriptInterface run on a WebView background thread,
 * not the main thread. For that reason, calls that affect the screen pack their data into a
 * Message with a Bundle and post it to the view's UI handler, while calls that only record
 * statistics build DetailReport or FacebookReport objects directly. getArticle gives the page its
 * HTML with image URLs rewritten, and the image callbacks undo that rewrite before asking the host
 * to load the image.
 */
package com.cmcm.onews.ui.webView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.cmcm.onews.base.NewsBase;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.link.ActionHandler;
import com.cmcm.onews.report.DetailReport;
import com.cmcm.onews.report.FacebookReport;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.util.ResourceUtil;

public final class JSInterface extends NewsBase {

    public static final int MESSAGE_INIT_JSON_DATA = 1001;
    public static final String KEY_JSON_DATA = "key_json_data";

    /**
     * Source of the UI handler, the article HTML and the news detail for every callback.
     */
    private DetailWebview mWebView;

    public JSInterface(DetailWebview webView) {
        this.mWebView = webView;
    }

    @JavascriptInterface
    public void loadArticleComplete() {
        Message message = new Message();
        message.what = 1025;
        Handler handler = mWebView.getUiHandler();
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @JavascriptInterface
    public void setImgbyVolley(String image_value, String webView_image_dom) {
        Logger.i("[Js : setImgbyVolley] imgSrc : " + image_value + " - callBackDom : " + webView_image_dom);

        // restore the "htt" prefix stripped from image urls in getArticle()
        setWebViewImage("htt" + image_value, webView_image_dom, false);
    }

    @JavascriptInterface
    public void setTitleImgbyVolley(String image_value, String webView_image_dom) {
        Logger.i("[Js : setTitleImgbyVolley] imgSrc : " + image_value + " - callBackDom : " + webView_image_dom);

        setWebViewImage(image_value, webView_image_dom, false);
    }

    /**
     * Ids containing "Title" are passed unchanged, as setTitleImgbyVolley does, and all other ids
     * get the "htt" prefix back, as setImgbyVolley does. Both kinds are flagged as coming from the
     * cache.
     */
    @JavascriptInterface
    public void setImgbyVolleyCache(String image_value, String webView_image_dom) {

        Logger.i("[Js : setCacheImgbyVolley] imgSrc : " + image_value + " - callBackDom : " + webView_image_dom);

        if (webView_image_dom.contains("Title")) {
            setWebViewImage(image_value, webView_image_dom, true);
        } else {
            setWebViewImage("htt" + image_value, webView_image_dom, true);
        }
    }

    @JavascriptInterface
    public String getArticle() {
        Logger.i("[JavascriptInterface - getArticle] : " + mWebView.getArticleContent() + "[article end]");
        String content = mWebView.getArticleContent();
        // 处理网站图片为p开头的图片
        content = content.replaceAll("img src=\"http", "img src=\"p");
        content = content.replaceAll("img src='http", "img src='p");
        return content;
    }

    /**
     * Each get_str_ method returns a localized UI string from the SDK context, so the template
     * shows its text in the app's language.
     */
    @JavascriptInterface
    public String get_str_hint_tap() {
        return ResourceUtil.getString(NewsSdk.INSTAMCE.getContext(), R.string.hint_tap);
    }

    @JavascriptInterface
    public String get_str_loading() {
        return ResourceUtil.getString(NewsSdk.INSTAMCE.getContext(), R.string.loading);
    }

    @JavascriptInterface
    public String get_str_retry_tap() {
        return ResourceUtil.getString(NewsSdk.INSTAMCE.getContext(), R.string.retry_tap);
    }

    @JavascriptInterface
    public String get_str_read_source() {
        return ResourceUtil.getString(NewsSdk.INSTAMCE.getContext(), R.string.read_source);
    }

    @JavascriptInterface
    public String get_str_read_more() {
        return ResourceUtil.getString(NewsSdk.INSTAMCE.getContext(), R.string.read_more);
    }

    @JavascriptInterface
    public void openOriginal() {
        // The report is skipped when the news URL is null, but the original page still opens in a
        // new NewsWebViewDetailActivity.
        if (mWebView.getNewsDetail().getUrl() != null) {
            reportDetailAction(2, mWebView.getNewsDetail().getUrl());
        }
        Logger.i("[JavascriptInterface - openOriginal] : " + mWebView.getOriginalUrl() + "[Url end]");

        NewsWebViewDetailActivity.start(NewsSdk.INSTAMCE.getContext(), mWebView.getOriginalUrl(), 59);
    }

    @JavascriptInterface
    public void clickOpenCMS() {
        Logger.i("[JavascriptInterface - clickOpenCMS] ");
        Message message = new Message();
        message.what = 1020;
        Handler handler = mWebView.getUiHandler();
        if (handler != null) {
            // Any pending 1020 is removed before sending, so rapid repeated taps leave at most one
            // such message queued from here.
            handler.removeMessages(message.what);
            handler.sendMessage(message);
        }
    }

    @JavascriptInterface
    public void reportFBClick(String fbLink) {
        reportFBLink(fbLink);
    }

    @JavascriptInterface
    public void reportComment() {
        Logger.i("[JavascriptInterface - reportComment]  ");
        Message message = new Message();
        message.what = 1015;
        Handler handler = mWebView.getUiHandler();
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @JavascriptInterface
    public void showAd(String url) {
        reportDetailADAction(DetailReport.AD_ACTION_SHOW, mWebView.getNewsDetail().getUrl(), url);
    }

    /**
     * Records the click against both the article URL and the ad URL, then hands the ad URL to
     * ActionHandler to act on.
     */
    @JavascriptInterface
    public void openAd(String url) {
        reportDetailADAction(DetailReport.AD_ACTION_CLICK, mWebView.getNewsDetail().getUrl(), url);
        ActionHandler.dispatch(url);
    }

    @JavascriptInterface
    public void openAltas(String idx) {
        Logger.i("[JavascriptInterface - openAltas]  " + idx);
        Message message = new Message();
        message.what = 1023;
        Bundle bundle = new Bundle();
        bundle.putString("key_img_idx", idx);
        message.setData(bundle);

        Handler handler = mWebView.getUiHandler();
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * setAltasData and setVideoData post the same message code under the same key, so the handler
     * receives the JSON string without knowing which of the two sent it.
     */
    @JavascriptInterface
    public void setAltasData(String value) {
        Logger.i("[JavascriptInterface - setAltasData]  " + value);
        Message message = new Message();
        message.what = MESSAGE_INIT_JSON_DATA;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_JSON_DATA, value);
        message.setData(bundle);
        Handler handler = mWebView.getUiHandler();
        if (handler != null) {
            handler.sendMessage(message);
        }

    }

    @JavascriptInterface
    public void setVideoData(String value) {
        Logger.i("[JavascriptInterface - setVideoData]  " + value);
        Message message = new Message();
        message.what = MESSAGE_INIT_JSON_DATA;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_JSON_DATA, value);
        message.setData(bundle);
        Handler handler = mWebView.getUiHandler();
        if (handler != null) {
            handler.sendMessage(message);
        }

    }

    @JavascriptInterface
    public void reportShowReadMore() {
        // Action codes 22 and 23 are reported only when the article has a URL.
        if (mWebView.getNewsDetail().getUrl() != null) {
            reportDetailAction(22, mWebView.getNewsDetail().getUrl());
        }
    }

    @JavascriptInterface
    public void reportClickReadMore() {
        if (mWebView.getNewsDetail().getUrl() != null) {
            reportDetailAction(23, mWebView.getNewsDetail().getUrl());
        }
    }

    /**
     * Posts message 1008 with the image URL, the DOM id passed in by the page, and whether the
     * call came through the cache path.
     */
    private void setWebViewImage(String image_value, String webView_image_dom, boolean isCache) {
        Message message = new Message();
        message.what = 1008;
        Bundle bundle = new Bundle();
        bundle.putString("key_img_url", image_value);
        bundle.putString("key_img_dom", webView_image_dom);
        bundle.putBoolean("key_img_from_cache", isCache);
        message.setData(bundle);
        Handler handler = mWebView.getUiHandler();
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Each report helper builds a new report object and sends it at once.
     */
    private static void reportDetailAction(int action, String url) {
        DetailReport detailReport = new DetailReport();
        detailReport.setAction(action);
        detailReport.setUrl(url);
        detailReport.report();
    }

    private static void reportDetailADAction(int action, String url, String adUrl) {

        DetailReport detailReport = new DetailReport();
        detailReport.setAdAction(action);
        detailReport.setUrl(url);
        detailReport.setAdUrl(adUrl);
        detailReport.report();

    }

    private static void reportFBLink(String fbLink) {
        FacebookReport fbReport = new FacebookReport();
        fbReport.setLink(fbLink);
        fbReport.setAction(FacebookReport.ACTION_CLICK);
        fbReport.report();
    }

}
