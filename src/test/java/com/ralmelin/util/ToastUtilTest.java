/*
 * Robolectric tests of ToastUtil. A toast made from a string resource or a plain string is shown
 * in a layout whose tv_info text spans the full screen width, placed at the top with a y-offset of
 * 60. Calling ToastUtil from a thread without a Looper must not leave that thread running.
 */
package com.ralmelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmelin.R;
import com.ralmelin.global.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showsTextInCustomLayoutNearTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtil.showToast(activity, R.string.btn_cancel);
        assertToast(activity.getString(R.string.btn_cancel));
        ToastUtil.showToast(activity, "Saved");
        assertToast("Saved");
    }

    @Test
    public void workerThreadWithoutLooperGoesOnAfterToast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each call runs on a new thread that never prepared a Looper.
        for (Runnable show : new Runnable[] {
                () -> ToastUtil.showToast(activity, R.string.btn_cancel),
                () -> ToastUtil.showToast(activity, "Saved")}) {
            Thread worker = new Thread(show);
            worker.start();
            // Runs up to 100 rounds, each advancing the shadow clock by four seconds and waiting
            // 50 ms for the thread, so anything the call waits out on the system clock can come
            // due.
            for (int i = 0; i < 100 && worker.isAlive(); i++) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
                worker.join(50);
            }
            assertFalse(worker.isAlive());
        }
        // The string toast was shown last, so it is the newest one.
        assertToast("Saved");
    }

    private void assertToast(String text) {
        Toast toast = ShadowToast.getLatestToast();
        TextView tv = toast.getView().findViewById(R.id.tv_info);
        assertEquals(text, tv.getText().toString());
        assertEquals(Gravity.TOP, toast.getGravity());
        assertEquals(60, toast.getYOffset());
        // A positive width keeps the next check from passing on two zeros.
        assertTrue(Constants.SCERRN_WIDTH_PX > 0);
        assertEquals(Constants.SCERRN_WIDTH_PX, tv.getLayoutParams().width);
    }
}
