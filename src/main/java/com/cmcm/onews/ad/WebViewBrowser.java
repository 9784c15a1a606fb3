/*
 * Activity that shows one URL, read from the intent extras that OutbrainView.openInBrowser sets,
 * in a WebView with JavaScript, wide viewport, overview mode and zoom. The optional redirect extra
 * goes to a RedirectWebViewClient. The close button finishes the activity, and Back first steps
 * through the page history. The WebView is paused, resumed and destroyed along with the activity.
 */
package com.cmcm.onews.ad;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.font.FontManager;

public class WebViewBrowser extends FragmentActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
	private WebView webView;
	private TextView closeButton;

	/**
	 * Last keyboard state seen by KeyboardLayoutListener, so that the open and close hooks fire
	 * only when the state changes.
	 */
	boolean keyboardShown = false;
	ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_browser);
		webView = (WebView) findViewById(R.id.browser_webview);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The intent must carry extras. getExtras returns null when there are none, and
		// b.getString would then throw.
		Bundle b = getIntent().getExtras();
		String androidRedirect = b.getString("browser.intent.extra.REDIRECT");
		String url = b.getString("browser.intent.extra.URL");
		closeButton = ((TextView) findViewById(R.id.browser_close));
		closeButton.setTypeface(FontManager.getInstance().getTypeface(this));
		closeButton.setOnClickListener(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new RedirectWebViewClient(this, androidRedirect));
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// On-screen zoom buttons are shown only on devices without multitouch, where pinch zoom is
		// unavailable.
		webView.getSettings().setDisplayZoomControls(!isMultiTouchDevice());
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(url);
	}


	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}

	private boolean isMultiTouchDevice() {
		return getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch");
	}

	/**
	 * Sets RESULT_OK before finishing, so an activity that started this one for a result sees
	 * success.
	 */
	final void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Back moves through the WebView's history first and only closes the activity when there is
	 * nothing left to go back to.
	 */
	public void onBackPressed() {
		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	public void onClick(View v) {
		// Finishes without setting a result, unlike finishWithResult.
		if (v.getId() == R.id.browser_close)
			finish();
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s));
	}

	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s))
			setSearchEnabled(false);
		else
			setSearchEnabled(true);
	}

	private void setSearchEnabled(boolean enabled) {
	}

	final boolean isKeyboardOpen() {
		return false;
	}

	final void onKeyboardOpened() {
	}

	final void onKeyboardClosed() {
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return true;
	}
}
