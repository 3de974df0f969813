// Part of the stand-in backend: collects field validation errors into a 422 answer
// {message, errors: {field: [messages]}}.
package keepsales.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Checks {

    private final Req req;
    private final Map<String, List<String>> errors = new LinkedHashMap<>();

    Checks(Req req) {
        this.req = req;
    }

    void add(String field, String message) {
        errors.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
    }

    boolean failed(String field) {
        return errors.containsKey(field);
    }

    String required(String field, String label) {
        String v = req.text(field);
        if (v.isEmpty()) {
            add(field, "The " + label + " field is required.");
        }
        return v;
    }

    /** A money amount >= min; null when missing and not required (or invalid). */
    Double amount(String field, String label, boolean required, double min) {
        String v = req.text(field);
        if (v.isEmpty()) {
            if (required) {
                add(field, "The " + label + " field is required.");
            }
            return null;
        }
        Double d = Fmt.parseAmount(v);
        if (d == null) {
            add(field, "The " + label + " must be a number.");
            return null;
        }
        if (d < min) {
            add(field, "The " + label + " must be at least " + Fmt.plain(min) + ".");
            return null;
        }
        return d;
    }

    /** A whole number >= min; null when missing and not required (or invalid). */
    Integer whole(String field, String label, boolean required, int min) {
        String v = req.text(field);
        if (v.isEmpty()) {
            if (required) {
                add(field, "The " + label + " field is required.");
            }
            return null;
        }
        Integer n = Fmt.parseWhole(v);
        if (n == null) {
            add(field, "The " + label + " must be a whole number.");
            return null;
        }
        if (n < min) {
            add(field, "The " + label + " must be at least " + min + ".");
            return null;
        }
        return n;
    }

    void done() {
        if (!errors.isEmpty()) {
            String first = errors.values().iterator().next().get(0);
            throw new Fail(Reply.invalid(first, errors));
        }
    }
}
