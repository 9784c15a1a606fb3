package com.cmcm.onews.async;

import com.cmcm.onews.request.HttpClient;

/**
 * Sends a GET to each URL given, off the main thread; the answers are not read.
 */
public class ReportTask extends BackgroundTask {

    @Override
    protected Object doInBackground(Object... params) {
        for (Object url : params) {
            try {
                HttpClient.get((String) url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
