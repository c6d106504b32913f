/*
 * Holds the screen width in pixels, read once from the system display metrics when the class
 * loads.
 */
package com.ralmelin.global;

import android.content.res.Resources;

public class Constants {

    /**
     * The screen's width in pixels, from the system display metrics.
     */
    public static final int SCERRN_WIDTH_PX = Resources.getSystem().getDisplayMetrics().widthPixels;
}
