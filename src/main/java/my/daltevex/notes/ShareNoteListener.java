/*
 * Builds a plain-text share of the viewed note (formatted title, a blank line, the body, then a
 * promotional line with a store address) and sends it with ACTION_SEND.
 */
package my.daltevex.notes;

import android.content.Intent;
import android.view.View;

class ShareNoteListener implements View.OnClickListener {

    final SeeNote seeNote;

    ShareNoteListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onClick(View view) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);

        String data = seeNote.formatTitle(seeNote.noteTitle) + "\n\n" + seeNote.noteContent.getText().toString() +
                "\n\nFor more check this app \n" +
                "http://play.google.com/store/apps/details?id=" +
                "com.example.app_note_pad_";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, data);

        sharingIntent.setType("text/plain");
        // resolveActivity returns null when no installed app accepts text/plain sends, and
        // skipping startActivity then avoids an ActivityNotFoundException.
        if (sharingIntent.resolveActivity(seeNote.getPackageManager()) != null) {
            seeNote.startActivity(sharingIntent);
        }
    }
}
