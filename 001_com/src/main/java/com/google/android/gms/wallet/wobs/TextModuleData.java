/*
 * Holds a header and a body text and writes them into a Parcel as ids 2 and 3 of one framed
 * object.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.ParcelCreator;

public final class TextModuleData extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(11);
    String header;
    String body;

    TextModuleData() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Null strings are left out of the frame, so a module built with a null body writes only
        // id 2. The header call and its finishing call must enclose all writes so that the size
        // gets filled in.
        int token = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, this.header, false);
        SafeParcelWriter.writeString(dest, 3, this.body, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

    public TextModuleData(String header, String body) {
        this.header = header;
        this.body = body;
    }
}
