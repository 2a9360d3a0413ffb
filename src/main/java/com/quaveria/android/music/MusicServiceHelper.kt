/*
 * Client side of a bound music service: it binds MusicService, turns each MusicActionBean action
 * into a numbered Message sent through a Messenger, and receives the service's replies on the main
 * thread in ClientHandler. Actions that arrive while a bind is in progress wait in pendingActions
 * and are dispatched in order once onServiceConnected supplies the messenger. Per-tag state in
 * playUrls and updateTimes decides whether a play request starts a new URL or resumes, and whether
 * progress polling goes on. A CountDownTimer polls the service for the playback position while
 * isPlaying is true; ClientHandler starts and stops it and republishes the results on EventBus.
 * getInstance hands out the single helper and release discards it.
 */
package com.quaveria.android.music

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.ArrayMap
import android.util.Log
import app.config.AppConstants
import com.quaveria.android.bean.BgmVolumeBean
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.PlayInfoBean
import com.quaveria.android.bean.PlayerRelease
import com.quaveria.android.util.LogWriter
import org.greenrobot.eventbus.EventBus

/**
 * 需要注册和解绑
 */
class MusicServiceHelper private constructor() {
    /**
     * Set only by onServiceConnected. It is null before binding and after a disconnect or release;
     * while it is null, every send below is skipped without error through ?.
     */
    private var messenger: Messenger? = null

    /**
     * Gate for progressTimer: onTick cancels the timer once this is false. ClientHandler code 8
     * starts the timer only when this is false, so repeated 8 replies do not restart it.
     */
    var isPlaying = false
    /**
     * Maps a tag to the URL last sent for it. playOrResume compares against it to choose message 0
     * (new URL) or 1 (resume). sendRelease and removePlayUrl drop entries, so the next request for
     * that tag starts fresh.
     */
    private val playUrls = ArrayMap<String, String>()
    /**
     * Maps a tag to its needUpdateTime flag. A false entry makes ClientHandler stop polling after
     * the first progress reply for that tag; a tag with no entry keeps polling.
     */
    private val updateTimes = ArrayMap<String, Boolean>()
    /**
     * The tag the progress poll asks about. playOrResume and resume set it, so polling follows the
     * tag most recently played or resumed.
     */
    private var currentTag = ""

    private val logTag = "MusicServiceHelper"


    /**
     * Nullable so that release can drop it; after that, play and preBindService skip bindService
     * through ?.let.
     */
    private var serviceConnection: ServiceConnection? = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogWriter.writeLog(logTag, "onServiceConnected")
            LogWriter.writeLog("unbindService", "onServiceConnected")

            // Must be set before the queue is drained, because dispatchAction sends through it.
            messenger = Messenger(service)
            initializing = false
            LogWriter.writeLog(logTag, "服务已连接,actionListWhenInitService size=" + pendingActions.size)
            if (pendingActions.size > 0) {
                LogWriter.writeLog(logTag, "开始doaction")
                // Queued actions go out in arrival order, then the queue is emptied.
                for (action in pendingActions)
                    dispatchAction(action)
            }
            pendingActions.clear()
        }

        // With messenger null and initializing false, the next play or preBindService call binds
        // again.
        override fun onServiceDisconnected(name: ComponentName?) {
            LogWriter.writeLog(logTag, "onServiceDisconnected")
            LogWriter.writeLog("unbindService", "onServiceDisconnected")
            messenger = null
            initializing = false
        }
    }

    /**
     * Runs for 99999999 ms, about 27.8 hours, and ticks every 40 ms, which is about 25 requests a
     * second. onFinish sets isPlaying and restarts, so polling never ends by itself; only a cancel
     * stops it.
     */
    var progressTimer: CountDownTimer? = object : CountDownTimer(99999999, 40) {
        override fun onFinish() {
            isPlaying = true
            progressTimer?.start()
        }

        override fun onTick(millisUntilFinished: Long) {
            Log.e("sdlfsjdfklsjdf","11111"+isPlaying)
            if (!isPlaying) {
                cancel()
                return
            }
            Log.e("sdjkfsjdklfjsdf","11111111111111="+currentTag)
            // Message 4 asks the service for play info on currentTag; replyTo routes the answer to
            // ClientHandler.
            val getPlayInfoMessage = Message.obtain(null, 4)
            getPlayInfoMessage.replyTo = replyMessenger
            val countDowndBundle = Bundle()
            countDowndBundle.putString("tag", currentTag)
            getPlayInfoMessage.data = countDowndBundle
            messenger?.send(getPlayInfoMessage)
        }

    }
    //这两个需要loop为指定的mainLooper
    private var replyMessenger: Messenger? = Messenger(ClientHandler(this))
    /**
     * True from bindService until onServiceConnected or onServiceDisconnected. While it is true,
     * play queues actions and preBindService does nothing.
     */
    private var initializing = false
    /**
     * Filled by play during a bind and emptied by onServiceConnected after dispatching.
     */
    private val pendingActions = ArrayList<MusicActionBean>()


    /**
     * Acts only while connected. If messenger is null, nothing is unbound or cleared and instance
     * keeps this object. Otherwise it stops polling and unbinds, logging any exception such as
     * unbinding when not bound. It then clears the per-tag maps and drops the singleton, so
     * getInstance builds a new helper.
     */
    fun release(context: Context) {
        if (messenger != null) {
            messenger = null
            replyMessenger = null
            progressTimer?.cancel()
            isPlaying = false
            initializing = false
            try {
                if (serviceConnection != null)
                    context.unbindService(serviceConnection!!)
            } catch (e: Exception) {
                LogWriter.writeLog("unbindService", e.toString())
            }

            serviceConnection = null
            playUrls.clear()
            updateTimes.clear()
            instance = null
            LogWriter.writeLog("unbindService", "finish")
        }
    }

    /**
     * 预备好服务，然后依次执行 actionlist 内的事务
     */
    fun play(mContext: Context, item: MusicActionBean) {
        // During a bind the action is only queued; onServiceConnected sends it later.
        if (initializing) {
            LogWriter.writeLog(logTag, ">>>>>>>isDoInitServerMessenger>>>>>>>>>>>>>>>")
            pendingActions.add(item)
            return
        } else
            LogWriter.writeLog(logTag, "get action _>" + item.action + " ，tag =" + item.tag)

        // With no connection this branch starts the bind and marks it in progress, so later calls
        // queue until the connection arrives.
        if (messenger == null) {
            initializing = true
            LogWriter.writeLog(logTag, "bind service++++++++++++")
            val serviceIntent = Intent(mContext, MusicService::class.java)
            serviceConnection?.let { mContext.bindService(serviceIntent, it, Context.BIND_AUTO_CREATE) }
        } else {
            LogWriter.writeLog(logTag, "find service-------------")
            dispatchAction(item)
        }
    }

    /**
     * 预先绑定服务
     */
    fun preBindService(mContext: Context) {
        // Binds ahead of use so that the first play finds messenger set and dispatches directly.
        // It does nothing if a bind is in progress or already done.
        if (initializing) {
            LogWriter.writeLog(logTag, ">>>>>>>isDoInitServerMessenger>>>>>>>>>>>>>>>")
            return
        }
        if (messenger == null) {
            initializing = true
            LogWriter.writeLog(logTag, "pre bind service++++++++++++")
            val serviceIntent = Intent(mContext, MusicService::class.java)
            serviceConnection?.let { mContext.bindService(serviceIntent, it, Context.BIND_AUTO_CREATE) }
        }
    }

    /**
     * For ACTION_RELEASE, PlayerRelease is posted only when the tag had a recorded URL. Message 3
     * goes to the service in every case, with "" as the tag when the item or its tag is null.
     */
    private fun sendRelease(item: MusicActionBean?) {
        val tag = item?.tag ?: ""
        if (playUrls.containsKey(tag)) {

            playUrls.remove(tag)
            Log.e("sjdklfsjdklfjsd","sendrelease,tag="+tag)
            EventBus.getDefault().post(PlayerRelease(tag))
        }
        if (updateTimes.containsKey(tag)) {
            updateTimes.remove(tag)
        }

        val playOrResumeMessage = Message.obtain(null, 3)
        val releaseBundle = Bundle()
        releaseBundle.putString("tag", tag)
        playOrResumeMessage.data = releaseBundle

        messenger?.send(playOrResumeMessage)
    }


    /**
     * Sends message 15 with the tag, and requests audio focus first.
     */
    fun sendCancelTag(item: MusicActionBean) {
        AudioFocusHelper.requestAudioFocus()
        val message = Message.obtain(null, 15)
        val bundle = Bundle()
        bundle.putString("tag", item.tag ?: "")
        message.data = bundle
        messenger?.send(message)
    }

    /**
     * Message 17 carries no bundle and no tag.
     */
    private fun sendStopAll() {
        val message = Message.obtain(null, 17)
        messenger?.send(message)
    }

    /**
     * Message 20 carries the volume float under the key "bgm".
     */
    fun sendBgmVolume(item: BgmVolumeBean) {
        val message = Message.obtain(null, 20)
        val bundle = Bundle()
        bundle.putFloat("bgm", item.volume)
        message.data = bundle
        messenger?.send(message)
    }

    /**
     * Messages 18 and 19 carry only replyTo, which points at ClientHandler, and no tag. After
     * release, replyTo is null.
     */
    private fun sendRegisterClient() {
        val playOrResumeMessage = Message.obtain(null, 18)
        playOrResumeMessage.replyTo = replyMessenger
        messenger?.send(playOrResumeMessage)
    }

    private fun sendUnregisterClient() {
        val playOrResumeMessage = Message.obtain(null, 19)
        playOrResumeMessage.replyTo = replyMessenger
        messenger?.send(playOrResumeMessage)
    }

    /**
     * pause 当前
     */
    private fun sendPause(item: MusicActionBean?) {
        // Sends message 2 with the tag. isPlaying and the timer are left for ClientHandler to
        // change.
        LogWriter.writeLog(logTag, "pause play")
        val pauseMessage = Message.obtain(null, 2)
        val bundle = Bundle()
        bundle.putString("tag", item?.tag ?: "")
        pauseMessage.data = bundle
        messenger?.send(pauseMessage)

    }

    /**
     * Messages 21 and 22 differ only in their code; each carries the tag, or "" when it is null.
     */
    fun sendTagOne(item: MusicActionBean) {
        val tag = item.tag ?: ""
        val playOrResumeMessage = Message.obtain(null, 21)
        val bundle = Bundle()
        bundle.putString("tag", tag)
        playOrResumeMessage.data = bundle
        messenger?.send(playOrResumeMessage)
    }

    fun sendTagTwo(item: MusicActionBean) {
        val tag = item.tag ?: ""
        val playOrResumeMessage = Message.obtain(null, 22)
        val bundle = Bundle()
        bundle.putString("tag", tag)
        playOrResumeMessage.data = bundle
        messenger?.send(playOrResumeMessage)
    }

    /**
     * 按 tag从头播放
     */
    private fun sendPlayUrl(item: MusicActionBean?) {
        // The URL comes from playUrls, not from the item, so callers must record playUrls[tag]
        // first. With no entry, musicUrl goes out as null.
        val tag = item?.tag ?: ""
        val playOrResumeMessage = Message.obtain(null, 0)
        // replyTo lets the service's replies about this playback reach ClientHandler.
        playOrResumeMessage.replyTo = replyMessenger
        val playBundle = Bundle()
        playBundle.putString("musicUrl", playUrls[tag])
        playBundle.putString("tag", tag)
        playOrResumeMessage.data = playBundle

        messenger?.send(playOrResumeMessage)
    }

    /**
     * 按url播放，如当前播放url不同则播放。
     */
    private fun playOrResume(item: MusicActionBean) {
        // Example: the first call for tag "a" with url u1 finds playUrls["a"] null, which differs
        // from u1, so it records u1 and sends 0. A second call with u1 sends 1 to resume. A call
        // with u2 records u2 and sends 0 again.
        AudioFocusHelper.requestAudioFocus()
        val tag = item.tag ?: ""
        val lastUrl = playUrls[tag]
        LogWriter.writeLog(logTag, "show last->" + lastUrl)
        // If both the stored URL and the requested URL are null, they compare equal, so the code
        // resumes with message 1 instead of playing.
        if (lastUrl != item.musicUrl) {
            //play new music
            LogWriter.writeLog(logTag, "playNew")
            playUrls[tag] = item.musicUrl
            // Stored together with the URL, so polling behaviour follows the most recent new-play
            // request for the tag.
            updateTimes[tag] = item.needUpdateTime
            LogWriter.writeLog("resumemendn","playnew "+tag+" "+playUrls[tag].toString())
            sendPlayUrl(item)
        } else {//resume
            LogWriter.writeLog(logTag, "resume play")
            val playOrResumeMessage = Message.obtain(null, 1)
            val bundle = Bundle()
            bundle.putString("tag", tag)
            playOrResumeMessage.data = bundle
            messenger?.send(playOrResumeMessage)
        }
        currentTag = tag
        Log.e("sdjkfsjdklfjsdf","settag="+tag)
    }

    /**
     * For a tag that has a recorded URL, it sends message 1 regardless of item.musicUrl. For an
     * unknown tag, it records the item's URL if there is one and sends 0; with no URL, message 0
     * goes out with a null musicUrl.
     */
    private fun resume(item: MusicActionBean?) {
        AudioFocusHelper.requestAudioFocus()
        val tag = item?.tag ?: ""
        val lastUrl = playUrls[tag]
        if(lastUrl!=null) {
            LogWriter.writeLog(
                "resumemendn",
                tag + " " + (playUrls[tag]?.toString() ?: "")
            )
            val playOrResumeMessage = Message.obtain(null, 1)
            val bundle = Bundle()
            bundle.putString("tag", tag)
            playOrResumeMessage.data = bundle
            messenger?.send(playOrResumeMessage)
        }else {
            LogWriter.writeLog("*******qwe*****", "playNew")
            LogWriter.writeLog("resumemendn", "$tag playnew")
            if (item?.musicUrl != null) {
                playUrls[tag] = item.musicUrl
                updateTimes[tag] = item.needUpdateTime
            }
            sendPlayUrl(item)
        }
        // Set in both branches, so polling switches to this tag either way.
        currentTag = tag
    }

    /**
     * 发送bgm的url列表
     *
     * @param bgmList
     */
    private fun sendBgmUrlList(bgmList: ArrayList<String>?) {
        // Message 13. A null list is stored as null under "bgmUrlList".
        val setMusicList = Message.obtain(null, 13)
        val bundle = Bundle()
        bundle.putStringArrayList("bgmUrlList", bgmList)
        setMusicList.data = bundle
        messenger?.send(setMusicList)

    }

    private fun sendBgmUrls(item: MusicActionBean?) {
        sendBgmUrlList(item?.musicUrlList)
    }

    /**
     * Message 16 with an empty bundle; sendPlayNext sends the same code with no bundle.
     */
    private fun sendNext() {
        val nextMessage = Message.obtain(null, 16)
        nextMessage.data = Bundle()
        messenger?.send(nextMessage)
    }

    private fun sendPlayNext() {

        // The path taken by ACTION_PLAY_NEXT.
        messenger?.send(Message.obtain(null, 16))

    }
    /**
     * Changes local state only; nothing goes to the service. The next play for this tag is treated
     * as new even if the URL is the same.
     */
    fun removePlayUrl(item:MusicActionBean){
        val tag = item.tag ?: ""
        playUrls.remove(tag)

    }

    /**
     * Message 14 with the tag, or "" when it is null.
     */
    fun sendSetSource(item: MusicActionBean) {
        val setSourceMessage = Message.obtain(null, 14)
        val bundle = Bundle()
        bundle.putString("tag", item.tag ?: "")
        setSourceMessage.data = bundle
        messenger?.send(setSourceMessage)
    }

    /**
     * Bound to the main looper whatever thread creates it, so EventBus posts and timer start and
     * cancel from replies happen on the main thread.
     */
    class ClientHandler(helper: MusicServiceHelper?) : Handler(Looper.getMainLooper()) {
        private var owner: MusicServiceHelper? = helper
        /**
         * Last values reported by a code 7 reply, overwritten by each new one.
         */
        private var playUrl: String = ""
        private var duration: Long = 0
        private var position: Long = 0

        override fun handleMessage(msg: Message) {
            var tagTmp = ""
            when (msg.what) {
                // Code 7 is a progress reply. A PlayInfoBean is posted for each one, which means
                // about every 40 ms while polling runs.
                7 -> {

                    val bundle = msg.data
                    playUrl = bundle.getString("currentPlayUrl", "")
                            duration = bundle.getLong("total")
                    position = bundle.getLong("current")
                    val tag = bundle.getString("tag")
                    tagTmp = tag ?: ""
                    // currentPlayUrl follows the playing URL only for the tag "default"; other tags never
                    // change it here.
                    if (AppConstants.currentPlayUrl != playUrl) {
                        if (tagTmp == "default") {
                            AppConstants.currentPlayUrl = playUrl
                        }
                    }
                    EventBus.getDefault().post(PlayInfoBean(tagTmp, playUrl, duration, position))
                    Log.e("SDFSDFSDF", "MusicService来自服务端的消息:播放器tag:${tagTmp} 当前播放音乐：$playUrl ,总时长=$duration ,当前位置=$position ")

                    Log.e("sdlfsjdfklsjdf","2")
                    // Example: with updateTimes["a"] false, one reply for "a" stops polling. With
                    // true, or no entry for the tag, polling continues.
                    if (owner?.updateTimes?.get(tagTmp) == false) {//不定期更新的播放器
                        Log.e("sdlfsjdfklsjdf","3")
                        owner?.progressTimer?.cancel()
                        owner?.isPlaying = false
                    }
                }
                // Code 6 is playback end: polling stops, MusicEnd is posted and focus is
                // abandoned. The playUrls entry stays, so playing the same URL again for the tag
                // resumes instead of restarting.
                6 -> {
                    val bundle = msg.data
                    tagTmp = bundle.getString("tag") ?: ""
                    EventBus.getDefault().post(MusicEnd(tagTmp))
                    owner?.progressTimer?.cancel()
                    owner?.isPlaying = false

                    AudioFocusHelper.abandonAudioFocus()
                    LogWriter.writeLog("resumemendn", "remove " + tagTmp + " ")
                    LogWriter.writeLog("SDFSDF", "MusicService来自服务端的消息:MSG_FROM_SERVER_BACK_PLAY_END")
                }
                // Code 8 starts polling.
                8 -> {
                    if (owner?.isPlaying == false) {

                        owner?.progressTimer?.start()
                        owner?.isPlaying = true
                    }
                }

                // Code 12 is a pause: polling stops, MusicPause is posted and audio focus is
                // abandoned.
                12 -> {
                    val bundle = msg.data
                    tagTmp = bundle.getString("tag") ?: ""
                    owner?.progressTimer?.cancel()
                    Log.e("sdlfsjdfklsjdf","4")
                    owner?.isPlaying = false
                    EventBus.getDefault().post(MusicPause(tagTmp))
                    AudioFocusHelper.abandonAudioFocus()

                }
                9 -> {
                    val bundle = msg.data
                    tagTmp = bundle.getString("tag")?:""
                    owner?.progressTimer?.cancel()
                    owner?.isPlaying = false
                    // Code 9 resets currentPlayUrl to "-1" as well as ending; code 6 leaves currentPlayUrl alone
                    // but gives up audio focus.
                    AppConstants.currentPlayUrl = "-1"
                    EventBus.getDefault().post(MusicEnd(tagTmp))
                }
            }
        }
    }

    /**
     * Holds the single helper that getInstance and release manage.
     */
    companion object {
        private var instance: MusicServiceHelper? = null

        /**
         * Creates lazily without locking. After release has nulled instance, it returns a fresh
         * helper.
         */
        fun getInstance(): MusicServiceHelper? {
            if (instance == null) {
                instance = MusicServiceHelper()
            }
            return instance
        }

        //action
        const val ACTION_PLAY_DELAY = 0//开始播放

        /**
         * These action codes are matched in dispatchAction and are separate from the message codes
         * sent: ACTION_RELEASE 4 sends message 3, and ACTION_STOP_ALL 10 sends message 17.
         */
        const val ACTION_PAUSE = 1//暂停
        const val ACTION_RESUME = 2//恢复播发

        const val ACTION_CANCEL_TAG = 7//取消tag
        const val ACTION_STOP_ALL = 10//停止全部
        const val ACTION_PLAY_NEXT = 9//播放服务端的下一首

        const val ACTION_REGISTER_CLIENT = 18//主要用于获取服务播放信息
        const val ACTION_UNREGISTER_CLIENT = 19//注销客户端

        const val ACTION_BGM_VOLUME = 20

        const val ACTION_SET_TAG_BS = 21//当前设置
        const val ACTION_SET_TAG_BC = 22//当前设置


        const val ACTION_BGM_URLS = 5//发送bgm的url集合
        const val ACTION_SET_SOURCE = 6//设置播放源
        const val ACTION_REMOVE_PLAY_URL = 8
        const val ACTION_RELEASE = 4//停止播放并取消tag
    }

    /**
     * Action values that match no branch are ignored.
     */
    fun dispatchAction(item: MusicActionBean) {
        when (item.action) {

            MusicServiceHelper.ACTION_PLAY_DELAY -> playOrResume(item)//传入某一一特定的url播放
            MusicServiceHelper.ACTION_PAUSE -> sendPause(item)
            MusicServiceHelper.ACTION_RESUME -> resume(item)
            MusicServiceHelper.ACTION_REGISTER_CLIENT -> sendRegisterClient()
            MusicServiceHelper.ACTION_UNREGISTER_CLIENT -> sendUnregisterClient()
            MusicServiceHelper.ACTION_SET_TAG_BS -> sendTagOne(item)
            MusicServiceHelper.ACTION_SET_TAG_BC -> sendTagTwo(item)
            MusicServiceHelper.ACTION_RELEASE -> sendRelease(item)
            MusicServiceHelper.ACTION_BGM_URLS -> sendBgmUrls(item)
            MusicServiceHelper.ACTION_SET_SOURCE -> sendSetSource(item)
            MusicServiceHelper.ACTION_CANCEL_TAG -> sendCancelTag(item)
            MusicServiceHelper.ACTION_REMOVE_PLAY_URL -> removePlayUrl(item)
            MusicServiceHelper.ACTION_PLAY_NEXT -> sendPlayNext()
            MusicServiceHelper.ACTION_STOP_ALL -> sendStopAll()
        }
    }

    /**
     * Runs the callback synchronously on the caller's thread, with no service interaction.
     */
    fun runWithCallback(callback: () -> Unit) {
        callback()

    }

}
