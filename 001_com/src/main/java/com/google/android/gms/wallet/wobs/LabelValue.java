/*
 * Pairs a label string with a value string and writes both into a Parcel as ids 2 and 3.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.ParcelCreator;

public final class LabelValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(7);
    String label;
    String value;

    LabelValue() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Both strings are written between the header and its finishing call, which fills in the
        // frame size. A null string is left out, so a LabelValue with both strings null writes
        // only the header.
        int token = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, this.label, false);
        SafeParcelWriter.writeString(dest, 3, this.value, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
