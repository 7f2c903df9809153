/*
 * Applies an activity resume or pause to a SessionTracker, using the time given at construction.
 * Kind 0 takes the resume path and every other kind takes the pause path; both first assert the
 * worker thread and initialization. Resume may reset the engagement timer to that time, calls p on
 * the activity monitor and, while the runtime is running, updates the session at the current
 * wall-clock time. Pause posts a SessionResumeTask two seconds later and cancels the engagement
 * timer. Both paths change the settings' background flag only while the session-tracking flag is
 * off.
 */
package app.measurement;

import java.util.Objects;

import clock.WallClock;

public final class ActivityLifecycleTask implements Runnable {
    public final SessionTracker owner;
    public final long time;
    /**
     * Selects the branch in run: 0 handles a resume, and any other value handles a pause.
     */
    public final int kind;

    public ActivityLifecycleTask(SessionTracker owner, long time, int kind) {
        this.kind = kind;

        this.owner = owner;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SessionTracker sessionTracker = owner;
                long time = this.time;
                sessionTracker.assertOnWorker();
                sessionTracker.assertInitialized();
                sessionTracker.runtime.getLogger().n.d("Activity resumed, time", time);
                AppConfig config = sessionTracker.runtime.config;
                FlagDefinition<Boolean> flag = Flags.sessionTracking;
                // With session tracking on, the timer is also reset when only the stored
                // background flag is set, and p runs after the reset. With it off, p runs first
                // and the reset depends on isEnabled alone.
                if (config.getFlag(null, flag)) {
                    if (sessionTracker.runtime.config.isEnabled() || sessionTracker.runtime.getSettings().backgroundFlag.get()) {
                        EngagementTimer engagement = sessionTracker.engagement;
                        engagement.owner.assertOnWorker();
                        // Cancelling and then writing both times leaves startTime equal to
                        // lastTime: a resume at 5000 sets both to 5000.
                        engagement.timer.cancel();
                        engagement.startTime = time;
                        engagement.lastTime = time;
                    }
                    sessionTracker.activityMonitor.p();
                } else {
                    sessionTracker.activityMonitor.p();
                    if (sessionTracker.runtime.config.isEnabled()) {
                        EngagementTimer engagement = sessionTracker.engagement;
                        engagement.owner.assertOnWorker();
                        engagement.timer.cancel();
                        engagement.startTime = time;
                        engagement.lastTime = time;
                    }
                }
                SessionCoordinator sessionCoordinator = sessionTracker.coordinator;
                sessionCoordinator.tracker.assertOnWorker();
                // The session is updated only while the runtime is running; otherwise the resume
                // ends after the timer and monitor work.
                if (sessionCoordinator.tracker.runtime.isRunning()) {
                    if (!sessionCoordinator.tracker.runtime.config.getFlag(null, flag)) {
                        // This clears the flag that the pause path sets under the same condition,
                        // session tracking off.
                        sessionCoordinator.tracker.runtime.getSettings().backgroundFlag.set(false);
                    }
                    // This fails if the clock is absent or is not a WallClock, although the time
                    // actually passed comes from System.currentTimeMillis and not from this task's
                    // time.
                    Objects.requireNonNull((WallClock) sessionCoordinator.tracker.runtime.clock);
                    sessionCoordinator.updateSession(System.currentTimeMillis(), false);
                    return;
                }
                return;
            default:
                SessionTracker sessionTracker2 = owner;
                long time2 = this.time;
                sessionTracker2.assertOnWorker();
                sessionTracker2.assertInitialized();
                sessionTracker2.runtime.getLogger().n.d("Activity paused, time", time2);
                androidx.appcompat.widget.l_2 monitor = sessionTracker2.activityMonitor;
                Objects.requireNonNull((WallClock) ((SessionTracker) monitor.m).runtime.clock);
                // The current wall time is stored alongside the paused time. The task is kept on
                // the monitor and runs 2000 ms later, so a pause at wall time 10000 runs it at
                // about 12000.
                SessionResumeTask resumeTask = new SessionResumeTask(monitor, System.currentTimeMillis(), time2);
                monitor.l = resumeTask;
                ((SessionTracker) monitor.m).handler.postDelayed(resumeTask, 2000L);
                if (sessionTracker2.runtime.config.isEnabled()) {
                    sessionTracker2.engagement.timer.cancel();
                }
                SessionCoordinator sessionCoordinator2 = sessionTracker2.coordinator;
                if (!sessionCoordinator2.tracker.runtime.config.getFlag(null, Flags.sessionTracking)) {
                    // Set only when session tracking is off, mirroring the resume path that clears
                    // it.
                    sessionCoordinator2.tracker.runtime.getSettings().backgroundFlag.set(true);
                    return;
                }
                return;
        }
    }
}
