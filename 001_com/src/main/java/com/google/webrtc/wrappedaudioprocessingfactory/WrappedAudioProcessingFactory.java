/*
 * Pairs a DefaultAudioProcessingFactory delegate with a native handle, and loads the native
 * library in a static initializer so the native conversion method is linked before any call to it.
 */
package com.google.webrtc.wrappedaudioprocessingfactory;

import com.google.webrtc.defaultaudioprocessing.DefaultAudioProcessingFactory;

import unnamed.NativeLibraryLoader;

public final class WrappedAudioProcessingFactory {
    public final DefaultAudioProcessingFactory delegate;
    /**
     * Starts at zero; no code in this class assigns it any other value.
     */
    public long nativeHandle = 0;

    public WrappedAudioProcessingFactory(DefaultAudioProcessingFactory defaultAudioProcessingFactory) {
        this.delegate = defaultAudioProcessingFactory;
    }

    public static native long nativeConvertToWebrtcAudioProcessing(long nativeFactory);

    static {
        // Runs once, when the class is initialized, so the library is loaded before any instance
        // is built or any static method runs.
        NativeLibraryLoader.load("WrappedAudioProcessingFactory");
    }
}
