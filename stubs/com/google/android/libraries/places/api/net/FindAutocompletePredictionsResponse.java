// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by any
// registry): there is no Places server here, so every search and fetch fails with an ApiException.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public abstract class FindAutocompletePredictionsResponse {
  public abstract List<AutocompletePrediction> getAutocompletePredictions();
}
