/*
 * Carries a success flag and a message for account linking and writes them into a Parcel. A shared
 * default result is built once, when the class loads.
 */
package com.google.android.libraries.accountlinking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import unnamed.DefaultLinkResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.LinkResultFactory;
import unnamed.ParcelCreator;

public class LinkResponse implements SafeParcelable {
    public static final DefaultLinkResult defaultResult = LinkResultFactory.createDefault();
    public static final Parcelable.Creator CREATOR = new ParcelCreator(15);
    public final boolean success;
    public final String message;

    public LinkResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    @Override
    public final int describeContents() {
        // Returning 0 tells Android that the parcel holds no file descriptors. This class
        // implements SafeParcelable directly, so it must supply this method itself.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = SafeParcelWriter.beginObjectHeader(dest);
        // Unlike the wallet classes, the ids here start at 1. The flag is always written, while a
        // null message is left out.
        SafeParcelWriter.writeBoolean(dest, 1, this.success);
        SafeParcelWriter.writeString(dest, 2, this.message, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }
}
