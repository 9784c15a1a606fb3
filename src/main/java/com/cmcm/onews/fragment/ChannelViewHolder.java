/*
 * Binds one row of the channel editing list from the adapter's tabItems entry at the holder's own
 * adapter position. It sets the title, drag handle, selection mark, text color, icon and click
 * handlers. The entry's flag drives the selected look. Position 1 is treated as locked, with an
 * invisible drag handle and the locked label. ItemToggleClickListener flips the flag and asks the
 * adapter to rebind the row. The icon starts from a local drawable chosen by scenario type, and
 * the holder also shows or hides a top divider for DividerListener.
 */
package com.cmcm.onews.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.helper.DividerListener;

public class ChannelViewHolder extends RecyclerView.ViewHolder implements DividerListener{

    final NewsAddChannelAdapter adapter;
    public AsyncImageView imageView;
    public TextView titleView;
    public TextView dragHandleView;
    public TextView selectView;
    public View dividerView;

    public ChannelViewHolder(NewsAddChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        titleView = (TextView) itemView.findViewById(R.id.text);
        imageView = (AsyncImageView) itemView.findViewById(R.id.image);
        dragHandleView = (TextView) itemView.findViewById(R.id.drager);
        selectView = (TextView) itemView.findViewById(R.id.selecter);
        dividerView = itemView.findViewById(R.id.top_divider);
        // The adapter's typeface, when set, goes only to the select and drag-handle labels, not to
        // the title.
        if(adapter.typeface != null) {
            selectView.setTypeface(adapter.typeface);
            dragHandleView.setTypeface(adapter.typeface);
        }
    }

    public void bind() {
        // bind needs a valid adapter position, because the entry is looked up by it. RecyclerView
        // reports NO_POSITION (-1) when the holder has none.
        final DetailRequestParams detailRequestParams = adapter.tabItems.get(getAdapterPosition());
        titleView.setText(detailRequestParams.getScenarioId());
        // INVISIBLE, not GONE, so the row keeps the handle's space at position 1.
        NewsAddChannelAdapter.setViewVisibility(dragHandleView, getAdapterPosition() == 1 ? View.INVISIBLE : View.VISIBLE);
        NewsAddChannelAdapter.setViewVisibility(selectView, detailRequestParams.isFlag() ? View.VISIBLE : View.INVISIBLE);
        // Selected entries get the dark text at alpha 0xff. Unselected ones get the same color at
        // alpha 0x8f, about 56% opacity.
        NewsAddChannelAdapter.setTextColorIfChanged(titleView, detailRequestParams.isFlag() ? 0xff212121 : 0x8f212121);

        // Position 1 shows the locked label in black at alpha 0x52 (about 32%). Every other row
        // shows the checked label in the main theme color.
        if(getAdapterPosition() == 1) {
            selectView.setText(R.string.onews_new_channel_locked);
            selectView.setTextColor(0x52000000);
        }else{
            selectView.setText(R.string.onews_new_channel_checked);
            selectView.setTextColor(ContextCompat.getColor(adapter.context, R.color.onews_news_main_color));

        }

        String imageUrl = detailRequestParams.getLocation();
        // Without an image url only the local channel icon is set. With a url, the local icon is
        // set first and loadImage is then asked for the url.
        if(TextUtils.isEmpty(imageUrl)){
            imageView.loadImage("", null);
            imageView.setImageResource(channelIconRes(detailRequestParams.getScenarioType()));
        }else{
            imageView.setImageResource(channelIconRes(detailRequestParams.getScenarioType()));
            imageView.loadImage(imageUrl, null);
        }
        // Unselected rows draw the icon at half opacity, matching the dimmed title color.
        ViewCompat.setAlpha(imageView, detailRequestParams.isFlag() ? 1.0f : 0.5f);


        // Set onclick listener
        itemView.setOnClickListener(new ItemToggleClickListener(this, detailRequestParams));

        // Both listeners are created anew on each bind, so they refer to the entry and holder just
        // bound.
        dragHandleView.setOnTouchListener(new TouchDownListener(this));
    }

    /**
     * Maps a scenario type byte to a channel icon drawable. Some types share an icon: 42 and 30
     * both give business, 12 and 23 health, 0 and 29 hot. Any unlisted value, negative bytes
     * included, gets the default icon.
     */
    private int channelIconRes(byte channelId) {

        int iconRes;

        switch (channelId){
            case 6://科技  6
                iconRes = R.drawable.icon_channel_technology;
                break;
            case 7://金融  7
                iconRes = R.drawable.icon_channel_finance;
                break;
            case 8://汽车  8
                iconRes = R.drawable.icon_channel_auto;
                break;
            case 10://时尚  10
                iconRes = R.drawable.icon_channel_fashion;
                break;
            case 11://两性 //11    关系
                iconRes = R.drawable.icon_channel_relationship;
                break;
            case 13://教育  13
                iconRes = R.drawable.icon_channel_education;
                break;
            case 14://旅游  14
                iconRes = R.drawable.icon_channel_travel;
                break;
            case 15://国际  15
                iconRes = R.drawable.icon_channel_world;
                break;
            case 22://健身  22
                iconRes = R.drawable.icon_channel_fitness;
                break;
            case 24://美食  24
                iconRes = R.drawable.icon_channel_food;
                break;
            case 32://板球  32
                iconRes = R.drawable.icon_channel_cricket;
                break;
            case 33://科学  33
                iconRes = R.drawable.icon_channel_science;
                break;
            case 28://视频  28
                iconRes = R.drawable.icon_channel_video;
                break;
            case 42://商业  42和30
            case 30:
                iconRes = R.drawable.icon_channel_business;
                break;
            case 3://娱乐  3
                iconRes = R.drawable.icon_channel_showbiz;
                break;
            case 31://生活  31
                iconRes = R.drawable.icon_channel_lifestyle;
                break;
            case 49://奥运
                iconRes = R.drawable.icon_channel_olympics;
                break;
            case 43://美容
                iconRes = R.drawable.icon_channel_beauty;
                break;
            case 2://社会
                iconRes = R.drawable.icon_channel_society;
                break;
            case 1://政治
                iconRes = R.drawable.icon_channel_politics;
                break;
            case 4://体育
                iconRes = R.drawable.icon_channel_sports;
                break;
            case 12://健康
                iconRes = R.drawable.icon_channel_health;
                break;
            case 23://健康
                iconRes = R.drawable.icon_channel_health;
                break;
            case 0://热点
                iconRes = R.drawable.icon_channel_hot;
                break;
            case 29://热点
                iconRes = R.drawable.icon_channel_hot;
                break;
            case 45://本地
                iconRes = R.drawable.icon_channel_local;
                break;
            default:
                iconRes = R.drawable.icon_channel_default;
                break;
        }

        return iconRes;
    }

    @Override
    public void showDivider() {
        dividerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDivider() {
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        dividerView.setVisibility(View.GONE);
    }
}
