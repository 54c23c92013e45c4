/*
 * Calls centerSelectedTab on the activity it holds when run; every mode value reaches that same
 * call.
 */
package com.zenvavio.quran.scene.readayatgroup;

public final class ReadAyatGroupRefreshTask implements Runnable {
    public final ReadAyatGroupBaseActivity fragment;

    public final int mode;

    public ReadAyatGroupRefreshTask(ReadAyatGroupBaseActivity activity, int type) {
        mode = type;
        fragment = activity;
    }

    @Override
    public void run() {
        // Case 0 and default share one body, so the mode value never changes the outcome.
        switch (mode) {
            case 0:
            default: {
                fragment.centerSelectedTab();
                break;
            }
        }
    }
}
