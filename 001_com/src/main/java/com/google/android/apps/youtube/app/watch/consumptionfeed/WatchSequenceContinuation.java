/*
 * Holds a continuation token and an optional byte array, and writes them to and reads them from a
 * Parcel in the same fixed order. Equality compares the token and the array contents.
 */
package com.google.android.apps.youtube.app.watch.consumptionfeed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.ParcelableCreator;

public class WatchSequenceContinuation implements Parcelable {

  /**
   * Android looks up this static CREATOR field when rebuilding instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new ParcelableCreator(19);
  public final String continuationToken;
  public final byte[] continuationData;

  public WatchSequenceContinuation(String continuationToken, byte[] continuationData) {
    this.continuationToken = continuationToken;
    this.continuationData = continuationData;
  }

  public final int describeContents() {
    return 0;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof WatchSequenceContinuation)) {
      return false;
    }
    WatchSequenceContinuation continuation = (WatchSequenceContinuation) obj;

    return continuationToken.equals(continuation.continuationToken)
        && Arrays.equals(continuationData, continuation.continuationData);
  }

  public final int hashCode() {
    // Only the token is hashed. That is consistent with equals, because equal objects always have
    // equal tokens.
    return continuationToken.hashCode();
  }

  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(continuationToken);
    // A length of -1 marks a null array. A 3-byte array writes the token, then 3, then the bytes;
    // a null array writes the token and -1 only.
    final int length = (continuationData != null) ? continuationData.length : -1;
    dest.writeInt(length);
    if (length >= 0) {
      dest.writeByteArray(continuationData);
    }
  }

  public WatchSequenceContinuation(Parcel in) {
    continuationToken = in.readString();
    // throw null raises a NullPointerException, so a parcel with no token is rejected.
    if (continuationToken == null) {
      throw null;
    }
    final int length = in.readInt();
    if (length >= 0) {
      // The array is created at the stored length before readByteArray fills it.
      continuationData = new byte[length];
      in.readByteArray(continuationData);
    } else {
      continuationData = null;
    }
  }
}
