/*
 * Holds two strings and an integer type and writes them as safe-parcel fields 2 to 4. The type is
 * kept in memory exactly as it was given but is normalised when parcelled, so the stored value and
 * the written value can differ.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

public final class InstrumentInfo extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR;
    public String firstText;
    public String secondText;
    /**
     * This field is private and has no accessor, so it leaves the object only through
     * writeToParcel.
     */
    private int type;
    
    static {
        CREATOR = new SafeParcelCreator(5);
    }
    
    private InstrumentInfo() {
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.firstText, false);
        SafeParcelWriter.writeString(parcel, 3, this.secondText, false);
        final int type = this.type;
        // only types 1 to 3 are written as they are, anything else as 0
        int writtenType = 0;
        // Worked example: type 2 is written as 2, while type 5 or -1 is written as 0.
        if (type == 1 || type == 2 || type == 3) {
            writtenType = type;
        }
        SafeParcelWriter.writeInt(parcel, 4, writtenType);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    /**
     * The constructor does not check type; the only normalisation happens at write time.
     */
    public InstrumentInfo(final String firstText, final String secondText, final int type) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.type = type;
    }
}
