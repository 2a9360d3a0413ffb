/*
 * Holds the state for recording and publishing a voice post. Each network request calls
 * AppConstants.netModule with an anonymous ResultCallback and posts the outcome on one of five
 * LiveData, which screens read through the getters. Record uploads post the server result, or null
 * on failure. Picture upload is a two-step chain: requestHwUploadToken fetches one token entry per
 * image, then uploadPicsToHw sends the files, and both steps report on the upload LiveData through
 * setUploadResult. compressPics prepares local image paths beforehand and hands them to a listener
 * instead of LiveData. When netModule is null, a request returns without posting anything.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.ResultForGetHwUploadToken
import com.quaveria.android.bean.ResultForHwToken
import com.quaveria.android.bean.ResultForRecord
import com.quaveria.android.bean.ResultForUpVoiceToHw
import com.quaveria.android.bean.ResultForUpload
import com.quaveria.android.bean.ResultForVoiceSkin
import com.quaveria.android.bean.VideoPicData
import com.quaveria.android.util.BitmapUtil
import retrofit2.Response
import callback.ResultCallback

class RecordVm: ViewModel() {
    /**
     * Each LiveData is created on first access. On the record, token, voice and skin channels, a
     * null value means the request failed.
     */
    private val mRecordLiveData : MutableLiveData<ResultForRecord> by lazy { MutableLiveData() }
    private val mHwTokenLiveData : MutableLiveData<ResultForHwToken> by lazy { MutableLiveData() }
    private val mVoiceToHwLiveData : MutableLiveData<ResultForUpVoiceToHw> by lazy { MutableLiveData() }
    private val mUploadLiveData : MutableLiveData<ResultForUpload> by lazy { MutableLiveData() }
    private val mVoiceSkinLiveData : MutableLiveData<ResultForVoiceSkin> by lazy { MutableLiveData() }
    /**
     * Packs an upload outcome into a ResultForUpload and posts it. Callers here pass code 1 with
     * the file URLs on success, and code 0 with a null list and a message on failure. The list is
     * copied into a fresh ArrayList before posting. Assigning value uses LiveData.setValue, which
     * must run on the main thread.
     */
    private fun setUploadResult(type: String,code: Int,file : ArrayList<String>?,msg : String){
        val result = ResultForUpload().apply {
            setCode(code)
            setType(type)
            setMsg(msg)
            if (file != null){
                setFile(ArrayList())
                getFile().addAll(file)
            }
        }
        mUploadLiveData.value = result
    }
    private fun uploadPicsToHw(type: String,it: List<ResultForGetHwUploadToken.DataBean>,pis: ArrayList<String>){
        // Counts down from the number of local images, so success is posted only after that many
        // 204 responses reach this callback. Example: three images start t at 3, and the third 204
        // brings it to 0.
        var t = pis.size
        Log.e("hskdjlksjdlkfjsd","1->"+t)
        AppConstants.netModule?.uploadFiles(it,pis,object : ResultCallback<Response<Void?>>{
            override fun onSuccess(mDatas: Response<Void?>) {
                Log.e("hskdjlksjdlkfjsd","2")
                // Only 204 counts as a successful upload. Any other code posts a failure at once
                // and leaves the counter where it is.
                if (mDatas.code() == 204){
                    t = t-1
                    if (t == 0){
                        val fs = ArrayList<String>()
                        // The reported addresses are the url fields of the token entries, not the
                        // local paths, so observers receive the remote locations in token order.
                        for (l in it){
                            fs.add(l.url)
                        }
                        setUploadResult(type,1,fs,"")
                    }
                }else{
                    Log.e("huawei pic upload fail", mDatas.code().toString())
                    setUploadResult(type,0,null,"图片上传失败")
                }
            }

            override fun onComplete() {
                Log.e("hsjckxkxmvcvx","4")
            }

            // A transport failure posts code 0 without touching the counter.
            override fun onFailure(msg: String) {
                Log.e("hskdjlksjdlkfjsd","3->"+msg)
                setUploadResult(type,0,null,"图片上传失败")
            }

        })
    }
    /**
     * Sends the recording with position, time, text and hereId. The server's ResultForRecord goes
     * to the record LiveData, or null on failure, so observers must handle null.
     */
    fun uploadRecord(recordPath : String, lat : String, lng : String, time : Long, content : String,hereId: String){
        AppConstants.netModule?.uploadRecordInfo(recordPath, lat, lng, time, content,hereId, object : ResultCallback<ResultForRecord> {
            override fun onSuccess(mData: ResultForRecord) {
                getRecordLiveData()?.value = mData
            }
            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
            override fun onFailure(msg: String) {
                Log.e("msmmsmsmsmsm", msg)
                getRecordLiveData()?.value = null
            }

        })
    }
    /**
     * The return type is nullable, though the backing field is always set.
     */
    fun getHwTokenLiveData() : MutableLiveData<ResultForHwToken>?{
        return mHwTokenLiveData
    }
    /**
     * Posts the token result, or null when the request fails.
     */
    fun requestHwToken() {
        AppConstants.netModule?.getHwToken(object : ResultCallback<ResultForHwToken>{
            override fun onSuccess(mData: ResultForHwToken) {
                getHwTokenLiveData()?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("msmmsmsmsmsm", msg)
                getHwTokenLiveData()?.value = null
            }
        })
    }

    fun getRecordLiveData(): MutableLiveData<ResultForRecord>? {
        return mRecordLiveData
    }

    /**
     * Collects upload-ready paths for each item of type 1 and calls listener.onPicsCollected once
     * the collected count equals total. A video is passed through unchanged. A picture reuses an
     * existing scaled cache file; failing that, it is scaled to at most 1920x1920 when
     * BitmapUtil.needsScaling says so, or else re-encoded by compressBitmapToFile. Paths from the
     * save callbacks are appended as each callback fires, so the list order follows completion
     * rather than the order of data. An empty data list throws at the last-item check.
     */
    fun compressPics(data: ArrayList<VideoPicData>,listener : Edit2PublishVm.PicsCollectedListener) {
        val fs = ArrayList<String>()
        // a trailing item of type 0 is the "add" entry and is not counted
        val isLastIsAdd = data[data.size-1].type == 0
        // Example: two pictures followed by the add entry give size 3 and total 2, so the listener
        // fires after the second path arrives.
        val total = if (isLastIsAdd) data.size-1 else data.size
        Log.e("pathlslkvxckl","isLastIsAdd->$isLastIsAdd"+" ,total="+total)
        for ( v in data){
            if (v.type == 1){
                if (v.isVideo){
                    fs.add(v.url)
                    if (fs.size == total){
                        com.efs.sdk.base.core.util.Log.e("pathlslkvxck2","22")
                        listener.onPicsCollected(fs)
                    }
                    // Skips the image handling below, so a video file is never scaled or
                    // compressed.
                    continue
                }
                // Looks for a previously scaled copy, which lets a repeated call reuse it instead
                // of encoding the picture again.
                val file = BitmapUtil.getScaledCacheFile(v.url, MyApplication.getCurrentActivity())
                if (file.exists()){
                    com.efs.sdk.base.core.util.Log.e("pathlslkvxckl","存在该压缩图片")
                    fs.add(file.getPath())
                    com.efs.sdk.base.core.util.Log.e("pathlslkvxckl","${fs.size},$total")
                    if (fs.size == total){
                        com.efs.sdk.base.core.util.Log.e("pathlslkvxck2","2")
                        listener.onPicsCollected(fs)
                    }
                }else{
                    com.efs.sdk.base.core.util.Log.e("pathlslkvxckl","不存在该压缩图片")
                    if (BitmapUtil.needsScaling(v.url, 1920, 1920)){
                        Log.e("pathlslkvxckl","图片需要压缩")
                        BitmapUtil.scaleBitmapToFile(v.url,1920,1920,object : BitmapUtil.ImageSaveCallback{
                            override fun onSaved(path: String) {
                                com.efs.sdk.base.core.util.Log.e("pathlslkvxckl","saveBitmapToSD success->$path")
                                fs.add(path)
                                com.efs.sdk.base.core.util.Log.e("pathlslkvxckl","5 -》${fs.size},$total")
                                if (fs.size == total){
                                    com.efs.sdk.base.core.util.Log.e("pathlslkvxckl","3")
                                    listener.onPicsCollected(fs)
                                }
                            }
                        })
                    }else{
                        Log.e("pathlslkvxckl","图片不需要压缩")
                        BitmapUtil.compressBitmapToFile(v.url,object : BitmapUtil.ImageSaveCallback{
                            override fun onSaved(path: String) {
                                com.efs.sdk.base.core.util.Log.e("pathlslkvxckl","saveBitmapToSD success2->$path")
                                fs.add(path)
                                if (fs.size == total){
                                    com.efs.sdk.base.core.util.Log.e("pathlslkvxck2","4")
                                    listener.onPicsCollected(fs)
                                }
                            }

                        })
                    }
                }
            }
        }
    }
    /**
     * Observers of this channel receive code 1 with remote URLs, or code 0 with a message.
     */
    fun getUploadLiveData(): MutableLiveData<ResultForUpload> {
        return mUploadLiveData
    }

    /**
     * The return type is nullable as with the other getters; the field itself is never null.
     */
    fun getVoiceToHwLiveData(): MutableLiveData<ResultForUpVoiceToHw>? {
        return mVoiceToHwLiveData
    }

    fun getVoiceSkinLiveData(): MutableLiveData<ResultForVoiceSkin> {
        return mVoiceSkinLiveData
    }

    /**
     * Fetches the voice skin list; observers get the result, or null on failure.
     */
    fun requestVoiceSkin(){
        AppConstants.netModule?.getVoiceSkins(object : ResultCallback<ResultForVoiceSkin> {
            override fun onSuccess(mData: ResultForVoiceSkin) {
                getVoiceSkinLiveData().value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("msmmsmsmsmsm", msg)
                getVoiceSkinLiveData().value = null
            }

        })
    }
    /**
     * Variant of uploadRecord that also sends attach, voiceSkin and cateId (0 when omitted)
     * through netModule.uploadRecord. It posts to the same record LiveData, so an observer cannot
     * tell which of the two calls produced a value.
     */
    fun uploadRecordWithAttach(
        recordPath: String,
        lat: String,
        lng: String,
        voiceDur: Long,
        content: String,
        attach: String,
        voiceSkin: String,
        cateId: Int = 0
    ) {
        AppConstants.netModule?.uploadRecord(recordPath, lat, lng, voiceDur, content,cateId,attach,voiceSkin,object :ResultCallback<ResultForRecord>{
            override fun onSuccess(mData: ResultForRecord) {
                getRecordLiveData()?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("msmmsmsmsmsm", msg)
                getRecordLiveData()?.value = null
            }
        })
    }

    /**
     * Uploads the voice file at filePath with the given projectId and xAuthToken. The result, or
     * null on failure, goes to the voice LiveData.
     */
    fun uploadVoiceToHw(projectId: String, xAuthToken: String, filePath: String) {
        AppConstants.netModule?.uploadVoiceToHw(projectId, xAuthToken,filePath, object :ResultCallback<ResultForUpVoiceToHw>{
            override fun onSuccess(mData: ResultForUpVoiceToHw) {
                getVoiceToHwLiveData()?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("msmmsmsmsmsm2", msg)
                getVoiceToHwLiveData()?.value = null
            }
        })
    }

    /**
     * First step of the picture upload: asks for as many token entries as there are images,
     * sending the count as a string, and on status 1 passes them with the images to
     * uploadPicsToHw. Any other status, or a failed request, posts code 0 with a message, so the
     * upload observer hears back when this step fails.
     */
    fun requestHwUploadToken(type: String,needUpLoadImg: ArrayList<String>) {
        val size = needUpLoadImg.size
        AppConstants.netModule?.getHwUploadToken(type,size.toString(),object :ResultCallback<ResultForGetHwUploadToken>{
            override fun onSuccess(mData: ResultForGetHwUploadToken) {
                if (mData.status == 1){
                    // The OBS region is taken from the first token entry's region and set before the
                    // upload starts; status 1 with an empty data list throws here.
                    AppConstants.obsRegion = mData.data[0].region
                    // 记得根据分区设置obsRegion上传
                    uploadPicsToHw(type,mData.data,needUpLoadImg)
                }else{
                    // The failing status is appended to the message, so observers can see which
                    // status the server returned.
                    setUploadResult(type,0,null,"token获取失败:"+mData.status)
                }
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("huawei gettoken fail", msg)
                setUploadResult(type,0,null,"token获取失败")
            }
        })
    }
}
