/*
 * Shows the user's own voice items in a paged, pull-to-refresh list inside a dialog, fetched
 * through MineVm with the lat/lng given at construction. setupContent has to run before
 * setupListeners: it registers on EventBus, gets the view model scoped to the hosting dialog
 * fragment, and wires the refresh layout and adapter. setupListeners then observes the list and
 * delete results and starts the first load with autoRefresh. Playback is driven by posting
 * MusicActionBean events tagged "other", and pause or end events with that tag reset the playing
 * row. unbind releases the player and unregisters from EventBus.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.adapter.MineAdapter
import com.quaveria.android.bean.DeleteMyVoice
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.PlayInfoBean
import com.quaveria.android.bean.ResultForMine
import com.quaveria.android.bean.ResultForRemoveMyVoice
import com.quaveria.android.databinding.LayoutMineViewBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewFadeHelper
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.vm.MineVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MineView(
    context: Context,
    val lat: Double,
    val lng: Double
) : BaseNoAnimView(context), OnRefreshLoadMoreListener, MineAdapter.OnMineActionListener {

    private var viewModel : MineVm? = null

    private lateinit var binding: LayoutMineViewBinding

    /**
     * Next page to request: reset to 1 on refresh and raised only after a non-empty result, so an
     * empty or failed load asks for the same page again.
     */
    private var page = 1

    private var adapter : MineAdapter? = null

    /**
     * True after a pull-to-refresh and false after a load-more; it goes to adapter.refreshItems
     * with each non-empty result.
     */
    private var refreshing = false

    /**
     * Moves guide3Mine from 30% to 100% of the height over 300 ms, decelerating, and keeps
     * guide4Mine 0.6 below it, so the pair goes from 0.3/0.9 to 1.0/1.6.
     */
    override fun getOutAnim(): Animator? {
        val animator = ValueAnimator.ofFloat(0.3f, 1f)
        animator.addUpdateListener {
            val value: Float = it.animatedValue as Float
            binding.guide3Mine?.setGuidelinePercent(value)
            binding.guide4Mine?.setGuidelinePercent(value + 0.6f)
        }
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        return animator
    }

    override fun isCancelableByTouch(): Boolean {
        return false
    }

    override fun createContentView(): View {
        binding = LayoutMineViewBinding.inflate(LayoutInflater.from(context),null,false)
        return binding.getRoot()
    }

    override fun setupContent() {
        EventBus.getDefault().register(this)
        // The !! throws if commonListener is null or gives no dialog fragment, so this must run
        // while the view is attached to its dialog.
        viewModel = ViewModelProvider(commonListener?.asDialogFragment()!!).get(MineVm::class.java)

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        adapter = MineAdapter(context);
        adapter?.listener = this
        binding.recyclerView.adapter = adapter

        // Both clicks go to handleClick, which dismisses only for the view with id cons_mine.
        binding.layout.setOnClickListener(this)
        binding.cardView.setOnClickListener(this)
    }

    override fun setupListeners() {
        val amr : LiveData<ResultForMine>? = viewModel?.getMineResult()
        amr?.observe(commonListener?.asDialogFragment()!!, Observer {
            // Both indicators are stopped whatever the result, because either onRefresh or
            // onLoadMore may have started this fetch.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore();

            // A null result or a null nested list counts as size 0.
            val size = it?.data?.data?.size ?:0

            if(it!= null && size > 0){
                ViewFadeHelper.hide(binding.tvEmpty)

                adapter?.refreshItems(refreshing,it.data.data)

                page ++
            }else{
                // An empty first page clears the list and shows the empty view; an empty later
                // page only shows a toast.
                if(page == 1){
                    // The list is cleared only when a result object arrived; a null result on page
                    // 1 just shows the empty view.
                    if (it != null) adapter?.refreshItems(true, ArrayList())
                    ViewFadeHelper.show(binding.tvEmpty)
                }else{
                    ToastHelper.showToast(context,"已加载全部数据")
                }
            }
        })

        val array : LiveData<ResultForRemoveMyVoice>? = viewModel?.getRemoveVoiceResult()
        array?.observe(commonListener?.asDialogFragment()!!, Observer {
            // Only status 1 counts as success: the row at the position returned with the result is
            // removed and DeleteMyVoice is broadcast. Anything else, including null, shows a
            // failure toast.
            if(it != null && it.status == 1){
                adapter?.removeItem(it.position)

                EventBus.getDefault().post(DeleteMyVoice(0))
            }else{
                ToastHelper.showToast(context,"删除失败")
            }
        })

        // Triggers onRefresh, so page 1 is fetched only after both observers are attached.
        binding.refreshLayout.autoRefresh()
    }

    override fun unbind() {
        // Releases the player used under the "other" tag, the tag every playback request from this
        // view carries.
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_RELEASE, "other", null))
        EventBus.getDefault().unregister(this)
    }

    /**
     * Row last toggled for playback; -1 until the first toggle.
     */
    private var playingPosition = -1
    @Subscribe
    fun play(data : PlayInfoBean){

    }

    @Subscribe
    fun pause(data : MusicPause){
        // Only reacts to events tagged "other", the tag this view posts with.
        if("other".equals(data.tag)){
            adapter?.stopPlaying(playingPosition)
        }
    }

    @Subscribe
    fun end(data: MusicEnd){
        if("other".equals(data.tag)){
            adapter?.stopPlaying(playingPosition)
        }
    }

    override fun handleClick(view: View?) {
        if(view?.getId() == R.id.cons_mine){
            commonListener?.requestDismiss()
        }
    }


    // Pull to refresh: reload from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        refreshing = true
        viewModel?.fetchMine(page,lat,lng)
    }

    // Load the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshing = false
        // page already points past the last loaded page, so this requests the next one.
        viewModel?.fetchMine(page,lat,lng)
    }

    /**
     * Opens DanmakuDialogView for hereId (with 0) in a separate CommonNoAnimDialog on the current
     * activity's fragment manager.
     */
    override fun onDelete(hereId: String) {
        val dialog = CommonNoAnimDialog()
        val danmakuView = DanmakuDialogView(context)
        danmakuView.setHereInfo(hereId, 0)
        dialog.contentView = danmakuView
        dialog.styleRes = R.style.MyDialog_notFull

        dialog.show(MyApplication.currentActivity.supportFragmentManager,"danmakuView")
    }

    override fun onDownload(hereId: String,position:Int) {
        MessageDialog.show("温馨提示","确认删除该条语音么","确定","取消").setOkButtonClickListener(object : OnDialogButtonClickListener<MessageDialog>{
            override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                // The outcome arrives through the removeVoiceResult observer in setupListeners,
                // which removes the row at this position.
                viewModel?.removeVoice(hereId,position)
                return false
            }
        })
    }

    override fun onPlayToggle(isPlaying: Boolean, playUrl: String, position: Int) {
        // Switching rows stops the old one first: playing row 2 and then tapping row 5 stops row 2
        // and records 5.
        if(playingPosition != position){
            adapter?.stopPlaying(playingPosition)
            playingPosition = position
        }

        if(isPlaying){
            // Action 0 with the URL starts playback; the pause request below carries no URL.
            EventBus.getDefault().post(
                MusicActionBean(
                    0,
                    "other",
                    playUrl
                )
            )
        }else{
            EventBus.getDefault().post(
                MusicActionBean(
                    MusicServiceHelper.ACTION_PAUSE,
                    "other",
                    null
                )
            )
        }
    }

    override fun onWindowReady() {
        val screenSize: IntArray = ViewUtils.getScreenSize()
        // Spring the guideline from the bottom of the screen to 30% of its height
        val spring = SpringAnimation(
            binding.guide3Mine,
            DynamicAnimation.TRANSLATION_Y
        )
        // For a 2000 px tall screen the spring runs from 2000 to 600, so guide3Mine goes from 1.0
        // to 0.3 and guide4Mine from 1.6 to 0.9. A damping ratio of 0.75 allows a slight overshoot
        // before it settles.
        val finalPos = 0.3f * screenSize[1]
        spring.spring = SpringForce(finalPos)
            .setDampingRatio(0.75f)
            .setStiffness(400f)
        spring.addUpdateListener { animation, value, velocity ->
            binding.guide3Mine?.setGuidelinePercent(value / screenSize[1])

            binding.guide4Mine?.setGuidelinePercent(value / screenSize[1] + 0.6f)

            Log.e("jlskdjfklsdf",(value / screenSize[1] + 0.6f).toString())
        }
        spring.setStartValue(1f * screenSize[1])
        spring.start()
    }
}
