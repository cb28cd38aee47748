/*
 * Parcelable creator for Tracker.Event: createFromParcel rebuilds an event through its Parcel
 * constructor, and newArray returns an array of the requested size with null slots.
 */
package com.kochava.dase;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tracker$Event$1 implements Parcelable.Creator<Tracker.Event> {
    public Tracker$Event$1() {
    }

    @Override
    public final Tracker.Event createFromParcel(Parcel in) {
        return new Tracker.Event(in);
    }

    @Override
    public final Tracker.Event[] newArray(int size) {
        return new Tracker.Event[size];
    }
}
