/*
 * Caches the group title and city name views of a city row.
 */
package com.cmcm.onews.location;

import android.widget.TextView;

public class ViewHolder {

	public TextView groupTitle;

	public TextView cityName;

}
