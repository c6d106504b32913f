/*
 * Stand-in for AndBase's AbDialogUtil (AndBase is an Android jar no registry serves), written from
 * this library's callers: shows a view in a dialog fragment and removes it again.
 */
package com.ab.util;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.view.View;

import com.ab.fragment.AbSampleDialogFragment;

public class AbDialogUtil {
    private static final String TAG = "AbDialogUtil";

    /**
     * Shows the view in a dialog fragment in the Activity the view's context belongs to.
     */
    public static AbSampleDialogFragment showDialog(View view) {
        Activity activity = (Activity) view.getContext();
        AbSampleDialogFragment fragment = new AbSampleDialogFragment();
        fragment.setContentView(view);
        fragment.show(activity.getFragmentManager(), TAG);
        return fragment;
    }

    /**
     * Dismisses the dialog that showDialog shows in this Activity, if there is one.
     */
    public static void removeDialog(Context context) {
        DialogFragment fragment = (DialogFragment) ((Activity) context).getFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }
}
