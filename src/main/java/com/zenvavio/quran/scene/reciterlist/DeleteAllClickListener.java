/*
 * Reacts to a dialog click by passing a ReciterDetailViewModel$onDeleteAllClicked$1, built for the
 * activity's view model and its current reciter, to e0_2.v.
 */
package com.zenvavio.quran.scene.reciterlist;

import android.content.DialogInterface;

import androidx.lifecycle.s0_2;

import wl.e0_2;

public final class DeleteAllClickListener implements DialogInterface.OnClickListener {
    public final ReciterDetailActivity activity;

    public DeleteAllClickListener(ReciterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReciterDetailViewModel viewModel = this.activity.getReciterViewModel();
        qi.d_2 reciter = viewModel.reciter;
        // When no reciter is loaded, the click does nothing; the dialog and which arguments are
        // never read.
        if (reciter == null) {
            return;
        }
        e0_2.v(s0_2.g(viewModel), null, null, new ReciterDetailViewModel$onDeleteAllClicked$1(viewModel, reciter, null), 3);
    }
}
