package com.kochava.dase;

import java.util.Map;

import org.json.JSONObject;

class IdentityLink {

    /**
     * The value that holds a single JSONObject representation of all identity links currently set.
     */
    public final JSONObject links = new JSONObject();

    /**
     * Add one or more identifiers using a Map<String, String>. This Map allows for
     * multiple identifier name-value pairings to be added at once.
     *
     * @param data A Map<String, String> containing one or more identifier key-values to be added.
     * @return this to allow method chaining.
     */
    public final Tracker.IdentityLink add(final Map<String, String> data) {

        // Attempt to change this into JSON.
        final JSONObject dataJson = JsonUtil.toJsonObject(data);

        // Verify the integrity of the JSON object.
        if (dataJson == null || dataJson.length() < 1) {
            // Null or empty input is only logged and ignored, so links stays as it was.
            Tracker.log(2, "IDL", "add", new Object[]{"Invalid Input"});
            return this;
        }

        // Merge the new data into links.
        JsonUtil.merge(links, dataJson, false);
        return this;
    }

    /**
     * Add a single identifier value given an identifier key string and a value string.
     *
     * @param key   = A String representing the identifier key to associate this value to.
     * @param value = A String containing a value you wish to associate with the given identifier key.
     * @return this to allow method chaining.
     */
    public final Tracker.IdentityLink add(final String key, final String value) {
        // Unlike the Map form, nothing here checks key or value before JsonUtil.put.
        JsonUtil.put(key, value, links, false);
        return this;
    }
}
