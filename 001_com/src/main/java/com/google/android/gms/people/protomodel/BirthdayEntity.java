/*
 * Pairs a field metadata entity with a Long, compares and hashes the pair through the Birthday
 * getters, and writes both values to a parcel under ids 2 and 3.
 */
package com.google.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.EntityCreator;
import unnamed.EqualityUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BirthdayEntity extends AbstractSafeParcelable implements Birthday {
    public static final Parcelable.Creator CREATOR = new EntityCreator(2);
    public final Long b;
    public final PersonFieldMetadataEntity a_3;
    
    public BirthdayEntity(final PersonFieldMetadataEntity metadata, final Long date) {
        this.a_3 = metadata;
        this.b = date;
    }
    
    @Override
    public final PersonFieldMetadata a() {
        return this.a_3;
    }
    
    @Override
    public final Long b() {
        return this.b;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Birthday)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final Birthday birthday = (Birthday)o;
        // Any Birthday with equal values matches, not only a BirthdayEntity. A null o fails the
        // instanceof test before this line is reached.
        return EqualityUtil.equal(this.a(), birthday.a()) && EqualityUtil.equal(this.b(), birthday.b());
    }
    
    @Override
    public final int hashCode() {
        // Same two getters, in the same order, as in equals. With both values null,
        // Arrays.hashCode gives 31 * (31 * 1 + 0) + 0 = 961.
        return Arrays.hashCode(new Object[] { this.a(), this.b() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null metadata entity writes no entry under id 2.
        SafeParcelWriter.writeParcelable(parcel, 2, this.a_3, flags, false);
        SafeParcelWriter.writeLong(parcel, 3, this.b);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
