/*
 * Caches the row views that CommentAdapter.getView looks up once per inflated row; it is stored as
 * the row's tag for reuse.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	
    public TextView textView;
    
    public ImageView headerIcon;
    
    public ImageView footerIcon;
    
    public View headerLine;
    
    public View footerLine;
    
    public ImageView imageView;
}
