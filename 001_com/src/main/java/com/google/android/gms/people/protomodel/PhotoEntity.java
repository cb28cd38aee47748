/*
 * Pairs a field metadata entity with a String, compares and hashes the pair through the Photo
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

public class PhotoEntity extends AbstractSafeParcelable implements Photo {
    public static final Parcelable.Creator CREATOR = new EntityCreator(10);
    public final String b;
    public final PersonFieldMetadataEntity a_3;
    
    public PhotoEntity(final PersonFieldMetadataEntity metadata, final String url) {
        this.a_3 = metadata;
        this.b = url;
    }
    
    @Override
    public final PersonFieldMetadata a() {
        return this.a_3;
    }
    
    @Override
    public final String b() {
        return this.b;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Photo)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final Photo photo = (Photo)o;
        // Any Photo with equal metadata and an equal string matches, whatever its class is. A null
        // o has already returned false at the instanceof check.
        return EqualityUtil.equal(this.a(), photo.a()) && EqualityUtil.equal(this.b(), photo.b());
    }
    
    @Override
    public final int hashCode() {
        // Same two getters, in the same order, as in equals. With both values null, the result is
        // 31 * 31 = 961.
        return Arrays.hashCode(new Object[] { this.a(), this.b() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null value writes no entry for its id, here and on
        // the next line.
        SafeParcelWriter.writeParcelable(parcel, 2, this.a_3, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.b, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
