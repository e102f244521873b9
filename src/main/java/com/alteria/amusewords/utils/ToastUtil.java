/*
 * Shows short text as a Toast with a custom layout: text centred in a light colour, placed near
 * the bottom of the screen. The overloads take a CharSequence, String or string resource id, and
 * each turns its input into a String for makeToast.
 */
package com.alteria.amusewords.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.amusewords.R;

/**
 * @file ToastUtil.java
 * 自定义Toast
 * 
 *
 */
public class ToastUtil {

    public static void showToast(Context mContext, CharSequence message) {
        // A null message is shown as empty text.
        String msg = message == null ? "" : message.toString();
        makeToast(mContext, msg);
    }

    public static void showToast(Context mContext, String message) {
        makeToast(mContext, message);
    }

    public static void showToast(Context mContext, int messageId) {
        String text = mContext.getResources().getText(messageId).toString();
        makeToast(mContext, text);
    }

    private static void makeToast(Context mContext, String msg) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.custom_toast,
                (ViewGroup) ((Activity) mContext).findViewById(R.id.custom_toast_layout_id));
        TextView text = (TextView) layout.findViewById(R.id.toasttext);
        text.setText(msg);
        text.setTextColor(mContext.getResources().getColor(R.color.colorLightText));
        text.setGravity(Gravity.CENTER);
        Toast toast = new Toast(mContext);
        // Shifts the toast 120 pixels up from the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 120);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
