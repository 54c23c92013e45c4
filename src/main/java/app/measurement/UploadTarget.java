/*
 * Mutable holder for an upload destination: the URL, optional headers that stay null unless set,
 * and the upload type.
 */
package app.measurement;

import java.util.HashMap;

public final class UploadTarget {
    public String url;
    public HashMap headers;
    public UploadType type;

    public UploadTarget(String url, UploadType type) {
        this.url = url;
        this.type = type;
    }

    /**
     * Leaves every field null for the caller to assign.
     */
    public UploadTarget() {
    }
}
