/*
 * Holds the fields of one wallet object and writes them into an Android Parcel through
 * SafeParcelWriter. The full constructor stores every value as given. The empty constructor leaves
 * the strings null and the numbers zero, but gives each list a new empty ArrayList. writeToParcel
 * is the only behaviour: it places every field between an object header and its finishing call,
 * and tags each field with a fixed numeric id.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import unnamed.CommonWalletObjectCreator;

public class CommonWalletObject extends AbstractSafeParcelable {
    /**
     * Android finds this static field by the name CREATOR when it rebuilds an instance from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CommonWalletObjectCreator();
    /**
     * The six list fields are final, so their references are fixed at construction but their
     * contents can still change. Because they are raw ArrayList types, nothing checks element
     * types at compile time.
     */
    final ArrayList infoRows;
    final ArrayList textModules;
    final ArrayList linkedObjects;
    final ArrayList locations;
    final ArrayList messages;
    final ArrayList appLinks;
    public String objectId;
    String classId;
    String issuerName;
    String title;
    String subtitle;
    String header;
    String barcodeValue;
    @Deprecated
    String legacyNote;
    int state;
    TimeInterval validTimeInterval;
    @Deprecated
    String legacyLink;
    @Deprecated
    String legacyImage;
    boolean multipleDevicesAndHoldersAllowed;

    /**
     * Stores each argument as is, including the list references. A later change to a caller's list
     * therefore shows up here, and a null list stays null.
     */
    public CommonWalletObject(String objectId, String classId, String issuerName, String title, String subtitle, String header, String barcodeValue, String legacyNote, int state, ArrayList infoRows, TimeInterval validTimeInterval, ArrayList textModules, String legacyLink, String legacyImage, ArrayList linkedObjects, boolean multipleDevicesAndHoldersAllowed, ArrayList locations, ArrayList messages, ArrayList appLinks) {
        this.objectId = objectId;
        this.classId = classId;
        this.issuerName = issuerName;
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.barcodeValue = barcodeValue;
        this.legacyNote = legacyNote;
        this.state = state;
        this.infoRows = infoRows;
        this.validTimeInterval = validTimeInterval;
        this.textModules = textModules;
        this.legacyLink = legacyLink;
        this.legacyImage = legacyImage;
        this.linkedObjects = linkedObjects;
        this.multipleDevicesAndHoldersAllowed = multipleDevicesAndHoldersAllowed;
        this.locations = locations;
        this.messages = messages;
        this.appLinks = appLinks;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The token marks where the header sits, and finishObjectHeader uses it to fill in the
        // total size. Every write must therefore come between these two calls.
        int token = SafeParcelWriter.beginObjectHeader(dest);
        // Passing false leaves a null string's id out entirely instead of writing a null marker.
        // With objectId "a" and every other string null, ids 3 to 9, 14 and 15 are absent.
        SafeParcelWriter.writeString(dest, 2, this.objectId, false);
        SafeParcelWriter.writeString(dest, 3, this.classId, false);
        SafeParcelWriter.writeString(dest, 4, this.issuerName, false);
        SafeParcelWriter.writeString(dest, 5, this.title, false);
        SafeParcelWriter.writeString(dest, 6, this.subtitle, false);
        SafeParcelWriter.writeString(dest, 7, this.header, false);
        SafeParcelWriter.writeString(dest, 8, this.barcodeValue, false);
        SafeParcelWriter.writeString(dest, 9, this.legacyNote, false);
        // Primitives are always written, so a default object still writes id 10 as 0 and id 17 as
        // false.
        SafeParcelWriter.writeInt(dest, 10, this.state);
        // Each list is written through Parcel.writeList, so its elements must be values Parcel can
        // write. A null list is skipped, as a null string is.
        SafeParcelWriter.writeList(dest, 11, this.infoRows, false);
        // The nested interval writes itself inside this object's frame and receives the same
        // flags. A null interval is skipped.
        SafeParcelWriter.writeParcelable(dest, 12, this.validTimeInterval, flags, false);
        SafeParcelWriter.writeList(dest, 13, this.textModules, false);
        SafeParcelWriter.writeString(dest, 14, this.legacyLink, false);
        SafeParcelWriter.writeString(dest, 15, this.legacyImage, false);
        SafeParcelWriter.writeList(dest, 16, this.linkedObjects, false);
        SafeParcelWriter.writeBoolean(dest, 17, this.multipleDevicesAndHoldersAllowed);
        SafeParcelWriter.writeList(dest, 18, this.locations, false);
        SafeParcelWriter.writeList(dest, 19, this.messages, false);
        SafeParcelWriter.writeList(dest, 20, this.appLinks, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

    /**
     * Because each list starts empty, a default object writes six present but empty lists rather
     * than leaving them out.
     */
    public CommonWalletObject() {
        this.infoRows = new ArrayList();
        this.textModules = new ArrayList();
        this.linkedObjects = new ArrayList();
        this.locations = new ArrayList();
        this.messages = new ArrayList();
        this.appLinks = new ArrayList();
    }
}
