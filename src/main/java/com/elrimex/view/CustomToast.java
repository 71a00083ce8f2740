/*
 * Shows a short, centred toast whose message sits in a TextView from a custom layout. The
 * constructor and setText both store the text and reapply it through init, which also resets
 * gravity and duration.
 */
package com.elrimex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.R;

public class CustomToast extends Toast {

    private Context context;
    private View view;
    private TextView textView;
    private String text;

    public CustomToast(Context context, String text) {
        super(context);
        this.context = context;
        this.text = text;
        view = View.inflate(context, R.layout.custom_toast, null);
        setView(view);
        textView = view.findViewById(R.id.textView);
        init();
    }

    /**
     * Writes the new text into the inflated TextView through init, so the custom layout shows it.
     */
    public void setText(String text) {
        this.text = text;
        init();
    }

    private void init() {
        textView.setText(text);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
    }
}
