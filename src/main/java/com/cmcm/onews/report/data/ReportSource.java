package com.cmcm.onews.report.data;

import android.text.TextUtils;

/**
 * Where a reported item was shown or opened from (for example push or related); empty means none.
 */
public class ReportSource {
    private final String name;

    private ReportSource(String name) {
        this.name = name;
    }

    public static ReportSource parse(String name) {
        return TextUtils.isEmpty(name) ? null : new ReportSource(name);
    }

    public static ReportSource of(String name) {
        return parse(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
