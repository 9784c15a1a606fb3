/*
 * Holds one article and converts it between three forms: parse reads a server JSON object into the
 * fields, toContentValues writes them out under the same keys, and fromContentValues reads them
 * back, so these three methods must change together when a field is added. Nested arrays such as
 * images, matches, actions, videos and subitems, and the opencms value, are kept as JSON text, and
 * getters such as getImages, getMatches and getActions parse that text when called. Local fields
 * such as read state, batch tag, request key and value, and translation state are set by callers
 * and travel only through ContentValues, never through parse. The parsed match list is cached
 * until setMatches clears it, while the video position, the from value and the raw JSON live only
 * in memory.
 */
package com.cmcm.onews.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cmcm.onews.model.cricket.MatchInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One article as the server sends it. The JSON keys are also the column names of the news table
 * and the keys of the ContentValues that carry an item in intents.
 */
public class NewsItem {
    // server fields
    private String contentId = "";
    private String title = "";
    private String summary = "";
    private String url = "";
    private String originalUrl = "";
    private String source = "";
    private String contentType = "0x02"; // an item known by its id alone (a news link) opens as an article loaded by that id
    private String display = "";
    private String layoutType = "";
    private String images = "";
    private String body = "";
    /**
     * Kept as text; parse falls back to "0" when the key is absent, but fromContentValues gives ""
     * when the column is missing.
     */
    private String publishTime = "0";
    /**
     * Starts at 1, the only value isValid accepts; a ContentValues without an "op" key gives 0
     * through num, which makes the rebuilt item invalid.
     */
    private int op = 1;
    private int topFlag;
    private long topExpireTime;
    private String mode = "";
    private String action = "";
    private String cpid = "";
    private int commentCount;
    private int likeCount;
    private int shareCount;
    private int clickCount;
    private int showCount;
    private String matches = "";
    private String openCms = "";
    private String liveId = "";
    private String thirdAdFlag = "";
    private String adShow = "";
    private String actions = "";
    private String videos = "";
    private String webUrl = "";
    private String flags = "";
    private String subItems = "";
    // local fields
    private int seq;
    private String batchTag = "";
    private String extra = "";
    private int read;
    private int imageState;
    private String queryText = "";
    private String requestKey = "";
    private String requestValue = "";
    private String offlinePreloadText = "";
    private String newsText = "";
    private String newsKey = "";
    private String extraValue = "";
    private int state;
    /**
     * Used only by getSourceKey and not written to ContentValues, so it is 0 again after a round
     * trip through fromContentValues.
     */
    private int from;
    /**
     * Filled only by parse and never stored, so an item rebuilt from ContentValues or made by
     * create has null here.
     */
    private String rawJson;
    /**
     * Stays null until setPlaybackPosition first runs; it is not stored.
     */
    private VideoPosition video;
    /**
     * Cache for getMatches: null means the matches text has not been parsed yet, and setMatches
     * resets it to null.
     */
    private List<MatchInfo> matchList;

    /** Playback state of the item's video. */
    public static class VideoPosition {
        public long position;
    }

    public NewsItem() {
    }

    /**
     * Only the id is set, so the other fields keep their defaults, including contentType "0x02"
     * and op 1. For example, create("abc").isValid() is true.
     */
    public static NewsItem create(String contentId) {
        NewsItem item = new NewsItem();
        item.contentId = contentId;
        return item;
    }

    /**
     * Reads one element of a response's "data" array. Only contentid is required.
     */
    public void parse(JSONObject json) throws JSONException {
        // getString throws JSONException when the key is absent, before any other field changes,
        // and fromJson turns that into null. The opt calls below give "", 0 or their stated
        // fallback for absent keys.
        contentId = json.getString("contentid");
        title = json.optString("title");
        summary = json.optString("summary");
        url = json.optString("url");
        originalUrl = json.optString("originalurl");
        source = json.optString("source");
        // optString gives "" when ctype is absent, which replaces the "0x02" default, so
        // ScenarioIds checks such as isWebNews then return false.
        contentType = json.optString("ctype");
        display = json.optString("display");
        layoutType = json.optString("layout");
        // arrayText stores the nested array as one text value so it fits a single string column.
        images = arrayText(json, "images");
        body = json.optString("body");
        publishTime = json.optString("pubtime", "0");
        // Falls back to 1, so an item whose JSON has no op stays valid.
        op = json.optInt("op", 1);
        topFlag = json.optInt("top");
        topExpireTime = json.optLong("topexpire");
        mode = json.optString("mode");
        action = json.optString("action");
        cpid = json.optString("cpid");
        commentCount = json.optInt("commentcount");
        likeCount = json.optInt("likecount");
        shareCount = json.optInt("sharecount");
        clickCount = json.optInt("clickcount");
        showCount = json.optInt("showcount");
        matches = arrayText(json, "matches");
        openCms = arrayText(json, "opencms");
        liveId = json.optString("liveid");
        thirdAdFlag = json.optString("thirdad");
        adShow = json.optString("adshow");
        actions = arrayText(json, "actions");
        videos = arrayText(json, "videos");
        webUrl = json.optString("weburl");
        flags = json.optString("flags");
        subItems = arrayText(json, "subitems");
        // The whole object text is kept, including keys that no field reads.
        rawJson = json.toString();
    }

    /**
     * Returns null instead of throwing when parse fails, which happens when contentid is absent,
     * so callers must check the result for null.
     */
    public static NewsItem fromJson(JSONObject json) {
        NewsItem item = new NewsItem();
        try {
            item.parse(json);
        } catch (JSONException e) {
            return null;
        }
        return item;
    }

    /** An array or object value as JSON text, or a string value as it stands. */
    private static String arrayText(JSONObject json, String key) {
        // JSONObject.NULL is checked separately because opt returns that sentinel for an explicit
        // JSON null, and its toString would store the word "null". For example,
        // {"images":["a","b"]} stores ["a","b"] as text, and a plain string value passes through
        // unchanged.
        Object v = json.opt(key);
        return v == null || v == JSONObject.NULL ? "" : v.toString();
    }

    /**
     * Writes every server field and most local fields; seq, from, video, matchList and rawJson are
     * left out. The server fields use the same keys as parse, so fromContentValues can read the
     * result back.
     */
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        v.put("contentid", contentId);
        v.put("title", title);
        v.put("summary", summary);
        v.put("url", url);
        v.put("originalurl", originalUrl);
        v.put("source", source);
        v.put("ctype", contentType);
        v.put("display", display);
        v.put("layout", layoutType);
        v.put("images", images);
        v.put("body", body);
        v.put("pubtime", publishTime);
        v.put("op", op);
        v.put("top", topFlag);
        v.put("topexpire", topExpireTime);
        v.put("mode", mode);
        v.put("action", action);
        v.put("cpid", cpid);
        v.put("commentcount", commentCount);
        v.put("likecount", likeCount);
        v.put("sharecount", shareCount);
        v.put("clickcount", clickCount);
        v.put("showcount", showCount);
        v.put("matches", matches);
        v.put("opencms", openCms);
        v.put("liveid", liveId);
        v.put("thirdad", thirdAdFlag);
        v.put("adshow", adShow);
        v.put("actions", actions);
        v.put("videos", videos);
        v.put("weburl", webUrl);
        v.put("flags", flags);
        v.put("subitems", subItems);
        v.put("batchtag", batchTag);
        v.put("extra", extra);
        v.put("read", read);
        v.put("imagestate", imageState);
        v.put("querytext", queryText);
        v.put("requestkey", requestKey);
        v.put("requestvalue", requestValue);
        // offlinePreloadText goes under "preloadtext", one of the keys whose name differs from its
        // field; fromContentValues reads the same key.
        v.put("preloadtext", offlinePreloadText);
        v.put("newstext", newsText);
        v.put("newskey", newsKey);
        v.put("extravalue", extraValue);
        v.put("state", state);
        return v;
    }

    /** Rebuilds an item from toContentValues() or from a row of the news table (which adds seq). */
    public static NewsItem fromContentValues(ContentValues v) {
        NewsItem item = new NewsItem();
        item.contentId = str(v, "contentid");
        item.title = str(v, "title");
        item.summary = str(v, "summary");
        item.url = str(v, "url");
        item.originalUrl = str(v, "originalurl");
        item.source = str(v, "source");
        item.contentType = str(v, "ctype");
        item.display = str(v, "display");
        item.layoutType = str(v, "layout");
        item.images = str(v, "images");
        item.body = str(v, "body");
        item.publishTime = str(v, "pubtime");
        item.op = num(v, "op");
        item.topFlag = num(v, "top");
        // getAsLong gives null for a missing key, so the check falls back to 0 in that case.
        item.topExpireTime = v.getAsLong("topexpire") == null ? 0 : v.getAsLong("topexpire");
        item.mode = str(v, "mode");
        item.action = str(v, "action");
        item.cpid = str(v, "cpid");
        item.commentCount = num(v, "commentcount");
        item.likeCount = num(v, "likecount");
        item.shareCount = num(v, "sharecount");
        item.clickCount = num(v, "clickcount");
        item.showCount = num(v, "showcount");
        item.matches = str(v, "matches");
        item.openCms = str(v, "opencms");
        item.liveId = str(v, "liveid");
        item.thirdAdFlag = str(v, "thirdad");
        item.adShow = str(v, "adshow");
        item.actions = str(v, "actions");
        item.videos = str(v, "videos");
        item.webUrl = str(v, "weburl");
        item.flags = str(v, "flags");
        item.subItems = str(v, "subitems");
        item.batchTag = str(v, "batchtag");
        item.extra = str(v, "extra");
        item.read = num(v, "read");
        item.imageState = num(v, "imagestate");
        item.queryText = str(v, "querytext");
        item.requestKey = str(v, "requestkey");
        item.requestValue = str(v, "requestvalue");
        item.offlinePreloadText = str(v, "preloadtext");
        item.newsText = str(v, "newstext");
        item.newsKey = str(v, "newskey");
        item.extraValue = str(v, "extravalue");
        item.state = num(v, "state");
        // seq is read here even though toContentValues never writes it, so it stays 0 unless the
        // values come from a table row.
        item.seq = num(v, "seq");
        return item;
    }

    /**
     * A missing key or a null value gives "", so every string field is non-null after
     * fromContentValues.
     */
    private static String str(ContentValues v, String key) {
        String s = v.getAsString(key);
        return s == null ? "" : s;
    }

    /**
     * A missing key or a null value gives 0.
     */
    private static int num(ContentValues v, String key) {
        Integer i = v.getAsInteger(key);
        return i == null ? 0 : i;
    }

    /**
     * Builds a new ContentValues on each call, so changing the result does not change the item.
     */
    public ContentValues snapshot() {
        return toContentValues();
    }

    public static NewsItem fromSnapshot(ContentValues v) {
        return fromContentValues(v);
    }

    /** The item as JSON with the server's keys, indented by the given number of spaces (0: one line). */
    public String toJson(int indent) {
        // Because the keys come from toContentValues, local fields such as read and state appear
        // too, while seq and rawJson do not.
        JSONObject json = new JSONObject();
        try {
            ContentValues v = toContentValues();
            for (String key : v.keySet()) {
                // v.get returns the boxed value, so ints and longs stay JSON numbers and text
                // stays JSON strings.
                json.put(key, v.get(key));
            }
            // Both put and toString(indent) can throw JSONException, and the catch below turns
            // that into "{}". toJson(2) indents each nesting level by two spaces.
            return indent > 0 ? json.toString(indent) : json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getSource() {
        return source;
    }

    /** Hex content type, e.g. "0x01"; compared with ScenarioIds.toHexString(type). */
    public String getContentType() {
        return contentType;
    }

    public String getCtype() {
        return contentType;
    }

    public void setCtype(String ctype) {
        this.contentType = ctype;
    }

    public String getDisplay() {
        return display;
    }

    public String getLayoutType() {
        return layoutType;
    }

    /** The image URLs as a JSON array text. */
    public String getImageList() {
        return images;
    }

    /**
     * Parses the images text on every call. Empty text gives an empty list; malformed text makes
     * the JSONArray constructor throw, so after the stack trace is printed the list is still
     * empty.
     */
    public List<String> getImages() {
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(images)) {
            try {
                JSONArray array = new JSONArray(images);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /** The first image, or "" when there is none. */
    public String getImageUrl() {
        List<String> list = getImages();
        return list.isEmpty() ? "" : list.get(0);
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** Seconds since the epoch, as text. */
    public String getPublishTime() {
        return publishTime;
    }

    /** 1 keeps the item; any other value removes it from the cache once it has been shown. */
    public int getOp() {
        return op;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    /** Seconds since the epoch. */
    public long getTopExpireTime() {
        return topExpireTime;
    }

    public String getMode() {
        return mode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCpid() {
        return cpid;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getShowCount() {
        return showCount;
    }

    /** The cricket matches of the item, parsed from its "matches" JSON array. */
    public List<MatchInfo> getMatches() {
        // The first call parses the text and caches the list; later calls return that same list,
        // so changes a caller makes to it remain until setMatches clears the cache. A parse error
        // leaves an empty cached list.
        if (matchList == null) {
            matchList = new ArrayList<MatchInfo>();
            if (!TextUtils.isEmpty(matches)) {
                try {
                    JSONArray array = new JSONArray(matches);
                    for (int i = 0; i < array.length(); i++) {
                        matchList.add(new MatchInfo(array.optJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return matchList;
    }

    public void setMatches(String matches) {
        this.matches = matches;
        // Clearing the cache makes the next getMatches parse the new text instead of returning the
        // old list.
        this.matchList = null;
    }

    /** The open-cms channel of the item, or null when it has none. */
    public ChannelInfo getCmsInfo() {
        // Builds a new ChannelInfo on each call, so unlike getMatches the result is not cached.
        return TextUtils.isEmpty(openCms) ? null : new ChannelInfo().fromOpencmsJson(openCms);
    }

    public void setOpenCms(String openCms) {
        this.openCms = openCms;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getThirdAdFlag() {
        return thirdAdFlag;
    }

    public String getAdShow() {
        return adShow;
    }

    /**
     * Parsed on each call, so each call returns new ActionItem objects; empty or malformed text
     * gives an empty list.
     */
    public List<ActionItem> getActions() {
        List<ActionItem> list = new ArrayList<ActionItem>();
        if (!TextUtils.isEmpty(actions)) {
            try {
                JSONArray array = new JSONArray(actions);
                for (int i = 0; i < array.length(); i++) {
                    list.add(new ActionItem(array.optJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /** Each video as a JSON object text, as VideoInfo.parseVideo reads them. */
    public ArrayList<String> getVideoList() {
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(videos)) {
            try {
                JSONArray array = new JSONArray(videos);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.get(i).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * The video list is rebuilt from the videos text on each call before VideoInfo parses it.
     */
    public VideoInfo getVideoInfo() {
        return VideoInfo.parseVideo(getVideoList());
    }

    public VideoPosition getVideo() {
        return video;
    }

    /**
     * Creates the holder on first use, so getVideo returns null until a position has been
     * recorded.
     */
    public void setPlaybackPosition(long position) {
        if (video == null) {
            video = new VideoPosition();
        }
        video.position = position;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getFlags() {
        return flags;
    }

    public void setActionFlags(String flags) {
        this.flags = flags;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getBatchTag() {
        return batchTag;
    }

    public void setBatchTag(String batchTag) {
        this.batchTag = batchTag;
    }

    /** The response's extra, or null when it gave none (the article page then links its source). */
    public String getExtra() {
        return TextUtils.isEmpty(extra) ? null : extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isRead() {
        // Only the value 1 counts as read; any other value passed to setRead or setReadState reads
        // as unread.
        return read == 1;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getImageState() {
        return imageState;
    }

    public void setImageState(int imageState) {
        this.imageState = imageState;
    }

    public String getQueryText() {
        return queryText;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public String getRequestValue() {
        return requestValue;
    }

    public void setRequestValue(String requestValue) {
        this.requestValue = requestValue;
    }

    public void setOfflinePreloadText(String text) {
        this.offlinePreloadText = text;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /** The item's JSON as it came from the server, or null for an item not parsed from JSON. */
    public String getRawJson() {
        return rawJson;
    }

    /** Whether the item can be shown: it has a content id and is not marked deleted. */
    public boolean isValid() {
        // For example, an item from create("abc") is valid, while one rebuilt from ContentValues
        // that have no "op" key gets op 0 and is not.
        return !TextUtils.isEmpty(contentId) && op == 1;
    }

    public static NewsItem fromId(String contentId) {
        return create(contentId);
    }

    /** Same as toContentValues(). */
    public ContentValues toValues() {
        return toContentValues();
    }

    /** Same as toContentValues(): the item as an intent extra. */
    public ContentValues getNewsData() {
        return toContentValues();
    }

    /**
     * Same as fromContentValues, so seq is read when the values contain it.
     */
    public static NewsItem fromValues(ContentValues v) {
        return fromContentValues(v);
    }

    public void setId(String id) {
        this.contentId = id;
    }

    /** The id comments and reports use: the content id. */
    public String getItemId() {
        return contentId;
    }

    public String getKey() {
        return contentId;
    }

    /** Same as getContentType(). */
    public String getType() {
        return contentType;
    }

    /** Same as getContentType(). */
    public String getCType() {
        return contentType;
    }

    /** Same as getContentType(). */
    public String getScenarioHex() {
        return contentType;
    }

    /** Same as getContentType(). */
    public String getSourceId() {
        return contentType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getSourceName() {
        return source;
    }

    public void setSourceName(String source) {
        this.source = source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /** Where the item was opened from, for reports; null when unknown. */
    public String getSourceKey() {
        // 0, the field's default, stands for unknown; after setFrom(3) this returns "3".
        return from == 0 ? null : String.valueOf(from);
    }

    /** The body with a translation put in its place (setArticle). */
    public String getContent() {
        return body;
    }

    public void setArticle(String article) {
        this.body = article;
    }

    /** The text to translate: the body. */
    public String getTranslateSource() {
        return body;
    }

    /** A translated title replaces the title. */
    public void setTranslatedText(String text) {
        this.title = text;
    }

    /** The page an action opens; shown in the app's own web view. */
    public void setDetailUrl(String url) {
        this.webUrl = url;
    }

    public boolean isCustomWebView() {
        // True for any non-empty webUrl, whether it came from the server's weburl or from
        // setDetailUrl; ScenarioIds.isFixedStyle depends on this check.
        return !TextUtils.isEmpty(webUrl);
    }

    /** The detail (body) has been loaded, so the item reads offline. */
    public boolean isReady() {
        return !TextUtils.isEmpty(body);
    }

    public void setReadState(int read) {
        this.read = read;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public String getNewsText() {
        return newsText;
    }

    public void setNewsText(String newsText) {
        this.newsText = newsText;
    }

    public String getNewsKey() {
        return newsKey;
    }

    public void setNewsKey(String newsKey) {
        this.newsKey = newsKey;
    }

    /** The translation state shown on the card: 0 until the user asks for it. */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isOpened() {
        // Any non-zero state counts as opened, so 0 is the only unopened value.
        return state != 0;
    }

    @Override
    public String toString() {
        // Returns single-line JSON, building a full ContentValues on each call.
        return toJson(0);
    }
}
