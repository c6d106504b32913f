/*
 * Turns an EditText into a price field: it sets a decimal number input type and adds a TextWatcher
 * that rewrites the text after each change.
 */
package com.ralmelin.util;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextUtil {

    /**
     * Makes the field a price input: a decimal number with at most two digits after the point.
     * Extra digits are cut as they are typed, and a point typed first becomes "0.".
     */
    public static void setPricePoint(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int point = s.toString().indexOf(".");
                if (point == 0) {
                    // The insert fires this watcher again, and then point is 1, so neither branch
                    // runs and the repeat stops.
                    s.insert(0, "0");
                } else if (point > 0 && s.length() - point > 3) {
                    // Keeps two digits after the point. For "12.345", point is 2 and length is 6,
                    // and 6 - 2 = 4 > 3, so index 5 onward is deleted, giving "12.34".
                    s.delete(point + 3, s.length());
                }
            }
        });
    }
}
