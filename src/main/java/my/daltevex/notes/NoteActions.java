/*
 * Performs actions on the note held in MainActivity's static selectedTitle and selectedContent:
 * exporting it as a text file, scheduling a reminder, and running a web search on its title. Each
 * action drops the title's last line by cutting at the last newline. Reminders take several steps:
 * showDateTimePicker opens both pickers, TimeSetListener stores the hour and minute, and
 * DateSetListener stores the date and calls saveReminder. saveReminder writes the reminder row and
 * arms one alarm for the earliest stored time.
 */
package my.daltevex.notes;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.Calendar;

public class NoteActions{
    Context context ;
    DateFormat dateFormat = DateFormat.getDateTimeInstance();

    /**
     * Shared with both picker listeners: it supplies the pickers' starting values, and they write
     * the chosen fields back into it.
     */
    Calendar calendar = Calendar.getInstance();
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this) ;
    DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
    /**
     * The chosen date and time parts start at 0, and saveReminder sets the calendar from these
     * fields.
     */
    int day, month, year, hour, minute ;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    public NoteActions(Context context){
        this.context = context;
        prefs = this.context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime, and saveReminder writes the earliest
        // reminder's title and content through it.
        editor = prefs.edit();
    }
    public void exportNote(){
        try {
            // The file name is the title, without its date line, plus ".txt", so exporting a note
            // with the same title overwrites the earlier file.
            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Notepad");
            // mkdirs returns false when the folder already exists; if the folder cannot be made,
            // opening the stream throws and the catch shows the failure toast.
            path.mkdirs();

            File file = new File(path, MainActivity.selectedTitle.substring(0, MainActivity.selectedTitle.lastIndexOf("\n"))+".txt");
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            osw.write(MainActivity.selectedContent);
            osw.flush();
            // The writer uses the platform default charset, and close flushes again before
            // releasing the file.
            osw.close();
            Toast.makeText(context, "File saved to:  " + file.getPath(), Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Toast.makeText(context, "Cannot export file", Toast.LENGTH_SHORT).show();
        }
    }
    public void showDateTimePicker(){
        // Both dialogs open at once, with the time picker shown last. Only the date callback
        // saves, so a time confirmed after the date is not part of that reminder.
        new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
        // The final true shows the picker in 24-hour format.
        new TimePickerDialog(context, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY) ,calendar.get(Calendar.MINUTE), true).show();
    }
    protected void saveReminder() {
        SQLiteDatabase database = null;
        try {
            // set leaves the seconds and milliseconds from when the calendar was created, so the
            // alarm time is not rounded to the whole minute.
            calendar.set(year, month, day, hour, minute);
            long time = calendar.getTimeInMillis();
            // The insert and the scan below expect a table named reminders with title, content and
            // time in columns 0 to 2; if it is missing, the insert throws and the catch reports
            // failure.
            database = context.openOrCreateDatabase("reminders", Context.MODE_PRIVATE, null);
            // The title's last line is cut off in place, in the static field itself. With no
            // newline, idx is -1, substring throws, and the catch drops the reminder with a
            // message.
            int idx = MainActivity.selectedTitle.lastIndexOf("\n");
            MainActivity.selectedTitle=MainActivity.selectedTitle.substring(0, idx);
            String query = "insert into reminders values(?, ?, ?)";
            // The time is stored as the string of its millisecond value, and getLong on column 2
            // reads it back as a number.
            database.execSQL(query, new Object[]{MainActivity.selectedTitle, MainActivity.selectedContent, String.valueOf(time)});
            Cursor cursor = database.rawQuery("select * from reminders;", null);
            // The row just inserted means the cursor always has at least one row here.
            cursor.moveToFirst();
            // find the earliest reminder and remember its title and content for the notification
            long min = cursor.getLong(2);
            while (!cursor.isAfterLast()) {
                long next = cursor.getLong(2);
                // Ties count as earlier, so the last row holding the minimum wins. Example with
                // times 300, 100, 200: min starts at 300, and the first row is not greater, so it
                // is written; 100 replaces it; 200 is skipped; the alarm is set for 100.
                if (min < next) {
                    cursor.moveToNext();
                    continue;
                } else {
                    editor.putString("nTitle", cursor.getString(0));
                    editor.putString("nContent", cursor.getString(1));
                    editor.commit();
                    cursor.moveToNext();
                    min = next;
                }
            }
            cursor.close();
            database.close();

            Intent remindIntent = new Intent(context, ReminderReceiver.class);
            // Request code 0 with the same intent gives the same PendingIntent each time, so this
            // set replaces any pending alarm instead of adding a second one.
            PendingIntent reminderIntent = PendingIntent.getBroadcast(context, 0,
                    remindIntent, 0);
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm fires.
            alarmManager.set(AlarmManager.RTC_WAKEUP, min, reminderIntent);
            Toast.makeText(context, "Reminder added", Toast.LENGTH_SHORT).show();

        }
        catch (Exception e){
            // database is still null if the failure came before it was opened, hence the check.
            if (database != null)
                database.close();
            Toast.makeText(context, "Cannot add reminder", Toast.LENGTH_SHORT).show();
        }
    }
    public void searchWeb() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting lets a search start while the connection is still coming up.
        if (info != null && info.isConnectedOrConnecting()) {
            // The title must contain a newline; with none, idx is -1, substring throws, and
            // nothing here catches it.
            int idx = MainActivity.selectedTitle.lastIndexOf("\n");
            String query = MainActivity.selectedTitle.substring(0, idx);
            Intent i = new Intent(Intent.ACTION_WEB_SEARCH);
            i.putExtra(SearchManager.QUERY,query);
            context.startActivity(i);
        }
        else
            Toast.makeText(context, "Connection required", Toast.LENGTH_SHORT).show();
    }
}
