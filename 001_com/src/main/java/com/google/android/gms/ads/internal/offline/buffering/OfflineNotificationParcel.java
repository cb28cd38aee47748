/*
 * Holds the three strings an offline notification needs and writes them as SafeParcelable fields.
 * OfflineNotificationPoster builds one from a worker's input data and sends it to the remote
 * buffer.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AdParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class OfflineNotificationParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new AdParcelCreator(19);
  public final String gwsQueryId;
  public final String imageUrl;
  public final String uri;

  /**
   * The parameter order is uri, gwsQueryId, imageUrl, which differs from the field declarations.
   * Callers must follow this signature.
   */
  public OfflineNotificationParcel(String uri, String gwsQueryId, String imageUrl) {
    this.uri = uri;
    this.gwsQueryId = gwsQueryId;
    this.imageUrl = imageUrl;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // The ids run 1 for uri, 2 for gwsQueryId and 3 for imageUrl. With writeNull false, a null
    // string leaves its id absent.
    SafeParcelWriter.writeString(parcel, 1, this.uri, false);
    SafeParcelWriter.writeString(parcel, 2, this.gwsQueryId, false);
    SafeParcelWriter.writeString(parcel, 3, this.imageUrl, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
