// Stand-in for the Google Places SDK (the served 6.x needs Compose/Material 1.12, which this build can't link): a place as the stand-in autocomplete widget makes it, from the text the user typed.
package com.google.android.libraries.places.api.model;

public class Place {

    public enum Field {
        ID,
        NAME,
        ADDRESS
    }

    private final String mName;
    private final String mAddress;

    public Place(String name, String address) {
        mName = name;
        mAddress = address;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }
}
