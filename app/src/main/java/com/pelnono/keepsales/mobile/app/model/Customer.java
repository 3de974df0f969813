/*
 * Carries one customer's contact and profile details as strings plus an integer id, and can be
 * passed between Android components as a Parcelable. writeToParcel writes the eleven fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Both lists must therefore change together.
 */
package com.pelnono.keepsales.mobile.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Customer implements Parcelable {
    private int id;
    private String customer_loyalty_id;
    private String customer_name;
    private String customer_phone;
    private String customer_whatsapp;
    private String customer_email;
    private String customer_birthday;
    private String customer_occupation;
    private String delivery_location;
    private String added;
    private String last_updated;

    /**
     * Sets only id and name; the other nine strings stay null, and writeString and readString
     * carry those nulls through a parcel unchanged.
     */
    public Customer(int id, String customer_name) {
        this.id = id;
        this.customer_name = customer_name;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering a read, or adding a
     * field on one side only, shifts every later value into the wrong field.
     */
    protected Customer(Parcel in) {
        id = in.readInt();
        customer_loyalty_id = in.readString();
        customer_name = in.readString();
        customer_phone = in.readString();
        customer_whatsapp = in.readString();
        customer_email = in.readString();
        customer_birthday = in.readString();
        customer_occupation = in.readString();
        delivery_location = in.readString();
        added = in.readString();
        last_updated = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild Customer objects and arrays from a
     * parcel, so it must stay public, static and final.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(customer_loyalty_id);
        dest.writeString(customer_name);
        dest.writeString(customer_phone);
        dest.writeString(customer_whatsapp);
        dest.writeString(customer_email);
        dest.writeString(customer_birthday);
        dest.writeString(customer_occupation);
        dest.writeString(delivery_location);
        dest.writeString(added);
        dest.writeString(last_updated);
    }

    public int getId() {
        return id;
    }

    public String getCustomer_loyalty_id() {
        return customer_loyalty_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getCustomer_whatsapp() {
        return customer_whatsapp;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public String getCustomer_birthday() {
        return customer_birthday;
    }

    public String getCustomer_occupation() {
        return customer_occupation;
    }

    public String getDelivery_location() {
        return delivery_location;
    }

    public String getAdded() {
        return added;
    }

    public String getLast_updated() {
        return last_updated;
    }
}
