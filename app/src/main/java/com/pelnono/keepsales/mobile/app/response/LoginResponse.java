/*
 * Holds what a login returns: a token, the User, and the company id, name, location and currency.
 * company_id is an int, so a missing id reads as 0 rather than null.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.User;

public class LoginResponse {
    private String token;
    private User user;
    private int company_id;
    private String company_name;
    private String company_location;
    private String currency;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_location() {
        return company_location;
    }

    public String getCurrency() {
        return currency;
    }
}
