/*
 * Runs on the tracker's handler once the pause delay has passed. It posts a SessionResumeRunner
 * wrapping itself onto the tracker's scheduler, carrying the wall time captured at pause and the
 * activity's pause time.
 */
package app.measurement;

import handlers.SessionResumeRunner;

public final class SessionResumeTask implements Runnable {
    public final androidx.appcompat.widget.l_2 owner;
    public final long currentTime;
    public final long pausedTime;

    public SessionResumeTask(androidx.appcompat.widget.l_2 owner, long currentTime, long pausedTime) {
        this.owner = owner;
        this.currentTime = currentTime;
        this.pausedTime = pausedTime;
    }

    @Override
    public final void run() {
        ((SessionTracker) owner.m).runtime.getScheduler().post(new SessionResumeRunner(this));
    }
}
