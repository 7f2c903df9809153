/*
 * Runs on a Timer thread and posts the stored runnable to the given Handler, so the work itself
 * executes on the Handler's own thread.
 */
package studentui;

import android.os.Handler;

import java.util.TimerTask;

import school.smartclass.StudentApp.Student_Dashboard;

public class HandlerTimerTask extends TimerTask {

    public final Handler handler;

    public final Runnable runnable;

    public HandlerTimerTask(Student_Dashboard dashboard, Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
