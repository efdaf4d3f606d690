/*
 * Public entry point that looks itself up in a component registry and turns log lines and
 * exceptions into tasks for the core controller's worker.
 */
package app.crashreport;

import O3.A_2;
import O3.q_2;
import O3.r_2;
import O3.s_2;

import android.util.Log;

public class Crashlytics {
    public final A_2 core;

    public Crashlytics(A_2 core) {
        this.core = core;
    }

    public static Crashlytics getInstance() {
        Crashlytics crashlytics = D3.d_2.c().b(Crashlytics.class);
        if (crashlytics == null) {
            // getInstance throws rather than return null when the registry holds no instance.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return crashlytics;
    }

    public final void log(String str) {
        // The log time is relative to core.d: with d = 1000 and the clock at 6000, the task gets
        // 5000.
        long currentTimeMillis = System.currentTimeMillis() - this.core.d;
        q_2 controller = this.core.g;
        controller.getClass();
        r_2 logTask = new r_2(controller, currentTimeMillis, str);
        controller.d.a(logTask);
    }

    public final void recordException(Throwable th) {
        // A null throwable is only logged as a warning, and nothing is queued.
        if (th == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
            return;
        }
        q_2 controller = this.core.g;
        Thread thread = Thread.currentThread();
        controller.getClass();
        // Unlike log, this keeps an absolute wall-clock time and captures the calling thread
        // before queuing.
        long currentTimeMillis = System.currentTimeMillis();
        s_2 exceptionTask = new s_2(controller, currentTimeMillis, th, thread);
        O3.f_2 worker = controller.d;
        worker.getClass();
        worker.a(new O3.g_2(exceptionTask));
    }
}
