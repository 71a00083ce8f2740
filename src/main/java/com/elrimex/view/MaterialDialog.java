/*
 * Builds a dialog without a title bar in code: a vertical column holds a title text, a message
 * text and a row of two buttons. Both buttons start hidden, and each one appears only when its
 * setter gives it text and a click listener. The setters return the dialog so calls can be
 * chained, and showing it is left to Dialog.show.
 */
package com.elrimex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a title, a message and up to two buttons (positive android.R.id.button1,
 * negative android.R.id.button2); each setter returns the dialog so calls chain.
 */
public class MaterialDialog extends Dialog {

    private final TextView title, message;
    private final Button positive, negative;

    public MaterialDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        message = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added to the row first, so it sits to the left of the positive
        // button.
        negative = button(context, android.R.id.button2, buttons);
        positive = button(context, android.R.id.button1, buttons);
        root.addView(title);
        root.addView(message);
        root.addView(buttons);
        setContentView(root);
    }

    private static Button button(Context context, int id, LinearLayout into) {
        Button button = new Button(context);
        button.setId(id);
        // GONE takes no room in the row, so a button whose setter is never called leaves no gap.
        button.setVisibility(View.GONE);
        into.addView(button);
        return button;
    }

    public MaterialDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public MaterialDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        positive.setText(text);
        // The listener only gets the clicked view, and nothing here closes the dialog on a click,
        // so the listener has to call dismiss itself when the dialog should close.
        positive.setOnClickListener(listener);
        positive.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
        negative.setVisibility(View.VISIBLE);
        return this;
    }
}
