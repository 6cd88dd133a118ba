/*
 * Sends the user's CRM and push consent choice to the shop's join API in the background and, on
 * success, follows up on the UI thread. execute takes one string that must name a PushAgreeType
 * constant. sendAgree builds the request from the stored user id, an encrypted shop/device/user
 * token and that value, and records success and any server message in fields. notifyResult then
 * dismisses the loading dialog and, only when agree is true and the call succeeded, saves a
 * preference and shows a toast for certain choices and signals AppState's navigation target. With
 * agree false, no dialog is shown and no follow-up happens.
 */
package app.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;

import com.makeshop.powerapp.chaye.R;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class sends agree type for push notification
 */
public class PushAgreeTask extends AsyncTask<String, Void, Boolean> {
    private boolean agree;
    private LoadingDialog dialog;
    private Context context;
    private String message;
    private boolean success = false;
    private final View view;
    private PushAgreeType type;

    /**
     * Each constant names one CRM/push combination, and its name is sent verbatim as push_agree.
     */
    private enum PushAgreeType {
        CRMY_PUSHY,
        CRMY_PUSHN,
        CRMN_PUSHY,
        CRMN_PUSHN
    }

    /**
     * Initialize pushagreetask
     * @param context application context
     * @param agree   agree type
     */
    public PushAgreeTask(Context context, boolean agree, View view) {
        this.context = context;
        this.agree   = agree;
        this.view = view;
    }

    protected Boolean sendAgree(String... param) {
        PrefStore prefStore = new PrefStore(context);
        // Falls back to an empty user id when none is stored, and the request is still sent.
        String userId  = prefStore.getString("PREF_USER_ID", "");
        // Base64 with DEFAULT flags, so the encoded id ends with a line break.
        String id = Base64.encodeToString(userId.getBytes(), Base64.DEFAULT);
        String url = AppConfig.homeUrl + "/list/API/powerapp_join.html";
        HttpRequester requester = new HttpRequester();
        List params = new ArrayList();
        params.add(new BasicNameValuePair("admin_id", AppConfig.shopId));
        params.add(new BasicNameValuePair("type", "SET_PUSH_AGREE"));
        params.add(new BasicNameValuePair("user_id", id));

        // The q token is shop id, device id and user id joined by pipes, encrypted below with the
        // shared key.
        String str = AppConfig.shopId + "|" + CommonUtil.getDeviceId(context) + "|" + userId;
        CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "qParam : " + str);

        try {
            String qParam = Crypto.encrypt(str,"YOUR_CRYPTO_KEY");
            CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "qParam : " + qParam);
            params.add(new BasicNameValuePair("q", qParam));

            String push_agree = param[0];
            // valueOf accepts only the exact constant names; any other string throws
            // IllegalArgumentException, which is not among the caught exceptions. type is set
            // before the request, so it holds the choice even if sending fails.
            type = PushAgreeType.valueOf(push_agree);
            CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "push_agree : " + push_agree);
            params.add(new BasicNameValuePair("push_agree", push_agree));

            String response = requester.sendRequest(url, 2, params);
            CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "response : " + response);
            if (response != null) {
                JSONObject jsonObj = new JSONObject(response);
                // success starts false and stays false on a null response or any caught exception;
                // the server's msg is read only when result is false.
                success = jsonObj.getBoolean("result");
                if (!success) message = jsonObj.getString("msg");
            }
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
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return success;
    }

    protected void notifyResult(Boolean result) {
        if (dialog != null) dialog.dismiss();
        // Tasks with agree false return here; they never created a dialog and do no follow-up.
        if (!agree) return;

        if (!success) {
            return;
        }
        // CRMY_PUSHN stores PREF_ALIM_VALUE "Y" and shows the first message, CRMN_PUSHY shows only
        // the second message, and the other two types show nothing. Every successful agree task
        // still sends empty message 0 to the navigation target.
        if (type == PushAgreeType.CRMY_PUSHN) {

            PrefStore prefStore = new PrefStore(context);
            prefStore.putString("PREF_ALIM_VALUE", "Y");
            CommonUtil.showToast(context, context.getString(R.string.set_alim_msg1));
        } else if (type == PushAgreeType.CRMN_PUSHY) {
            CommonUtil.showToast(context, context.getString(R.string.set_alim_msg2));
        }
        AppState.getInstance().getNavigationTarget().sendEmptyMessage(0);

    }

    @Override
    protected Boolean doInBackground(String... param) {
        return sendAgree(param);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    @Override
    protected void onPreExecute() {
        if (dialog != null) dialog.dismiss();
        // The loading dialog is created only for agree tasks, which matches the early return in
        // notifyResult.
        if (agree) dialog = LoadingDialog.create(context, "", "", true, false, null);
    }
}
