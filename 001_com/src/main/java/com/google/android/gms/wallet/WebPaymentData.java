/*
 * Holds one string and one Bundle and writes them as safe-parcel fields 2 and 3. The private
 * no-argument constructor leaves both null, and writeToParcel then emits only the header.
 */
package com.google.android.gms.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

public final class WebPaymentData extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR;
    String text;
    Bundle extras;
    
    static {
        CREATOR = new SafeParcelCreator(12);
    }
    
    private WebPaymentData() {
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.text, false);
        // With false, a null Bundle is left out instead of being written as an empty entry.
        SafeParcelWriter.writeBundle(parcel, 3, this.extras, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    public WebPaymentData(final String text, final Bundle extras) {
        this.text = text;
        this.extras = extras;
    }
}
