/*
 * Drives sign-in, account editing, sign-out and avatar upload through the real activities.
 * openMeTab and signIn are public static so other tests can reuse them. Both call settle, from
 * NewsSettingFragmentTest, after a click, so queued work finishes before the checks. Facebook
 * sign-in goes through LoginButton.setNextSignIn: a token and profile set before the click make it
 * succeed, and with none set the click ends as cancelled. Login state lives in the LoginManager
 * and LoginStateHolder singletons.
 */
package com.cmcm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.cmcm.onews.fragment.NewsSettingFragmentTest.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.cmcm.config.LoginStateHolder;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.fragment.NewsSettingFragment;
import com.cmcm.onews.ui.NewsActivity;
import com.cmcm.onews.ui.widget.RegisterEditText;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.widget.LoginButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tests sign in through LoginService.login first, without the sign-in screen; the
 * sign-in test and the signed-out test rely on no user being signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static TextView meTabName(NewsActivity activity) {
        // Found by the tag it was added under, its class name; it is looked up only after
        // openMeTab has shown that tab.
        NewsSettingFragment me = (NewsSettingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NewsSettingFragment.class.getName());
        return (TextView) me.getView().findViewById(R.id.login_name);
    }

    public static NewsActivity openMeTab() throws InterruptedException {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Clicking the bottom me item shows the settings fragment, and settle lets the switch and
        // its loading finish.
        activity.findViewById(R.id.ll_bottom_me).performClick();
        settle();
        return activity;
    }

    /** Builds the sign-in screen that this intent starts and signs in there with Facebook under this name. */
    public static LoginActivity signIn(Intent started, String name) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        // The profile picture URL points at port 9 on localhost, so no outside host is contacted
        // for it.
        LoginButton.setNextSignIn(new AccessToken("fb-token"), new Profile("42", name, "http://127.0.0.1:9/p"));
        login.findViewById(R.id.login_button_facebook).performClick();
        settle();
        return login;
    }

    @Test
    public void signInFromTheMeTabShowsTheName() throws Exception {
        NewsActivity main = openMeTab();
        // Signed out, the name label shows the log in string.
        assertEquals(main.getString(R.string.log_in), meTabName(main).getText().toString());
        main.findViewById(R.id.setting_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // nothing set in the Facebook stand-in: the sign-in is cancelled
        login.findViewById(R.id.login_button_facebook).performClick();
        settle();
        // The cancelled attempt leaves the user signed out and the screen open for another try.
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());

        // With a token and a profile set, the next click signs in as user 42 named Asha.
        LoginButton.setNextSignIn(new AccessToken("fb-token"), new Profile("42", "Asha", "http://127.0.0.1:9/p"));
        login.findViewById(R.id.login_button_facebook).performClick();
        settle();
        assertTrue(LoginManager.getInstance().isLoggedIn());
        // Both LoginManager and the LoginStateHolder flag report the sign-in.
        assertTrue(LoginStateHolder.getInstance(login).isLoggedIn());
        assertEquals("42", LoginManager.getInstance().getUserInfo().getUserId());
        // A successful sign-in closes the sign-in screen.
        assertTrue(login.isFinishing());
        Intent result = null;
        // The last broadcast with the authorize action is kept; it carries the nickname, and the
        // me tab, still open in main, shows the same name without being reopened.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.cmcm.indianews_us.login.authorize".equals(sent.getAction())) {
                result = sent;
            }
        }
        assertEquals("Asha", result.getStringExtra("nickName"));
        assertEquals("Asha", meTabName(main).getText().toString());
    }

    @Test
    public void accountScreenSavesTheNicknameAndSignsOut() throws Exception {
        // The nickname is set before LoginService.login signs in with a token, so the account
        // screen has a saved name to show.
        LoginManager.getInstance().setNickName("Asha");
        LoginService.login(null, "token", null, 3);
        settle();
        NewsActivity main = openMeTab();
        // A new account screen reads the saved nickname into its edit field.
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        RegisterEditText nick = (RegisterEditText) account.findViewById(R.id.edit_nick_name);
        assertEquals("Asha", nick.getInputText().toString());

        // This text is 51 characters, and it is saved cut to its first 32: "Ravi Kumar, who writes
        // a name lo".
        nick.setInputText("Ravi Kumar, who writes a name longer than the limit");
        account.findViewById(R.id.common_save).performClick();
        // Save closes the screen at once; settle then lets the new name reach LoginManager.
        assertTrue(account.isFinishing());
        settle();
        assertEquals("Ravi Kumar, who writes a name lo", LoginManager.getInstance().getUserInfo().getNickName());

        // A new account screen shows the shortened name, so the cut name is what was stored.
        account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals("Ravi Kumar, who writes a name lo",
                ((RegisterEditText) account.findViewById(R.id.edit_nick_name)).getInputText().toString());
        // Sign out clears the user info and closes the screen, and the me tab in main goes back to
        // the log in label with its arrow shown.
        account.findViewById(R.id.txtv_sing_out).performClick();
        settle();
        assertTrue(account.isFinishing());
        assertNull(LoginManager.getInstance().getUserInfo());
        assertEquals(main.getString(R.string.log_in), meTabName(main).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.setting_login_icon_img_arrow).getVisibility());
    }

    @Test
    public void accountScreenSendsASignedOutUserToSignIn() {
        // With nobody signed in, the account screen finishes at once and starts the sign-in screen
        // with type 4.
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertTrue(account.isFinishing());
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra(LoginActivity.EXTRA_TYPE, 0));
    }

    @Test
    public void aNewPhotoIsCroppedAndUploadedAsTheAvatar() throws Exception {
        LoginService.login(null, "token", null, 3);
        settle();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Tapping the head icon opens a dialog, and its take-photo item starts the camera intent.
        account.findViewById(R.id.imgv_HeadIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtv_takephoto).performClick();
        Intent camera = shadowOf(account).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // A cancelled camera result starts no further activity.
        shadowOf(account).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(account).getNextStartedActivity()); // no photo, nothing to crop
        // An OK camera result, even with no data, moves on to the crop intent.
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(account).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());

        // The crop result carries a 150x150 bitmap in the data extra; after settle the success
        // toast shows the upload completed.
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        settle();
        assertEquals(account.getString(R.string.login_register_update_avrtar_success), ShadowToast.getTextOfLatestToast());
    }
}
