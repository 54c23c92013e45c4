/*
 * Interface supplying an Android context, a task executor, a task manager, a logger and a
 * component bridge.
 */
package app.measurement;

import android.content.Context;

import executor.TaskExecutor;
import tasks.TaskManager;

public interface AppComponentProvider {
    Context getContext();

    TaskExecutor getExecutor();

    TaskManager getTaskManager();

    AppLogger getLogger();

    AppComponents getServiceBridge();
}
