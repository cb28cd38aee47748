/*
 * Collects three strings, a CardInfo, a UserAddress, a PaymentMethodToken and two Bundles, and
 * writes them as safe-parcel fields 1 to 8 in declaration order. CardInfo and PaymentMethodToken
 * write themselves inside nested headers, so their field ids are separate from these. Any null
 * reference field is left out of the parcel, because every write passes false.
 */
package com.google.android.gms.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.identity.intents.model.UserAddress;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

public final class PaymentData extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR;
    String firstText;
    CardInfo cardInfo;
    UserAddress userAddress;
    PaymentMethodToken paymentMethodToken;
    String secondText;
    Bundle firstExtras;
    String thirdText;
    Bundle secondExtras;
    
    static {
        CREATOR = new SafeParcelCreator(9);
    }
    
    /**
     * The private no-argument constructor leaves all eight fields null. In that case writeToParcel
     * writes only an empty object header.
     */
    private PaymentData() {
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.firstText, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.cardInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.userAddress, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.paymentMethodToken, flags, false);
        SafeParcelWriter.writeString(parcel, 5, this.secondText, false);
        // The two Bundles go to fields 6 and 8 with a string between them. Swapping these writes
        // would change which Bundle a reader sees at each id.
        SafeParcelWriter.writeBundle(parcel, 6, this.firstExtras, false);
        SafeParcelWriter.writeString(parcel, 7, this.thirdText, false);
        SafeParcelWriter.writeBundle(parcel, 8, this.secondExtras, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    /**
     * The Bundles and nested objects are stored by reference here. Changes the caller makes before
     * writing are therefore included.
     */
    public PaymentData(final String firstText, final CardInfo cardInfo, final UserAddress userAddress, final PaymentMethodToken paymentMethodToken, final String secondText, final Bundle firstExtras, final String thirdText, final Bundle secondExtras) {
        this.firstText = firstText;
        this.cardInfo = cardInfo;
        this.userAddress = userAddress;
        this.paymentMethodToken = paymentMethodToken;
        this.secondText = secondText;
        this.firstExtras = firstExtras;
        this.thirdText = thirdText;
        this.secondExtras = secondExtras;
    }
}
