/*
 * Runs a batch of news requests on a background thread. Each request is sent by its concrete type
 * to a static loader that reads the local store (ConfigStorage), the server (NewsRequestManager),
 * or both. Every LoadResult is then folded into one NewsResult. Most server loaders follow one
 * pattern: check connectivity, return a noNetwork result when there is none, stamp the request
 * with a time-based source tag, fetch, and, when the request is enabled, persist the response,
 * choosing update or save by its ttl flag. Subclasses see each request's outcome through
 * onRequestDone, which runs after that outcome is merged.
 */
package com.cmcm.onews.async;

import android.os.Process;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.network.ConnectionState;
import com.cmcm.onews.network.NetworkType;
import com.cmcm.onews.request.NewsRequestManager;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NewsPreferences;

import java.util.ArrayList;
import java.util.List;

public class NewsLoadTask extends BackgroundTask {


	@Deprecated String unavailableText = "N/A";

	@Override
	protected Object doInBackground(Object[] params) {
		// The runtime array must really be a NewsRequest[]; an Object[] that merely holds requests
		// would fail this cast with ClassCastException.
		NewsRequest[] requests = (NewsRequest[]) params;
		return processRequests(requests);
	}

	protected NewsResult processRequests(NewsRequest... requests) {
		NewsResult result = new NewsResult();
		long startTime = System.currentTimeMillis();
		// Lowers the priority of the worker thread running this batch, for every request in it.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		// Requests are handled in array order, and startTime is shared, so the elapsed time set on
		// refresh and related results counts from the start of the batch, not from the start of
		// that request.
		for (NewsRequest r : requests) {
			LoadResult load = null;
			if (r instanceof CacheQueryRequest) {
				load = loadCachedNews((CacheQueryRequest) r);
			} else if (r instanceof RefreshRequest) {
				load = loadRefreshNews((RefreshRequest) r);
				logElapsed(System.currentTimeMillis() - startTime);
				load.setElapsedTime(System.currentTimeMillis() - startTime);
			} else if (r instanceof RelatedNewsRequest) {
				load = loadServerNews((RelatedNewsRequest) r);
				logElapsed(System.currentTimeMillis() - startTime);
				load.setElapsedTime(System.currentTimeMillis() - startTime);
			} else if (r instanceof CacheKeyQuery) {
				load = loadCacheOnly((CacheKeyQuery) r);
			} else if (r instanceof RemoteLoadRequest) {
				load = loadServerDetail((RemoteLoadRequest) r);
			} else if (r instanceof LocalStorageRequest) {
				load = loadLocalStorage((LocalStorageRequest) r);
			} else if (r instanceof RemoteLoadScenario) {
				load = loadServerPage((RemoteLoadScenario) r);
			} else if (r instanceof ListQuery) {
				load = loadCacheList((ListQuery) r);
			}
			// A request of none of the listed types leaves load null; mergeResult skips null, and
			// onRequestDone still receives it.
			result.mergeResult(r, load);

			onRequestDone(r, load);
		}
		// Total time for the whole batch, including every request before the last.
		result.setElapsedTime(System.currentTimeMillis() - startTime);
		logSummary(result);
		return result;
	}

	protected void logSummary(NewsResult result) {
		if (Logger.DEBUG) {
			Logger.info("-----");
		}
		if (Logger.DEBUG) {
			Logger.info("");
		}
	}

	/**
	 * Called once per request, after its result is already in the merged NewsResult.
	 */
	protected void onRequestDone(NewsRequest r, LoadResult load) {
		//DO NOTHING for subclass override
	}


	/**
	 * Reads count items from startPos. If that page is empty, it falls back to the newest cached
	 * batch. Extra news is added from storage, and the expired flag is copied from the stored
	 * header. Items whose op is not 1 are then deleted from storage, but they stay in the returned
	 * list.
	 */
	public static CachedNewsResult loadCachedNews(CacheQueryRequest r) {

		if (Logger.DEBUG) {
			Logger.info("[从缓存获取新闻]");
		}

		if (Logger.DEBUG) {
			Logger.print("" + r, 2);
		}

		List<NewsItem> items = ConfigStorage.getInstance().queryNews(r.getScenario(),
				r.startPos, r.getCount());

		// The fallback returns only the items sharing the last stored item's batch tag, or null
		// when the store is empty.
		if (items == null || items.isEmpty()) {
			items = filterLatestBatch(r.getScenario());
		}

		CachedNewsResult ret = CachedNewsResult.create(items,
				ConfigStorage.getInstance().queryExtraNews(r.getScenario()));
		ret.setScenario(r.getScenario());

		if (Logger.DEBUG) {
			Logger.print("" + ret, 2);
		}

		// With no header stored the scenario counts as expired.
		ResponseHeader header = ConfigStorage.getInstance().forScenario(r.getScenario());
		if (header != null) {
			ret.setExpired(header.isExpired());
		}
		// Runs after the result is built, so stale items are reported once more before they
		// disappear from storage.
		clearStaleItems(ret.getNewsList(), r.getScenario());
		return ret;
	}


	/**
	 * Cache-first requests return cached items early when any are found. Otherwise the method goes
	 * to the server. A non-forced refresh is gated by the stored header's TTL, the stored offset
	 * is carried into the request, and the response may be persisted. For offline-only requests,
	 * an empty server answer is backfilled with the preloaded batch.
	 */
	public static DataResult loadRefreshNews(RefreshRequest r) {

		List<NewsItem> preloadItems = null;
		DataResult ret = new DataResult();
		ret.setScenario(r.getScenario());
		ConnectionState connectionState = ConnectionState.of(NewsSdk.INSTAMCE.getContext());
		NetworkType net = connectionState.getNetworkType();
		if (r.isCacheFirst()) {

			if (Logger.DEBUG) {
				Logger.info("[优先获取本地缓存]");
			}

			if (Logger.DEBUG) {
				Logger.print("" + r, 2);
			}

			//非wifi非4G用缓存跑
			List<NewsItem> items = null;
			// Offline-only requests use the newest cached batch directly when the network is
			// neither WIFI nor 4G. On a fast network items stay null, so the code falls through to
			// the server. The batch is kept as preloadItems, used as a fallback if the server
			// returns nothing.
			if (r.isOfflineOnly()) {
				if ((connectionState != ConnectionState.WIFI) && (net != NetworkType._4G)) {
					items = filterLatestBatch(r.getScenario());
				} else {
					preloadItems = filterLatestBatch(r.getScenario());
					if (preloadItems != null && !preloadItems.isEmpty()) {
						if (Logger.DEBUG) {
							Logger.info("[非wifi非4g 优先走本地预加载缓存]");
						}
						r.setFromPreload(true);
					}
				}
			} else {
				// Otherwise a plain cached page from cacheStart, up to cacheLimit items.
				items = ConfigStorage.getInstance().queryNews(r.getScenario(), r.cacheStart, r.cacheLimit);
			}
			if (items == null || items.isEmpty()) {
				if (Logger.DEBUG) {
					Logger.info("#缓存用尽#");
				}
			} else {
				ret.setNewsList(items);
				clearStaleItems(items, r.getScenario());
				if (Logger.DEBUG) {
					Logger.print("* 从缓存中获得 : " + items.size(), 2);
				}

				return ret;
			}
		}


		if (Logger.DEBUG) {
			Logger.info("[从服务端获取新闻] 网络: " + connectionState);
		}

		if (connectionState == ConnectionState.NO) {
			if (Logger.DEBUG) {
				Logger.info("#再见,没有网络#");
			}
			ret = new DataResult().noNetwork();

		} else {
			ResponseHeader header = ConfigStorage.getInstance().forScenario(r.getScenario());

			// The TTL gate applies only to a non-forced refresh whose scenario has a stored,
			// unexpired header. With no header there is no gate. When the request may ignore TTL,
			// it is marked and the fetch goes ahead; otherwise a ttlNotExpired result ends the
			// call.
			if (r.isRefresh() && !r.isForceRefresh()) {

				//ttl check
				if (header != null) {
					if (!header.isExpired()) {
						if (Logger.DEBUG) {
							Logger.info("#TTL没过期: ");
						}

						if (!r.canIgnoreTtl()) {
							return new DataResult().ttlNotExpired();
						} else {
							r.ignoreTtl();
						}
					}
				}
			}

			// Copies the stored header's offset onto the request, so the server continues from
			// where the last stored response left off.
			if (header != null) {
				r.setOffset(header.getOffset());
			}

			if (Logger.DEBUG) {
				Logger.print("" + r, 2);
			}

			// add request param according to different WifiDownload Status when auto loading
			if (connectionState == ConnectionState.WIFI) {
				if (Logger.DEBUG) {
					Logger.info("wifi 链接");
				}
				if (r.isAutoLoad() && NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isWifiDownload()) {
					if(r.getScenario().getCategory() != 28){
						if (Logger.DEBUG) {
							Logger.info("自动加载新闻列表页相关字段和详情页相关扩展字段");
						}
						r.markPreloaded();
					}
				}
			}


			// The tag is the current time in milliseconds, set immediately before the fetch.
			r.setSourceTag(String.valueOf(System.currentTimeMillis()));
			ONewsResponse response = fetchNewsModel(r);
			// For a non-refresh load, the header offset is forced to "0" before the response is
			// persisted.
			if (!r.isRefresh()) {
				response.getHeader().setOffset("0");
			}
			// Disabled requests are never persisted. An enabled request with ttlFlag goes through
			// updateResponse, and one without it goes through saveResponse.
			if (r.enabled) {
				if (r.isTtlFlag()) {
					ConfigStorage.getInstance().updateResponse(response, r);
				} else {
					ConfigStorage.getInstance().saveResponse(response, r);
				}
			}

			// The preloaded batch replaces the server items only when the server returned null or
			// an empty list.
			if (r.isOfflineOnly() && preloadItems != null && !preloadItems.isEmpty()) {
				if (response.getItems() == null || response.getItems().isEmpty()) {
					response.setItems(preloadItems);
					clearStaleItems(preloadItems, r.getScenario());
				}
			}
			ret.setResponse(response);
			ret.setHeader(response.getHeader());
			// The base URL is attached only while DebugConfig is enabled.
			if (DebugConfig.getInstance().isEnabled()) {
				ret.setRequestUrl(r.getRequest().getBaseUrl());
			}

			// The header's replace flag later makes NewsResult.mergeResult discard the items
			// already accumulated in the batch.
			ret.replace = response.getHeader().isReplace();
			if (Logger.DEBUG) {
				Logger.print("" + ret, 2);
			}
		}
		return ret;
	}

	/**
	 * Fetches from the server without looking at the local cache first.
	 */
	public static DataResult fetchNewsDirect(RefreshRequest r) {
		// Unlike loadRefreshNews, this never reads cached items, always marks the request
		// preloaded, and always uses saveResponse. It does not reset the offset, set the replace
		// flag or apply a preload fallback. The TTL gate and offset copy are the same.
		DataResult ret = new DataResult();
		ret.setScenario(r.getScenario());
		ConnectionState connectionState = ConnectionState.of(NewsSdk.INSTAMCE.getContext());
		if (Logger.DEBUG) {
			Logger.info("[从服务端获取新闻] 网络: " + connectionState);
		}

		if (connectionState == ConnectionState.NO) {
			if (Logger.DEBUG) {
				Logger.info("#再见,没有网络#");
			}
			ret = new DataResult().noNetwork();

		} else {
			ResponseHeader header = ConfigStorage.getInstance().forScenario(r.getScenario());
			if (r.isRefresh() && !r.isForceRefresh()) {
				//ttl check
				if (header != null) {
					if (!header.isExpired()) {
						if (Logger.DEBUG) {
							Logger.info("#TTL没过期: ");
						}

						if (!r.canIgnoreTtl()) {
							return new DataResult().ttlNotExpired();
						} else {
							r.ignoreTtl();
						}
					}
				}
			}
			if (header != null) {
				r.setOffset(header.getOffset());
			}

			if (Logger.DEBUG) {
				Logger.print("" + r, 2);
			}

			// Applied here whatever the network type, preference or category.
			r.markPreloaded();
			if (Logger.DEBUG) {
				Logger.info("自动加载新闻列表页相关字段和详情页相关扩展字段");
			}


			r.setSourceTag(String.valueOf(System.currentTimeMillis()));
			ONewsResponse response = fetchNewsModel(r);
			if (r.enabled) {
				ConfigStorage.getInstance().saveResponse(response, r);
			}

			ret.setResponse(response);
			ret.setHeader(response.getHeader());

			if (Logger.DEBUG) {
				Logger.print("" + ret, 2);
			}
		}
		return ret;
	}

	/**
	 * Deletes from storage, by content id, each item whose op is not 1. The list passed in is not
	 * modified. Null or empty input does nothing.
	 */
	private static void clearStaleItems(List<NewsItem> items, ONewsScenario scenario) {
		if (items != null && !items.isEmpty()) {
			for (NewsItem item : items) {
				if (item.getOp() != 1) {
					ConfigStorage.getInstance().removeNews(scenario, item.getContentId());
				}
			}
		}
	}

	/**
	 * Reads up to 200 stored items and keeps those whose batch tag equals the last item's tag,
	 * ignoring case. For example, tags [a, a, B, b] keep the last two. Returns null when nothing
	 * is stored.
	 */
	private static List<NewsItem> filterLatestBatch(ONewsScenario scenario) {
		List<NewsItem> items = ConfigStorage.getInstance().queryItems(scenario, 200);
		if (items != null && !items.isEmpty()) {
			//筛选出本批次
			List<NewsItem> filteredItems = new ArrayList<NewsItem>();
			int size = items.size();
			String itemTag = items.get(size - 1).getBatchTag();
			for (int i = 0; i < size; i++) {
				NewsItem item = items.get(i);
				if (item.getBatchTag().equalsIgnoreCase(itemTag)) {
					filteredItems.add(item);
				}
			}
			return filteredItems;
		}
		return null;
	}

	/**
	 * Related news is always fetched from the server. It has no cache read, no TTL gate and no
	 * persistence.
	 */
	public static DataResult loadServerNews(RelatedNewsRequest r) {

		DataResult ret = new DataResult();
		ret.setScenario(r.getScenario());
		ConnectionState connectionState = ConnectionState.of(NewsSdk.INSTAMCE.getContext());
		if (Logger.DEBUG) {
			Logger.info("[从服务端获取新闻] 网络: " + connectionState);
		}

		if (connectionState == ConnectionState.NO) {
			if (Logger.DEBUG) {
				Logger.info("#再见,没有网络#");
			}
			ret = new DataResult().noNetwork();

		} else {

			ONewsResponse response = fetchRelatedModel(r);

			ret.setResponse(response);
			ret.setHeader(response.getHeader());

			if (Logger.DEBUG) {
				Logger.print("" + ret, 2);
			}
		}
		return ret;
	}


	/**
	 * Looks items up by the request's cache key. The extra list is passed as null here, unlike
	 * loadCacheList, which passes an empty list.
	 */
	public static CachedNewsResult loadCacheOnly(CacheKeyQuery r) {

		if (Logger.DEBUG) {
			Logger.info("[从缓存获取新闻]");
		}

		if (Logger.DEBUG) {
			Logger.print("" + r, 2);
		}
		List<NewsItem> items = ConfigStorage.getInstance().queryByKey(r.getScenario(), r.getCacheKeyValue());
		CachedNewsResult ret = CachedNewsResult.create(items, null);
		ret.setScenario(r.getScenario());
		if (Logger.DEBUG) {
			Logger.print("" + ret, 2);
		}

		return ret;
	}

	/**
	 * Before fetching, the request takes the mode of the first item cached under its key, or "0"
	 * if none is cached. The response is then persisted under that same cache key.
	 */
	public static DataResult loadServerDetail(RemoteLoadRequest r) {

		DataResult ret = new DataResult();
		ret.setScenario(r.getScenario());
		ConnectionState connectionState = ConnectionState.of(NewsSdk.INSTAMCE.getContext());
		if (Logger.DEBUG) {
			Logger.info("[从服务端获取新闻] 网络: " + connectionState);
		}

		if (connectionState == ConnectionState.NO) {
			if (Logger.DEBUG) {
				Logger.info("#再见,没有网络#");
			}
			ret = new DataResult().noNetwork();
		} else {
			List<NewsItem> items = ConfigStorage.getInstance().queryByKey(r.getScenario(), r.getCacheKey());

			if (items != null && !items.isEmpty()) {
				r.setMode(items.get(0).getMode());
			} else {
				r.setMode("0");
			}
			r.setSourceTag(String.valueOf(System.currentTimeMillis()));
			ONewsResponse response = fetchDetailModel(r);
			if (r.enabled) {
				if (r.isTtlFlag()) {
					ConfigStorage.getInstance().updateResponse(response, r.getCacheKey());
				} else {
					ConfigStorage.getInstance().saveResponse(response, r.getCacheKey());
				}
			}

			ret.setResponse(response);
			ret.setHeader(response.getHeader());

			if (Logger.DEBUG) {
				Logger.print("" + ret, 2);
			}
		}
		return ret;
	}

	/**
	 * The response is never persisted here; enabled only triggers a log line. When the header, its
	 * offline config and the item list are all present, each item receives the config's preload
	 * text.
	 */
	public static DataResult loadLocalStorage(LocalStorageRequest r) {

		DataResult ret = new DataResult();
		ret.setScenario(r.getScenario());
		ConnectionState connectionState = ConnectionState.of(NewsSdk.INSTAMCE.getContext());
		if (Logger.DEBUG) {
			Logger.info("[从服务端获取新闻] 网络: " + connectionState);
		}

		if (connectionState == ConnectionState.NO) {
			if (Logger.DEBUG) {
				Logger.info("#再见,没有网络#");
			}
			ret = new DataResult().noNetwork();
		} else {

			r.setSourceTag(String.valueOf(System.currentTimeMillis()));
			ONewsResponse response = fetchLocalModel(r);

			if (r.enabled) {
				if (Logger.DEBUG) {
					Logger.info("[本地存储]");
				}
			}
			ret.setResponse(response);
			ret.setHeader(response.getHeader());

			if (response.getHeader() != null && response.getHeader().getOfflineConfig() != null && response.getItems() != null) {
				String offlinePreloadText = response.getHeader().getOfflineConfig().getPreloadText();
				for (NewsItem newsItem : response.getItems()) {
					newsItem.setOfflinePreloadText(offlinePreloadText);
				}
			}

			if (Logger.DEBUG) {
				Logger.print("" + ret, 2);
			}
		}
		return ret;
	}


	/**
	 * Reads a page of items stored under the request's prefix, from startPos, up to count items.
	 */
	public static CachedNewsResult loadCacheList(ListQuery r) {

		if (Logger.DEBUG) {
			Logger.info("[从缓存获取新闻]");
			Logger.print("" + r, 2);
		}

		List<NewsItem> items = ConfigStorage.getInstance().queryNewsByKey(r.getScenario(),
				r.getPrefix(), r.startPos, r.count);
		CachedNewsResult ret = CachedNewsResult.create(items, new ArrayList<NewsItem>());
		ret.setScenario(r.getScenario());
		if (Logger.DEBUG) {
			Logger.print("" + ret, 2);
		}

		return ret;
	}

	/**
	 * A non-refresh request is served from items cached under its query text when any exist,
	 * together with the stored header. Otherwise the stored header's request key and value are
	 * copied onto the request, and it is fetched and persisted.
	 */
	public static DataResult loadServerPage(RemoteLoadScenario r) {

		DataResult ret = new DataResult();
		ret.setScenario(r.getScenario());
		ConnectionState connectionState = ConnectionState.of(NewsSdk.INSTAMCE.getContext());
		if (Logger.DEBUG) {
			Logger.info("[从服务端获取新闻] 网络: " + connectionState);
		}
		if (connectionState == ConnectionState.NO) {
			if (Logger.DEBUG) {
				Logger.info("#再见,没有网络#");
			}
			ret = new DataResult().noNetwork();
		} else {
			ResponseHeader header = ConfigStorage.getInstance().forScenario(r.getScenario());
			//check for cached version
			if (!r.isRefresh()) {
				List<NewsItem> items = ConfigStorage.getInstance().queryNewsByKey(r.getScenario(),
						r.getQueryText(), r.queryStart, r.cacheLimit);
				if (items != null && !items.isEmpty()) {
					ret.setNewsList(items);
					ret.setHeader(header);
					if (Logger.DEBUG) {
						Logger.print("* 从缓存中获得 : " + items.size(), 2);
					}

					return ret;
				}
			}
			// Reached by refresh requests, and by any request whose cached query came back empty.
			r.setRequestValue(header.getRequestValue() + "");
			r.setRequestKey(header.getRequestKey() + "");
			r.setSourceTag(String.valueOf(System.currentTimeMillis()));
			ONewsResponse response = fetchPageModel(r);
			// Runs before persisting, so stored items already carry the query text and the
			// header's request key and value.
			fillItemMeta(response, r.getQueryText(), response.getItems());
			if (r.enabled) {
				if (r.isTtlFlag()) {
					ConfigStorage.getInstance().updateResponse(response, r);
				} else {
					ConfigStorage.getInstance().saveResponse(response, r);
				}
			}

			ret.setResponse(response);
			ret.setHeader(response.getHeader());
			if (Logger.DEBUG) {
				Logger.print("" + ret, 2);
			}
		}
		return ret;
	}

	/**
	 * Stamps each item with the query text and with the response header's request value and key,
	 * converted to strings. A null item list is skipped.
	 */
	private static void fillItemMeta(ONewsResponse response,
									 String queryText, List<NewsItem> items) {

		if (items != null) {
			for (NewsItem item : items) {
				item.setQueryText(queryText);
				item.setRequestValue(response.getHeader().getRequestValue() + "");
				item.setRequestKey(response.getHeader().getRequestKey() + "");
			}
		}
	}

	/**
	 * Five wrappers below each delegate to NewsRequestManager.fetchNews, passing the request's
	 * scenario and built request.
	 */
	private static ONewsResponse fetchDetailModel(RemoteLoadRequest r) {
		return NewsRequestManager.getInstance().fetchNews(r.getScenario(), r.getRequest());
	}

	private static ONewsResponse fetchPageModel(RemoteLoadScenario r) {
		return NewsRequestManager.getInstance().fetchNews(r.getScenario(), r.getRequest());
	}

	public static ONewsResponse fetchNewsModel(RefreshRequest r) {
		return NewsRequestManager.getInstance().fetchNews(r.getScenario(), r.getRequest());
	}

	public static ONewsResponse fetchRelatedModel(RelatedNewsRequest r) {
		return NewsRequestManager.getInstance().fetchNews(r.getScenario(), r.getRequest());
	}

	public static ONewsResponse fetchLocalModel(LocalStorageRequest r) {
		return NewsRequestManager.getInstance().fetchNews(r.getScenario(), r.getRequest());
	}

	@Override
	public String toString() {
		return super.toString();
	}

	private void logElapsed(long elapsed) {
	}
}
