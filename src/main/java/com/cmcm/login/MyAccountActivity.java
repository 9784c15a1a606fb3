/*
 * Shows the signed-in user's account screen, where the user edits the nickname and description,
 * changes the avatar, saves or signs out. An avatar tap opens a dialog whose listeners receive
 * this activity. A gallery pick (request 1) or camera photo (request 3) goes to startCrop, and the
 * crop result (request 2) reaches handleImageResult. That method decodes a bitmap into
 * avatarBitmap and passes it to LoginService.uploadAvatar. The upload outcome comes back as an
 * AvatarUpdateEvent, and only then is the same avatarBitmap shown. Save and sign-out hand their
 * work to LoginService and close the screen at once.
 */
package com.cmcm.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cm.util.StorageUtils;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.bitmapcache.CircleImageView;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.ui.NewsBaseUIActivity;
import com.cmcm.onews.ui.widget.CustomDialog;
import com.cmcm.onews.ui.widget.DialogBuilder;
import com.cmcm.onews.ui.widget.LoadingManager;
import com.cmcm.onews.ui.widget.RegisterEditText;
import com.cmcm.onews.util.CropUtils;
import com.cmcm.onews.util.font.FontManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class MyAccountActivity extends NewsBaseUIActivity implements View.OnClickListener {

	private CircleImageView avatarView;
	private RegisterEditText nickNameEdit;
	private RegisterEditText descriptionEdit;
	private TextView signOutView;
	private TextView backView;
	private TextView titleView;
	private TextView saveView;
	/**
	 * Shared between handleImageResult, which fills it before upload, and handleAvatarResult,
	 * which displays it on success, so it must not be replaced while an upload is pending.
	 */
	private Bitmap avatarBitmap;
	CustomDialog iconDialog;
	private DialogBuilder dialogBuilder;
	LoadingManager loadingDialog;
	/**
	 * Combined with CropUtils.isCropToFile(), it picks the crop path: both true means the crop is
	 * written to cm_crop_tmp.jpg in the cache dir, otherwise the cropped image is read from the
	 * returned intent; it starts false.
	 */
	boolean cropEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.onews_activity_my_account);
		// finish() does not end onCreate, so initViews still runs after the redirect and must cope
		// with a null UserInfo.
		if (!LoginManager.getInstance().isLoggedIn()) {
			LoginActivity.start(this, 4);
			finish();
		}
		initViews();
		
	}
	
	private void initViews() {
		backView = (TextView)findViewById(R.id.common_back);
		titleView = (TextView)findViewById(R.id.common_title);
		titleView.setText(R.string.login_register_my_account);
		backView.setOnClickListener(this);
		Typeface iconFont = FontManager.getInstance().getTypeface(this);
		backView.setTypeface(iconFont);
		
		avatarView = (CircleImageView)findViewById(R.id.imgv_HeadIcon);
		avatarView.setOnClickListener(this);
		
		nickNameEdit = (RegisterEditText)findViewById(R.id.edit_nick_name);
		nickNameEdit.setHintText(R.string.login_register_nick_name);
		// These 32 and 64 character limits bound the strings that onClick later sends to
		// updateUserInfo.
		nickNameEdit.setMaxLength(32);
		
		descriptionEdit = (RegisterEditText)findViewById(R.id.edit_description);
		descriptionEdit.setHintText(R.string.login_register_description);
		descriptionEdit.setMaxLength(64);
		
		// Only non-null fields are copied into the inputs; with no UserInfo both inputs stay
		// empty.
		if (LoginManager.getInstance().getUserInfo() != null) {
			UserInfo userInfo = LoginManager.getInstance().getUserInfo();
			if (userInfo.getNickName() != null) {
				nickNameEdit.setInputText(userInfo.getNickName());
				
			}
			if (userInfo.getDescription() != null) {
				descriptionEdit.setInputText(userInfo.getDescription());
			}
			
		}
		signOutView = (TextView)findViewById(R.id.txtv_sing_out);
		signOutView.setOnClickListener(this);
		
		saveView = (TextView)findViewById(R.id.common_save);
		saveView.setOnClickListener(this);
		Typeface iconFont2 = FontManager.getInstance().getTypeface(this);
		saveView.setTypeface(iconFont2);
		
		
		// getAvatarUrl returns null when there is no UserInfo, and the default image is configured
		// before the load starts.
		avatarView.setDefaultImageResId(R.drawable.login_nobody);
		avatarView.loadImage(getAvatarUrl(), null);
		
		// Created last; the result handlers still null-check it before hiding or showing it.
		loadingDialog = new LoadingManager(this);
		
	}
	
	@Override
	public void onEventMessage(NewsEvent event) {
		if (event instanceof LogoutEvent) {
			onLogout((LogoutEvent) event);
		} else if (event instanceof AvatarUpdateEvent) {
			handleAvatarResult((AvatarUpdateEvent)event);
		}
	}
	
	/**
	 * On success it shows the locally held avatarBitmap rather than reloading the avatar URL, so
	 * the new image appears without another download.
	 */
	public void handleAvatarResult(AvatarUpdateEvent event){
		if (loadingDialog != null) {
			loadingDialog.hide();
		}
		if (event.isSuccess()) {
			avatarView.setImageBitmap(avatarBitmap);
			Toast.makeText(this, R.string.login_register_update_avrtar_success, Toast.LENGTH_SHORT).show();
		} else {
			if (loadingDialog != null) {
				loadingDialog.hide();
			}
			Toast.makeText(this, R.string.login_register_update_avrtar_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Builds the bitmap to upload from the crop result, trying the primary source first and then
	 * the "data" extra. With the crop-to-file path the primary source is cm_crop_tmp.jpg.
	 * Otherwise it is the returned content URI, decoded through MediaStore. If both sources yield
	 * null, a failure toast is shown and nothing is uploaded.
	 */
	public void handleImageResult(Intent data){
		if (data != null) {
			Bundle extras = data.getExtras();
			
			if (CropUtils.isCropToFile() && cropEnabled) {
			    // decodeFile gives null when the temp file is empty or undecodable, and that null
			    // sends the code to the extras fallback below.
			    avatarBitmap = BitmapFactory.decodeFile(getTempFile("cm_crop_tmp.jpg").getAbsolutePath());
			    if (avatarBitmap == null && extras != null) {
				avatarBitmap = (Bitmap) extras.getParcelable("data");
			    }
			    if (avatarBitmap != null) {
				if (loadingDialog != null) {
					loadingDialog.showLoading(1, R.string.photostrim_tag_str_loading);
				}
				// Returns before the upload outcome is known; the loading indicator stays up until
				// handleAvatarResult hides it.
				LoginService.uploadAvatar(MyAccountActivity.this, avatarBitmap);
			    } else {
				Toast.makeText(this, R.string.login_register_update_avrtar_failed, Toast.LENGTH_SHORT).show();
			    }
			}else{
				// Cleared first so that a bitmap from an earlier attempt is never uploaded when
				// this decode fails.
				avatarBitmap = null;
				try {
					// Decoding errors of any type are printed and swallowed, which leaves
					// avatarBitmap null for the fallback.
					if (data.getData() != null) {
						avatarBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e){
					e.printStackTrace();
				}
				if (avatarBitmap == null && extras != null) {
					avatarBitmap = (Bitmap) extras.getParcelable("data");
				}
				if (avatarBitmap != null) {
					if (loadingDialog != null) {
						loadingDialog.showLoading(1, R.string.photostrim_tag_str_loading);
					}
					LoginService.uploadAvatar(MyAccountActivity.this, avatarBitmap);
				} else {
					Toast.makeText(this, R.string.login_register_update_avrtar_failed, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	private Uri getTempUri(String tempFileName) {
		return Uri.fromFile(getTempFile(tempFileName));
	}
	
	/**
	 * Places the file in StorageUtils.getCacheDir() and creates it when missing, so it can serve
	 * as a crop output target. An IOException is only printed, and the File is returned even if it
	 * was not created.
	 */
	File getTempFile(String tempFileName) {
		File file = new File(StorageUtils.getCacheDir(), tempFileName);
		if (file != null && !file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	/**
	 * size becomes both outputX and outputY and the aspect is 1:1, so the callers' 150 asks for a
	 * 150x150 square. Both branches start the crop with request code 2.
	 */
	public void startCrop(Uri uri, int size) {
		if (CropUtils.isCropToFile() && cropEnabled) {
		    Intent cropIntent = new Intent("com.android.camera.action.CROP");
		    cropIntent.setType("image/*");
		    // If no activity resolves the crop action, the method ends without starting anything
		    // and without telling the user.
		    List<ResolveInfo> cropActivities = getPackageManager().queryIntentActivities(cropIntent, 0);
		    if (cropActivities.size() > 0) {
			cropIntent.setData(uri);
			cropIntent.putExtra("outputX", size);
			cropIntent.putExtra("outputY", size);
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			cropIntent.putExtra("scale", true);
			cropIntent.putExtra("return-data", true);
			cropIntent.putExtra("output", getTempUri("cm_crop_tmp.jpg"));

			Intent launchIntent = new Intent(cropIntent);
			ResolveInfo cropActivity = cropActivities.get(0);
			// The first resolved activity is launched explicitly, which skips the system chooser.
			launchIntent.setComponent(new ComponentName(cropActivity.activityInfo.packageName, cropActivity.activityInfo.name));
			startActivityForResult(launchIntent, 2);
		    }
		}else{
			final Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", size);
			intent.putExtra("outputY", size);
			intent.putExtra("return-data", true);
			// The output target here is the source uri itself, not the cache temp file.
			intent.putExtra("output", uri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);

			startActivityForResult(intent, 2);
		}
		
	}
	
	private String getAvatarUrl() {
		String avatarUrl = null;
		UserInfo userInfo = LoginManager.getInstance().getUserInfo();
		if (userInfo != null) {
			avatarUrl = userInfo.getAvatarUrl();
		}
		return avatarUrl;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_back) {
			finish();
		} else if (v.getId() == R.id.imgv_HeadIcon) {
			showIconDialog();
		} else if (v.getId() == R.id.txtv_sing_out) {
			// The screen closes right after logout is requested, without waiting for any result.
			LoginService.logout();
			finish();
		} else if (v.getId() == R.id.common_save) {
			LoginManager.getInstance().getUserInfo();
			// The edited text is sent and the activity finishes at once, so any error from the
			// update is not shown on this screen.
			LoginService.updateUserInfo(this, nickNameEdit.getInputText().toString(), descriptionEdit.getInputText().toString());
			finish();
		}

	}

	final void pickImage() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			// 如果要限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Request code 1 makes onActivityResult pass the picked URI to startCrop.
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			// Failures to start the picker, such as having no matching activity, are reported with
			// the avatar-failure toast.
			Toast.makeText(MyAccountActivity.this, R.string.login_register_update_avrtar_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Request codes: 1 is a gallery pick, 3 is a camera photo written to cm_take_photo_tmp.jpg,
	 * and 2 is the crop result. Only 2 and 3 check RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1: {
			if (data != null) {
				final Uri uri = data.getData();
				// Case 1 relies on non-null data instead of resultCode, so a pick that returns no
				// intent does nothing.
				startCrop(uri, 150);
			}
		}
			break;
		case 3: {
			if (resultCode == Activity.RESULT_OK) {
				// getTempFile creates the file if it is absent, so the crop is started even when
				// the camera wrote nothing.
				File file = getTempFile("cm_take_photo_tmp.jpg");
				startCrop(Uri.fromFile(file), 150);
			}
		}
			break;

		case 2: {
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					this.handleImageResult(data);
				}
			}
		}
			break;
		default:
			break;
		}

	}
	
	private void onLogout(LogoutEvent event) {
		finish();
	}
	
	/**
	 * The dialog is built once, on first use, and reused afterwards. Touches outside it do not
	 * cancel it, so only its four buttons act on it.
	 */
	private void showIconDialog() {
		if (iconDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_udpate_user_icon, null);
			dialogBuilder = new DialogBuilder(this);
			TextView cameraButView = (TextView) view.findViewById(R.id.txtv_takephoto);
			cameraButView.setOnClickListener(new CameraPickClickListener(this));
			TextView galleryView = (TextView) view.findViewById(R.id.txtv_chooseformlib);
			galleryView.setOnClickListener(new GalleryPickClickListener(this));
			TextView cancelDialogView = (TextView) view.findViewById(R.id.txtv_removephoto);
			cancelDialogView.setOnClickListener(new CancelDialogClickListener(this));
			TextView backOutView = (TextView) view.findViewById(R.id.txtv_cancel);
			backOutView.setOnClickListener(new DismissPopupClickListener(this));
			dialogBuilder.setView(view);
			
			iconDialog = dialogBuilder.create();
			iconDialog.setCanceledOnTouchOutside(false);
		}
		
		// The isShowing check keeps repeated avatar taps from showing the dialog again while it is
		// already open.
		if (iconDialog != null && !iconDialog.isShowing()) {
			iconDialog.show();
		}
		
	}

}
