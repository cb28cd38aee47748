/*
 * Holds a string and two Integers, compares and hashes them through the SourceStats getters, and
 * writes them to a parcel under ids 2, 3 and 4.
 */
package com.google.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.EntityCreator;
import unnamed.EqualityUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SourceStatsEntity extends AbstractSafeParcelable implements SourceStats {
    public static final Parcelable.Creator CREATOR = new EntityCreator(11);
    public final String a_3;
    public final Integer b;
    public final Integer c;
    
    public SourceStatsEntity(final String sourceId, final Integer totalCount, final Integer syncedCount) {
        this.a_3 = sourceId;
        this.b = totalCount;
        this.c = syncedCount;
    }
    
    /**
     * a() returns b, b() returns c and c() returns a_3, so each getter is one letter away from its
     * field.
     */
    @Override
    public final Integer a() {
        return this.b;
    }
    
    @Override
    public final Integer b() {
        return this.c;
    }
    
    @Override
    public final String c() {
        return this.a_3;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof SourceStats)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final SourceStats sourceStats = (SourceStats)o;
        // Compares the string through c() first, then the two Integers through a() and b().
        return EqualityUtil.equal(this.c(), sourceStats.c()) && EqualityUtil.equal(this.a(), sourceStats.a()) && EqualityUtil.equal(this.b(), sourceStats.b());
    }
    
    @Override
    public final int hashCode() {
        // Same order as equals. With a null string, a() = 4 and b() = 1, the result is 31 * (31 *
        // (31 * 1 + 0) + 4) + 1 = 29916.
        return Arrays.hashCode(new Object[] { this.c(), this.a(), this.b() });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.a_3, false);
        // With false as the last argument, a null Integer writes no entry for id 3 or id 4.
        SafeParcelWriter.writeIntegerObject(parcel, 3, this.b, false);
        SafeParcelWriter.writeIntegerObject(parcel, 4, this.c, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
