/*
 * Type 0 stores a requested default data-collection flag on the owning AppContext and logs when it
 * already matched or differs from the effective state. It then asks the provider to refresh data
 * collection. Type 1, built from an AspectRatioFrameLayout, only clears flag.
 */
package app.measurement;

import androidx.media3.ui.AspectRatioFrameLayout;

public final class FlagTask implements Runnable {
    public final int type;
    public boolean flag;
    public final Object target;

    public FlagTask(AspectRatioFrameLayout layout) {
        this.type = 1;
        this.target = layout;
    }

    public FlagTask(AppExecutorProvider appExecutorProvider, boolean flag) {
        this.type = 0;
        this.flag = flag;
        this.target = appExecutorProvider;
    }

    @Override
    public final void run() {
        int type = this.type;
        if (type != 0) {
            this.flag = false;
            AspectRatioFrameLayout layout = (AspectRatioFrameLayout) this.target;
        } else {
            AppExecutorProvider executorProvider = (AppExecutorProvider) this.target;
            // The effective state is read before the default changes, so the comparison below
            // shows whether the new default altered it.
            boolean wasEnabled = ((AppContext) executorProvider.owner).isDataCollectionEnabled();
            AppContext context = (AppContext) executorProvider.owner;
            // A null previous default counts as false, so setting false over null still logs the
            // already-set message.
            boolean previousDefault = context.defaultDataCollection != null && context.defaultDataCollection;
            boolean requested = this.flag;
            ((AppContext) executorProvider.owner).defaultDataCollection = requested;
            if (previousDefault == requested) {
                MeasurementLogger logger = ((AppContext) executorProvider.owner).logger;
                AppContext.checkInitialized(logger);
                logger.verbose.logArg("Default data collection state already set to", Boolean.valueOf(requested));
            }
            // If the effective state changed, the mismatch warning fires only when it disagrees
            // with the stored default. If it did not change, the warning always fires.
            // refreshDataCollection runs on both paths.
            if (((AppContext) executorProvider.owner).isDataCollectionEnabled() != wasEnabled) {
                boolean nowEnabled = ((AppContext) executorProvider.owner).isDataCollectionEnabled();
                AppContext current = (AppContext) executorProvider.owner;
                if (nowEnabled != (current.defaultDataCollection != null && current.defaultDataCollection.booleanValue())) {
                    MeasurementLogger logger = ((AppContext) executorProvider.owner).logger;
                    AppContext.checkInitialized(logger);
                    logger.warn.logArgs("Default data collection is different than actual status", Boolean.valueOf(requested), Boolean.valueOf(wasEnabled));
                }
                executorProvider.refreshDataCollection();
                return;
            }
            MeasurementLogger logger = ((AppContext) executorProvider.owner).logger;
            AppContext.checkInitialized(logger);
            logger.warn.logArgs("Default data collection is different than actual status", Boolean.valueOf(requested), Boolean.valueOf(wasEnabled));
            executorProvider.refreshDataCollection();
        }
    }
}
