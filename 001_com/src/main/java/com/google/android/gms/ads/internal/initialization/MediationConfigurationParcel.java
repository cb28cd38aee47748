/*
 * Pairs a string with a Bundle and writes them as SafeParcelable fields 1 and 2 inside one object
 * header. Both fields are optional on the wire.
 */
package com.google.android.gms.ads.internal.initialization;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AdParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MediationConfigurationParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new AdParcelCreator(17);
  public final String a;
  public final Bundle b;

  public MediationConfigurationParcel(String a, Bundle b) {
    this.a = a;
    this.b = b;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Passing false for writeNull means a null a or b simply omits its id. The reader then sees a
    // missing field rather than an explicit null.
    SafeParcelWriter.writeString(parcel, 1, this.a, false);
    SafeParcelWriter.writeBundle(parcel, 2, this.b, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
