/*
 * Logs the start, end and errors of each utterance from a text-to-speech engine. On each
 * completion it advances the owning TtsManager's queue: it drops the finished entry, then either
 * speaks the next one or reports the end by calling the callback with false.
 */
package app.textsettings;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final TtsManager owner;

    public TtsProgressListener(TtsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(String utteranceId) {
        Log.d("TTS23", "Pembicaraan dimulai: " + utteranceId);
    }

    @Override
    public final void onDone(String utteranceId) {
        Log.d("TTS23", "Pembicaraan selesai: " + utteranceId);
        owner.pendingUtterances.poll(); // Remove the finished utterance
        if (!owner.pendingUtterances.isEmpty()) {
            // Proceed to the next utterance
            owner.speakNext();
        } else {
            // If all done, call the callback with false
            owner.callback.invoke(false);
        }
    }

    /**
     * Errors are only logged: the queue is not advanced and the callback is not called, so after
     * an error this listener starts nothing further.
     */
    @Override
    public final void onError(String utteranceId, int errorCode) {
        Log.e("TTS23", "Terjadi kesalahan dengan kode " + errorCode + " pada utterance: " + utteranceId);
    }

    @Override
    public final void onError(String utteranceId) {
        Log.e("TTS23", "Terjadi kesalahan saat berbicara. Utterance ID: " + utteranceId);
    }
}
