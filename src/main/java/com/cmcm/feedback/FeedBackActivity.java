/*
 * Feedback screen. It reads the name, url and source type from the launching intent, sets up the
 * title bar with back and send buttons, and places a FeedbackFragment built from those extras into
 * the container. The activity keeps that fragment in a package-visible field. SendClickListener
 * uses the field to start the commit, and onEventMessage uses it to pass news events on. The
 * fragment calls updateSendButton so the send icon follows the input fields.
 */
package com.cmcm.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.cache.CacheHelper;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.ui.NewsSlideActivity;
import com.cmcm.onews.util.font.FontManager;

public class FeedBackActivity extends NewsSlideActivity   {

	private String picksName;
	/** 地址 */
	private String picksUrl;
	/**
	 * Starts at 1, but loadIntentExtras overwrites it with 0 when the intent has no from_type
	 * extra.
	 */
	private int fromType = 1;

	private TextView backButton;
	private ImageView sendButton;

	FeedbackFragment fragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_tag_activity_feedback);
		loadIntentExtras();
		initViews();
	}

	private void loadIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			// Extras are read under these exact key spellings, so senders must use the same
			// strings.
			picksName = intent.getStringExtra("pciks_name");
			picksUrl = intent.getStringExtra("pciks_url");
			fromType = intent.getIntExtra("from_type", 0);
			// If no url extra was given, picksUrl is null and Java string concatenation makes this
			// "nullicon".
			String cacheFilePath = picksUrl + "icon";
			CacheHelper.handlePath(cacheFilePath);
		}
	}

	private void initViews() {
		TextView tv = (TextView) findViewById(R.id.common_title);
		tv.setText(getResources().getString(
				R.string.feedback_tag_feedback_by_cleanmaster));

		backButton = (TextView) findViewById(R.id.common_back);
		Typeface tf = FontManager.getInstance().getTypeface(this);
		backButton.setTypeface(tf);
		backButton.setOnClickListener(new BackClickListener(this));

		sendButton = (ImageView) findViewById(R.id.send_iv);
		sendButton.setVisibility(View.VISIBLE);
		// Kept in a field because SendClickListener and onEventMessage reach the fragment through
		// this activity.
		fragment = FeedbackFragment.newInstance(picksName, picksUrl, fromType);

		sendButton.setOnClickListener(new SendClickListener(this));

		showFragment(fragment);
	}

	private void showFragment(Fragment mFragment) {
		// commitAllowingStateLoss lets the replace run even after state has been saved, and the
		// transaction may then be lost on restore.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, mFragment).commitAllowingStateLoss();
	}

	/**
	 * Launches with from_type 1 only, so the new activity gets null name and url extras.
	 */
	public static void start(Context context) {
		if (context != null) {
			Intent intent = new Intent();
			intent.setClass(context, FeedBackActivity.class);
			intent.putExtra("from_type", 1);

			context.startActivity(intent);
		}
	}

	public void onClick(View view) {
		int id = view.getId();
	}
	
	/**
	 * Shows the pressed send icon only when both content and contact are non-empty.
	 * TextUtils.isEmpty treats null as empty.
	 */
	public void updateSendButton(final String content,final String contact) {
		if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(contact))
            sendButton.setImageResource(R.drawable.feedback_send_press);
        else
            sendButton.setImageResource(R.drawable.feedback_send_def);
	}
	
	/**
	 * Does nothing if the input method is not active, if no view has focus, or if the focused view
	 * has no window token.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    if (imm.isActive()) {
	        View v = getCurrentFocus();
	        if (v != null) {
	            IBinder binder = v.getWindowToken();
	            if(binder != null) {
	                imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
	            }
	        }
	    }
	}
	
	@Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onEventMessage(NewsEvent event) {
        super.onEventMessage(event);
        if (fragment != null) {
            fragment.onEventInUiThread(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
