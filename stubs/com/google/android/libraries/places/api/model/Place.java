// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by any
// registry): there is no Places server here, so every search and fetch fails with an ApiException.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
  public abstract String getId();

  public abstract LatLng getLatLng();

  public abstract LatLng getLocation();

  public abstract String getFormattedAddress();

  public abstract AddressComponents getAddressComponents();

  public enum Field {
    ID,
    LOCATION,
    FORMATTED_ADDRESS,
    LAT_LNG,
    ADDRESS_COMPONENTS
  }
}
