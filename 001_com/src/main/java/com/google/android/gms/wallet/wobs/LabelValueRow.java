/*
 * Holds one row of columns plus two older single label and value strings, and writes them into a
 * Parcel as ids 2 to 4.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.ParcelCreator;

public final class LabelValueRow extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(8);
    /**
     * This field is final, so the list reference is fixed once set. The public constructor takes
     * it as given and may leave it null, while the no-argument constructor supplies an empty list.
     */
    final ArrayList columns;
    @Deprecated
    String legacyLabel;
    @Deprecated
    String legacyValue;

    public LabelValueRow(String legacyLabel, String legacyValue, ArrayList columns) {
        this.legacyLabel = legacyLabel;
        this.legacyValue = legacyValue;
        this.columns = columns;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, this.legacyLabel, false);
        SafeParcelWriter.writeString(dest, 3, this.legacyValue, false);
        // The list is written through Parcel.writeList. A null list is left out, but an empty list
        // still writes id 4.
        SafeParcelWriter.writeList(dest, 4, this.columns, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

    LabelValueRow() {
        this.columns = new ArrayList();
    }
}
