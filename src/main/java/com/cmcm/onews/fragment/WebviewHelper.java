/*
 * Drives an article detail WebView by loading javascript: URLs that call functions in the page:
 * title block, article, images, read-source link, font size, image mode, language, comments and
 * read-more length. Text placed inside these calls goes through escapeJsString so it stays inside
 * single-quoted literals. Images already in the disk cache go straight to setDomImg. Other images
 * are loaded with a WebImageResponseListener, and their containers are kept for cancelRequests.
 */
package com.cmcm.onews.fragment;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.common.ResultListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.ResourceUtil;
import com.cmcm.onews.util.TimeFormatter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WebviewHelper {
	private static String TAG = "WebviewHelper";

	private String imgTitleId = "imgTitle_img";
	/**
	 * Package-visible so that WebImageResponseListener can reach the webview's UI handler.
	 */
	DetailWebview webview;
	private boolean showImgMode = false;
	private final int limitH = 3;
	private final int limitI = 4;
	private final int limitJ = 5;
	private final int limitK  = 1024 * 4;
	private Handler handler;

	/**
	 * Keyed by image path. A repeat load for the same path overwrites the earlier container, so
	 * cancelRequests reaches only the latest one.
	 */
	HashMap requestMap = new HashMap();

	public WebviewHelper(DetailWebview webview, Handler handler) {
		this.webview = webview;
		this.handler = handler;
		this.imageLoader = ImageCacheManager.getInstance()
				.getImageLoader();
	}

	private com.android.volley.toolbox.ImageLoader imageLoader;

	/**
	 * Runs only while the title is pending, and clears that flag first. An empty title, source or
	 * publish time sets the flag again so that a later call retries, but an empty string is still
	 * sent for that field. Title and source are HTML-encoded, then escaped.
	 */
	public void setTemplateTitle() {
		try {
			if (true == webview.isTitlePending()) {
				webview.setTitlePending(false);
				NewsItem newsItem = webview.getNewsDetail();
				Logger.logTemplate("[setTemplateTitle]");

				// title
				String metaTitle = "";
				String metaSource = "";
				String metaTime = "";
				String title = newsItem.getTitle();

				if (TextUtils.isEmpty(title)) {
					webview.setTitlePending(true);
					metaTitle = "";
				} else {
					metaTitle = escapeJsString(TextUtils.htmlEncode(title));
				}
				String source = newsItem.getSource();
				if (TextUtils.isEmpty(source)) {
					webview.setTitlePending(true);
					metaSource = "";
				} else {
					metaSource = escapeJsString(TextUtils.htmlEncode(source));
				}
				String time = newsItem.getPublishTime();
				if (TextUtils.isEmpty(time)) {
					webview.setTitlePending(true);
					metaTime = "";
				} else {
					metaTime = formatTime(time);
				}
				// Example: a source of A&B is HTML-encoded to A&amp;B and is unchanged by
				// escaping, so it is sent as setTitleDiv('...', 'A&amp;B', '...').
				webview.loadUrl("javascript:setTitleDiv('"
						+ metaTitle + "', '" + metaSource + "', '"
						+ metaTime + "')");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private static String escapeJsString(String value) {
		// String.valueOf turns a null argument into the text null, so a null content id reaches
		// the page as 'null' instead of throwing.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '%': sb.append("\\u0025"); break;
			case '<': sb.append("\\u003C"); break;
			case '>': sb.append("\\u003E"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04X", (int) c));
				} else {
					sb.append(c);
				}
				break;
			}
		}
		return sb.toString();
	}

	/**
	 * Returns an empty string for empty or null input. Otherwise it parses the UTC text, with the
	 * current time as the second argument, and formats the result with TimeFormatter.
	 */
	protected String formatTime(String utctime) {
		if (TextUtils.isEmpty(utctime)) {
			return "";
		}
		long current = System.currentTimeMillis();
		long timeUTC = ResourceUtil.parseTime(utctime, current);
		return TimeFormatter.format(timeUTC);
	}
	public void setTemplateArticle(String contentId) {
		try {
			Logger.logWeb("[WebviewHelper] console setTemplateArticle");
			webview.loadUrl("javascript:setArticle('" + escapeJsString(contentId) + "')");
		} catch (Exception e) {
			Logger
					.logWeb("[WebviewHelper] setTemplateArticle contentId should not be null");
			e.printStackTrace();
		}
	}

	public void loadDomImage(String imgPath,String domId) {

		if (ImageCacheManager.getInstance().isCached(imgPath) ){
			webview.loadUrl("javascript:setDomImg('" +
					escapeJsString(domId) + "', 'file://" + escapeJsString(ImageCacheManager.getInstance().getDiskCache().getFileForKey(imgPath).getAbsolutePath()) + "')");
		} else {
			WebImageResponseListener listener = new WebImageResponseListener(this,imgPath,domId);
			com.android.volley.toolbox.ImageLoader.ImageContainer container = ImageCacheManager.getInstance().load(imgPath,listener, com.android.volley.Request.Priority.NORMAL);
			requestMap.put(imgPath,container);
		}

	}

	/**
	 * Same as the cached branch of loadDomImage; an uncached url does nothing.
	 */
	public void setCachedDomImage(String url, String domElementId) {
		if (ImageCacheManager.getInstance().isCached(url) ){
			webview.loadUrl("javascript:setDomImg('" +
					escapeJsString(domElementId) + "', 'file://" + escapeJsString(ImageCacheManager.getInstance().getDiskCache().getFileForKey(url).getAbsolutePath()) + "')");

		}
	}

	/**
	 * Shows the read-source link only when the source URL is non-empty, the network is available
	 * and the news item has no extra. Any other case hides the link. An exception prints its trace
	 * and changes neither state.
	 */
	public void updateReadSource() {
		if(webview == null) return;
		try {
			boolean isConnected = NetworkUtils.isNetworkAvailable(NewsSdk.INSTAMCE.getContext());
			boolean hasExtra = webview.getNewsDetail().getExtra() != null ? true: false;
			if (webview.getSourceUrl() != null && !"".equals(webview.getSourceUrl()) && isConnected && !hasExtra) {
				showReadSource();
			} else {
				hideReadSource();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideReadSource() {
		try {
			Logger.logWeb("[hideReadSource]");
			webview.loadUrl("javascript:hideReadSource()");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void showReadSource() {
		Logger.logWeb("[showReadSource]");
		try {
			webview.loadUrl("javascript:showReadSource()");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Maps 1 to 4 onto small, normal, large and xlarge; any other value sends nothing.
	 */
	public void setFontStyle(int size){
		Logger.logWeb("[setFontStyle]" + size);
		switch (size) {
		case 1:
			webview.loadUrl("javascript:setFontStyle('small')");
			break;
		case 2:
			webview.loadUrl("javascript:setFontStyle('normal')");
			break;
		case 3:
			webview.loadUrl("javascript:setFontStyle('large')");
			break;
		case 4:
			webview.loadUrl("javascript:setFontStyle('xlarge')");
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the mode, then switches the page to showing images or to no-image mode.
	 */
	public void setImageMode(boolean enable) {
		showImgMode = enable;
		try {
			if (true == showImgMode && webview != null) {

				webview.loadUrl("javascript:setShowImgMode()");
			} else {
				webview.loadUrl("javascript:setNoImgMode()");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Cancels each stored container but does not clear the map, so a second call cancels them
	 * again. An exception stops the loop for the remaining entries.
	 */
	public void cancelRequests() {
		try {
			Iterator iterator = requestMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry<String, com.android.volley.toolbox.ImageLoader.ImageContainer>) iterator.next();
				com.android.volley.toolbox.ImageLoader.ImageContainer container = (com.android.volley.toolbox.ImageLoader.ImageContainer)entry.getValue();
				container.cancelRequest();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setLanguage() {
		try {
			Logger.logWeb("javascript:setLanguage()");
			webview.loadUrl("javascript:setLanguage()");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing for an empty content id or when comments are disabled in the SDK. Otherwise it
	 * loads comments for the escaped id, then resets the comment CSS.
	 */
	public void loadComments(String contentId) {
        if(TextUtils.isEmpty(contentId)) {
            return;
        }

		try {
            if (NewsSdk.INSTAMCE.isCommentEnabled()) {
                Logger.logWeb("javascript:loadComments()");
                webview.loadUrl("javascript:loadComments('" + escapeJsString(contentId) + "')");
                resetCommentCss();
            }

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetCommentCss() {
		try {
			// Runs only above JELLY_BEAN_MR2, that is, API 19 and up.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				Logger.logWeb("javascript:resetCommentCss()");
				webview.loadUrl("javascript:resetCommentCss()");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the SDK's result listener for readmore_length in the us_readmore_section_key section,
	 * passing 0 as the last argument. The integer is sent to setReadMoreLength. Without a
	 * listener, nothing is sent.
	 */
	public void setReadMoreLength() {
		ResultListener resultListener = NewsSdk.INSTAMCE.resultListener;
		if (resultListener != null) {
			int readmorelen = resultListener.resolveCode(2, "us_readmore_section_key", "readmore_length",
					0);
			Logger.logWeb("setReadMore : " + readmorelen);
			webview.loadUrl("javascript:setReadMoreLength("+readmorelen+")");
		}
	}
}
