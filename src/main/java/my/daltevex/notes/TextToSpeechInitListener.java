/*
 * Sets the shared TextToSpeech engine to British English once it finishes starting, unless
 * start-up reported an error.
 */
package my.daltevex.notes;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TextToSpeechInitListener implements TextToSpeech.OnInitListener {

    final SeeNote seeNote;

    TextToSpeechInitListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR)
            SeeNote.textToSpeech.setLanguage(Locale.UK);
    }
}
