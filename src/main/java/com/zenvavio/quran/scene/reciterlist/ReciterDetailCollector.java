/*
 * Collects flow values in one of two modes chosen by kind. Kind 0 applies DownloadProgress
 * emissions to a ReciterDetailViewModel, updating its surat set, both live values and its progress
 * job together, and the stop path may suspend. Any other kind casts each value to zd.m_2 and
 * passes it to set on the target's field c.
 */
package com.zenvavio.quran.scene.reciterlist;

import androidx.lifecycle.g0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import wl.n1;

import yk.u_2;

import zd.a0_2;

public final class ReciterDetailCollector implements FlowCollector {
    // selects which collector body this instance runs
    public final int kind;

    public final Object target;

    public ReciterDetailCollector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0:
                DownloadProgress progress = (DownloadProgress)value;
                ReciterDetailViewModel viewModel = (ReciterDetailViewModel)this.target;
                qi.d_2 currentReciter = viewModel.reciter;
                g0_2 downloadingLive = viewModel.downloading;
                g0_2 bulkLive = viewModel.bulkMode;
                // When no reciter is loaded, the emission is ignored and Unit is returned.
                if (currentReciter != null) {
                    int currentReciterId = currentReciter.a;
                    // A null progress, or one for another reciter (for example id 7 while reciter
                    // 3 is shown), takes the stop path for this screen.
                    if (progress != null && progress.reciterId == currentReciterId) {
                        viewModel.activeDownloadingSuratNumbers = progress.activeDownloadingSuratNumbers;
                        bulkLive.k(progress.isBulkMode);
                        downloadingLive.k(true);
                        // Runs only after the surat set and both live values have been written.
                        ReciterDetailViewModel.onDownloadProgressChanged(viewModel);
                    } else {
                        viewModel.activeDownloadingSuratNumbers = u_2.a;
                        bulkLive.k(false);
                        downloadingLive.k(false);
                        n1 progressJob = viewModel.progressJob;
                        if (progressJob != null) {
                            // The job, if present, gets f(null), and the field is cleared before
                            // onDownloadStopped runs.
                            progressJob.f(null);
                        }

                        viewModel.progressJob = null;
                        Object stopped = ReciterDetailViewModel.onDownloadStopped(viewModel, continuation);
                        // Under the Kotlin suspend convention, the suspension marker is passed
                        // back so that this call resumes later; otherwise Unit is returned.
                        if (stopped == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return stopped;
                        }
                    }
                }

                result = Unit.INSTANCE;
                break;
            default:
                zd.m_2 state = (zd.m_2)value;
                ((a0_2)this.target).c.set(state);
                result = Unit.INSTANCE;
        }

        return result;
    }
}
