package platform;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import com.makeshop.powerapp.chaye.MainActivity;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppConfig;
import app.common.AppState;

/**
 * STAND-IN for the app's host: starts the app as the device would, under Robolectric, against
 * the platform stand-in on a free local port, and prints what the start did. Run it with
 * {@code mvn -q -B test -Dtest=AppStart}; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The key the app's code encrypts with; the platform needs the same one. */
    public static final String CRYPTO_KEY = "YOUR_CRYPTO_KEY";

    /** The name of the shop that the platform stand-in serves. */
    public static final String SHOP_NAME = "그린리프 마켓";

    /**
     * Starts the platform stand-in with a shop's settings and points the app's addresses at it;
     * the uploads go to its HTTPS side, whose certificate the device's HTTPS connections trust.
     */
    public static PlatformServer startPlatform() throws Exception {
        PlatformServer server = new PlatformServer(CRYPTO_KEY);
        Map<String, String> settings = new HashMap<>();
        settings.put(AppConfig.shopName, SHOP_NAME);
        settings.put(AppConfig.freeShop, "false");
        settings.put(AppConfig.useLang, "Y");
        settings.put(AppConfig.langDetail, "kr,en,cn,jp");
        settings.put(AppConfig.popupKey, "N");
        settings.put(AppConfig.popupImageKey, "");
        settings.put(AppConfig.androidVersion, AppConfig.appVersion);
        server.putSettings(AppConfig.shopId, settings);
        AppConfig.appInfoUrl = server.url("/appinfo/list.html");
        AppConfig.tokenUrl = server.url("/api/insert_token_new.html");
        AppConfig.adPushCountUrl = server.url("/api/ad_push_cnt.html");
        AppConfig.homeUrl = server.url("/");
        AppConfig.boardUploadHost = server.secureHost();
        // Unlike on a device, HttpsURLConnection now trusts only the certificate that sslContext
        // makes.
        HttpsURLConnection.setDefaultSSLSocketFactory(PlatformServer.sslContext().getSocketFactory());
        AppConfig.itemCache = null;
        AppConfig.loadedFlag = false;
        return server;
    }

    /** Builds MainActivity through its lifecycle and waits for its settings loader to end. */
    public static MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A device does not wait for this loader; here each matching thread is joined for up to 10
        // seconds.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().endsWith("MainActivity$SettingsLoader")) thread.join(10000);
        }
        return activity;
    }

    @Test
    public void start() throws Exception {
        PlatformServer server = startPlatform();
        try {
            startApp();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            System.out.println("platform stand-in: " + server.url("/"));
            System.out.println("home page opened: " + shadowOf(AppState.getInstance().getWebView()).getLastLoadedUrl());
            System.out.println("settings loaded: " + (AppConfig.itemCache == null ? 0 : AppConfig.itemCache.size())
                    + " " + AppConfig.itemCache);
            System.out.println("device cookie: " + CookieManager.getInstance().getCookie(AppConfig.homeUrl + "m/"));
            System.out.println("service started: " + (service == null ? null : service.getComponent().getClassName()));
        } finally {
            server.stop();
        }
    }
}
