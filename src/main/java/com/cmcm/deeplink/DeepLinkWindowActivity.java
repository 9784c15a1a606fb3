/*
 * Dialog-style screen that offers one news item. start puts item.toString() in the "news" extra
 * and the item's first image URL in "img"; onCreate parses "news" back into a NewsItem and fills
 * the title and the image. The ok button opens the full article through NewsSdk.INSTAMCE, while
 * cancel only closes the screen. Each stage sends a DeepLinkReport with its own action code: 1
 * when shown, 2 on open and 3 on cancel.
 */
package com.cmcm.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.DeepLinkReport;
import com.cmcm.onews.ui.NewsBaseUIActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkWindowActivity extends NewsBaseUIActivity implements
		View.OnClickListener {

	private TextView titleView;
	private NewsItem news;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_activity_open_news_window);
		String newsJson = this.getIntent().getStringExtra("news");
		try {
			JSONObject jsonObject = new JSONObject(newsJson);
			news = new NewsItem().fromJson(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initViews();

		new DeepLinkReport().setAction((byte) 1).report();
	}

	/**
	 * Init views
	 */
	private void initViews() {

		AsyncImageView imageView = (AsyncImageView) findViewById(R.id.news_img);
		imageView.setDefaultImageResId(R.drawable.onews_sdk_item_small_default);
		titleView = (TextView) findViewById(R.id.news_title);

		// When the "img" extra is missing or empty, the image view is hidden rather than left
		// showing the default placeholder.
		String imgUrl = getIntent().getStringExtra("img");
		if(!TextUtils.isEmpty(imgUrl)) {
			imageView.loadImage(imgUrl, null);
		} else {
			imageView.setVisibility(View.GONE);	
		}
		
		titleView.setText(news.getTitle());
		findViewById(R.id.cancel_btn).setOnClickListener(this);
		findViewById(R.id.ok_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel_btn) {
			finish();
			// Report click cancel
			new DeepLinkReport().setAction((byte) 3)
					.report();
		} else if (id == R.id.ok_btn) {
			openNewsDetail();
			finish();
			// Report click open
			new DeepLinkReport().setAction((byte) 2)
					.report();
		}
	}

	private void openNewsDetail() {
		ONewsScenario scenario = ONewsScenario.ofNine();
		NewsSdk.INSTAMCE.openNews(this, scenario, news, 59);
	}

	public static void start(Context context, NewsItem item) {
		Intent intent = new Intent(context, DeepLinkWindowActivity.class);
		intent.putExtra("news", item.toString());
		// Only the first image is passed on; an item whose image list is null or empty sends no
		// "img" extra.
		if (item.getImages() != null && item.getImages().size() > 0) {
			String imgUrl = item.getImages().get(0);
			intent.putExtra("img", imgUrl);
		}

		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. One such
		// context is the application context that DeepLinkWorkTask passes down this chain.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
