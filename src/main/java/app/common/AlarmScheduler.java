package app.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.makeshop.powerapp.chaye.BlankActivity;
import com.makeshop.powerapp.chaye.smart.SmartService;

import java.util.Calendar;

/**
 * Manages the alarm that restarts SmartService. Its PendingIntent uses request code 14, and the
 * blank alarm uses code 16.
 */
abstract public class AlarmScheduler {

    public static void startRestartAlarm(Context context) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The first trigger is 2 seconds from now, and the alarm repeats every 300000 ms (5
        // minutes).
        cal.add(Calendar.SECOND, 2);
        cancelBlankAlarm(context);

        Intent smartServiceIntent = new Intent(context, SmartService.class);

        smartServiceIntent.setAction("ACTION.RESTART.Smart");
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and above a PendingIntent needs a mutability flag.
            pendingIntent = PendingIntent.getService(context, 14, smartServiceIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(context, 14, smartServiceIntent, 0);
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(
            AlarmManager.RTC_WAKEUP,            // 태스크를 실행시킬 타입
            cal.getTimeInMillis(),                  // 알람이 불릴 trigger time 을 설정
            300000L,          // 이 시간 (millisecond)마다 한번씩 알람 실행(반복)
            pendingIntent
        );
    }

    private static void cancelBlankAlarm(Context context) {
        Intent blankIntent = new Intent(context, BlankActivity.class);

        // Cancelling needs a matching PendingIntent: the same component, request code 16 and
        // extras-free intent as the one that set the alarm. The flags are not part of that match.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 16, blankIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent); // 알람을 제거
    }

    // 스마트 서비스 재시작 알람 중지
    public static void cancelRestartAlarm(Context context) {
        // Must match startRestartAlarm exactly, including the action, code 14 and getService, or
        // cancel will not find the alarm.
        Intent smartServiceIntent = new Intent(context, SmartService.class);

        smartServiceIntent.setAction("ACTION.RESTART.Smart");
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getService(context, 14, smartServiceIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(context, 14, smartServiceIntent, 0);
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent); // 알람을 제거
    }

}
