// Stand-in for the Google Places SDK (the served 6.x needs Compose/Material 1.12, which this build can't link): told when the stand-in autocomplete widget selects a place.
package com.google.android.libraries.places.widget.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {

    void onPlaceSelected(@NonNull Place place);

    void onError(@NonNull Status status);
}
