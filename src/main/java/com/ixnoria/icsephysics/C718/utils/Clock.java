package com.ixnoria.icsephysics.C718.utils;

import android.os.CountDownTimer;

/**
 * The one quiz countdown of the app. A new start replaces the countdown that runs, so only the
 * screen that started last gets ticks.
 */
public class Clock {

    private static Clock instance;
    private CountDownTimer timer;

    public interface OnTimerCount {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public static synchronized Clock getInstance() {
        if (instance == null) {
            instance = new Clock();
        }
        return instance;
    }

    public void startTimer(long millisInFuture, long countDownInterval, final OnTimerCount onTimerCount) {
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTimerCount.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onTimerCount.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
