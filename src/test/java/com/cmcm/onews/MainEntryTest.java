/*
 * Checks what the Application's start-up leaves behind once Robolectric has created it. The app
 * must be a MainEntry, registered as AppContext and running as the main process. NewsSdk.INSTAMCE
 * must hold it as its context, the stored locale tag as its language, the report host, and the
 * configurator and context callbacks. Module start-up posted to BackgroundThread becomes visible
 * only after that looper is idled, so the login provider and the PermanentService start are
 * checked after that step.
 */
package com.cmcm.onews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.service.ProcessHelper;
import com.cmcm.onews.service.preload.PermanentService;
import com.cmcm.onews.util.BackgroundThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Application's start-up, as Android runs it before any screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainEntryTest {
    @Test
    public void startUpHandsTheSdkItsContextLanguageAndCallbacks() {
        // Robolectric creates the manifest's Application class before the test body runs, so this
        // object has already been through its start-up.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainEntry);
        assertSame(app, AppContext.getInstance());
        assertTrue(ProcessHelper.isMainProcess());
        assertSame(app, NewsSdk.INSTAMCE.getContext());
        assertEquals(ConfigPreferences.getInstance(app).loadLocale(app).getLocaleTag(), NewsSdk.INSTAMCE.getLanguage());
        assertEquals("search_key", NewsSdk.INSTAMCE.hostProvider.getReportHost());
        assertTrue(NewsSdk.INSTAMCE.getConfigurator() instanceof StatsReporter);
        assertTrue(NewsSdk.INSTAMCE.getContextCallback() instanceof NewsActivityCallback);

        // The modules start on the background thread, the news service last.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        assertTrue(com.cmcm.config.ConfigManager.getInstance().getLoginConfig() instanceof LoginInfoProvider);
        assertEquals(PermanentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
