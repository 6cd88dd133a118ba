/*
 * Static helpers for an Android app that set up the image loader, load, rotate and encode bitmaps,
 * read device identifiers and network and foreground state, and send the push token to a server on
 * a background thread. Three dialogs (notice, update and language) are kept in static fields. Each
 * is created on its first show call, reused with a fresh layout on later calls, and cleared again
 * by the matching dismiss method. The show methods return the dialog without displaying it. The
 * language dialog also binds four static label fields that setLanguageLabels later rewrites, so it
 * must be shown before the labels are set. Stored values are read through PrefStore and UI text is
 * resolved by getLocalizedText, which picks a locale from a saved preference and AppConfig flags.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import com.makeshop.powerapp.chaye.R;

import app.database.MessageDbHelper;
import app.database.PushMessage;

/**
 * 공통 유틸리티 메소드를 제공하는 클래스
 */
public abstract class CommonUtil {

    /**
     * These four label fields are assigned only by showLanguageDialog from its freshly inflated
     * layout. setLanguageLabels dereferences all four, so it throws NullPointerException if called
     * before the language dialog has been built once.
     */
    private static TextView langKrText;

    private static TextView langCnText;

    private static TextView langEnText;

    private static TextView langJpText;

    // 공지사항 Dialog
    private static Dialog noticeDialog;

    // 업데이트 Dialog
    private static Dialog updateDialog;

    // 언어선택 Dialog
    private static Dialog languageDialog;

    /**
     * 로그 레벨
     */
    public enum LogLevel {
        /**
         * 심각한 에러
         */
        ERROR,
        /**
         * 정보성 로그
         */
        INFO,
        /**
         * 주의
         */
        WARN,
        /**
         * 디버그용
         */
        DEBUG,
    }

    /**
     * ImageLoader 초기화
     *
     * @param context 어플리케이션 컨텍스트 객체
     */
    public static void initImageLoader(Context context) {
        // Configures the single global ImageLoader. It must run before loadIntroImages or any
        // display that uses buildDisplayOptions, because those reach the loader's caches through
        // ImageLoader.getInstance().
        final ImageLoaderConfiguration.Builder builder = new
                ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY is 5, so image loading threads run at priority 3, below normal work
        // such as the UI.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size of each image in the memory cache instead of one copy per
        // requested target size.
        builder.denyCacheImageMultipleSizesInMemory();
        // Disk cache files are named by the MD5 hash of the image URI, which gives flat,
        // fixed-length file names.
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes is the disk cache limit.
        builder.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        // LIFO means the most recently queued request is loaded first, for example images that
        // have just scrolled into view.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * 어플리케이션이 백그라운드로 전환되었는지를 체크
     *
     * @param context 어플리케이션 컨텍스트 객체
     * @return 백그라운드로 전환된 경우 <b>true</b>
     */
    public static boolean isAppInBackground(final Context context) {
        // Starts as true and only a match below turns it false. An empty task list on Q and later
        // returns false instead, so that case is treated as being in the foreground.
        boolean isInBackground = true;
        final ActivityManager am =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On Q and later, only the package of the top activity of the first running task is
        // compared with this app's package. Before Q, every running process is scanned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final List taskInfo = am.getRunningTasks(1);
            if (taskInfo == null || taskInfo.size() == 0) {
                logMessage(LogLevel.ERROR, "isAppBackgroundOrRunning taskInfo is null");
                return false;
            }
            if (((ActivityManager.RunningTaskInfo)
                    taskInfo.get(0)).topActivity.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        } else {
            // A process counts only if its importance is exactly IMPORTANCE_FOREGROUND and its
            // pkgList contains this package. The loops do not stop at the first match, but the
            // result is the same.
            for (final ActivityManager.RunningAppProcessInfo runningProcess : am
                    .getRunningAppProcesses()) {
                if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (final String activeProcess : runningProcess.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        }
        return isInBackground;
    }

    /**
     * Device Unique UUID
     */
    @SuppressLint("HardwareIds") public static String getDeviceUuid(Context context) {
        // The result is a name-based (MD5, version 3) UUID, so the same identifier string always
        // yields the same UUID string across calls.
        UUID uuid = null;
        String aid;
        try {
            aid = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // When ANDROID_ID equals this fixed value, the UUID comes from getDeviceId instead. If
            // that is null too, a random UUID is used, which differs on every call.
            if (!"9774d56d682e549c".equals(aid)) {
                uuid = UUID.nameUUIDFromBytes(aid.getBytes("utf8"));
            } else {
                String id = getDeviceId(context);
                uuid = (id != null) ? UUID.nameUUIDFromBytes(id.getBytes("utf8"))
                        : UUID.randomUUID();
            }
        } catch (UnsupportedEncodingException e) {
            // utf8 is an alias of UTF-8, which every Java platform supports, so this only wraps
            // the checked exception.
            throw new RuntimeException(e);
        }
        return uuid.toString();
    }

    /**
     * Returns ANDROID_ID on Q and later. Before Q it returns the telephony device ID and falls
     * back to ANDROID_ID when the telephony value is null. The pre-Q telephony call needs the
     * phone state permission.
     */
    @SuppressLint("HardwareIds") public static String getDeviceId(
            Context context) {
        String deviceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure
                    .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String telephonyDeviceId = mTelephony.getDeviceId();
            if (telephonyDeviceId != null) {
                deviceId = telephonyDeviceId;
            } else {
                deviceId = Settings.Secure
                        .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return deviceId;
    }

    // 루팅및 에뮬레이터 검사
    public static boolean isSafeDevice(Context context) {
        // Returns false at once when the SIM is absent or its state is unknown. Otherwise it
        // returns true only when the build tags are exactly release-keys and indexOf("userdebug")
        // in the fingerprint is 0 or less. For example, a device with a SIM but test-keys tags
        // returns false.
        final TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        logMessage(LogLevel.ERROR, "+++++++" + telephonyManager.getSimState());
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT
                || telephonyManager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
            return false;
        }
        String buildTags = android.os.Build.TAGS;
        int debugtag = android.os.Build.FINGERPRINT.indexOf("userdebug");
        if (buildTags.equals("release-keys") && debugtag <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 네트워크 연결 상태를 확인하는 메소드
     *
     * @param context Context
     * @return 네트워크 연결상태의 경우 <b>true</b> 그렇지 않은 경우 <b>false</b>
     */
    @SuppressWarnings("deprecation") public static boolean isNetworkAvailable(
            final Context context) {
        // On Q and later, an active network counts when it reports cellular, Wi-Fi or Ethernet
        // transport. Any other transport falls through to the final false.
        final ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final Network network = cm.getActiveNetwork();
                final NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                } else {
                    // With no capabilities (for example, no active network), only the settings
                    // switches are tested: mobile data enabled, then Wi-Fi enabled. Either one
                    // returns true.
                    final TelephonyManager telephonyManager =
                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    final WifiManager wifiManager =
                            (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (telephonyManager != null
                            && telephonyManager.isDataEnabled()) {
                        return true;
                    } else if (wifiManager != null
                            && wifiManager.isWifiEnabled()) {
                        return true;
                    }
                }
            } else {
                // Before Q, the deprecated NetworkInfo path is used: true only when the active
                // network reports isConnected(). Any exception reports false.
                try {
                    final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null) {
                        if (activeNetwork.isConnected()) { // connected to the internet
                            return true;
                        }
                    }
                } catch (final Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns at once when push is off. Otherwise it collects the device ID, stored preferences
     * and identifiers into form fields and posts them on a new TokenSender thread. The method
     * therefore returns before the request is made, and the caller never sees the server result.
     */
    public static void sendPushToken(final Context context, final String regid,
            final boolean pushEnabled, final boolean notUpdateTime) {
        if (!pushEnabled) {
            return; // 푸시기능 비활성상태
        }
        // The raw ID from getDeviceId is sent only in encrypted form; the separate common_uuid
        // field uses getCommonUuid.
        String uuid = CommonUtil.getDeviceId(context);
        final PrefStore prefStore = new PrefStore(context);
        // The alim flag defaults to N when it was never stored.
        String alimValue = prefStore.getString("PREF_ALIM_VALUE", "N");
        String name = prefStore.getString("PREF_USER_NAME", "");
        String nameValue = "";
        try {
            // The user name is URL-encoded before it becomes a form field, so a space becomes +
            // and Korean characters become %XX byte escapes. On failure the field stays an empty
            // string.
            nameValue = URLEncoder.encode(name, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String userId = prefStore.getString("PREF_USER_ID", "").trim();
        String encryptedUuid = "";
        try {
            // If any of the caught exceptions occurs, encryptedUuid stays empty and the request is
            // still sent with an empty uuid field.
            encryptedUuid = Crypto.encrypt(uuid, "ENCRYPTION_KEY_PLACEHOLDER");
        } catch (final InvalidKeyException e) {
            e.printStackTrace();
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (final NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (final InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (final IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (final BadPaddingException e) {
            e.printStackTrace();
        }
        final List nameValuePairs = new ArrayList();
        nameValuePairs
                .add(new BasicNameValuePair("uuid", encryptedUuid.replace("\n", "")));
        nameValuePairs.add(new BasicNameValuePair("token", regid));
        nameValuePairs.add(new BasicNameValuePair("app_id", "ANDROID"));
        nameValuePairs.add(new BasicNameValuePair("shop_id", AppConfig.shopId));
        nameValuePairs.add(new BasicNameValuePair("alim_yn", alimValue));
        nameValuePairs.add(new BasicNameValuePair("user_name", nameValue));
        nameValuePairs.add(new BasicNameValuePair("common_uuid", getCommonUuid(context)));
        // start() runs the request on its own thread. Each call of sendPushToken creates a new
        // thread.
        new TokenSender(AppConfig.tokenUrl, nameValuePairs).start();
    }

    /**
     * A one-shot thread that sends params to url through HttpRequester and logs the result.
     * Exceptions are printed and leave the logged result null.
     */
    public static class TokenSender extends Thread {

        private String url;

        private List params;

        public TokenSender(final String url, final List params) {
            this.url = url;
            this.params = params;
        }

        @Override
        public void run() {
            final HttpRequester hc = new HttpRequester();
            String result = null;
            try {
                result = hc.sendRequestUrlConnection(url, 2, params);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            logMessage(LogLevel.DEBUG, "@@@ SendToken url :" + url);
            logMessage(LogLevel.DEBUG, "@@@ SendToken result :" + result);
        }
    }

    /**
     * 비트맵 이미지의 사이즈를 줄이는 메소드. 이미지 사이즈를 줄이면서 Load 하기 때문에 OutOfMemory 예외를 방지할 수 있다.
     * @param imagePath 이미지 파일의 전체 경로
     * @param rotateAngle 이미지 회전 각도
     * @return 비트맵 이미지
     *
     */
    public static Bitmap loadRotatedBitmap(final String imagePath, final int rotateAngle) {

        // After a successful rotation this variable points to the rotated copy and is returned.
        // After an OutOfMemoryError it holds whatever had been decoded so far: the unrotated
        // bitmap or null.
        Bitmap oldBitmap = null; // 기존 비트맵 변수
        Matrix matrix; // 이미지 회전에 사용할 행렬
        Bitmap newBitmap; // 결과로 반환될 비트맵 변수

        // A null path or a file that does not decode returns null; a zero angle leaves the image
        // as it is.
        if (imagePath != null) {
            try {
                // BitmapFactory rounds inSampleSize down to a power of two, so 5 acts as 4. A
                // 4000x3000 photo therefore decodes to about 1000x750 pixels.
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // 이미지를 가로, 세로 1/5 크기로 불러오기 위해서 이 값을 지정한다.
                // 카메라로 촬영된 이미지의 경우에, OutOfMemory 예외를 방지하기 위해서 이 값을 크게 한다.
                options.inSampleSize = 5;
                // 기존 이미지를 bitmap 객체로 생성한다.
                oldBitmap = BitmapFactory.decodeFile(imagePath, options);
                if (oldBitmap == null) return null;
                // Matrix 클래스를 이용해서 이미지를 회전시킨다.
                matrix = new Matrix();
                // The pivot is the bitmap center; for an 800x600 decode it is (400, 300). A
                // 90-degree angle yields a 600x800 result because createBitmap sizes the output to
                // the rotated bounds.
                matrix.setRotate(rotateAngle, ((float) oldBitmap.getWidth()) / 2,
                        ((float) oldBitmap.getHeight()) / 2);
                // The last argument true turns on bilinear filtering for the transformed pixels.
                newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0,
                        oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
                // 기존 이미지를 없애고 새로운 이미지를 넣어준다.
                if (oldBitmap != newBitmap) {
                    // createBitmap can return the source instance itself when nothing changes, for
                    // example with angle 0. Recycling is limited to a real copy so the returned
                    // bitmap is never recycled.
                    oldBitmap.recycle();
                    oldBitmap = newBitmap;
                }
            } catch (final OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return oldBitmap;
    }

    // 뱃지 숫자 갱신 메소드
    public static void updateBadgeCount(final Context context, final int count) {
        // Broadcasts the count with this app's package and launcher activity class. Only receivers
        // that listen for this action react to it. The class name can be null when
        // getLauncherClassName finds no launcher activity.
        final Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", CommonUtil.getLauncherClassName(context));
        context.sendBroadcast(intent);
    }

    /**
     * 값에 해당하는 언어를 설정하고 현재 설정된 언어에따라 UI를 변경한다.
     */
    public static void setLanguageLabels(final Context context, final String currlang) {
        // 모든 Sub String를 지우고 리소스에 맞게 변경한다.
        langKrText.setText(R.string.lang_none_str);
        langCnText.setText(R.string.lang_none_str);
        langEnText.setText(R.string.lang_none_str);
        langJpText.setText(R.string.lang_none_str);

        // 현재 설정된 언어에따라 checked_str통해 현재 설정된 언어를 확인하게 한다.
        if (currlang != null) {
            // Every label is first reset to the none text, then at most one gets the checked text.
            // A null or unrecognised code such as ko leaves all four unchecked.
            if (currlang.equals("kr")) {
                langKrText.setText(R.string.lang_checked_str);
            } else if (currlang.equals("cn")) {
                langCnText.setText(R.string.lang_checked_str);
            } else if (currlang.equals("en")) {
                langEnText.setText(R.string.lang_checked_str);
            } else if (currlang.equals("jp")) {
                langJpText.setText(R.string.lang_checked_str);
            }
        }
    }

    /**
     * 텍스트 공유 메소드
     */
    public static void shareText(final Context context, final String text, final String title) {
        // The title argument labels the chooser itself, while EXTRA_TITLE carries the localized
        // please_choose text.
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, context.getResources().getText(R.string.please_choose));
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Fills the shared notice dialog with a newly inflated layout and returns it without calling
     * show(). It stays the same Dialog object across calls until dismissNoticeDialog clears the
     * field.
     */
    public static Dialog showNoticeDialog(final Context context, final String noticestr, final
    View.OnClickListener listener, boolean isMore) {
        int height, width;
        int screenHeight = 0;
        int scrollHeight;
        double cmdHeight = 0.1, txtHeight = 0.9;
        double widthRatio = 0.7;
        WindowManager.LayoutParams layoutParams;
        final WindowManager wm;
        // The Dialog keeps the context of the call that created it. Later calls with another
        // context still reuse it until it is dismissed.
        if (noticeDialog == null) {
            noticeDialog = new Dialog(context);
            noticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        final LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View noticeLayout = inflater.inflate(R.layout.notice_layout, null);
        final TextView noticeText = noticeLayout.findViewById(R.id.notice_text);
        noticeText.setText(noticestr);
        noticeLayout.findViewById(R.id.button1).setOnClickListener(listener);
        noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noticeDialog.setContentView(noticeLayout);
        wm = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        layoutParams = noticeDialog.getWindow().getAttributes();
        final Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        width = point.x;
        // The width is 70% of the display width: a 1080 px wide display gives (int) 756.0 = 756
        // px.
        layoutParams.width = (int) (width * widthRatio);
        noticeDialog.getWindow().setAttributes(layoutParams);
        // Back and outside touches do not close the dialog, so only the button listener or
        // dismissNoticeDialog can end it.
        noticeDialog.setCancelable(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        // Only text longer than 300 characters gets fixed window and scroll heights. Shorter text
        // keeps the heights from the layout.
        if (noticestr != null && noticestr.length() > 300) {
            final int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
            wm.getDefaultDisplay().getSize(point);
            screenHeight = point.y;
            // With isMore true, the window is 80% of the display height, split 90% for the text
            // and 10% for the button row. A 2000 px display gives 1600, 1440 and 160 px.
            height = (int) (screenHeight * 0.8);
            layoutParams.height = height;
            scrollHeight = (int) (height * txtHeight);
            height = (int) (height * cmdHeight);
            // With isMore false, the height comes from the resource display metrics instead, split
            // 85/15. The same 2000 px gives 1600, 1360 and 240 px.
            if (!isMore) {
                final int fullHeight = (int) (heightPixels * 0.8);
                layoutParams.height = fullHeight;
                scrollHeight = (int) (fullHeight * 0.85);

                height = (int) (fullHeight * 0.15);
            }
            // layoutParams was changed after the earlier setAttributes, so it is applied again for
            // the new height to reach the window.
            noticeDialog.getWindow().setAttributes(layoutParams);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.height = scrollHeight;
            ScrollView sv = noticeLayout.findViewById(R.id.textlayout);
            sv.setLayoutParams(lp);
            ((TextView) noticeLayout.findViewById(R.id.notice_ok_text)).setHeight(height);
        }
        TextView textView = noticeLayout.findViewById(R.id.notice_ok_text);
        // The button label is resolved through getLocalizedText, so it follows the saved app
        // language rather than the system language.
        textView.setText(getLocalizedText(context, R.string.ok_str));
        return noticeDialog;
    }

    /**
     * Mirrors showNoticeDialog for the shared update dialog: it reuses the static Dialog, inflates
     * a new layout each call, sets the width to 70% and fixes heights only for text over 300
     * characters. It returns the dialog without showing it.
     */
    public static Dialog showUpdateDialog(final Context context, final String updatestr, final
    View.OnClickListener listener, boolean isMore) {
        int height, width;
        int screenHeight = 0;
        int scrollHeight;
        double cmdHeight = 0.1, txtHeight = 0.9;
        WindowManager.LayoutParams layoutParams;
        final WindowManager wm;
        if (updateDialog == null) {
            updateDialog = new Dialog(context);
            updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        final LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View updateLayout = inflater.inflate(R.layout.update_layout, null);
        final TextView updateText = updateLayout.findViewById(R.id.update_text);
        updateText.setText(updatestr);
        updateLayout.findViewById(R.id.update_ok_button).setOnClickListener(listener);
        // Both buttons report to the same listener, which must tell them apart by view ID.
        updateLayout.findViewById(R.id.button2).setOnClickListener(listener);

        ((TextView) updateLayout.findViewById(R.id.update_later_text))
                .setText(getLocalizedText(context, R.string.btn_later_str));
        ((TextView) updateLayout.findViewById(R.id.update_box_title))
                .setText(getLocalizedText(context, R.string.ok_str));
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.setContentView(updateLayout);
        wm = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        layoutParams = updateDialog.getWindow().getAttributes();
        final Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        width = point.x;
        layoutParams.width = (int) (width * 0.7);
        updateDialog.getWindow().setAttributes(layoutParams);
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        if (updatestr != null && updatestr.length() > 300) {
            final int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
            wm.getDefaultDisplay().getSize(point);
            screenHeight = point.y;
            height = (int) (screenHeight * 0.8);
            layoutParams.height = height;
            scrollHeight = (int) (height * txtHeight);
            height = (int) (height * cmdHeight);
            if (!isMore) {
                final int fullHeight = (int) (heightPixels * 0.8);
                layoutParams.height = fullHeight;
                scrollHeight = (int) (fullHeight * 0.85);

                height = (int) (fullHeight * 0.15);
            }
            updateDialog.getWindow().setAttributes(layoutParams);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.height = scrollHeight;
            // The views are found through the dialog rather than the inflated layout. This works
            // only because setContentView has already attached that layout.
            ScrollView sv = updateDialog.findViewById(R.id.update_textlayout);
            sv.setLayoutParams(lp);
            ((TextView) updateDialog.findViewById(R.id.update_box_title)).setHeight(height);
            ((TextView) updateDialog.findViewById(R.id.update_later_text)).setHeight(height);
        }
        return updateDialog;
    }

    /**
     * 입력한 값에 해당하는 언어 설정 UI를 출력한다.
     *
     * 언어설정 메뉴를 클릭했을 때 호출하여 현재 설정된 언어를 보여준다.
     */
    public static Dialog showLanguageDialog(final Context context, final View.OnClickListener
            listener) {
        // Inflates a new layout on each call and rebinds the four static label fields to it, so a
        // later setLanguageLabels updates this dialog's labels. Unlike the other two dialogs, the
        // cancel flags are left unchanged.
        int height, width;
        int screenHeight = 0;
        WindowManager.LayoutParams layoutParams;
        final WindowManager wm;
        if (languageDialog == null) {
            languageDialog = new Dialog(context);
            languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        final LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View langLayout = inflater.inflate(R.layout.language_dialog_layout, null);

        ((TextView) langLayout.findViewById(R.id.setting_lang))
                .setText(getLocalizedText(context, R.string.setting_language_str));
        ((TextView) langLayout.findViewById(R.id.cancel_str))
                .setText(getLocalizedText(context, R.string.cancel_str));
        ((TextView) langLayout.findViewById(R.id.ok_str))
                .setText(getLocalizedText(context, R.string.confirm_str));
        langKrText = langLayout.findViewById(R.id.lang_kr_txt);
        langCnText = langLayout.findViewById(R.id.lang_cn_txt);
        langEnText = langLayout.findViewById(R.id.lang_en_txt);
        langJpText = langLayout.findViewById(R.id.lang_jp_txt);
        Typeface ft =
                FontLoader.getTypeface(context, FontLoader.FontType.TITLE_FONT);
        langKrText.setTypeface(ft);
        langCnText.setTypeface(ft);
        langEnText.setTypeface(ft);
        langJpText.setTypeface(ft);
        // The comma-separated codes in this cache entry decide which rows are shown and clickable.
        // For example, kr,en shows the Korean and English rows. Codes are matched exactly, so a
        // code with a leading space such as " en" in "kr, en" is ignored, and rows not listed keep
        // the visibility set in the layout.
        String langInfo = (String) AppConfig.itemCache.get(AppConfig.langDetail);
        if (langInfo != null) {
            String[] langs = langInfo.split(",");
            for (int j = 0; j < langs.length; j++) {
                String s = langs[j];
                if (s != null) {
                    if (s.equals("kr")) {
                        langKrText.setOnClickListener(listener);
                        langLayout.findViewById(R.id.lang_kr).setVisibility(View.VISIBLE);
                        langLayout.findViewById(R.id.lang_kr).setOnClickListener(listener);
                    } else if (s.equals("en")) {
                        langEnText.setOnClickListener(listener);
                        langLayout.findViewById(R.id.lang_en).setVisibility(View.VISIBLE);
                        langLayout.findViewById(R.id.lang_en).setOnClickListener(listener);
                    } else if (s.equals("cn")) {
                        langCnText.setOnClickListener(listener);
                        langLayout.findViewById(R.id.lang_cn).setVisibility(View.VISIBLE);
                        langLayout.findViewById(R.id.lang_cn).setOnClickListener(listener);
                    } else if (s.equals("jp")) {
                        langJpText.setOnClickListener(listener);
                        langLayout.findViewById(R.id.lang_jp).setVisibility(View.VISIBLE);
                        langLayout.findViewById(R.id.lang_jp).setOnClickListener(listener);
                    }
                }
            }
        }
        // OK, cancel and every language row share one listener, which must tell them apart by view
        // ID.
        langLayout.findViewById(R.id.ok_str).setOnClickListener(listener);
        langLayout.findViewById(R.id.cancel_str).setOnClickListener(listener);
        languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        languageDialog.setContentView(langLayout);
        wm = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        layoutParams = languageDialog.getWindow().getAttributes();
        final Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        width = point.x;
        // The width is 70% of the display width, as in the other two dialogs. The height is left
        // to the layout.
        layoutParams.width = (int) (width * 0.7);
        languageDialog.getWindow().setAttributes(layoutParams);
        return languageDialog;
    }

    /**
     * 가운데 정렬된 토스트 메세지를 보여준다.
     *
     * @param msg 토스트 메세지
     * @param context context
     *
     */
    public static void showToast(final Context context, final String msg) {
        // Up to and including Q, the standard message TextView of the toast is centered when it is
        // found. Later versions show the toast unchanged.
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        // Build.VERSION_CODES.Q 이하일 경우에만 가운데 정렬이 됨
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            final TextView toastTV = (TextView) toast.getView().findViewById(android.R.id.message);
            if (toastTV != null) {
                toastTV.setGravity(Gravity.CENTER);
            }
            toast.show();
        } else {
            toast.show();
        }
    }

    /**
     * Returns the map's keys sorted by ascending natural order of their values, for example {a=3,
     * b=1, c=2} gives [b, c, a]. Every value must be non-null and comparable with the others, or
     * compare throws. Collections.sort is stable, so keys with equal values keep the key set's
     * iteration order.
     */
    public static List sortKeysByValue(final Map map) {
        final List keys = new ArrayList();
        keys.addAll(map.keySet());
        Collections.sort(keys, new Comparator() {

            @Override
            public int compare(final Object o1, final Object o2) {
                final Object v1 = map.get(o1);
                final Object v2 = map.get(o2);
                return ((Comparable) v1).compareTo(v2);
            }
        });
        return keys;
    }

    // 지정한 개월 수만큼 전의 날짜 데이터를 생성한다.
    public static ArrayList getRecentDateParts(final int months) {
        final Calendar cal = Calendar.getInstance();
        // With months = 1 nothing is subtracted (the current month), and months = 3 goes back 2
        // months.
        cal.add(Calendar.MONTH, -months + 1);
        final ArrayList dataCell = new ArrayList();
        dataCell.add(Integer.toString(cal.get(Calendar.YEAR)));
        // Calendar.MONTH counts from 0, so one is added; the month is zero-padded below 10. For
        // example, March is stored as "03".
        if (cal.get(Calendar.MONTH) + 1 < 10) {
            dataCell.add("0" + Integer.toString(cal.get(Calendar.MONTH) + 1));
        } else {
            dataCell.add(Integer.toString(cal.get(Calendar.MONTH) + 1));
        }
        // The day is zero-padded like the month: 7 becomes "07". The list always holds three
        // strings in the order year, month, day.
        if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            dataCell.add("0" + Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
        } else {
            dataCell.add(Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
        }
        return dataCell;
    }

    /**
     * Every log call in this class goes through here with a null tag.
     */
    public static void logMessage(final LogLevel level, final String message) {
        logTagged(level, null, message);
    }

    public static void logTagged(final LogLevel level, final String tag, final String message) {
        // 로그 출력은 비활성화되어 있다.
    }

    /**
     * Runs the script in the page and passes its result to callback. As with any WebView call,
     * this must happen on the UI thread.
     */
    public static void evaluateJs(final WebView webView, final String js,
            final ValueCallback callback) {
        webView.evaluateJavascript(js, callback);
    }

    /**
     * Builds an uppercase, colon-separated SHA-1 string for each signing certificate and joins
     * them, for example bytes 0x0A and 0xFF give "0A:FF:". Returns null if the package lookup or
     * digest fails.
     */
    public static String getSignatureHash(final Activity activity) {
        String str = "";
        try {
            final PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (final Signature signature : info.signatures) {
                final MessageDigest md = MessageDigest.getInstance("SHA1");
                md.update(signature.toByteArray());
                final byte[] digest = md.digest();
                for (int i = 0; i < digest.length; i++) {
                    // For a byte argument, %02X prints the unsigned value, so -1 prints as FF
                    // rather than a sign-extended form.
                    str = str + String.format("%02X:", digest[i]);
                }
            }
        } catch (final Exception e) {
            return null;
        }
        logMessage(LogLevel.ERROR, "hash  : " + str);
        String crypt_hash = str;
        try {
            // Drops the trailing colon. If there were no signatures, str is empty and substring(0,
            // -1) throws; the final catch then returns the empty string.
            crypt_hash = str.substring(0, str.length() - 1);
            logMessage(LogLevel.ERROR, "hash :" + crypt_hash);
            // crypt_hash already holds the unencrypted string, so that string is returned whenever
            // encryption fails.
            crypt_hash = Crypto.encrypt(crypt_hash, "ENCRYPTION_KEY_PLACEHOLDER").replace("\n", "");
            logMessage(LogLevel.ERROR, "convert hash :" + crypt_hash);
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (final NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (final InvalidKeyException e) {
            e.printStackTrace();
        } catch (final InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (final IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (final BadPaddingException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return crypt_hash;
    }

    public static String getCommonUuid(final Context c) {
        // Prefers the value AdDeviceId reads under the given package name and key, and falls back
        // to the name-based UUID from getDeviceUuid only when that value is null.
        String commonUuid = AdDeviceId.getValue(c, "com.makeshop.podbbang", "ad_device_id");
        if (commonUuid == null) {
            // commonUuid를 구할 수 없을경우에는 자체적으로 만든 uuid를사용한다.(푸시용)
            commonUuid = CommonUtil.getDeviceUuid(c);
        }
        return commonUuid;
    }

    public static DisplayImageOptions buildDisplayOptions() {
        // IN_SAMPLE_INT scales by whole-number sample factors, RGB_565 uses 2 bytes per pixel
        // instead of 4 for ARGB_8888, and EXIF orientation is applied when decoding.
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Parses the JSON array of URLs stored in PREF_INTRO_RANDOM_IMGARRAY and removes each one from
     * the ImageLoader memory and disk caches, so the next display fetches it again. Nothing is
     * downloaded here, and initImageLoader must have run first.
     */
    public static void loadIntroImages(final Context context) {
        final PrefStore prefStore = new PrefStore(context);
        int count = 0;
        final String imgUrl = prefStore.getString("PREF_INTRO_RANDOM_IMGARRAY", null);
        JSONArray arr = null;
        if (imgUrl != null) {
            try {
                // Invalid JSON in the preference is caught and nothing is evicted. A failure
                // partway through the array leaves earlier URLs already evicted.
                arr = new JSONArray(imgUrl);
                count = arr.length();
                if (count != 0) {
                    for (int i = 0; i < count; i++) {
                        String url = arr.getString(i);
                        if (url != null) {
                            MemoryCacheUtils.removeFromCache(url,
                                    ImageLoader.getInstance().getMemoryCache());
                            DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
                        }
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the message database and builds a PushMessage from the first row that queryMessages
     * returns for "0". It returns null when there are no rows, and closes both the cursor and the
     * helper on that path too.
     */
    public static PushMessage getLatestMessage(final Context con) {
        final MessageDbHelper mMessageDbHelper = new MessageDbHelper(con);
        mMessageDbHelper.open();
        final Cursor cursor = mMessageDbHelper.queryMessages(String.valueOf(0));
        PushMessage mMessage = null;
        if (cursor.moveToNext()) {
            final int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
            final String message = cursor.getString(cursor.getColumnIndex("msg"));
            final String title = cursor.getString(cursor.getColumnIndex("title"));
            final String url = cursor.getString(cursor.getColumnIndex("imgurl"));
            final String regdate = cursor.getString(cursor.getColumnIndex("regdate"));
            final String key = cursor.getString(cursor.getColumnIndex("key"));
            final String loadurl = cursor.getString(cursor.getColumnIndex("loadurl"));
            final String checkyn = cursor.getString(cursor.getColumnIndex("check_yn"));
            final String silentyn = cursor.getString(cursor.getColumnIndex("silent_yn"));
            mMessage = new PushMessage(id, message, title, url, regdate, key, loadurl, checkyn,
                    silentyn);
        }
        cursor.close();
        mMessageDbHelper.close();
        return mMessage;
    }

    /**
     * Queries every MAIN/LAUNCHER activity on the device and returns the class name of the first
     * one whose package matches this app, ignoring case. Returns null when none matches.
     */
    public static String getLauncherClassName(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (final ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo.applicationInfo.packageName
                    .equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }

    /**
     * 로컬락 문자열데이터를 얻기위해 현재 설정된 언어에 따라 리소스에 해당하는 텍스트 설정한다.(getString() 함수 대체)
     *
     * @param context
     * @param resid
     *
     */
    public static String getLocalizedText(final Context context, final int resid) {
        // Works on a copy of the current configuration, so the app's own resources keep their
        // locale. The text is resolved through a separate configuration context built for the
        // chosen locale.
        final Configuration config = new Configuration(context.getResources().getConfiguration());
        final PrefStore prefStore = new PrefStore(context);
        String currlang = prefStore.getString("PREF_SAVED_LOCALE", null);
        // With no saved locale, kr is used.
        if (currlang == null) {
            currlang = "kr";
        }
        if (AppConfig.itemCache != null) {
            // Whenever itemCache exists, its freeShop entry must be present because it is
            // dereferenced. A value of true, or a useLang value of N, forces kr whatever was
            // saved.
            if (((String) AppConfig.itemCache.get(AppConfig.freeShop)).equals("true")) {
                currlang = "kr";
            }
            String isUseLang = (String) AppConfig.itemCache.get(AppConfig.useLang);
            if (isUseLang != null && isUseLang.equals("N")) {
                currlang = "kr";
            }
        }
        config.setLocale(new Locale(currlang));
        // A new configuration context is created on every call.
        return context.createConfigurationContext(config).getText(resid).toString();
    }

    public static String getForegroundProcess(final ActivityManager activityManager) {
        // Only the first entry of the process list is checked. Its process name is returned when
        // that entry is foreground, otherwise null.
        List liProcess = activityManager.getRunningAppProcesses();
        if (liProcess == null || liProcess.size() == 0) {
            return null;
        }
        ActivityManager.RunningAppProcessInfo rapiInfo =
                (ActivityManager.RunningAppProcessInfo) liProcess.get(0);
        if (rapiInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return rapiInfo.processName;
        }
        return null;
    }

    public static String getTopPackageName(final ActivityManager activityManager) {
        // Returns the package of the top activity in the first running task. For ordinary apps on
        // recent platforms, getRunningTasks reports only the caller's own tasks.
        List liTaskInfo = activityManager.getRunningTasks(1);
        if (liTaskInfo == null || liTaskInfo.size() == 0) {
            return null;
        }
        ActivityManager.RunningTaskInfo rtiInfo =
                (ActivityManager.RunningTaskInfo) liTaskInfo.get(0);
        return rtiInfo.topActivity.getPackageName();
    }

    /**
     * Returns the saved referrer while isWithinSevenDays accepts its saved yyyyMMdd date, and an
     * empty string otherwise.
     */
    public static String getReferrer(final Context context) {
        String str = "";
        final PrefStore prefStore = new PrefStore(context);
        final String savedReferrer = prefStore.getString("PREF_REF_VALUE", "");
        logMessage(LogLevel.ERROR, "saved referrer : " + savedReferrer);
        final String savedTime = prefStore.getString("PREF_REF_INPUT_TIME", "");
        logMessage(LogLevel.ERROR, "savedTime : " + savedTime);
        String referrer = "";
        if (savedReferrer != null && savedReferrer.length() != 0) {
            referrer = savedReferrer;
        }
        // An empty saved time clears the referrer. isWithinSevenDays also cannot parse an empty
        // string and returns false, so the result is empty either way.
        if (savedTime == null || savedTime.length() == 0) {
            referrer = "";
        }
        // A referrer saved on day D is returned through day D+6 in Korean time and no longer from
        // day D+7.
        if (isWithinSevenDays(savedTime)) {
            str = referrer;
        }
        logMessage(LogLevel.ERROR, "referrer : " + str);
        return str;
    }

    /**
     * Returns the stored key while less than one calendar day has passed since its stored time,
     * and an empty string when either value is missing. An unparseable stored time is not caught;
     * the ParseException reaches the caller.
     */
    public static String getOnetimeRkey(final Context context) throws ParseException {
        final PrefStore prefStore = new PrefStore(context);
        String rkey = prefStore.getString("PREF_ONETIME_RKEY_VALUE", "");
        logMessage(LogLevel.ERROR, "saved rkey : " + rkey);
        final String savedTime = prefStore.getString("PREF__ONETIME__RKEY_INPUT_TIME", "");
        logMessage(LogLevel.ERROR, "savedTime : " + savedTime);
        if (rkey == null || rkey.length() == 0 || savedTime == null || savedTime.length() == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        Date date = new Date();
        Date saved = format.parse(savedTime);
        Calendar sCal = Calendar.getInstance();
        sCal.setTime(saved);
        // The expiry is the saved time plus one day: a key saved at 10:00 is still returned up to
        // 10:00 the next day.
        sCal.add(Calendar.DATE, 1);
        Date sDate = sCal.getTime();
        // At the exact expiry instant after() is false, so the key is still returned. Past it,
        // both preferences are emptied so later calls return an empty string at once.
        if (date.after(sDate)) {
            prefStore.putString("PREF_ONETIME_RKEY_VALUE", "");
            prefStore.putString("PREF__ONETIME__RKEY_INPUT_TIME", "");
            return "";
        }
        logMessage(LogLevel.ERROR, "rkey : " + rkey);
        return rkey;
    }

    /**
     * Returns UTF-8 as soon as any character is above 0xFF, otherwise null. For example, "abc"
     * gives null and Korean text gives UTF-8.
     */
    private static String detectEncoding(final CharSequence str) {
        String encoding = null;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > 0x00FF) {
                encoding = "UTF-8";
                break;
            }
        }
        return encoding;
    }

    public static Bitmap encodeQrCode(final String inputString, final BarcodeFormat format, final
    int width, final int height) throws WriterException {
        if (inputString == null) {
            return null;
        }
        final String encoding = CommonUtil.detectEncoding(inputString);
        Map hints = null;
        if (encoding != null) {
            // A character set hint is added only when detectEncoding asks for UTF-8. Otherwise
            // hints stays null and the writer uses its default character set.
            hints = new EnumMap(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        final MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            // An IllegalArgumentException from the writer, for example for an invalid size,
            // becomes a null return. A WriterException is passed on to the caller.
            result = writer.encode(inputString, format, width, height, hints);
        } catch (final IllegalArgumentException e) {
            return null;
        }
        final int iWidth = result.getWidth();
        final int iHeight = result.getHeight();
        final int[] pixels = new int[iWidth * iHeight];
        for (int y = 0; y < iHeight; y++) {
            final int offset = y * iWidth;
            for (int x = 0; x < iWidth; x++) {
                // Pixels are stored row by row, so (x, y) is at index y * width + x: (3, 2) in a
                // 100-wide matrix is index 203. Set modules become opaque black and the others
                // opaque white.
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        final Bitmap bitmap = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, iWidth, 0, 0, iWidth, iHeight);
        return bitmap;
    }

    // Uri에 해당하는 파일을 삭제한다.
    public static void deleteUriFile(final Context context, final Uri uri) {
        // content URIs are deleted through the ContentResolver with failures printed, and file
        // URIs by deleting the path directly. Any other scheme is ignored, and a URI without a
        // scheme throws NullPointerException here.
        if (uri.getScheme().equals("content")) {
            final ContentResolver resolver = context.getContentResolver();
            try {
                resolver.delete(uri, null, null);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (uri.getScheme().equals("file")) {
            final File uriFile = new File(uri.getPath());
            uriFile.delete();
        }
    }

    /**
     * This is a blocking network call and must run off the main thread. Any IOException, including
     * a malformed URL or an error response, or a body that does not decode as an image, gives
     * null.
     */
    public static Bitmap downloadBitmap(final String url) {
        HttpURLConnection urlConnection = null;
        Bitmap bitmap = null;
        try {
            final URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            urlConnection.setDoInput(true);
            // The connect and read timeouts are 10,000 ms each, so a stalled server fails after
            // about 10 seconds per phase.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.connect();
            final InputStream in = urlConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
        return bitmap;
    }

    // KST 기준 날짜
    public static String getKoreanDate(final String mFormat) {
        // The offset 9 * 60 * 60 * 1000 is 32,400,000 ms, which is UTC+9 with no daylight saving
        // time.
        final SimpleTimeZone kst = new SimpleTimeZone(9 * 60 * 60 * 1000, "KST");
        final Calendar calendar = Calendar.getInstance(kst);
        final Date mDate = calendar.getTime();
        final SimpleDateFormat format = new SimpleDateFormat(mFormat, Locale.getDefault());
        format.setTimeZone(kst);
        return format.format(mDate);
    }

    /**
     * Returns the whole days from sDate to eDate, both yyyyMMdd. The result is negative when eDate
     * is earlier, and integer division truncates toward zero, so two dates five days apart give 5.
     * Unparseable input returns 0, the same as equal dates.
     */
    public static long daysBetween(final String sDate, final String eDate) {
        long diffDays = 0L;
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        try {
            final Date s = formatter.parse(sDate);
            final Date e = formatter.parse(eDate);
            final long diff = e.getTime() - s.getTime();
            diffDays = diff / (24 * 60 * 60 * 1000);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return diffDays;
    }

    /**
     * True when today's date in Korean time is on or before mDate plus 6 days. That covers the
     * saved day and the six days after it: a date saved on the 1st gives true through the 7th and
     * false from the 8th. A future date is also true, and an unparseable or empty date gives
     * false.
     */
    public static boolean isWithinSevenDays(final String mDate) {
        final DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        int compareTo;
        try {
            final Date date = df.parse(mDate);
            final Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, 6);
            final Date sevenDaysLater = cal.getTime();
            // Today is formatted in KST and then parsed in the default zone, so both dates are
            // midnights in the same zone and compare by calendar day.
            compareTo = df.parse(getKoreanDate("yyyyMMdd")).compareTo(sevenDaysLater);
        } catch (final ParseException e) {
            e.printStackTrace();
            return false;
        }
        return compareTo <= 0;
    }

    /**
     * Compares dotted versions number by number and returns true only when s1 is lower. Missing
     * parts count as 0, so 1.2 and 1.2.0 are equal (false), 1.2 vs 1.10 is true because 2 < 10,
     * and 1.10 vs 1.9 is false. A non-numeric part throws NumberFormatException.
     */
    public static boolean isVersionOlder(final String s1, final String s2) {
        final String[] vals1 = s1.split("\\.");
        final String[] vals2 = s2.split("\\.");
        final int length = Math.max(vals1.length, vals2.length);

        for (int i = 0; i < length; i++) {
            final int v1 = i < vals1.length ? Integer.parseInt(vals1[i]) : 0;
            final int v2 = i < vals2.length ? Integer.parseInt(vals2[i]) : 0;
            if (v1 < v2) {
                return true;
            } else if (v1 > v2) {
                return false;
            }
        }
        return false;
    }

    /**
     * 고유한 Uri를 생성하기 위한 함수
     *
     * @param context context
     * @return Uri
     *
     */
    public static Uri createImageUri(final Context context) {
        // The file name starts with JPEG_ plus a local timestamp, and createTempFile appends a
        // unique number and the .jpg suffix, so two calls in the same second still get different
        // files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // The Pictures directory is created when missing so that createTempFile has somewhere to
        // write.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        try {
            File tempFile = File.createTempFile(imageFileName, ".jpg", storageDir);
            // The authority must equal the package name plus .imageprovider, and the provider's
            // configured paths must cover this directory, or getUriForFile throws
            // IllegalArgumentException. An IOException while creating the file returns null.
            return FileProvider
                    .getUriForFile(context, context.getPackageName() + ".imageprovider",
                            tempFile);
        } catch (IOException e) {
            return null;
        }
    }

    // 공지사항 Dialog를 닫는다.
    public static void dismissNoticeDialog() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        // Clearing the field makes the next showNoticeDialog build a new Dialog with the context
        // passed to that call.
        noticeDialog = null;
    }

    // 업데이트 Dialog를 닫는다.
    public static void dismissUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        // Clearing the field makes the next showUpdateDialog build a new Dialog with the context
        // passed to that call.
        updateDialog = null;
    }

    // 저장된 뱃지 숫자를 1 증가시키고 뱃지를 갱신한다.
    public static void incrementBadgeCount(final Context context) {
        final PrefStore prefStore = new PrefStore(context);
        // An unset count counts as 0, so the first call stores and shows 1. The stored value is
        // written before the badge broadcast is sent.
        final int count = prefStore.getInt("PREF_BADGE_COUNT", 0) + 1;
        prefStore.putInt("PREF_BADGE_COUNT", count);
        updateBadgeCount(context, count);
    }
}
