/*
 * Prepares and publishes a post. It picks photos through EasyPhotos, turns the chosen items into
 * existing URLs or local compressed files, uploads the local files with a token fetched from the
 * network module, and finally sends the post content and tags. Upload outcomes become
 * ResultForUpload values on uploadLiveData, with code 1 for success and 0 for failure. The publish
 * response goes to publishResultLiveData, where null stands for failure. The view model does not
 * chain these steps itself: the caller drives each one through the listeners and LiveData.
 */
package com.quaveria.android.vm

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.efs.sdk.base.core.util.Log
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.PicData
import com.quaveria.android.bean.ResultForGetHwUploadToken
import com.quaveria.android.bean.ResultForRelease
import com.quaveria.android.bean.ResultForUpload
import com.quaveria.android.util.BitmapUtil
import com.quaveria.android.util.MediaPickConfig
import app.config.AppConstants
import api2.ApiService
import com.huantansheng.easyphotos.callback.SelectCallback
import app.callback.PhotoListCallback
import retrofit2.Response
import com.huantansheng.easyphotos.EasyPhotos

class Edit2PublishVm : ViewModel() {
    val publishResultLiveData : MutableLiveData<ResultForRelease> by lazy {
        MutableLiveData()
    }

    val uploadLiveData: MutableLiveData<ResultForUpload> by lazy {
        MutableLiveData()
    }

    /**
     * Builds one upload result and posts it synchronously with setValue, so it must run on the
     * main thread. When files are given, they are copied into a fresh list, so later changes to
     * the caller's list do not reach the posted value.
     */
    fun postUploadResult(type: String, code: Int, files: ArrayList<String>?, msg: String) {
        val upload = ResultForUpload()
        upload.setCode(code)
        upload.setType(type)
        upload.setMsg(msg)
        if (files!=null){
            upload.setFile(ArrayList())
            upload.getFile().addAll(files)
        }
        uploadLiveData.setValue(upload)
    }

    /**
     * Receives the full path list once every counted picture has a path.
     */
    interface PicsCollectedListener{
        fun onPicsCollected(pics:ArrayList<String>)
    }
    /**
     * Collects one path per picture. Remote URLs are kept as they are. A local item of type 1 is
     * replaced by its cached scaled file if one exists, otherwise by a file that is scaled or
     * compressed asynchronously. The listener fires when the list length reaches total, so the
     * order of paths follows the order of completion, not the order of data.
     */
    fun collectPics(data: ArrayList<PicData>,listener:PicsCollectedListener){
        val pathList :ArrayList<String> = arrayListOf()
        // a trailing item of type 0 is not counted as a picture
        val isLastIsAdd = data[data.size-1].type==0
        // Example: four items whose last has type 0 give a total of 3, so the listener fires when
        // the third path is added.
        val total = (if (isLastIsAdd) data.size-1 else data.size)
        Log.e("pathlslkvxckl","isLastIsAdd->$isLastIsAdd ,total=$total")
        for (pic in data){
            if (pic.url.startsWith("http://")||pic.url.startsWith("https://")){
                pathList.add(pic.url)
                Log.e("pathlslkvxckl","该图片已上传，直接添加")
                if (pathList.size==total){
                    Log.e("pathlslkvxck2","1")
                    listener.onPicsCollected(pathList)
                }

            }else{
                if (pic.type==1){
                    // The cache file is looked up from the source path, and if it exists the
                    // earlier scaled result is reused without reading the original image.
                    val cacheFile = BitmapUtil.getScaledCacheFile(pic.url, MyApplication.getCurrentActivity())
                    if (cacheFile.exists()){
                        Log.e("pathlslkvxckl","存在该压缩图片")
                        pathList.add(cacheFile.path)
                        Log.e("pathlslkvxckl",""+pathList.size+","+total)
                        if (pathList.size==total){
                            Log.e("pathlslkvxck2","2")
                            listener.onPicsCollected(pathList)
                        }
                    }else{
                        Log.e("pathlslkvxckl","不存在该压缩图片")
                        // When needsScaling reports true for the 1920 by 1920 bound, the image is
                        // scaled to that bound; otherwise it is only compressed. Both paths report
                        // the saved file through ImageSaveCallback, possibly after this loop has
                        // finished.
                        val needsScaling = BitmapUtil.needsScaling(pic.url, 1920, 1920)
                        if (needsScaling){
                            android.util.Log.e("pathlslkvxckl","图片需要压缩")
                            BitmapUtil.scaleBitmapToFile(pic.url, 1920, 1920,object :BitmapUtil.ImageSaveCallback{
                                override fun onSaved(path: String) {
                                    Log.e("pathlslkvxckl","saveBitmapToSD success->$path")
                                    // pathList is shared by the loop and these callbacks, and the
                                    // size check after each add decides which add completes the
                                    // set.
                                    pathList.add(path)
                                    Log.e("pathlslkvxckl","5 -》"+pathList.size+","+total)
                                    if (pathList.size==total){
                                        Log.e("pathlslkvxckl","3")
                                        listener.onPicsCollected(pathList)
                                    }
                                }
                            })

                        }else{
                            android.util.Log.e("pathlslkvxckl","图片不需要压缩")
                            BitmapUtil.compressBitmapToFile(pic.url, object :BitmapUtil.ImageSaveCallback{
                                override fun onSaved(path: String) {
                                    Log.e("pathlslkvxckl","saveBitmapToSD success2->$path")
                                    pathList.add(path)
                                    if (pathList.size==total){
                                        Log.e("pathlslkvxck2","4")
                                        listener.onPicsCollected(pathList)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }
    /**
     * Publishes the post text with an optional hereId and up to four optional tags. A success
     * posts the ResultForRelease, a failure posts null, and nothing happens when netModule is
     * null.
     */
    fun releasePost(hereId: String?, content: String, tagOne: String?, tagTwo: String?, tagThree: String?, tagFour: String?) {
        val netModule : ApiService? = AppConstants.netModule
        netModule?.let {
            it.publishRecord(hereId,content,tagOne,tagTwo,tagThree,tagFour,object : ResultCallback<ResultForRelease> {
                override fun onSuccess(mData: ResultForRelease) {
                    publishResultLiveData.setValue(mData)
                }
                override fun onComplete() {

                }

                override fun onFailure(msg: String) {
                    publishResultLiveData.setValue(null)
                }
            })
        }
    }

    fun pickPhotos(activity: AppCompatActivity, listener: PhotoListCallback,maxCount:Int) {
        Log.e("upSelectPicToServer=ok",""+maxCount)
        // Opens the album with the app's file provider authority and a selection limit of
        // maxCount. The chosen photos go straight to listener.onSelected, while a cancel is only
        // logged, so the listener is never told about it.
        EasyPhotos.createAlbum(activity,false,false, MediaPickConfig.getEngine()).setFileProviderAuthority("com.quaveria.android.fileprovider").setOriginalMenu(false,true,"").setPuzzleMenu(false).setCount(maxCount).start( object :
            SelectCallback() {
            override fun onCancel() {
                Log.e("watchpic->","onCancel")
            }
            override fun onResult(photos: java.util.ArrayList<Photo>, isOriginal: Boolean) {
                listener.onSelected(photos)
            }
        })
    }

    /**
     * Splits the paths into remote URLs, which are kept, and local files, which are uploaded.
     * Example: two URLs and no local files post code 1 with those two URLs at once, without any
     * token request.
     */
    fun uploadPicsToHuawei(type: String, fileList: ArrayList<String>) {
        val pathList: ArrayList<String> = arrayListOf()
        val picsList: ArrayList<String> = arrayListOf()
        for (path in fileList) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                pathList.add(path)
            } else {
                picsList.add(path)
            }
        }
        // Counts the uploads still outstanding. Each 204 response decrements it, and the success
        // result is posted when it reaches zero.
        var pendingFiles = picsList.size
        if (pendingFiles==0) {
            postUploadResult(type,1,pathList,"")
            return
        }

        val netModule : ApiService? = AppConstants.netModule
        netModule?.let {
            // A token is requested for the number of local files. The region of the first entry is
            // stored via setObsRegion.
            it.getHwUploadToken(type, pendingFiles.toString(), object: ResultCallback<ResultForGetHwUploadToken>{
                override fun onSuccess(mData: ResultForGetHwUploadToken) {
                    // Status 1 means the token data is usable; any other status posts code 0 with
                    // that status appended to the message.
                    if (mData.getStatus()==1){
                        AppConstants.obsRegion = mData.getData().get(0).getRegion()
                        val netModule2 : ApiService? = AppConstants.netModule
                        netModule2?.let {
                            it.uploadFiles(mData.getData(),picsList,object :ResultCallback<Response<Void?>>{
                                override fun onSuccess(mDatas: Response<Void?>) {
                                    android.util.Log.e("hsjckxkxmvcvx","2")
                                    // 204 means the file was accepted
                                    if (mDatas.code() == 204) {
                                        if (--pendingFiles==0){
                                            val temp:ArrayList<String> = arrayListOf()
                                            // The uploaded URLs are taken from the token entries,
                                            // not from the responses, and they are appended after
                                            // the remote URLs kept earlier.
                                            for (bean: ResultForGetHwUploadToken.DataBean in mData.getData()){
                                                temp.add(bean.getUrl())
                                            }
                                            pathList.addAll(temp)
                                            postUploadResult(type,1,pathList,"")
                                        }
                                    }
                                    else {
                                        com.efs.sdk.base.core.util.Log.e("huawei pic upload fail", mDatas.code().toString())
                                        // A non-204 response posts failure together with the
                                        // remote URLs kept so far, while a transport failure below
                                        // posts null instead.
                                        postUploadResult(type,0,pathList,"图片上传失败")
                                    }
                                }

                                override fun onComplete() {
                                    android.util.Log.e("hsjckxkxmvcvx","4")
                                }

                                override fun onFailure(msg: String) {
                                    android.util.Log.e("hsjckxkxmvcvx","3->$msg")
                                    Log.e("huawei pic upload fail", msg)
                                    postUploadResult(type,0,null,"图片上传失败")
                                }
                            })
                        }
                    }else{
                        postUploadResult(type,0,null,"token获取失败:"+mData.getStatus())
                    }

                }

                override fun onComplete() {
                    android.util.Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("huawei gettoken fail",msg)
                    postUploadResult(type,0,null,"token获取失败")
                }

            })
        }
    }

}
