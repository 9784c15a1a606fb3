/*
 * Reads only the status code and, when it is 0, the cnt string from a JSON reply, keeping both in
 * its own fields rather than those of BaseResponse.
 */
package com.cmcm.c.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CountResponse extends BaseResponse {
    private int code2 = -1;
    private String count2;

    public void parse(final String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                final JSONObject jsonObject = new JSONObject(response);
                this.code2 = jsonObject.getInt("code");
                // For any nonzero code, getCount2 stays null.
                if (this.code2 == 0) {
                    this.count2 = jsonObject.optString("cnt");
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getCount2() {
        return count2;
    }
}
