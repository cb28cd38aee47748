/*
 * Serializes a single int in SafeParcelable form, written under field id 2 between a header and
 * its closing size. The CREATOR built with selector 13 serves as its Parcelable creator.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AdParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class IconAdOptionsParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new AdParcelCreator(13);
  public final int a;

  public IconAdOptionsParcel(int a) {
    this.a = a;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The start offset is kept so finishObjectHeader can fill in the byte length of the fields
    // written in between.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 2, this.a);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
