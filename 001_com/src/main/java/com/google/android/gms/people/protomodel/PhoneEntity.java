/*
 * Holds a field metadata entity and two strings, compares and hashes them through the Phone
 * getters, and writes all three to a parcel under ids 2, 3 and 4.
 */
package com.google.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.EntityCreator;
import unnamed.EqualityUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PhoneEntity extends AbstractSafeParcelable implements Phone {
    public static final Parcelable.Creator CREATOR = new EntityCreator(9);
    /**
     * b() returns field c and c() returns field b, so the getter letters and field letters cross
     * over.
     */
    public final String b;
    public final PersonFieldMetadataEntity a_3;
    public final String c;
    
    public PhoneEntity(final PersonFieldMetadataEntity metadata, final String number, final String formattedNumber) {
        this.a_3 = metadata;
        this.b = number;
        this.c = formattedNumber;
    }
    
    @Override
    public final PersonFieldMetadata a() {
        return this.a_3;
    }
    
    @Override
    public final String b() {
        return this.c;
    }
    
    @Override
    public final String c() {
        return this.b;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Phone)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final Phone phone = (Phone)o;
        // Compares the metadata first, then field b through c(), then field c through b().
        return EqualityUtil.equal(this.a(), phone.a()) && EqualityUtil.equal(this.c(), phone.c()) && EqualityUtil.equal(this.b(), phone.b());
    }
    
    @Override
    public final int hashCode() {
        // Same order as equals. With all three values null, the result is 31 * (31 * (31 * 1)) =
        // 29791.
        return Arrays.hashCode(new Object[] { this.a(), this.c(), this.b() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, this.a_3, flags, false);
        // Field b goes under id 3 and field c under id 4, in the same order as the constructor's
        // two string arguments. A null string writes no entry for its id.
        SafeParcelWriter.writeString(parcel, 3, this.b, false);
        SafeParcelWriter.writeString(parcel, 4, this.c, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
