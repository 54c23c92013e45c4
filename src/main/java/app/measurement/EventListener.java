/*
 * Callback receiving an event as two strings plus a parameter Bundle.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String str, String str2, Bundle bundle);
}
