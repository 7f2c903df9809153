/*
 * A Runnable that prepares the engine for the stored request and then calls
 * MeasurementEngine.dispatch with the stored mode, timestamp and force, passing false as the fifth
 * argument.
 */
package app.measurement;

public final class DeferredFlushTask implements Runnable {
    public final MeasurementEngine owner;
    public final ServiceRequest request;

    public final int mode;
    public final long timestamp;
    public final boolean force;
    /**
     * Only stored; the constructor and run take the same steps for every kind value.
     */
    public final int kind;

    public DeferredFlushTask(MeasurementEngine owner, ServiceRequest request, int mode, long timestamp, boolean force, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.owner = owner;
                this.request = request;
                this.mode = mode;
                this.timestamp = timestamp;
                this.force = force;
                break;
            default:
                this.owner = owner;
                this.request = request;
                this.mode = mode;
                this.timestamp = timestamp;
                this.force = force;
                break;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Unlike DeferredRunTask, nothing advances the engine between prepare and
                // dispatch, and the fifth dispatch argument is false.
                owner.prepare(request);
                MeasurementEngine.dispatch(owner, request, mode, timestamp, false, force);
                return;
            default:
                owner.prepare(request);
                MeasurementEngine.dispatch(owner, request, mode, timestamp, false, force);
                return;
        }
    }

}
