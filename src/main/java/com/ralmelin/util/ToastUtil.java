/*
 * Shows a short toast near the top of the screen from a string resource id or a literal string,
 * using the toast_layout view with its text view widened to Constants.SCERRN_WIDTH_PX. On a thread
 * with no Looper, each method prepares one so the Toast can be built. It then runs that looper
 * until a 3000 ms quit fires, which blocks the caller for that time.
 */
package com.ralmelin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmelin.R;
import com.ralmelin.global.Constants;

public class ToastUtil {

    public static void showToast(Context context, int id) {
        boolean noLooper = false;

        // A Toast needs a Looper on the current thread. noLooper records that this call created
        // one, and only in that case is the looper run and quit.
        if (Looper.myLooper() == null) {
            noLooper = true;
            Looper.prepare();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout,null);
        String content = context.getResources().getString(id);
        Toast toast  = Toast.makeText(context,content, Toast.LENGTH_SHORT);
        // Centred horizontally and placed 60 pixels below the top edge.
        toast.setGravity(Gravity.TOP, 0, 60);
        // The custom view replaces the default view from makeText, so the text has to be set on
        // tv_info below.
        toast.setView(view);

        TextView tv  = view.findViewById(R.id.tv_info);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(Constants.SCERRN_WIDTH_PX,LinearLayout.LayoutParams.WRAP_CONTENT);

        tv.setLayoutParams(llp);
        tv.setText(content);
        toast.show();

        // Looper.loop() returns once this looper quits, after the short toast has shown and hidden.
        if(noLooper){
            new Handler().postDelayed(Looper.myLooper()::quit, 3000);
            Looper.loop();
        }
    }

    public static  void showToast(Context context, String content) {
        boolean noLooper = false;

        if (Looper.myLooper() == null) {
            noLooper = true;
            Looper.prepare();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout,null);
        Toast toast  = Toast.makeText(context,content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 60);
        toast.setView(view);

        TextView tv  = view.findViewById(R.id.tv_info);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(Constants.SCERRN_WIDTH_PX,LinearLayout.LayoutParams.WRAP_CONTENT);

        tv.setLayoutParams(llp);
        tv.setText(content);
        toast.show();

        // Only a looper prepared by this call is run here; a thread that already had a looper,
        // such as the main thread, returns at once.
        if(noLooper){
            new Handler().postDelayed(Looper.myLooper()::quit, 3000);
            Looper.loop();
        }
    }
}
