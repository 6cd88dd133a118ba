/*
 * Robolectric tests for the app's device, date, image, storage, database and WebView helpers.
 * Every test starts from the same application context with a fixed ANDROID_ID, so all id-derived
 * expectations are computed from it. Dates that depend on today are computed in Korea's UTC+9
 * offset to match the helpers. Fake system state is installed through Robolectric shadows before
 * each helper is called.
 */
package app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.makeshop.powerapp.chaye.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.BadPaddingException;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.database.PushMessage;
import app.thumbnail.VideoThumbnailDecoder;
import platform.AppStart;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {
    /**
     * This is stored as the secure ANDROID_ID in setUp. The device id, the uuid and the cipher
     * plaintext are all derived from it.
     */
    private static final String ANDROID_ID = "a1b2c3d4e5f60708";
    /**
     * Matches the compact yyyyMMdd form in which the helpers store and compare days.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private Application context;
    private PrefStore prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = new PrefStore(context);
        // Robolectric resets settings between tests, so this runs before each test.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    /**
     * Returns a day relative to today at UTC+9. For example, -6 gives six Korean days ago, so the
     * seven-day checks do not depend on the machine's time zone.
     */
    private static String koreanDay(int daysFromToday) {
        return LocalDate.now(ZoneOffset.ofHours(9)).plusDays(daysFromToday).format(DAY);
    }

    /**
     * Writes a real PNG of the given size, all black because TYPE_INT_RGB starts zeroed. It is
     * used both as file content and as a download body.
     */
    static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    // Job 23: Crypto round-trips through the preferences; another key does not decrypt.
    @Test
    public void cryptoRoundTripsAndRejectsOtherKey() throws Exception {
        // The Hangul suffix checks that multi-byte UTF-8 text survives the round trip.
        String plain = "sampleshop|" + ANDROID_ID + "|회원";
        prefs.putString("PREF_SECRET", Crypto.encrypt(plain, "YOUR_CRYPTO_KEY"));
        // Reading through a new PrefStore shows that the value reached storage.
        String stored = new PrefStore(context).getString("PREF_SECRET", null);
        assertFalse(stored.contains(plain));
        // The plaintext is 34 UTF-8 bytes, which encrypt to 48 bytes and 64 Base64 characters.
        // DEFAULT appends a line break, which is stripped before decrypting.
        assertEquals(plain, Crypto.decrypt(stored.replace("\n", ""), "YOUR_CRYPTO_KEY"));
        try {
            // The wrong key is expected to fail the padding check rather than return garbage.
            Crypto.decrypt(stored, "ANOTHER_KEY");
            fail();
        } catch (BadPaddingException expected) {
        }
    }

    // Job 24: device ids, the common uuid from another app's preferences, the signature hash.
    @Test
    public void deviceIdsAndSignatureHash() throws Exception {
        // The device id is the secure ANDROID_ID itself. The uuid is the name-based UUID of its
        // UTF-8 bytes.
        assertEquals(ANDROID_ID, CommonUtil.getDeviceId(context));
        assertEquals(UUID.nameUUIDFromBytes(ANDROID_ID.getBytes("utf8")).toString(), CommonUtil.getDeviceUuid(context));
        // No other app is installed yet, so the common uuid equals the device uuid.
        assertEquals(CommonUtil.getDeviceUuid(context), CommonUtil.getCommonUuid(context));

        PackageInfo adApp = new PackageInfo();
        adApp.packageName = "com.example.adapp";
        adApp.applicationInfo = new ApplicationInfo();
        adApp.applicationInfo.packageName = adApp.packageName;
        // A package needs its own data directory before createPackageContext can give it working
        // preferences.
        adApp.applicationInfo.dataDir = java.nio.file.Files.createTempDirectory("adapp").toString();
        shadowOf(context.getPackageManager()).installPackage(adApp);
        Context adContext = context.createPackageContext(adApp.packageName, 0);
        // The value is written through the other package's context, as that app would write it.
        PreferenceManager.getDefaultSharedPreferences(adContext).edit().putString("ad_device_id", "ad-42").commit();
        assertEquals("ad-42", AdDeviceId.getValue(context, adApp.packageName, "ad_device_id"));
        // A package that was never installed triggers NameNotFoundException inside getValue, which
        // returns null.
        assertNull(AdDeviceId.getValue(context, "com.example.absent", "ad_device_id"));

        // get() builds the activity without calling onCreate, so no WebView loads and no service
        // starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        byte[] cert = {1, 2, 3, 4};
        // The app's own signature is replaced with one known certificate, so the expected hash can
        // be computed.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(cert)};
        StringBuilder hex = new StringBuilder();
        // The hash is SHA-1 of the certificate, written as uppercase hex pairs, each followed by a
        // colon. substring later drops the final colon, leaving 59 characters for 20 bytes.
        for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) hex.append(String.format("%02X:", b));
        String hash = CommonUtil.getSignatureHash(activity);
        // getSignatureHash returns the hex hash encrypted with Crypto, so decrypting it must give
        // the colon form.
        assertEquals(hex.substring(0, hex.length() - 1), Crypto.decrypt(hash, "ENCRYPTION_KEY_PLACEHOLDER"));
    }

    // Job 25: a safe device needs a SIM and a release build.
    @Test
    public void safeDeviceNeedsSimAndReleaseBuild() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("brand/product/device:15/ID/1:user/release-keys");
        // A ready SIM, release-keys tags and the user build type in the fingerprint together count
        // as safe.
        assertTrue(CommonUtil.isSafeDevice(context));
        // Only the build type changes to userdebug, and that alone makes the device unsafe.
        ShadowBuild.setFingerprint("brand/product/device:15/ID/1:userdebug/release-keys");
        assertFalse(CommonUtil.isSafeDevice(context));
        // The fingerprint is restored first, so the absent SIM is the only failing condition.
        ShadowBuild.setFingerprint("brand/product/device:15/ID/1:user/release-keys");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(CommonUtil.isSafeDevice(context));
    }

    // Job 25: the network counts when it has a cellular, Wi-Fi or Ethernet transport.
    @Test
    public void networkAvailableByTransport() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // A Wi-Fi transport counts as available.
        assertTrue(CommonUtil.isNetworkAvailable(context));
        NetworkCapabilities bluetooth = ShadowNetworkCapabilities.newInstance();
        shadowOf(bluetooth).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), bluetooth);
        // A network whose only transport is Bluetooth does not count.
        assertFalse(CommonUtil.isNetworkAvailable(context));
    }

    // Job 25: background, foreground process, top package and launcher come from the system.
    @Test
    public void runningTasksAndProcesses() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context.getPackageName(), MainActivity.class.getName());
        shadowOf(am).setTasks(Collections.singletonList(task));
        // The first task's top activity belongs to this package, so the app is not in the
        // background.
        assertFalse(CommonUtil.isAppInBackground(context));
        assertEquals(context.getPackageName(), CommonUtil.getTopPackageName(am));
        // The test relies on the shadow returning this same task object, so changing topActivity
        // changes the next answer.
        task.topActivity = new ComponentName("com.example.other", "Other");
        assertTrue(CommonUtil.isAppInBackground(context));
        shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        // An empty task list is read as not in the background, and getTopPackageName gives null.
        assertFalse(CommonUtil.isAppInBackground(context));
        assertNull(CommonUtil.getTopPackageName(am));

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.example.front";
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        // Only a process with foreground importance is reported, by its process name.
        assertEquals("com.example.front", CommonUtil.getForegroundProcess(am));
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The same process at cached importance no longer qualifies, so the result is null.
        assertNull(CommonUtil.getForegroundProcess(am));

        // MainActivity is the class the launcher starts.
        assertEquals(MainActivity.class.getName(), CommonUtil.getLauncherClassName(context));
    }

    // Job 25: the badge count is stored and broadcast for the launcher.
    @Test
    public void badgeCountIncrementsAndBroadcasts() {
        CommonUtil.incrementBadgeCount(context);
        CommonUtil.incrementBadgeCount(context);
        // Each call adds one to the stored count, so two calls leave 2.
        assertEquals(2, prefs.getInt("PREF_BADGE_COUNT", 0));
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        // Only the last broadcast is checked, and it must carry the updated count and the launcher
        // class.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", last.getAction());
        assertEquals(2, last.getIntExtra("badge_count", 0));
        assertEquals(MainActivity.class.getName(), last.getStringExtra("badge_count_class_name"));
    }

    // Job 26: the Korean date is Korea's wherever the device is; months count from 1.
    @Test
    public void koreanDateAndRecentDateParts() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // With the default zone moved to Los Angeles, a correct result must still follow
            // UTC+9.
            TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
            DateTimeFormatter hour = DateTimeFormatter.ofPattern("yyyyMMddHH");
            String before = ZonedDateTime.now(ZoneOffset.ofHours(9)).format(hour);
            String korean = CommonUtil.getKoreanDate("yyyyMMddHH");
            String after = ZonedDateTime.now(ZoneOffset.ofHours(9)).format(hour);
            // Readings taken before and after the call allow for an hour boundary passing during
            // it.
            assertTrue(korean, korean.equals(before) || korean.equals(after));
        } finally {
            // The default zone is restored even if the assertion fails, so other tests keep the
            // machine zone.
            TimeZone.setDefault(zone);
        }
        // An argument of 3 gives the date two months back, split into year, zero-padded month
        // counted from 1, and day. For example, 2024-05-15 gives 2024, 03, 15.
        LocalDate twoMonthsAgo = LocalDate.now().minusMonths(2);
        assertEquals(Arrays.asList(String.valueOf(twoMonthsAgo.getYear()),
                String.format("%02d", twoMonthsAgo.getMonthValue()),
                String.format("%02d", twoMonthsAgo.getDayOfMonth())), CommonUtil.getRecentDateParts(3));
    }

    // Job 26: day counts, the seven-day window and version order.
    @Test
    public void daysWindowAndVersions() {
        // Counting 2024's leap day: 25 to 29 February is 4 days, plus 6 into March, gives 10.
        assertEquals(10, CommonUtil.daysBetween("20240225", "20240306"));
        assertEquals(-1, CommonUtil.daysBetween("20240102", "20240101"));
        // An empty date gives 0 instead of throwing.
        assertEquals(0, CommonUtil.daysBetween("", "20240101"));
        assertTrue(CommonUtil.isWithinSevenDays(koreanDay(-6)));
        // Six Korean days ago is inside the window and seven is outside. A dashed date fails the
        // format and gives false.
        assertFalse(CommonUtil.isWithinSevenDays(koreanDay(-7)));
        assertFalse(CommonUtil.isWithinSevenDays("2024-01-01"));
        // Segments compare as numbers, so 2 is below 10 and 1.2 counts as older than 1.10.
        assertTrue(CommonUtil.isVersionOlder("1.2", "1.10"));
        // Equal versions are not older, even when one has an extra zero segment. A higher first
        // segment wins whatever follows it.
        assertFalse(CommonUtil.isVersionOlder("1.2.0", "1.2"));
        assertFalse(CommonUtil.isVersionOlder("2.0", "1.9.9"));
    }

    // Job 26: the referrer lives seven days, the one-time key one day.
    @Test
    public void referrerAndOnetimeKeyExpire() throws Exception {
        prefs.putString("PREF_REF_VALUE", "banner");
        // An input time six Korean days ago is still within the referrer's seven days.
        prefs.putString("PREF_REF_INPUT_TIME", koreanDay(-6));
        assertEquals("banner", CommonUtil.getReferrer(context));
        prefs.putString("PREF_REF_INPUT_TIME", "");
        // An empty input time makes the referrer empty.
        assertEquals("", CommonUtil.getReferrer(context));

        // The one-time key's input time is stored in this pattern. Its age is measured in hours,
        // not calendar days.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        long hour = 60 * 60 * 1000L;
        prefs.putString("PREF_ONETIME_RKEY_VALUE", "rkey1");
        // Twenty-three hours old is kept and returned.
        prefs.putString("PREF__ONETIME__RKEY_INPUT_TIME", format.format(new Date(System.currentTimeMillis() - 23 * hour)));
        assertEquals("rkey1", CommonUtil.getOnetimeRkey(context));
        prefs.putString("PREF__ONETIME__RKEY_INPUT_TIME", format.format(new Date(System.currentTimeMillis() - 25 * hour)));
        assertEquals("", CommonUtil.getOnetimeRkey(context));
        // Past 24 hours, the helper returns empty and also clears the stored value.
        assertEquals("", prefs.getString("PREF_ONETIME_RKEY_VALUE", null));
        prefs.putString("PREF_ONETIME_RKEY_VALUE", "rkey2");
        // An input time that cannot be parsed makes getOnetimeRkey throw ParseException to its
        // caller.
        prefs.putString("PREF__ONETIME__RKEY_INPUT_TIME", "yesterday");
        try {
            CommonUtil.getOnetimeRkey(context);
            fail();
        } catch (ParseException expected) {
        }
    }

    // Job 27: a photo loads upright at a zero angle and turns at 90; a file that is no image
    // gives null.
    @Test
    public void loadRotatedBitmapDecodesAnyAngle() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A 500 by 250 landscape image, so a 90-degree turn is visible as height exceeding width.
        java.nio.file.Files.write(photo.toPath(), png(500, 250));
        Bitmap upright = CommonUtil.loadRotatedBitmap(photo.getPath(), 0);
        assertTrue(upright.getWidth() > upright.getHeight());
        Bitmap turned = CommonUtil.loadRotatedBitmap(photo.getPath(), 90);
        assertTrue(turned.getWidth() < turned.getHeight());
        // A null path gives null.
        assertNull(CommonUtil.loadRotatedBitmap(null, 90));
        File text = File.createTempFile("note", ".txt");
        java.nio.file.Files.write(text.toPath(), "not an image".getBytes());
        // Robolectric's decoder must reject invalid data for the non-image file to give null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(CommonUtil.loadRotatedBitmap(text.getPath(), 90));
    }

    // Job 27: QR codes, downloads, FileProvider uris and the image loader's caches.
    @Test
    public void qrCodeDownloadUrisAndImageCache() throws Exception {
        // The Hangul path checks that non-ASCII content still encodes.
        Bitmap qr = CommonUtil.encodeQrCode("https://shop.example/상품", BarcodeFormat.QR_CODE, 200, 200);
        assertEquals(200, qr.getWidth());
        boolean black = false;
        for (int x = 0; x < 200 && !black; x++) black = qr.getPixel(x, 100) == Color.BLACK;
        // At least one black module must cross the middle row, while the corner stays white.
        assertTrue(black && qr.getPixel(0, 0) == Color.WHITE);
        // Null content gives null instead of throwing.
        assertNull(CommonUtil.encodeQrCode(null, BarcodeFormat.QR_CODE, 200, 200));

        // A local server plays the platform's file host. It is stopped in finally so a failure
        // does not leave it running.
        PlatformServer server = new PlatformServer(AppStart.CRYPTO_KEY);
        try {
            server.putFile("popup.png", png(120, 60));
            Bitmap downloaded = CommonUtil.downloadBitmap(server.url("/files/popup.png"));
            assertEquals(120, downloaded.getWidth());
            // A missing file gives null.
            assertNull(CommonUtil.downloadBitmap(server.url("/files/missing.png")));
        } finally {
            server.stop();
        }

        Uri uri = CommonUtil.createImageUri(context);
        // The uri comes from the app's FileProvider, whose authority is the package name plus
        // .imageprovider.
        assertEquals(context.getPackageName() + ".imageprovider", uri.getAuthority());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The Pictures directory is expected to start empty, so exactly one new file appears.
        assertEquals(1, pictures.listFiles().length);
        CommonUtil.deleteUriFile(context, uri);
        assertEquals(0, pictures.listFiles().length);

        CommonUtil.initImageLoader(context);
        String url = "http://shop.example/intro.png";
        // A bitmap is cached under the url with a 100x100 size suffix, so its removal can be
        // observed.
        ImageLoader.getInstance().getMemoryCache().put(url + "_100x100", Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565));
        // Intro images are read from a JSON array of urls stored in the preferences.
        prefs.putString("PREF_INTRO_RANDOM_IMGARRAY", "[\"" + url + "\"]");
        CommonUtil.loadIntroImages(context);
        // loadIntroImages removed the cached entry for that url.
        assertNull(ImageLoader.getInstance().getMemoryCache().get(url + "_100x100"));
        DisplayImageOptions options = CommonUtil.buildDisplayOptions();
        assertTrue(options.isCacheInMemory() && options.isCacheOnDisk() && options.isConsiderExifParams());
    }

    // Job 27: FontLoader loads the title font once; other names give none.
    @Test
    public void fontLoaderCachesTitleFont() {
        // The title font resolves to a typeface.
        assertNotNull(FontLoader.getTypeface(context, FontLoader.FontType.TITLE_FONT));
        assertSame(FontLoader.getTypeface(context, FontLoader.FontType.TITLE_FONT),
                FontLoader.loadTypeface(context, "fonts/fontawesome-webfont.ttf"));
        // Any other font path gives null.
        assertNull(FontLoader.loadTypeface(context, "fonts/other.ttf"));
    }

    // Job 28: the latest push message is the newest row; none gives null.
    @Test
    public void latestMessageIsNewestRow() {
        // Before any rows are inserted, there is no latest message.
        assertNull(CommonUtil.getLatestMessage(context));
        // The test writes to message.db and push_message directly, the same file and table that
        // MessageDbHelper creates.
        SQLiteDatabase db = context.openOrCreateDatabase("message.db", 0, null);
        for (String title : new String[] {"first", "second"}) {
            ContentValues row = new ContentValues();
            row.put("msg", title + " message");
            row.put("title", title);
            row.put("key", title + "-key");
            row.put("check_yn", "N");
            db.insert("push_message", null, row);
        }
        db.close();
        PushMessage message = CommonUtil.getLatestMessage(context);
        // Autoincrement gives the second insert _id 2, so it is the newest row.
        assertEquals(2, message.id);
        assertEquals("second", message.title);
        assertEquals("second-key", message.key);
        assertEquals("N", message.checkYn);
    }

    // Job 29: the media scanner is asked to scan the file.
    @Test
    public void mediaScannerScansFile() throws Exception {
        // The fake provider stands in for the media store authority, so scan requests reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MediaScanner scanner = MediaScanner.create(context);
        scanner.scanFile("/sdcard/Pictures/a.jpg");
        // Scanning is asynchronous, so the test polls for up to 100 times 50 ms, which is 5
        // seconds.
        for (int i = 0; i < 100 && MediaProvider.scanned.isEmpty(); i++) Thread.sleep(50);
        assertEquals(Collections.singletonList("/sdcard/Pictures/a.jpg"), MediaProvider.scanned);
        scanner.scanFile("/sdcard/Pictures/b.jpg");
        for (int i = 0; i < 100 && MediaProvider.scanned.size() < 2; i++) Thread.sleep(50);
        // The second scan is recorded after the first, in call order.
        assertEquals(Arrays.asList("/sdcard/Pictures/a.jpg", "/sdcard/Pictures/b.jpg"), MediaProvider.scanned);
    }

    /** Takes the media scanner's calls as the system's media provider would, and keeps them. */
    public static class MediaProvider extends ContentProvider {
        /**
         * A static, thread-safe list, since the provider may record calls on another thread while
         * the test polls it.
         */
        static final List<String> scanned = new CopyOnWriteArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only scan_file calls are kept, and their argument is the scanned path.
            if ("scan_file".equals(method)) scanned.add(arg);
            return null;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // Job 30: ItemStore keeps items by id; keys sort by value; JavaScript reaches the WebView.
    @Test
    public void itemStoreSortAndEvaluateJs() {
        ItemStore store = ItemStore.getInstance();
        ItemStore.Item item = store.create();
        item.value = "v";
        // An id that was never stored gives null.
        assertNull(store.get(7));
        store.put(7, item);
        assertSame(item, store.get(7));

        Map<String, Integer> ranks = new HashMap<>();
        ranks.put("a", 3);
        ranks.put("b", 1);
        ranks.put("c", 2);
        // Keys are ordered by ascending value: b (1), c (2), a (3).
        assertEquals(Arrays.asList("b", "c", "a"), CommonUtil.sortKeysByValue(ranks));

        WebView webView = new WebView(context);
        CommonUtil.evaluateJs(webView, "goHome()", null);
        // The script text reaches WebView.evaluateJavascript unchanged.
        assertEquals("goHome()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    // Job 31: the decoder returns the video's frame and closes the input, also when the video
    // cannot be read.
    @Test
    public void videoThumbnailIsAFrame() throws Exception {
        File video = File.createTempFile("video", ".mp4");
        ParcelFileDescriptor input = ParcelFileDescriptor.open(video, ParcelFileDescriptor.MODE_READ_ONLY);
        Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        // The shadow retriever returns this 32 by 18 frame for the descriptor's data source.
        ShadowMediaMetadataRetriever.addFrame(input.getFileDescriptor(), 0, 0x7ffffffffffffffL, 1, frame);
        Bitmap thumbnail = new VideoThumbnailDecoder().decode(input, null, 0, 0, null);
        assertEquals(32, thumbnail.getWidth());
        // The descriptor is no longer valid after decode, so the decoder closed its input.
        assertFalse(input.getFileDescriptor().valid());

        ParcelFileDescriptor broken = ParcelFileDescriptor.open(video, ParcelFileDescriptor.MODE_READ_ONLY);
        // This descriptor's data source is set to throw, to check the failure path.
        ShadowMediaMetadataRetriever.addException(
                DataSource.toDataSource(broken.getFileDescriptor(), 0, 0x7ffffffffffffffL), new IllegalArgumentException());
        try {
            new VideoThumbnailDecoder().decode(broken, null, 0, 0, null);
            fail();
        } catch (IllegalArgumentException expected) {
            // The exception propagates unchanged, and the input is still closed.
            assertFalse(broken.getFileDescriptor().valid());
        }
    }
}
