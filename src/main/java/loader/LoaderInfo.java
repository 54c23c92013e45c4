/*
 * Live data paired one-to-one with a SignInHub. Construction registers it on the hub. Becoming
 * active resets the hub's flags and calls forceLoad, and becoming inactive clears the active flag.
 * It also keeps the lifecycle owner and observer so the observer can be registered again.
 */
package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import hub.SignInHub;

public final class LoaderInfo extends MutableLiveData {

    public final SignInHub listener;
    public Object data;
    public LoaderObserver observer;

    public LoaderInfo(SignInHub listener) {
        this.listener = listener;
        // Only one LoaderInfo may be registered per hub; a second construction throws and leaves
        // the first registration in place.
        if (listener.loaderInfo != null) {
            throw new IllegalStateException("There is already a listener registered");
        }
        listener.loaderInfo = this;
    }

    @Override
    public final void onActive() {
        // LiveData calls this when its active observer count goes from zero to one; flags are
        // reset and permits drained before forceLoad runs.
        SignInHub listener = this.listener;
        listener.active = true;
        listener.delivered = false;
        listener.cancelled = false;
        listener.permits.drainPermits();
        listener.forceLoad();
    }

    @Override
    public final void onInactive() {
        this.listener.active = false;
    }

    @Override
    public final void removeObserver(Observer observer) {
        super.removeObserver(observer);

        //-- nullify the lifecycle owner and observer references
        this.data = null;

        this.observer = null;
    }

    public final void reattachObserver() {
        final Object owner = this.data;
        final LoaderObserver observer = this.observer;
        // Needs both owner and observer; after removeObserver has nulled them, this does nothing.
        if (owner != null && observer != null) {
            super.removeObserver(observer);
            observe((LifecycleOwner) owner, observer);
        }
    }

    @Override
    public final String toString() {
        // Produces for example LoaderInfo{1a2b3c #0 : SignInHub{4d5e6f}}, with identity hashes in
        // hex and the listener's runtime simple class name.
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #0");
        sb.append(" : ");
        Class<?> cls = this.listener.getClass();
        sb.append(cls.getSimpleName());
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(this.listener)));
        sb.append("}}");

        return sb.toString();
    }
}
