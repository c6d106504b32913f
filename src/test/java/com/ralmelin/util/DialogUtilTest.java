/*
 * Robolectric tests of DialogUtil's dialogs, each shown from a real Activity. Each test runs
 * queued main-looper work, takes the newest Dialog, clicks its buttons by view id and compares the
 * calls list with the expected callback order. The prompt, the two-button confirm and the price
 * input share this flow. The price input differs in staying open after its right button until
 * DialogUtil.removeDialog is called.
 */
package com.ralmelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Both listeners append here in call order, so one toString check covers the whole sequence,
     * e.g. "[negative, positive]".
     */
    private final List<String> calls = new ArrayList<String>();

    private final DialogUtil.DialogOnClickListener listener = new DialogUtil.DialogOnClickListener() {
        @Override
        public void onPositiveClick() {
            calls.add("positive");
        }

        @Override
        public void onNegativeClick() {
            calls.add("negative");
        }
    };

    private final DialogUtil.EtDialogOnClickListener etListener = new DialogUtil.EtDialogOnClickListener() {
        @Override
        public void onPositiveClick(String value) {
            calls.add("positive:" + value);
        }

        @Override
        public void onNegativeClick() {
            calls.add("negative");
        }
    };

    /**
     * Idles first, so a dialog whose showing was queued on the main looper exists before the
     * newest one is read.
     */
    private static Dialog shown() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so that a dismiss or callback the click queues has run before the test
     * checks.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void promptSureDismissesAndCallsPositive() {
        DialogUtil.showDialogFragment(activity, "Saved", listener);
        Dialog dialog = shown();
        assertEquals("Saved", ((TextView) dialog.findViewById(R.id.tv_prompt)).getText().toString());
        // The one-button prompt cannot be cancelled, so only btn_sure closes it here.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, R.id.btn_sure);
        assertFalse(dialog.isShowing());
        assertEquals("[positive]", calls.toString());
    }

    @Test
    public void confirmButtonsAndCancelability() {
        DialogUtil.showDialogFragment(activity, "Delete?", listener, true);
        Dialog dialog = shown();
        assertTrue(shadowOf(dialog).isCancelable());
        // btn_left calls onNegativeClick and btn_right calls onPositiveClick, and both dismiss;
        // the boolean argument sets cancelability.
        click(dialog, R.id.btn_left);
        assertFalse(dialog.isShowing());

        DialogUtil.showDialogFragment(activity, "Delete?", listener, false);
        dialog = shown();
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, R.id.btn_right);
        assertFalse(dialog.isShowing());
        assertEquals("[negative, positive]", calls.toString());
    }

    @Test
    public void priceInputHandsOverTextAndStaysUntilRemoved() {
        DialogUtil.showEtDialogFragment(activity, "Price", etListener, false);
        Dialog dialog = shown();
        EditText et = dialog.findViewById(R.id.et_number);
        assertTrue((et.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0);
        // The field follows the same rules as EditTextUtil.setPricePoint: "12.345" is cut to
        // "12.34" and "." becomes "0.".
        et.setText("12.345");
        assertEquals("12.34", et.getText().toString());
        // The right button hands over the text but leaves the dialog open.
        click(dialog, R.id.btn_right);
        et.setText(".");
        assertEquals("0.", et.getText().toString());
        // Empty text is handed over too, as "positive:" with nothing after the colon.
        et.setText("");
        click(dialog, R.id.btn_right);
        assertTrue(dialog.isShowing());
        assertEquals("[positive:12.34, positive:]", calls.toString());
        // removeDialog needs no arguments to close the open price dialog.
        DialogUtil.removeDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void priceInputLabelAndCancel() {
        DialogUtil.showEtDialogFragment(activity, "Price", "Pay", etListener, true);
        Dialog dialog = shown();
        assertEquals("Pay", ((Button) dialog.findViewById(R.id.btn_right)).getText().toString());
        click(dialog, R.id.btn_left);
        assertFalse(dialog.isShowing());
        assertEquals("[negative]", calls.toString());

        // An empty label falls back to the btn_confirm string.
        DialogUtil.showEtDialogFragment(activity, "Price", "", etListener, true);
        dialog = shown();
        assertEquals(activity.getString(R.string.btn_confirm),
                ((Button) dialog.findViewById(R.id.btn_right)).getText().toString());
    }
}
