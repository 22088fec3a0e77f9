/*
 * Confirmation handler for bulk deletion on the multi-select screen. For each selected title it
 * reads the note's row and skips the note if its lock column parses as true; otherwise it deletes
 * the note, counting deletions and recording whether any locked note was seen. It then shows one
 * summary toast, closes the notebook database, finishes the screen with a success result and shows
 * an interstitial unless ads are disabled in preferences.
 */
package my.daltevex.notes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import java.util.ArrayList;

class DeleteNotesListener implements DialogInterface.OnClickListener {

    final MultiSelect multiSelect;
    /**
     * Titles of the selected notes; each entry is cast to String when it is queried.
     */
    final ArrayList noteTitles;

    DeleteNotesListener(MultiSelect multiSelect, ArrayList noteTitles) {
        this.multiSelect = multiSelect;
        this.noteTitles = noteTitles;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        multiSelect.database = multiSelect.openOrCreateDatabase(multiSelect.databaseName,
                Context.MODE_PRIVATE, null);

        boolean containedLockedNote = false;

        int numberofNotesDeleted = 0;
        for (int j = 0; j < noteTitles.size(); j++) {
            multiSelect.query = "select * from " + multiSelect.databaseName + " where " +
                    "title = ?";
            Cursor c = multiSelect.database.rawQuery(multiSelect.query,
                    new String[]{(String) noteTitles.get(j)});
            c.moveToFirst();

            // The lock column is read as text: only a case-insensitive "true" counts as locked,
            // and null or any other text means unlocked.
            if (Boolean.parseBoolean(c.getString(c.getColumnIndex("lock")))) {
                containedLockedNote = true;
            } else {
                // Deletion is by title, so every note in the notebook sharing that title is
                // removed while counting as one.
                multiSelect.query = "delete from " + multiSelect.databaseName + " where " +
                        "title = ?";
                multiSelect.database.execSQL(multiSelect.query,
                        new Object[]{noteTitles.get(j)});
                numberofNotesDeleted++;
            }
            c.close();
        }

        // Example: three notes selected with one locked gives two deleted and the locked flag set,
        // which lands in the final branch as "2 notes deleted" plus the locked notice.
        if (numberofNotesDeleted == 1) {
            if (containedLockedNote) {
                Toast.makeText(multiSelect.getApplicationContext(), "1 " +
                                "note deleted\nLocked notes " +
                                "cannot be deleted",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(multiSelect.getApplicationContext(), "1 " +
                                "note deleted", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (numberofNotesDeleted == 0 && containedLockedNote){
            // Nothing was deleted and a locked note was seen; the singular or plural wording
            // follows selectedCount as kept by CheckedItemListener.
            if(multiSelect.selectedCount != 1) {

                Toast.makeText(multiSelect.getApplicationContext(), "Selected notes are locked",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(multiSelect.getApplicationContext(), "Selected note is locked",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            if (containedLockedNote) {
                Toast.makeText(multiSelect.getApplicationContext(),
                        numberofNotesDeleted + " " +
                                "notes deleted\nLocked notes " +
                                "cannot be deleted", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(multiSelect.getApplicationContext(),
                        numberofNotesDeleted + " " +
                                "notes deleted", Toast.LENGTH_SHORT)
                        .show();
            }
        }
        multiSelect.database.close();
        final Intent resultIntent = new Intent();
        multiSelect.setResult(Activity.RESULT_OK, resultIntent);
        multiSelect.finish();
        if(!multiSelect.preferences.getBoolean("isAdsDisable",false)) {
            multiSelect.showAdIfReady();
        }
    }
}
