/*
 * Stand-in for AndBase's AbSampleDialogFragment (AndBase is an Android jar no registry serves),
 * written from this library's callers: an android.app.DialogFragment that shows a given view.
 */
package com.ab.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AbSampleDialogFragment extends DialogFragment {
    private View mContentView;

    public void setContentView(View view) {
        mContentView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mContentView;
    }
}
