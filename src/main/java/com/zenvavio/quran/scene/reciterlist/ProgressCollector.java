/*
 * Applies progress emissions to one of two targets, chosen by the type code given at construction.
 * With type 0, each ReciterProgress is checked against the reciter shown by a
 * ReciterDetailViewModel. If it matches, the view model takes the active surat numbers and the
 * bulk flag, marks the download active and refreshes its surat items. If it does not match, the
 * view model resets that state, drops its polling job and reloads the download status. With any
 * other type, the value is stored in a ProgressHolder's latestValue.
 */
package com.zenvavio.quran.scene.reciterlist;

import androidx.lifecycle.MutableLiveData;

import app.reciter.Reciter;

import state.ProgressHolder;
import state.ProgressValue;

import coroutines.n1;

import collections.u_2;

// Shared flow collector; the type selects which target it feeds.
public final class ProgressCollector implements yl.j_2 {
    /**
     * Picks the branch in emit: 0 needs the target to be a ReciterDetailViewModel, and any other
     * value needs a ProgressHolder. A mismatch fails at the cast with a ClassCastException.
     */
    public final int type;
    public final Object target;

    public ProgressCollector(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, al.d_2 continuation) {
        switch (this.type) {
            case 0:
                {
                    ReciterProgress progress = (ReciterProgress) value;
                    ReciterDetailViewModel viewModel = (ReciterDetailViewModel) this.target;
                    Reciter reciter = viewModel.reciter;
                    MutableLiveData isDownloadActive = viewModel.isDownloadActive;
                    MutableLiveData isBulkMode = viewModel.isBulkMode;
                    Object result = wk.p_2.a;
                    // While no reciter is loaded, the emission changes nothing and the default
                    // result is returned.
                    if (reciter != null) {
                        int reciterId = reciter.id;
                        // A null progress, or progress for another reciter (for example reciterId
                        // 7 while reciter 3 is shown), means no download for this reciter, so the
                        // else branch resets the state.
                        if (progress != null && progress.reciterId == reciterId) {
                            viewModel.activeDownloadingSuratNumbers = progress.activeDownloadingSuratNumbers;
                            isBulkMode.k(progress.isBulkMode);
                            isDownloadActive.k(Boolean.TRUE);
                            ReciterDetailViewModel.updateSuratItems(viewModel);
                        } else {
                            viewModel.activeDownloadingSuratNumbers = u_2.a;
                            Boolean inactive = Boolean.FALSE;
                            isBulkMode.k(inactive);
                            isDownloadActive.k(inactive);
                            // The stored job gets f(null) and the field is cleared, so a later
                            // non-matching emission finds null and skips this step.
                            n1 job = viewModel.progressPollingJob;
                            if (job != null) {
                                job.f(null);
                            }
                            viewModel.progressPollingJob = null;
                            // The reload shares this collector's continuation. If it returns
                            // COROUTINE_SUSPENDED, that marker is returned in place of the default
                            // result so the caller suspends.
                            Object reloaded = ReciterDetailViewModel.reloadDownloadStatus(viewModel, continuation);
                            if (reloaded == bl.a_2.COROUTINE_SUSPENDED) {
                                result = reloaded;
                            }
                        }
                    }
                    return result;
                }
            default:
                {
                    // Every type other than 0 lands here and publishes the value without any
                    // reciter check.
                    ProgressValue progressValue = (ProgressValue) value;
                    ((ProgressHolder) this.target).latestValue.set(progressValue);
                    return wk.p_2.a;
                }
        }
    }
}
