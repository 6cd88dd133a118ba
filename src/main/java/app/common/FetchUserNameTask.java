/*
 * Fetches the signed-in user's name from the shop's join API in the background and stores it in
 * preferences. onPreExecute shows a loading dialog, and doInBackground delegates to fetchUserName,
 * which sends the request and decrypts the returned name into the userName field. onPostExecute
 * hands off to applyUserName, which dismisses the dialog, saves the name (empty if none was
 * obtained) and fires the optional callback. The userName field, not the AsyncTask result, carries
 * the value from the background step to the UI step. setCallback must be called before the task
 * finishes for onDone to fire.
 */
package app.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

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
 * This class fetches login user name
 */
public class FetchUserNameTask extends AsyncTask<Void, Void, String> {
    private Context context;
    private LoadingDialog dialog;
    private String userName;
    private String userId;
    /**
     * Optional listener; when it is null, applyUserName just skips the notification.
     */
    private FetchUserNameTask.UserNameCallback callback;

    /**
     * Initialize fetch user name task
     * @param context   application context
     * @param userId    current user id
     */
    public FetchUserNameTask(Context context, String userId) {
        this.context = context;
        this.userId  = userId;
    }

    public void setCallback(FetchUserNameTask.UserNameCallback callback) {
        this.callback = callback;
    }

    protected String fetchUserName(Void... param) {
        // The user id is Base64-encoded with DEFAULT flags, so the encoded value ends with a line
        // break.
        String id = Base64.encodeToString(userId.getBytes(), Base64.DEFAULT);
        String url = AppConfig.homeUrl + "/list/API/powerapp_join.html";
        HttpRequester requester = new HttpRequester();
        List params = new ArrayList();

        params.add(new BasicNameValuePair("admin_id", AppConfig.shopId));
        params.add(new BasicNameValuePair("type", "GET_USER_NAME"));
        params.add(new BasicNameValuePair("user_id", id));

        // The q token is shop id, device id and user id joined by pipes, and it is encrypted
        // before being added.
        String str = AppConfig.shopId + "|" + CommonUtil.getDeviceId(context) + "|" + userId;
        CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "qParam : " + str);

        try {
            String qParam = Crypto.encrypt(str,"YOUR_CRYPTO_KEY");
            CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "qParam : " + qParam);
            params.add(new BasicNameValuePair("q", qParam));

            String response = requester.sendRequest(url, 2, params);
            CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "response : " + response);
            // A null response returns userName unchanged, which is null on a fresh task, so
            // applyUserName ends up storing an empty string.
            if (response == null) return userName;
            JSONObject jsonObj = new JSONObject(response);
            // A missing "result" or "data" key throws JSONException, which is caught below and
            // leaves userName as it was.
            boolean result = jsonObj.getBoolean("result");

            if (result) {
                JSONObject object = jsonObj.getJSONObject("data");

                // An empty data object leaves userName unset, and the empty name is then stored.
                if (object.length() > 0) {
                    String encodedName = object.getString("name");
                    CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "encodedName : " + encodedName);
                    // The name arrives encrypted and is decrypted with the same key that was used
                    // for the q token.
                    userName = Crypto.decrypt(encodedName,"YOUR_CRYPTO_KEY");
                }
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

        return userName;
    }

    /**
     * The result argument is ignored, and the value is read from the userName field that
     * fetchUserName filled in.
     */
    protected void applyUserName(String result) {
        if (dialog != null) dialog.dismiss();
        if (userName == null || userName.length() == 0) userName = "";
        PrefStore prefStore = new PrefStore(context);
        prefStore.putString("PREF_USER_NAME", userName);
        CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "User name is " + userName);
        // The callback runs only after PREF_USER_NAME has been written, so a listener can read the
        // new value from PrefStore.
        if (callback != null) callback.onDone();
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchUserName(params);
    }

    @Override
    protected void onPostExecute(String result) {
        applyUserName(result);
    }

    @Override
    protected void onPreExecute() {
        // Dismisses any earlier dialog before creating a new one, so only one loading dialog is
        // shown at a time.
        if (dialog != null) dialog.dismiss();
        dialog = LoadingDialog.create(context, "", "", true, false, null);
    }

    /**
     * Interface for the result of fetching the user name
     */
    public interface UserNameCallback{
        /**
         * Callback when the user name has been stored
         */
        public void onDone();
    }
}
