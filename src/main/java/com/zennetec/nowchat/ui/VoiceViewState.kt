/*
 * Defines the events a voice input view reacts to: microphone amplitude, partial and final
 * recognized text, errors, show and hide, a text-to-speech data prompt, paper-clip visibility and
 * whether voice is allowed.
 */
package com.zennetec.nowchat.ui

sealed class VoiceViewState {
    class AmplitudeChange(val rmsdB: Float) : VoiceViewState()
    class PartialTextReady(val text: String) : VoiceViewState()
    class TextReady(val text: String) : VoiceViewState()
    class Error(val errorMessage: String, val userFacingErrorMessage: Boolean) : VoiceViewState()
    object ShowVoiceInputView : VoiceViewState()
    object Hide : VoiceViewState()
    object PromptForTTSData : VoiceViewState()
    class ShowPaperClip(val show: Boolean = false) : VoiceViewState()
    class VoiceAllowed(val allowed: Boolean) : VoiceViewState()
}
