/*
 * Bundles eleven values, a nested VideoOptionsParcel among them, into one SafeParcelable object
 * written under ids 1 through 11. The constructor and the field declarations differ in how they
 * order i and j. Only writeToParcel's id table decides what a reader receives.
 */
package com.google.android.gms.ads.internal.formats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.VideoOptionsParcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AdParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class NativeAdOptionsParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new AdParcelCreator(16);
  public final int a;
  public final boolean b;
  public final int c;
  public final boolean d;
  public final int e;
  public final VideoOptionsParcel f;
  public final boolean g;
  public final int h;
  public final boolean j;
  public final int i;
  public final int k;

  /**
   * The parameter order takes i before j, unlike the declarations, so callers pass the int i as
   * the ninth argument and the boolean j as the tenth.
   */
  public NativeAdOptionsParcel(int a, boolean b, int c, boolean d, int e, VideoOptionsParcel f, boolean g, int h, int i, boolean j, int k) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.j = j;
    this.i = i;
    this.k = k;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.a);
    SafeParcelWriter.writeBoolean(parcel, 2, this.b);
    SafeParcelWriter.writeInt(parcel, 3, this.c);
    SafeParcelWriter.writeBoolean(parcel, 4, this.d);
    SafeParcelWriter.writeInt(parcel, 5, this.e);
    // The nested parcel is written with the caller's flags under id 6. Since writeNull is false, a
    // null f leaves id 6 out entirely.
    SafeParcelWriter.writeParcelable(parcel, 6, this.f, flags, false);
    SafeParcelWriter.writeBoolean(parcel, 7, this.g);
    SafeParcelWriter.writeInt(parcel, 8, this.h);
    // i goes to id 9 and j to id 10, matching the constructor's order rather than the declaration
    // order.
    SafeParcelWriter.writeInt(parcel, 9, this.i);
    SafeParcelWriter.writeBoolean(parcel, 10, this.j);
    SafeParcelWriter.writeInt(parcel, 11, this.k);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
