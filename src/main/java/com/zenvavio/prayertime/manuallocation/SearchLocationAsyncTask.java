/*
 * Looks up city-name suggestions from the Google Places autocomplete web service on a background
 * thread, then hands the prediction descriptions to a receiver on the main thread. doInBackground
 * records any failure in the error field. onPostExecute reads that field afterwards to choose
 * which of the receiver's two callbacks to run, so error must be settled before doInBackground
 * returns. An empty query sends no request and is reported as a successful, empty result.
 */
package com.zenvavio.prayertime.manuallocation;

import android.os.AsyncTask;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

@Deprecated
public class SearchLocationAsyncTask extends AsyncTask<String, String, List<String>> {

    /**
     * Written only in doInBackground and read only in onPostExecute, which AsyncTask runs after
     * the background work has finished.
     */
    private boolean error = false;

    /**
     * For each run of the task, onPostExecute calls one of these two methods, once.
     */
    public interface SearchLocationReceiver{
        void onResultFetched(List<String> results);
        void onSearchLocationError();
    }

    private SearchLocationReceiver searchLocationReceiver;

    public SearchLocationAsyncTask(SearchLocationReceiver searchLocationReceiver) {
        this.searchLocationReceiver = searchLocationReceiver;
    }

    @Override
    protected List<String> doInBackground(String... params) {
        Timber.d("SearchLocationAsyncTask searching " + params[0]);
        List<String> places = new ArrayList<>();

        // params[0] must be non-null, or equals throws before the try block. An empty string skips
        // the request, so the receiver gets an empty list through onResultFetched.
        boolean emptyInput = params[0].equals("");
        try{
            if(!emptyInput) {
                // The device's language code is sent so the service returns its predictions in
                // that language.
                String language = Locale.getDefault().getLanguage();
                // The query is URL-encoded as UTF-8, so spaces or '&' in the text cannot break the
                // query string. types=(cities) limits the predictions to cities.
                String url = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + URLEncoder.encode(params[0], "UTF-8") + "&types=(cities)&sensor=false&key=YOUR_PLACES_API_KEY&language=" + language;
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                OkHttpClient client = new OkHttpClient.Builder()
                        .build();
                // execute() blocks until the response arrives, which is acceptable only because
                // this runs off the main thread.
                Response response = client.newCall(request).execute();
                // A non-2xx status closes the response and returns the still-empty list with error
                // set, so the receiver gets onSearchLocationError.
                if (!response.isSuccessful()) {
                    response.close();
                    error = true;
                    return places;
                }

                // If the body has no "predictions" array, or an entry has no "description", a
                // JSONException is thrown and handled by the catch below.
                JSONObject jsonObj = new JSONObject(response.body().string());
                JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

                //Extract the Place descriptions from the json results
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    places.add(predsJsonArray.getJSONObject(i).getString("description"));
                }
            }
        } catch(Exception e) {
            // Network, encoding and JSON failures all end here. Any places collected before the
            // failure are returned, but onPostExecute then sees error and never passes them on.
            Timber.e("ERROR " + e.getMessage());
            error = true;
            return places;
        }
        return places;
    }

    @Override
    protected void onPostExecute(List<String> results) {

        // Only the error flag decides which callback runs. An empty results list counts as
        // success.
        if(!error){
            searchLocationReceiver.onResultFetched(results);
        } else {
            searchLocationReceiver.onSearchLocationError();
        }
    }
}
