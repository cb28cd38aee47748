package com.kochava.dase;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

class ConsentPartner implements Parcelable {

    /**
     * The JSON key for the consent partner name.
     */
    public static final String KEY_NAME = "name";

    /**
     * The JSON key for the consent partner description.
     */
    public static final String KEY_DESCRIPTION = "description";

    /**
     * The JSON key for the consent partner response time.
     */
    public static final String KEY_RESPONSE_TIME = "response_time";

    /**
     * The JSON key for the consent partner permission granted.
     */
    public static final String KEY_GRANTED = "granted";

    /**
     * The JSON key that represents the consent partner list array.
     */
    public static final String KEY_PARTNERS = "partners";

    /**
     * The value that represents the consent partner's name.
     */
    public final String name;

    /**
     * The value that represents the consent partner's description.
     */
    public final String description;

    /**
     * The value that represents the consent partner's response time.
     */
    public final long responseTime;

    /**
     * The value that represents the consent partner's permission state.
     */
    public final boolean granted;

    /**
     * Absent keys fall back to an empty string, 0 and false, so name and description are never
     * null.
     */
    public ConsentPartner(final JSONObject jsonObject) {

        // Set the consent partner's name.
        name = JsonUtil.asString(jsonObject.opt(KEY_NAME), "");

        // Set the consent partner's description.
        description = JsonUtil.asString(jsonObject.opt(KEY_DESCRIPTION), "");

        // Set the consent partner's response time.
        responseTime = JsonUtil.asLong(jsonObject.opt(KEY_RESPONSE_TIME), 0L);

        // Set the consent partner's permission state.
        granted = JsonUtil.asBoolean(jsonObject.opt(KEY_GRANTED), false);
    }

    /**
     * Must read in the exact order writeToParcel writes: name, description, granted, then
     * responseTime. This differs from the field order, so change both methods together.
     */
    public ConsentPartner(final Parcel in) {
        // A null string from the parcel becomes empty, the same default the JSON constructor uses.
        name = JsonUtil.asString((Object) in.readString(), "");
        description = JsonUtil.asString((Object) in.readString(), "");
        // Any nonzero byte counts as granted; writeToParcel only ever writes 1 or 0.
        granted = in.readByte() != 0;
        responseTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeByte((byte) (granted ? 1 : 0));
        dest.writeLong(responseTime);
    }

    /**
     * Parcelable needs this static field to rebuild instances.
     */
    public static final Creator<ConsentPartner> CREATOR = new Creator<ConsentPartner>() {
        @Override
        public ConsentPartner createFromParcel(Parcel in) {
            return new ConsentPartner(in);
        }

        @Override
        public ConsentPartner[] newArray(int size) {
            return new ConsentPartner[size];
        }
    };
}
