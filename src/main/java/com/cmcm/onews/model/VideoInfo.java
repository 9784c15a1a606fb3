/*
 * Builds a VideoInfo from the first JSON string of a list; later strings are ignored.
 */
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

    public static VideoInfo parseVideo(ArrayList<String> videos) {
        // A non-null VideoInfo is always returned: a null or empty list or malformed JSON leaves
        // numbers at 0 and strings null, while a missing key gives 0 or an empty string.
        VideoInfo video = new VideoInfo();
        if (videos != null && videos.size() > 0) {
            String videoJson = videos.get(0);
            try {
                JSONObject obj = new JSONObject(videoJson);
                video.duration = obj.optLong("duration");
                video.description = obj.optString("description");
                video.url = obj.optString("url");
                video.thumbnail = obj.optString("thumbnail");
                video.clickCount = obj.optLong("clickcount");
                video.seekTime = obj.optLong("seek_time");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return video;
    }
}
