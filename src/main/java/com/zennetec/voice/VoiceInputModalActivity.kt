package com.zennetec.voice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.permission.PermissionGroups

/**
 * Listens for one spoken phrase and hands its text back to the starter: RESULT_OK with the best
 * match under "translation", or RESULT_CANCELED (the starter's failure code) when nothing was
 * recognised or recognition is not available. The starter checks [requiredPermissions] first.
 */
class VoiceInputModalActivity : Activity() {

    companion object {
        val requiredPermissions: Array<String> = PermissionGroups.audioPermissions()

        private const val TRANSLATION_KEY = "translation"
    }

    private var speechRecognizer: SpeechRecognizer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown while listening; leaving the screen before a result cancels the search.
        setContentView(FrameLayout(this).apply { addView(ProgressBar(context)) })
        setResult(RESULT_CANCELED)
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            finish()
            return
        }
        val recognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechRecognizer = recognizer
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle?) {
                val text = results
                    ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    ?.firstOrNull()
                if (!text.isNullOrBlank()) {
                    setResult(RESULT_OK, Intent().putExtra(TRANSLATION_KEY, text))
                }
                finish()
            }

            override fun onError(error: Int) {
                finish()
            }

            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        )
    }

    override fun onDestroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroy()
    }
}
