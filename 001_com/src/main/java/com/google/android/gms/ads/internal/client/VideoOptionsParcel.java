/*
 * Carries three boolean flags through a Parcel under field ids 2, 3 and 4. The second constructor
 * fills them from a VideoConfig, so callers can build the parcel straight from that object.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AdParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.VideoConfig;

public class VideoOptionsParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new AdParcelCreator(15);
  public final boolean a;
  public final boolean b;
  public final boolean c;

  public VideoOptionsParcel(boolean a, boolean b, boolean c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Ids follow field order, a to 2, b to 3 and c to 4. A reader matches values by id, so
    // renumbering breaks compatibility with the other side.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeBoolean(parcel, 2, this.a);
    SafeParcelWriter.writeBoolean(parcel, 3, this.b);
    SafeParcelWriter.writeBoolean(parcel, 4, this.c);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public VideoOptionsParcel(VideoConfig videoOptions) {
    // Argument order fixes the mapping: startMuted becomes a, customControlsRequested becomes b
    // and clickToExpandRequested becomes c.
    this(videoOptions.startMuted, videoOptions.customControlsRequested, videoOptions.clickToExpandRequested);
  }
}
