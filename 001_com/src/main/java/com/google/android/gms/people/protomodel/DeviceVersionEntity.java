/*
 * Wraps one Integer, compares and hashes by it through the DeviceVersion getter, and writes it to
 * a parcel under id 2.
 */
package com.google.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.EntityCreator;
import unnamed.EqualityUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DeviceVersionEntity extends AbstractSafeParcelable implements DeviceVersion {
    public static final Parcelable.Creator CREATOR = new EntityCreator(3);
    public final Integer a_3;
    
    public DeviceVersionEntity(final Integer version) {
        this.a_3 = version;
    }
    
    @Override
    public final Integer a() {
        return this.a_3;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof DeviceVersion)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        // Any DeviceVersion whose a() is equal to this one matches, including other
        // implementations of the interface. A null o fails the instanceof check.
        return EqualityUtil.equal(this.a(), ((DeviceVersion)o).a());
    }
    
    @Override
    public final int hashCode() {
        // With a_3 = 5, Arrays.hashCode gives 31 * 1 + 5 = 36. With a null a_3 it gives 31.
        return Arrays.hashCode(new Object[] { this.a() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The only field is written under id 2. A null a_3 is passed to SafeParcelWriter as is.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIntegerObject(parcel, 2, this.a_3, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
