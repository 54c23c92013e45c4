/*
 * Builds an AzaanChooserService from a lifecycle owner and that owner's view model store.
 */
package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LoaderHelper {

    public static AzaanChooserService create(LifecycleOwner owner) {
        // The owner must also be a ViewModelStoreOwner, or the cast throws ClassCastException.
        return new AzaanChooserService(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
