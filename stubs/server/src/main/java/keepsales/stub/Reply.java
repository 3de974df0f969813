// Part of the stand-in backend: an answer to send, either a JSON object or raw bytes (images).
package keepsales.stub;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reply {

    final int status;
    final Map<String, Object> json;
    final byte[] bytes;
    final String contentType;

    private Reply(int status, Map<String, Object> json, byte[] bytes, String contentType) {
        this.status = status;
        this.json = json;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    static Reply ok(Map<String, Object> json) {
        return new Reply(200, json, null, "application/json; charset=utf-8");
    }

    static Reply message(String message) {
        return ok(obj("message", message));
    }

    static Reply json(int status, Map<String, Object> json) {
        return new Reply(status, json, null, "application/json; charset=utf-8");
    }

    static Reply error(int status, String message) {
        return json(status, obj("message", message));
    }

    static Reply invalid(String message, Map<String, List<String>> errors) {
        return json(422, obj("message", message, "errors", errors));
    }

    static Reply bytes(byte[] data, String contentType) {
        return new Reply(200, null, data, contentType);
    }

    /** Builds a JSON object from alternating keys and values, keeping their order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
