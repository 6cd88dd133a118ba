/*
 * Records a referral value locally and reports a push-advertising consent choice to a counting
 * endpoint on a separate thread. When the thread starts, run saves the ref and today's date
 * (yyyyMMdd from CommonUtil.getKoreanDate) in PrefStore. It then builds a form with shop id, OS,
 * ref, a consent flag and an encrypted key code, and sends it with HttpRequester to
 * AppConfig.adPushCountUrl. The reply is only logged, and nothing is handed back to the caller.
 */
package app.common;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.message.BasicNameValuePair;

/**
 *This class is counting after agree push notification
 */
public class AdPushCounter extends Thread {
    private Context context;
    /**
     * Consent choice from the caller; run sends it inverted as the gubun flag.
     */
    private boolean agree;
    private String ref;

    /**
     * Initialize push counter
     * @param context   application context
     * @param ref       ref value
     * @param agree     user agree for advertisement
     */
    public AdPushCounter(Context context, String ref, boolean agree) {
        this.context = context;
        this.agree   = agree;
        this.ref     = ref;
    }

    @Override
    public void run() {
        // The flag is inverted: agree true is sent as "0" and false as "1".
        String agreeFlag = agree ? "0" : "1";

        // Turns a null ref into an empty string, so the stored preference and the form field are
        // never null.
        if (ref == null || ref.length() == 0) ref = "";

        PrefStore prefStore = new PrefStore(context);
        // The ref and the date are written before any network work, so they stay stored even if
        // the request later fails.
        prefStore.putString("PREF_REF_VALUE", ref);
        String curDate = CommonUtil.getKoreanDate("yyyyMMdd");
        prefStore.putString("PREF_REF_INPUT_TIME"  , curDate);

        HttpRequester requester = new HttpRequester();
        List nvps = new ArrayList();
        nvps.add(new BasicNameValuePair("shop_id", AppConfig.shopId));
        nvps.add(new BasicNameValuePair("os", "ANDROID"));
        nvps.add(new BasicNameValuePair("ref", ref));
        nvps.add(new BasicNameValuePair("gubun", agreeFlag));
        String uuid = "samplevendor";
        CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "uuid is " + uuid);
        // The key code is the fixed prefix and the uuid joined by a pipe character, and is
        // encrypted next.
        String keyCode = String.format("powerapp|%s", uuid);
        CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "keyCode is " + keyCode);
        try {
            // If encryption throws any of the caught exceptions, keyCode keeps the unencrypted
            // prefix|uuid text and the request is still sent.
            keyCode = Crypto.encrypt(keyCode, "YOUR_CRYPTO_KEY");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "encodedkeyCode is " + keyCode);
        // Strips every line break from the encrypted text so the keycode form value is a single
        // line.
        keyCode = keyCode.replace("\n", "");
        CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "encodedkeyCode is " + keyCode);
        nvps.add(new BasicNameValuePair("keycode", keyCode));
        String result = requester.sendRequest(AppConfig.adPushCountUrl, 2, nvps);
        CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, result);
    }
}
