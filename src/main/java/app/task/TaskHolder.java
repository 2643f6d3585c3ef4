/*
 * Mutable bundle of a task's thread, handler, callback and progress task, shared by reference.
 */
package app.task;

import android.os.Handler;

import app.sdk.listener.CompletionListener;
import app.util2.ProgressTask;

public class TaskHolder {
    public Thread thread;
    public CompletionListener callback;
    public Handler handler;
    public ProgressTask listener;
}
