/*
 * Robolectric tests of app start, of the SmartService restart alarm, and of navigation through the
 * app's message handler. setUp starts only the stub platform server, and each test starts the app
 * itself when it needs it. That lets the failed-load test change the shop id before the start, and
 * lets the alarm test run without an activity. The checks read the app's global state through
 * AppState, AppConfig, the shared CookieManager and Robolectric shadows of the application and the
 * alarm manager.
 */
package com.makeshop.powerapp.chaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import com.makeshop.powerapp.chaye.smart.SmartService;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import app.common.AppConfig;
import app.common.AppState;
import platform.AppStart;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private PlatformServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startPlatform();
        // The Robolectric application gives access to the started-service queue and the alarm
        // manager.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Job 1: the start registers the activity's parts, loads the settings, opens the home page.
    @Test
    public void startLoadsSettingsAndOpensHome() throws Exception {
        MainActivity activity = AppStart.startApp();
        AppState state = AppState.getInstance();
        // The home page must be the last URL the shared WebView loaded.
        assertEquals(AppConfig.homeUrl, shadowOf(state.getWebView()).getLastLoadedUrl());
        assertTrue(state.getNavigationTarget() != null && state.getActionHandler() != null);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(CookieManager.getInstance().getCookie(AppConfig.homeUrl + "m/").startsWith("meta_app_data="));
        assertEquals(AppConfig.shopId, server.received("/appinfo/list.html").get(0).form.get("shop_id"));
        assertEquals(AppStart.SHOP_NAME, AppConfig.itemCache.get(AppConfig.shopName));
        assertTrue(AppConfig.loadedFlag);
        // The next service started by the app must be SmartService.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SmartService.class.getName(), service.getComponent().getClassName());
        // The WebView kept in AppState must belong to the started activity.
        assertEquals(activity, state.getWebView().getContext());
    }

    // Job 1: a shop the app-info server does not know leaves the settings unloaded.
    @Test
    public void failedSettingsLoadLeavesCacheNull() throws Exception {
        String shopId = AppConfig.shopId;
        // The original id is restored in finally, so later tests see the real shop id even if
        // startApp throws.
        AppConfig.shopId = "unknownshop";
        try {
            AppStart.startApp();
        } finally {
            AppConfig.shopId = shopId;
        }
        // Exactly one settings request, so a failed load is not retried during start.
        assertEquals(1, server.received("/appinfo/list.html").size());
        assertNull(AppConfig.itemCache);
        // Both the cache and the loaded flag stay unset when the server does not know the shop.
        assertTrue(!AppConfig.loadedFlag);
    }

    // Job 2: a destroyed SmartService sets the restart alarm, which starts it; a start cancels it.
    @Test
    public void restartAlarmStartsServiceAgain() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Creates the service and starts it with flags 0 and start id 1; no alarm may exist while
        // it is running.
        ServiceController<SmartService> service = Robolectric.buildService(SmartService.class).create().startCommand(0, 1);
        assertNull(alarms.peekNextScheduledAlarm());
        service.destroy();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The repeating interval is 300000 ms, which is 5 minutes.
        assertEquals(300000L, alarm.interval);
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertTrue(shadowOf(alarm.operation).isImmutable());
        // Firing the PendingIntent makes Robolectric record a service start, which is then read
        // back as the restart.
        alarm.operation.send();
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(SmartService.class.getName(), restart.getComponent().getClassName());

        // Starting the service again, with the restart intent, must cancel the pending alarm.
        Robolectric.buildService(SmartService.class, restart).create().startCommand(0, 2);
        assertNull(alarms.peekNextScheduledAlarm());
    }

    // Job 3: NavigationTarget, sent MenuScreen.MAIN's ordinal, shows MAIN and opens the home page.
    @Test
    public void navigationToMainOpensHome() throws Exception {
        AppStart.startApp();
        AppState state = AppState.getInstance();
        state.setCurrentScreen(AppState.MenuScreen.PUSH);
        // Loading a different page first means the home URL checked below can only come from the
        // navigation message.
        state.getWebView().loadUrl(AppConfig.homeUrl + "push");
        // The message's what field is the screen's ordinal; the looper is idled so that the
        // handler runs before the asserts.
        state.getNavigationTarget().sendEmptyMessage(AppState.MenuScreen.MAIN.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppState.MenuScreen.MAIN, state.getCurrentScreen());
        assertEquals(AppConfig.homeUrl, shadowOf(state.getWebView()).getLastLoadedUrl());
    }
}
