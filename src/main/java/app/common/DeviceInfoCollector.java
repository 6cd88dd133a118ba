/*
 * Builds one comma-separated description of the device and app, then stores it as a cookie for the
 * shop's mobile path and lets the given WebView accept third-party cookies. The constructor only
 * captures the CookieManager and Context; setDeviceCookie does all the work. It appends package,
 * version, OS release, model, locale, time zone, carrier, screen size and density, CPU count, and
 * storage in gigabytes and ends with the time zone id. It then wraps the string in a JSON object
 * under "extinfo" and writes it as the meta_app_data cookie under AppConfig.homeUrl plus "m/".
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    private final CookieManager cookieManager;
    private final JSONObject extInfo;
    private Context context;
    /**
     * Built by appending and never cleared, so setDeviceCookie should run once per instance; a
     * second call would repeat every field in the cookie.
     */
    private String deviceInfo;

    public DeviceInfoCollector(Context context) {
        this.cookieManager = CookieManager.getInstance();
        this.extInfo = new JSONObject();
        this.deviceInfo = "";
        this.context = context;
    }

    public void setDeviceCookie(WebView webView) {
        deviceInfo += "a2,";
        deviceInfo += context.getPackageName() + ",";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String appVersionName = packageInfo.versionName;
            deviceInfo += appVersionName + ",";
            deviceInfo += appVersionName + " long,";
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        deviceInfo += Build.VERSION.RELEASE + ",";
        deviceInfo += Build.MODEL + ",";
        deviceInfo += Locale.getDefault().toString() + ",";
        deviceInfo += TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + ",";
        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When there is no telephony service the carrier field is left empty.
        String carrierCode = (phoneManager != null) ? phoneManager.getNetworkOperatorName() : "";
        deviceInfo += carrierCode + ",";
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        deviceInfo += displayMetrics.widthPixels + ",";
        deviceInfo += displayMetrics.heightPixels + ",";
        deviceInfo += displayMetrics.densityDpi + ",";
        deviceInfo += String.valueOf(Runtime.getRuntime().availableProcessors()) + ",";
        // Both values stay 0 when external storage is not mounted, so a 0 can mean unavailable
        // storage or less than 1 GB.
        int total = 0, free = 0;
        String externalStorageState = Environment.getExternalStorageState();
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blocksize = statFs.getBlockSizeLong();
            long totalSize = statFs.getBlockCountLong() * blocksize;
            // Bytes become whole gigabytes through three divisions by 1024, truncating. For
            // example, 64,424,509,440 bytes gives 60. toIntExact throws only if the result is
            // outside int range.
            total = Math.toIntExact(totalSize / 1024 / 1024 / 1024);
            long freeSize = statFs.getAvailableBlocksLong() * blocksize;
            free = Math.toIntExact(freeSize / 1024 / 1024 / 1024);
        }
        deviceInfo += total + ",";
        deviceInfo += free + ",";
        // The last field has no trailing comma, unlike every field before it.
        deviceInfo += TimeZone.getDefault().getID();
        try {
            extInfo.put("extinfo", deviceInfo);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The cookie carries extInfo as JSON, so quotes in device values are escaped.
        String metaAppData = "meta_app_data=" + extInfo.toString();
        cookieManager.setCookie(AppConfig.homeUrl + "m/", metaAppData);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }
}
