package com.cmcm.onews.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfo {
    public long duration;   //   视频时长
    public String url;  //   url
    public String description;  //   描述
    public String thumbnail;    //   缩略图
    public long seekTime;
    public long clickCount; // 视频查看次数

    /**
     * Only the first entry is read, as a JSON object string. A null or empty list, or bad JSON,
     * gives default fields; after a good parse, missing keys read as 0 or "".
     */
    public static VideoInfo parseVideo(ArrayList<String> videos) {
        VideoInfo vedio = new VideoInfo();
        if (videos != null && videos.size() > 0) {
            String playUrl = videos.get(0);
            try {
                JSONObject obj = new JSONObject(playUrl);
                vedio.duration = obj.optLong("duration");
                vedio.description = obj.optString("description");
                vedio.url = obj.optString("url");
                vedio.thumbnail = obj.optString("thumbnail");
                vedio.clickCount = obj.optLong("clickcount");
                vedio.seekTime = obj.optLong("seek_time");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return vedio;
    }
}
