/*
 * Send-button handler. It hides the keyboard, then shows a long no-network toast if the network is
 * unavailable. Otherwise it asks the activity's fragment to start committing the feedback. Nothing
 * happens if the fragment is null.
 */
package com.cmcm.feedback;

import android.view.View;
import android.widget.Toast;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.MainEntry;
import com.cmcm.onews.util.NetworkUtils;

class SendClickListener implements View.OnClickListener {
	final FeedBackActivity activity;
	
	SendClickListener(FeedBackActivity activity) {
		this.activity=activity;
	}
	
    @Override
	public void onClick(View v){
		activity.hideKeyboard();
		if(!NetworkUtils.isNetworkAvailable(MainEntry.getAppContext())) {
        	Toast.makeText(MainEntry.getAppContext(), R.string.onews__no_network, Toast.LENGTH_LONG).show();
        }else{
	        if(activity.fragment!=null){
	        	activity.fragment.startCommit();
	        }
        }
	}
}
