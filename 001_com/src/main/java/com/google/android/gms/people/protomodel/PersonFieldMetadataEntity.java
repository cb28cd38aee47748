/*
 * Holds an Integer and a Boolean, compares and hashes them through the PersonFieldMetadata
 * getters, and writes them to a parcel under ids 3 and 4.
 */
package com.google.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.EntityCreator;
import unnamed.EqualityUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PersonFieldMetadataEntity extends AbstractSafeParcelable implements PersonFieldMetadata {
    public static final Parcelable.Creator CREATOR = new EntityCreator(8);
    public final Integer a_3;
    public final Boolean b;

    public PersonFieldMetadataEntity(final Integer sourceType, final Boolean verified) {
        this.a_3 = sourceType;
        this.b = verified;
    }
    
    /**
     * a() returns the Boolean b, and b() returns the Integer a_3, the reverse of the field
     * letters.
     */
    @Override
    public final Boolean a() {
        return this.b;
    }
    
    @Override
    public final Integer b() {
        return this.a_3;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof PersonFieldMetadata)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final PersonFieldMetadata personFieldMetadata = (PersonFieldMetadata)o;
        // Compares the Integer first, then the Boolean, both through the getters.
        return EqualityUtil.equal(this.b(), personFieldMetadata.b()) && EqualityUtil.equal(this.a(), personFieldMetadata.a());
    }
    
    @Override
    public final int hashCode() {
        // With a_3 = 2 and b null, Arrays.hashCode gives 31 * (31 * 1 + 2) + 0 = 1023.
        return Arrays.hashCode(new Object[] { this.b(), this.a() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids start at 3 here, where every other entity in this package starts at 2. A null a_3
        // writes no entry for id 3.
        SafeParcelWriter.writeIntegerObject(parcel, 3, this.a_3, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.b);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
