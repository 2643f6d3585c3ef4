/*
 * Background loop that raises the shared ShareUrls.wxAmountProgress by one every 20 ms and mirrors
 * it into the CompletedView. On reaching 1000 it resets the value to 0 and calls complete, so one
 * cycle lasts about 20 seconds. The thread field must hold the running thread before run starts,
 * and an interrupt during the sleep makes run return.
 */
package app.util2;

import com.pelrimex.xianqdj.widget.CompletedView;

import app.sdk.listener.CompletionListener;
import app.startup.ShareUrls;

public class ProgressTask implements Runnable {

    public final CompletedView progressView;
    public final CompletionListener listener;
    public Thread thread;

    public ProgressTask(CompletionListener listener, CompletedView progressView) {
        this.listener = listener;
        this.progressView = progressView;
    }

    @Override
    public void run() {
        try {
            while (!thread.isInterrupted()) {
                while (true) {
                    int progress = ShareUrls.wxAmountProgress;
                    if (progress >= 1000) {
                        break;
                    }
                    progress++;
                    ShareUrls.wxAmountProgress = progress;
                    progressView.setProgress(progress);
                    if (ShareUrls.wxAmountProgress >= 1000) {
                        ShareUrls.wxAmountProgress = 0;
                        listener.complete();
                    }

                    try {
                        Thread.sleep(20L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
