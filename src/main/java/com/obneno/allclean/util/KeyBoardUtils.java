/*
 * Asks the input method to show the soft keyboard for an EditText; with SHOW_FORCED the keyboard
 * stays open until it is hidden explicitly, not merely until focus moves.
 */
package com.obneno.allclean.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
