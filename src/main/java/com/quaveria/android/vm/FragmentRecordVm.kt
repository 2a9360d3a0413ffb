/*
 * Drives the recording screen: fetchCategory loads categories into liveData, startRecording runs a
 * 60-second countdown alongside an AudioRecorder, and stopRecording asks the recorder to stop and
 * encode, then turns the last countdown value into a take length for the caller. The countdown
 * listener writes remainingTime and hasTicked, and the encode callback reads them later. A
 * startTimer call before encoding finishes would therefore change the length that is reported.
 * showRecordSuccessDialog presents the finished take on the current activity.
 */
package com.quaveria.android.vm

import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.audio.AudioRecorder
import app.audio.EncodeListener
import app.callback.PhotoCallbacks
import app.config.AppConstants
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForCategory
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.RecordSuccessView
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.PermissionHelper
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import java.io.FileInputStream
import callback.ResultCallback

/**
 * Holds one AudioRecorder and one CountDownTimerSupport for the life of this view model; both are created on
 * first use and reused afterwards.
 */
class FragmentRecordVm : BaseVm() {


    /**
     * Receives countdown updates: onTick gets the remaining milliseconds after the adjustment in
     * startTimer, and onFinish2 fires when the full maxDuration runs out.
     */
    interface RecordTimerCallback {
        fun onTick(leftTime:Long)
        fun onFinish2()
    }

    private var audioRecord: AudioRecorder? = null
    private var countDownTimer: CountDownTimerSupport?=null
    /**
     * Last remaining time in ms as adjusted by onTick, and the value stopRecording turns into the
     * take length; it is zeroed on restart and on finish.
     */
    private var remainingTime = 0L
    /**
     * Set on the first tick after a start, so a remainingTime of 0 can mean either a finished
     * countdown or one that never ticked.
     */
    private var hasTicked = false
    private val tag = "FragmentRecordVm"

    /**
     * Created lazily and never null despite the nullable type; it holds the last category result,
     * or null after a failed fetch.
     */
    val liveData: MutableLiveData<ResultForCategory>? by lazy{ MutableLiveData<ResultForCategory>() }




    fun fetchCategory() {
        // With no netModule the request is skipped and liveData keeps its value; both branches use
        // value =, which LiveData allows only on the main thread.
        AppConstants.netModule?.getCategories(object : ResultCallback<ResultForCategory> {
            override fun onSuccess(mData: ResultForCategory) {
                liveData?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                liveData?.value = null
            }

        })
    }

    private var maxDuration = 60000L

    /**
     * Restarts the existing timer if there is one, otherwise builds it with 100 ms ticks. The
     * listener is attached only on creation, so the callback passed on later calls is not used and
     * the first one keeps receiving ticks.
     */
    fun startTimer(callback: RecordTimerCallback?) {
        if (countDownTimer != null) {
            remainingTime = 0
            hasTicked = false
            countDownTimer?.reset()
            countDownTimer?.start()
        } else {
            countDownTimer = CountDownTimerSupport(maxDuration, 100)
            countDownTimer!!.setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    hasTicked = true
                    // A tick at the full length keeps the reset value, or turns a leftover 100
                    // into 0; any other tick stores millisUntilFinished. For example, after a
                    // restart, ticks of 60000 then 59900 store 0 then 59900.
                    remainingTime = if (millisUntilFinished == maxDuration && remainingTime == 100L) {
                        0
                    } else if (millisUntilFinished == maxDuration && remainingTime != 100L) {
                        remainingTime
                    } else {
                        millisUntilFinished
                    }
                    Log.e("sdfsdfsdgfsd","$millisUntilFinished $remainingTime")
                    callback?.onTick(remainingTime)
                }

                // Leaves remainingTime at 0 with hasTicked true, which makes stopRecording report
                // the full maxDuration.
                override fun onFinish() {
                    Log.e(tag, "onfinish")
                    remainingTime = 0
                    callback?.onFinish2()
                }

                override fun onCancel() {

                }

            })
            countDownTimer?.start()
        }
    }

    fun checkRecordPermission(activity : AppCompatActivity): Boolean {

        // When the microphone permission is missing, a request goes out with code 108 and the
        // mic_per_des rationale, and false is returned.
        if (PermissionHelper.isPermissionMissing(activity, "android.permission.RECORD_AUDIO")) {
            PermissionHelper.requestPermissions(
                activity, arrayOf("android.permission.RECORD_AUDIO"), 108,activity.supportFragmentManager, activity.getString(
                    R.string.mic_per_des))
            return false
        } else {
            // Below API 23 the answer comes from PermissionHelper.checkRecordPermission; from 23
            // on, a granted permission is enough.
            return if (Build.VERSION.SDK_INT < 23) PermissionHelper.checkRecordPermission() else true
        }

    }

    fun preview() {

        Log.e(tag, "试听录音");


    }


    fun showRecordSuccessDialog(
        isOutdoor: Boolean,
        hereId: String,
        latitude: Double,
        longitude: Double,
        path: String,
        editId:Long,
        useWormhole: Int,
        listener : CommonNoAnimDialog.DismissCallback
    ) {
        val dialog = CommonNoAnimDialog()
        // The view and the fragment manager both come from the current activity, and listener runs
        // when the dialog is dismissed.
        val view =  RecordSuccessView(isOutdoor ,hereId,MyApplication.getCurrentActivity())
        view.setRecordInfo(latitude, longitude, path, editId, useWormhole)
        dialog.contentView = view
        dialog.dismissCallback = listener
        dialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "RecordSuccessDialog")
    }

    /**
     * 开始录音
     */

    /** Returns false when the recorder did not start; the countdown is then stopped. */
    fun startRecording(callback :RecordTimerCallback?): Boolean {
        // The timer starts before the recorder, so a recorder failure has to stop it again below.
        startTimer(callback)

        if (audioRecord == null) {
            // Created once with the activity that is current at first use, then reused for later
            // takes.
            audioRecord = AudioRecorder(MyApplication.getCurrentActivity())
        }
        val result = audioRecord?.start() == true
        if (result) {
            Log.e(tag, "开始录音")
        } else {
            Log.e(tag, "audiorecord 初始化失败")
            countDownTimer?.stop()
        }
        return result
    }

    /**
     * 停止录音
     */
    fun stopRecording(isNormal: Boolean, callback:PhotoCallbacks.ProgressCallback?) {
        LogWriter.writeLog("录音结束", "isNormal=$isNormal");
        // The wait dialog is shown only for a normal stop. It is dismissed in onEncodeSuccess or
        // onEncodeError, or at once when there was no running take to stop.
        if (isNormal) WaitDialog.show("请稍后")
        // success is null when no recorder exists, and the check after this call treats that like
        // false.
        val success = audioRecord?.stopRecording(isNormal,object : EncodeListener{
            override fun onEncodeSuccess(outPath: String) {
                LogWriter.writeLog("encodingSuccess", outPath);
                WaitDialog.dismiss()
                // The length is maxDuration less the time remaining. For
                // example, 45000 remaining gives 15000 ms. A full 60000 gives 0, and 0 gives 60000
                // if the timer ticked, else 0.
                val dur = if(remainingTime==maxDuration){
                    0L
                }else if(remainingTime==0L){
                    if (hasTicked){
                        maxDuration
                    }else{
                        0
                    }
                }else{
                    maxDuration - remainingTime
                }
                callback?.onProgress(outPath,dur)
            }

            override fun onEncodeError(err: String) {
                LogWriter.writeLog("encodingFail", err ?: "");
                WaitDialog.dismiss()
                Log.e(tag, "转码失败:$err")
                // An encode failure is reported through onStart, with no path and no length.
                callback?.onStart()
            }

            override fun onRecordingStopped(outPath: String) {
                // Logs the raw PCM file size as given by available(); open or read errors are only
                // logged, and the stream is closed in finally if it was opened.
                var fileInputStream :FileInputStream?=null
                try {
                    fileInputStream = FileInputStream(outPath);
                    val size = fileInputStream.available().toString()
                    LogWriter.writeLog("pcm录音文件大小", size);
                }catch (e:Exception){
                    LogWriter.writeLog("pcm录音文件异常", e.toString());
                }finally {
                    fileInputStream?.close();
                }


            }

        })
        if (isNormal && success != true) WaitDialog.dismiss()
        // The timer is stopped after the encoder stop is requested, so remainingTime keeps its last
        // tick value for the duration above.
        countDownTimer?.stop()
        Log.e(tag, "停止录音success:$success")

    }

}
