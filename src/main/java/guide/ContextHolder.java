/*
 * Mutable holder for a single Android Context, null until assigned.
 */
package guide;

import android.content.Context;

public final class ContextHolder {
    public Context context;
}
