/*
 * Holds a start time and an end time as two longs and writes them into a Parcel as ids 2 and 3.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.ParcelCreator;

public final class TimeInterval extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(12);
    long startTime;
    long endTime;

    TimeInterval() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = SafeParcelWriter.beginObjectHeader(dest);
        // Both longs are always written, even when zero. Nothing checks that the start comes
        // before the end, so TimeInterval(10, 5) is written as given.
        SafeParcelWriter.writeLong(dest, 2, this.startTime);
        SafeParcelWriter.writeLong(dest, 3, this.endTime);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

    public TimeInterval(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
