/*
 * Panel offering continue, replay and back choices. After BaseView's fast-click filter, each
 * choice is forwarded to OnModeChooseListener. set24ListenData compares each item id in a
 * ResultForHere with the min and max ids from Last24IdStore and counts the items on either side.
 * Each count's badge is shown only when that count is nonzero.
 */
package com.quaveria.android.fragment.dialog.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.databinding.LayoutPlayModeBinding
import com.quaveria.android.util.Last24IdStore
import com.quaveria.android.util.ViewVisibilityUtil

class PlayModeView : BaseView {

    private lateinit var binding : LayoutPlayModeBinding

    /**
     * Every constructor ends in BaseView's, which calls createContentView and assigns the lateinit
     * binding before this class's own initializers run.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    private var listener : OnModeChooseListener? = null
    interface OnModeChooseListener {

        fun onContinue()
        fun onReplay()
        fun onBack()


    }

    fun setOn24ListenModeChooseListener(listener: OnModeChooseListener?) {
        this.listener = listener
    }

    /**
     * Clicks on views other than the three buttons are ignored, as are clicks while no listener is
     * set.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.cons_continue -> listener?.onContinue()
            R.id.cons_replay -> listener?.onReplay()
            R.id.cons_back -> listener?.onBack()

        }
    }

    override fun bindViews() {
    }

    override fun bindListeners() {
        // Registered on each attach, after BaseView has built the content view that binding points
        // into.
        binding.consContinue.setOnClickListener(this)
        binding.consReplay.setOnClickListener(this)
        binding.consBack.setOnClickListener(this)
    }

    override fun release() {
    }

    override fun createContentView(): View {
        val from = LayoutInflater.from(context)
        binding = LayoutPlayModeBinding.inflate(from,null,false)

        return binding.root
    }

    /**
     * Example with stored min 100 and max 200 and item ids 250, 150 and 50. Replay counts 250 and
     * continue counts 50. The id 150 lies within the range and is in neither count, and ids equal
     * to 100 or 200 are excluded as well.
     */
    fun set24ListenData(data : ResultForHere){


        val last24MinId = Last24IdStore.getLast24MinId(getContext())
        val last24MaxId = Last24IdStore.getLast24MaxId(getContext())
        Log.e("mmmmmaax", "dialog_>last24MinId=$last24MinId ,last24MaxId=$last24MaxId ")

        // Items newer than the stored max id count as replay, older than the stored min id as continue
        var continueNum = 0
        var replayNum = 0
        data.data.forEach {
            Log.e("mmmmmaax", "dialog_>crId->${it.id}")
            if (it.id>last24MaxId){
                replayNum++
                Log.e("mmmmmaax", "dialog_>replayNum=${replayNum}")
            }else if (it.id<last24MinId){
                continueNum++
                Log.e("mmmmmaax", "dialog_>continueNum=${continueNum}")
            }
        }

        // A zero count hides its badge rather than showing 0.
        if (continueNum!=0){
            ViewVisibilityUtil.show(binding.layoutContinueNum)
            binding.tvContinueNum.setText(continueNum.toString())
        }else{
            ViewVisibilityUtil.hide(binding.layoutContinueNum)
        }

        if (replayNum!=0){
            ViewVisibilityUtil.show(binding.layoutReplayNum)
            binding.tvReplayNum.setText(replayNum.toString())
        }else{
            ViewVisibilityUtil.hide(binding.layoutReplayNum)
        }



    }




}
