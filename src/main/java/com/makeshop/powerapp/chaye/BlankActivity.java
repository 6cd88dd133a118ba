/*
 * Activity that stores the phase of a file upload so other code can read and set it. Its Handler
 * type runs on the main looper, so upload replies are handled on the UI thread.
 */
package com.makeshop.powerapp.chaye;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A page without the main screen's frame
 */
public class BlankActivity extends Activity {

    public enum BlankUploadPhase {
        FILE_UPLOAD, COMPLETE
    }

    /**
     * Null until setUploadPhase is first called.
     */
    private BlankUploadPhase uploadPhase;

    public BlankUploadPhase getUploadPhase() { return uploadPhase; }

    public void setUploadPhase(BlankUploadPhase pUploadPhase) { uploadPhase = pUploadPhase; }

    /**
     * Receives FileUploader's reply
     */
    public static class UploadListener extends Handler {
        public UploadListener() { super(Looper.getMainLooper()); }
    }
}
