/*
 * Pairs an integer token type with a token string and writes them as safe-parcel fields 2 and 3.
 * FullWallet and PaymentData both embed it as a nested parcelable.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

public final class PaymentMethodToken extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR;
    int tokenType;
    String token;
    
    static {
        CREATOR = new SafeParcelCreator(10);
    }
    
    private PaymentMethodToken() {
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // An int has no null case, so field 2 is written even when tokenType is 0. The token
        // string is left out when it is null.
        SafeParcelWriter.writeInt(parcel, 2, this.tokenType);
        SafeParcelWriter.writeString(parcel, 3, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    public PaymentMethodToken(final int tokenType, final String token) {
        this.tokenType = tokenType;
        this.token = token;
    }
}
