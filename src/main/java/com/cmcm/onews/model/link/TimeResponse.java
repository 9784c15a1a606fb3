/*
 * Parses a server response into a status header and a time value. The header is read first, and
 * only on success is the data field kept as text and its "t" member converted to a Long.
 */
package com.cmcm.onews.model.link;

import android.text.TextUtils;

import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.model.ResponseParser;

import org.json.JSONObject;

public class TimeResponse implements ResponseParser {
    private String data;
    private ResponseHeader status = new ResponseHeader();
    private Long time;
    private String token;

    @Override
    public void parseResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                this.status.parse(json);
                if (this.status.isSuccess()) {
                    this.data = json.optString("data");
                    // data is read twice: as text for getData and as an object for the time. If it
                    // is not an object, time stays null.
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        String tmp = data.optString("t");
                        if (!TextUtils.isEmpty(tmp)) {
                            // A non-numeric t, for example "abc", throws NumberFormatException,
                            // which is caught below and leaves time null.
                            this.time = Long.valueOf(tmp);
                        }
                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    @Override
    public void setRaw(String token) {
        this.token = token;
    }

    public Long getTime() {
        return this.time;
    }

    public String getData() {
        return this.data;
    }
}
