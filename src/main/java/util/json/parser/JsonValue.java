/*
 * Wraps an org.json JSONObject. parse throws JSONException when the text is not a JSON object, and
 * toJsonString writes the object back without added whitespace.
 */
package util.json.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parsed JSON object that can be written back as compact JSON text.
 */
public class JsonValue {
    private final JSONObject object;

    private JsonValue(JSONObject object) {
        this.object = object;
    }

    public static JsonValue parse(String text) throws JSONException {
        return new JsonValue(new JSONObject(text));
    }

    public String toJsonString() {
        return object.toString();
    }
}
