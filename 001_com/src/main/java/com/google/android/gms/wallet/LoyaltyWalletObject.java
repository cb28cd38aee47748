/*
 * Holds ten strings, an int code, a TimeInterval, six lists, a boolean and LoyaltyPoints, and
 * writes them as safe-parcel fields 2 through 23 in declaration order. Unlike the other classes
 * here, its CREATOR is a dedicated LoyaltyWalletObjectCreator. The package-private no-argument
 * constructor gives each of the six final lists a new empty ArrayList. The full constructor
 * instead stores whatever list references it receives, and that includes null.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.TimeInterval;

import java.util.ArrayList;

import unnamed.LoyaltyWalletObjectCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LoyaltyWalletObject extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR;
    String firstText;
    String secondText;
    String thirdText;
    String fourthText;
    String fifthText;
    String sixthText;
    String seventhText;
    String eighthText;
    /**
     * The deprecated strings are still parcelled, ninthText as field 10 and eleventhText and
     * twelfthText as 16 and 17, so readers keep receiving them.
     */
    @Deprecated
    String ninthText;
    String tenthText;
    int code;
    /**
     * The list fields are final, so the reference cannot be swapped after construction, but
     * elements can still be added to the list.
     */
    final ArrayList firstList;
    TimeInterval timeInterval;
    final ArrayList secondList;
    @Deprecated
    String eleventhText;
    @Deprecated
    String twelfthText;
    final ArrayList thirdList;
    boolean flag;
    final ArrayList fourthList;
    final ArrayList fifthList;
    final ArrayList sixthList;
    LoyaltyPoints loyaltyPoints;
    
    static {
        // Reading uses its own creator class rather than the shared SafeParcelCreator used by the
        // sibling classes.
        CREATOR = new LoyaltyWalletObjectCreator();
    }
    
    public LoyaltyWalletObject(final String firstText, final String secondText, final String thirdText, final String fourthText, final String fifthText, final String sixthText, final String seventhText, final String eighthText, final String ninthText, final String tenthText, final int code, final ArrayList firstList, final TimeInterval timeInterval, final ArrayList secondList, final String eleventhText, final String twelfthText, final ArrayList thirdList, final boolean flag, final ArrayList fourthList, final ArrayList fifthList, final ArrayList sixthList, final LoyaltyPoints loyaltyPoints) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.code = code;
        this.firstList = firstList;
        this.timeInterval = timeInterval;
        this.secondList = secondList;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirdList = thirdList;
        this.flag = flag;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.sixthList = sixthList;
        this.loyaltyPoints = loyaltyPoints;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.firstText, false);
        SafeParcelWriter.writeString(parcel, 3, this.secondText, false);
        SafeParcelWriter.writeString(parcel, 4, this.thirdText, false);
        SafeParcelWriter.writeString(parcel, 5, this.fourthText, false);
        SafeParcelWriter.writeString(parcel, 6, this.fifthText, false);
        SafeParcelWriter.writeString(parcel, 7, this.sixthText, false);
        SafeParcelWriter.writeString(parcel, 8, this.seventhText, false);
        SafeParcelWriter.writeString(parcel, 9, this.eighthText, false);
        // Deprecated fields keep their slots in the id sequence. If one were dropped, later ids
        // would still have to stay unchanged.
        SafeParcelWriter.writeString(parcel, 10, this.ninthText, false);
        SafeParcelWriter.writeString(parcel, 11, this.tenthText, false);
        SafeParcelWriter.writeInt(parcel, 12, this.code);
        // writeTypedList writes the element count and then lets each element write itself. With
        // false, a null list is left out, while an empty list is still written with count 0, so a
        // reader can tell the two cases apart.
        SafeParcelWriter.writeTypedList(parcel, 13, this.firstList, false);
        SafeParcelWriter.writeParcelable(parcel, 14, this.timeInterval, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 15, this.secondList, false);
        SafeParcelWriter.writeString(parcel, 16, this.eleventhText, false);
        SafeParcelWriter.writeString(parcel, 17, this.twelfthText, false);
        SafeParcelWriter.writeTypedList(parcel, 18, this.thirdList, false);
        // A boolean has no null case, so field 19 is written even when flag is false.
        SafeParcelWriter.writeBoolean(parcel, 19, this.flag);
        SafeParcelWriter.writeTypedList(parcel, 20, this.fourthList, false);
        SafeParcelWriter.writeTypedList(parcel, 21, this.fifthList, false);
        SafeParcelWriter.writeTypedList(parcel, 22, this.sixthList, false);
        SafeParcelWriter.writeParcelable(parcel, 23, this.loyaltyPoints, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    /**
     * Each of the six lists must be created here because they are final and have no initialiser.
     * Fields with no other assignment are left at null or 0.
     */
    LoyaltyWalletObject() {
        this.firstList = new ArrayList<>();
        this.secondList = new ArrayList<>();
        this.thirdList = new ArrayList<>();
        this.fourthList = new ArrayList<>();
        this.fifthList = new ArrayList<>();
        this.sixthList = new ArrayList<>();
    }
}
