/*
 * Sends usage reports about news items and item lists. Each report is one request built with the
 * default request config, an "upack" parameter and one or more ReportParam entries under "data",
 * sent with the context from NewsSdk.INSTAMCE. Public entry points either post the work to
 * ReportThread as a Runnable or task, or build and send at once on the caller's thread. The upack
 * is either passed in or read from ConfigStorage for the scenario, sometimes for the scenario
 * rebuilt from its code with ofCode. Paired-list entry points post the first list at once and the
 * second through postDelayed with 300, skipping any list that is null or empty.
 */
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
 * Holds no state: every member is static and each report builds its own RequestBuilder, so calls
 * share nothing but the ConfigStorage and NewsSdk instances.
 */
public class NewsReporter {
    /**
     * The upack is looked up for the scenario rebuilt from its code, while the scenario as passed
     * goes into the report. sourceName is parsed into the report source.
     */
    public static void reportItemActionAlt(final NewsItem newsItem, final ONewsScenario scenario, final int index, final String sourceName) {
        ReportThread.post(new Runnable() {
            public void run() {
                // The config lookup happens inside the task, so the upack reflects ConfigStorage
                // when the task runs, not when this method was called.
                String upack = ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getUpack();
                NewsReporter.sendStringIndexReport(upack, index, ReportSource.parse(sourceName), newsItem, scenario);
            }
        });
    }

    /**
     * The first list goes to reportList and the second to reportItems, each with the upack stored
     * for the scenario as passed and no report source; a null or empty list posts nothing.
     */
    public static final void reportLists(final ONewsScenario scenario, final List<NewsItemHelper> list, final List<NewsItemHelper> list2) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new Runnable() {
                public void run() {
                    NewsReporter.reportList(scenario, list);
                }
            });
        }
        if (list2 != null && !list2.isEmpty()) {
            // The item batch is posted with a delay of 300 through postDelayed, while the list
            // batch above is posted with none.
            ReportThread.postDelayed(new Runnable() {
                public void run() {
                    NewsReporter.reportItems(scenario, list2);
                }
            }, 300L);
        }
    }

    /**
     * Same pattern as reportLists, but sourceName is parsed into a report source for both lists.
     * The upack is looked up from the scenario rebuilt by code.
     */
    public static final void reportListsWithTag(final ONewsScenario scenario, final List<NewsItemHelper> list, final List<NewsItemHelper> list2, final String sourceName) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new Runnable() {
                public void run() {
                    NewsReporter.reportListByKey(scenario, list, sourceName);
                }
            });
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new Runnable() {
                public void run() {
                    NewsReporter.reportItemsByKey(scenario, list2, sourceName);
                }
            }, 300L);
        }
    }

    /**
     * Here upack is sent as given and no report source is attached.
     */
    public static final void reportListsWithSource(final ONewsScenario scenario, final List<NewsItemHelper> list, final List<NewsItemHelper> list2, final String upack) {
        // Both batches carry a null report source, unlike reportListsWithKeys, which parses one
        // from sourceName.
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new Runnable() {
                public void run() {
                    NewsReporter.sendListReport(scenario, list, null, upack);
                }
            });
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new Runnable() {
                public void run() {
                    NewsReporter.sendItemReport(scenario, list2, null, upack);
                }
            }, 300L);
        }
    }

    /**
     * sourceName is parsed into the report source, and upack is sent as given.
     */
    public static final void reportListsWithKeys(final ONewsScenario scenario, final List<NewsItemHelper> list, final List<NewsItemHelper> list2, final String sourceName, final String upack) {
        // Both batches use the caller's upack with no ConfigStorage lookup, and each task parses
        // sourceName separately.
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new Runnable() {
                public void run() {
                    NewsReporter.reportListByKeyAndType(scenario, list, sourceName, upack);
                }
            });
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new Runnable() {
                public void run() {
                    NewsReporter.reportItemsByKeyAndType(scenario, list2, sourceName, upack);
                }
            }, 300L);
        }
    }

    /**
     * Looks up the upack for the scenario exactly as given, whereas reportListByKey first rebuilds
     * the scenario from its code with ofCode.
     */
    static final void reportList(ONewsScenario scenario, List<NewsItemHelper> list) {
        sendListReport(scenario, list, null, ConfigStorage.getInstance().forScenario(scenario).getUpack());
    }

    /**
     * Both source and upack are derived here: sourceName through ReportSource.parse, and upack
     * from the config of the scenario rebuilt by code, while the original scenario is still the
     * one sent.
     */
    static final void reportListByKey(ONewsScenario scenario, List<NewsItemHelper> list, String sourceName) {
        sendListReport(scenario, list, ReportSource.parse(sourceName), ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getUpack());
    }

    static final void reportListByKeyAndType(ONewsScenario scenario, List<NewsItemHelper> list, String sourceName, String upack) {
        sendListReport(scenario, list, ReportSource.parse(sourceName), upack);
    }

    /**
     * Adds one data entry per helper whose item is non-null, collects that item's id in the same
     * order, then sends through sendList with the scenario and ids. For three helpers whose middle
     * item is null, two entries are added and ids holds the first and third ids. If every item is
     * null, the request is still sent with an empty id list.
     */
    private static final void sendListReport(ONewsScenario scenario, List<NewsItemHelper> list, ReportSource reportSource, String upack) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", upack);
        List ids = new ArrayList();
        for (NewsItemHelper newsItemExtra : list) {
            if (newsItemExtra.getNewsItem() != null) {
                // Each entry also carries the helper's item key, passed to buildFromItem along
                // with the source, which may be null.
                requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItem(reportSource, newsItemExtra.getNewsItem(), newsItemExtra.getItemKey())});
                ids.add(newsItemExtra.getNewsItem().getId());
            }
        }
        requestBuilder.sendList(NewsSdk.INSTAMCE.getContext(), scenario, ids);
    }

    /**
     * Builds the same request as reportItemView: one buildScenario entry and the upack stored for
     * the scenario as passed.
     */
    public static final void reportItemForScenario(final ONewsScenario scenario, final NewsItem newsItem) {
        ReportThread.post(new Runnable() {
            public void run() {
                RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
                ReportParam reportParam = ReportParam.buildScenario(scenario, newsItem);
                requestBuilder.addParam("upack", ConfigStorage.getInstance().forScenario(scenario).getUpack());
                requestBuilder.addParams("data", new RequestParam[]{reportParam});
                requestBuilder.send(NewsSdk.INSTAMCE.getContext());
            }
        });
    }

    /**
     * Unlike the list entry points, this runs on the caller's thread; an empty list still produces
     * a request with no data entries and an empty id list.
     */
    public static final void reportItems(ONewsScenario scenario, List<NewsItemHelper> list) {
        sendItemReport(scenario, list, null, ConfigStorage.getInstance().forScenario(scenario).getUpack());
    }

    /**
     * Like reportListByKey, the upack comes from the scenario rebuilt with ofCode while the
     * original scenario is sent.
     */
    static final void reportItemsByKey(ONewsScenario scenario, List<NewsItemHelper> list, String sourceName) {
        sendItemReport(scenario, list, ReportSource.parse(sourceName), ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getUpack());
    }

    static final void reportItemsByKeyAndType(ONewsScenario scenario, List<NewsItemHelper> list, String sourceName, String upack) {
        sendItemReport(scenario, list, ReportSource.parse(sourceName), upack);
    }

    /**
     * Every entry must have a non-null item, because getNewsItem().getId() is read for each one. The
     * result is sent with sendListAsync rather than sendList.
     */
    private static final void sendItemReport(ONewsScenario scenario, List<NewsItemHelper> list, ReportSource reportSource, String upack) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", upack);
        List ids = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            NewsItemHelper newsItemExtra = (NewsItemHelper) it.next();
            // Entries come from buildFromItemAlt here, where sendListReport uses buildFromItem.
            requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItemAlt(reportSource, newsItemExtra.getNewsItem(), newsItemExtra.getItemKey())});
            ids.add(newsItemExtra.getNewsItem().getId());
        }
        requestBuilder.sendListAsync(NewsSdk.INSTAMCE.getContext(), scenario, ids);
    }

    /**
     * The index is turned into its decimal string before the entry is built; for example, 12
     * becomes "12".
     */
    public static final void reportItemIndex(final ONewsScenario scenario, final NewsItem newsItem, final int index) {
        ReportThread.post(new Runnable() {
            public void run() {
                RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
                ReportParam reportParam = ReportParam.buildWithIndex(scenario, newsItem, String.valueOf(index));
                requestBuilder.addParam("upack", ConfigStorage.getInstance().forScenario(scenario).getUpack());
                requestBuilder.addParams("data", new RequestParam[]{reportParam});
                requestBuilder.send(NewsSdk.INSTAMCE.getContext());
            }
        });
    }

    public static final void reportItemView(final ONewsScenario scenario, final NewsItem newsItem) {
        ReportThread.post(new Runnable() {
            public void run() {
                RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
                ReportParam reportParam = ReportParam.buildScenario(scenario, newsItem);
                requestBuilder.addParam("upack", ConfigStorage.getInstance().forScenario(scenario).getUpack());
                requestBuilder.addParams("data", new RequestParam[]{reportParam});
                requestBuilder.send(NewsSdk.INSTAMCE.getContext());
            }
        });
    }

    /**
     * Both uploads run in one task, with clicks before views. upack is sent with both, and
     * sourceName is parsed into the report source. Each upload checks its own list for null or
     * empty.
     */
    public static void reportListsAsync(final ONewsScenario scenario, final List<NewsItem> list, final List<NewsItem> list2, final String upack, final String sourceName) {
        ReportThread.post(new Runnable() {
            public void run() {
                // Because both calls run in the same task, the view upload starts only after the
                // click upload's send call returns.
                NewsReporter.uploadItemsClick(scenario, list, upack, sourceName);
                NewsReporter.uploadItemsView(scenario, list2, upack, sourceName);
            }
        });
    }

    /**
     * All items go into one request. Each item carries the scenario mapped through ofTen.
     */
    static void uploadItemsClick(ONewsScenario scenario, List<NewsItem> list, String upack, String sourceName) {
        // A null or empty list returns without building a request, so reportListsAsync can pass
        // either list empty.
        if (list != null && !list.isEmpty()) {
            RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
            requestBuilder.addParam("upack", upack);
            ReportSource reportSource = ReportSource.parse(sourceName);
            for (NewsItem newsItem : list) {
                // The scenario is mapped from the same code for every item, so all entries carry
                // the same ofTen scenario.
                requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItem(reportSource, newsItem, ONewsScenario.ofTen(scenario.getCode()))});
            }
            requestBuilder.send(NewsSdk.INSTAMCE.getContext());
        }
    }

    /**
     * Mirrors uploadItemsClick, but entries are built with buildFromItemAlt.
     */
    static void uploadItemsView(ONewsScenario scenario, List<NewsItem> list, String upack, String sourceName) {
        if (list != null && !list.isEmpty()) {
            RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
            requestBuilder.addParam("upack", upack);
            ReportSource reportSource = ReportSource.parse(sourceName);
            for (NewsItem newsItem : list) {
                requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItemAlt(reportSource, newsItem, ONewsScenario.ofTen(scenario.getCode()))});
            }
            requestBuilder.send(NewsSdk.INSTAMCE.getContext());
        }
    }

    /**
     * Sends on the caller's thread with no report source and the ofUnknown scenario;
     * sendItemDismiss builds an identical request.
     */
    public static void sendItemShow(String upack, NewsItem newsItem) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", upack);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItemAlt(null, newsItem, ONewsScenario.ofUnknown())});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    public static void sendItemDismiss(String upack, NewsItem newsItem) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", upack);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildFromItemAlt(null, newsItem, ONewsScenario.ofUnknown())});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    /**
     * Reads the upack for the scenario as given and attaches no source; reportItemSlot differs
     * only in reading the upack for the scenario rebuilt with ofCode.
     */
    public static final void reportItemPosition(final NewsItem newsItem, final ONewsScenario scenario, final int index) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendStringIndexReport(ConfigStorage.getInstance().forScenario(scenario).getUpack(), index, null, newsItem, scenario);
            }
        });
    }

    /**
     * Not posted, so it sends on the caller's thread. The scenario is replaced by its ofTen
     * mapping before reporting. sourceName is parsed as the source.
     */
    public static final void reportItemWithStatus(NewsItem newsItem, ONewsScenario scenario, int index, String sourceName, String upack) {
        // Reassigning the parameter only changes the local copy, so the caller's scenario
        // reference is untouched.
        scenario = ONewsScenario.ofTen(scenario.getCode());
        sendStringIndexReport(upack, index, ReportSource.parse(sourceName), newsItem, scenario);
    }

    /**
     * The default scenario is always reported.
     */
    public static final void reportItemByIndex(final NewsItem newsItem, final int index, final String upack) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendStringIndexReport(upack, index, null, newsItem, ONewsScenario.ofUnknown());
            }
        });
    }

    public static final void reportItemSlot(final NewsItem newsItem, final ONewsScenario scenario, final int index) {
        ReportThread.post(new Runnable() {
            public void run() {
                String upack = ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getUpack();
                NewsReporter.sendStringIndexReport(upack, index, null, newsItem, scenario);
            }
        });
    }

    /**
     * upack is sent as given, not parsed as a source.
     */
    public static final void reportItemAction(final NewsItem newsItem, final ONewsScenario scenario, final int index, final String upack) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendStringIndexReport(upack, index, null, newsItem, scenario);
            }
        });
    }

    /**
     * Shared by the single-item index reports. The index becomes a decimal string (5 becomes "5")
     * and is passed to buildIndexed with the source, item and scenario; one entry is sent with
     * send rather than sendList.
     */
    private static void sendStringIndexReport(String upack, int index, ReportSource reportSource, NewsItem newsItem, ONewsScenario scenario) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", upack);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildIndexed(String.valueOf(index), reportSource, newsItem, scenario)});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    /**
     * The upack is looked up for the scenario as given; key and extra pass through unchanged to
     * buildWithKeys.
     */
    public static final void reportItemPair(final NewsItem newsItem, final ONewsScenario scenario, final String key, final String extra) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendItemPairReport(ConfigStorage.getInstance().forScenario(scenario).getUpack(), newsItem, scenario, key, extra);
            }
        });
    }

    /**
     * Sends one entry from buildWithKeys on whatever thread calls it; reportItemPair, its only
     * caller in this class, posts it to ReportThread.
     */
    private static void sendItemPairReport(String upack, NewsItem newsItem, ONewsScenario scenario, String key, String extra) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", upack);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildWithKeys(scenario, newsItem, key, extra)});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    /**
     * Runs on the caller's thread, reading the upack for the scenario as passed and attaching no
     * source.
     */
    public static final void reportItemCount(ONewsScenario scenario, NewsItem newsItem, int index) {
        sendIndexedItemReport(index, ConfigStorage.getInstance().forScenario(scenario).getUpack(), null, newsItem, scenario);
    }

    /**
     * Runs on the caller's thread with the default scenario.
     */
    public static final void reportItemCountByKey(NewsItem newsItem, int index, String upack) {
        sendIndexedItemReport(index, upack, null, newsItem, ONewsScenario.ofUnknown());
    }

    /**
     * Runs on the caller's thread. sourceName is parsed as the source. The scenario is mapped
     * through ofTen.
     */
    public static void reportItemWithKeys(ONewsScenario scenario, NewsItem newsItem, int index, String sourceName, String upack) {
        sendIndexedItemReport(index, upack, ReportSource.parse(sourceName), newsItem, ONewsScenario.ofTen(scenario.getCode()));
    }

    /**
     * Posted; the upack is read for the scenario rebuilt with ofCode, while the scenario as passed
     * is the one reported.
     */
    public static void reportItemAsync(final ONewsScenario scenario, final NewsItem newsItem, final int index) {
        ReportThread.post(new Runnable() {
            public void run() {
                String upack = ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getUpack();
                NewsReporter.sendIndexedItemReport(index, upack, null, newsItem, scenario);
            }
        });
    }

    /**
     * Posted with the caller's upack and no source.
     */
    public static void reportItemByKey(final ONewsScenario scenario, final NewsItem newsItem, final int index, final String upack) {
        ReportThread.post(new Runnable() {
            public void run() {
                NewsReporter.sendIndexedItemReport(index, upack, null, newsItem, scenario);
            }
        });
    }

    /**
     * Combines both lookups inside the task: the source is parsed from sourceName and the upack is
     * read for the ofCode-rebuilt scenario.
     */
    public static void reportItemByKeyAsync(final ONewsScenario scenario, final NewsItem newsItem, final int index, final String sourceName) {
        ReportThread.post(new Runnable() {
            public void run() {
                String upack = ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getUpack();
                NewsReporter.sendIndexedItemReport(index, upack, ReportSource.parse(sourceName), newsItem, scenario);
            }
        });
    }

    /**
     * Same shape as sendStringIndexReport, but the entry comes from buildIndexedAlt; index 7 is
     * passed as "7".
     */
    private static void sendIndexedItemReport(int index, String upack, ReportSource reportSource, NewsItem newsItem, ONewsScenario scenario) {
        RequestBuilder requestBuilder = new RequestBuilder(RequestConfig.getDefault());
        requestBuilder.addParam("upack", upack);
        requestBuilder.addParams("data", new RequestParam[]{ReportParam.buildIndexedAlt(String.valueOf(index), reportSource, newsItem, scenario)});
        requestBuilder.send(NewsSdk.INSTAMCE.getContext());
    }

    /**
     * This and each following entry point only wrap their arguments in a task object and post it,
     * leaving all work to the posted task.
     */
    public static void reportItemLater(NewsItem newsItem, ONewsScenario scenario, String upack, String key) {
        ReportThread.post(new ItemReportTask(upack, newsItem, key));
    }

    public static void reportItemWithThree(NewsItem newsItem, ONewsScenario scenario, String sourceName, String upack, String key) {
        ReportThread.post(new ItemSourceReportTask(sourceName, upack, newsItem, scenario, key));
    }

    public static void reportItemDelayed(NewsItem newsItem, ONewsScenario scenario, String sourceName, String key) {
        ReportThread.post(new ItemStorageReportTask(sourceName, scenario, newsItem, key));
    }

    public static void reportItemWithKey(NewsItem newsItem, ONewsScenario scenario, String key) {
        ReportThread.post(new ScenarioReportTask(scenario, newsItem, key));
    }

    public static void reportItemSimple(NewsItem newsItem, String upack) {
        ReportThread.post(new ItemSimpleReportTask(upack, newsItem));
    }

    public static void reportItemAt(NewsItem newsItem, ONewsScenario scenario, String sourceName, String upack) {
        ReportThread.post(new ItemStatusReportTask(sourceName, upack, newsItem, scenario));
    }

    public static void reportItemBy(NewsItem newsItem, ONewsScenario scenario, String sourceName, String upack) {
        ReportThread.post(new ItemSourceKeyReportTask(sourceName, upack, newsItem, scenario));
    }

    public static void reportItemScenario(NewsItem newsItem, ONewsScenario scenario) {
        ReportThread.post(new ScenarioItemReportTask(scenario, newsItem));
    }

    public static void reportItemWithLists(NewsItem newsItem, ONewsScenario scenario, List<NewsItem> before, List<NewsItem> after, String key) {
        ReportThread.post(new ListsReportTask(scenario, newsItem, before, after, key));
    }
}
