/*
 * Opens the hidden debug settings from the Me tab and checks what their switches do. The open
 * switch is kept across a pause and resume and across a new settings screen. Show content id puts
 * the article's id on screen, and that id opens a detail result screen. A style editor changes the
 * colours passed to the article's web template. Before each test the server and SDK start;
 * afterwards the server stops and the debug preference and every DebugConfig switch the tests
 * touch are set back to false. openDebugSettings and openArticle are the ways in that the tests
 * share.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcm.deeplink.DeepLinkActivity;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.fragment.NewsSettingFragmentTest;
import com.cmcm.onews.ui.debug.NewsDebugDetailResultActivity;
import com.cmcm.onews.ui.debug.NewsDebugDetailStyleActivity;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NewsPreferences;


import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The debug settings that eight taps on the Me tab's version row open, and what they turn on in an article. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        // With strict checking, starting an activity the package manager doesn't know throws
        // instead of passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void stopServer() {
        NewsServer.stop();
        // the preferences outlive a test
        NewsPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("news_debug_setting", false);
        for (String key : new String[] {DebugConfig.OPEN, DebugConfig.SHOW_CONTENT_ID, DebugConfig.FONT_DEBUG,
                DebugConfig.DETAIL_STYLE_DEBUG}) {
            DebugConfig.getInstance().set(key, false);
        }
    }

    /** The Me tab, its version row tapped eight times, and the debug settings screen the taps opened. */
    private static NewsDebugSettingActivity openDebugSettings(NewsActivity activity) throws Exception {
        // Switches to the Me tab; settle lets the settings fragment finish attaching before its
        // rows are clicked.
        activity.findViewById(R.id.ll_bottom_me).performClick();
        NewsSettingFragmentTest.settle();
        // Taps one to seven must start nothing; only the eighth may start a screen.
        for (int i = 0; i < 7; i++) {
            activity.findViewById(R.id.onews__setting_version_layout).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        activity.findViewById(R.id.onews__setting_version_layout).performClick();
        // getNextStartedActivity pops the intent the eighth tap started; a null here means the tap
        // count no longer opens the settings.
        return Robolectric.buildActivity(NewsDebugSettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** An article opened from an onews: link. */
    private static NewsOnePageDetailActivity openArticle(String contentId) {
        // The deep-link screen reads the onews URL, whose last path segment is the content id, and
        // starts the article screen; that intent is taken from the link screen's shadow.
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("onews://news.example/news/" + contentId))).setup().get();
        return Robolectric.buildActivity(NewsOnePageDetailActivity.class, shadowOf(link).getNextStartedActivity()).setup().get();
    }

    @Test
    public void eightTapsOnTheVersionRowOpenTheDebugSettingsWhoseSwitchesAreKept() throws Exception {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class);
        NewsActivity activity = controller.setup().get();
        NewsDebugSettingActivity settings = openDebugSettings(activity);
        CompoundButton open = (CompoundButton) settings.findViewById(R.id.debug_open);
        assertFalse(open.isChecked());
        open.performClick();
        // The pause and resume run the main screen's onResume, after which the Me tab label is
        // checked.
        controller.pause().resume();

        // the Me tab's label follows the switch; once unlocked, one tap opens the settings again
        assertEquals(activity.getString(R.string.onews__debug_open),
                ((TextView) activity.findViewById(R.id.setting_debug)).getText().toString());
        // Once unlocked, a single tap starts the settings screen.
        activity.findViewById(R.id.onews__setting_version_layout).performClick();
        settings = Robolectric.buildActivity(NewsDebugSettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // A new settings screen still shows open checked and show content id unchecked, so the
        // switch state is stored, not held by the first screen.
        assertTrue(((CompoundButton) settings.findViewById(R.id.debug_open)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.debug_show_content_id)).isChecked());
    }

    @Test
    public void showContentIdShowsTheArticlesIdWhichOpensItsDetailResult() throws Exception {
        openDebugSettings(Robolectric.buildActivity(NewsActivity.class).setup().get())
                .findViewById(R.id.debug_show_content_id).performClick();
        NewsOnePageDetailActivity article = openArticle("n302");
        TextView id = (TextView) article.findViewById(R.id.source_text);
        assertTrue(id.isShown());
        assertEquals("n302", id.getText().toString());

        id.performClick();
        Activity result = Robolectric.buildActivity(NewsDebugDetailResultActivity.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
        assertEquals("n302", ((TextView) result.findViewById(R.id.debug_content_id)).getText().toString());
        // The result screen shows the article's scenario as its toString text.
        assertEquals(article.scenario.toString(), ((TextView) result.findViewById(R.id.debug_detail_result)).getText().toString());
    }

    @Test
    public void theStyleEditorsSubmitRestylesTheArticle() throws Exception {
        NewsDebugSettingActivity settings = openDebugSettings(Robolectric.buildActivity(NewsActivity.class).setup().get());
        // The detail-style and font switches are both turned on before the article opens; with
        // them the article shows the right button used below.
        settings.findViewById(R.id.debug_detail_style).performClick();
        settings.findViewById(R.id.debug_font).performClick();
        NewsOnePageDetailActivity article = openArticle("n302");
        // the web engine finishes the template page that the article's web view is handed out with
        WebView template = ArticleScreenTest.finishTemplatePage();
        // The template web view gains a parent once the article has taken it into its layout.
        NewsFeedTest.waitFor(() -> template.getParent() != null);

        assertTrue(article.findViewById(R.id.right_button).isShown());
        article.findViewById(R.id.right_button).performClick();
        // menuPopup is the popup the right button opened; its style entry starts the editor for a
        // result.
        article.menuPopup.getContentView().findViewById(R.id.menu_style).performClick();
        ShadowActivity.IntentForResult started = shadowOf(article).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(NewsDebugDetailStyleActivity.class, started.intent).setup().get();
        EditText style = (EditText) editor.findViewById(R.id.style_json);
        // Swaps one colour code in the style JSON text, so each setting that used that colour now
        // carries the new code.
        style.setText(style.getText().toString().replace("#689F38", "#D4101E"));
        editor.findViewById(R.id.style_submit).performClick();
        // Submit finishes the editor with a result.
        assertTrue(editor.isFinishing());

        // The editor's result code and intent are handed to the article by hand, which then
        // restyles the template.
        shadowOf(article).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // the last of the page's setFont calls: the read-source link, now red
        assertEquals("javascript:setFont('read_source', '16px', '1.5', '#D4101E', '0px', 'sans-serif')",
                shadowOf(template).getLastLoadedUrl());
    }
}
