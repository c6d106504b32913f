package com.ralmelin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.R;

/**
 * Loading dialog built and shown through the static showLoadingDialog helpers. These return the
 * dialog already showing so the caller can dismiss it.
 */
public class MyLoadingDialog extends Dialog {
    public MyLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 自定义Loading框
     *
     * @param context
     */
    public MyLoadingDialog(Context context) {
        super(context, R.style.customer_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示Loading框
     *
     * @param context
     * @param title
     * @param message
     * @return
     */
    public static MyLoadingDialog showLoadingDialog(Context context, CharSequence title, CharSequence message) {
        // Not cancelable and has no cancel listener.
        return showLoadingDialog(context, title, message, false, false, null);
    }

    /**
     * 显示Loading框
     *
     * @param context
     * @param title
     * @param message
     * @param cancelListener
     * @return
     */
    public static MyLoadingDialog showLoadingDialog(Context context, CharSequence title, CharSequence message, DialogInterface.OnCancelListener cancelListener) {
        // The listener is registered, but the dialog is created non-cancelable.
        return showLoadingDialog(context, title, message, false, false, cancelListener);
    }

    /**
     *
     * @param context
     * @param title
     * @param message
     * @param indeterminate
     * @param cancelable 是否可取消
     * @param cancelListener
     * @return
     */
    public static MyLoadingDialog showLoadingDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate,
                                                    boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        MyLoadingDialog dialog = new MyLoadingDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        View line = view.findViewById(R.id.line);
        // An empty title hides both the title and the divider line, leaving only the message.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // An empty message leaves the layout's default text in tv_content.
        if (!TextUtils.isEmpty(message)) {
            tv_content.setText(message);
        }
        // Content, cancelability and listener must be set before show().
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels even when cancelable is false, so the cancel listener runs. Returning true
        // for every key stops all key events here.
        if (keyCode == KeyEvent.KEYCODE_BACK&&this.isShowing()) {
            this.cancel();
        }
        return true;
    }
}
