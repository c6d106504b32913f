/*
 * Shows three kinds of prompt dialog, each inflated from a layout and passed to
 * AbDialogUtil.showDialog: a one-button notice, a two-button confirm and a text-entry dialog.
 * Every show stores the returned fragment in the static mDialog and overwrites any earlier one, so
 * removeDialog dismisses only the most recently shown dialog. Button handlers call removeDialog
 * before the caller's listener. The exception is the entry dialog's positive button, which leaves
 * the dialog open and passes the typed text on.
 */
package com.ralmelin.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ralmelin.R;

public class DialogUtil {
    /**
     * Shared by every show method and null until the first one runs; removeDialog acts on
     * whichever dialog was shown last.
     */
    private static AbSampleDialogFragment mDialog;

    /**
     * The one-button dialog only ever calls onPositiveClick.
     */
    public interface DialogOnClickListener {
        public void onPositiveClick();

        public void onNegativeClick();
    }

    /**
     * One-button notice that cannot be cancelled by back or an outside touch, so the sure button
     * is the only way to close it.
     */
    public static void showDialogFragment(Context context, String message, final DialogOnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_view, null);
        mDialog = AbDialogUtil.showDialog(view);
        TextView mPromptText = view.findViewById(R.id.tv_prompt);
        Button mSureBtn = view.findViewById(R.id.btn_sure);
        mPromptText.setText(message);
        mDialog.setCancelable(false);
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the listener matters: if the listener opens another dialog
                // here, mDialog is replaced, and dismissing afterwards would close the new dialog
                // while leaving this one open.
                removeDialog();
                onClickListener.onPositiveClick();
            }
        });
    }

    /**
     * Two-button prompt. setCancelable(false) is applied only when cancelable is false. Left maps
     * to negative and right to positive, and both dismiss first.
     */
    public static void showDialogFragment(Context context, String message, final DialogOnClickListener onClickListener, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_operate_view, null);
        mDialog = AbDialogUtil.showDialog(view);
        TextView mPromptText = view.findViewById(R.id.tv_prompt);
        Button mLeftBtn = view.findViewById(R.id.btn_left);
        Button mRightBtn = view.findViewById(R.id.btn_right);
        mPromptText.setText(message);
        if (!cancelable) {
            mDialog.setCancelable(false);
        }
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
                onClickListener.onNegativeClick();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
                onClickListener.onPositiveClick();
            }
        });
    }

    /**
     * onPositiveClick receives the EditText's raw text, which may be empty.
     */
    public interface EtDialogOnClickListener {
        public void onPositiveClick(String value);

        public void onNegativeClick();
    }

    /**
     * Text-entry dialog. The right button reports the entry without dismissing, so the caller
     * checks the value and must call removeDialog itself. The left button dismisses and then calls
     * onNegativeClick.
     */
    public static void showEtDialogFragment(Context context, String message, final EtDialogOnClickListener onClickListener, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_view, null);
        mDialog = AbDialogUtil.showDialog(view);
        TextView mPromptText = view.findViewById(R.id.tv_prompt);
        Button mLeftBtn = view.findViewById(R.id.btn_left);
        Button mRightBtn = view.findViewById(R.id.btn_right);
        final EditText et = view.findViewById(R.id.et_number);
        EditTextUtil.setPricePoint(et);
        // The 100 ms delay lets the dialog come up before the keyboard is toggled. new Handler()
        // binds to the calling thread's looper, so this method must run on a looper thread such as
        // the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state rather than forcing it open, so it
                // appears only if it is hidden at that moment.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
        mPromptText.setText(message);
        if (!cancelable) {
            mDialog.setCancelable(false);
        }
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
                onClickListener.onNegativeClick();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = et.getText().toString();
                onClickListener.onPositiveClick(value);
            }
        });
    }

    /**
     * Same as the four-argument entry dialog, except that a non-empty positiveBtn replaces the
     * right button's label; null or empty keeps the layout's text.
     */
    public static void showEtDialogFragment(Context context, String message, String positiveBtn, final EtDialogOnClickListener onClickListener, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_view, null);
        mDialog = AbDialogUtil.showDialog(view);
        TextView mPromptText = view.findViewById(R.id.tv_prompt);
        Button mLeftBtn = view.findViewById(R.id.btn_left);
        Button mRightBtn = view.findViewById(R.id.btn_right);
        final EditText et = view.findViewById(R.id.et_number);
        if (!TextUtils.isEmpty(positiveBtn)) {
            mRightBtn.setText(positiveBtn);
        }
        EditTextUtil.setPricePoint(et);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
        mPromptText.setText(message);
        if (!cancelable) {
            mDialog.setCancelable(false);
        }
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
                onClickListener.onNegativeClick();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open, so a rejected value can be corrected in place.
                String value = et.getText().toString();
                onClickListener.onPositiveClick(value);
            }
        });
    }

    /**
     * Dismisses the fragment in mDialog, meaning the last dialog shown by any method here.
     */
    public static void removeDialog() {
        mDialog.dismiss();
    }
}
