package com.kochava.dase;

import org.json.JSONObject;

public final class Deeplink {
    /**
     * The destination URL of a deep link.
     */
    public final String destination;

    /**
     * The raw deep link JSON object provided.
     */
    public final JSONObject raw;

    /**
     * The destination written back into deeplinkJsonObject also shows up in raw, because raw is
     * that same object, not a copy.
     */
    public Deeplink(final JSONObject deeplinkJsonObject,
                    final String destination) {

        // Populate destination.
        this.destination = JsonUtil.asString(deeplinkJsonObject.opt("destination"), destination);
        JsonUtil.put("destination", this.destination, deeplinkJsonObject);

        // Populate raw.
        this.raw = deeplinkJsonObject;
    }

    /**
     * Returns a JSONObject representation of this object.
     *
     * @return a JSONObject representation of this object.
     */
    public final JSONObject toJson() {
        // A new object on every call; raw is nested by reference, so it already includes
        // destination.
        final JSONObject jsonObject = new JSONObject();
        JsonUtil.put("destination", destination, jsonObject);
        JsonUtil.put("raw", raw, jsonObject);
        return jsonObject;
    }

    @Override
    public final String toString() {
        return JsonUtil.toJsonString(toJson());
    }
}
