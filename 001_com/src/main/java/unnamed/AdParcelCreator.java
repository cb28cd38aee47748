/*
 * Rebuilds nine ads parcel classes from a safe-parcel stream, with one creator instance per class
 * chosen by an index from 12 to 20. createFromParcel picks the class's field table and has the
 * shared read method pull each field by id into a value array. It then casts the array's slots
 * into that class's constructor arguments. newArray makes a typed array from the matching TYPES
 * entry. ClientParcelCreator also reuses read with its own table.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.AppOpenAdOptionsParcel;
import com.google.android.gms.ads.internal.client.IconAdOptionsParcel;
import com.google.android.gms.ads.internal.client.SearchAdRequestParcel;
import com.google.android.gms.ads.internal.client.VideoOptionsParcel;
import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel;
import com.google.android.gms.ads.internal.initialization.MediationConfigurationParcel;
import com.google.android.gms.ads.internal.instream.InstreamAdConfigurationParcel;
import com.google.android.gms.ads.internal.offline.buffering.OfflineNotificationParcel;
import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.reflect.Array;

/**
 * Creator of the ads parcels (indexes 12 to 20): reads back the ids that each class writes and
 * rebuilds it through its constructor.
 */
public final class AdParcelCreator implements Parcelable.Creator {
  /**
   * Indexed by index - 12 in the same order as FIELDS and the switch cases, so index 12 is
   * AppOpenAdOptionsParcel and index 20 is RewardItemParcel.
   */
  private static final Class<?>[] TYPES = {AppOpenAdOptionsParcel.class, IconAdOptionsParcel.class,
      SearchAdRequestParcel.class, VideoOptionsParcel.class, NativeAdOptionsParcel.class,
      MediationConfigurationParcel.class, InstreamAdConfigurationParcel.class,
      OfflineNotificationParcel.class, RewardItemParcel.class};
  /**
   * The fields each class writes, in its constructor's order: id, then type (i int, b boolean,
   * s String, B Bundle, v VideoOptionsParcel).
   */
  private static final String[][] FIELDS = {{"2i"}, {"2i"}, {"15s"}, {"2b", "3b", "4b"},
      {"1i", "2b", "3i", "4b", "5i", "6v", "7b", "8i", "9i", "10b", "11i"}, {"1s", "2B"},
      {"1000i", "1i", "2s", "3i"}, {"1s", "2s", "3s"}, {"2s", "3i"}};
  /**
   * Must lie in 12 to 20; any other value makes the FIELDS and TYPES lookups throw
   * ArrayIndexOutOfBoundsException.
   */
  private final int index;

  public AdParcelCreator(int index) {
    this.index = index;
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // Slots follow the table's entry order, which is the constructor's argument order, so v[k] is
    // the k-th argument.
    Object[] v = read(parcel, FIELDS[index - 12]);
    switch (index) {
      case 12: return new AppOpenAdOptionsParcel((int) v[0]);
      case 13: return new IconAdOptionsParcel((int) v[0]);
      case 14: return new SearchAdRequestParcel((String) v[0]);
      case 15: return new VideoOptionsParcel((boolean) v[0], (boolean) v[1], (boolean) v[2]);
      // Eleven slots, where slot 5 (field id 6) holds a nested VideoOptionsParcel, or null when
      // the stream lacks it.
      case 16: return new NativeAdOptionsParcel((int) v[0], (boolean) v[1], (int) v[2], (boolean) v[3],
          (int) v[4], (VideoOptionsParcel) v[5], (boolean) v[6], (int) v[7], (int) v[8], (boolean) v[9],
          (int) v[10]);
      case 17: return new MediationConfigurationParcel((String) v[0], (Bundle) v[1]);
      case 18: return new InstreamAdConfigurationParcel((int) v[0], (int) v[1], (String) v[2], (int) v[3]);
      case 19: return new OfflineNotificationParcel((String) v[0], (String) v[1], (String) v[2]);
      // Reached only for index 20, since an out-of-range index already failed at the FIELDS
      // lookup.
      default: return new RewardItemParcel((String) v[0], (int) v[1]);
    }
  }

  @Override
  public Object[] newArray(int size) {
    // Array.newInstance gives an array of the concrete class, for example IconAdOptionsParcel[]
    // for index 13, instead of a plain Object[].
    return (Object[]) Array.newInstance(TYPES[index - 12], size);
  }

  /** Reads one object's fields into the slots of {@code fields}; fields not written keep defaults. */
  static Object[] read(Parcel parcel, String[] fields) {
    // Defaults come from each entry's type letter: 0 for i, false for b, null otherwise. An absent
    // int or boolean field therefore still unboxes in the constructor casts without a
    // NullPointerException.
    Object[] values = new Object[fields.length];
    for (int k = 0; k < fields.length; k++) {
      char type = fields[k].charAt(fields[k].length() - 1);
      values[k] = type == 'i' ? (Object) 0 : type == 'b' ? (Object) false : null;
    }
    // The returned position is where this object's data ends, and the loop reads field headers
    // until it reaches it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      String id = String.valueOf(SafeParcelReader.getFieldId(header));
      // Scans down for the entry equal to the id plus that entry's own type letter. In the
      // native-ad table, id 10 matches "10b" at slot 9, and the letter stops id 1 from matching
      // it.
      int k = fields.length - 1;
      while (k >= 0 && !fields[k].equals(id + fields[k].charAt(fields[k].length() - 1))) k--;
      // Ids not in the table are skipped by their header's size, so extra fields in the stream do
      // not break parsing.
      if (k < 0) {
        SafeParcelReader.skipUnknownField(parcel, header);
        continue;
      }
      // A matched entry is the id's digits plus one letter, so charAt(id.length()) is the type
      // letter, for example 'i' in "1000i".
      switch (fields[k].charAt(id.length())) {
        case 'i': values[k] = SafeParcelReader.readInt(parcel, header); break;
        case 'b': values[k] = SafeParcelReader.readBoolean(parcel, header); break;
        case 's': values[k] = SafeParcelReader.createString(parcel, header); break;
        case 'B': values[k] = SafeParcelReader.createBundle(parcel, header); break;
        // Only 'v' entries reach this branch; they read a nested VideoOptionsParcel through its
        // creator.
        default: values[k] = SafeParcelReader.createParcelable(parcel, header, VideoOptionsParcel.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return values;
  }
}
