/*
 * Holds two strings and two ints in final fields that only the constructor sets, and writes them
 * as safe-parcel fields 2 to 5. FullWallet still embeds it as its field 4.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

@Deprecated
public final class ProxyCard extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR;
    final String primaryText;
    final String secondaryText;
    final int firstNumber;
    final int secondNumber;
    
    static {
        CREATOR = new SafeParcelCreator(11);
    }
    
    /**
     * Values are stored without checks, and a null string is accepted.
     */
    public ProxyCard(final String primaryText, final String secondaryText, final int firstNumber, final int secondNumber) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.primaryText, false);
        SafeParcelWriter.writeString(parcel, 3, this.secondaryText, false);
        // Both ints are always written, including zero.
        SafeParcelWriter.writeInt(parcel, 4, this.firstNumber);
        SafeParcelWriter.writeInt(parcel, 5, this.secondNumber);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
