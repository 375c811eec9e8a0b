/*
 * Holds one alert helper that every subclass inherits; the title, message and button label are
 * string resource ids, and the listener handles the single positive button.
 */
package com.zalvitra.meudiaalimentar.baseactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;

/**
 * Parent of every activity of the app.
 */
public class BaseActivity extends AppCompatActivity {

    public void showDialog(int title, int message, int button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .show();
    }
}
