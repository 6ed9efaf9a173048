package com.telvavio.utils.gaodeditu;

import android.widget.EditText;

/** Text helpers of the map screens' keyword fields. */
public class AMapUtil {
    /** The field's text, trimmed ("" for none). */
    public static String checkEditText(EditText editText) {
        return editText == null || editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }
}
