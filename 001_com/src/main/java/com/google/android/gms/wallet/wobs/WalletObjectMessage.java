/*
 * Holds a message header and body with an optional time interval and two older uri entries. It
 * writes them all into a Parcel as one framed object, with the interval and uri objects nested
 * inside it.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.ParcelCreator;

public final class WalletObjectMessage extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(14);
    String messageHeader;
    String messageBody;
    TimeInterval timeInterval;
    @Deprecated
    UriData legacyImageUri;
    @Deprecated
    UriData legacyLinkUri;

    WalletObjectMessage() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, this.messageHeader, false);
        SafeParcelWriter.writeString(dest, 3, this.messageBody, false);
        // Each nested object writes itself inside this frame with the caller's flags, and a null
        // one is left out. A message that has only text therefore writes just ids 2 and 3.
        SafeParcelWriter.writeParcelable(dest, 4, this.timeInterval, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, this.legacyImageUri, flags, false);
        SafeParcelWriter.writeParcelable(dest, 6, this.legacyLinkUri, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

    /**
     * References are stored as given, so one TimeInterval or UriData can be shared with other
     * objects. A shared object is written again in full wherever it is referenced.
     */
    public WalletObjectMessage(String messageHeader, String messageBody, TimeInterval timeInterval, UriData legacyImageUri, UriData legacyLinkUri) {
        this.messageHeader = messageHeader;
        this.messageBody = messageBody;
        this.timeInterval = timeInterval;
        this.legacyImageUri = legacyImageUri;
        this.legacyLinkUri = legacyLinkUri;
    }
}
