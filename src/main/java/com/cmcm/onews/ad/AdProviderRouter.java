/*
 * Process-wide singleton that forwards ad requests to whichever ItemFactory was last passed to
 * setProvider. Until a provider is set, getAd returns null.
 */
package com.cmcm.onews.ad;

import com.cmcm.onews.model.ONewsScenario;

public class AdProviderRouter {

	private static volatile AdProviderRouter instance = null;

	private ItemFactory provider;

	private AdProviderRouter() {}

	/**
	 * Uses double-checked locking, and the volatile field lets other threads see the fully built
	 * instance.
	 */
	public static AdProviderRouter getInstance() {
		if (instance == null) {
			synchronized (AdProviderRouter.class) {
				if (instance == null) {
					instance = new AdProviderRouter();
				}
			}
		}
		return instance;
	}

	public void setProvider(ItemFactory provider) {
		this.provider = provider;
	}

	public NewsItem getAd(ONewsScenario scenario) {
		if(provider == null) {
			return null;
		}
		return provider.createItem(scenario);
	}

}
