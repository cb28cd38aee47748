/*
 * Holds a field metadata entity and six strings for a name, all set once by the constructor. The
 * Name getters map onto the fields out of letter order. equals, hashCode and writeToParcel each
 * follow their own field order, so a single field shows up under different letters and parcel ids.
 * A change to one field has to be carried through the constructor, its getter, equals and
 * hashCode, and writeToParcel.
 */
package com.google.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.EntityCreator;
import unnamed.EqualityUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class NameEntity extends AbstractSafeParcelable implements Name {
    public static final Parcelable.Creator CREATOR = new EntityCreator(6);
    /**
     * Getters to fields: b() returns b, c() returns e, d() returns g, e() returns d, f() returns f
     * and g() returns c.
     */
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final PersonFieldMetadataEntity a_3;
    
    public NameEntity(final PersonFieldMetadataEntity metadata, final String displayName, final String phoneticName, final String familyName, final String middleName, final String honorificSuffix, final String givenName) {
        this.a_3 = metadata;
        this.b = displayName;
        this.c = phoneticName;
        this.d = familyName;
        this.e = middleName;
        this.f = honorificSuffix;
        this.g = givenName;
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
    public final String c() {
        return this.e;
    }
    
    @Override
    public final String d() {
        return this.g;
    }
    
    @Override
    public final String e() {
        return this.d;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Name)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final Name name = (Name)o;
        // Read through the getters, this compares the fields in the order a_3, b, c, d, e, f, g.
        return EqualityUtil.equal(this.a(), name.a()) && EqualityUtil.equal(this.b(), name.b()) && EqualityUtil.equal(this.g(), name.g()) && EqualityUtil.equal(this.e(), name.e()) && EqualityUtil.equal(this.c(), name.c()) && EqualityUtil.equal(this.f(), name.f()) && EqualityUtil.equal(this.d(), name.d());
    }
    
    @Override
    public final String f() {
        return this.f;
    }
    
    @Override
    public final String g() {
        return this.c;
    }
    
    @Override
    public final int hashCode() {
        // Same getters and order as equals, so names that are equal by equals hash alike.
        return Arrays.hashCode(new Object[] { this.a(), this.b(), this.g(), this.e(), this.c(), this.f(), this.d() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Parcel ids by field: a_3 is 2, b is 3, g is 4, d is 5, e is 6, f is 7 and c is 17. Ids 8
        // to 16 are not used by this entity.
        SafeParcelWriter.writeParcelable(parcel, 2, this.a_3, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.b, false);
        SafeParcelWriter.writeString(parcel, 4, this.g, false);
        SafeParcelWriter.writeString(parcel, 5, this.d, false);
        SafeParcelWriter.writeString(parcel, 6, this.e, false);
        SafeParcelWriter.writeString(parcel, 7, this.f, false);
        // c is written last, under id 17, the highest id here.
        SafeParcelWriter.writeString(parcel, 17, this.c, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
