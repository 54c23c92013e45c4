// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by any
// registry): there is no Places server here, so every search and fetch fails with an ApiException.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

/**
 * Only the query can be read back here: the session token and type filter are kept without
 * getters, unlike the Places SDK's request, which exposes them.
 */
public final class FindAutocompletePredictionsRequest {
  private final String query;
  private final AutocompleteSessionToken sessionToken;
  private final TypeFilter typeFilter;

  private FindAutocompletePredictionsRequest(String query, AutocompleteSessionToken sessionToken,
      TypeFilter typeFilter) {
    this.query = query;
    this.sessionToken = sessionToken;
    this.typeFilter = typeFilter;
  }

  public String getQuery() {
    return query;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String query;
    private AutocompleteSessionToken sessionToken;
    private TypeFilter typeFilter;

    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
      this.sessionToken = sessionToken;
      return this;
    }

    public Builder setTypeFilter(TypeFilter typeFilter) {
      this.typeFilter = typeFilter;
      return this;
    }

    public FindAutocompletePredictionsRequest build() {
      return new FindAutocompletePredictionsRequest(query, sessionToken, typeFilter);
    }
  }
}
