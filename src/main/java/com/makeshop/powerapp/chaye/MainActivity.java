package com.makeshop.powerapp.chaye;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The launcher: hosts the shop's web pages
 */
public class MainActivity extends Activity {

    public enum UploadPhase {
        FILE_UPLOAD, COMPLETE
    }

    private UploadPhase uploadPhase;

    public UploadPhase getUploadPhase() { return uploadPhase; }

    public void setUploadPhase(UploadPhase pUploadPhase) { uploadPhase = pUploadPhase; }

    /**
     * Receives the menu screen to show, as its ordinal
     */
    public static class NavigationTarget extends Handler {
        public NavigationTarget() { super(Looper.getMainLooper()); }
    }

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
