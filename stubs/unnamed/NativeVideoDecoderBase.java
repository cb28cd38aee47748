// Stand-in: the base class of WebRTC's native-backed video decoders (org.webrtc.WrappedNativeVideoDecoder);
// the native side is not in this version.
package unnamed;

public abstract class NativeVideoDecoderBase {
  /** Creates the native decoder for the given native environment and returns its handle. */
  public abstract long createNative(long nativeHandle);
}
