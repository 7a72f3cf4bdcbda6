/*
 * Date helpers for the push feature: test whether a yyyy-MM-dd expiry string has passed, schedule
 * a one-shot broadcast to HyperpushAlarm some seconds ahead, and measure the gap between two dates
 * in seconds.
 */
package com.selteno.keyboard.theme.fairyland.hyperpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    /**
     * Null or unparsable input counts as expired. Otherwise the date is expired from the local
     * midnight that starts it, so "2014-03-03" is expired from the first instant of that day.
     */
    public static boolean hasExpired(String exp) {
        boolean result = true;
        if (exp != null) {
            // 2014-03-03
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            Date date;
            try {
                date = formatter.parse(exp);
                Date today = new Date();

                result = today.after(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static Calendar setDelayNotification(Bundle data, long seconds, Context context) {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, (int) seconds);

        Intent alarmIntent = new Intent(context, HyperpushAlarm.class);

        // The action is fixed and the request code is 0, so every call gets the same PendingIntent
        // back and a new alarm replaces the previous one.
        alarmIntent.setAction(context.getPackageName());
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent action = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

        manager.set(AlarmManager.RTC, calendar.getTimeInMillis(), action);

        return calendar;
    }

    public static long diffInSeconds(Date date1, Date date2) {
        long diff = date2.getTime() - date1.getTime();
        return TimeUnit.MILLISECONDS.toSeconds(diff);
    }
}
