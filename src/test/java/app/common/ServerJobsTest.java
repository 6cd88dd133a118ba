/*
 * Robolectric tests of the app's server calls against the in-process PlatformServer. They cover
 * the HTTP requesters, the push token, the ad push counter, the user name fetch, the push
 * agreement, file uploads and the device cookie. Much of this work runs off the main thread. The
 * tests therefore poll for results in two bounded ways: last() waits for a request on the server,
 * and awaitReply() idles the main looper until a handler reply has been collected. setUp fixes
 * ANDROID_ID, so values the app derives from the device id are repeatable within a run.
 */
package app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.makeshop.powerapp.chaye.BlankActivity;
import com.makeshop.powerapp.chaye.MainActivity;
import com.makeshop.powerapp.chaye.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.AppStart;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private PlatformServer server;
    private MainActivity activity;
    private PrefStore prefs;
    /**
     * Handlers store a copy made with Message.obtain(msg), because the looper recycles the
     * original once it has been dispatched.
     */
    private final List<Message> replies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppStart.startPlatform();
        activity = AppStart.startApp();
        prefs = new PrefStore(activity);
        // A fixed Android id gives getDeviceId a known input, so the push token test can compare
        // the decrypted uuid with it.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. The raw List matches the parameter type of the requesters.
     */
    private static List pairs(String... keyValues) {
        List list = new ArrayList();
        for (int i = 0; i < keyValues.length; i += 2) {
            list.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        return list;
    }

    private PlatformServer.Request last(String path) throws InterruptedException {
        // Waits up to 100 times 50 ms, about 5 s, for a first request on the path. It returns the
        // newest one, so a later call sees the most recent request. If none came, get(-1) throws.
        for (int i = 0; i < 100 && server.received(path).isEmpty(); i++) Thread.sleep(50);
        List<PlatformServer.Request> requests = server.received(path);
        return requests.get(requests.size() - 1);
    }

    /** Runs the main looper until a reply arrives or ten seconds pass. */
    private void awaitReply() throws InterruptedException {
        // On timeout it returns without failing; the test then fails at replies.get(0).
        for (int i = 0; i < 200 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String decrypt(String text) throws Exception {
        return Crypto.decrypt(text, AppStart.CRYPTO_KEY);
    }

    // Job 4: sendRequest posts the pairs as a form (type 2) or sends them as a query (type 1).
    @Test
    public void sendRequestPostsFormOrGetsQuery() throws Exception {
        String settingsPath = "/appinfo/list.html";
        // Type 2 is a POST, and the Korean memo must reach the server decoded intact.
        String reply = new HttpRequester().sendRequest(AppConfig.appInfoUrl, 2, pairs("shop_id", AppConfig.shopId, "memo", "안녕하세요"));
        assertEquals(AppStart.SHOP_NAME, new JSONObject(reply).getString(AppConfig.shopName));
        assertEquals("POST", last(settingsPath).method);
        assertEquals("안녕하세요", last(settingsPath).form.get("memo"));

        // Type 1 is a GET. For an unknown shop this method still returns the server's body, and
        // the server exposes query parameters in the same form map.
        reply = new HttpRequester().sendRequest(AppConfig.appInfoUrl, 1, pairs("shop_id", "unknown shop"));
        assertEquals("no such shop", reply);
        assertEquals("GET", last(settingsPath).method);
        assertEquals("unknown shop", last(settingsPath).form.get("shop_id"));
    }

    // Job 4: a refused connection or a host that cannot be found gives null, not an earlier reply.
    @Test
    public void failedSendRequestGivesNull() {
        // The first call succeeds, so the nulls that follow prove no earlier reply is handed back.
        // Port 1 refuses the connection, and a .invalid host name never resolves.
        assertNotNull(new HttpRequester().sendRequest(AppConfig.appInfoUrl, 2, pairs("shop_id", AppConfig.shopId)));
        assertNull(new HttpRequester().sendRequest("http://127.0.0.1:1/x", 2, pairs("a", "b")));
        assertNull(new HttpRequester().sendRequest("http://nohost.invalid/x", 2, pairs("a", "b")));
    }

    // Job 5: sendRequestUrlConnection sends GET as a GET with a query, POST with a form body.
    @Test
    public void sendRequestUrlConnectionKeepsMethods() throws Exception {
        String settingsPath = "/appinfo/list.html";
        String reply = new HttpRequester().sendRequestUrlConnection(AppConfig.appInfoUrl, 1, pairs("shop_id", AppConfig.shopId));
        assertEquals(AppStart.SHOP_NAME, new JSONObject(reply).getString(AppConfig.shopName));
        assertEquals("GET", last(settingsPath).method);

        new HttpRequester().sendRequestUrlConnection(AppConfig.appInfoUrl, 2, pairs("shop_id", AppConfig.shopId));
        assertEquals("POST", last(settingsPath).method);
        assertEquals(AppConfig.shopId, last(settingsPath).form.get("shop_id"));
        // The call also stores the HTTP status in the static AppConfig.responseCode.
        assertEquals(200, AppConfig.responseCode);
    }

    // Job 5: an error status gives null, not an earlier reply; a null list sends no pairs.
    @Test
    public void sendRequestUrlConnectionErrorGivesNull() throws Exception {
        HttpRequester requester = new HttpRequester();
        assertNotNull(requester.sendRequestUrlConnection(AppConfig.appInfoUrl, 2, pairs("shop_id", AppConfig.shopId)));
        // Unlike sendRequest, which returned the body for an unknown shop, this method returns
        // null on an error status, and the 404 is still recorded.
        assertNull(requester.sendRequestUrlConnection(AppConfig.appInfoUrl, 2, pairs("shop_id", "unknown shop")));
        assertEquals(404, AppConfig.responseCode);
        // A null pair list must not throw; the token endpoint's JSON reply with result true shows
        // the request went through.
        String reply = requester.sendRequestUrlConnection(AppConfig.tokenUrl, 2, null);
        assertTrue(new JSONObject(reply).getBoolean("result"));
    }

    // Job 6: sendRequestWithCookie sends the Cookie header with POST and GET alike, the form in
    // UTF-8; a failed request gives null, not an earlier reply.
    @Test
    public void sendRequestWithCookieSendsCookieOnBothMethods() throws Exception {
        String settingsPath = "/appinfo/list.html";
        CookieHttpRequester requester = new CookieHttpRequester();
        String reply = requester.sendRequestWithCookie(AppConfig.appInfoUrl, 2, pairs("shop_id", AppConfig.shopId, "memo", "안녕하세요"), "sid=1");
        assertEquals(AppStart.SHOP_NAME, new JSONObject(reply).getString(AppConfig.shopName));
        assertEquals("sid=1", last(settingsPath).cookie);
        assertEquals("안녕하세요", last(settingsPath).form.get("memo"));

        requester.sendRequestWithCookie(AppConfig.appInfoUrl, 1, pairs("shop_id", AppConfig.shopId), "sid=2");
        assertEquals("GET", last(settingsPath).method);
        assertEquals("sid=2", last(settingsPath).cookie);
        // The refused connection comes after two good calls, so null here shows no earlier reply
        // is returned on failure.
        assertNull(requester.sendRequestWithCookie("http://127.0.0.1:1/x", 2, pairs("a", "b"), "sid=3"));
    }

    // Job 7: the push token goes out with the encrypted device id, alim_yn, user name and common
    // uuid; nothing is sent while push is off.
    @Test
    public void sendPushTokenPostsTokenOnlyWhilePushIsOn() throws Exception {
        String tokenPath = "/api/insert_token_new.html";
        prefs.putString("PREF_ALIM_VALUE", "Y");
        prefs.putString("PREF_USER_NAME", "홍길동");
        // The third argument false means push is off, so this call must send nothing; the size
        // check of 1 below proves it.
        CommonUtil.sendPushToken(activity, "off-token", false, false);
        CommonUtil.sendPushToken(activity, "on-token", true, false);

        PlatformServer.Request request = last(tokenPath);
        assertEquals(1, server.received(tokenPath).size());
        assertEquals("on-token", request.form.get("token"));
        assertEquals("Y", request.form.get("alim_yn"));
        // The server decodes the form once, so receiving the URL-encoded name shows that the app
        // encodes user_name itself before sending.
        assertEquals(URLEncoder.encode("홍길동", "UTF-8"), request.form.get("user_name"));
        // The uuid field is the device id encrypted with this literal key, not with
        // AppStart.CRYPTO_KEY.
        assertEquals(CommonUtil.getDeviceId(activity), Crypto.decrypt(request.form.get("uuid"), "ENCRYPTION_KEY_PLACEHOLDER"));
        assertEquals(CommonUtil.getDeviceUuid(activity), request.form.get("common_uuid"));
    }

    // Job 8: the ad push counter stores the referrer and today's date, then posts the count.
    @Test
    public void adPushCounterStoresReferrerAndPosts() throws Exception {
        // The counter is a Thread; join waits up to 10 s for it to store the preferences and post
        // the count.
        AdPushCounter counter = new AdPushCounter(activity, "banner", true);
        counter.start();
        counter.join(10000);
        assertEquals("banner", prefs.getString("PREF_REF_VALUE", null));
        // The stored date uses the app's own Korean-date helper, so both sides use the same zone
        // and format.
        assertEquals(CommonUtil.getKoreanDate("yyyyMMdd"), prefs.getString("PREF_REF_INPUT_TIME", null));

        PlatformServer.Request request = last("/api/ad_push_cnt.html");
        assertEquals(AppConfig.shopId, request.form.get("shop_id"));
        assertEquals("ANDROID", request.form.get("os"));
        assertEquals("banner", request.form.get("ref"));
        assertEquals("0", request.form.get("gubun"));
        assertEquals("powerapp|samplevendor", decrypt(request.form.get("keycode")));
    }

    /** Runs FetchUserNameTask for the user and tells whether its callback came. */
    private boolean fetchUserName(String userId) throws Exception {
        // A one-element array lets the anonymous callback set the flag from inside its method.
        final boolean[] done = {false};
        FetchUserNameTask task = new FetchUserNameTask(activity, userId);
        task.setCallback(new FetchUserNameTask.UserNameCallback() {
            @Override
            public void onDone() { done[0] = true; }
        });
        // get blocks until the background work is done, but the callback runs on the main looper,
        // so the looper must be idled before done is read.
        task.execute();
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return done[0];
    }

    // Job 9: the user's name is fetched, decrypted, stored and the callback is called.
    @Test
    public void fetchUserNameStoresNameAndCallsBack() throws Exception {
        server.addMember("member1", "김철수");
        assertTrue(fetchUserName("member1"));
        assertEquals("김철수", prefs.getString("PREF_USER_NAME", null));
    }

    // Job 9: with the server out of reach the name is stored empty and the callback still comes.
    @Test
    public void fetchUserNameOfflineStoresEmptyName() throws Exception {
        // Port 1 refuses connections, so the fetch fails; the name is still stored as an empty
        // string and the callback still runs.
        AppConfig.homeUrl = "http://127.0.0.1:1/";
        assertTrue(fetchUserName("member1"));
        assertEquals("", prefs.getString("PREF_USER_NAME", null));
    }

    private PushAgreeTask agree(String type) throws Exception {
        // Each call runs the task to completion and idles the looper, so its toast, stored
        // preference and screen change have all happened by the time it returns.
        PushAgreeTask task = new PushAgreeTask(activity, true, null);
        task.execute(type);
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    // Job 10: an agreement is sent; per type it stores PREF_ALIM_VALUE and shows its toast, then
    // the app goes to MAIN.
    @Test
    public void pushAgreeStoresValueShowsToastAndNavigates() throws Exception {
        server.addMember("member1", "김철수");
        prefs.putString("PREF_USER_ID", "member1");
        AppState.getInstance().setCurrentScreen(AppState.MenuScreen.PUSH);
        // CRMY_PUSHN stores Y and shows set_alim_msg1; CRMN_PUSHY stores N and shows
        // set_alim_msg2. Either way the app moves from PUSH to MAIN.
        agree("CRMY_PUSHN");
        assertEquals("CRMY_PUSHN", server.pushAgreement("member1"));
        assertEquals("Y", prefs.getString("PREF_ALIM_VALUE", null));
        assertEquals(activity.getString(R.string.set_alim_msg1), ShadowToast.getTextOfLatestToast());
        assertEquals(AppState.MenuScreen.MAIN, AppState.getInstance().getCurrentScreen());

        prefs.putString("PREF_ALIM_VALUE", "N");
        agree("CRMN_PUSHY");
        assertEquals("N", prefs.getString("PREF_ALIM_VALUE", null));
        assertEquals(activity.getString(R.string.set_alim_msg2), ShadowToast.getTextOfLatestToast());
    }

    // Job 10: a refused agreement (no such member) shows nothing and stays on the screen.
    @Test
    public void refusedPushAgreeShowsNothing() throws Exception {
        // No member named stranger was added to the server, so the server refuses the agreement.
        prefs.putString("PREF_USER_ID", "stranger");
        AppState.getInstance().setCurrentScreen(AppState.MenuScreen.PUSH);
        agree("CRMY_PUSHN");
        assertNull(ShadowToast.getLatestToast());
        assertNull(prefs.getString("PREF_ALIM_VALUE", null));
        assertEquals(AppState.MenuScreen.PUSH, AppState.getInstance().getCurrentScreen());
    }

    // Job 11: a board upload posts the image and its params; the reply reaches UploadHandler.
    @Test
    public void boardUploadReachesUploadHandler() throws Exception {
        byte[] image = new byte[3000];
        // The cast wraps every 256 bytes, for example i = 200 gives -56 and i = 256 gives 0, so
        // the 3000 bytes are not uniform and a corrupted upload would show in the comparison.
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        FileUploader uploader = new FileUploader(activity);
        uploader.putParam("host", AppConfig.boardUploadHost);
        uploader.putParam("code", "board1");
        uploader.upload(image, "photo.jpg", new MainActivity.UploadHandler() {
            @Override
            public void handleMessage(Message msg) { replies.add(Message.obtain(msg)); }
        });
        awaitReply();

        JSONObject reply = new JSONObject((String) replies.get(0).obj);
        // The reply names the file the server stored; comparing its bytes with the source array
        // checks the upload end to end.
        assertArrayEquals(image, server.file(reply.getString("file")));
        assertEquals("board1", last("/app.upload.html").form.get("code"));
    }

    // Job 11: a baro talk upload sends its form keys, reaches UploadListener and completes.
    @Test
    public void baroTalkUploadCompletesPhase() throws Exception {
        // The uploader is bound to this BlankActivity, and the upload phase checked below is read
        // from it.
        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class).setup().get();
        FileUploader uploader = new FileUploader(blank);
        uploader.putParam("isBaroTalk", "Y");
        uploader.putParam("host", server.secureHost() + "/baro/upload.html");
        String[] formKeys = {"fileobj_name", "mode", "auth_code", "user_no", "no"};
        for (String key : formKeys) uploader.putParam(key, key + "-value");
        uploader.upload("jpeg".getBytes(), "talk.jpg", new BlankActivity.UploadListener() {
            @Override
            public void handleMessage(Message msg) { replies.add(Message.obtain(msg)); }
        });
        // Checked right after upload() returns and before any reply, so the phase must already be
        // FILE_UPLOAD.
        assertEquals(BlankActivity.BlankUploadPhase.FILE_UPLOAD, blank.getUploadPhase());
        awaitReply();

        assertEquals(BlankActivity.BlankUploadPhase.COMPLETE, blank.getUploadPhase());
        assertEquals("auth_code-value", last("/baro/upload.html").form.get("auth_code"));
        // 4 is the length of the bytes of "jpeg" that were sent.
        assertEquals(4, new JSONObject((String) replies.get(0).obj).getInt("size"));
    }

    // Job 11: an upload that gets no reply shows delivery_fail_msg; an unknown host sends nothing.
    @Test
    public void failedUploadShowsFailMessage() throws Exception {
        FileUploader uploader = new FileUploader(activity);
        // A host with no scheme on port 1 gets no reply, so the failure toast is polled for up to
        // about 10 s.
        uploader.putParam("host", "127.0.0.1:1/baro/upload.html");
        uploader.upload(new byte[10], "x.jpg", new MainActivity.UploadHandler());
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(activity.getString(R.string.delivery_fail_msg), ShadowToast.getTextOfLatestToast());
        // A failed upload leaves MainActivity with no upload phase set.
        assertNull(activity.getUploadPhase());

        FileUploader unknown = new FileUploader(activity);
        unknown.putParam("host", "elsewhere.example");
        unknown.upload(new byte[10], "x.jpg", new MainActivity.UploadHandler());
        // The count stays at the one toast from the failed upload, so the unknown host neither
        // shows a toast nor sends a request.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    // Job 12: the device cookie is set on homeUrl + "m/".
    @Test
    public void deviceCookieIsSetOnMobilePages() {
        // Clearing every cookie first means the cookie found below can only come from
        // setDeviceCookie.
        CookieManager.getInstance().removeAllCookies(null);
        new DeviceInfoCollector(activity).setDeviceCookie(new WebView(activity));
        String cookie = CookieManager.getInstance().getCookie(AppConfig.homeUrl + "m/");
        assertTrue(cookie.startsWith("meta_app_data={\"extinfo\":\"a2," + activity.getPackageName() + ","));
    }
}
