/*
 * Confirmation handler that deletes the note being viewed, then closes the view screen with a
 * success result and a short toast.
 */
package my.daltevex.notes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

class DeleteNoteListener implements DialogInterface.OnClickListener {

    final SeeNote seeNote;

    DeleteNoteListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The notebook name from the launching intent serves as both the database file name and
        // the table name inside it.
        String databaseName = seeNote.launchIntent.getExtras()
                .getString("notebook");
        SQLiteDatabase database = seeNote.openOrCreateDatabase(
                databaseName, Context.MODE_PRIVATE, null);

        // Every row whose title equals the viewed note's title is removed, so notes sharing a
        // title are deleted together.
        String query = "delete from " + databaseName + " where " +
                "title = ?";
        database.execSQL(query, new Object[]{seeNote.title});
        database.close();

        final Intent resultIntent = new Intent();
        seeNote.setResult(Activity.RESULT_OK, resultIntent);
        Toast.makeText(seeNote.getApplicationContext(),
                "Note deleted", Toast.LENGTH_SHORT).show();
        seeNote.finish();
    }
}
