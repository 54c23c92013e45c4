/*
 * Zero-argument callback that starts coroutine work on one of two dialog fragments, chosen by
 * kind. Kind 0 launches the add-custom-azaan block of a ChooseAzaanDialogFragment. Any other kind
 * reloads the azaan list of a ChooseAzaanPreferenceDialogFragment. Every kind returns wk.p_2.a.
 */
package com.zenvavio.prayertime.settings.azaanchooser;

import androidx.fragment.app.y_2;
import androidx.lifecycle.s0_2;

import coroutines.e0_2;

public final class AzaanDialogLambda implements kl.a_2 {

    public final int kind;
    /**
     * Must match kind, or the cast in invoke throws ClassCastException.
     */
    public final y_2 fragment;

    public AzaanDialogLambda(y_2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ChooseAzaanDialogFragment dialogFragment = (ChooseAzaanDialogFragment) this.fragment;
                    e0_2.v(s0_2.e(dialogFragment), null, null,
                            new ChooseAzaanDialogFragment$onAddCustomAzaanClicked$1$1(dialogFragment, null), 3);
                    break;
                }

            default:
                {
                    ChooseAzaanPreferenceDialogFragment preferenceFragment =
                            (ChooseAzaanPreferenceDialogFragment) this.fragment;
                    preferenceFragment.azaanListAdapter.c();
                    // The adapter's c() runs and the list is emptied before the refresh is
                    // launched, so no old items remain when it starts.
                    preferenceFragment.azaanItems.clear();
                    e0_2.v(s0_2.e(preferenceFragment), null, null,
                            new ChooseAzaanPreferenceDialogFragment$refreshAzaanList$1(preferenceFragment, null), 3);
                    break;
                }
        }

        return wk.p_2.a;
    }
}
