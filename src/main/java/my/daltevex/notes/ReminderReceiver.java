/*
 * Alarm receiver that posts the pending reminder as a notification, deletes it from the reminders
 * database and schedules the next one. The pending reminder's text lives in the "nTitle" and
 * "nContent" preferences. After notifying, it finds the remaining row with the earliest timestamp,
 * stores that row's text in the same preferences and sets a wake-up alarm that fires this receiver
 * again, so each firing chains to the next.
 */
package my.daltevex.notes;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.b.cd;

import java.util.Random;

public class ReminderReceiver extends BroadcastReceiver {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SQLiteDatabase database;

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        String title = prefs.getString("nTitle", "");
        String content = prefs.getString("nContent", "");
        cd mBuilder = new cd(context)
                .a(R.mipmap.ic_launcher)
                .a(title)
                .b(content)
                .a(true)
                .c("Reminder");
        Intent resultIntent = new Intent(context, MainActivity.class);

        // Below SDK level 16 no notification is posted, but the database cleanup and rescheduling
        // below still run.
        if (Build.VERSION.SDK_INT >= 16) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            mBuilder.a(resultPendingIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // The notification id is random in the range 0 to 99, so a new reminder usually adds a
            // notification instead of replacing an earlier one.
            mNotificationManager.notify(new Random().nextInt(100), mBuilder.a());
        }

        try {
            database = context.openOrCreateDatabase("reminders", Context.MODE_PRIVATE, null);
            String query = "delete from reminders where title = ?";
            // The title is read from preferences before they are overwritten below, so this
            // removes the reminder that was just shown.
            database.execSQL(query, new Object[]{prefs.getString("nTitle", "")});

            query = "select * from reminders;";
            Cursor c = database.rawQuery(query, null);

            // Schedule the earliest remaining reminder and store its text for the next notification
            if (c.getCount() > 0) {
                c.moveToFirst();
                long minTimeStamp = c.getLong(2);

                while (!c.isAfterLast()) {
                    long currTimeStamp = c.getLong(2);
                    // Rows with a later timestamp are skipped, and equal or earlier ones overwrite
                    // the stored text, so ties go to the last such row. Example: timestamps 500,
                    // 300 and 400 store row 0, then row 1, skip row 2, and set the alarm for 300.
                    if (minTimeStamp < currTimeStamp) {
                        c.moveToNext();
                        continue;
                    }
                    prefsEditor.putString("nTitle", c.getString(0));
                    prefsEditor.putString("nContent", c.getString(1));
                    prefsEditor.commit();
                    minTimeStamp = currTimeStamp;
                    c.moveToNext();
                }
                Intent i = new Intent(context, ReminderReceiver.class);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The same intent with request code 0 and no flags yields a matching PendingIntent
                // each time, so this alarm replaces any earlier one set the same way.
                am.set(AlarmManager.RTC_WAKEUP, minTimeStamp, PendingIntent.getBroadcast(context, 0,
                        i, 0));
            }
            c.close();
            database.close();
        } catch (Exception e) {
        }
    }
}
