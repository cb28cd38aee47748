/*
 * Carries a string, two ints and two booleans as a SafeParcelable under ids 2 to 6. Unlike the
 * other parcels here, its fields are mutable. A one-argument constructor fills in fixed defaults
 * around a caller-supplied int.
 */
package com.google.android.gms.ads.internal.util.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.ClientParcelCreator;
import unnamed.CommonUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class VersionInfoParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new ClientParcelCreator(1);
  /**
   * These fields are non-final, so code holding a reference may change them before the object is
   * written.
   */
  public String a_3;
  public int b;
  public int c;
  public boolean d;
  public boolean e;

  public VersionInfoParcel(String a_3, int b, int c, boolean d, boolean e) {
    this.a_3 = a_3;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 2, this.a_3, false);
    SafeParcelWriter.writeInt(parcel, 3, this.b);
    SafeParcelWriter.writeInt(parcel, 4, this.c);
    SafeParcelWriter.writeBoolean(parcel, 5, this.d);
    SafeParcelWriter.writeBoolean(parcel, 6, this.e);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public VersionInfoParcel(int i) {
    // Builds a_3 from i and the two string pieces via CommonUtils.concat. It stores i as b and
    // fixes c at 244205000, d at true and e at false.
    this(CommonUtils.concat(i, "afma-sdk-a-v", ".244205000.0"), i, 244205000, true, false);
  }
}
