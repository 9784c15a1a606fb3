package com.cmcm.onews.report;

import com.cm.kinfoc.KInfocClient;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.ReportThread;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics record: the builder's simple class name is its table, each setter a field. report()
 * hands a copy to the report host on ReportThread, unless kinfoc reporting is switched off.
 */
public abstract class BaseReport<T extends BaseReport<T>> {
    private final Map<String, String> fields = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    protected T set(String name, Object value) {
        fields.put(name, String.valueOf(value));
        return (T) this;
    }

    public void report() {
        if (!KInfocClient.isEnabled()) {
            return;
        }
        final RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        builder.put("table", getClass().getSimpleName());
        for (Map.Entry<String, String> field : fields.entrySet()) {
            builder.put(field.getKey(), field.getValue());
        }
        ReportThread.post(new Runnable() {
            public void run() {
                builder.send(NewsSdk.INSTAMCE.getContext());
            }
        });
    }

    public void send() {
        report();
    }
}
