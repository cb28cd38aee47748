package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/** Creator of the client parcels: index 1 rebuilds a VersionInfoParcel from ids 2 to 6. */
public final class ClientParcelCreator implements Parcelable.Creator {
  private static final String[] VERSION_INFO = {"2s", "3i", "4i", "5b", "6b"};
  /** Index 1, the version info, is the only client parcel. */
  public ClientParcelCreator(int index) {}

  @Override
  public Object createFromParcel(Parcel parcel) {
    Object[] v = AdParcelCreator.read(parcel, VERSION_INFO);
    return new VersionInfoParcel((String) v[0], (int) v[1], (int) v[2], (boolean) v[3], (boolean) v[4]);
  }

  @Override
  public Object[] newArray(int size) {
    return new VersionInfoParcel[size];
  }
}
