/*
 * Base for service components with one-time setup. Constructing one increments the service's
 * createdComponents. initialize runs onInitialize once, then increments initializedComponents and
 * sets initialized, and ensureInitialized throws until that has happened.
 */
package app.measurement;

public abstract class InitializableComponent extends ServiceComponent {
    public boolean initialized;

    public InitializableComponent(MeasurementService measurementService) {
        super(measurementService);
        this.service.createdComponents++;
    }

    public abstract boolean onInitialize();

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The boolean result is ignored; if this throws, the flag stays false and the counter is
        // not incremented.
        onInitialize();
        this.service.initializedComponents++;
        this.initialized = true;
    }
}
