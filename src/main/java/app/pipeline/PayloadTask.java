/*
 * Task that holds a priority and a payload; dispatch completes the base task with that payload.
 */
package app.pipeline;

import app.tasks.BaseTask;

public final class PayloadTask extends BaseTask {
    public final int priority;
    public final Object payload;

    public PayloadTask(int priority, Object payload) {
        this.priority = priority;
        this.payload = payload;
    }

    public final void dispatch() {
        super.complete(this.payload);
    }
}
