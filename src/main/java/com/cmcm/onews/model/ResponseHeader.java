package com.cmcm.onews.model;

import android.content.ContentValues;

import org.json.JSONObject;

/**
 * The envelope of every news-server response: status, paging cursor, time to live and the
 * values that are echoed back in later requests and reports. It is stored per scenario.
 */
public class ResponseHeader {
    private int ret = -1;
    private String msg = "";
    private String upack = "";
    private String offset = "0";
    private long ttl;
    private long timestamp;
    private boolean replace;
    private String extra = "";
    private String requestKey = "";
    private String requestValue = "";
    private int count;
    private OfflineConfig offlineConfig = new OfflineConfig();
    private CmsHeader cmsHeader;
    private ONewsScenario scenario;

    /** The "offline" object: the text shown for items downloaded for offline reading. */
    public static class OfflineConfig {
        String preloadText = "";

        public String getPreloadText() {
            return preloadText;
        }
    }

    /** The "cms" object of an open-cms channel list. */
    public static class CmsHeader {
        String id;
        String name;
        String imageUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** Reads the header keys of a response; the receive time starts the time to live. */
    public void parse(JSONObject json) {
        ret = json.optInt("ret", -1);
        msg = json.optString("msg");
        upack = json.optString("upack");
        offset = json.optString("offset", "0");
        ttl = json.optLong("ttl");
        replace = json.optInt("replace") == 1;
        extra = json.optString("extra");
        requestKey = json.optString("reqkey");
        requestValue = json.optString("reqval");
        JSONObject data = json.optJSONObject("data");
        count = data != null ? data.length() : json.optJSONArray("data") != null ? json.optJSONArray("data").length() : 0;
        JSONObject offline = json.optJSONObject("offline");
        if (offline != null) {
            offlineConfig.preloadText = offline.optString("preload_text");
        }
        JSONObject cms = json.optJSONObject("cms");
        if (cms != null) {
            cmsHeader = new CmsHeader();
            cmsHeader.id = cms.optString("id");
            cmsHeader.name = cms.optString("name");
            cmsHeader.imageUrl = cms.optString("image");
        }
        timestamp = System.currentTimeMillis();
    }

    public boolean isSuccess() {
        return ret == 0;
    }

    /** True once the time to live has passed since the response arrived. */
    public boolean isExpired() {
        return System.currentTimeMillis() > timestamp + ttl * 1000L;
    }

    /** Same as isExpired(). */
    public boolean isSpecial() {
        return isExpired();
    }

    /** True when the response carried no items. */
    public boolean isEmpty() {
        return count == 0;
    }

    public String getMessage() {
        return msg;
    }

    public String getUpack() {
        return upack;
    }

    /** Same as getUpack(). */
    public String getBody() {
        return upack;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    /** When the response arrived, in milliseconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isReplace() {
        return replace;
    }

    public String getExtra() {
        return extra;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public String getRequestValue() {
        return requestValue;
    }

    public OfflineConfig getOfflineConfig() {
        return offlineConfig;
    }

    public CmsHeader getCmsHeader() {
        return cmsHeader;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public void setScenario(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    /** The row stored in the header table. */
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        v.put("ret", ret);
        v.put("upack", upack);
        v.put("offset", offset);
        v.put("ttl", ttl);
        v.put("timestamp", timestamp);
        v.put("replace", replace ? 1 : 0);
        v.put("extra", extra);
        v.put("reqkey", requestKey);
        v.put("reqval", requestValue);
        v.put("count", count);
        v.put("preload_text", offlineConfig.preloadText);
        return v;
    }

    public static ResponseHeader fromContentValues(ContentValues v) {
        ResponseHeader h = new ResponseHeader();
        h.ret = v.getAsInteger("ret");
        h.upack = v.getAsString("upack");
        h.offset = v.getAsString("offset");
        h.ttl = v.getAsLong("ttl");
        h.timestamp = v.getAsLong("timestamp");
        h.replace = v.getAsInteger("replace") == 1;
        h.extra = v.getAsString("extra");
        h.requestKey = v.getAsString("reqkey");
        h.requestValue = v.getAsString("reqval");
        h.count = v.getAsInteger("count");
        h.offlineConfig.preloadText = v.getAsString("preload_text");
        return h;
    }

    @Override
    public String toString() {
        return "ret=" + ret + " upack=" + upack + " offset=" + offset + " ttl=" + ttl + " replace=" + replace;
    }
}
