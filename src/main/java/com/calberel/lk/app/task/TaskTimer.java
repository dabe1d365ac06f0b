/*
 * Counts elapsed time in 100 ms sleeps on its own thread and posts the runnable to the handler
 * once the count passes the timeout, unless it was stopped first. restartTimer sets the count back
 * to zero and so delays the timeout.
 */
package com.calberel.lk.app.task;

import android.os.Handler;

/**
 * 定时器：该定时器拥有开始，停止和重启功能
 * 
 */
public class TaskTimer extends Thread {
    private Handler mHandler = null;
    private Runnable mRunnable;
    private int mTimeOut = 0;
    private int mElapsed = 0;
    private boolean mStop = false;

    public TaskTimer(Handler handler, Runnable runnable, int timeout) {
        mHandler = handler;
        mRunnable = runnable;
        mTimeOut = timeout;
    }

    public void stopTimer() {
        mStop = true;
    }

    public void restartTimer() {
        mElapsed = 0;
    }
    @Override
    public void run() {
        while (true) {
            try {
                // An interrupt is only logged and the loop goes on, so interrupting does not stop
                // the timer.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (this) {
                mElapsed += 100;
                // The check is strictly greater: with a timeout of 500, the fifth tick gives 500
                // and does not fire, while the sixth tick fires at about 600 ms.
                if (mElapsed > mTimeOut && !mStop) {// 到达超时时间进行处理，并跳出
                    // The runnable runs on the handler's thread, and the break ends this thread,
                    // so it fires at most once.
                    mHandler.post(mRunnable);
                    break;
                } else if (mStop) {// 如果停止了定时器，直接跳出
                    break;
                }
            }
        }
    }
}
