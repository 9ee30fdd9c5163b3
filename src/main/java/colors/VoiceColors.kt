package colors

import com.zennetec.mobilesky.R

/** Colour resources of the voice input's sine visualizer: the wave line and the microphone. */
object VoiceColors {
    val wave: Int = R.color.voice_visualizer_wave
    val mic: Int = R.color.voice_visualizer_mic
}
