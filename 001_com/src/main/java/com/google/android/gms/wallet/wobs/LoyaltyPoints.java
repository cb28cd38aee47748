/*
 * Combines a label, a points balance and an older time interval, and writes them into a Parcel as
 * one framed object.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.ParcelCreator;

public final class LoyaltyPoints extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(10);
    String label;
    LoyaltyPointsBalance balance;
    @Deprecated
    TimeInterval legacyTimeInterval;

    LoyaltyPoints() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, this.label, false);
        // Each nested object is written in full inside this frame by its own writeToParcel, with
        // the caller's flags passed on. A null nested object is left out.
        SafeParcelWriter.writeParcelable(dest, 3, this.balance, flags, false);
        // The older interval is tagged with id 5. The id, not the order of the writes, is what
        // marks a field within the frame.
        SafeParcelWriter.writeParcelable(dest, 5, this.legacyTimeInterval, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

    public LoyaltyPoints(String label, LoyaltyPointsBalance balance, TimeInterval legacyTimeInterval) {
        this.label = label;
        this.balance = balance;
        this.legacyTimeInterval = legacyTimeInterval;
    }
}
