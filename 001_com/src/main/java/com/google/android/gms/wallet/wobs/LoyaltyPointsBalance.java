/*
 * Holds one loyalty balance in several forms: an integer count, a double, two preformatted
 * strings, a type code and an expiry timestamp. It writes all of them into a Parcel.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.ParcelCreator;

public final class LoyaltyPointsBalance extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(9);
    /**
     * The three numeric fields are final, so each constructor must set them, and they cannot
     * change afterwards.
     */
    final int pointsType;
    final int integerPoints;
    final double rawPoints;
    String formattedPoints;
    String formattedBalance;
    long expiryTimestamp;

    LoyaltyPointsBalance() {
        // The no-argument constructor marks the numbers with -1 and -1.0 rather than zero. The
        // strings stay null and expiryTimestamp stays 0.
        this.pointsType = -1;
        this.integerPoints = -1;
        this.rawPoints = -1.0D;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = SafeParcelWriter.beginObjectHeader(dest);
        // Ids follow the write order, not the declaration order: integerPoints is id 2, while
        // pointsType, declared first, is id 7. Numbers are always written, so a default object
        // writes -1 at ids 2 and 7, -1.0 at id 4 and 0 at id 6. Its null strings at ids 3 and 5
        // are left out.
        SafeParcelWriter.writeInt(dest, 2, this.integerPoints);
        SafeParcelWriter.writeString(dest, 3, this.formattedPoints, false);
        SafeParcelWriter.writeDouble(dest, 4, this.rawPoints);
        SafeParcelWriter.writeString(dest, 5, this.formattedBalance, false);
        SafeParcelWriter.writeLong(dest, 6, this.expiryTimestamp);
        SafeParcelWriter.writeInt(dest, 7, this.pointsType);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

    public LoyaltyPointsBalance(int integerPoints, String formattedPoints, double rawPoints, String formattedBalance, long expiryTimestamp, int pointsType) {
        this.integerPoints = integerPoints;
        this.formattedPoints = formattedPoints;
        this.rawPoints = rawPoints;
        this.formattedBalance = formattedBalance;
        this.expiryTimestamp = expiryTimestamp;
        this.pointsType = pointsType;
    }
}
