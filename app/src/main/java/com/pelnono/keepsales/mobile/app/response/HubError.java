/*
 * Holds one error message as a single String, unlike the per-field lists in ErrorResponse; it
 * reads null when unset.
 */
package com.pelnono.keepsales.mobile.app.response;

public class HubError {
    private String errors;

    public String getErrors() {
        return errors;
    }
}
