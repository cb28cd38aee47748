/*
 * Serializes one string in SafeParcelable form under field id 15, framed by an object header. Its
 * CREATOR is the shared AdParcelCreator, built with selector 14.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AdParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SearchAdRequestParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new AdParcelCreator(14);
  public final String a;

  public SearchAdRequestParcel(String a) {
    this.a = a;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Because writeNull is false, a null value writes nothing for id 15 rather than a null marker,
    // so a reader sees the field as absent.
    SafeParcelWriter.writeString(parcel, 15, this.a, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
