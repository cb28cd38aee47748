/*
 * Pairs a uri string with a description and writes both into a Parcel as ids 2 and 3. The uri is
 * kept as plain text and is never parsed here.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.ParcelCreator;

public final class UriData extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(13);
    String uri;
    String description;

    UriData() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = SafeParcelWriter.beginObjectHeader(dest);
        // Passing false leaves a null string out of the frame instead of writing a null marker, so
        // UriData(null, "x") writes only id 3.
        SafeParcelWriter.writeString(dest, 2, this.uri, false);
        SafeParcelWriter.writeString(dest, 3, this.description, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

    public UriData(String uri, String description) {
        this.uri = uri;
        this.description = description;
    }
}
