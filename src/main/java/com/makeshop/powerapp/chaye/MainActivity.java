/*
 * Shows the shop's home page in a full-screen WebView and wires the app's shared state to it.
 * onCreate registers the activity, the WebView and two main-looper handlers with the AppState
 * singleton. It then sets device cookies, starts a thread that fills AppConfig's settings map,
 * loads the home URL and starts SmartService. The settings load runs alongside the first page
 * load, so early page code can still see the old settings.
 */
package com.makeshop.powerapp.chaye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.makeshop.powerapp.chaye.smart.SmartService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppConfig;
import app.common.AppState;
import app.common.CommonUtil;
import app.common.DeviceInfoCollector;
import app.common.HttpRequester;

/**
 * The launcher: hosts the shop's web pages
 */
public class MainActivity extends Activity {

    public enum UploadPhase {
        FILE_UPLOAD, COMPLETE
    }

    private UploadPhase uploadPhase;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);

        // NavigationTarget reads the WebView back from AppState, so setWebView has to come before
        // any navigation message is sent.
        AppState appState = AppState.getInstance();
        appState.setActivity(this);
        appState.setWebView(webView);
        appState.setNavigationTarget(new NavigationTarget());
        appState.setActionHandler(new ActionHandler());

        CommonUtil.initImageLoader(this);
        // This runs before loadUrl, so whatever it sets on the WebView is already in place for the
        // first page request.
        new DeviceInfoCollector(this).setDeviceCookie(webView);
        new SettingsLoader().start();

        webView.loadUrl(AppConfig.homeUrl);
        startService(new Intent(this, SmartService.class));
    }

    public UploadPhase getUploadPhase() { return uploadPhase; }

    public void setUploadPhase(UploadPhase pUploadPhase) { uploadPhase = pUploadPhase; }

    /**
     * Loads the shop's settings from the app-info server into AppConfig.itemCache. A failed load
     * leaves the cache as it was.
     */
    private static class SettingsLoader extends Thread {
        @Override
        public void run() {
            // Only the shop id is posted. The reply is expected to be one flat JSON object.
            List params = new ArrayList();
            params.add(new BasicNameValuePair("shop_id", AppConfig.shopId));
            String result = new HttpRequester().sendRequest(AppConfig.appInfoUrl, 2, params);
            // A null reply is treated as a failed request. Returning here leaves itemCache and
            // loadedFlag unchanged.
            if (result == null) return;
            try {
                JSONObject json = new JSONObject(result);
                // A new map is filled and then swapped in with one assignment, so the old cache is
                // never partly overwritten. getString turns non-string values into text, so
                // {"count":1} stores "1".
                HashMap settings = new HashMap();
                Iterator keys = json.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    settings.put(key, json.getString(key));
                }
                AppConfig.itemCache = settings;
                // Reached only after the whole reply parsed. Malformed text throws JSONException
                // from the JSONObject constructor, so nothing is assigned.
                AppConfig.loadedFlag = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the menu screen to show, as its ordinal
     */
    public static class NavigationTarget extends Handler {
        public NavigationTarget() { super(Looper.getMainLooper()); }

        @Override
        public void handleMessage(Message msg) {
            // Only the MAIN ordinal is handled, and any other what is ignored. The current screen
            // is recorded before the home URL reloads.
            if (msg.what == AppState.MenuScreen.MAIN.ordinal()) {
                AppState.getInstance().setCurrentScreen(AppState.MenuScreen.MAIN);
                AppState.getInstance().getWebView().loadUrl(AppConfig.homeUrl);
            }
        }
    }

    /**
     * It has no handleMessage override, so Handler's default drops every message it receives.
     */
    public static class ActionHandler extends Handler {
        public ActionHandler() { super(Looper.getMainLooper()); }
    }

    /**
     * Receives FileUploader's reply
     */
    public static class UploadHandler extends Handler {
        public UploadHandler() { super(Looper.getMainLooper()); }
    }

    /**
     * Receives MessageDialog's close (2000)
     */
    public static class MessageHandler extends Handler {
        public MessageHandler() { super(Looper.getMainLooper()); }
    }
}
