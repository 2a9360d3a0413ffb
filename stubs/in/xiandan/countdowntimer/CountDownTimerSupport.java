// Stand-in for CountDownTimerSupport's in.xiandan.countdowntimer.CountDownTimerSupport (not
// served): a countdown on the main thread. start() ticks at once with the time left, then every
// interval; onFinish comes when no time is left. stop() ends a running countdown with onCancel and
// rewinds it; reset() rewinds it silently.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerSupport {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final long countDownInterval;
    private long millisUntilFinished;
    private long startTime;
    private boolean running;
    private OnCountDownTimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            millisUntilFinished = Math.max(0, millisInFuture - elapsed);
            if (millisUntilFinished <= 0) {
                running = false;
                millisUntilFinished = millisInFuture;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.onTick(millisUntilFinished);
            // The next tick keeps to the start time's grid, so late ticks do not add up.
            long next = countDownInterval - (elapsed % countDownInterval);
            if (running) handler.postDelayed(this, next);
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) return;
        running = true;
        startTime = SystemClock.elapsedRealtime() - (millisInFuture - millisUntilFinished);
        handler.post(tick);
    }

    public void stop() {
        if (!running) return;
        reset();
        if (listener != null) listener.onCancel();
    }

    public void reset() {
        handler.removeCallbacks(tick);
        running = false;
        millisUntilFinished = millisInFuture;
    }
}
