package com.google.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.EntityCreator;
import unnamed.EqualityUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Holds a raw list and exposes it through a() as a lazily built list of BackedUpContactsPerDevice.
 */
public class FetchBackUpDeviceContactInfoResponseEntity extends AbstractSafeParcelable implements FetchBackUpDeviceContactInfoResponse {
    public static final Parcelable.Creator CREATOR = new EntityCreator(5);
    private final List a_3;
    // Lazily built copy of a_3 typed as BackedUpContactsPerDevice
    private List b;
    
    public FetchBackUpDeviceContactInfoResponseEntity(final List rawDevices) {
        this.a_3 = rawDevices;
    }
    
    @Override
    public final List a() {
        // A null a_3 keeps b null, so a() returns null every time. Otherwise the copy is presized
        // to a_3.size() and built once, and later changes to a_3 are not seen.
        if (this.b == null && this.a_3 != null) {
            this.b = new ArrayList<>(this.a_3.size());
            // An element that is not a BackedUpContactsPerDevice throws ClassCastException on the
            // first a() call, including when that call comes from equals, hashCode or
            // writeToParcel.
            for (final BackedUpContactsPerDevice backedUpContactsPerDevice : (List<BackedUpContactsPerDevice>) this.a_3) {
                this.b.add(backedUpContactsPerDevice);
            }
        }
        return this.b;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof FetchBackUpDeviceContactInfoResponse)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        return EqualityUtil.equal(this.a(), ((FetchBackUpDeviceContactInfoResponse)o).a());
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.a() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Writes the copy, so the parcel reflects any edits made through the list that a()
        // returned.
        SafeParcelWriter.writeList(parcel, 2, this.a(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
