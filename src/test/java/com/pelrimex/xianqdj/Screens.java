/*
 * Holds static helpers shared by the screen tests. startDramaSdk starts the drama SDK with its
 * settings file, and launch builds MainActivity and drains the main looper. click clears the tap
 * throttle before tapping, item lays a RecyclerView out so its view holders exist, and waitFor
 * alternates real sleeps with looper idles for work finished on other threads.
 */
package com.pelrimex.xianqdj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.pelrimex.xianqdj.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.util2.ClickThrottle;

/** Test support the screen tests share: SDK start, launch, idle, taps, list items and waits. */
final class Screens {

    private Screens() {
    }

    /** Starts the drama SDK as SdkInitCallback does. */
    static void startDramaSdk() {
        DPSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting_5401792.json",
                new DPSdkConfig.Builder().debug(false).build());
        // start gets no callback, and callers check DPSdk.isStartSuccess themselves.
        DPSdk.start(null);
    }

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap past the tap throttle. */
    static void click(View view) {
        // Zeroing the throttle's last tap time makes every tap here count, even two in quick
        // succession.
        ClickThrottle.lastClickTime = 0;
        assertTrue(view.performClick());
        idle();
    }

    static View item(RecyclerView list, int position) {
        // An exact width of 1080 and a height of at most 4000 pixels give the list room to bind
        // its rows; without this layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits (bounded) for what the app does on other threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 passes of 50 ms, about ten seconds of real time, after which the final
        // assert fails if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
