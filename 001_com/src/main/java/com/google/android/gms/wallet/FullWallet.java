/*
 * Gathers eleven values and writes them as safe-parcel fields 2 through 12 in declaration order,
 * with no field 1: three strings, a ProxyCard, two Address values, a string array, two UserAddress
 * values, an InstrumentInfo array and a PaymentMethodToken. Nested parcelables are written through
 * their own writeToParcel, so their own field ids sit inside their nested headers and cannot clash
 * with the ids used here.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.identity.intents.model.UserAddress;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

public final class FullWallet extends AbstractSafeParcelable implements ReflectedParcelable
{
    public static final Parcelable.Creator CREATOR;
    String firstText;
    String secondText;
    ProxyCard proxyCard;
    String thirdText;
    Address firstAddress;
    Address secondAddress;
    String[] texts;
    UserAddress firstUserAddress;
    UserAddress secondUserAddress;
    InstrumentInfo[] instrumentInfos;
    PaymentMethodToken paymentMethodToken;
    
    static {
        CREATOR = new SafeParcelCreator(4);
    }
    
    private FullWallet() {
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.firstText, false);
        SafeParcelWriter.writeString(parcel, 3, this.secondText, false);
        // ProxyCard writes its own header and fields, and that nested block counts toward this
        // object's size.
        SafeParcelWriter.writeParcelable(parcel, 4, this.proxyCard, flags, false);
        SafeParcelWriter.writeString(parcel, 5, this.thirdText, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.firstAddress, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.secondAddress, flags, false);
        // The array is written with its length followed by each string. Because the last argument
        // is false, a null array is skipped.
        SafeParcelWriter.writeStringArray(parcel, 8, this.texts, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.firstUserAddress, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.secondUserAddress, flags, false);
        // writeTypedArray asks each InstrumentInfo to write itself. Along the way InstrumentInfo
        // turns any type outside 1 to 3 into 0, so an element stored with type 7 is parcelled with
        // type 0.
        SafeParcelWriter.writeTypedArray(parcel, 11, this.instrumentInfos, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.paymentMethodToken, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    /**
     * The arrays are stored by reference, so if the caller later changes texts or instrumentInfos,
     * writeToParcel writes those changed contents.
     */
    public FullWallet(final String firstText, final String secondText, final ProxyCard proxyCard, final String thirdText, final Address firstAddress, final Address secondAddress, final String[] texts, final UserAddress firstUserAddress, final UserAddress secondUserAddress, final InstrumentInfo[] instrumentInfos, final PaymentMethodToken paymentMethodToken) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.proxyCard = proxyCard;
        this.thirdText = thirdText;
        this.firstAddress = firstAddress;
        this.secondAddress = secondAddress;
        this.texts = texts;
        this.firstUserAddress = firstUserAddress;
        this.secondUserAddress = secondUserAddress;
        this.instrumentInfos = instrumentInfos;
        this.paymentMethodToken = paymentMethodToken;
    }
}
