/*
 * Observer that, on any change, flags that data arrived and closes the sign-in activity held by
 * its HubCallback; the delivered value itself is never read.
 */
package loader;

import androidx.lifecycle.Observer;

import auth.HubCallback;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import hub.SignInHub;

public final class LoaderObserver implements Observer {

    public final HubCallback hubCallback;
    public boolean hasChanged = false;

    public LoaderObserver(SignInHub dispatcher, HubCallback callback) {
        this.hubCallback = callback;
    }

    @Override
    public final void onChanged(Object data) {
        this.hasChanged = true;

        //-- finish the sign-in activity with its pending result
        HubCallback callback = this.hubCallback;
        // The callback's host must be a SignInHubActivity or this cast throws ClassCastException.
        SignInHubActivity activity = (SignInHubActivity) callback.host;
        activity.setResult(activity.d, activity.e);
        activity.finish();
    }

    @Override
    public final String toString() {
        return this.hubCallback.toString();
    }
}
