package com.cmcm.onews.ui.card;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.report.data.ReportSource;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.util.ReportThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static entry points that each build a report request with one "upack" value and one or more
 * "data" params. Methods that post to ReportThread return at once; the others send on the caller's
 * thread.
 */
public class NewsReporter {
    /**
     * The upack is looked up for the scenario rebuilt from its code, while the scenario as passed
     * goes into the report. str is parsed into the report source.
     */
    public static void reportItemActionAlt(final NewsItem newsItem, final ONewsScenario oNewsScenario, final int i, final String str) {
        ReportThread.post(new Runnable() {
            public void run() {
                String upack = ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(oNewsScenario.getCode())).getUpack();
                NewsReporter.sendStringIndexReport(upack, i, ReportSource.parse(str), newsItem, oNewsScenario);
            }
        });
    }

    /**
     * Each non-empty list becomes its own task. The second is posted with a 300 ms delay, while
     * the first is posted at once. A null or empty list posts nothing.
     */
    public static final void reportLists(final ONewsScenario oNewsScenario, final List<NewsItemHelper> list, final List<NewsItemHelper> list2) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new Runnable() {
                public void run() {
                    NewsReporter.reportList(oNewsScenario, list);
                }
            });
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new Runnable() {
                public void run() {
                    NewsReporter.reportItems(oNewsScenario, list2);
                }
            }, 300L);
        }
    }

    /**
     * Same pattern as reportLists, but str is parsed into a report source for both lists. The
     * upack is looked up from the scenario rebuilt by code.
     */
    public static final void reportListsWithTag(final ONewsScenario oNewsScenario, final List<NewsItemHelper> list, final List<NewsItemHelper> list2, final String str) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new Runnable() {
                public void run() {
                    NewsReporter.reportListByKey(oNewsScenario, list, str);
                }
            });
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new Runnable() {
                public void run() {
                    NewsReporter.reportItemsByKey(oNewsScenario, list2, str);
                }
            }, 300L);
        }
    }

    /**
     * Here str is sent as the upack itself and no report source is attached.
     */
    public static final void reportListsWithSource(final ONewsScenario oNewsScenario, final List<NewsItemHelper> list, final List<NewsItemHelper> list2, final String str) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new Runnable() {
                public void run() {
                    NewsReporter.sendListReport(oNewsScenario, list, null, str);
                }
            });
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new Runnable() {
                public void run() {
                    NewsReporter.sendItemReport(oNewsScenario, list2, null, str);
                }
            }, 300L);
        }
    }

    /**
     * str is parsed into the report source, and str2 is sent directly as the upack.
     */
    public static final void reportListsWithKeys(final ONewsScenario oNewsScenario, final List<NewsItemHelper> list, final List<NewsItemHelper> list2, final String str, final String str2) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new Runnable() {
                public void run() {
                    NewsReporter.reportListByKeyAndType(oNewsScenario, list, str, str2);
                }
            });
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new Runnable() {
                public void run() {
                    NewsReporter.reportItemsByKeyAndType(oNewsScenario, list2, str, str2);
                }
            }, 300L);
        }
    }

    /**
     * Looks up the upack with the scenario as given, not rebuilt from its code as reportListByKey
     * does.
     */
    static final void reportList(ONewsScenario oNewsScenario, List<NewsItemHelper> list) {
        sendListReport(oNewsScenario, list, null, ConfigStorage.getInstance().forScenario(oNewsScenario).getUpack());
    }

    static final void reportListByKey(ONewsScenario oNewsScenario, List<NewsItemHelper> list, String str) {
        sendListReport(oNewsScenario, list, ReportSource.parse(str), ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(oNewsScenario.getCode())).getUpack());
    }

    static final void reportListByKeyAndType(ONewsScenario oNewsScenario, List<NewsItemHelper> list, String str, String str2) {
        sendListReport(oNewsScenario, list, ReportSource.parse(str), str2);
    }

    /**
     * Entries whose item is null are skipped, and an id is added only when a data param is added,
     * so ids stays in step with the data params. The request goes out through sendList with the
     * scenario and those ids. An empty list would still send a request carrying only the upack;
     * the callers in this class check for empty lists first.
     */
    private static final void sendListReport(ONewsScenario oNewsScenario, List<NewsItemHelper> list, ReportSource reportSource, String str) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", str);
        List ids = new ArrayList();
        for (NewsItemHelper newsItemExtra : list) {
            if (newsItemExtra.getNewsItem() != null) {
                // One data param per entry, built with that entry's own key.
                requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItem(reportSource, newsItemExtra.getNewsItem(), newsItemExtra.getItemKey())});
                ids.add(newsItemExtra.getNewsItem().getId());
            }
        }
        requestBuilder.sendList(NewsSdk.INSTAMCE.getContext(), oNewsScenario, ids);
    }

    public static final void reportItemForScenario(final ONewsScenario oNewsScenario, final NewsItem newsItem) {
        ReportThread.post(new Runnable() {
            public void run() {
                RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
                ReportParam reportParam = ReportParam.buildScenario(oNewsScenario, newsItem);
                requestBuilder.addParam("upack", ConfigStorage.getInstance().forScenario(oNewsScenario).getUpack());
                requestBuilder.addParams("data", new RequestParam[]{reportParam});
                requestBuilder.send(NewsSdk.INSTAMCE.getContext());
            }
        });
    }

    public static final void reportItems(ONewsScenario oNewsScenario, List<NewsItemHelper> list) {
        sendItemReport(oNewsScenario, list, null, ConfigStorage.getInstance().forScenario(oNewsScenario).getUpack());
    }

    static final void reportItemsByKey(ONewsScenario oNewsScenario, List<NewsItemHelper> list, String str) {
        sendItemReport(oNewsScenario, list, ReportSource.parse(str), ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(oNewsScenario.getCode())).getUpack());
    }

    static final void reportItemsByKeyAndType(ONewsScenario oNewsScenario, List<NewsItemHelper> list, String str, String str2) {
        sendItemReport(oNewsScenario, list, ReportSource.parse(str), str2);
    }

    /**
     * Every entry must have a non-null item, because getItem().getId() is read for each one. The
     * result is sent with sendListAsync rather than sendList.
     */
    private static final void sendItemReport(ONewsScenario oNewsScenario, List<NewsItemHelper> list, ReportSource reportSource, String str) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", str);
        List ids = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            NewsItemHelper newsItemExtra = (NewsItemHelper) it.next();
            requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItemAlt(reportSource, newsItemExtra.getNewsItem(), newsItemExtra.getItemKey())});
            ids.add(newsItemExtra.getNewsItem().getId());
        }
        requestBuilder.sendListAsync(NewsSdk.INSTAMCE.getContext(), oNewsScenario, ids);
    }

    public static final void reportItemIndex(final ONewsScenario oNewsScenario, final NewsItem newsItem, final int i) {
        ReportThread.post(new Runnable() {
            public void run() {
                RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
                // The index travels as a string, e.g. 5 becomes "5".
                ReportParam reportParam = ReportParam.buildWithIndex(oNewsScenario, newsItem, String.valueOf(i));
                requestBuilder.addParam("upack", ConfigStorage.getInstance().forScenario(oNewsScenario).getUpack());
                requestBuilder.addParams("data", new RequestParam[]{reportParam});
                requestBuilder.send(NewsSdk.INSTAMCE.getContext());
            }
        });
    }

    public static final void reportItemView(final ONewsScenario oNewsScenario, final NewsItem newsItem) {
        ReportThread.post(new Runnable() {
            public void run() {
                RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
                ReportParam reportParam = ReportParam.buildScenario(oNewsScenario, newsItem);
                requestBuilder.addParam("upack", ConfigStorage.getInstance().forScenario(oNewsScenario).getUpack());
                requestBuilder.addParams("data", new RequestParam[]{reportParam});
                requestBuilder.send(NewsSdk.INSTAMCE.getContext());
            }
        });
    }

    /**
     * Both uploads run in one task, with clicks before views. str is the upack for both, and str2
     * is parsed into the report source. Each upload checks its own list for null or empty.
     */
    public static void reportListsAsync(final ONewsScenario oNewsScenario, final List<NewsItem> list, final List<NewsItem> list2, final String str, final String str2) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.uploadItemsClick(oNewsScenario, list, str, str2);
                NewsReporter.uploadItemsView(oNewsScenario, list2, str, str2);
            }
        });
    }

    /**
     * All items go into one request. Each item carries the scenario mapped through ofCodeAlt as
     * its key.
     */
    static void uploadItemsClick(ONewsScenario oNewsScenario, List<NewsItem> list, String str, String str2) {
        if (list != null && !list.isEmpty()) {
            RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
            requestBuilder.addParam("upack", str);
            ReportSource reportSource = ReportSource.parse(str2);
            for (NewsItem newsItem : list) {
                requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItem(reportSource, newsItem, ONewsScenario.ofTen(oNewsScenario.getCode()))});
            }
            requestBuilder.send(NewsSdk.INSTAMCE.getContext());
        }
    }

    /**
     * Same as uploadItemsClick, but the params are built with buildFromItemAlt.
     */
    static void uploadItemsView(ONewsScenario oNewsScenario, List<NewsItem> list, String str, String str2) {
        if (list != null && !list.isEmpty()) {
            RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
            requestBuilder.addParam("upack", str);
            ReportSource reportSource = ReportSource.parse(str2);
            for (NewsItem newsItem : list) {
                requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItemAlt(reportSource, newsItem, ONewsScenario.ofTen(oNewsScenario.getCode()))});
            }
            requestBuilder.send(NewsSdk.INSTAMCE.getContext());
        }
    }

    /**
     * Sends on the caller's thread, with the default scenario and no report source.
     */
    public static void sendItemShow(String str, NewsItem newsItem) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", str);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItemAlt(null, newsItem, ONewsScenario.ofUnknown())});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    /**
     * Same request shape as sendItemShow: default scenario, no source, sent on the caller's
     * thread.
     */
    public static void sendItemDismiss(String str, NewsItem newsItem) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", str);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItemAlt(null, newsItem, ONewsScenario.ofUnknown())});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    public static final void reportItemPosition(final NewsItem newsItem, final ONewsScenario oNewsScenario, final int i) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendStringIndexReport(ConfigStorage.getInstance().forScenario(oNewsScenario).getUpack(), i, null, newsItem, oNewsScenario);
            }
        });
    }

    /**
     * Not posted, so it sends on the caller's thread. The scenario is replaced by its ofCodeAlt
     * mapping before reporting. str is the source and str2 the upack.
     */
    public static final void reportItemWithStatus(NewsItem newsItem, ONewsScenario oNewsScenario, int i, String str, String str2) {
        oNewsScenario = ONewsScenario.ofTen(oNewsScenario.getCode());
        sendStringIndexReport(str2, i, ReportSource.parse(str), newsItem, oNewsScenario);
    }

    /**
     * str is the upack; the default scenario is always reported.
     */
    public static final void reportItemByIndex(final NewsItem newsItem, final int i, final String str) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendStringIndexReport(str, i, null, newsItem, ONewsScenario.ofUnknown());
            }
        });
    }

    /**
     * The upack comes from the scenario rebuilt by code, but the report carries the scenario as
     * passed.
     */
    public static final void reportItemSlot(final NewsItem newsItem, final ONewsScenario oNewsScenario, final int i) {
        ReportThread.post(new Runnable() {
            public void run() {
                String upack = ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(oNewsScenario.getCode())).getUpack();
                NewsReporter.sendStringIndexReport(upack, i, null, newsItem, oNewsScenario);
            }
        });
    }

    /**
     * str is sent as the upack, not parsed as a source.
     */
    public static final void reportItemAction(final NewsItem newsItem, final ONewsScenario oNewsScenario, final int i, final String str) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendStringIndexReport(str, i, null, newsItem, oNewsScenario);
            }
        });
    }

    /**
     * Shared single-item sender built with buildIndexed. The index is stringified, e.g. 12 becomes
     * "12".
     */
    private static void sendStringIndexReport(String str, int i, ReportSource reportSource, NewsItem newsItem, ONewsScenario oNewsScenario) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", str);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildIndexed(String.valueOf(i), reportSource, newsItem, oNewsScenario)});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    /**
     * The upack is looked up for the scenario as given; str and str2 pass through unchanged to
     * buildWithKeys.
     */
    public static final void reportItemPair(final NewsItem newsItem, final ONewsScenario oNewsScenario, final String str, final String str2) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendItemPairReport(ConfigStorage.getInstance().forScenario(oNewsScenario).getUpack(), newsItem, oNewsScenario, str, str2);
            }
        });
    }

    private static void sendItemPairReport(String str, NewsItem newsItem, ONewsScenario oNewsScenario, String str2, String str3) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", str);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildWithKeys(oNewsScenario, newsItem, str2, str3)});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    /**
     * Runs on the caller's thread, not ReportThread.
     */
    public static final void reportItemCount(ONewsScenario oNewsScenario, NewsItem newsItem, int i) {
        sendIndexedItemReport(i, ConfigStorage.getInstance().forScenario(oNewsScenario).getUpack(), null, newsItem, oNewsScenario);
    }

    /**
     * Runs on the caller's thread with the default scenario; str is the upack.
     */
    public static final void reportItemCountByKey(NewsItem newsItem, int i, String str) {
        sendIndexedItemReport(i, str, null, newsItem, ONewsScenario.ofUnknown());
    }

    /**
     * Runs on the caller's thread. str is parsed as the source and str2 is the upack. The scenario
     * is mapped through ofCodeAlt.
     */
    public static void reportItemWithKeys(ONewsScenario oNewsScenario, NewsItem newsItem, int i, String str, String str2) {
        sendIndexedItemReport(i, str2, ReportSource.parse(str), newsItem, ONewsScenario.ofTen(oNewsScenario.getCode()));
    }

    public static void reportItemAsync(final ONewsScenario oNewsScenario, final NewsItem newsItem, final int i) {
        ReportThread.post(new Runnable() {
            public void run() {
                String upack = ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(oNewsScenario.getCode())).getUpack();
                // The upack lookup uses the scenario rebuilt from its code, while the report uses
                // the original.
                NewsReporter.sendIndexedItemReport(i, upack, null, newsItem, oNewsScenario);
            }
        });
    }

    public static void reportItemByKey(final ONewsScenario oNewsScenario, final NewsItem newsItem, final int i, final String str) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendIndexedItemReport(i, str, null, newsItem, oNewsScenario);
            }
        });
    }

    public static void reportItemByKeyAsync(final ONewsScenario oNewsScenario, final NewsItem newsItem, final int i, final String str) {
        ReportThread.post(new Runnable() {
            public void run() {
                String upack = ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(oNewsScenario.getCode())).getUpack();
                NewsReporter.sendIndexedItemReport(i, upack, ReportSource.parse(str), newsItem, oNewsScenario);
            }
        });
    }

    /**
     * Same shape as sendStringIndexReport but built with buildIndexedAlt, so the two are not
     * interchangeable.
     */
    private static void sendIndexedItemReport(int i, String str, ReportSource reportSource, NewsItem newsItem, ONewsScenario oNewsScenario) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", str);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildIndexedAlt(String.valueOf(i), reportSource, newsItem, oNewsScenario)});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    public static void reportItemLater(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2) {
        ReportThread.post(new ItemReportTask(str, newsItem, str2));
    }

    public static void reportItemWithThree(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2, String str3) {
        ReportThread.post(new ItemSourceReportTask(str, str2, newsItem, oNewsScenario, str3));
    }

    public static void reportItemDelayed(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2) {
        ReportThread.post(new ItemStorageReportTask(str, oNewsScenario, newsItem, str2));
    }

    public static void reportItemWithKey(NewsItem newsItem, ONewsScenario oNewsScenario, String str) {
        ReportThread.post(new ScenarioReportTask(oNewsScenario, newsItem, str));
    }

    public static void reportItemSimple(NewsItem newsItem, String str) {
        ReportThread.post(new ItemSimpleReportTask(str, newsItem));
    }

    public static void reportItemAt(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2) {
        ReportThread.post(new ItemStatusReportTask(str, str2, newsItem, oNewsScenario));
    }

    public static void reportItemBy(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2) {
        ReportThread.post(new ItemSourceKeyReportTask(str, str2, newsItem, oNewsScenario));
    }

    public static void reportItemScenario(NewsItem newsItem, ONewsScenario oNewsScenario) {
        ReportThread.post(new ScenarioItemReportTask(oNewsScenario, newsItem));
    }

    public static void reportItemWithLists(NewsItem newsItem, ONewsScenario oNewsScenario, List<NewsItem> list, List<NewsItem> list2, String str) {
        ReportThread.post(new ListsReportTask(oNewsScenario, newsItem, list, list2, str));
    }
}
