package com.makeshop.powerapp.chaye.smart;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service
 */
public class SmartService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
