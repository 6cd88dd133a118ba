/*
 * Remembers the WebChromeClient it is given, so callers can read it back and closeWindow can ask
 * that client to close this view. closeWindow needs setWebChromeClient to have been called first,
 * since chromeClient starts as null.
 */
package app.common;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Pop-up WebView
 */
public class PopupWebView extends WebView {

    private WebChromeClient chromeClient;

    public PopupWebView(Context context) {
        super(context);
    }

    public void closeWindow() {
        chromeClient.onCloseWindow(this);
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return chromeClient;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient = client;
        super.setWebChromeClient(client);
    }
}
