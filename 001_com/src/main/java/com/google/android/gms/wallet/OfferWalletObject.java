/*
 * Wraps a version number, a string and a CommonWalletObject, and writes them as safe-parcel fields
 * 1, 3 and 4. The constructor converts legacy input into a CommonWalletObject. As a result,
 * writeToParcel writes only that common form and has no separate legacy string field.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

public final class OfferWalletObject extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR;
    public final int version;
    String text;
    CommonWalletObject commonWalletObject;
    
    static {
        CREATOR = new SafeParcelCreator(7);
    }
    
    OfferWalletObject() {
        // A version of 3 marks the current form. commonWalletObject and text stay null until they
        // are set elsewhere.
        this.version = 3;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The version is written as field 1, so a reader can tell which form produced the object.
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeString(parcel, 3, this.text, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.commonWalletObject, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    /**
     * Worked example: with version 2 and legacyText "A", a new CommonWalletObject holding "A" is
     * stored and the commonWalletObject argument is ignored. With version 3, the argument is
     * stored as given and legacyText is dropped.
     */
    public OfferWalletObject(final int version, final String legacyText, final String text, final CommonWalletObject commonWalletObject) {
        this.version = version;
        this.text = text;
        // versions below 3 carry only the text, wrapped here in a new common object
        if (version < 3) {
            final CommonWalletObject legacyObject = new CommonWalletObject();
            legacyObject.text = legacyText;
            this.commonWalletObject = legacyObject;
        }
        else {
            this.commonWalletObject = commonWalletObject;
        }
    }
}
