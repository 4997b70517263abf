/*
 * Shows short toasts through one reused Toast on the application context, so a new message
 * replaces the current text instead of stacking another toast. ToastDebugMessage does nothing.
 */
package com.obneno.allclean.util;

import android.widget.Toast;

import com.obneno.allclean.App;

public class ToastUtil {
	private static Toast toast;
	/**
	 * 显示Toast
	 * @param msg 提示的内容
	 */
	public static void ToastMessage(String msg) {
		if(toast == null) {
            toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
		}else {
			toast.setText(msg);
		}
	    toast.show();
	}
	
	/**
	 * 调试用，不显示任何内容
	 */
	public static void ToastDebugMessage(String msg) {
	}
}
