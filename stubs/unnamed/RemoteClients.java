package unnamed;

import android.content.Context;

/**
 * Stand-in for the ads service's client factory: binds the offline buffer to the in-process
 * {@link OfflineBuffer.Service} held here, so a run shows what arrived there.
 */
public final class RemoteClients {
  public static OfflineBuffer.Service service = new OfflineBuffer.Service();

  private RemoteClients() {}

  public static OfflineBuffer createOfflineBuffer(Context context, AdapterFactory adapterFactory) {
    return new OfflineBuffer(service);
  }
}
