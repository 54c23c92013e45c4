// Stand-in for androidx.hilt:hilt-work (not served by any registry): the assisted factory that the
// generated Dagger code implements for each @HiltWorker worker.
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
  @NonNull
  T create(@NonNull Context appContext, @NonNull WorkerParameters parameters);
}
