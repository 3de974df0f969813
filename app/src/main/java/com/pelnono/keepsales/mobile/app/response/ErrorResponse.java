/*
 * Holds field-level error messages. errors groups a list of message strings for each input field,
 * so one field can carry several messages. Any list that was never set is null, as is errors
 * itself, so callers must null-check both levels before reading a message.
 */
package com.pelnono.keepsales.mobile.app.response;

import java.util.List;

public class ErrorResponse {
    private Errors errors;

    public Errors getErrors() {
        return errors;
    }

    /**
     * A static nested class, so it can be created without an outer ErrorResponse instance.
     */
    public static class Errors {
        private List<String> username;
        private List<String> email;
        private List<String> phone;
        private List<String> packname;
        private List<String> amount_received;
        private List<String> expenses_note;

        public List<String> getUsername() {
            return username;
        }

        public List<String> getEmail() {
            return email;
        }

        public List<String> getPhone() {
            return phone;
        }

        public List<String> getPackname() {
            return packname;
        }

        public List<String> getAmount_received() {
            return amount_received;
        }

        public List<String> getExpenses_note() {
            return expenses_note;
        }
    }
}
