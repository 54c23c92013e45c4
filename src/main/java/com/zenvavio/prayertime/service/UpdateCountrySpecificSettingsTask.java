/*
 * Downloads a text response from a fixed HTTP endpoint on a background thread and delivers it to a
 * ResultListener on the main thread. doInBackground reads the body line by line into one string,
 * and any exception leaves the result null. onPostExecute turns null into onError and anything
 * else into onResultFetched.
 */
package com.zenvavio.prayertime.service;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateCountrySpecificSettingsTask extends AsyncTask<Void, Void, String> {
    private ResultListener resultListener;

    public UpdateCountrySpecificSettingsTask(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String serverResponse = null;
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL countrySpecificSettingsURL = new URL("https://api.offsets.example/offsets.php");

            connection = (HttpURLConnection) countrySpecificSettingsURL.openConnection();

            InputStreamReader inR = new InputStreamReader(connection.getInputStream());
            reader = new BufferedReader(inR);
            StringBuilder responseBuilder = new StringBuilder();

            String line;
            // readLine strips line breaks and they are not added back, so a multi-line body
            // arrives as one joined line.
            while ((line = reader.readLine()) != null) {
                responseBuilder.append(line);
            }

            serverResponse = responseBuilder.toString();
        } catch (Exception ex) {
            // a null response is reported to the listener as an error
        } finally {
            // Cleanup runs on both success and failure. Close errors are swallowed so they cannot
            // replace a response already read.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return serverResponse;
    }

    @Override
    protected void onPostExecute(String result) {
        // An empty body gives an empty string, not null, so it is still reported through
        // onResultFetched.
        if (result != null) {
            resultListener.onResultFetched(result);
        } else {
            resultListener.onError();
        }
    }

    public interface ResultListener {
        void onResultFetched(String result);
        void onError();
    }
}
