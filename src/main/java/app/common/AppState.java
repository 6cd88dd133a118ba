/*
 * Holds one process-wide set of session and screen values: the current menu screen, cookie,
 * request parameters, login, push and forced-update flags, a deep link, and the active WebView,
 * navigation target and action handler. Callers reach it through getInstance and share these
 * values through the setters and getters. There is no locking, so each value is whatever the last
 * setter stored.
 */
package app.common;

import android.app.Activity;
import android.webkit.WebView;

import com.makeshop.powerapp.chaye.MainActivity;

import java.util.Map;

public class AppState {

    public enum MenuScreen {
        MAIN, DELIVERY, PUSH, INVITE, MORE, NONE, QNA, REVIEW
    }

    private Activity activity;
    private String cookie;
    private Map params;
    private String token;
    private MenuScreen currentScreen;
    private boolean pushEnabled;
    private boolean loggedIn;
    private boolean forceUpdate;
    private String title;
    private String deepLink;
    private MainActivity.NavigationTarget navigationTarget;
    private MainActivity.ActionHandler actionHandler;
    private WebView webView;

    /**
     * This instance is created eagerly when the class loads, so getInstance never returns null and
     * needs no lazy check.
     */
    private static AppState instance = new AppState();

    private AppState() { }

    public static AppState getInstance() { return instance; }

    public MenuScreen getCurrentScreen() { return currentScreen; }

    /**
     * A null cookie and an empty cookie both come back as "", so callers can concatenate or
     * compare the result without a null check.
     */
    public String getCookie() { return cookie == null || cookie.length() == 0 ? "" : cookie; }

    public Map getParams() { return params; }

    public boolean isPushEnabled() { return pushEnabled; }

    public boolean isLoggedIn() { return loggedIn; }

    public boolean isForceUpdate() { return forceUpdate; }

    /**
     * Follows the same rule as getCookie: both null and "" give "".
     */
    public String getDeepLink() { return deepLink == null || deepLink.length() == 0 ? "" : deepLink; }

    public MainActivity.NavigationTarget getNavigationTarget() { return navigationTarget; }

    public MainActivity.ActionHandler getActionHandler() { return actionHandler; }

    public WebView getWebView() { return webView; }

    public void setActivity(Activity pActivity) { activity = pActivity; }

    public void setCurrentScreen(MenuScreen pMenuScreen) {
        // Each screen change is logged at ERROR level; because of the string concatenation, a null
        // screen logs as the text "null".
        CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "" + pMenuScreen);
        currentScreen = pMenuScreen;
    }

    public void setCookie(String pCookie) { cookie = pCookie; }

    public void setParams(Map pParams) { params = pParams; }

    public void setToken(String pToken) { token = pToken; }

    public void setPushEnabled(boolean pPushEnabled) { pushEnabled = pPushEnabled; }

    public void setLoggedIn(boolean pLoggedIn) { loggedIn = pLoggedIn; }

    public void setForceUpdate(boolean pForceUpdate) { forceUpdate = pForceUpdate; }

    public void setTitle(String pTitle) { title = pTitle; }

    public void setDeepLink(String pDeepLink) { deepLink = pDeepLink; }

    public void setNavigationTarget(MainActivity.NavigationTarget pTarget) { navigationTarget = pTarget; }

    public void setActionHandler(MainActivity.ActionHandler pActionHandler) { actionHandler = pActionHandler; }

    public void setWebView(WebView pWebView) { webView = pWebView; }

}
