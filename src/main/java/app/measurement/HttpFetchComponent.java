/*
 * Component that reports itself unavailable and offers a static helper that reads an HTTP
 * connection's whole response body into a byte array. The helper copies the input stream in
 * 1024-byte chunks, closes the stream once it has been opened whether the copy succeeds or fails,
 * and rethrows any exception unchecked through sneakyThrow.
 */
package app.measurement;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpFetchComponent extends BaseComponent {
    public HttpFetchComponent(AppContext appContext) {
        super(appContext);
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    public static byte[] readConnectionBytes(HttpURLConnection httpURLConnection) {
        try {
            InputStream inputStream = null;
            byte[] byteArray;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // Any non-positive read count, including -1 at end of stream, ends the copy.
                    if (read > 0) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    } else {
                        byteArray = byteArrayOutputStream.toByteArray();
                        break;
                    }
                }
            } catch (Throwable e) {
                if (inputStream != null) {
                    inputStream.close();
                }
                throw e;
            }
            inputStream.close();
            return byteArray;
        } catch (Throwable e) {
            // sneakyThrow always throws, so this outer throw only satisfies the compiler, and
            // callers can receive checked IOExceptions that are not declared.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never raises a ClassCastException.
        throw (T) thrown;
    }
}
