/*
 * Fetches the location list from the news SDK in doInBackground and sorts it with
 * LocationComparator. In onPostExecute it saves the list, passes it to the news fragment and
 * records the update time. The list passes between the two steps as an untyped Object and is cast
 * back to List. A null or empty list, or a finished fragment, changes nothing.
 */
package com.cmcm.onews.fragment;

import java.util.Collections;
import java.util.List;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.LocationComparator;
import com.cmcm.onews.util.LocationUtils;
import com.cmcm.onews.util.NewsPreferences;

public class LoadRecentLocationsTask extends BackgroundTask {
   final NewsFragment fragment;

   public LoadRecentLocationsTask(NewsFragment newsFragment) {
      super();
      this.fragment = newsFragment;
   }

   @Override
   protected void onPostExecute(Object result) {
      saveRecentLocations((List) result);
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return loadRecentLocations((Void[]) params);
   }

   protected List loadRecentLocations(Void... params) {
      List locations = NewsSdk.INSTAMCE.getLocations();
      if(locations != null) {
         if(locations.size() > 0) {
            Collections.sort(locations, new LocationComparator());
         }
      }

      return locations;
   }

   protected void saveRecentLocations(List locations) {
      if(!this.fragment.isFinish()) {
         if(locations != null) {
            if(locations.size() > 0) {
               LocationUtils.saveLocations(this.fragment.getActivity(), locations);
               this.fragment.updateRecentLocations(locations);
               // Stamped only after a non-empty list has been saved.
               NewsPreferences.getInstance(this.fragment.getContext()).setLocationsUpdateTime(System.currentTimeMillis());
            }
         }
      }

   }
}
