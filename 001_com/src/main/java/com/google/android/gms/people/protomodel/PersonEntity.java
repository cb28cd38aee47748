/*
 * Holds one string and five lists: names, photos, emails, phones and birthdays. Each list getter
 * copies its raw list into a typed ArrayList on first call and returns that copy afterwards; once
 * a copy exists, its raw list is not read again. equals, hashCode and writeToParcel read every
 * list through these getters, so any one of them builds each copy that is still missing. A null
 * raw list stays null through its getter.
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

public class PersonEntity extends AbstractSafeParcelable implements Person {
    public static final Parcelable.Creator CREATOR = new EntityCreator(7);
    // names to birthdays are lazily built copies of the raw lists, typed by their interfaces
    private List names;
    private List photos;
    private List emails;
    private List phones;
    private List birthdays;
    public final String a_3;
    private final List rawNames;
    private final List rawPhotos;
    private final List rawEmails;
    private final List rawPhones;
    private final List rawBirthdays;
    
    /**
     * All five lists are stored without copying and without null checks.
     */
    public PersonEntity(final String resourceName, final List names, final List photos, final List emails, final List phones, final List birthdays) {
        this.a_3 = resourceName;
        this.rawNames = names;
        this.rawPhotos = photos;
        this.rawEmails = emails;
        this.rawPhones = phones;
        this.rawBirthdays = birthdays;
    }
    
    /**
     * Getter map: a() returns the string, b() birthdays, c() emails, d() names, e() phones and f()
     * photos.
     */
    @Override
    public final String a() {
        return this.a_3;
    }
    
    @Override
    public final List b() {
        // The copy is presized to the raw size and keeps the same order, so a raw list of 3
        // birthdays becomes an ArrayList of 3.
        if (this.birthdays == null && this.rawBirthdays != null) {
            this.birthdays = new ArrayList<>(this.rawBirthdays.size());
            for (final Birthday birthday : (List<Birthday>) this.rawBirthdays) {
                this.birthdays.add(birthday);
            }
        }
        return this.birthdays;
    }
    
    @Override
    public final List c() {
        if (this.emails == null && this.rawEmails != null) {
            this.emails = new ArrayList<>(this.rawEmails.size());
            // The typed loop variable casts each element, so every raw element must be an Email,
            // or ClassCastException is thrown here. The same rule holds in the other list getters.
            for (final Email email : (List<Email>) this.rawEmails) {
                this.emails.add(email);
            }
        }
        return this.emails;
    }
    
    @Override
    public final List d() {
        if (this.names == null && this.rawNames != null) {
            this.names = new ArrayList<>(this.rawNames.size());
            for (final Name name : (List<Name>) this.rawNames) {
                this.names.add(name);
            }
        }
        return this.names;
    }
    
    @Override
    public final List e() {
        if (this.phones == null && this.rawPhones != null) {
            this.phones = new ArrayList<>(this.rawPhones.size());
            for (final Phone phone : (List<Phone>) this.rawPhones) {
                this.phones.add(phone);
            }
        }
        return this.phones;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Person)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final Person person = (Person)o;
        // Compares the string, then names, photos, emails, phones and birthdays. This calls every
        // list getter on both objects.
        return EqualityUtil.equal(this.a(), person.a()) && EqualityUtil.equal(this.d(), person.d()) && EqualityUtil.equal(this.f(), person.f()) && EqualityUtil.equal(this.c(), person.c()) && EqualityUtil.equal(this.e(), person.e()) && EqualityUtil.equal(this.b(), person.b());
    }
    
    @Override
    public final List f() {
        if (this.photos == null && this.rawPhotos != null) {
            this.photos = new ArrayList<>(this.rawPhotos.size());
            for (final Photo photo : (List<Photo>) this.rawPhotos) {
                this.photos.add(photo);
            }
        }
        return this.photos;
    }
    
    @Override
    public final int hashCode() {
        // Same getters in the same order as equals, so equal persons hash alike.
        return Arrays.hashCode(new Object[] { this.a(), this.d(), this.f(), this.c(), this.e(), this.b() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 2, 4, 5, 9, 11 and 13 carry the string, names, photos, birthdays, emails and phones.
        // Null values write no entry, because the last argument is false.
        SafeParcelWriter.writeString(parcel, 2, this.a_3, false);
        SafeParcelWriter.writeList(parcel, 4, this.d(), false);
        SafeParcelWriter.writeList(parcel, 5, this.f(), false);
        SafeParcelWriter.writeList(parcel, 9, this.b(), false);
        SafeParcelWriter.writeList(parcel, 11, this.c(), false);
        SafeParcelWriter.writeList(parcel, 13, this.e(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
