package app.measurement;

import java.util.Map;

/**
 * Callback that receives the outcome of a completed operation.
 */
public interface RangeGroup {

    /**
     * Called when an operation completes, successfully or with an error.
     *
     * @param source   identifier of the completed operation
     * @param status   status code of the result
     * @param error    the error that occurred, if any
     * @param response the raw response data
     * @param headers  additional response data
     */
    void onComplete(String source, int status, Throwable error, byte[] response, Map headers);
}
