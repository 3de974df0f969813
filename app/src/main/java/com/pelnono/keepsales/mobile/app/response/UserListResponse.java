/*
 * Wraps a list of User entries; the getter returns null when the list was never set.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.User;

import java.util.List;

public class UserListResponse {
    private List<User> list_of_users;

    public List<User> getList_of_users() {
        return list_of_users;
    }
}
