/*
 * Row view for one comment. The constructor inflates the layout and looks up its children, setData
 * stores the item, and bindData fills in name, subtitle, praise state and icon from it. Clicks on
 * the card area and on the action view both go to onClick, which hands the clicked view and the
 * item to the ItemClickListener.
 */
package com.cmcm.c.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.config.ConfigManager;
import com.cmcm.c.model.CommentItem;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.ImageUtils;
import com.cmcm.onews.util.font.FontManager;

public class ItemView extends RelativeLayout implements View.OnClickListener {
  public RelativeLayout cardLayout;
  public ImageView iconView;
  public TextView titleView;
  public TextView subtitleView;
  public View actionView;
  public TextView likeView;
  public TextView commentView;
  protected Context context;
  protected CommentItem data;
  protected ItemClickListener listener;

  public ItemView(Context context) {
    super(context);
    this.context = context;
    this.initViews();
  }

  public void setData(CommentItem data) {
    this.data = data;
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  public void onClick(final View view) {
    if (this.listener != null) {
      this.listener.onItemClick(view, this.data);
    }
  }

  public void initViews() {
    inflate(this.context, R.layout.item, this);
    this.cardLayout = (RelativeLayout) findViewById(R.id.itemCardLayout);
    this.iconView = (ImageView) findViewById(R.id.itemIcon);
    this.titleView = (TextView) findViewById(R.id.itemTitle);
    this.subtitleView = (TextView) findViewById(R.id.itemSubtitle);
    this.actionView = findViewById(R.id.itemAction);
    this.likeView = (TextView) findViewById(R.id.itemLike);
    // The like view gets its typeface from FontManager here, once per view rather than on each
    // bind.
    this.likeView.setTypeface(FontManager.getInstance().getTypeface(this.getContext()));
    this.commentView = (TextView) findViewById(R.id.itemComment);
  }

  public void bindData() {
    // setData must have been called; every value below is read from data.
    this.iconView.setImageResource(R.drawable.login_nobody);
    // The row itself is not registered; only the card area and the action view report clicks, and
    // the listener tells them apart by the view argument.
    this.cardLayout.setOnClickListener(this);
    this.actionView.setOnClickListener(this);
    this.likeView.setSelected(data.isPraised());
    this.commentView.setSelected(data.isPraised());
    this.commentView.setText(String.valueOf(data.getPraiseCount()));
    if (!TextUtils.isEmpty(this.data.getName())) {
      this.titleView.setText(this.data.getName());
    } else {
      titleView.setText(ImageUtils.formatName(this.data.getUid()));
    }
    this.titleView.setTextColor(this.context.getResources().getColor(R.color.itemTitle));
    this.subtitleView.setText(data.getSubtitle());
    this.subtitleView.setTextColor(this.context.getResources().getColor(R.color.source));
    final String content = data.getContent();
    // Special content replaces the user name with its extracted title, and the icon URL comes from
    // that title.
    if (ImageUtils.isSpecialContent(content)) {
      final String parsed = ImageUtils.extractTitle(content);
      this.titleView.setText(parsed);
      final String iconUrl = ImageUtils.extractIconUrl(parsed);
      ImageUtils.loadImage(this.iconView, iconUrl);
    } else if (ImageUtils.isOfficial(data)) {
      // Official items take the configured icon and the official color, replacing the colors set
      // above.
      final String url = ConfigManager.getInstance().getConfig().getIconUrl();
      ImageUtils.loadImage(this.iconView, url);
      this.titleView.setTextColor(this.context.getResources().getColor(R.color.official));
      this.subtitleView.setTextColor(this.context.getResources().getColor(R.color.official));
    } else if (!TextUtils.isEmpty(this.data.getAvatarUrl())) {
      ImageUtils.loadImage(this.iconView, this.data.getAvatarUrl());
    }
  }
}
