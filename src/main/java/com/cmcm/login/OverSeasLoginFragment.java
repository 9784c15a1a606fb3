/*
 * Hosts the Facebook login button and passes fragment callbacks to a FacebookLoginHelper, which is
 * created in onCreate so that it exists before onCreateView binds the button. Activity results,
 * permission results, detach and destroy are all forwarded to the helper. Login-related events
 * arriving on the UI thread either drive the helper or show a toast for an email send.
 */
package com.cmcm.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.fragment.NewsBaseFragment;
import com.cmcm.onews.util.DimenUtil;
import com.facebook.login.widget.LoginButton;

public class OverSeasLoginFragment extends NewsBaseFragment implements
		View.OnClickListener {

	public static final String LOGIN_KEY = "login_key";
	public static final int LOGIN_OUTOFDATE = -1;
	
	private LoginButton loginButton;
	private TextView txtv_ConnectGoogle;
	private TextView txtv_ConnectTwitter;
	private TextView txtv_CreateEmail;
	private TextView txtv_ConnectEmail;
	
	private FacebookLoginHelper helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new FacebookLoginHelper(getActivity());
		helper.initFacebookSdk();
		// Logs the screen size at error level each time the fragment is created.
		Log.e("login", DimenUtil.getScreenWidth() + "x"  + DimenUtil.getScreenHeight());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.onews_login_fragment, null,
				false);

		loginButton = (LoginButton) view.findViewById(R.id.login_button_facebook);
		// The button is bound with 1 and this fragment, and results reaching this fragment's
		// onActivityResult are forwarded to the helper.
		helper.bindFacebookButton(1, this, loginButton);
		return view;
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onDestroy() {
		// Profile tracking is stopped before super.onDestroy, tying the tracking started by the
		// helper to this fragment's lifetime.
		helper.stopProfileTracking();
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		helper.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Hides the helper's loading indicator so it does not remain once the fragment leaves its
		// activity.
		helper.hideLoading();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void onEventInUiThread(NewsEvent event) {
		super.onEventInUiThread(event);
		if (event instanceof LoginEvent) {
			helper.loginWithAccount((LoginEvent)event);
		} else if (event instanceof AccountChangedEvent) {
			helper.showLoading();
		} else if (event instanceof EmailSendEvent) {
			int errorCode = ((EmailSendEvent)event).getCode();
			// Codes 12009 and 1 both count as a successful send; for example 12009 shows the sent
			// toast, while any other code, such as 0, shows the failure toast.
			if (errorCode != 12009 && errorCode != 1) {
				Toast.makeText(getContext(), R.string.login_register_error_send_failed,Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getContext(),R.string.login_register_email_send_success,Toast.LENGTH_SHORT).show();
			}
		}
	}
}
