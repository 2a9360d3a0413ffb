/*
 * Records audio notes from a tap-to-toggle record area, then hands the finished file to a dialog
 * from the view model. Starting a recording first checks login, location readiness and recording
 * permission. Stopping comes from a second tap or the view model's timer. The category list comes
 * from the view model's LiveData: good responses are cached in preferences, and failures read that
 * cache back. EventBus delivers location-permission and publish results between registration in
 * initView and unregistration in onDestroyView. The fields recording, recordType and
 * publishSuccess carry state across these steps.
 */
package com.quaveria.android.fragment.dialog

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.adapter.RecordTypeAdapter
import com.quaveria.android.base.fragment.GhBaseFragment
import com.quaveria.android.bean.LocPermissionOk
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.ResultForCategory
import com.quaveria.android.bean.SelectResult
import com.quaveria.android.databinding.LayoutFragmentRecordBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.music.AudioFocusHelper
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.FragmentRecordVm
import app.callback.PhotoCallbacks
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FragmentRecord: GhBaseFragment(),RecordTypeAdapter.OnRecordTypeClickListener {


    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    override fun onFragmentShow() {

    }

    override fun createView(): View {
        binding=LayoutFragmentRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Stores the chosen type, which stopRecord later passes to showRecordSuccessDialog, and swaps
     * oneLayout for categoryLayout.
     */
    override fun onItemSelected(type: Int) {
        recordType=type
        ViewVisibilityUtil.hide(binding.oneLayout)
        ViewVisibilityUtil.show(binding.categoryLayout)
    }

    /**
     * Both back views defer to layoutInfo. The record view toggles: while recording it stops,
     * otherwise each failed check returns early and leaves the idle screen as it was.
     */
    override fun onClickView(v: View?) {
             if(v?.id==R.id.cons_back||v?.id==R.id.cons_back_home){
                 layoutInfo?.handleBack()
             }
            else if(v?.id==R.id.cons_record){
                 if(recording){
                     stopRecord()
                 }
                 else{
                     // A logged-out user is sent to UserActivity with loginAction set to true, and
                     // nothing is recorded.
                     if(!UserInfoManager.isLoggedIn(requireContext())){
                         startActivity(Intent(requireContext(), UserActivity::class.java).also {
                             it.putExtra("loginAction",true)
                         })
                         return
                     }

                     // Permission is asked for first. The GPS settings dialog appears only when
                     // permission exists but GPS is off. Both paths return, so the user must tap
                     // again afterwards.
                     if (!PermissionHelper.isLocationReady(MyApplication.getCurrentActivity())){
                         if(!PermissionHelper.hasLocationPermission(requireContext())) {
                             PermissionHelper.requestLocationPermission(
                                 requireContext(),
                                 childFragmentManager
                             )
                         } else if(!PermissionHelper.isGpsEnabled(MyApplication.getCurrentActivity())) {
                             PermissionHelper.showLocationSettingsDialog(
                                 requireContext(),
                                 childFragmentManager
                             )
                         }
                         return
                     }

                     // Only an explicit false from the check stops here, so a null viewModel does
                     // not return at this point.
                     if(viewModel?.checkRecordPermission(MyApplication.getCurrentActivity())==false){
                         Log.e("FragmentRecordVm","isRecordpermissionOk")
                         return
                     }
                     // Audio focus is taken and a MusicActionBean is posted before the recorder
                     // starts.
                     AudioFocusHelper.requestAudioFocus()
                     EventBus.getDefault().post(MusicActionBean(6,null))
                     Log.e("FragmentRecordVm","startRecord")
                     val started = viewModel?.startRecording(object :FragmentRecordVm.RecordTimerCallback{
                         override fun onTick(l: Long) {
                             // The tick value is divided by 1000 for display, so a tick of 12500
                             // shows 12.5.
                             val sl= l/1000F
                             Log.e("FragmentRecordVm","onTimerChange->${sl}")
                             binding.timeTip?.text="剩余时长：${sl}s"
                         }
                         // The timer ending takes the same stop path as a second tap.
                         override fun onFinish2() {
                             Log.e("FragmentRecordVm","onTimerEnd")
                             stopRecord()
                         }
                     })
                     // A recorder that did not start leaves the screen as it was.
                     if (started == false) return
                     // Switches to the recording look. The recording flag is set only once the
                     // start has not returned false.
                     binding.recordLayout.setBackgroundResource(R.drawable.record_bg2)
                     binding.recordTip.setText("停止录音")
                     ViewVisibilityUtil.show(binding.timeTip)
                     recording=true
                     ViewVisibilityUtil.fadeIn(binding.previewView)
                     ViewVisibilityUtil.fadeIn(binding.previewTip)
                     ViewVisibilityUtil.hide(binding.loading)
                     binding.loading.smoothToShow()
                 }
             }
    }

    lateinit var binding: LayoutFragmentRecordBinding


    /**
     * These are passed with each recording to showRecordSuccessDialog and start at 0.0.
     */
    private  var latitude: Double =0.0
    private  var longitude: Double =0.0

    override fun initData() {
        // The ViewModel is scoped to this fragment, and the observer is tied to the fragment's
        // lifecycle.
        viewModel= ViewModelProvider(this).get(FragmentRecordVm::class.java)
        viewModel?.liveData?.observe(this) { data ->
            val dataList:List<ResultForCategory.DataBean>?
            if(data!=null&&data.status==1&&(data.data?.size?:0)>0){
                val gson= Gson().toJson(data)
                PreferenceHelper.getInstance(requireContext())?.put("category" ,gson)
                Log.e("sjdklfjslkdjfklsdf","save")
                dataList= data.data
            }
            else{
                Log.e("sjdklfjslkdjfklsdf","get default save")
                // Fall back to the cached list, or the built-in categories when nothing is cached
                val json=PreferenceHelper.getInstance(requireContext())?.get("category" ,"{\n    \"status\": 1,\n    \"msg\": \"\",\n    \"data\": [\n        {\n            \"id\": 2,\n            \"title\": \"随记\",\n            \"describe\": \"今天过得好吗\"\n        },\n        {\n            \"id\": 3,\n            \"title\": \"许愿\",\n            \"describe\": \"Flag、誓言\"\n        },\n        {\n            \"id\": 4,\n            \"title\": \"旅行\",\n            \"describe\": \"到此一游、打卡\"\n        },\n        {\n            \"id\": 1,\n            \"title\": \"其他\",\n            \"describe\": \"其他录音\"\n        }\n    ]\n}") as String
                // Cached and built-in JSON are parsed with the same ResultForCategory class as
                // live responses, so all three share one format.
                dataList= Gson().fromJson(json
                    ,ResultForCategory::class.java).data
            }
            ViewVisibilityUtil.show(binding.progress)
            adapter?.addData(dataList!!)
        }
        // The fetch is made after the observer is attached, so its result reaches the block above.
        viewModel?.fetchCategory()
        // Location tracking starts here and again on LocPermissionOk, and is stopped in
        // onDestroyView.
        AppConstants.locationTracker?.startLocation(3)
    }

    @Subscribe
    public fun LocPermissionOk(locPermissionOk: LocPermissionOk){
        AppConstants.locationTracker?.startLocation(3)
    }

    var viewModel: FragmentRecordVm?=null

    /**
     * This is true from a successful start until stopRecord. onDestroyView uses it to stop a
     * recording still running.
     */
    var recording:Boolean=false;


    var adapter:RecordTypeAdapter?=null

    override fun initView() {
        // Pairs with the unregister in onDestroyView. Events posted before this call are not
        // delivered to this fragment.
        EventBus.getDefault().register(this)
        Log.e("FragmentRecordVm","initView")
        adapter= RecordTypeAdapter(requireContext())
        adapter?.setListener(this)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.setAdapter(adapter)
        // All three views route to onClickView through this fragment.
        binding.recordLayout.setOnClickListener(this)
        binding.backLayout.setOnClickListener(this)
        binding.backHomeLayout.setOnClickListener(this)
    }

    /**
     * It is cleared at each stopRecord and set by SelectResult. RecordDialogCallback reads it when
     * the dialog is dismissed.
     */
    var publishSuccess:Boolean=false

    @Subscribe
    fun SelectResult(result: SelectResult){
        publishSuccess=result.isSuccess
    }

     private var recordType:Int=0

    /**
     * Stops with flag true and a progress callback, while onDestroyView passes false and no
     * callback. The recording flag is cleared right after the call, not inside the callback.
     */
    fun stopRecord(){
        publishSuccess=false
        viewModel?.stopRecording(true,object : PhotoCallbacks.ProgressCallback{
            override fun onStart() {
                Log.e("FragmentRecordVm","stopRecord onFail")
            }

            override fun onProgress(outPath: String, recordTime: Long) {
                Log.e("FragmentRecordVm","stopRecord ->${outPath} recordTime=$recordTime")
                // The callback's UI work is posted to the current activity's UI thread before
                // touching views.
                MyApplication.getCurrentActivity()?.runOnUiThread {
                 // A recordTime under 2000 is rejected. For example, 1500 shows a toast and resets
                 // the UI without opening the dialog.
                 if(recordTime<2000){
                     ToastHelper.showToast(requireContext(),"录音时长过短，请点击开始录音键重试")
                     resetRecordUi()
                     return@runOnUiThread
                 }
                 ViewVisibilityUtil.fadeIn(binding.oneLayout)
                 // The dialog gets coordinates, path, duration and chosen type. Its dismiss
                 // callback decides what happens next.
                 viewModel?.showRecordSuccessDialog(false,"",latitude, longitude,outPath,recordTime,recordType,RecordDialogCallback(this@FragmentRecord))
             }
            }
        })
        recording=false
    }

    /**
     * Undoes the changes made by the start branch of onClickView, returning the screen to its idle
     * look.
     */
    fun resetRecordUi(){
        ViewVisibilityUtil.hide(binding.oneLayout)
        binding.recordLayout.setBackgroundResource(R.drawable.record_bg)
        binding.recordTip.setText("开始录音")
        ViewVisibilityUtil.show(binding.timeTip)
        ViewVisibilityUtil.hide(binding.previewView)
        ViewVisibilityUtil.hide(binding.previewTip)
        ViewVisibilityUtil.fadeIn(binding.loading)
        binding.loading.stopAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        AppConstants.locationTracker?.stopLocation()
        // An unfinished recording is stopped with false and no callback.
        if(recording){
            viewModel?.stopRecording(false,null)
        }
        Log.e("FragmentRecordVm","onDestroyView")
    }

    /**
     * Holds the fragment so that, on dismiss, publishSuccess chooses between a toast and going
     * back, or a UI reset.
     */
    class RecordDialogCallback(var record: FragmentRecord): CommonNoAnimDialog.DismissCallback {
        override fun onDismiss(tag: String) {
            if(record.publishSuccess){
                ToastHelper.showToast(record.requireContext(),"发布成功")
                record.layoutInfo?.handleBack()
            }
            else{
                record.resetRecordUi()
            }
        }

    }
}
