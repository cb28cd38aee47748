/*
 * Carries three strings, an integer type and a UserAddress, and writes them as safe-parcel fields
 * 1 to 5 in declaration order. The private no-argument constructor leaves every field at its
 * default, so the five-argument constructor is the one that fills an instance.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.identity.intents.model.UserAddress;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

public final class CardInfo extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR;
    String firstText;
    String secondText;
    String thirdText;
    int type;
    UserAddress userAddress;
    
    static {
        CREATOR = new SafeParcelCreator(3);
    }
    
    private CardInfo() {
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null string is left out of the parcel entirely rather
        // than written as an explicit null entry. A reader therefore sees that field as absent.
        SafeParcelWriter.writeString(parcel, 1, this.firstText, false);
        SafeParcelWriter.writeString(parcel, 2, this.secondText, false);
        SafeParcelWriter.writeString(parcel, 3, this.thirdText, false);
        SafeParcelWriter.writeInt(parcel, 4, this.type);
        // flags is passed through so the nested UserAddress writes itself with the same Parcelable
        // flags as this object.
        SafeParcelWriter.writeParcelable(parcel, 5, this.userAddress, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    public CardInfo(final String firstText, final String secondText, final String thirdText, final int type, final UserAddress userAddress) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.type = type;
        this.userAddress = userAddress;
    }
}
