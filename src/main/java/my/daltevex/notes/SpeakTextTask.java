/*
 * AsyncTask that reads aloud the first string it is given, using the note screen's shared
 * TextToSpeech engine.
 */
package my.daltevex.notes;

import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;

class SpeakTextTask extends AsyncTask {

    final SeeNote seeNote;

    SpeakTextTask(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    protected String speak(String... text) {
        // QUEUE_FLUSH drops any speech still queued, so a new request cuts off the previous one.
        SeeNote.textToSpeech.speak(text[0], TextToSpeech.QUEUE_FLUSH, null);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return speak((String[]) objects);
    }
}
