/*
 * Renders an embedded recommendation widget in a WebView. loadOutbrain builds a small HTML page
 * whose div attributes carry the article URL, widget id, source name, advertising id and a
 * carrier-tagged source URL, then loads it and reports a view. OutbrainWebViewClient catches link
 * clicks and opens them in WebViewBrowser through openInBrowser. The advertising id is fetched
 * lazily on an AdIdFetcher thread and shared by all instances through a static field.
 */
package com.cmcm.onews.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.cmcm.indianews_us.R;
import com.cmcm.utils.ReportHelper;

import java.util.Map;

public class OutbrainView {
	/**
	 * Per instance, so a URL already loaded is skipped only by the view that loaded it.
	 */
	private String lastUrl = null;
	/**
	 * AdIdFetcher writes this from another thread.
	 */
	static String advertisingId = null;
	private WebView webView;
	Context context;
	Map reportExtras = null;

	public OutbrainView(View root) {
		context = root.getContext();
		webView = (WebView) root.findViewById(R.id.outbrain_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new OutbrainWebViewClient(this));
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-Activity context.
	 */
	public static void openInBrowser(Context context, String url, String redirect) {
		Intent intent = new Intent(context, WebViewBrowser.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("browser.intent.extra.URL", url != null ? url.trim() : null);
		intent.putExtra("browser.intent.extra.REDIRECT", redirect);
		context.startActivity(intent);
	}

	private String getSourceName() {
		return "NewsRepublic";
	}

	private String getAdId() {
		String advertisingId = getAdvertisingId(context);
		// A missing id is rendered as an empty attribute value.
		return advertisingId == null ? "" : advertisingId;
	}

	public void loadOutbrain(String placementId, String url, Map extra) {
		if (url == null || url.equals(lastUrl))
			return;

		String prefix = "http://";
		int hostEnd = url.indexOf('/', url.indexOf("://") + 3);
		String hostname = hostEnd < 0 ? url : url.substring(0, hostEnd);
		String srcUrl = hostname + "/" + CarrierIdHelper.getCarrierId(context);
		String id = getQueryParam(url, "id", "");
		String dataSrc = url.substring(0, url.indexOf('?', prefix.length()) + 1) + "id=" + id;

		String html = String.format("<body style=\"margin: 0; padding: 0;\"" + ">" + "<div class=\"OUTBRAIN\"" + " data-src=\"%s\"" + " data-widget-id=\"%s\"" + " data-ob-template=\"%s\"" + " data-ob-user-id=\"%s\"" + " data-ob-srcUrl=\"%s\"" + "></div>" + "<script type=\"text/javascript\" async=\"async\" src=\"http://widgets.outbrain.com/outbrain.js\">" + "</script>" + "</body>", new Object[] { attr(dataSrc), attr(placementId), attr(getSourceName()), attr(getAdId()), attr(srcUrl) });

		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        lastUrl = url;
		ReportHelper.report("view", null, "OUTBRAIN_REPORT_POSID", null, extra);
		reportExtras = extra;
	}

	private static String attr(String value) {
		// HTML-escapes each value for use in an attribute, and null becomes the literal text null.
		return value == null ? "null" : TextUtils.htmlEncode(value);
	}

	/**
	 * Returns defValue when the key is absent from the query.
	 */
	public static String getQueryParam(String url, String key, String defValue) {
		try {
			Uri uri = Uri.parse(url);
			String val = uri.getQueryParameter(key);
			if (val != null)
				defValue = val;
		} catch (NumberFormatException e) {
		}
		return defValue;
	}

	private static void fetchAdvertisingId(Context context) {
		new AdIdFetcher(context).start();
	}

	/**
	 * Returns the cached id, which may be null. While it is null, every call starts another fetch
	 * thread, so early callers get null until a fetch finishes.
	 */
	public static String getAdvertisingId(Context context) {
		if (advertisingId == null) {
			fetchAdvertisingId(context);
		}
		return advertisingId;
	}
}
