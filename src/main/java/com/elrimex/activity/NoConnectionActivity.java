/*
 * Shows a fixed no-connection layout whose back control closes the screen.
 */
package com.elrimex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.elrimex.R;

public class NoConnectionActivity extends Activity {
    private LinearLayout no_connection_back_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        // The LinearLayout serves as the back button, and a click on it finishes this activity.
        no_connection_back_btn = findViewById(R.id.no_connection_back_btn);

        no_connection_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
