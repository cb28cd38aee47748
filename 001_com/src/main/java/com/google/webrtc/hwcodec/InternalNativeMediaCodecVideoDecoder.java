/*
 * Subclass of NativeVideoDecoderBase whose createNative override maps a native handle to a long,
 * with private helpers that build a Surface from a native pointer, release it, and set its width,
 * height and pixel format.
 */
package com.google.webrtc.hwcodec;

import android.view.Surface;

import unnamed.NativeVideoDecoderBase;

class InternalNativeMediaCodecVideoDecoder extends NativeVideoDecoderBase {
    InternalNativeMediaCodecVideoDecoder() {
    }

    @Override
    public final long createNative(long nativeHandle) {
        throw null;
    }

    private Surface createDecodeSurface(long nativePointer) {
        throw null;
    }

    private void releaseDecodeSurface() {
        throw null;
    }

    private void setSurfaceGeometry(int width, int height, int format) {
        throw null;
    }
}
