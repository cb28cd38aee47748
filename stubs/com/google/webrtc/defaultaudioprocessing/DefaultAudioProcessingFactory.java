// Stand-in: WebRTC's default audio processing factory, only held as a type here; the native side is not in
// this version.
package com.google.webrtc.defaultaudioprocessing;

public class DefaultAudioProcessingFactory {}
