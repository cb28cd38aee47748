package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.offline.buffering.OfflineNotificationParcel;

/**
 * Stand-in for the ads service's offline buffer (not rebuilt here): the proxy the workers call, and
 * {@link Service}, the binder on the other side, which keeps what arrived.
 */
public final class OfflineBuffer extends RemoteProxy {
  static final String DESCRIPTOR = "unnamed.OfflineBuffer";

  public OfflineBuffer(IBinder remote) {
    super(remote, DESCRIPTOR);
  }

  /** Takes transaction 3 (ping) and 6 (context handle, then the notification parcel). */
  public static class Service extends Binder {
    public int pings;
    public IBinder contextHandle;
    public OfflineNotificationParcel notification;
    /** When set, every call fails with it, as a dead or failing service would. */
    public RemoteException failure;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (failure != null) throw failure;
      data.enforceInterface(DESCRIPTOR);
      if (code == 3) {
        pings++;
      } else if (code == 6) {
        contextHandle = data.readStrongBinder();
        notification = data.readInt() == 0 ? null
            : (OfflineNotificationParcel) OfflineNotificationParcel.CREATOR.createFromParcel(data);
      } else {
        return super.onTransact(code, data, reply, flags);
      }
      reply.writeNoException();
      return true;
    }
  }
}
