/*
 * Builds a PushClickReport record describing one push: ids, product, timings, and byte flags for
 * clicked, shown, image type, push type and show type.
 */
package com.cmcm.onews.report;

public class PushClickReport extends BaseReport<PushClickReport> {

    public PushClickReport setAction(int value) {
        return set("action", value);
    }

    /**
     * clickTime and time are distinct fields; each setter writes only its own.
     */
    public PushClickReport setClickTime(int value) {
        return set("clickTime", value);
    }

    /**
     * Byte flags are stored as signed decimal text, so (byte) 1 becomes 1 and (byte) -1 becomes
     * -1.
     */
    public PushClickReport setClicked(byte value) {
        return set("clicked", value);
    }

    public PushClickReport setContentId(String value) {
        return set("contentId", value);
    }

    public PushClickReport setImageType(byte value) {
        return set("imageType", value);
    }

    public PushClickReport setProductId(int value) {
        return set("productId", value);
    }

    public PushClickReport setPushId(String value) {
        return set("pushId", value);
    }

    public PushClickReport setPushType(byte value) {
        return set("pushType", value);
    }

    public PushClickReport setShowType(byte value) {
        return set("showType", value);
    }

    public PushClickReport setShown(byte value) {
        return set("shown", value);
    }

    public PushClickReport setTime(int value) {
        return set("time", value);
    }
}
