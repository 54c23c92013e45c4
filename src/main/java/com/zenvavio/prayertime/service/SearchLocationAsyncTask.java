/*
 * Looks up city names that match typed text through the Google Places autocomplete web service on
 * a background thread, then reports back on the main thread. doInBackground builds the request
 * from the first argument and the device language, reads the whole response, and collects each
 * prediction's description. Any exception sets the error flag. onPostExecute then calls exactly
 * one receiver method: onResultFetched with the list, or onSearchLocationError.
 */
package com.zenvavio.prayertime.service;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLocationAsyncTask extends AsyncTask<String, String, List<String>> {

    public interface SearchLocationReceiver {
        void onResultFetched(List<String> result);

        void onSearchLocationError();
    }

    private SearchLocationReceiver searchLocationReceiver;
    /**
     * Set by doInBackground when any step throws, and checked by onPostExecute to choose which
     * receiver method runs.
     */
    private boolean error = false;

    public SearchLocationAsyncTask(SearchLocationReceiver searchLocationReceiver) {
        this.searchLocationReceiver = searchLocationReceiver;
    }

    @Override
    protected List<String> doInBackground(String... strings) {
        List<String> result = new ArrayList<String>();
        // Empty input skips the request and returns an empty list with no error, so the receiver
        // gets onResultFetched with nothing in it.
        if (!strings[0].equals("")) {
            try {
                // The device language becomes the request's language parameter, so descriptions
                // come back in that language where the service has them.
                String lang = Locale.getDefault().getLanguage();

                // URL-encoding keeps spaces and symbols in the input from breaking the query
                // string; for example, "New York" is sent as "New+York".
                String address = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + URLEncoder.encode(strings[0], "UTF-8") + "&types=(cities)&sensor=false&key=YOUR_API_KEY&language=" + lang;
                URL url = new URL(address);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                InputStreamReader isr = null;
                try {
                isr = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader br = new BufferedReader(isr);

                StringBuilder sb = new StringBuilder();
                String line;
                // Lines are joined with no separator, which is harmless for JSON because line
                // breaks there are only whitespace.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }

                String json = sb.toString();

                JSONObject root = new JSONObject(json);
                // A response without a predictions array throws JSONException, which the outer
                // catch turns into an error.
                JSONArray arrayResult = root.getJSONArray("predictions");

                for (int i = 0; i < arrayResult.length(); i++) {
                    JSONObject jsonObject;
                    jsonObject = arrayResult.getJSONObject(i);
                    String city = jsonObject.getString("description");
                    result.add(city);
                }
                } finally {
                    // Closing the reader and disconnecting run even when reading or parsing fails.
                    if (isr != null) {
                        isr.close();
                    }
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Log.e("prayertime", "ERROR " + e.getMessage());
                // Cities added before the failure stay in result, but the receiver gets only
                // onSearchLocationError.
                error = true;
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<String> result) {
        if (!error) {
            searchLocationReceiver.onResultFetched(result);
        } else {
            searchLocationReceiver.onSearchLocationError();
        }
    }
}
