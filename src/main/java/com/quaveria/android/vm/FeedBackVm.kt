/*
 * Runs the feedback screen's network work and hands every result to observers through LiveData. A
 * submission and a history page each go through one netModule call, whose callback posts the
 * response, or null on failure, to its LiveData. Attaching images takes two steps: prepareImages
 * collects local paths (reusing or creating compressed copies) and gives them to a listener, then
 * fetchTokenAndUpload gets upload tokens and calls uploadImages, which posts one ResultForUpload
 * through postUploadResult. Values are set with setValue, so these callbacks must run on the main
 * thread.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.ResultForAddFeedBack
import com.quaveria.android.bean.ResultForGetFeedBackList
import com.quaveria.android.bean.ResultForGetHwUploadToken
import com.quaveria.android.bean.ResultForUpload
import com.quaveria.android.bean.VideoPicData
import com.quaveria.android.util.BitmapUtil
import app.config.AppConstants
import java.io.File
import com.orhanobut.logger.Logger
import retrofit2.Response

class FeedBackVm : ViewModel() {
    /**
     * Holds one page of feedback history; a null value means the request failed.
     */
    val feedBackListLiveData: MutableLiveData<ResultForGetFeedBackList?>? by lazy {
        MutableLiveData<ResultForGetFeedBackList?>()
    }
    /**
     * Holds the server's reply to a submission, or null when the request failed.
     */
    val addResultLiveData: MutableLiveData<ResultForAddFeedBack?> by lazy {
        MutableLiveData<ResultForAddFeedBack?>()
    }
    /**
     * Written only by postUploadResult, once per upload attempt.
     */
    val uploadResultLiveData: MutableLiveData<ResultForUpload?> by lazy {
        MutableLiveData<ResultForUpload?>()
    }

    /**
     * Code 1 means success with the uploaded URLs in files; code 0 means failure with a reason in
     * msg and files left unset.
     */
    private fun postUploadResult(type: String, code: Int, files: ArrayList<String>?, msg: String) {
        val resultForUpload = ResultForUpload()
        resultForUpload.setCode(code)
        resultForUpload.setType(type)
        resultForUpload.setMsg(msg)
        if (files != null) {
            // The file list is filled only when files is non-null, so failure results carry no
            // list.
            resultForUpload.setFile(ArrayList<String>())
            resultForUpload.getFile().addAll(files)
        }
        uploadResultLiveData.setValue(resultForUpload)
    }

    fun submitFeedback(
        content: String,
        contact: String?,
        pics: String?
    ) {
        // If netModule is null the call does nothing and no LiveData value is posted.
        AppConstants.netModule?.run {
            addFeedBack(content, contact, pics, object : ResultCallback<ResultForAddFeedBack> {
                override fun onSuccess(mData: ResultForAddFeedBack) {
                    addResultLiveData.setValue(mData)
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                // Posting null lets observers tell a failure apart from a reply.
                override fun onFailure(msg: String) {
                    addResultLiveData.setValue(null)
                }
            })
        }
    }

    fun loadFeedBackList(page: Int) {
        AppConstants.netModule?.run {
            // The page number goes to the request as a string.
            getFeedBackList(page.toString(), object : ResultCallback<ResultForGetFeedBackList> {
                override fun onSuccess(mData: ResultForGetFeedBackList) {
                    feedBackListLiveData?.setValue(mData)
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Logger.e("无反馈历史记录")
                    Log.e("ksldjflsdkfl", msg)
                    feedBackListLiveData?.setValue(null)
                }
            })
        }

    }

    //上传反馈时的图片处理
    fun prepareImages(
        data: ArrayList<VideoPicData>,
        listener: Edit2PublishVm.PicsCollectedListener
    ) {
        val listImagePaths = ArrayList<String>()
        // data must not be empty, or data.get(-1) throws. A trailing type 0 entry is left out of
        // the count, so 4 entries ending in type 0 give total = 3.
        val isLastIsAdd: Boolean = data.get(data.size - 1).type == 0
        val total = data.size - (if (isLastIsAdd) 1 else 0)
        Log.e(
            "pathlslkvxckl",
            "isLastIsAdd->$isLastIsAdd ,total=$total"
        )
        for (videoPicData in data) {
            // Only type 1 entries are collected. The listener fires only when the collected count
            // equals total, so total assumes every other entry is type 1.
            if (videoPicData.type != 1) continue
            if (videoPicData.isVideo) {
                // Video entries are passed on by their original url, with no compression.
                listImagePaths.add(videoPicData.url)
                //数据收集完毕，回调给上一级，去开启其他操作
                if (listImagePaths.size == total) {
                    com.efs.sdk.base.core.util.Log.e("pathlslkvxck2", "22")
                    listener.onPicsCollected(listImagePaths)
                }
            } else {
                // A scaled copy already in the cache is reused before any new compression is
                // tried.
                val cacheFile: File = BitmapUtil.getScaledCacheFile(
                    videoPicData.url, MyApplication.getCurrentActivity()
                )
                if (cacheFile.exists()) { //存在该压缩图片
                    com.efs.sdk.base.core.util.Log.e("pathlslkvxckl", "存在该压缩图片")
                    listImagePaths.add(cacheFile.getPath())
                    com.efs.sdk.base.core.util.Log.e(
                        "pathlslkvxckl",
                        "" + listImagePaths.size + "," + total
                    )
                    //数据收集完毕，回调给上一级，去开启其他操作
                    if (listImagePaths.size == total) {
                        com.efs.sdk.base.core.util.Log.e("pathlslkvxck2", "2")
                        listener.onPicsCollected(listImagePaths)
                    }
                } else {
                    com.efs.sdk.base.core.util.Log.e("pathlslkvxckl", "不存在该压缩图片")
                    // Images larger than 1920 by 1920 are scaled down; others are only
                    // recompressed. Either way the path is added in onSaved.
                    if (BitmapUtil.needsScaling(videoPicData.url, 1920, 1920)) {
                        Log.e("pathlslkvxckl", "图片需要压缩")
                        //压缩事件
                        BitmapUtil.scaleBitmapToFile(
                            videoPicData.url,
                            1920,
                            1920,
                            object : BitmapUtil.ImageSaveCallback {
                                override fun onSaved(saveFile: String) {
                                    com.efs.sdk.base.core.util.Log.e(
                                        "pathlslkvxckl",
                                        "saveBitmapToSD success->" + saveFile
                                    )
                                    // Paths are added in the order onSaved runs, which may not
                                    // match the order in data. If onSaved never runs, the listener
                                    // is never called.
                                    listImagePaths.add(saveFile)
                                    com.efs.sdk.base.core.util.Log.e(
                                        "pathlslkvxckl",
                                        "5 -》" + listImagePaths.size + "," + total
                                    )
                                    //数据收集完毕，回调给上一级，去开启其他操作
                                    if (listImagePaths.size == total) {
                                        com.efs.sdk.base.core.util.Log.e("pathlslkvxckl", "3")
                                        listener.onPicsCollected(listImagePaths)
                                    }
                                }
                            })
                    } else {
                        Log.e("pathlslkvxckl", "图片不需要压缩")
                        BitmapUtil.compressBitmapToFile(videoPicData.url, object : BitmapUtil.ImageSaveCallback {
                            override fun onSaved(saveFile: String) {
                                com.efs.sdk.base.core.util.Log.e(
                                    "pathlslkvxckl",
                                    "saveBitmapToSD success2->" + saveFile
                                )
                                listImagePaths.add(saveFile)
                                //数据收集完毕，回调给上一级，去开启其他操作
                                if (listImagePaths.size == total) {
                                    com.efs.sdk.base.core.util.Log.e("pathlslkvxck2", "4")
                                    listener.onPicsCollected(listImagePaths)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    fun uploadImages(
        type: String,
        bean: List<ResultForGetHwUploadToken.DataBean>,
        imageUrls: ArrayList<String>
    ) {
        // A one-element array serves as a counter that the callback can change. It starts at the
        // number of images and drops by one for each successful response.
        val sumProgress = IntArray(1)
        sumProgress[0] = imageUrls.size
        Log.e("hskdjlksjdlkfjsd", "1->" + sumProgress[0])
        AppConstants.netModule?.run {
            uploadFiles(
                bean,
                imageUrls,
                object : ResultCallback<Response<Void>> {
                    override fun onSuccess(mDatas: Response<Void>) {
                        Log.e("hskdjlksjdlkfjsd", "2")
                        // Each 204 response lowers the counter. With 3 images it goes 3, 2, 1, 0,
                        // and success is posted only at 0. Any other code posts a failure, and
                        // since the counter then never reaches 0, no success follows.
                        if (mDatas.code() == 204) { //所有图片都上传成功后再回调
                            sumProgress[0]--
                            if (sumProgress[0] == 0) {
                                // The posted URLs come from the token entries, one per entry, not
                                // from the local file paths.
                                val imgUrl = ArrayList<String>()
                                for (bData in bean) {
                                    imgUrl.add(bData.getUrl())
                                }
                                postUploadResult(type, 1, imgUrl, "")
                            }
                        } else {
                            Log.e("huawei pic upload fail", mDatas.code().toString() + "")
                            postUploadResult(type, 0, null, "图片上传失败")
                        }
                    }

                    override fun onComplete() {
                        Log.e("hsjckxkxmvcvx", "4")
                    }

                    override fun onFailure(msg: String) {
                        Log.e("hskdjlksjdlkfjsd", "3->" + msg)
                        // A failed request posts code 0. Because each response is handled on its
                        // own, one upload can post more than one failure.
                        postUploadResult(type, 0, null, "图片上传失败")
                    }
                })
        }
    }

    fun fetchTokenAndUpload(
        type: String,
        needUpLoadImg: ArrayList<String>
    ) {
        // The number of images is sent as a string so the server returns that many token entries.
        val size = needUpLoadImg.size
        AppConstants.netModule?.getHwUploadToken(
            type,
            size.toString(),
            object : ResultCallback<ResultForGetHwUploadToken> {
                override fun onSuccess(mData: ResultForGetHwUploadToken) {
                    // Status 1 is the only success value. Any other status posts a failure whose
                    // message includes that status.
                    if (mData.getStatus() != 1) {
                        postUploadResult(type, 0, null, "token获取失败:" + mData.getStatus())
                    } else {
                        // The region of the first token entry is stored before uploadImages
                        // starts. An empty data list would throw here.
                        AppConstants.obsRegion = mData.getData().get(0).getRegion()
                        uploadImages(type, mData.getData(), needUpLoadImg)
                    }
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("huawei gettoken fail", msg)
                    // A failure to get tokens posts code 0 and no upload is tried.
                    postUploadResult(type, 0, null, "token获取失败")
                }
            })
    }
}
