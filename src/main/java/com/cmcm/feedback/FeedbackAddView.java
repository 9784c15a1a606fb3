/*
 * Image slot widget with an add image, a preview image and a delete image. It reports taps and
 * image changes through an AddViewCallback. The slot goes between two states. In the empty state
 * the add image takes taps and delete is hidden. In the filled state, entered through setImage,
 * the preview and delete images show and add ignores taps. DeleteClickListener returns it to the
 * empty state.
 */
package com.cmcm.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmcm.indianews_us.R;

public class FeedbackAddView extends RelativeLayout {
	public ImageView addImage;
	public ImageView deleteImage;
	public ImageView showImage;
	AddViewCallback callback;
	
	/**
	 * The id is kept only in viewId, which defaults to 0. Callbacks receive this value, and the
	 * base View id is never set by this override.
	 */
	@Override
	public void setId(int id) {
		viewId = id;
	}
	
	@Override
	public int getId() {
		return viewId;
	}
	
	public void setCallback(AddViewCallback cb) {
		callback = cb;
	}
	
	private int viewId;
	
	public FeedbackAddView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.feedback_tag_feedback_add_view_layout, this);
		addImage = (ImageView)findViewById(R.id.add_image);
		deleteImage = (ImageView)findViewById(R.id.delete_img);
		showImage = (ImageView)findViewById(R.id.show_img);
		
		addImage.setOnClickListener(new AddClickListener(this));
		
		
		// A new slot holds no image, so delete stays hidden until setImage is called.
		deleteImage.setVisibility(View.GONE);
		deleteImage.setOnClickListener(new DeleteClickListener(this));
	}
	
	public void setImage(Bitmap bmp) {
		// Taps on add are turned off first so a filled slot cannot ask for another image. The
		// callback is told only after the views are updated.
		addImage.setClickable(false);
		showImage.setVisibility(View.VISIBLE);
		showImage.setImageBitmap(bmp);
		
		deleteImage.setVisibility(View.VISIBLE);
		if (callback != null)
			callback.onImageSet();
	}
	
	/**
	 * setImage shows the delete image, and a delete tap hides it again only when a callback is
	 * set.
	 */
	public boolean isDeleteHidden() {
		return deleteImage.getVisibility() == View.GONE;
	}
	
	public boolean isHidden() {
		return getVisibility() == View.GONE;
	}
	
	public void show() {
		if (getVisibility() != View.VISIBLE)
			setVisibility(View.VISIBLE);
	}
}
