// Part of the stand-in backend: thrown by a handler to stop and answer with an error.
package keepsales.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Fail extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final transient Reply reply;

    Fail(Reply reply) {
        super(reply.json == null ? null : String.valueOf(reply.json.get("message")), null, false, false);
        this.reply = reply;
    }

    static Fail of(int status, String message) {
        return new Fail(Reply.error(status, message));
    }

    static Fail notFound(String message) {
        return of(404, message);
    }

    /** 422 with a message and the same message under errors[field]. */
    static Fail invalid(String field, String message) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        List<String> messages = new ArrayList<>();
        messages.add(message);
        errors.put(field, messages);
        return new Fail(Reply.invalid(message, errors));
    }
}
