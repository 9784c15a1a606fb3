/*
 * Parses a match reply into MatchInfo, then derives each image's name and short name from its full
 * name; malformed JSON leaves listResponse null.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import com.cmcm.onews.model.cricket.MatchImage;
import com.cmcm.onews.model.cricket.MatchInfo;


import org.json.JSONException;
import org.json.JSONObject;

public class ItemListResponse implements ResponseParser {

	private MatchInfo listResponse = null;

	@Override
	public void setRaw(String raw) {
	}

	@Override
	public void parseResponse(String response) {
		if (response == null || TextUtils.isEmpty(response))
			return;
		try {
				JSONObject json = new JSONObject(response);
				listResponse = new MatchInfo(json);
				if(listResponse != null && listResponse.getImages() != null){
        			for(MatchImage image : listResponse.getImages()){
    					if(!TextUtils.isEmpty(image.getFullName())){
    						// The first space-separated token becomes the name; when the second
    						// token has a closing parenthesis after its first character, the text
    						// between that first character and the last parenthesis becomes the
    						// short name, so "Mumbai (MI)" gives Mumbai and MI.
    						String[] ds = image.getFullName().split(" ");
    						if(ds != null){
    							image.setName(ds[0]);
    							if(ds.length > 1 && ds[1].lastIndexOf(")") > 0){
    								image.setShortName(ds[1].substring(1, ds[1].lastIndexOf(")")));
    							}
    						}
    					}
    				}
        		}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public MatchInfo getListResponse() {
		return listResponse;
	}
	

}
