/*
 * Pairs a field metadata entity with a String, compares and hashes the pair through the Email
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

public class EmailEntity extends AbstractSafeParcelable implements Email {
    public static final Parcelable.Creator CREATOR = new EntityCreator(4);
    public final String b;
    public final PersonFieldMetadataEntity a_3;
    
    public EmailEntity(final PersonFieldMetadataEntity metadata, final String address) {
        this.a_3 = metadata;
        this.b = address;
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
        if (!(o instanceof Email)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final Email email = (Email)o;
        // Any Email with equal metadata and an equal string matches, whatever its class is. A null
        // o has already returned false at the instanceof check.
        return EqualityUtil.equal(this.a(), email.a()) && EqualityUtil.equal(this.b(), email.b());
    }
    
    @Override
    public final int hashCode() {
        // Same two getters, in the same order, as in equals. With a null metadata entity the
        // result is 31 * 31 + the hash of b.
        return Arrays.hashCode(new Object[] { this.a(), this.b() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null value writes no entry for its id, either here or
        // on the next line.
        SafeParcelWriter.writeParcelable(parcel, 2, this.a_3, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.b, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
