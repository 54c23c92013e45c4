/*
 * Runnable that updates one SettingsStore according to its mode: mode 0 copies pendingValue into
 * currentValue, and any other mode clears pendingValue to null.
 */
package app.measurement;

public final class AssignTask implements Runnable {
    public final int mode;
    public final SettingsStore target;

    public AssignTask(SettingsStore target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SettingsStore settingsStore = this.target;
                // pendingValue is left as it was after the copy.
                settingsStore.currentValue = settingsStore.pendingValue;
                return;
            default:
                this.target.pendingValue = null;
                return;
        }
    }
}
