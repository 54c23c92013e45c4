/*
 * Runnable that calls refreshLayout on the stored ReadAyatGroupActivity when run.
 * LayoutChangeListener posts one with action 1 so the refresh happens after the current layout
 * pass.
 */
package com.zenvavio.quran.scene.readayatgroup;

public final class FragmentRunnable implements Runnable {
    /**
     * Picks a switch branch: 0 hits the first case and any other value hits the default.
     */
    public final int action;
    public final ReadAyatGroupActivity fragment;

    public FragmentRunnable(ReadAyatGroupActivity fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // Every action ends in the same layout refresh.
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.fragment.refreshLayout();
                break;
            default:
                this.fragment.refreshLayout();
                break;
        }
    }
}
