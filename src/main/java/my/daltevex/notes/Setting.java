package my.daltevex.notes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. What it stores in the default preferences is read by OpenNote,
 * NoteListAdapter, AddNote and MainActivity.
 */
public class Setting extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.mypref);
    }
}
