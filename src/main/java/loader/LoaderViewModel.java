/*
 * View model holding LoaderInfo entries in an IntMap; when cleared, it tears down each entry and
 * its SignInHub, then empties the map.
 */
package loader;

import androidx.fragment.app.t1_2;
import androidx.lifecycle.ViewModel;

import collection.IntMap;

import hub.SignInHub;

public class LoaderViewModel extends ViewModel {

    public static final t1_2 FACTORY = new t1_2(1);

    //-- loader infos of this view model
    public final IntMap observers = new IntMap(0);
    public boolean hasPending = false;

    @Override
    public final void onCleared() {
        IntMap infos = this.observers;
        int count = infos.size();
        for (int i = 0; i < count; i++) {
            LoaderInfo info = (LoaderInfo) infos.valueAt(i);
            SignInHub listener = info.listener;

            // cancel the running load and abandon it
            listener.cancel();
            listener.cancelled = true;

            LoaderObserver callback = info.observer;
            if (callback != null) {
                info.removeObserver(callback);
            }

            // Unregister the listener
            LoaderInfo current = listener.loaderInfo;
            //-- ensure the reference exists
            if (current == null) {
                // Reached when the hub no longer has any LoaderInfo registered, which breaks the
                // one-to-one pairing set up by the LoaderInfo constructor.
                throw new IllegalStateException("No listener register");
            }

            // A hub registered to a different LoaderInfo makes this throw, which ends the loop so
            // later entries are not torn down.
            if (current != info) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            listener.loaderInfo = null;

            if (callback != null) {
                boolean delivered = callback.hasChanged;
            }
            // Once unregistered, the hub is left marked delivered, inactive, not cancelled and not
            // finished.
            listener.delivered = true;
            listener.active = false;
            listener.cancelled = false;
            listener.finished = false;
        }

        // Works on the map's fields directly: each stored value up to size is nulled, then size is
        // reset to 0 and the garbage flag cleared.
        int size = infos.size;
        Object[] objects = infos.values;
        for (int i = 0; i < size; i++) {
            objects[i] = null;
        }
        infos.size = 0;
        infos.garbage = false;
    }
}
