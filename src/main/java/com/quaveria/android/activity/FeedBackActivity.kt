/*
 * Runs a feedback screen where a user writes text, attaches images or videos and can include the
 * app log file, and pages through their past feedback. Tapping confirm counts the files to upload
 * into uploadCount and starts each upload through FeedBackVm. The uploadResultLiveData observer
 * collects the returned URLs into uploadFiles or txtUrl and lowers the counter. When the counter
 * reaches zero, it calls submitFeedback. The addResultLiveData observer then puts the new entry at
 * the top of the history list, which loads by page and is gated on login state, checked again in
 * onResume.
 */
package com.quaveria.android.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.google.gson.Gson
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.previewlibrary.GPreviewBuilder
import com.quaveria.android.R
import com.quaveria.android.adapter.FeedBackHistoryAdapter
import com.quaveria.android.adapter.FeedBackSelectAdapter
import com.quaveria.android.bean.ResultForGetFeedBackList
import com.quaveria.android.bean.VideoPicData
import com.quaveria.android.databinding.LayoutActivityFeedbackBinding
import com.quaveria.android.util.MediaCacheManager
import com.quaveria.android.util.MediaPickConfig
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.view.SimpleGridSpaceDecoration
import com.quaveria.android.vm.Edit2PublishVm
import com.quaveria.android.vm.FeedBackVm
import com.quaveria.android.zoompreview.UserFragment
import com.quaveria.android.zoompreview.UserViewInfo
import java.io.File
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback

class FeedBackActivity : BaseActivity(), FeedBackSelectAdapter.SelectListener,
    FeedBackHistoryAdapter.OnFileClickListener {
    var historyAdapter: FeedBackHistoryAdapter? = null
    var selectAdapter: FeedBackSelectAdapter? = null
    var viewModel: FeedBackVm? = null
    lateinit var binding: LayoutActivityFeedbackBinding
    /**
     * Set when a logged-out user taps the input and is sent to log in, so onResume knows to reload
     * the history once they return.
     */
    var pendingLogin = false
    var clipboardManager: ClipboardManager? = null
    /**
     * Number of files whose upload result has not come back yet; feedback is submitted only when
     * it drops to exactly zero.
     */
    var uploadCount = 0
    /**
     * Kept in a field because submitFeedback runs later, from the upload observer, not from the
     * click.
     */
    var feedbackContent: String = ""
    /**
     * Remote URLs of uploaded images and videos, sent as one JSON array string.
     */
    var uploadFiles: ArrayList<String> = ArrayList<String>()
    /**
     * Remote URL of the uploaded log file; stays empty when no log was uploaded.
     */
    var txtUrl: String = ""
    /**
     * Next history page to request: it starts at 1 and advances only after a page that returned
     * items.
     */
    var page = 1

    override fun initContent() {
        historyAdapter = FeedBackHistoryAdapter(this)
        historyAdapter?.setOnFileClickListener(this)
        // Scroll position is restored only once the adapter holds items, so an empty list at
        // restore time does not lose the position.
        historyAdapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = historyAdapter
        // Load-more asks for the current value of page, which the list observer has already
        // advanced.
        binding.refreshLayout.setOnLoadMoreListener { viewModel?.loadFeedBackList(page) }

        //每次进入首次加载第一页数据
        page = 1
        // Logged-out users get no history here; onResume reloads page 1 after a login started from
        // this screen.
        if (UserInfoManager.isLoggedIn(this)) {
            viewModel?.loadFeedBackList(page)
        }

        // Three-column grid of selected media, with a 10dp gap between cells.
        binding.recyclerPic.layoutManager = GridLayoutManager(this, 3)
        val px: Int = ViewUtils.dp2px(this, 10)
        binding.recyclerPic.addItemDecoration(SimpleGridSpaceDecoration(3, px))
        //添加图片或者视频的RecyclerView
        selectAdapter = FeedBackSelectAdapter(this)
        selectAdapter?.listener = this
        binding.recyclerPic.adapter = selectAdapter
    }

    override fun createContentView(): View {
        binding = LayoutActivityFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        // The window is not resized or panned when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        binding.layoutTitle.imgBack.setColorFilter(
            Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN
        )
        binding.layoutTitle.tvTitle.text = "在线客服"
        //输入框内滑动时不让父布局拦截触摸事件
        binding.etFeedbackInfo.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // While a finger is down in the input, the parent may not take over the gesture,
                // so the text field can scroll its own content.
                v.parent.requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event to the EditText, so cursor placement and scrolling
            // still work.
            false
        })
        binding.tvCopy!!.setOnClickListener(this)
        binding.btnConfirm!!.setOnClickListener(this)
        binding.layoutTitle.linClose!!.setOnClickListener(this)

        // Scoped to this activity, so the view model and its LiveData outlive configuration
        // changes.
        viewModel = ViewModelProvider((this)).get(FeedBackVm::class.java)
        viewModel?.feedBackListLiveData?.observe(this) {
            binding.refreshLayout.finishLoadMore()
            // A null result or an empty page only ends the load-more spinner. The toast appears on
            // later pages, for example when page 3 returns zero items, and page stays 3.
            if (it == null || it.data?.items == null || it.data?.items?.size == 0) {
                if (page != 1) {
                    ToastHelper.showToast(this, "已加载全部内容")
                }
                return@observe
            }
            historyAdapter?.addItems(it.data.items)
            // Advancing only after a non-empty page means the next load-more retries the same page
            // if this one was empty.
            page++
        }
        viewModel?.addResultLiveData?.observe(this) {
            // Any status other than 1 counts as failure, and a null result shows the default
            // failure text.
            if (it == null || it.status != 1) {
                TipDialog.show(it?.msg ?: "反馈失败", WaitDialog.TYPE.WARNING)
                return@observe
            }
            TipDialog.show(it?.msg ?: "反馈成功", WaitDialog.TYPE.SUCCESS)
            // On success the input and the media selection are cleared for the next submission.
            binding.etFeedbackInfo.setText("")
            selectAdapter?.resetItems()
            val gson: Gson = Gson()
            // Converts data1 into an ItemsBean by serializing it to JSON and parsing it back,
            // whatever type it was parsed into before.
            val json = gson.toJson(it.data1)
            val itemsBean: ResultForGetFeedBackList.DataBean.ItemsBean =
                gson.fromJson(json, ResultForGetFeedBackList.DataBean.ItemsBean::class.java)
            Log.e("nckljvskldjfklsdf",itemsBean.files.toString())
            historyAdapter?.items?.add(0, itemsBean)
            historyAdapter?.notifyItemInserted(0)
            // Inserting at 0 shifts every row, so the whole range is rebound to refresh any
            // position-dependent views.
            historyAdapter?.notifyItemRangeChanged(0, historyAdapter?.items?.size ?: 0)
            binding.recyclerView.smoothScrollToPosition(0)
        }
        viewModel?.uploadResultLiveData?.observe(this) {
            Log.e("jsdlkvkldsvkl", it!!.msg)
            // A failed upload returns before uploadCount is lowered, so this round never reaches
            // submitFeedback.
            if (it.code != 1) {
                ToastHelper.showToast(this, it.msg)
                WaitDialog.dismiss()
                return@observe
            }
            // The type echoes the batch it came from: image and video URLs go to uploadFiles, and
            // a text upload supplies txtUrl from its first file.
            if (it.type == AppConstants.pngMimeType) {
                Log.e("jsdlkvkldsvkl", "PNG->" + it.file.size)
                uploadFiles.addAll(it.file)
            } else if (it.type == AppConstants.mp4MimeType) {
                Log.e("jsdlkvkldsvkl", "VIDEO->" + it.file.size)
                uploadFiles.addAll(it.file)
            } else if (it.type == AppConstants.textMimeType) {
                Log.e("jsdlkvkldsvkl", "TXT->" + it.file.size)
                txtUrl = it.file[0].toString()
            }
            Log.e("jsdlkvkldsvkl", "upload_num1->" + uploadCount)
            // Counts down by the files returned. With two pictures, one video and the log,
            // uploadCount is 4, and results of 1, 2 and 1 files bring it to 0 in any order.
            uploadCount -= it.file.size
            Log.e("jsdlkvkldsvkl", "upload_num->" + uploadCount)
            if (uploadCount == 0) {
                val gson: Gson = Gson()
                var uploadFilesStr: String? = null
                // With no image or video URLs, for example when only the log was uploaded, null is
                // sent instead of an empty JSON array.
                if (uploadFiles.size > 0) {
                    uploadFilesStr = gson.toJson(uploadFiles)
                }
                viewModel?.submitFeedback(feedbackContent, uploadFilesStr, txtUrl)
            }
        }
    }

    override fun doClickAction(v: View?) {
        when (v?.id) {
            R.id.lin_close -> {
                finish()
            }

            R.id.btn_confirm -> {
                // The text is read at tap time; empty text stops the submission before any upload
                // starts.
                feedbackContent = binding.etFeedbackInfo.text.toString()
                if (TextUtils.isEmpty(feedbackContent)) {
                    ToastHelper.showToast(this, "反馈内容不能为空")
                    return
                }
                ViewUtils.hideKeyboard(this, binding.etFeedbackInfo)
                WaitDialog.show("请稍后")
                // Items of type 0 are the add tile, which onPicSelected also skips. A size above 1
                // is what leads into the upload branch.
                val photos = selectAdapter?.items
                // Read now, because the log upload decision below is made from this snapshot.
                val uploadOkhttpLog = binding.checkBox.isChecked
                //初始化上传参数
                uploadCount = 0
                uploadFiles.clear()
                txtUrl = ""

                //有需要上传的数据
                if (photos != null && photos.size > 1) {
                    //类型：本地图片
                    val picMedias: ArrayList<VideoPicData> = ArrayList<VideoPicData>()
                    //类型：本地视频
                    val vidMedias: ArrayList<String> = ArrayList<String>()
                    for (vpd: VideoPicData in photos) {
                        if (vpd.isVideo) {
                            vidMedias.add(vpd.url)//视频
                        } else {
                            // Videos are taken whatever their type, but still images only when
                            // type is 1, so the add tile is never uploaded.
                            if (vpd.type == 1) {
                                picMedias.add(vpd) //图片
                            }
                        }
                    }
                    // The expected count is the number of input files, and the observer subtracts
                    // the number of files each result reports.
                    uploadCount += vidMedias.size + picMedias.size
                    Log.e("jsdlkvkldsvkl", "upload_num2=" + uploadCount)
                    // Chooses between uploading only videos, only pictures (after preparation), or
                    // starting both batches.
                    if (picMedias.size == 0 && vidMedias.size != 0) {
                        //只有视频
                        viewModel?.fetchTokenAndUpload(
                            AppConstants.mp4MimeType, vidMedias
                        )
                    } else if (picMedias.size != 0 && vidMedias.size == 0) {
                        //只有图片
                        viewModel?.prepareImages(picMedias,
                            object : Edit2PublishVm.PicsCollectedListener {
                                // prepareImages hands back the processed image paths, and only
                                // then are they uploaded as the PNG batch.
                                override fun onPicsCollected(imgs: ArrayList<String>) {
                                    Log.e("watchsdfsf123", imgs.toString())
                                    viewModel?.fetchTokenAndUpload(AppConstants.pngMimeType, imgs)
                                }
                            })
                    } else {
                        //其余情况：视频和图片都上传
                        viewModel?.fetchTokenAndUpload(AppConstants.mp4MimeType, vidMedias)
                        // The video upload and the image preparation run side by side; the shared
                        // counter lets their results arrive in either order.
                        viewModel?.prepareImages(picMedias,
                            object : Edit2PublishVm.PicsCollectedListener {
                                override fun onPicsCollected(imgs: ArrayList<String>) {
                                    Log.e("watchsdfsf123", imgs.toString())
                                    viewModel?.fetchTokenAndUpload(AppConstants.pngMimeType, imgs)
                                }
                            })
                    }
                }

                //勾选时上传日志文件
                if (uploadOkhttpLog) {
                    val filePath = LogWriter.getLogFilePath()
                    val logFile = File(filePath)
                    // The log counts toward uploadCount only if the file exists on disk; a missing
                    // file is skipped silently.
                    if (logFile.exists()) {
                        uploadCount++
                        val txtFiles = ArrayList<String>()
                        txtFiles.add(filePath)
                        viewModel?.fetchTokenAndUpload(AppConstants.textMimeType, txtFiles)
                    }
                }

                //没有需要上传的数据
                if (uploadCount == 0) {
                    // With nothing to upload, the feedback goes straight out with no file or log
                    // URLs.
                    viewModel?.submitFeedback(feedbackContent, null, null)
                }
            }

            R.id.tv_copy -> {
                // The clipboard service is fetched on first use and reused afterward.
                if (clipboardManager == null) {
                    clipboardManager =
                        this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                }
                //ClipData.newPlainText创建
                val clipData = ClipData.newPlainText("copy", "example_service01")
                // Puts a fixed plain-text value on the clipboard and confirms with a toast.
                clipboardManager?.setPrimaryClip(clipData)
                ToastHelper.showToast(this, "复制成功")
            }

            else -> {}
        }
    }

    //选择图片或者视频
    override fun onAddClicked() {
        // On API 34 and above the system photo picker is used; older versions use the EasyPhotos
        // album.
        if(android.os.Build.VERSION.SDK_INT >= 34){
            val request132 = PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageAndVideo
            )
            photoPickerLauncher.launch(request132)
        }else{
        EasyPhotos.createAlbum(this, false, false, MediaPickConfig.config())
            .setFileProviderAuthority("com.quaveria.android.fileprovider")
            .setOriginalMenu(false, true, "")
            .setVideo(true)
            .setPuzzleMenu(false)
            .setCount(selectAdapter?.getRemainingCount() ?: 3)
            .start(object : SelectCallback() {
                override fun onCancel() {
                    com.efs.sdk.base.core.util.Log.e("watchpic->", "onCancel")

                }

                override fun onResult(resultPhotos: ArrayList<Photo>?, isOriginal: Boolean) {
                    if (resultPhotos == null) return;
                    //创建集合用于接收
                    val list=ArrayList<VideoPicData>()
                    // Each picked item becomes a type-1 entry, counted as a video when its URI
                    // contains "/video/".
                    for (i in resultPhotos){
                        Log.e("wahlkxckl->",i.toString())
                        list.add( VideoPicData( 1,
                            i.uri.toString().contains("/video/"),
                            i.path))
                    }

                    selectAdapter?.addItems(list)
                }
            })

        }
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires. The system picker itself allows at most 3 items.
     */
    val photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(
            3
        )
    ) { uris ->
        if (uris.isNotEmpty()) {
            // Picks beyond the slots left are dropped. For example, with 2 slots free and 3 picks,
            // only the first 2 are kept.
            val maxSelect = selectAdapter!!.getRemainingCount()
            Log.e("cachesssss", "needsize=${maxSelect}")
            val selectedUris = (if (uris.size > maxSelect) uris.take(maxSelect) else uris)
            Log.e("cachesssss", "uris size=${selectedUris}")

            // The picked URIs are turned into entries with a local path and a video flag, and
            // added to the grid from the callback.
            MediaCacheManager.processImages(this,selectedUris) {
                Log.e("cachesssss", "缓存完成: ${it}")
                val list=ArrayList<VideoPicData>()
                for (i in it){
                    Log.e("wahlkxckl->",i.toString())
                    list.add( VideoPicData( 1,
                        i.isVideo,
                        i.path))
                }

                selectAdapter?.addItems(list)
            }
        }
    }


    //点击条目时执行
    override fun onPicSelected(index: Int) {
        val vpds = selectAdapter!!.items!!
        val userList: ArrayList<UserViewInfo> = ArrayList<UserViewInfo>()
        var itemView: View? = null
        // Builds the preview list from every real media item, skipping the add tile.
        for (i in vpds.indices) {
            //去除添加图标
            if (vpds[i].type == 0) {
                continue
            }
            // Uses the grid child at the same position to get the on-screen bounds the preview
            // animates from.
            itemView = binding.recyclerPic.getChildAt(i)
            val rect: Rect = Rect()
            itemView?.getGlobalVisibleRect(rect)
            // Videos pass their URL twice, so the preview has a video URL to hand to the player
            // listener.
            val info: UserViewInfo = if (vpds[i].isVideo) {
                UserViewInfo(vpds[i].url,vpds[i].url)
            } else {
                UserViewInfo(vpds[i].url)
            }
            info.setBounds(rect)
            userList.add(info)
        }
        //预览图片或视频的操作
        GPreviewBuilder.from(this)
            .setData(userList)
            .setUserFragment(UserFragment::class.java)
            .setCurrentIndex(index)
            .setSingleFling(false)
            .setIsScale(true)
            .setFullscreen(true)
            .setDrag(false)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setDuration(300)
            .setOnVideoPlayerListener { url ->
                val intent: Intent = Intent(
                    this@FeedBackActivity,
                    VideoPlayActivity::class.java
                )
                // Video items in the preview open VideoPlayActivity with their URL.
                intent.putExtra("url", url)
                this@FeedBackActivity.startActivity(intent)
            }
            .start()
    }

    override fun onResume() {
        super.onResume()
        // Logged out: the input cannot take focus, tapping it opens the login screen, and
        // load-more is turned off.
        if (!UserInfoManager.isLoggedIn(this)) {
            binding.etFeedbackInfo.setFocusable(false);
            binding.etFeedbackInfo.setFocusableInTouchMode(false);
            binding.etFeedbackInfo.setOnClickListener {
                pendingLogin = true
                val loginIntent = Intent(this, UserActivity::class.java)
                //设置我的页面有登陆操作
                loginIntent.putExtra("loginAction", true)
                startActivity(loginIntent)
            }
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.etFeedbackInfo.setFocusable(true);
            binding.etFeedbackInfo.setFocusableInTouchMode(true);
            binding.etFeedbackInfo.setOnClickListener(null);
            // After a login started here, history restarts from page 1.
            if (pendingLogin) {
                pendingLogin = false
                page = 1
                viewModel?.loadFeedBackList(page)
            }
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    override fun onFileClick(imageView: View, files: List<String>) {
        val userList: ArrayList<UserViewInfo> = ArrayList<UserViewInfo>()
        for (i in files.indices) {
            // Every file in the entry shares the tapped view's bounds, so the preview opens from
            // that single view.
            val itemView: View = imageView
            val rect: Rect = Rect()
            itemView.getGlobalVisibleRect(rect)
            // A file counts as a video when its path contains "mp4" anywhere.
            val info = if (files[i].contains("mp4")) {
                UserViewInfo(files[i],files[i])
            } else {
                UserViewInfo(files[i])
            }
            info.setBounds(rect)
            userList.add(info)
        }
        // Unlike the selection preview, this one always opens at the first file.
        GPreviewBuilder.from(this)
            .setData(userList)
            .setUserFragment(UserFragment::class.java)
            .setCurrentIndex(0)
            .setSingleFling(false)
            .setIsScale(true)
            .setFullscreen(true)
            .setDrag(false)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setDuration(300)
            .setOnVideoPlayerListener { url ->
                val intent: Intent = Intent(
                    this@FeedBackActivity,
                    VideoPlayActivity::class.java
                )
                intent.putExtra("url", url)
                this@FeedBackActivity.startActivity(intent)
            }
            .start()
    }

}
