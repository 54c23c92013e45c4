// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by any
// registry): there is no Places server here, so every search and fetch fails with an ApiException.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {
  public abstract String getPlaceId();

  public abstract SpannableString getFullText(CharacterStyle matchStyle);

  public abstract SpannableString getPrimaryText(CharacterStyle matchStyle);

  public abstract SpannableString getSecondaryText(CharacterStyle matchStyle);
}
