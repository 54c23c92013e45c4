// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by any
// registry): there is no Places server here, so every search and fetch fails with an ApiException.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Unlike the Places SDK, createClient ignores its context and needs no initializing, and both
 * tasks it hands out come back already failed with status API_NOT_CONNECTED, whatever the request
 * holds.
 */
public final class Places {
  private Places() {
  }

  public static PlacesClient createClient(Context context) {
    return new PlacesClient() {
      @Override
      public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
          FindAutocompletePredictionsRequest request) {
        return Tasks.forException(unavailable());
      }

      @Override
      public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(unavailable());
      }
    };
  }

  private static ApiException unavailable() {
    return new ApiException(
        new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places is not available here"));
  }
}
