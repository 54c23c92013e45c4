// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by any
// registry): there is no Places server here, so every search and fetch fails with an ApiException.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
  CITIES
}
