/*
 * Builds a PushReport record of action, content and push ids, time, type, and byte codes for image
 * view, push type and show type.
 */
package com.cmcm.onews.report;

public class PushReport extends BaseReport<PushReport> {

    public PushReport setAction(int value) {
        return set("action", value);
    }

    public PushReport setContentId(String value) {
        return set("contentId", value);
    }

    /**
     * Bytes go out as signed decimals; a value above 127 cast to byte turns negative.
     */
    public PushReport setImgView(byte value) {
        return set("imgView", value);
    }

    public PushReport setPushId(String value) {
        return set("pushId", value);
    }

    public PushReport setPushType(byte value) {
        return set("pushType", value);
    }

    public PushReport setShowType(byte value) {
        return set("showType", value);
    }

    public PushReport setTime(int value) {
        return set("time", value);
    }

    public PushReport setType(int value) {
        return set("type", value);
    }
}
