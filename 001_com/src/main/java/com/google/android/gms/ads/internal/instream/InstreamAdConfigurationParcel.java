/*
 * Writes three ints and a string as a SafeParcelable. Field a goes under the separate id 1000
 * instead of following b, c and d in sequence.
 */
package com.google.android.gms.ads.internal.instream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AdParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class InstreamAdConfigurationParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new AdParcelCreator(18);
  public final int a;
  public final int b;
  public final String c;
  public final int d;

  public InstreamAdConfigurationParcel(int a, int b, String c, int d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // The write order differs from the declaration order: b is 1, c is 2, d is 3 and a is 1000. A
    // reader locates each value by its id, so these numbers, not the order, must stay stable.
    SafeParcelWriter.writeInt(parcel, 1, this.b);
    SafeParcelWriter.writeString(parcel, 2, this.c, false);
    SafeParcelWriter.writeInt(parcel, 3, this.d);
    SafeParcelWriter.writeInt(parcel, 1000, this.a);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
