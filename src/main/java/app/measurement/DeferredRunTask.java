/*
 * A Runnable that prepares the engine for its request, advances it to the stored timestamp, then
 * dispatches with true as the fifth argument.
 */
package app.measurement;

public final class DeferredRunTask implements Runnable {
    public final MeasurementEngine owner;
    public final ServiceRequest request;

    public final long delay;
    public final long timestamp;
    public final int mode;
    public final boolean force;

    public DeferredRunTask(MeasurementEngine owner, ServiceRequest request, long timestamp, int mode, long delay, boolean force) {
        this.owner = owner;
        this.request = request;

        this.delay = delay;
        this.timestamp = timestamp;
        this.mode = mode;
        this.force = force;
    }

    @Override
    public final void run() {
        owner.prepare(request);
        owner.advance(timestamp, false);
        // The constructor takes timestamp before delay, and it is delay, not timestamp, that fills
        // the fourth dispatch position.
        MeasurementEngine.dispatch(owner,
            request,
            mode,
            delay,
            true,
            force);
    }
}
