/*
 * Receives the chosen date from the picker, copies it into the shared calendar and into the year,
 * month and day fields, then saves the reminder.
 */
package my.daltevex.notes;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final NoteActions owner;

    DateSetListener(NoteActions noteActions) {
        owner = noteActions;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        owner.calendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based, as Calendar.MONTH expects, so it is stored unchanged.
        owner.calendar.set(Calendar.MONTH, monthOfYear);
        owner.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        owner.year = year;owner.month=monthOfYear;owner.day = dayOfMonth;
        // saveReminder rebuilds the time from the int fields, so the hour and minute are whatever
        // TimeSetListener last stored, or 0 if it has not run.
        owner.saveReminder();
    }
}
