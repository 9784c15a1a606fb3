/*
 * List adapter showing each player as a row with an avatar and a name. Rows reuse recycled views
 * through an ImageViewHolder kept as the view tag. getView stores the current holder in a field
 * and bindItem fills that field, so bindItem must run right after getView sets it. Only the last
 * row shows its bottom divider.
 */
package com.cmcm.onews.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.cricket.Player;
import com.cmcm.indianews_us.R;

import java.util.ArrayList;
import java.util.List;

public class ImageTextAdapter extends BaseAdapter{

    private List<Player> list = new ArrayList<Player>();
    private Context context;
    private ImageViewHolder holder;
    
    public ImageTextAdapter(Context context) {
        this.context = context;
    }
    public void setItems(List<Player> list){
    	// A null or empty list is ignored and the previous players stay on screen, so this method
    	// cannot clear the list.
    	if(list == null || list.isEmpty()){
    		return;
    	}
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            holder = new ImageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.image_text_item, null);
            holder.image = (AsyncImageView) convertView.findViewById(R.id.itemImage);
            holder.title = (TextView) convertView.findViewById(R.id.itemTitle);
            holder.divider = convertView.findViewById(R.id.bottomDivider);
            convertView.setTag(holder);
        }else{
            holder = (ImageViewHolder) convertView.getTag();
        }

        // For example, with 3 players position 2 shows the divider and positions 0 and 1 hide it.
        // The else branch resets any recycled view.
        if(position == list.size() - 1){
        	holder.divider.setVisibility(View.VISIBLE);
        }else{
        	holder.divider.setVisibility(View.GONE);
        }
        
        bindItem(position);
        return convertView;
    }

    private void bindItem(int position){
    	Player item = list.get(position);
    	String avatarUrl = item.getAvatar();
        // A row without an avatar URL hides the image view rather than keep a recycled row's
        // picture.
        if(TextUtils.isEmpty(avatarUrl)){
        	holder.image.setVisibility(View.GONE);
        }else{
        	holder.image.setVisibility(View.VISIBLE);
        	holder.image.loadImage(avatarUrl, null);
        }
    	holder.title.setText(item.getName());
    }
}
