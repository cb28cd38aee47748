/*
 * Holds a string and an int as a SafeParcelable value object. It defines equality and hashing over
 * exactly those two fields, so instances can serve as set members or map keys, and writes them
 * under ids 2 and 3.
 */
package com.google.android.gms.ads.internal.reward.mediation.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.AdParcelCreator;
import unnamed.CommonUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RewardItemParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new AdParcelCreator(20);
  public final String a_3;
  public final int b;

  public RewardItemParcel(String a_3, int b) {
    this.a_3 = a_3;
    this.b = b;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof RewardItemParcel) {
      RewardItemParcel rewardItemParcel = (RewardItemParcel) obj;
      // Both fields must match: the string via CommonUtils.equal and the int boxed and compared
      // the same way. For example, ("coins", 5) equals ("coins", 5) but not ("coins", 6).
      if (CommonUtils.equal(this.a_3, rewardItemParcel.a_3) && CommonUtils.equal(Integer.valueOf(this.b), Integer.valueOf(rewardItemParcel.b))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash covers the same two fields equals compares, so equal objects always yield equal
    // hashes.
    return Arrays.hashCode(new Object[]{this.a_3, Integer.valueOf(this.b)});
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // With writeNull false, a null a_3 omits id 2 while b is still written under id 3.
    SafeParcelWriter.writeString(parcel, 2, this.a_3, false);
    SafeParcelWriter.writeInt(parcel, 3, this.b);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
