package unnamed;

import android.content.Intent;

import com.google.protos.youtube.api.innertube.CameraEndpointOuterClass;

/** What the intent that opened the gallery carries: the channel to upload to, as the camera endpoint. */
public final class GalleryExtras {
  public static final String EXTRA_CHANNEL_ID = "channel_id";
  private final Intent intent;

  public GalleryExtras(Intent intent) {
    this.intent = intent;
  }

  /** The navigation endpoint with its camera extension; null when the intent names no channel. */
  public MessageHolder endpoint() {
    String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
    if (channelId == null) {
      return null;
    }
    EndpointResponse camera = new EndpointResponse();
    camera.bitField0 |= 16;
    camera.channelId = channelId;
    MessageHolder endpoint = new MessageHolder();
    endpoint.extensions.setField(CameraEndpointOuterClass.cameraEndpoint.descriptor, camera);
    return endpoint;
  }
}
