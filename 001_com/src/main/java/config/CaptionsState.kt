package config

import kotlinx.coroutines.flow.MutableStateFlow

/** Which player options the general page offers: the external video and audio player switches. */
class CaptionsState {
    val enableExternalPlayerOption = MutableStateFlow(true)
    val enableExternalAudioPlayerOption = MutableStateFlow(true)
}
