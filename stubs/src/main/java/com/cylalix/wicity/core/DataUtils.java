// Stand-in for the host's data helper: parses reply text into a JSONObject (null if empty or not JSON).
package com.cylalix.wicity.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataUtils {
    public static JSONObject stringToJsonObject(String text) {
        if (StringUtil.isWhitespaces(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
