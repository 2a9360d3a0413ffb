// Stand-in for CountDownTimerSupport's in.xiandan.countdowntimer.OnCountDownTimerListener (not
// served).
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    /** Called every interval with the milliseconds still to go. */
    void onTick(long millisUntilFinished);

    void onFinish();

    /** Called when a running countdown is stopped. */
    void onCancel();
}
