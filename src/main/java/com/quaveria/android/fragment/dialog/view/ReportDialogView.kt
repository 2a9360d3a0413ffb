/*
 * Shows a report dialog for the item given by id and report_type. A logged-in user picks one of
 * four fixed categories, may add text, and submits through ReportVm. The sheet enters by a spring
 * on guide3Report whose value, divided by the screen height, sets two guideline percents. It
 * leaves by a ValueAnimator that drives the same two guidelines from 0.3 to 1.0. The LiveData
 * observer shows a success or warning tip. On success it also removes the preference entry keyed
 * by id and dismisses. EventBus registration in setupContent is paired with unregistration in
 * unbind.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.adapter.ReportAdapter
import com.quaveria.android.bean.ReportItem
import com.quaveria.android.bean.ReportMsg
import com.quaveria.android.databinding.LayoutReportDialogBinding
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.vm.ReportVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * id is sent with the report and also serves as the preference key cleared after a successful
 * submission.
 */
class ReportDialogView(context: Context, val id: String, val report_type: String) : BaseNoAnimView(context) {


    private lateinit var binding: LayoutReportDialogBinding
    /**
     * Both are created in setupContent; until then, the ?. calls on them do nothing.
     */
    private var adapter: ReportAdapter? = null
    private var viewModel: ReportVm? = null

    /**
     * The animator is returned without being started, so running it is left to the caller of
     * getOutAnim.
     */
    override fun getOutAnim(): Animator? {

        // Guideline 3 goes from 0.3 to 1.0 while guideline 4 trails at value + 0.5, 0.8 to 1.5,
        // sliding the content down.
        val animator = ValueAnimator.ofFloat(0.3f, 1.0f)
        animator.addUpdateListener { animation: ValueAnimator ->
            onAnimatorUpdate(
                animation
            )
        }
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        return animator
    }

    /**
     * Guideline 4 always stays 0.5 beyond guideline 3; at value 0.3 the two sit at 0.3 and 0.8.
     */
    private fun onAnimatorUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.guide3Report?.setGuidelinePercent(value)
        binding.guide4Report?.setGuidelinePercent(0.5f + value)
    }

    override fun isCancelableByTouch(): Boolean {
        return false
    }

    override fun handleClick(view: View?) {
        when (view?.id) {
            R.id.btnSendReport -> {
                // A user who is not logged in gets UserActivity with loginAction set to true, and
                // the dialog stays open.
                if (UserInfoManager.isLoggedIn(context)) {
                    val messageDetail = binding.etReportContent.text.toString()

                    val selectedItem = adapter?.getSelectedItem()
                    // A missing selection stringifies to "null"
                    val selectedTypeId = selectedItem?.type_id.toString()

                    if (selectedTypeId=="null"){
                        ToastHelper.showToast(context,"请选择举报类别")
                        return
                    }


                    // The wait dialog is followed by a TipDialog that the observer in setupContent
                    // shows once the result arrives.
                    WaitDialog.show("请稍候")

                    viewModel?.submitReport(id, report_type, messageDetail, selectedTypeId)

                } else {
                    val intent = Intent(MyApplication.getCurrentActivity(), UserActivity::class.java).apply {
                        this.putExtra("loginAction", true)
                    }

                    MyApplication.getCurrentActivity().startActivity(intent)
                }


            }

            R.id.cons_report -> {
                commonListener?.dismissSafely()
            }

            R.id.lin_close -> {
                commonListener?.dismissSafely()
            }
        }
    }

    override fun setupListeners() {

        // Type ids 0–3 are fixed here, and the chosen item's type_id is sent as a string, e.g. "2"
        // for the third entry.
        val list = ArrayList<ReportItem>()

        list.add(
            ReportItem(
                0,
                "色情低俗"

            )
        )

        list.add(
            ReportItem(
                1,
                "侮辱谩骂"

            )
        )
        list.add(
            ReportItem(
                2,
                "造谣传播"

            )
        )

        list.add(
            ReportItem(
                3,
                "垃圾广告"

            )
        )

        adapter?.setItems(list)
    }

    override fun setupContent() {

        // EventBus rejects registering a class that has no @Subscribe method, so the ReportMsg
        // subscriber below lets this call succeed.
        EventBus.getDefault().register(this)

       // The !! throws NullPointerException when commonListener or its dialog fragment is null;
       // the ViewModel is scoped to that fragment.
       viewModel = ViewModelProvider(commonListener?.asDialogFragment()!!)[ReportVm::class.java]


        binding.imgDanmaku.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)
        binding.imgClose.setColorFilter(Color.parseColor("#ffffff"),  PorterDuff.Mode.SRC_IN)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ReportAdapter(context)
        binding.recyclerView.adapter = adapter

        binding.btnSendReport.setOnClickListener(this)
        binding.rootLayout.setOnClickListener(this)
        binding.cardViewReport.setOnClickListener(this)
        binding.linClose.setOnClickListener(this)


        // The observer follows the dialog fragment's lifecycle. Only status 1 counts as success; a
        // null report or any other status shows a warning with the server message or a fallback
        // text.
        viewModel?.getReportLiveData()?.observe(commonListener?.asDialogFragment()!!) { report ->
            if (report != null && report.status==1) {

                PreferenceHelper.getInstance(context)?.remove(this.id)

                TipDialog.show(
                    report.msg ?: "举报成功", WaitDialog.TYPE.SUCCESS
                )
                commonListener?.dismissSafely()
            } else {
                TipDialog.show(
                    report?.msg ?: "举报失败", WaitDialog.TYPE.WARNING
                )
            }
        }

    }

    override fun unbind() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Turns the spring's pixel value into a fraction of the screen height. For example, a 2000px
     * screen at value 600 gives 0.3 for guideline 3 and 0.8 for guideline 4.
     */
    private fun onSpringUpdate(maxGuideline: Int, animation: DynamicAnimation<*>, value: Float, velocity: Float) {
        binding.guide3Report?.setGuidelinePercent(value / maxGuideline)
        binding.guide4Report?.setGuidelinePercent(0.5f + value / maxGuideline)
    }

    /**
     * Receives posted ReportMsg events and ignores them.
     */
    @Subscribe
    fun ReportMsg(data: ReportMsg) {

    }

    /**
     * Springs guide3Report's translationY from the screen height to 0.3 of it, with stiffness 400.
     * The listener maps each value to percents, so the guidelines move from 1.0 and 1.5 to 0.3 and
     * 0.8.
     */
    override fun onWindowReady() {
        val screenSize = ViewUtils.getScreenSize()
        val maxGuideline = screenSize[1]
        val springAnimation = SpringAnimation(binding.guide3Report, DynamicAnimation.TRANSLATION_Y).apply {
            addUpdateListener { animation: DynamicAnimation<*>, value: Float, velocity: Float ->
                onSpringUpdate(
                    maxGuideline,
                    animation,
                    value,
                    velocity
                )
            }
            spring = SpringForce(maxGuideline * 0.3f).apply {
                dampingRatio = 0.75f
                stiffness = 400f
            }
            setStartValue(1f * maxGuideline)
        }
        springAnimation.start()
    }


    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutReportDialogBinding.inflate(inflater, null, false)
        return binding.root
    }

}
