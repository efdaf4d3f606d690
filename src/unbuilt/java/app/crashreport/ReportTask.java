/*
 * A Callable that, when enabled, wraps a settings-driven task with a TaskCompletionSource and
 * hands it to the controller's executor. It always returns null.
 */
package app.crashreport;

import O3.A_2;
import O3.a0_2;
import O3.b0_2;
import O3.w_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class ReportTask implements Callable {
    public final boolean enabled;
    public final A_2 controller;
    public final V3.e_2 settings;

    public ReportTask(boolean enabled, A_2 controller, V3.e_2 settings) {
        this.enabled = enabled;
        this.controller = controller;
        this.settings = settings;
    }

    @Override
    public final Object call() throws Exception {
        // Disabled instances do nothing and return null immediately.
        if (!this.enabled) {
            return null;
        }
        w_2 settingsTask = new w_2(this.controller, this.settings);
        ExecutorService executorService = b0_2.a;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        a0_2 runnable = new a0_2(settingsTask, taskCompletionSource);
        this.controller.l.execute(runnable);
        // The completion task is fetched but neither awaited nor returned, so call does not wait
        // for the runnable here.
        taskCompletionSource.getTask();
        return null;
    }
}
