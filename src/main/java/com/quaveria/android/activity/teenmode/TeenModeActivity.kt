/*
 * Shows the teen mode status screen and keeps its labels in step with whether TeenModeHelper
 * reports the mode as enabled. The view binding is inflated in createContentView and then used by
 * initViews and onResume. Tapping the close row finishes the screen, and the main button opens
 * TeenModeSetPassworkActivity. A posted CloseTeenModeView event also finishes it.
 */
package com.quaveria.android.activity.teenmode

import android.content.Intent
import android.view.View
import com.quaveria.android.R
import com.quaveria.android.activity.BaseActivity
import com.quaveria.android.bean.CloseTeenModeView
import com.quaveria.android.databinding.ActivityTeenModeBinding
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.TeenModeHelper
import org.greenrobot.eventbus.Subscribe

class TeenModeActivity: BaseActivity() {
    /**
     * Assigned only in createContentView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTeenModeBinding


    /**
     * EventBus handler that closes this screen when a CloseTeenModeView event is delivered,
     * provided the activity is registered as a subscriber.
     */
    @Subscribe
    fun CloseTeenModeView(view: CloseTeenModeView) {
        finish()
    }

    override fun initContent() {


    }

    override fun initViews() {

        binding.linClose.setOnClickListener(this)
        binding.btnOpenTeenmode.setOnClickListener(this)

        // The same fallback text is used when PreferenceHelper returns no instance and when the
        // key is missing; onResume overwrites this text anyway.
        binding.tvDes1.setText((PreferenceHelper.getInstance(this)?.get("young_open_desc", "自动开启时间锁，每天使用时长不超过40分钟。每日晚22时至次日早6时期间无法使用简讯") ?: "自动开启时间锁，每天使用时长不超过40分钟。每日晚22时至次日早6时期间无法使用简讯").toString())
    }

    override fun createContentView(): View {
        binding = ActivityTeenModeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun doClickAction(v: View?) {
        when (v?.id) {
            R.id.lin_close -> finish()

            // This button opens the password screen in both states; only its label differs.
            R.id.btn_open_teenmode -> startActivity(Intent(this, TeenModeSetPassworkActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()

        // Read again on every resume, so coming back from another screen refreshes the title,
        // button and description.
        val enableTeenMode = TeenModeHelper.isTeenModeEnabled(this)
        if(enableTeenMode){
            binding.tvTeenMode.setText("青少年模式已开启")
            binding.btnOpenTeenmode.setText("关闭青少年模式")

            binding.tvDes1.setText((PreferenceHelper.getInstance(this)?.get("young_open_desc", "自动开启时间锁，每天使用时长不超过40分钟。每日晚22时至次日早6时期间无法使用简讯") ?: "自动开启时间锁，每天使用时长不超过40分钟。每日晚22时至次日早6时期间无法使用简讯").toString())
        }else{
            binding.tvTeenMode.setText("青少年模式未开启")
            binding.btnOpenTeenmode.setText("开启青少年模式")

            binding.tvDes1.setText((PreferenceHelper.getInstance(this)?.get("young_close_desc", "自动开启时间锁，每天使用时长不超过40分钟， 每日晚22时至次日早6时期间无法使用简讯\n\n开启青少年模式，需先设置独立密码，如忘记\n密码可通过申诉重置密码") ?: "自动开启时间锁，每天使用时长不超过40分钟， 每日晚22时至次日早6时期间无法使用简讯\n\n开启青少年模式，需先设置独立密码，如忘记\n密码可通过申诉重置密码").toString())
        }
    }
}
