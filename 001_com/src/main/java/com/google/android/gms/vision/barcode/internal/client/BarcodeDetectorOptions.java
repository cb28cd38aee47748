/*
 * Holds two detector settings, an integer mode and an enabled flag, and writes them into a Parcel
 * as a safe-parcel object with field ids 2 and 3. equals and hashCode read the same two fields, so
 * any two instances with matching values compare equal and hash alike. If a field is added, it has
 * to go into both methods and into writeToParcel to keep them in step.
 */
package com.google.android.gms.vision.barcode.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.EqualityUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.SafeParcelCreator;

public class BarcodeDetectorOptions extends AbstractSafeParcelable
{
    /**
     * Reading is delegated to a shared SafeParcelCreator instance rather than a creator written
     * for this class.
     */
    public static final Parcelable.Creator CREATOR = new SafeParcelCreator(1);
    public int mode;
    public boolean enabled;
    
    public BarcodeDetectorOptions() {
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BarcodeDetectorOptions)) {
            return false;
        }
        final BarcodeDetectorOptions barcodeDetectorOptions = (BarcodeDetectorOptions)o;
        return this.mode == barcodeDetectorOptions.mode && EqualityUtils.equal(this.enabled, barcodeDetectorOptions.enabled);
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.mode, this.enabled });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // beginObjectHeader reserves a header and returns its position. finishObjectHeader needs
        // that same position after the last field so it can patch in the total size. Every field
        // write must sit between the two calls.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.mode);
        SafeParcelWriter.writeBoolean(parcel, 3, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    public BarcodeDetectorOptions(final int mode, final boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }
}
