/*
 * Shows a toast whose view is inflated from a custom layout instead of the platform's default one.
 * It keeps the layout's text view so the message can be changed after creation. Instances come
 * only from makeText, and the other methods forward to the wrapped Toast.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnemex.base.R;

public class MyToast {
    private final TextView mTextView;
    private Toast mToast;

    private MyToast(Context context, CharSequence text, int duration) {
        // Inflated with no parent, so the Toast owns the layout as its whole view.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast, null);
        mTextView = layout.findViewById(R.id.textView1);
        mTextView.setText(text);

        mToast = new Toast(context);
        mToast.setDuration(duration);
        mToast.setView(layout);
    }

    public static MyToast makeText(Context context, CharSequence text, int duration) {
        return new MyToast(context , text, duration);
    }

    public void show() {
        if (mToast != null) {
            mToast.show();
        }
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }

    public void setText(String text) {
        if (mToast != null) {
            mTextView.setText(text);
        }
    }

    public void setDuration(int duration) {
        if (mToast != null) {
            mToast.setDuration(duration);
        }
    }
}
