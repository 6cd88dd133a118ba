package com.makeshop.powerapp.chaye.smart;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.common.AlarmScheduler;

/**
 * The app's background service. While it runs, the restart alarm is off; once destroyed, the
 * alarm starts it again.
 */
public class SmartService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start cancels the alarm, so it runs only after onDestroy. START_STICKY asks the
        // system to recreate the service if its process is killed.
        AlarmScheduler.cancelRestartAlarm(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlarmScheduler.startRestartAlarm(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
