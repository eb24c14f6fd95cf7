/*
 * Wraps the platform CountDownTimer to add a percent-elapsed value to each tick. Subclasses
 * implement onTick and onFinish, and nothing runs until start is called.
 */
package com.solbevio.msparis.app.commom.util;

import android.os.CountDownTimer;

/**
 * 倒计时（待付款订单的剩余时间）：每 interval 毫秒回调一次剩余毫秒数和已过去的百分比，到时回调 onFinish。
 */
public abstract class CountdownTimer {

    private final long total;
    private final CountDownTimer timer;

    public CountdownTimer(int millisInFuture, int countDownInterval) {
        // Kept at least 1 so the percent division never divides by zero; the platform timer still
        // gets the raw value.
        this.total = Math.max(1, millisInFuture);
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Long arithmetic before the division avoids overflow and keeps precision: a total
                // of 60000 with 45000 left gives 15000 * 100 / 60000 = 25.
                CountdownTimer.this.onTick(millisUntilFinished, (int) ((total - millisUntilFinished) * 100 / total));
            }

            @Override
            public void onFinish() {
                CountdownTimer.this.onFinish();
            }
        };
    }

    /**
     * @param millisUntilFinished 剩余毫秒
     * @param percent             已过去的百分比（0–100）
     */
    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();

    public CountdownTimer start() {
        timer.start();
        // Returns this so construction and start can be chained.
        return this;
    }

    public void cancel() {
        timer.cancel();
    }
}
