/*
 * Turns a loaded news list into card models for the feed. createCards walks each item. Items that
 * carry the ad-slot flag go to createCard, which asks AdProviderRouter for a native ad for the
 * scenario and picks an ad card class from the ad's flags and the item's display code. Other items
 * map to a news card class by display code. createPlainCards uses a smaller mapping with no ad
 * slots. Ad outcomes are reported by Runnables posted with BackgroundThread.post, and
 * initialLoadPending lets the load-result report fire once.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;

import com.cmcm.onews.ad.AdProviderRouter;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.model.HexFormatter;
import com.cmcm.onews.model.ActionFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.BackgroundThread;

import java.util.ArrayList;
import java.util.List;

public class CardFactory {
    /**
     * Static initializers run in textual order, so typeIndex1 is 1, typeIndex2 is 2, and so on up
     * to typeIndex30, which is 30. typeCounter ends at 30. Inserting a line in the middle
     * renumbers every later index and every alias below.
     */
    public static int typeCounter = 0;
    public static final int typeIndex1 = ++typeCounter;
    public static final int typeIndex2 = ++typeCounter;
    public static final int typeIndex3 = ++typeCounter;
    public static final int typeIndex4 = ++typeCounter;
    public static final int typeIndex5 = ++typeCounter;
    public static final int typeIndex6 = ++typeCounter;
    public static final int typeIndex7 = ++typeCounter;
    public static final int typeIndex8 = ++typeCounter;
    public static final int typeIndex9 = ++typeCounter;
    public static final int typeIndex10 = ++typeCounter;
    public static final int typeIndex11 = ++typeCounter;
    public static final int typeIndex12 = ++typeCounter;
    public static final int typeIndex13 = ++typeCounter;
    public static final int typeIndex14 = ++typeCounter;
    public static final int typeIndex15 = ++typeCounter;
    public static final int typeIndex16 = ++typeCounter;
    public static final int typeIndex17 = ++typeCounter;
    public static final int typeIndex18 = ++typeCounter;
    public static final int typeIndex19 = ++typeCounter;
    public static final int typeIndex20 = ++typeCounter;
    public static final int typeIndex21 = ++typeCounter;
    public static final int typeIndex22 = ++typeCounter;
    public static final int typeIndex23 = ++typeCounter;
    public static final int typeIndex24 = ++typeCounter;
    public static final int typeIndex25 = ++typeCounter;
    public static final int typeIndex26 = ++typeCounter;
    public static final int typeIndex27 = ++typeCounter;
    public static final int typeIndex28 = ++typeCounter;
    public static final int typeIndex29 = ++typeCounter;
    public static final int typeIndex30 = ++typeCounter;

    /**
     * These aliases name some of the indexes; for example, AD_CARD is typeIndex5, which is 5. Card
     * classes set viewType from these numbers, and AdCard uses typeIndex6.
     */
    public static final int TYPE_IMAGE_NEWS = typeIndex1;
    public static final int TYPE_TAG = typeIndex3;
    public static final int AD_CARD = typeIndex5;
    public static final int TYPE_TITLE = typeIndex8;
    public static final int TYPE_ARTICLE = typeIndex9;
    public static final int TYPE_SHORT_VIDEO = typeIndex10;
    public static final int TYPE_TEXT = typeIndex11;
    public static final int TYPE_COLLAPSIBLE = typeIndex14;
    public static final int TYPE_EXPANDABLE = typeIndex15;
    public static final int TYPE_GIF = typeIndex17;
    public static final int AD_NEWS_HOT = typeIndex18;
    public static final int AD_NEWS = typeIndex19;
    public static final int TYPE_IMAGE_AD_HOT = typeIndex21;
    public static final int TYPE_IMAGE_AD = typeIndex22;
    public static final int TYPE_AD_HOT = typeIndex23;
    public static final int TYPE_AD = typeIndex24;
    public static final int TYPE_EXPIRE_HINT = typeIndex26;
    public static final int TYPE_ACTION = typeIndex27;
    public static final int TYPE_SPACE = typeIndex28;
    public static final int TYPE_IMAGE = typeIndex29;

    /**
     * This stays true until reportAdLoadResult first runs. As a result, a load-result report,
     * success or failure, is posted at most once while the class stays loaded.
     */
    private static boolean initialLoadPending = true;

    /**
     * This is the entry for the mixed feed. The scenario and item list come from the LoadResult,
     * and a null or empty list yields an empty list.
     */
    public static List createCards(LoadResult loadResult) {
        ONewsScenario scenario = loadResult.getScenario();
        return buildCards(loadResult.getNewsList(), scenario);
    }

    /**
     * Creates the card UI model for an ad slot, picking the layout from the available native ad.
     *
     * @param item     news item
     * @param scenario scenario which the card will be displayed in
     * @return the card, or null when no ad card is shown
     */
    public static BaseCardItem createCard(NewsItem item, ONewsScenario scenario, boolean firstTime) {
        // The router is asked once. With firstTime false and no ad, it is asked again after a
        // pause; if there is still no ad, an ImageItem is returned and no report is posted. With
        // firstTime true, a missing ad falls through to the failure reporting at the end.
        com.cmcm.onews.ad.NewsItem nativeAd = AdProviderRouter.getInstance().getAd(scenario);
        if (!firstTime){
            // give the ad provider a short moment before falling back to a plain card
            if (null==nativeAd){
                try {
                    // This blocks the calling thread for 500 ms. An interrupt only prints the
                    // stack trace, and the second lookup still runs.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                nativeAd = AdProviderRouter.getInstance().getAd(scenario);
            }
            if (null==nativeAd){
                return new ImageItem(item, scenario);
            }
        }
        if (nativeAd != null) {
            // An ad whose category equals one of these two strings, ignoring case, only posts the
            // event report. No card is built, and because the ad is not null the failure block is
            // skipped and the method returns null.
            if ("com.cmcm.indianews".equalsIgnoreCase(nativeAd.getCategory())
                    || "com.cmcm.newsindia".equalsIgnoreCase(nativeAd.getCategory())) {
                reportAdEvent();
            } else {
                // Any other found ad counts as a successful request. The success load result is
                // posted only if no load result has been reported yet.
                reportAdRequest(true);
                if (initialLoadPending) {
                    reportAdLoadResult(true);
                }
                BaseCardItem cardItem = null;
                // isFavorite ads pick a card from getSource, getUrl and the display code. An empty
                // source with a URL gives AdCardModel, and display 0x02 with a source gives
                // AdImageCardModel. Every other case also gives AdCardModel, except both empty,
                // which returns null after the success report was already posted.
                if (nativeAd.isFavorite()) {
                    String big = nativeAd.getSource();
                    String small = nativeAd.getUrl();
                    if (TextUtils.isEmpty(big) && TextUtils.isEmpty(small)) {
                        return cardItem;//空的不展示
                    } else if (TextUtils.isEmpty(big) && !TextUtils.isEmpty(small)) {
                        // When only the url is present, the card is used whatever the item
                        // type.
                        cardItem = new AdCardModel(item, scenario, nativeAd);
                    } else if ("0x10".equalsIgnoreCase(item.getDisplay())) {
                        // For this item type, only the source or both give the same AdMob card.
                        if (!TextUtils.isEmpty(big) && TextUtils.isEmpty(small)) {
                            cardItem = new AdCardModel(item, scenario, nativeAd);
                        } else {
                            cardItem = new AdCardModel(item, scenario, nativeAd);
                        }
                    } else if ("0x02".equalsIgnoreCase(item.getDisplay())) {
                        cardItem = new AdImageCardModel(item, scenario, nativeAd);
                    } else if ("0x08".equalsIgnoreCase(item.getDisplay())) {
                        cardItem = new AdCardModel(item, scenario, nativeAd);
                    } else {
                        cardItem = new AdCardModel(item, scenario, nativeAd);
                    }
                } else if (nativeAd.isLiked()
                        || (nativeAd.isRead() && "0x08".equalsIgnoreCase(item.getDisplay()))) {
                    // isTop selects FacebookAdItem, otherwise AdCardItem.
                    if (nativeAd.isTop()) {
                        cardItem = new FacebookAdItem(item, scenario, nativeAd);
                    } else {
                        cardItem = new AdCardItem(item, scenario, nativeAd);
                    }
                } else if (nativeAd.isShared() ||
                        (nativeAd.isRead() && "0x02".equalsIgnoreCase(item.getDisplay()))) {
                    // A shared ad, or a read ad on a 0x02 item, becomes an AdCard, which
                    // AdCardViewHolder binds.
                    cardItem = new AdCard(item, scenario, nativeAd);
                } else if (nativeAd.isShared() || (nativeAd.isRead() && null != nativeAd.getUrl() &&
                        !"".equalsIgnoreCase(nativeAd.getUrl()) && "0x10".equalsIgnoreCase(item.getDisplay()))) {
                    // This branch is reached only when the branches above did not match. In
                    // practice it takes a read ad with a non-empty URL on a 0x10 item.
                    cardItem = new AdItemModel(item, scenario, nativeAd);
                } else {
                    // For the remaining ads, isCommented gives AdMultiImageCard, fed from getTags;
                    // otherwise the ad becomes an AdCardItem.
                    if (nativeAd.isCommented()) {
                        cardItem = new AdMultiImageCard(item, scenario, nativeAd);
                    } else {
                        cardItem = new AdCardItem(item, scenario, nativeAd);
                    }
                }
                // Returning here means the failure reporting below never runs for a found ad of
                // ordinary category.
                return cardItem;
            }
        }
        // A missing ad gets here only when firstTime is true, because with false an ImageItem was
        // returned earlier. It posts the failed-request report and, once, the failed load result.
        if (nativeAd == null) {
            reportAdRequest(false);
            if (initialLoadPending) {
                reportAdLoadResult(false);
            }
            if (Logger.enabled) {
                Logger.debug("iNativeAd null  " + scenario.getHexCode());
            }
        }

        // Null tells the caller to add no card, and buildCards honours that.
        return null;
    }

    /**
     * Each item maps, in order, to zero or one card, so the result can be shorter than the input.
     */
    private static List buildCards(List items, ONewsScenario scenario) {
        List result = new ArrayList();
        if (items == null || items.isEmpty()) {
            return result;
        }
        for (int i = 0; i < items.size(); i++) {
            NewsItem item = (NewsItem) items.get(i);
            // Items whose flags equal ActionFlags.toFlagString(64) are ad slots. They call
            // createCard with firstTime true, so a slot without an ad is dropped instead of waited
            // for. They skip the display mapping below.
            if (ActionFlags.toFlagString(64).equals(item.getFlags())) {
                BaseCardItem card = createCard(item, scenario, true);
                if (card != null) {
                    result.add(card);
                }
                continue;
            }

            // fix layout
            if (HexFormatter.toHexString(4).equals(item.getLayoutType())) {
                // The item's layout type is rewritten in place, so the change stays on the
                // NewsItem after this method returns.
                item.setLayoutType(HexFormatter.toHexString(128));
            }

            // Display codes 1, 2 and 4096 all give ImageNewsModel, with the flag false only for 1.
            // Code 1024 needs matches, and any display not listed adds nothing.
            if (HexFormatter.toHexString(1).equals(item.getDisplay())) {
                result.add(new ImageNewsModel(item, scenario, false));
            } else if (HexFormatter.toHexString(2).equals(item.getDisplay())) {
                result.add(new ImageNewsModel(item, scenario, true));
            } else if (HexFormatter.toHexString(4).equals(item.getDisplay())) {
                result.add(new ThreeImageCard(item, scenario));
            } else if (HexFormatter.toHexString(8).equals(item.getDisplay())) {
                result.add(new NewsCardItem(item, scenario));
            } else if (HexFormatter.toHexString(256).equals(item.getDisplay())) {
                result.add(new TagItem(item, scenario));
            } else if (HexFormatter.toHexString(128).equals(item.getDisplay())) {
                result.add(new VideoCard(item, scenario));
            } else if (HexFormatter.toHexString(512).equals(item.getDisplay())) {
                result.add(new TitleItem(item, scenario));
            } else if (HexFormatter.toHexString(1024).equals(item.getDisplay())) {
                // Type 1024 needs a non-empty match list, otherwise no card is added.
                if (item.getMatches() != null && !item.getMatches().isEmpty()) {
                    result.add(new CricketGameItem(item, scenario));
                }
            } else if (HexFormatter.toHexString(2048).equals(item.getDisplay())) {
                // no card for this type

            } else if (HexFormatter.toHexString(4096).equals(item.getDisplay())) {
                result.add(new ImageNewsModel(item, scenario, true));
            }
        }
        return result;
    }

    /**
     * Unlike createCards, this builds no ad cards: flagged ad slots go through the display mapping
     * like any other item.
     */
    public static List createPlainCards(LoadResult loadResult) {
        ONewsScenario scenario = loadResult.getScenario();
        return buildPlainCards(loadResult.getNewsList(), scenario);
    }

    private static List buildPlainCards(List items, ONewsScenario scenario) {
        List result = new ArrayList();
        if (items == null || items.isEmpty()) {
            return result;
        }
        for (int i = 0; i < items.size(); i++) {
            NewsItem item = (NewsItem) items.get(i);
            // fix layout
            if (HexFormatter.toHexString(4).equals(item.getLayoutType())) {
                item.setLayoutType(HexFormatter.toHexString(128));
            }

            // Only displays 1, 8 and 128 produce cards here, as ArticleItem, GifItem and
            // ShortVideoItem; all other displays are skipped.
            if (HexFormatter.toHexString(1).equals(item.getDisplay())) {
                result.add(new ArticleItem(item, scenario, false));
            } else if (HexFormatter.toHexString(8).equals(item.getDisplay())) {
                result.add(new GifItem(item, scenario));
            } else if (HexFormatter.toHexString(128).equals(item.getDisplay())) {
                result.add(new ShortVideoItem(item, scenario));
            }
        }
        return result;
    }

    private static void reportAdLoadResult(boolean success) {
        // The flag is cleared before posting. Callers check it first, so later calls skip this
        // report.
        initialLoadPending = false;
        BackgroundThread.post(new ReportAdActionRunnable(success));
    }

    private static void reportAdRequest(boolean success) {
        // This is posted for every reported lookup outcome. A found ad posts success even when no
        // card results from it, for example with an empty source and URL.
        BackgroundThread.post(new ReportAdDisplayRunnable(success));
    }

    private static void reportAdEvent() {
        // This is posted instead of the request report for the two special categories.
        BackgroundThread.post(new ReportAdEventRunnable());
    }
}
