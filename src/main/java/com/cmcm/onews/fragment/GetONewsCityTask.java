/*
 * Background task that fetches the local city from NewsSdk.getLocalCity and gives it to the
 * fragment's saveONewsCity while the fragment is not finished.
 */
package com.cmcm.onews.fragment;

import android.util.Log;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.CityInfo;

public class GetONewsCityTask extends BackgroundTask {
    final NewsLocalListFragment fragment;
    public GetONewsCityTask(NewsLocalListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    protected void onPostExecute(Object result) {
        handleONewsCity((CityInfo)result);
    };
    @Override
    protected Object doInBackground(Object[] params) {
        return fetchONewsCity((Void[])params);
    }
    protected CityInfo fetchONewsCity(Void... params) {
        Log.i("cc", "get ONewsCity...");
        return NewsSdk.INSTAMCE.getLocalCity();
    }

    protected void handleONewsCity(CityInfo result) {
        Log.i("cc", "result:" + result);
        // A finished fragment gets nothing, not even a null result.
        if (!this.fragment.isFinish()) {
            //save onews city
            if (result != null) {
                result.setIsUserCity(false);
            }
            // Null is passed on as well. A non-null city is first marked as not chosen by the user.
            this.fragment.saveONewsCity(result);
        }

    }

}
