// Stand-in for the Google Places SDK (the served 6.x needs Compose/Material 1.12, which this build can't link): the client type Places.createClient returns; the app calls nothing on it.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
