/*
 * Builds signed GET URLs for the comment, count, like and top endpoints. A constructor seeds the
 * per-request params map with fixed app fields, a timestamp and the shared common params. A
 * factory method then sets the endpoint's base URL, setters add query parameters, and buildUrl
 * encodes every param and appends an MD5 signature of them. Common params live in one static map
 * guarded by synchronizing on it. As a result, the device id is fetched once, and a country set by
 * setResId carries into requests created later.
 */
package com.cmcm.comment;

import android.text.TextUtils;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.DeviceUtils;
import com.cmcm.onews.util.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class CommentRequest {
    /**
     * Shared by all instances: the device id (aid), and the country once setResId has set it.
     */
    private static Map commonParams = new HashMap();

    /**
     * Returns the same map so calls can be chained; it takes no lock itself, so callers that touch
     * commonParams hold its lock.
     */
    public static Map putEntry(Map map, String key, String value) {
        map.put(key, value);
        return map;
    }

    protected String baseUrl = "";
    protected Map params = new HashMap();

    public CommentRequest() {
        synchronized (commonParams) {
            putEntry(params,"app", "instanews_us");
            putEntry(params,"source", "common");
            // The device id is looked up only on the first construction; later requests reuse the
            // stored aid.
            if (!commonParams.containsKey("aid")) {
                putEntry(commonParams,"aid", DeviceUtils.getDeviceId(NewsSdk.INSTAMCE.getContext()));
            }

            setTimestamp();
            // Copied after the defaults, so a country stored by setResId reaches this request as
            // well, and any common key replaces a same-named key already in params.
            this.params.putAll(commonParams);
        }
    }

    /**
     * With delApp true, app and source are left out, and only this constructor adds country (the
     * device's, unless setResId has set one for every request).
     */
    public CommentRequest(boolean delApp) {
        synchronized (commonParams) {
            if (!delApp) {
                putEntry(params,"app", "instanews_us");
                putEntry(params,"source","common");
            }

            if (!commonParams.containsKey("aid")) {
                putEntry(commonParams,"aid", DeviceUtils.getDeviceId(NewsSdk.INSTAMCE.getContext()));
            }

            String country = Locale.getDefault().getCountry();
            // Lowercased, so a locale country "US" is sent as "us"; an empty locale country gives
            // an empty value.
            putEntry(params,"country",TextUtils.isEmpty(country)?"":country.toLowerCase());

            setTimestamp();
            this.params.putAll(commonParams);
        }
    }

    // MD5 of all keys and values concatenated in sorted key order
    public static String sign(Map args) {
        // A null map gives a null signature rather than an exception.
        if(args==null) {
            return null;
        }


        ArrayList keyList = new ArrayList(args.keySet());
        // Sorting makes the signature independent of HashMap order. For {st:"5", app:"x"}, the
        // hashed input is "appxst5".
        Collections.sort(keyList);

        String input = "";
        for (Iterator it = keyList.iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            input = input + key;
            input = input + (String) args.get(key);
        }
        if (Logger.enabled) {
            Logger.log("input " + input, 2);
            Logger.log("md5 " + Md5Utils.md5(input), 2);
        }
        return Md5Utils.md5(input);
    }

    public void setTimestamp() {
        // Seconds since the epoch. Every constructor calls this, so a request keeps its creation
        // time unless the method is called again.
        putParam("st",String.valueOf(System.currentTimeMillis() / 1000));
    }

    public void setChannel(String channel) {
        putParam("cn", channel);
    }

    public void setLastCid(String lastCid) {
        putParam("last_cid", lastCid);
    }

    public void setResId(String resId) {
        putParam("resid",resId);
        if(!TextUtils.isEmpty(resId)) {
            // The country is the text after the last underscore, lowercased: "en_US" gives "us".
            // With no underscore the whole id is used, and a trailing underscore gives an empty
            // value.
            String country = resId.substring(resId.lastIndexOf("_") + 1);
            synchronized (commonParams) {
                // Stored only in the shared map, so it reaches requests constructed afterwards but
                // not this one, whose params were already copied.
                putEntry(commonParams,"country",TextUtils.isEmpty(country)?"":country.toLowerCase());
            }
        }
    }

    public void setCountId(String countId) {
        putParam("count_id", countId);
    }

    public void setCountIds(String countIds) {
        putParam("count_ids",countIds);
    }

    public void setRid(String rId) {
        putParam("rid", rId);
    }

    public void setTopSt(String topSt) {
        // Allowed only on requests from newRefreshRequest; any other base URL throws
        // IllegalStateException.
        if(!baseUrl.equalsIgnoreCase("https://comments.example/comment/refresh?")) {
            throw new IllegalStateException("本接口为刷新专用，接口调用错误");
        } else {
            putParam("topst", topSt);
        }
    }

    public void setTopCid(String topCid) {
        if(!baseUrl.equalsIgnoreCase("https://comments.example/comment/refresh?")) {
            throw new IllegalStateException("本接口为刷新专用，接口调用错误");
        } else {
            putParam("topcid", topCid);
        }
    }

    public void setSToken(String sToken) {
        putParam("stoken", sToken);
    }

    public void setObjId(String objId) {
        putParam("obj_id", objId);
    }

    public void setLastSt(String lastSt) {
        putParam("last_st", lastSt);
    }

    public void setCid(String cid) {
        putParam("cid",cid);
    }

    public void setObjType(String objType) {
        putParam("obj_type", objType);
    }

    public void setOpType(int opType) {
        // The value is never empty, so op_type is always sent, even for 0.
        putParam("op_type","" + opType);
    }

    protected CommentRequest putParam(String key, String value) {
        // Null or empty values are dropped, and any earlier value for the key is kept rather than
        // cleared.
        if(!TextUtils.isEmpty(value)) {
            putEntry(params, key,value);
        }

        return this;
    }

    public String buildUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.baseUrl.trim());
        if(!params.isEmpty()) {
            // Pairs follow HashMap iteration order, which is unsorted; only the signature sorts
            // keys.
            Iterator iterator = new ArrayList(params.keySet()).iterator();
            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                builder.append(key);
                builder.append("=");

                try {
                    // Values are URL-encoded here, but sign hashes the raw values.
                    builder.append(URLEncoder.encode((String)params.get(key),"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                builder.append("&");
            }

            // The signature covers every param in the map. Since sg itself is never added to
            // params, calling buildUrl again on an unchanged request yields the same URL.
            builder.append("&").append("sg").append("=").append(sign(this.params));
        }

        if(Logger.enabled) {
            Logger.log("url " + builder.toString(),2);
        }

        return builder.toString();
    }

    public static CommentRequest newCommentGetRequest() {
        CommentRequest request = new CommentRequest();
        request.baseUrl = "https://comments.example/comment/get?";
        return request;
    }

    public static CommentRequest newCommentPubRequest() {
        CommentRequest request = new CommentRequest();
        request.baseUrl = "https://comments.example/comment/pubx?";
        return request;
    }

    public static CommentRequest newRefreshRequest() {
        CommentRequest request = new CommentRequest();
        request.baseUrl = "https://comments.example/comment/refresh?";
        return request;
    }

    public static CommentRequest newMoreRequest() {
        CommentRequest request = new CommentRequest();
        request.baseUrl = "https://comments.example/comment/more?";
        return request;
    }

    public static CommentRequest newCountAddRequest() {
        // The count, like and top endpoints use the delApp constructor: no app or source params,
        // but a country param.
        CommentRequest request = new CommentRequest(true);
        request.baseUrl = "https://comments.example/count/add?";
        return request;
    }

    public static CommentRequest newCountGetRequest() {
        CommentRequest request = new CommentRequest(true);
        request.baseUrl = "https://comments.example/count/get?";
        return request;
    }

    public static CommentRequest newLikeReportRequest() {
        CommentRequest request = new CommentRequest(true);
        request.baseUrl = "https://comments.example/like/report?";
        return request;
    }

    public static CommentRequest newTopRequest() {
        CommentRequest request = new CommentRequest(true);
        request.baseUrl = "https://comments.example/comment/top?";
        return request;
    }
}
