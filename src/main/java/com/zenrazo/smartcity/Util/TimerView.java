package com.zenrazo.smartcity.Util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts 60 seconds down on a code button, which stays disabled meanwhile and then gets its text
 * back. getCount is below zero while no countdown runs.
 */
public class TimerView {
    private static final int SECONDS = 60;
    private final Button button;
    private final CharSequence text;
    private int count = -1;

    public TimerView(Button button) {
        this.button = button;
        this.text = button.getText();
    }

    public void start() {
        count = SECONDS;
        button.setEnabled(false);
        button.setText(count + "s");
        new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                count = (int) (millisUntilFinished / 1000L);
                button.setText(count + "s");
            }

            @Override
            public void onFinish() {
                count = -1;
                button.setEnabled(true);
                button.setText(text);
            }
        }.start();
    }

    public int getCount() {
        return count;
    }
}
