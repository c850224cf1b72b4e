package app.oss;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handed back for an asynchronous request; it holds the state shared with the queued task.
 */
public class TaskHandle {

    private final AtomicBoolean taskState;

    public TaskHandle(AtomicBoolean taskState) {
        this.taskState = taskState;
    }
}
