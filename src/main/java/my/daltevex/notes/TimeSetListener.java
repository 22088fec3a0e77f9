/*
 * Receives the chosen time from the picker and stores the hour and minute in the shared calendar
 * and in the int fields. Unlike the date callback, it saves nothing.
 */
package my.daltevex.notes;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final NoteActions owner;

    TimeSetListener(NoteActions noteActions) {
        owner = noteActions;
    }
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay,
                          int minuteOfHour)  {
        // hourOfDay runs from 0 to 23, matching HOUR_OF_DAY, so no AM or PM handling is needed.
        owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        owner.calendar.set(Calendar.MINUTE, minuteOfHour);
        owner.hour=hourOfDay;owner.minute=minuteOfHour;

    }
}
