/*
 * Network helpers for the measurement service: readAll drains an HTTP response body into a byte
 * array, and isNetworkAvailable asks the connectivity service whether an active network is
 * connected. isNetworkAvailable calls ensureInitialized first, so it runs only after the
 * component's initialization has finished.
 */
package app.measurement;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class NetworkHelper extends InitializableComponent {
    /**
     * Reads in 1024-byte chunks until read returns 0 or less; the stream is closed on both the
     * normal and the failing path, and any error is rethrown.
     */
    public static byte[] readAll(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                // A zero-length read also ends the loop, so a stream that returns 0 before its end
                // yields a shortened body.
                if (read > 0) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    inputStream.close();
                    return byteArray;
                }
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            throw th;
        }
    }

    @Override // app.measurement.InitializableComponent
    public final boolean onInitialize() {
        return false;
    }

    public final boolean isNetworkAvailable() {
        ensureInitialized();
        // A null manager or a SecurityException leaves networkInfo null, which reads as no
        // network.
        ConnectivityManager connectivityManager = (ConnectivityManager) ((AppContext) this.app).context.getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        // A network that exists but is not connected also returns false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public NetworkHelper(MeasurementService measurementService) {
        super(measurementService);
    }
}
