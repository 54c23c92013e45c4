/*
 * A Runnable that scrolls the owning ReadSingleAyatGroupFragment to the stored Ayat. If
 * scrollToAyat reports success, it clears the fragment's selected ayat by setting it to null.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup;

import app.quran.Ayat;

public final class ClearPendingTask implements Runnable {
    public final int action;
    public final ReadSingleAyatGroupFragment owner;
    public final Ayat state;

    public ClearPendingTask(ReadSingleAyatGroupFragment fragment, Ayat ayat, int i) {
        this.action = i;
        this.owner = fragment;
        this.state = ayat;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches run identical steps, so the action code has no effect on behaviour. Any
        // value other than 0 simply takes the default branch.
        switch (this.action) {
            case 0: {
                Ayat it = this.state;
                ReadSingleAyatGroupFragment fragment = this.owner;
                // When scrollToAyat returns false, the selected ayat is left unchanged.
                if (fragment.scrollToAyat(it)) {
                    fragment.setSelectedAyat(null);
                    return;
                }
                return;
            }
            default: {
                Ayat it = this.state;
                ReadSingleAyatGroupFragment fragment = this.owner;
                if (fragment.scrollToAyat(it)) {
                    fragment.setSelectedAyat(null);
                    return;
                }
                return;
            }
        }
    }
}
