package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes a field-id-tagged object: a header, one tagged record per field, then the header's size.
 * Null values are left out, so the reader keeps its default for them.
 */
public final class ParcelWriter {
  private ParcelWriter() {}

  public static int beginHeader(Parcel parcel) {
    return SafeParcelWriter.beginObjectHeader(parcel);
  }

  public static void finishHeader(Parcel parcel, int start) {
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    SafeParcelWriter.writeInt(parcel, id, value);
  }

  public static void writeBoolean(Parcel parcel, int id, boolean value) {
    SafeParcelWriter.writeBoolean(parcel, id, value);
  }

  public static void writeString(Parcel parcel, int id, String value) {
    SafeParcelWriter.writeString(parcel, id, value, false);
  }

  public static void writeBundle(Parcel parcel, int id, Bundle value) {
    SafeParcelWriter.writeBundle(parcel, id, value, false);
  }

  public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
    SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
  }
}
