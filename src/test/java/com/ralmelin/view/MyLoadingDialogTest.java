/*
 * Robolectric tests of MyLoadingDialog.showLoadingDialog, which returns a dialog that is already
 * showing. The title and message fill tv_title and tv_content. An empty title hides both the title
 * and the line view, and a null message shows the loading string. A Back key-down closes the
 * dialog whether or not it is cancelable.
 */
package com.ralmelin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLoadingDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTitleAndMessageAndBackDismisses() {
        MyLoadingDialog dialog = MyLoadingDialog.showLoadingDialog(activity, "Title", "Please wait");
        assertTrue(dialog.isShowing());
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Please wait", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Though the dialog is not cancelable, a Back key-down alone closes it, with no key-up.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTitleAndMessage() {
        MyLoadingDialog dialog = MyLoadingDialog.showLoadingDialog(activity, "", null);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.line).getVisibility());
        assertEquals(activity.getString(R.string.loading),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void backCallsCancelListener() {
        // A one-element array lets the anonymous listener change the count.
        final int[] cancels = {0};
        // With the fifth argument true the dialog is cancelable, and Back then cancels it rather
        // than just dismissing it, so the listener runs once.
        MyLoadingDialog dialog = MyLoadingDialog.showLoadingDialog(activity, "T", "M", false, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        cancels[0]++;
                    }
                });
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Dialog hands cancel callbacks over as a message, so the main looper is idled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancels[0]);
    }
}
