/*
 * Runnable that calls refreshProgress on the given FastingProgressItem when run; mode selects a
 * switch case, but case 0 and the default branch make the same call.
 */
package app.fasting;

public final class RefreshTask implements Runnable {
    public final int mode;
    public final FastingProgressItem owner;

    public RefreshTask(FastingProgressItem owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Every mode triggers the same refresh.
        switch (mode) {
            case 0:
                owner.refreshProgress();
                return;
            default:
                owner.refreshProgress();
                return;
        }
    }
}
