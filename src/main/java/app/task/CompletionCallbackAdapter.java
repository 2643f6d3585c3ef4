/*
 * Forwards a completion to holder.callback on the thread of holder.handler.
 */
package app.task;

import app.sdk.listener.CompletionListener;

//完成回调的适配器
public class CompletionCallbackAdapter implements CompletionListener {

    public final TaskHolder holder;

    public CompletionCallbackAdapter(TaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public void complete() {
        holder.handler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs, not when posted, so a callback cleared in between
                // is skipped.
                CompletionListener callback = holder.callback;
                if (callback != null) callback.complete();
            }
        });
    }
}
