/*
 * Holds a user's name, phone, email and type id, all set by the constructor, plus an id and an
 * access string that this class never assigns.
 */
package com.pelnono.keepsales.mobile.app.model;

public class User {
    private int id;
    private String name;
    private String phone;
    private String email;
    private int user_type_id;
    private String user_access;

    /**
     * The type id comes first, unlike the field order, so positional calls must pass user_type_id
     * before name.
     */
    public User(int user_type_id, String name, String phone, String email) {
        this.user_type_id = user_type_id;
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getUser_type_id() {
        return user_type_id;
    }

    /**
     * Returns null unless something outside this class fills user_access; getId likewise returns
     * 0.
     */
    public String getUser_access() {
        return user_access;
    }
}
