/*
 * Wraps one list of per-device entries. a() turns that list into a typed copy on first call, and
 * the same copy is returned after that. equals, hashCode and writeToParcel all go through a(), so
 * any of them builds the copy. The copy is written to a parcel under id 2.
 */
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

public class FetchBackUpDeviceContactInfoResponseEntity extends AbstractSafeParcelable implements FetchBackUpDeviceContactInfoResponse {
    public static final Parcelable.Creator CREATOR = new EntityCreator(5);
    private final List rawDevices;
    // Lazily built copy of rawDevices typed as BackedUpContactsPerDevice
    private List devices;
    
    /**
     * The caller's list is kept as passed. No copy is made until a() runs.
     */
    public FetchBackUpDeviceContactInfoResponseEntity(final List rawDevices) {
        this.rawDevices = rawDevices;
    }
    
    @Override
    public final List a() {
        // A null rawDevices keeps devices null, so a() returns null every time. Otherwise the copy
        // is presized to rawDevices.size() and built once, and later changes to rawDevices are not
        // seen.
        if (this.devices == null && this.rawDevices != null) {
            this.devices = new ArrayList<>(this.rawDevices.size());
            // The typed loop variable casts each element, so every raw element must be a
            // BackedUpContactsPerDevice or the loop throws ClassCastException.
            for (final BackedUpContactsPerDevice backedUpContactsPerDevice : (List<BackedUpContactsPerDevice>) this.rawDevices) {
                this.devices.add(backedUpContactsPerDevice);
            }
        }
        return this.devices;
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
        // A null list adds 0, giving 31. A list whose hash is h gives 31 + h.
        return Arrays.hashCode(new Object[] { this.a() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The copy from a() is written, not rawDevices. With false as the last argument, a null
        // list writes no entry for id 2.
        SafeParcelWriter.writeList(parcel, 2, this.a(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
