/*
 * Event that carries an image URL and a request type, built by create. Only type 100 is enabled:
 * create(url, 100) gives enabled true, and any other type, such as 5, gives false.
 */
package com.cmcm.onews.bitmapcache;

import com.cmcm.onews.event.NewsEvent;

public class ImageRequestParams extends NewsEvent {
	private String url;
	private int requestType;
	private boolean enabled;

	public static ImageRequestParams create(String url, int type) {
		ImageRequestParams params = new ImageRequestParams();
		params.setUrl(url);
		params.setRequestType(type);
		boolean enabled = false;
		if (type == 100)
			enabled = true;
		params.setEnabled(enabled);

		return params;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
