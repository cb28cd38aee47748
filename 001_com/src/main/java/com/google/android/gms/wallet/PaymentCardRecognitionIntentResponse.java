/*
 * Carries a single PendingIntent as safe-parcel field 1.
 */
package com.google.android.gms.wallet;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

public class PaymentCardRecognitionIntentResponse extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR;
    PendingIntent pendingIntent;
    
    static {
        CREATOR = new SafeParcelCreator(8);
    }
    
    PaymentCardRecognitionIntentResponse() {
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // PendingIntent is itself Parcelable, so it is written nested with the same flags. A null
        // intent is skipped because the last argument is false.
        SafeParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    /**
     * The intent is stored as given, without a null check.
     */
    public PaymentCardRecognitionIntentResponse(final PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
