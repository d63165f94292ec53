/*
 * Wraps a TextToSpeech engine built on the application context and keeps a queue of texts to
 * speak. When onInit succeeds, it applies the language, rate and pitch saved in MyAppPrefs, sets
 * ready and attaches a progress listener. speakNext speaks the head of the queue without removing
 * it, replaces any speech in progress and reports true through callback. The context is held only
 * weakly, and release stops and shuts down the engine.
 */
package app.textsettings

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Locale
import java.util.UUID

class TtsManager(
    context: Context,
    @JvmField val callback: (Boolean) -> Unit
) : TextToSpeech.OnInitListener {

    var tts: TextToSpeech? = null
    val contextRef = WeakReference(context)
    @JvmField val pendingUtterances = LinkedList<String>()
    var ready = false
        private set

    init {
        tts = TextToSpeech(context.applicationContext, this)
    }

    fun speakNext() {
        val text = pendingUtterances.peek() ?: return
        val utteranceId = UUID.randomUUID().toString()
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        callback(true)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val context = contextRef.get()!!
            val prefs = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
            val defaultTag = prefs.getString("tts_language_key", "en-US") ?: "en-US"
            val locale = Locale.forLanguageTag(defaultTag)

            val result = tts?.setLanguage(locale)
            // If the saved language cannot be used, ready stays false and no rate, pitch or
            // progress listener is set.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Bahasa ini tidak didukung.")
            } else {
                tts?.setSpeechRate(prefs.getFloat("speech_rate_key", 1.0f))
                tts?.setPitch(prefs.getFloat("pitch_key", 1.0f))
                ready = true
                tts?.setOnUtteranceProgressListener(TtsProgressListener(this))
            }
        } else {
            Log.e("TTS23", "Inisialisasi gagal.")
        }
    }

    // The names the detail screen's menu uses.
    val isInitialized: Boolean get() = ready
    val textToSpeech: TextToSpeech? get() = tts
    val queue: LinkedList<String> get() = pendingUtterances

    fun onSpeakingChanged(speaking: Boolean) = callback(speaking)

    fun release() {
        tts?.stop()
        tts?.shutdown()
    }
}
