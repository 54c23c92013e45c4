/*
 * Base for components hosted by an AppContext that reach shared parts through it. Each getter
 * fetches its store from the host and passes it through AppContext.requireInitialized before
 * returning it. checkThread passes the scheduler through requireStarted, then delegates the thread
 * check to it.
 */
package app.measurement;

public abstract class ServiceBase extends AppComponent {
    public ServiceBase(AppContext appContext) {
        super(appContext);
    }

    @Override
    public final void checkThread() {
        // host is cast to AppContext on each call, matching the AppContext the constructor
        // receives.
        Scheduler scheduler = ((AppContext) this.host).scheduler;
        AppContext.requireStarted(scheduler);
        scheduler.checkThread();
    }

    public final SessionStore getSessionStore() {
        SessionStore sessionStore = ((AppContext) this.host).sessionStore;
        AppContext.requireInitialized(sessionStore);
        return sessionStore;
    }

    public final SettingsStore getSettingsStore() {
        SettingsStore settingsStore = ((AppContext) this.host).settingsStore;
        AppContext.requireInitialized(settingsStore);
        return settingsStore;
    }

    public final Preferences getPreferences() {
        Preferences preferences = ((AppContext) this.host).preferences;
        AppContext.requireInitialized(preferences);
        return preferences;
    }
}
