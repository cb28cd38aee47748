/*
 * Holds one device's entry: two strings, three Long values, a device version entity and a list of
 * source stats, all set once by the constructor and never changed afterwards. The getters from
 * BackedUpContactsPerDevice expose these values, and the list goes through g(), which makes a
 * typed copy on first call. equals and hashCode read the same seven getters in the same order, so
 * two equal objects always hash alike. writeToParcel writes each value under a fixed id between
 * one begin-header call and one finish-header call.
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

public class BackedUpContactsPerDeviceEntity extends AbstractSafeParcelable implements BackedUpContactsPerDevice {
    /**
     * Android looks for a public static CREATOR field on every Parcelable class; here it is an
     * EntityCreator built with 0.
     */
    public static final Parcelable.Creator CREATOR = new EntityCreator(0);
    private final List rawSourceStats;
    // Lazily built copy of rawSourceStats typed as SourceStats
    private List sourceStatsList;
    /**
     * The getter letters do not match the field letters: a() returns f, b() returns b, c() returns
     * e, d() returns d, e() returns c and f() returns a_3.
     */
    public final Long d;
    public final Long b;
    public final DeviceVersionEntity f;
    public final String c;
    public final String a_3;
    public final Long e;
    
    /**
     * The arguments are stored as given, with no copy and no null check, so rawSourceStats is the
     * caller's own list.
     */
    public BackedUpContactsPerDeviceEntity(final String deviceId, final Long backupTimestamp, final List sourceStats, final String deviceLabel, final Long totalContacts, final Long pendingCount, final DeviceVersionEntity deviceVersion) {
        this.a_3 = deviceId;
        this.b = backupTimestamp;
        this.rawSourceStats = sourceStats;
        this.c = deviceLabel;
        this.d = totalContacts;
        this.e = pendingCount;
        this.f = deviceVersion;
    }
    
    @Override
    public final DeviceVersion a() {
        return this.f;
    }
    
    @Override
    public final Long b() {
        return this.b;
    }
    
    @Override
    public final Long c() {
        return this.e;
    }
    
    @Override
    public final Long d() {
        return this.d;
    }
    
    @Override
    public final String e() {
        return this.c;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof BackedUpContactsPerDevice)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final BackedUpContactsPerDevice backedUpContactsPerDevice = (BackedUpContactsPerDevice)o;
        // Compares through the interface getters, so any BackedUpContactsPerDevice with equal
        // values is equal. Calling g() here builds sourceStatsList on first use.
        return EqualityUtil.equal(this.f(), backedUpContactsPerDevice.f()) && EqualityUtil.equal(this.b(), backedUpContactsPerDevice.b()) && EqualityUtil.equal(this.g(), backedUpContactsPerDevice.g()) && EqualityUtil.equal(this.e(), backedUpContactsPerDevice.e()) && EqualityUtil.equal(this.d(), backedUpContactsPerDevice.d()) && EqualityUtil.equal(this.c(), backedUpContactsPerDevice.c()) && EqualityUtil.equal(this.a(), backedUpContactsPerDevice.a());
    }
    
    @Override
    public final String f() {
        return this.a_3;
    }
    
    @Override
    public final List g() {
        // A null rawSourceStats leaves sourceStatsList null, so g() returns null and repeats this
        // check on every call. Once sourceStatsList is built it is reused: later changes to
        // rawSourceStats are not seen, but changes made through the returned list are.
        if (this.sourceStatsList == null && this.rawSourceStats != null) {
            this.sourceStatsList = new ArrayList<>(this.rawSourceStats.size());
            for (final SourceStats sourceStats : (List<SourceStats>) this.rawSourceStats) {
                this.sourceStatsList.add(sourceStats);
            }
        }
        return this.sourceStatsList;
    }
    
    @Override
    public final int hashCode() {
        // The getters and their order are the same as in equals, which keeps equal objects at
        // equal hashes; g() is called here too, so hashing also builds the list copy.
        return Arrays.hashCode(new Object[] { this.f(), this.b(), this.g(), this.e(), this.d(), this.c(), this.a() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // beginObjectHeader returns the start position, and finishObjectHeader needs that position
        // to fill in the object's length, so every field write has to come between the two calls.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null value writes no entry at all for its id.
        SafeParcelWriter.writeString(parcel, 2, this.a_3, false);
        // The list written is the g() copy rather than rawSourceStats, so this call also builds
        // the copy if it does not exist yet.
        SafeParcelWriter.writeList(parcel, 3, this.g(), false);
        SafeParcelWriter.writeString(parcel, 4, this.c, false);
        // Ids 5, 6 and 7 carry the fields d, e and b, which the getters d(), c() and b() return.
        SafeParcelWriter.writeLong(parcel, 5, this.d);
        SafeParcelWriter.writeLong(parcel, 6, this.e);
        SafeParcelWriter.writeLong(parcel, 7, this.b);
        // flags is passed on unchanged to the nested device version entity when it writes itself.
        SafeParcelWriter.writeParcelable(parcel, 8, this.f, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
